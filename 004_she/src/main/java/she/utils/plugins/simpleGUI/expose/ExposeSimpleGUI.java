package she.utils.plugins.simpleGUI.expose;

import fenbeVo.INode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.exception.SHEException;
import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectDimensional;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.Point2D;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.expose.Expose;
import she.utils.plugins.expose.IExposableObject;

import utils.Vector3D;

/**
 * Just an extension of the {@link Expose} plugin for {@link she.jME.simpleGUI}
 * objects. These objects may have various parents, which the {@link she.utils.plugins.expose.Expose}
 * plugin does not handle - thus here, the objects are moved into a common expose container while shown
 * and given to the {@link she.utils.plugins.expose.Expose} plugin instance to do the heavy work.
 */
public class ExposeSimpleGUI extends AbstractPlugin
{
	private final List<ISimpleGUIObjectDimensional> sObjects;
	private final Expose expose;
	
	private float exposeZ = 0;
	private final SimpleGUIContainer exposeContainer;
	private final SimpleGUIImage exposeContainerBackground;
	
	private final SimpleGUI sGUI;
	private final SimpleGUIContainer parentContainer;
	
	private float exposeRectangleWidth;
	private float exposeRectangleHeight;
	private Point2D exposeRectangleCenter;
	private final float exposeRectangleZ;
	
	private final Map<ISimpleGUIObject, INode> originalParents;
	private boolean isShown = false;
	
	/**
	 * Exactly one of sGUI and parentContainer is non-null, because each factory passes null for
	 * the other. Attaching and removing the expose container pick their target by testing sGUI for
	 * null.
	 */
	private ExposeSimpleGUI(SimpleGUI sGUI,
			SimpleGUIContainer parentContainer,
			float sizeMultiplication, 
			ISimpleGUIObjectDimensional... sObjects)
	{
		active = true;
		
		this.sGUI = sGUI;
		this.parentContainer = parentContainer;
		
		exposeContainer = new SimpleGUIContainer("exposeContainer");
		// This must come after exposeContainer is created, since it reads and writes back that
		// container's position.
		setExposeZ(0);
		
		exposeContainerBackground = new SimpleGUIImage("exposeContainerBackground");
		exposeContainerBackground.setTransparency(0);
		
		this.sObjects = new ArrayList<ISimpleGUIObjectDimensional>();
		Collections.addAll(this.sObjects, sObjects);
		// Expose works out where each object ends up. The background rectangle below is sized from
		// those ending points.
		expose = Expose.fromObjectsMultiplied(sizeMultiplication, sObjects);
		
		computeExposeRectangle(expose.getEndingPoints());
		// This is the lowest Z among the exposed objects. The background is placed one unit below
		// it, so it stays behind all of them.
		exposeRectangleZ = getMinimalZ(sObjects);
		
		originalParents = new HashMap<ISimpleGUIObject, INode>();
	}
	
	/**
	 * Factory method to create a new {@link ExposeSimpleGUI} for the provided objects.
	 * @param sGUI Parent {@link SimpleGUI} node
	 * @param sObjects {@link ISimpleGUIObjectDimensional}s to Expose
	 * @return
	 */
	public static ExposeSimpleGUI fromSimpleGUIObjects(SimpleGUI sGUI, 
			ISimpleGUIObjectDimensional... sObjects) 
	{
		return fromSimpleGUIObjectsMultiplied(1, sGUI, sObjects);
	}
	
	public static ExposeSimpleGUI fromSimpleGUIObjectsMultiplied(float sizeMultiplication, 
			SimpleGUI sGUI, 
			ISimpleGUIObjectDimensional... sObjects) 
	{
		// Fewer than two objects is rejected here, so getMinimalZ and computeExposeRectangle
		// always see at least two entries.
		if (sObjects.length < 2) 
		{
			throw new SHEException("Expose needs at least two objects! Otherwise it has no meaning.");
		}
		
		return new ExposeSimpleGUI(sGUI, null, sizeMultiplication, sObjects);
	}
	
	/**
	 * Factory method to create a new {@link ExposeSimpleGUI} for the provided objects.
	 * 
	 * @param parentContainer
	 * @param sObjects
	 * @return
	 */
	public static ExposeSimpleGUI fromSimpleGUIObjects(SimpleGUIContainer parentContainer, 
			ISimpleGUIObjectDimensional... sObjects) 
	{
		return fromSimpleGUIObjectsMultiplied(1, parentContainer, sObjects);
	}
	
	public static ExposeSimpleGUI fromSimpleGUIObjectsMultiplied(float sizeMultiplication, 
			SimpleGUIContainer parentContainer, 
			ISimpleGUIObjectDimensional... sObjects) 
	{
		// This is the same two-object rule as the SimpleGUI overload.
		if (sObjects.length < 2) {
			throw new SHEException("Expose needs at least two objects! Otherwise it has no meaning.");
		}
		
		return new ExposeSimpleGUI(null, parentContainer, sizeMultiplication, sObjects);
	}
	
	/**
	 * Factory method to create a new {@link ExposeSimpleGUI} for the provided objects.
	 * 
	 * @param sizeMultiplication
	 * @param container
	 * @return
	 */
	public static ExposeSimpleGUI fromSimpleGUIContainerMultiplied(float sizeMultiplication, SimpleGUIContainer container)
	{
		// Only dimensional children are collected and other children are skipped. If fewer than
		// two remain, the factory called below throws.
		List<ISimpleGUIObjectDimensional> dimansionalObjects = new ArrayList<ISimpleGUIObjectDimensional>();
		
		for (ISimpleGUIObject sObject : container.getSimpleGUIObjects()) 
		{
			if (sObject instanceof ISimpleGUIObjectDimensional) 
			{
				dimansionalObjects.add((ISimpleGUIObjectDimensional) sObject);
			}
		}
		
		return fromSimpleGUIObjectsMultiplied(sizeMultiplication, 
				container, 
				dimansionalObjects.toArray(new ISimpleGUIObjectDimensional[dimansionalObjects.size()]));
	}
	
	/**
	 * Factory method to create a new {@link ExposeSimpleGUI} for the provided objects.
	 * 
	 * @param container
	 * @return
	 */
	public static ExposeSimpleGUI fromSimpleGUIContainer(SimpleGUIContainer container) 
	{
		return fromSimpleGUIContainerMultiplied(1, container);
	}
	
	/**
	 * Add a new listener to this plugin.
	 * @param listener
	 */
	public void addListener(ISimpleGUIObjectListener listener)
	{
		exposeContainer.addListener(listener);
	}
	
	/**
	 * Remove registered listener
	 * @param listener
	 */
	public void removeListener(ISimpleGUIObjectListener listener)
	{
		exposeContainer.removeListener(listener);
	}
	
	/**
	 * Remove all registered listeners
	 */
	@Override
	public void clearListeners() 
	{
		exposeContainer.clearListeners();
	}
	
	/**
	 * Set Z value of the exposed container.
	 * @param z
	 */
	public void setExposeZ(float z) 
	{
		exposeZ = z;
		
		Vector3D position = exposeContainer.getPosition();
		position.setZ(exposeZ);
		exposeContainer.setPosition(position);
	}
	
	/**
	 * With no objects this would return Float.MAX_VALUE. The factories' two-object check keeps
	 * that from happening.
	 */
	private float getMinimalZ(ISimpleGUIObjectDimensional... sObjects)
	{
		float minZ = Float.MAX_VALUE;
		
		for(ISimpleGUIObjectDimensional sObjectDimensional : sObjects)
		{
			if (minZ > sObjectDimensional.getPosition().getZ()) 
			{
				minZ = sObjectDimensional.getPosition().getZ();
			}
		}
		
		return minZ;
	}
	
	/**
	 * This builds the bounding box of all objects placed at their ending points, with Y growing
	 * upwards (top = y + half height). For an object at (10,0) of size 4x2 and one at (20,0) of
	 * size 6x2, left = 8 and right = 23. That gives a width of 15 and a centre x of 15.5, with a
	 * height of 2 and a centre y of 0.
	 */
	private void computeExposeRectangle(Map<IExposableObject, Point2D> endPoints) 
	{
		float leftSide = Float.MAX_VALUE;
		float rightSide = -Float.MAX_VALUE;
		float topSide = -Float.MAX_VALUE;
		float bottomSide = Float.MAX_VALUE;
		
		for(IExposableObject exposableObject : endPoints.keySet()) 
		{
			Point2D endPoint = endPoints.get(exposableObject);
			
			float leftBoundary = endPoint.getX() - (exposableObject.getSizeX() / 2);
			float rightBoundary = endPoint.getX() + (exposableObject.getSizeX() / 2);
			float topBoundary = endPoint.getY() + (exposableObject.getSizeY() / 2);
			float bottomBoundary = endPoint.getY() - (exposableObject.getSizeY() / 2);
			
			if (leftBoundary < leftSide) 
			{
				leftSide = leftBoundary;
			}
			
			if (rightBoundary > rightSide) 
			{
				rightSide = rightBoundary;
			}
			
			if (topBoundary > topSide) 
			{
				topSide = topBoundary;
			}
			
			if (bottomBoundary < bottomSide) 
			{
				bottomSide = bottomBoundary;
			}
			
			// These fields are overwritten on every pass, so after the last entry they hold the
			// full box. An empty map leaves the previous values untouched.
			exposeRectangleWidth = rightSide - leftSide;
			exposeRectangleHeight = topSide - bottomSide;
			
			exposeRectangleCenter = Point2D.fromCoordinates(leftSide + (exposeRectangleWidth / 2), 
					bottomSide + (exposeRectangleHeight / 2));
		}
	}
	
	private void attachExposeContainer()
	{
		exposeContainerBackground.setSize(exposeRectangleWidth, exposeRectangleHeight);
		// The background sits at the box centre, one Z unit behind the frontmost object.
		exposeContainerBackground.setPosition(exposeRectangleCenter.getX(), exposeRectangleCenter.getY(), exposeRectangleZ - 1);
		exposeContainer.addSimpleGUIObject(exposeContainerBackground, 0);
		
		if (sGUI != null) 
		{
			sGUI.addSimpleGUIObject(exposeContainer);
		}
		else 
		{
			parentContainer.addSimpleGUIObject(exposeContainer, 0);
		}
		
		// Parents are recorded anew on every show, so hide restores whatever parent each object
		// had at that moment.
		originalParents.clear();
		for(ISimpleGUIObject sObject : sObjects) 
		{
			attachSimpleGUIObjectToExposeContainer(exposeContainer, sObject);
		}
	}
	
	/**
	 * Bring a {@link ISimpleGUIObject} to the Expose Container level
	 * 
	 * @param sObject
	 */
	private void attachSimpleGUIObjectToExposeContainer(SimpleGUIContainer container, ISimpleGUIObject sObject) 
	{
		// The parent must be read before detaching, because detachChild clears the link that hide
		// needs to restore.
		originalParents.put(sObject, sObject.getNode().getParent());
		sObject.getNode().getParent().detachChild(sObject.getNode());
		container.addSimpleGUIObject(sObject, 0);
	}
	
	/**
	 * The container is taken off its parent first, and then each object is handed back to the
	 * parent recorded at show time.
	 */
	private void removeExposeContainer() 
	{	
		if (sGUI != null) 
		{
			sGUI.removeSimpleGuiObject(exposeContainer);
		}
		else
		{
			parentContainer.removeSimpleGUIObject(exposeContainer);
		}
		exposeContainer.removeSimpleGUIObject(exposeContainerBackground);
		
		for(ISimpleGUIObject sObject : sObjects) 
		{
			removeSimpleGUIObjectFromExposeContainer(exposeContainer, sObject);
		}
	}
	
	/**
	 * Bring a {@link ISimpleGUIObject} back to the level where it originally was.
	 * 
	 * @param sObject
	 */
	private void removeSimpleGUIObjectFromExposeContainer(SimpleGUIContainer container,
			ISimpleGUIObject sObject) 
	{
		INode originalParent = originalParents.get(sObject);
		
		// The object is only in the container while shown, because removeObject can also run while
		// hidden.
		if(container.getSimpleGUIObjects().contains(sObject))
		{
			container.removeSimpleGUIObject(sObject);
		}
		
		// the object was never moved into the expose container if it has not been shown yet
		if (originalParent != null)
		{
			originalParent.attachChild(sObject.getNode());
		}
	} 
	
	/**
	 * Stop expose for a particular object. The object is removed from the there-and-back loop. Other objects
	 * will not be affected and will do their original path + new computed path to the home position
	 * (the object passed must have been added when creating the expose plugin, otherwise it 
	 * will have no effect).
	 * 
	 * @param object
	 * 
	 * @return true if the object was successfully removed
	 */
	public boolean removeObject(ISimpleGUIObjectDimensional object) 
	{
		return removeObject(object, true);
	}
	
	/**
	 * Stop expose for a particular object. The object is removed from the there-and-back loop. Other objects
	 * will not be affected and will do their original path + new computed path to the home position
	 * (the object passed must have been added when creating the expose plugin, otherwise it 
	 * will have no effect).
	 * 
	 * @param object
	 * @param recomputeExpose
	 *            passed on to {@link Expose}, true if the expose should be recomputed for the
	 *            remaining objects.
	 *            
	 * @return true if the object was successfully removed
	 */
	public boolean removeObject(ISimpleGUIObjectDimensional object, boolean recomputeExpose) 
	{
		// This only acts when Expose accepted the removal, so objects that were never added leave
		// everything unchanged.
		if (expose.removeObject(object, recomputeExpose)) 
		{
			removeSimpleGUIObjectFromExposeContainer(exposeContainer, object);
			
			sObjects.remove(object);
			// The entry is dropped so a later hide does not try to reattach this object to its old
			// parent.
			originalParents.remove(object);
			
			// The background is shrunk to fit the ending points of the objects that remain.
			computeExposeRectangle(expose.getEndingPoints());
			exposeContainerBackground.setSize(exposeRectangleWidth, exposeRectangleHeight);
			exposeContainerBackground.setPosition(exposeRectangleCenter.getX(), exposeRectangleCenter.getY(), exposeRectangleZ - 1);
		
			return true;
		}
		
		return false;
	}
	
	/**
	 * Check if an {@link ISimpleGUIObjectDimensional} is contained in this expose plugin
	 * 
	 * @param object
	 * @return
	 */
	public boolean contains(ISimpleGUIObjectDimensional object) 
	{
		return sObjects.contains(object);
	}
	
	/**
	 * Make all added objects expose to the target position.
	 */
	public void show() 
	{
		// Repeated calls while shown do nothing. The container is attached before the animation
		// starts, so the objects already sit under it.
		if (!isShown) 
		{
			isShown = true;
			
			attachExposeContainer();
			expose.show();
		}
	}
	
	/**
	 * Make all objects go away from the target position and come back.
	 */
	public void hide() 
	{
		// Calls while hidden do nothing. Objects go back to their original parents before Expose
		// animates them home.
		if (isShown) 
		{
			isShown = false;
			
			removeExposeContainer();
			expose.hide();
		}
	}
	
	/**
	 * Stop the current plugin run and move items to their original positions
	 */
	public void cancel() 
	{
		// This uses the same reattachment as hide, but Expose cancels instead of animating back.
		if (isShown) 
		{
			isShown = false;
			
			removeExposeContainer();
			expose.cancel();
		}
	}
	
	public void setExposeDuration(float duration)
	{
		expose.setExposeDuration(duration);
	}
	
	public float getExposeDuration()
	{
		return expose.getExposeDuration();
	}

	@Override
	protected void setActivePlugin(boolean active)
	{
		expose.setActive(active);
	}

	@Override
	protected void updatePlugin(float tpf)
	{
		expose.update(tpf);
	}
}
