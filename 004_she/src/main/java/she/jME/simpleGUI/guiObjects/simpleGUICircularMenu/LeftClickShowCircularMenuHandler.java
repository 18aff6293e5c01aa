/*
 * Opens the circular menu when its trigger object or the menu itself reports a left click, and
 * closes it on other left or right clicks. The click callbacks only set flags. update then applies
 * one decision per call and clears all flags. The closer listens to global mouse input only while
 * active, which the menu turns on in show and off once hiding ends.
 */
package she.jME.simpleGUI.guiObjects.simpleGUICircularMenu;

import fenbeVo.FenbeVo;

import she.jME.inputHandler.AbstractInputHandler;
import she.jME.inputHandler.IInputHandler;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

public class LeftClickShowCircularMenuHandler implements ICircularMenuHandler {
	
	/**
	 * Global mouse listener that requests hiding; it is registered with the mouse input only
	 * between setActive(true) and setActive(false).
	 */
	private IInputHandler closer;
	private SimpleGUICircularMenu circularMenu;
	private ISimpleGUIObject triggerObject;
	private boolean requestToHide = false;
	/**
	 * Set by left clicks on the trigger or on the menu, so a left click on the menu keeps it open
	 * rather than closing it.
	 */
	private boolean circularMenuClicked = false;
	private boolean forceHide = false;
	private ISimpleGUIObjectListener circularMenuLeftClicker;
	
	public LeftClickShowCircularMenuHandler() {
		initLeftClicker();
		initCloser();
	}

	private void initLeftClicker() {
		circularMenuLeftClicker = new SimpleGUIObjectAdapter() {
			public void leftClicked(int x, int y) {
				circularMenuClicked = true;
			};
		};
	}

	private void initCloser() {
		closer = new AbstractInputHandler("LeftClickShowCircularMenuHandler") {
			protected void onLeftClick(int x, int y) {
				requestToHide = true;
			};
			protected void onRightClick(int x, int y) {
				requestToHide = true;
			};
		};
		closer.setActive(false);
	}

	@Override
	public void setActive(boolean active) {
		if (active) {
			FenbeVo.INSTANCE.getMouseInput().addListener(closer);
		}
		else {
			FenbeVo.INSTANCE.getMouseInput().removeListener(closer);
		}
		closer.setActive(active);
	}

	@Override
	public void setCircularMenu(SimpleGUICircularMenu circularMenu) {
		if (this.circularMenu != null) {
			this.circularMenu.removeListener(circularMenuLeftClicker);
		}
		this.circularMenu = circularMenu;
		this.circularMenu.addListener(circularMenuLeftClicker);
	}

	@Override
	public void setCircularMenuTriggerObject(ISimpleGUIObject triggerObject) {
		if (this.triggerObject != null) {
			this.triggerObject.removeListener(circularMenuLeftClicker);
		}
		this.triggerObject = triggerObject;
		this.triggerObject.addListener(circularMenuLeftClicker);
	}

	@Override
	public void update(float tpf) {
		// The order is forced hide, then click, then close request. A left click on the trigger
		// while the menu is open sets both circularMenuClicked and requestToHide, and show wins.
		// Needs setCircularMenu to have been called before the first update.
		if (forceHide) {
			circularMenu.hide();
		}
		else if (circularMenuClicked) {
			circularMenu.show();
		}
		else if (requestToHide) {
			circularMenu.hide();
		}
		circularMenuClicked = false;
		requestToHide = false;
		forceHide = false;
	}

	@Override
	public void forceHide() {
		// The closer stops listening at once; the hide itself happens on the next update.
		setActive(false);
		forceHide = true;
	}

	@Override
	public void dispose() {
		if (circularMenu != null) {
			circularMenu.removeListener(circularMenuLeftClicker);
		}
		if (triggerObject != null) {
			triggerObject.removeListener(circularMenuLeftClicker);
		}
		// The closer is unregistered from global mouse input so a disposed handler no longer sets
		// flags.
		FenbeVo.INSTANCE.getMouseInput().removeListener(closer);
	}

}
