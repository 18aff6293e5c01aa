/*
 * Horizontal variant: items dock along x, so the background takes the docked width as its width
 * and the minor size as its height, and only its x moves to the docked center while its y is left
 * unchanged.
 */
package she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer;

import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer.DOCKING_STYLE;

class SimpleGUIDockingContainerHorizontal extends SimpleGUIDockingContainer
{
	SimpleGUIDockingContainerHorizontal(final String name, final float itemSizeMajorAxis)
	{
		super(name);

		this.dockingContainer = DockingContainer.emptyHorizontal(itemSizeMajorAxis, DOCKING_STYLE.CENTER);
	}

	@Override
	protected void setBackgroundSizeAndPosition(final float majorSize, final float minorSize, final float center)
	{
		this.guiBackground.setSize(majorSize, minorSize);
		this.guiBackground.setX(center);
	}
}
