/*
 * Wraps a list and logs warnings when an insertion leaves it larger than a set boundary, without
 * rejecting or removing anything. Every method delegates to the wrapped list; only the add and
 * addAll methods run checkBoundedSize afterward, while removals, set, clear and returned iterators
 * or sublists pass straight through.
 */
package she.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Logger;

/**
 * A list that checks whether its boundary is break at every change. 
 */
public class BoundedList<E> implements List<E> {
	
	private Logger logger;
	private int boundarySize;
	/**
	 * Holds the very list given to the three-argument constructor, so changes made through that
	 * outside reference show here but are never checked.
	 */
	private List<E> wrapee;

	/**
	 * Constructor
	 * @param name The name of the logger
	 * @param boundarySize The boundary
	 */
	public BoundedList(final String name, final int boundarySize) {
		this(name, boundarySize, new ArrayList<E>());
	}
	
	/**
	 * Constructor
	 * @param name The name of the logger
	 * @param boundarySize The boundary
	 * @param list The internal organization of the list
	 */
	public BoundedList(final String name, final int boundarySize, final List<E> list) {
		this.wrapee = list;
		// Logger.getLogger shares loggers by name, so lists built with the same name write to one
		// logger.
		this.logger = Logger.getLogger(name);
		this.boundarySize = boundarySize;
	}
	
	private void checkBoundedSize() {
		// Fires only when size is strictly above the boundary: with boundary 3, the fourth element
		// logs the three warnings, and each further insertion while above 3 logs them again.
		if (this.wrapee.size() > boundarySize) {
			this.logger.warning( this.logger.getName() + " - Size of BoundedList exceeded its boundary!");
			this.logger.warning( this.logger.getName() + " - Actual size: " + this.wrapee.size());
			this.logger.warning( this.logger.getName() + " - Boundary   : " + this.boundarySize);
		}
	}

	@Override
	public boolean add(final E element) {
		// The element is stored before the check, so an oversized list keeps it and the warning is
		// the only effect.
		final boolean result = this.wrapee.add(element);
		this.checkBoundedSize();
		return result;
	}

	@Override
	public void add(final int index, final E element) {
		this.wrapee.add(index, element);
		this.checkBoundedSize();
	}

	@Override
	public boolean addAll(final Collection<? extends E> c) {
		final boolean result = this.wrapee.addAll(c);
		this.checkBoundedSize();
		return result;
	}

	@Override
	public boolean addAll(final int index, final Collection<? extends E> c) {
		// Adding an empty collection leaves the size unchanged but still runs the check, warning
		// again if the list is already over.
		final boolean result = this.wrapee.addAll(index, c);
		this.checkBoundedSize();
		return result;
	}

	@Override
	public void clear() {
		this.wrapee.clear();
	}

	@Override
	public boolean contains(final Object o) {
		return this.wrapee.contains(o);
	}

	@Override
	public boolean containsAll(final Collection<?> c) {
		return this.wrapee.containsAll(c);
	}

	@Override
	public E get(final int index) {
		return this.wrapee.get(index);
	}

	@Override
	public int indexOf(final Object o) {
		return this.wrapee.indexOf(o);
	}

	@Override
	public boolean isEmpty() {
		return this.wrapee.isEmpty();
	}

	@Override
	public Iterator<E> iterator() {
		return this.wrapee.iterator();
	}

	@Override
	public int lastIndexOf(final Object o) {
		return this.wrapee.lastIndexOf(o);
	}

	@Override
	public ListIterator<E> listIterator() {
		return this.wrapee.listIterator();
	}

	@Override
	public ListIterator<E> listIterator(final int index) {
		return this.wrapee.listIterator(index);
	}

	@Override
	public boolean remove(final Object o) {
		return this.wrapee.remove(o);
	}

	@Override
	public E remove(final int index) {
		return this.wrapee.remove(index);
	}

	@Override
	public boolean removeAll(final Collection<?> c) {
		return this.wrapee.removeAll(c);
	}

	@Override
	public boolean retainAll(final Collection<?> c) {
		return this.wrapee.retainAll(c);
	}

	@Override
	public E set(final int index, final E element) {
		return this.wrapee.set(index, element);
	}

	@Override
	public int size() {
		return this.wrapee.size();
	}

	/**
	 * Returns the wrapped list's view; elements added through it grow this list without any
	 * boundary check.
	 */
	@Override
	public List<E> subList(final int fromIndex, final int toIndex) {
		return this.wrapee.subList(fromIndex, toIndex);
	}

	@Override
	public Object[] toArray() {
		return this.wrapee.toArray();
	}

	@Override
	public <T> T[] toArray(final T[] a) {
		return this.wrapee.toArray(a);
	}

}
