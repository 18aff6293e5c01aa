/*
 * Lays out GUI objects in a row or column and keeps a background image sized to span them. Each
 * add, insert or remove goes to two places: the inner SimpleGUIContainer, whose node hangs under
 * this object and which is updated and faded with it, and the DockingContainer, which computes
 * positions. After every layout change, recomputeBackgroundImageSize reads the docked extent back
 * and the axis-specific subclass resizes and moves the background. Builder picks the subclass and
 * applies its settings in a fixed order.
 */
package she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer;

import java.util.ArrayList;
import java.util.List;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.AbstractSimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectTriggerRamp;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer.DOCKING_STYLE;

public abstract class SimpleGUIDockingContainer extends AbstractSimpleGUIObject
{
	/**
	 * Assigned by each subclass constructor only after this class's constructor returns, so it is
	 * null while the base constructor runs and must not be used there.
	 */
	protected DockingContainer dockingContainer;

	private final SimpleGUIContainer guiContainer;

	protected SimpleGUIImage guiBackground;
	/**
	 * Cross-axis size of the background; it stays 0 until setItemSizeMinorAxis is called, so
	 * layout changes made earlier give the background a minor size of 0.
	 */
	private float itemSizeMinorAxis;

	SimpleGUIDockingContainer(final String name)
	{
		super(name);

		this.guiContainer = new SimpleGUIContainer(name + "_SimpleGUIDockingContainer");
		this.guiObjectNode.attachChild(this.guiContainer.getNode());

		this.guiBackground = new SimpleGUIImage(name + "_SimpleGUIDockingContainerBackground");
		this.guiBackground.setTransparency(0.0f);
		// The background is the first child of the inner container and is never handed to
		// dockingContainer, so it takes no slot in the layout.
		this.guiContainer.addSimpleGUIObject(this.guiBackground, 0.0f);

		this.guiContainer.addListener(new SimpleGUIObjectTriggerRamp(this));
	}

	private static SimpleGUIDockingContainer horizontal(final String name, final float itemSizeMajorAxis)
	{
		return new SimpleGUIDockingContainerHorizontal(name, itemSizeMajorAxis);
	}

	private static SimpleGUIDockingContainer vertical(final String name, final float itemSizeMajorAxis)
	{
		return new SimpleGUIDockingContainerVertical(name, itemSizeMajorAxis);
	}

	public void setDockingStyle(final DOCKING_STYLE style)
	{
		this.dockingContainer.setDockingStyle(style);
		this.recomputeBackgroundImageSize();
	}

	/**
	 * The object is attached to the inner container for drawing and updates, then placed by
	 * dockingContainer; removeObject undoes both steps so the two stay in step.
	 */
	public void addObject(final ISimpleGUIObject sObject)
	{
		this.guiContainer.addSimpleGUIObject(sObject, 1.0f);

		this.dockingContainer.addObject(sObject);
		this.recomputeBackgroundImageSize();
	}

	/**
	 * Only dockingContainer receives the index; the inner container just gains the child.
	 */
	public void insertObject(final ISimpleGUIObject sObject, final int index)
	{
		this.guiContainer.addSimpleGUIObject(sObject, 1.0f);

		this.dockingContainer.insertObject(sObject, index);
		this.recomputeBackgroundImageSize();
	}

	public void removeObject(final ISimpleGUIObject sObject)
	{
		this.guiContainer.removeSimpleGUIObject(sObject);

		this.dockingContainer.removeObject(sObject);
		this.recomputeBackgroundImageSize();
	}

	public void clearObjects()
	{
		// Iterates over a fresh ArrayList, since each removeObject call changes the docking
		// container's contents while the loop runs.
		final List<ISimpleGUIObject> copy = new ArrayList<>(this.getSimpleGUIObjects());

		for(final ISimpleGUIObject sObject : copy)
		{
			this.removeObject(sObject);
		}
	}

	/**
	 * The background spans the docked extent: its major size is the container width and its center
	 * is the midpoint of the first and last item positions, e.g. positions 50 and 250 give a
	 * center of 150. Called after every change that can move items or alter the minor size.
	 */
	private void recomputeBackgroundImageSize()
	{
		final float firstPosition = this.dockingContainer.getPositionOfFirstObject();
		final float lastPosition = this.dockingContainer.getPositionOfLastObject();
		final float centerPoint = (firstPosition + lastPosition) / 2.0f;

		final float dockWidth = this.dockingContainer.getDockingContainerWidth();

		this.setBackgroundSizeAndPosition(dockWidth, this.itemSizeMinorAxis, centerPoint);
	}

	/**
	 * Subclasses map these axis-neutral sizes to width and height and place the center on their
	 * own axis.
	 */
	protected abstract void setBackgroundSizeAndPosition(float majorSize, float minorSize, float center);

	/**
	 * The order of this list is the docking order held by dockingContainer.
	 */
	public List<ISimpleGUIObject> getSimpleGUIObjects()
	{
		return this.dockingContainer.getSimpleGUIObjects();
	}

	public void setItemSizeMinorAxis(final float height)
	{
		this.itemSizeMinorAxis = height;
		this.recomputeBackgroundImageSize();
	}

	public float getPositionOfFirstObject()
	{
		return this.dockingContainer.getPositionOfFirstObject();
	}

	public float getPositionOfLastObject()
	{
		return this.dockingContainer.getPositionOfLastObject();
	}

	public float getDockingContainerWidth()
	{
		return this.dockingContainer.getDockingContainerWidth();
	}

	public float getDockingContainerItemsSpan()
	{
		return this.dockingContainer.getDockingContainerItemsSpan();
	}

	public float getItemSizeMajorAxis()
	{
		return this.dockingContainer.getItemSizeMajorAxis();
	}
	
	public float getItemSizeMinorAxis()
	{
		return this.itemSizeMinorAxis;
	}

	public int size()
	{
		return this.dockingContainer.size();
	}

	@Override
	public ISimpleGUIObject copy()
	{
		throw new SHEException("Not yet implemented");
	}

	@Override
	protected void onUpdate(final float tpf)
	{
		super.onUpdate(tpf);

		// Advances the inner container, which holds the background and all docked items, by the
		// same tpf.
		this.guiContainer.update(tpf);
	}

	@Override
	public void setTransparency(final float transparency)
	{
		// Fading goes to the inner container, so it reaches the background and every docked item.
		this.guiContainer.setTransparency(transparency);
	}

	/**
	 * Collects settings with defaults (100 on both axes, CENTER style, no objects, position 0,0);
	 * nothing is created until build().
	 */
	public static class Builder
	{
		private final boolean horizontal;

		private final String name;

		private float itemSizeMajorAxis = 100.0f;
		private float itemSizeMinorAxis = 100.0f;
		private DOCKING_STYLE style = DOCKING_STYLE.CENTER;
		private ISimpleGUIObject[] sObjects = new ISimpleGUIObject[0];
		private float x = 0.0f;
		private float y = 0.0f;

		private Builder(final boolean horizontal, final String name)
		{
			this.horizontal = horizontal;
			this.name = name;
		}

		public static Builder horizontal(final String name)
		{
			return new Builder(true, name);
		}

		public static Builder vertical(final String name)
		{
			return new Builder(false, name);
		}

		public Builder setItemSizeMajorAxis(final float majorAxisSize)
		{
			this.itemSizeMajorAxis = majorAxisSize;

			return this;
		}
		
		public Builder setItemSizeMinorAxis(final float minorAxisSize)
		{
			this.itemSizeMinorAxis = minorAxisSize;

			return this;
		}

		public Builder setXY(final float x, final float y)
		{
			this.x = x;
			this.y = y;

			return this;
		}

		public Builder setDockingStyle(final DOCKING_STYLE style)
		{
			this.style = style;

			return this;
		}

		public Builder setObjects(final ISimpleGUIObject... sObjects)
		{
			this.sObjects = sObjects;

			return this;
		}

		/**
		 * The subclass starts with CENTER style; objects are added, then the chosen style, the
		 * position and finally the minor size are applied. That last call performs the final
		 * background recompute with the real minor size, because the earlier ones used 0; with the
		 * defaults the background ends up 100 thick.
		 */
		public SimpleGUIDockingContainer build()
		{
			SimpleGUIDockingContainer container;
			if(this.horizontal == true)
			{
				container = SimpleGUIDockingContainer.horizontal(this.name, this.itemSizeMajorAxis);
			}
			else
			{
				container = SimpleGUIDockingContainer.vertical(this.name, this.itemSizeMajorAxis);
			}
			for(final ISimpleGUIObject sObject : this.sObjects)
			{
				container.addObject(sObject);
			}
			container.setDockingStyle(this.style);
			container.setXY(this.x, this.y);
			container.setItemSizeMinorAxis(this.itemSizeMinorAxis);

			return container;
		}
	}
}
