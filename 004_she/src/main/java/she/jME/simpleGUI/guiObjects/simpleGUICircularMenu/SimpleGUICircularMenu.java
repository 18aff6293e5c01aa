/*
 * Lays out child GUI objects on a circle around a trigger object and animates them out from the
 * centre and back, using per-item translation plugins plus one rotation of the whole menu. The
 * menu's node hangs under the trigger's node, and the menu registers for the trigger's updates and
 * forwards them to its own update. onUpdate lets the handler decide show or hide, then advances
 * the hide timer and the current animation set. show notifies listeners at once, while hide only
 * starts the animation; invisibility, handler deactivation and the hidden notification follow when
 * the hide timer ends after effectTime seconds.
 */
package she.jME.simpleGUI.guiObjects.simpleGUICircularMenu;

import fenbeVo.FenbeVo;
import fenbeVo.IQuaternion;

import java.util.ArrayList;
import java.util.List;

import she.exception.SHEException;
import she.jME.VectorUtils;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectUpdateListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.BoundedList;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transformationPlugins.RotationTransformationPlugin;
import she.utils.plugins.transformationPlugins.TranslationTransformationPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class SimpleGUICircularMenu extends SimpleGUIContainer implements ISimpleGUIObjectUpdateListener {
	
	/**
	 * Listeners told about show and hide, kept in a BoundedList named for this menu with a limit
	 * of 20.
	 */
	private final List<ICircularMenuListener> circularListeners;
	
	private ISimpleGUIObject triggerObject;
	private float angleBetweenItems;
	private float initAngle;
	private float radius;
	private float effectTime;
	private float twistAngle;
	/**
	 * Multiplies angleBetweenItems when stepping to the next item; it starts at -1 and
	 * changeAngleSign flips it.
	 */
	private int angleSign;
	private TimerPlugin hideTimer;
	private final List<TranslationTransformationPlugin> showTranslationPlugins;
	private final List<TranslationTransformationPlugin> hideTranslationPlugins;
	/**
	 * Selects which animation set onUpdate advances: show plugins when true, hide plugins when
	 * false.
	 */
	private boolean updateShow = false;
	private RotationTransformationPlugin showRotationPlugin;
	private RotationTransformationPlugin hideRotationPlugin;
	private ICircularMenuHandler handler;
	
	public SimpleGUICircularMenu(String name, ISimpleGUIObject triggerObject, float angleBetweenItemsDegrees, float radius) {
		this(name, triggerObject);
		setAngleBetweenItems(angleBetweenItemsDegrees);
		setRadius(radius);
	}
	
	public SimpleGUICircularMenu(String name, ISimpleGUIObject triggerObject) {
		this(name);
		setTriggerObject(triggerObject);
	}
	
	/**
	 * The handler is created last; the other constructors call setTriggerObject, which uses it,
	 * only after this returns.
	 */
	public SimpleGUICircularMenu(String name) {
		super(name);
		circularListeners = new BoundedList<ICircularMenuListener>("CircularMenu-circularListeners", 20);
		angleBetweenItems = 45f;
		initAngle = 0f;
		angleSign = -1;
		radius = 100f;
		effectTime = 0.2f;
		twistAngle = 90f;
		recalculateRotationPlugins();
		showTranslationPlugins = new ArrayList<TranslationTransformationPlugin>();
		hideTranslationPlugins = new ArrayList<TranslationTransformationPlugin>();
		initHideTimer();
		initCircularMenuHandler();
	}
	
	public void addCircularMenuListener(ICircularMenuListener listener) {
		circularListeners.add(listener);
	}
	
	public void removeCircularMenuListener(ICircularMenuListener listener) {
		circularListeners.remove(listener);
	}
	
	public void clearCircularMenuListeners() {
		circularListeners.clear();
	}
	
	private void triggerCircularMenuShown() {
		for (ICircularMenuListener listener: circularListeners) {
			listener.circularMenuShown(this);
		}
	}
	
	private void triggerCircularMenuHidden() {
		for (ICircularMenuListener listener: circularListeners) {
			listener.circularMenuHidden(this);
		}
	}
	
	private void initHideTimer() {
		// The cycle length equals effectTime so the hide animations reach their last keyframe
		// before the menu becomes invisible.
		hideTimer = new TimerPlugin(effectTime);
		hideTimer.setAutoOff(true);
		hideTimer.setActive(false);
		hideTimer.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				SimpleGUICircularMenu.this.setVisible(false);
				SimpleGUICircularMenu.this.handler.setActive(false);
				triggerCircularMenuHidden();
			};
		});
	}
	
	private void initCircularMenuHandler() {
		// The default handler opens on left click and starts inactive, so its closer ignores
		// clicks until the menu is shown.
		handler = new LeftClickShowCircularMenuHandler();
		handler.setCircularMenu(this);
		handler.setActive(false);
	}
	
	public void setCircularMenuHandler(ICircularMenuHandler handler) {
		// Disposing the old handler removes its listeners from the menu, the trigger and the mouse
		// input. The new one is bound to the current trigger if there is one.
		if (this.handler != null) {
			this.handler.dispose();
		}
		this.handler = handler;
		this.handler.setCircularMenu(this);
		this.handler.setActive(false);
		if (triggerObject != null) {
			this.handler.setCircularMenuTriggerObject(triggerObject);
		}
	}
	
	public void setTriggerObject(ISimpleGUIObject triggerObject) {
		// Detaching from the old trigger's node and updates keeps the menu under a single parent;
		// it then starts hidden under the new one.
		if (this.triggerObject != null) {
			this.triggerObject.getNode().detachChild(getNode());
			this.triggerObject.removeUpdateListener(this);
		}
		this.triggerObject = triggerObject;
		this.triggerObject.getNode().attachChild(getNode());
		this.triggerObject.addUpdateListener(this);
		setVisible(false);
		handler.setCircularMenuTriggerObject(this.triggerObject);
	}
	
	@Override
	public void addSimpleGUIObject(ISimpleGUIObject simpleGUIObject, float zAxisLayer) {
		super.addSimpleGUIObject(simpleGUIObject, zAxisLayer);
		// Every child change rebuilds all per-item animations so item angles stay consecutive.
		recalculateItemPositions();
	}
	
	@Override
	public void removeSimpleGUIObject(ISimpleGUIObject simpleGUIObject) {
		super.removeSimpleGUIObject(simpleGUIObject);
		recalculateItemPositions();
	}
	
	@Override
	public SimpleGUIContainer copy() {
		throw new SHEException("not implemented YET");
	}
	
	public void setAngleBetweenItems(float degrees) {
		this.angleBetweenItems = degrees;
		recalculateItemPositions();
	}
	
	public void setInitAngle(float degrees) {
		this.initAngle = degrees;
		recalculateItemPositions();
	}
	
	public void setTwistAngle(float degrees) {
		this.twistAngle = degrees;
		recalculateRotationPlugins();
	}
	
	private void recalculateRotationPlugins() {
		// 0.017453292f converts degrees to radians
		showRotationPlugin = new RotationTransformationPlugin(this);
		// Show twists the menu about the z axis from -twistAngle to zero over effectTime; with
		// twistAngle 90 it starts a quarter turn back.
		IQuaternion q1 = FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-twistAngle * 0.017453292f, Vector3D.fromCoordinates(0f, 0f, 1f));
		IQuaternion q2 = FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0f, Vector3D.fromCoordinates(0f, 0f, 1f));
		showRotationPlugin.addRotation(0f, q1);
		showRotationPlugin.addRotation(effectTime, q2);
		showRotationPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
		showRotationPlugin.setActive(false);
		// Hide runs the same twist in reverse, ending at -twistAngle.
		hideRotationPlugin = new RotationTransformationPlugin(this);
		IQuaternion q3 = FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0f, Vector3D.fromCoordinates(0f, 0f, 1f));
		IQuaternion q4 = FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-twistAngle * 0.017453292f, Vector3D.fromCoordinates(0f, 0f, 1f));
		hideRotationPlugin.addRotation(0f, q3);
		hideRotationPlugin.addRotation(effectTime, q4);
		hideRotationPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
		hideRotationPlugin.setActive(false);
	}
	
	public void setRadius(float radius) {
		// Zero and negative radii are rejected with SHEException.
		if (radius <= 0f) {
			throw new SHEException("Given radius has to be positive!");
		}
		this.radius = radius;
		recalculateItemPositions();
	}
	
	public void setEffectTime(float time) {
		// effectTime is the end time of every keyframe and of the hide timer, so all of them are
		// rebuilt.
		this.effectTime = time;
		hideTimer.setCycleTime(effectTime);
		recalculateRotationPlugins();
		recalculateItemPositions();
	}
	
	public void changeAngleSign() {
		angleSign *= -1;
		recalculateItemPositions();
	}
	
	private void recalculateItemPositions() {
		showTranslationPlugins.clear();
		hideTranslationPlugins.clear();
		Vector3D unitVector = Vector3D.fromCoordinates(0f, radius, 0f);
		float actualAngle = initAngle;
		for (ISimpleGUIObject sObject: simpleGUIObjects) {
			Vector3D circlePosition = VectorUtils.rotateVectorInDegrees(unitVector.copy(), actualAngle);
			showTranslationPlugins.add(createShowTranslationPlugin(sObject, circlePosition));
			hideTranslationPlugins.add(createHideTranslationPlugin(sObject, circlePosition));
			// With the defaults (initAngle 0, angleBetweenItems 45, angleSign -1), three items get
			// angles 0, -45 and -90; the first sits at (0, 100, 0) for radius 100.
			actualAngle += (angleBetweenItems * angleSign);
		}
	}

	private TranslationTransformationPlugin createShowTranslationPlugin(ISimpleGUIObject sObject, Vector3D circlePosition) {
		TranslationTransformationPlugin plugin = new TranslationTransformationPlugin(sObject);
		// Items slide from the menu origin to their circle position over effectTime.
		plugin.addLocalTranslation(0f, Vector3D.zero());
		plugin.addLocalTranslation(effectTime, circlePosition);
		plugin.setRepeatType(REPEAT_TYPE.CLAMP);
		plugin.setActive(false);
		return plugin;
	}
	
	private TranslationTransformationPlugin createHideTranslationPlugin(ISimpleGUIObject sObject, Vector3D circlePosition) {
		TranslationTransformationPlugin plugin = new TranslationTransformationPlugin(sObject);
		// This is the reverse path, from the circle position back to the origin.
		plugin.addLocalTranslation(0f, circlePosition);
		plugin.addLocalTranslation(effectTime, Vector3D.zero());
		plugin.setRepeatType(REPEAT_TYPE.CLAMP);
		plugin.setActive(false);
		return plugin;
	}
	
	public void show() {
		// Hide animations are stopped and rewound so the next hide starts from the circle. Show
		// plugins need no rewind here because hide rewinds them.
		for (TranslationTransformationPlugin hidePlugin: hideTranslationPlugins) {
			hidePlugin.setActive(false);
			hidePlugin.reset();
		}
		for (TranslationTransformationPlugin showPlugin: showTranslationPlugins) {
			showPlugin.setActive(true);
		}
		hideRotationPlugin.setActive(false);
		hideRotationPlugin.reset();
		showRotationPlugin.setActive(true);
		updateShow = true;
		setVisible(true);
		// Cancels a pending hide timer so an interrupted hide cannot make the menu invisible after
		// it reopens.
		hideTimer.setActive(false);
		// Registers the handler's closer so clicks elsewhere can close the menu.
		handler.setActive(true);
		triggerCircularMenuShown();
	}
	
	public void hide() {
		for (TranslationTransformationPlugin showPlugin: showTranslationPlugins) {
			showPlugin.setActive(false);
			showPlugin.reset();
		}
		for (TranslationTransformationPlugin hidePlugin: hideTranslationPlugins) {
			hidePlugin.setActive(true);
		}
		showRotationPlugin.setActive(false);
		showRotationPlugin.reset();
		hideRotationPlugin.setActive(true);
		// The handler stays active until the hide timer finishes.
		updateShow = false;
		hideTimer.setActive(true);
	}

	public void forceHide() {
		// Routed through the handler, which stops listening at once and calls hide on its next
		// update.
		handler.forceHide();
	}
	
	protected void onUpdate(float tpf) {
		super.onUpdate(tpf);
		// The handler runs first, so a show or hide it applies is animated in the same frame.
		handler.update(tpf);
		hideTimer.update(tpf);
		if (updateShow) {
			showRotationPlugin.update(tpf);
			for (TranslationTransformationPlugin showPlugin: showTranslationPlugins) {
				showPlugin.update(tpf);
			}
		}
		else {
			hideRotationPlugin.update(tpf);
			for (TranslationTransformationPlugin hidePlugin: hideTranslationPlugins) {
				hidePlugin.update(tpf);
			}
		}
	}

	@Override
	public void deactivate() {
		// Only the handler is switched off; plugins and visibility are left as they are.
		handler.setActive(false);
	}

	@Override
	public void simpleGUIObjectUpdated(float tpf) {
		// Driven by the trigger's updates, which is how the menu ticks while attached.
		update(tpf);
	}
}
