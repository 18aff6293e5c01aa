/*
 * Lists the GUI objects stacked at a screen position and keeps only those that every registered
 * filter accepts. The GUI reference and filters are set first, through fromSimpleGUI or
 * setSimpleGUI and addFilter, then read on each query.
 */
package she.jME.simpleGUI.utils.prober;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public class SimpleGUIProber {
	
	private final List<ISimpleGUIProberFilter> filters = new ArrayList<ISimpleGUIProberFilter>();
	/**
	 * Stays null after newInstance until setSimpleGUI is called, so querying before that throws a
	 * NullPointerException.
	 */
	private SimpleGUI sGUI;
	
	private SimpleGUIProber() {
		// Empty
	}
	
	public static SimpleGUIProber newInstance() {
		return new SimpleGUIProber();
	}
	
	public static SimpleGUIProber fromSimpleGUI(final SimpleGUI sGUI) {
		final SimpleGUIProber prober = newInstance();
		prober.setSimpleGUI(sGUI);
		return prober;
	}
	
	public void addFilter(final ISimpleGUIProberFilter filter) {
		this.filters.add(filter);
	}
	
	public void setSimpleGUI(final SimpleGUI sGUI) {
		this.sGUI = sGUI;
	}
	
	/**
	 * Keeps the order the GUI returns; with no filters, every object passes.
	 */
	public List<ISimpleGUIObject> getCurrentStackAtPosition(final int x, final int y) {
		final List<ISimpleGUIObject> filteredStack = new ArrayList<ISimpleGUIObject>();
		
		for (final ISimpleGUIObject sObject : this.sGUI.getStackedSimpleGUIObjectAtPosition(x, y)) {
			if (passesAllFilteres(sObject)) {
				filteredStack.add(sObject);
			}
		}
		
		return filteredStack;
	}
	
	/**
	 * Stops at the first rejecting filter, so later filters are not called for that object.
	 */
	private boolean passesAllFilteres(final ISimpleGUIObject sObject) {
		for (final ISimpleGUIProberFilter filter : this.filters) {
			if (!filter.pass(sObject)) {
				return false;
			}
		}
		
		return true;
	}
}
