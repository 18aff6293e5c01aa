/*
 * Vertical variant: items dock along y, so the background takes the minor size as its width and
 * the docked extent as its height, and only its y moves to the docked center while its x is left
 * unchanged.
 */
package she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer;

import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer.DOCKING_STYLE;

class SimpleGUIDockingContainerVertical extends SimpleGUIDockingContainer
{
	SimpleGUIDockingContainerVertical(final String name, final float itemSizeMajorAxis)
	{
		super(name);

		this.dockingContainer = DockingContainer.emptyVertical(itemSizeMajorAxis, DOCKING_STYLE.CENTER);
	}

	@Override
	protected void setBackgroundSizeAndPosition(final float majorSize, final float minorSize, final float center)
	{
		this.guiBackground.setSize(minorSize, majorSize);
		this.guiBackground.setY(center);
	}
}
