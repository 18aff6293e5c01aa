package she.utils.plugins.expose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.exception.SHEException;
import she.utils.Point2D;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.expose.exposeStrategy.IExposeStrategy;
import she.utils.plugins.mover.linearMover2D.Mover2D;

/**
 * THIS CLASS ASSUME THAT ALL OBJECTS ARE STILL IN SCENE !
 */
public class Expose extends AbstractPlugin
{
	
	/**
	 * Objects in insertion order; this order is the order the strategy receives them in.
	 */
	private final List<IExposableObject> sObjects;
	
	/**
	 * One mover per object, rebuilt on every show and hide and advanced each frame by
	 * updatePlugin.
	 */
	private final Map<IExposableObject,Mover2D> movers;
	private final ExposeStrategyDirector director;
	private final Map<IExposableObject,Point2D> startingPoints;
	private final Map<IExposableObject,Point2D> endingPoints;
	
	/**
	 * Guards show, hide and cancel so that repeated calls do not rebuild the movers or move
	 * objects again.
	 */
	private boolean isShown = false;
	private float exposeDuration = 0.2f;
	
	private float sizeMultiplication = 1f;
	
	//==========================================================================
	
	/**
	 * Creates {@code new Expose()}.
	 * 
	 * @param objects {@code IExposableObject[]} seznam objektů, které se
	 *	nacházejí v aktuální scéně a mají se hromadněi vysunout
	 * 
	 * @return instance of {@code Expose.class}
	 */
	public static Expose fromObjects(IExposableObject...objects)
	{
		// A multiplier of 1 leaves the strategy's offsets unscaled.
		return Expose.fromObjectsMultiplied(1f, objects);
	}
	
	/**
	 * @param sizeMultiplication {@code float} indicator of size multiplication
	 * @param objects {@code IExposableObject[]} seznam objektů, které se
	 *	nacházejí v aktuální scéně a mají se hromadněi vysunout
	 * @return instance of {@code Expose.class}
	 */
	public static Expose fromObjectsMultiplied(float sizeMultiplication,
		IExposableObject...objects)
	{
		// Fewer than two objects are rejected before anything is added.
		if (objects.length < 2)
		{
			throw new SHEException("Expose needs at least two objects. "
				+ "Otherwise it has no meaning.");
		}
		
		Expose expose = new Expose();
		
		for (IExposableObject sObject : objects)
		{
			expose.addObject(sObject);
		}
		
		// The starting points must already be recorded by addObject, because the strategy centers
		// the layout on them.
		expose.computeExposePosition(sizeMultiplication);
		return expose;
	}
	
	//==========================================================================
	
	private Expose()
	{
		active = true;
		director = new ExposeStrategyDirector();
		sObjects = new ArrayList<IExposableObject>();
		movers = new HashMap<>();
		startingPoints = new HashMap<>();
		endingPoints = new HashMap<>();
	}
	
	/**
	 * Přidá objekt do Vysune.
	 * Accessed by factory.
	 */
    private void addObject(IExposableObject sObject)
	{
		sObjects.add(sObject);
		// The position is captured when the object is added. Hide and cancel return the object
		// here, so an object moved in the meantime snaps back to this point.
		startingPoints.put(sObject, Point2D.fromMovable2D(sObject));
    }
	
	/**
	 * Přepočteje ExposeStrategy a podle ní zarovná objekty.
	 */
	private void computeExposePosition(float sizeMultiplication)
	{		
		this.sizeMultiplication = sizeMultiplication;
		
		// The strategy gets a read-only view and cannot change the object list.
		List<IExposableObject> immutableObjects = 
			Collections.unmodifiableList(sObjects);
		IExposeStrategy strategy = this.director.chooseStrategy(
			immutableObjects);
		// values() comes in HashMap order, not list order. The square strategy only averages these
		// points, so the order does not matter to it.
		Map<IExposableObject,Point2D> map = strategy.computeExposition(
			immutableObjects, startingPoints.values(), this.sizeMultiplication);
		
		this.fillEndingPoints(map);
	}
	
	/**
	 * NOT-public method.
	 * FILLS endingPoints map based on putted map from strategy.
	 * @param map computed by strategy.
	 */
	private void fillEndingPoints(Map<IExposableObject,Point2D> map)
	{
		// Cleared so that a removed object keeps no stale ending point.
		this.endingPoints.clear();
		for (IExposableObject sObject : map.keySet())
		{
			this.endingPoints.put(sObject, map.get(sObject));
		}
	}
	
	private void setMovers(
		Map<IExposableObject,Point2D> startingPoints, 
		Map<IExposableObject,Point2D> endingPoints)
	{
		this.movers.clear();
		for (IExposableObject sObject : this.sObjects)
		{
			Point2D startingPoint = startingPoints.get(sObject);
			Point2D endingPoint = endingPoints.get(sObject);
			
			Mover2D mover = new Mover2D(sObject);
			mover.moveFromToInTime(startingPoint, endingPoint, exposeDuration);
			mover.setActive(true);
			
			mover.update(0f);
			this.movers.put(sObject, mover);
		}
	}
	
	/**
	 * Accessed only by {@code this.cancel()}
	 * Provádí okamžitý přesun objektů do pozice {@code endingPoints}
	 * @param endingPoints obsahuje vztažné body
	 */
	private void immediateTransition(Map<IExposableObject,Point2D> endingPoints)
	{
		for (IExposableObject sObject : this.sObjects)
		{
			Point2D endingPoint = endingPoints.get(sObject);
			// Jumps straight to the point, with no animation.
			sObject.setXY(endingPoint.getX(), endingPoint.getY());
		}
	}
	
	//==========================================================================
	
	public void setExposeDuration(float duration)
	{
		this.exposeDuration = duration;
	}
	
	public float getExposeDuration()
	{
		return this.exposeDuration;
	}
	
	public Map<IExposableObject,Point2D> getStartingPoints()
	{
		return Collections.unmodifiableMap(startingPoints);
	}
	
	public Map<IExposableObject,Point2D> getEndingPoints()
	{
		return Collections.unmodifiableMap(endingPoints);
	}
	
	/**
	 * Je-li v seznamu takový {@code object}?
	 * @param object objekt, který je kontrolován.
	 * @return {@code boolean} TRUE, když se v seznamu nachází {@code object}.
	 */
	public boolean containsObject(IExposableObject object)
	{
		return sObjects.contains(object);
	}
	
	/**
	 * Odstraní {@code object} ze seznamu. Vše pak přepočteje.
	 * @param object který se odebírá ze seznamu
	 */
	public boolean removeObject(IExposableObject object)
	{
		return this.removeObject(object, true);
	}
	
	/**
	 * Odstraní {@code object} ze seznamu.
	 * Podle potřeby přepočte parametry objektu.
	 * @param object který se odebírá ze seznamu
	 * @param recomputeExpose boolean recompute indicator
	 */
	public boolean removeObject(IExposableObject object, 
		boolean recomputeExpose)
	{
		if (sObjects.remove(object))
		{
			movers.remove(object);		// remove also mover
			
			startingPoints.remove(object);
			endingPoints.remove(object);
		
			// The layout is recomputed even for a single remaining object. Movers that already
			// exist keep their old targets; the new ending points apply from the next show or
			// hide.
			if (recomputeExpose && this.sObjects.size() > 0)
			{
				this.computeExposePosition(this.sizeMultiplication);
			}
			
			return true;
		}
		return false;
	}
	
	//==========================================================================
	// ACTIONS TO MOVE ITEMS
	
	public void show()
	{
		// While inactive, show, hide and cancel do nothing.
		if (!this.active) return;
		
		if (!isShown)
		{
			isShown = true;
			this.setMovers(this.startingPoints, this.endingPoints);
		}
	}
	
	public void hide()
	{
		if (!this.active) return;
		
		if (isShown)
		{
			isShown = false;
			// Same movers as show with the direction reversed, from ending points back to starting
			// points.
			this.setMovers(this.endingPoints, this.startingPoints);
		}
	}
	
	public void cancel()
	{
		if (!this.active) return;
		
		if (isShown)
		{
			isShown = false;
			this.movers.clear();
			this.immediateTransition(this.startingPoints);
		}
	}
	
	//==========================================================================
	
	/**
	 * {@inheritDoc}
	 * 
	 * [NOT-SUPPORTED] Exposes plugin shouldn't be use geometry state. Only
	 * position is changed.
	 */
	@Override
	protected void setActivePlugin(boolean active)
	{
		// nothing to do
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void updatePlugin(float tpf)
	{
		// Every mover is advanced each frame, including those that have finished.
		for (Mover2D mover : movers.values())
		{
			mover.update(tpf);
		}
	}


	
}
