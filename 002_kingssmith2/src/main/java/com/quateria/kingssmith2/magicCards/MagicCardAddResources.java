/*
 * Instant card that raises every unlocked resource by the smallest current stock among them. It
 * then marks each raised resource on the control panel with a particle puff and a floating
 * "+amount" label. onApplyInstant reads the four stocks, derives the amount, adds it and refreshes
 * the labels, then makePuffs plays the effects. The particle spawner and the script list are kept
 * across calls and only advance when update is called each frame, which is also when the floating
 * labels are removed.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.gui.contorlPanel.ResourceLabel;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.FadeScript;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.MathUtils;
import she.utils.Point2D;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

public class MagicCardAddResources extends AbstractMagicCardInstant {

	private final ParticleExplosionSpawnerPlugin magicSpawner = new ParticleExplosionSpawnerPlugin(4);
	/**
	 * Holds one delay-then-fade queue per floating label. A label is removed only when its fade
	 * finishes, and the fade only runs while this list is updated.
	 */
	private final ScriptEventList list;

	private MagicCardAddResources() {
		magicSpawner.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicParticles"));
		magicSpawner.setExplosionAutoDeactivationTime(3f);

		list = new ScriptEventList();
	}

	public static MagicCardAddResources newInstance() {
		return new MagicCardAddResources();
	}

	@Override
	protected void onApplyInstant(final IngameEngine engine) {
		// All four stocks are read even when some resources are locked; getMinimalResource ignores
		// the ones above the maximal resource.
		final int iron = engine.getResourceManager().getAmountOfResource(RESOURCE.IRON);
		final int gold = engine.getResourceManager().getAmountOfResource(RESOURCE.GOLD);
		final int gems = engine.getResourceManager().getAmountOfResource(RESOURCE.GEMS);
		final int dust = engine.getResourceManager().getAmountOfResource(RESOURCE.DUST);

		// The maximal resource marks how far the unlocked resources reach. The greaterOrEqual
		// checks below treat the resources as ordered iron, gold, gems, dust.
		final RESOURCE maxResource = engine.getResourceManager().getMaximalResource();

		// Example: with maximal resource GEMS and iron 10, gold 4, gems 7, the amount is 4. Iron,
		// gold and gems each rise by 4, and dust is untouched.
		final int amount = getMinimalResource(maxResource, iron, gold, gems, dust);

		engine.getResourceManager().addResource(RESOURCE.IRON, amount);
		// Each label is forced to refresh right after its add, so the panel shows the new value at
		// once.
		engine.getGUIManager().getControlPanel().forceUpdateResourceLabelIron();
		if(maxResource.greaterOrEqual(RESOURCE.GOLD)) {
			engine.getResourceManager().addResource(RESOURCE.GOLD, amount);
			engine.getGUIManager().getControlPanel().forceUpdateResourceLabelGold();
		}
		if(maxResource.greaterOrEqual(RESOURCE.GEMS)) {
			engine.getResourceManager().addResource(RESOURCE.GEMS, amount);
			engine.getGUIManager().getControlPanel().forceUpdateResourceLabelGems();
		}
		if(maxResource.greaterOrEqual(RESOURCE.DUST)) {
			engine.getResourceManager().addResource(RESOURCE.DUST, amount);
			engine.getGUIManager().getControlPanel().forceUpdateResourceLabelDust();
		}

		// The effects use the same amount, so the floating labels match what was added.
		makePuffs(engine, amount);
	}

	private int getMinimalResource(final RESOURCE maxResource, final int iron, final int gold, final int gems, final int dust) {
		// Returns the lowest stock among the resources up to and including maxResource.
		if(maxResource == RESOURCE.IRON) return iron;
		if(maxResource == RESOURCE.GOLD) return Math.min(iron, gold);
		if(maxResource == RESOURCE.GEMS) return MathUtils.min(iron, gold, gems);
		if(maxResource == RESOURCE.DUST) return MathUtils.min(iron, gold, gems, dust);
		// Any maxResource other than the four checked yields 0, so nothing is added and the labels
		// show +0.
		return 0;
	}

	private void makePuffs(final IngameEngine engine, final int amount) {
		  // The spawner is attached to the GUI node here because the engine is only known at apply
		  // time.
		  magicSpawner.setParentNode(engine.getSimpleGUI().getSimpleGUINode());

		  final RESOURCE maxResource = engine.getResourceManager().getMaximalResource();
		  
		  final Vector3D ironPosition = engine.getGUIManager().getControlPanel().getIronLabel().getSimpleGUIObject().getWorldTranslation();
		  // The one spawner is moved to each unlocked resource's label in turn and activated
		  // there, iron first.
		  magicSpawner.setLocalPosition(ironPosition);
		  magicSpawner.setActive(true);
		  showAddedLabel(amount, engine.getGUIManager().getControlPanel().getIronLabel(), engine);

		  if(maxResource.greaterOrEqual(RESOURCE.GOLD)) {
			  final Vector3D goldPosition = engine.getGUIManager().getControlPanel().getGoldLabel().getSimpleGUIObject().getWorldTranslation();
			  magicSpawner.setLocalPosition(goldPosition);
			  magicSpawner.setActive(true);
			  showAddedLabel(amount, engine.getGUIManager().getControlPanel().getGoldLabel(), engine);
		  }

		  if(maxResource.greaterOrEqual(RESOURCE.GEMS)) {
			  final Vector3D gemsPosition = engine.getGUIManager().getControlPanel().getGemsLabel().getSimpleGUIObject().getWorldTranslation();
			  magicSpawner.setLocalPosition(gemsPosition);
			  magicSpawner.setActive(true);
			  showAddedLabel(amount, engine.getGUIManager().getControlPanel().getGemsLabel(), engine);
		  }

		  if(maxResource.greaterOrEqual(RESOURCE.DUST)) {
			  final Vector3D dustPosition = engine.getGUIManager().getControlPanel().getDustLabel().getSimpleGUIObject().getWorldTranslation();
			  magicSpawner.setLocalPosition(dustPosition);
			  magicSpawner.setActive(true);
			  showAddedLabel(amount, engine.getGUIManager().getControlPanel().getDustLabel(), engine);
		  }
	}

	private void showAddedLabel(final int amount, final ResourceLabel resourceLabel, final IngameEngine engine) {
	  // Each label uses font size 30, waits 1.3 before fading and fades at speed 3.5.
	  final int fontSizeA = 30;
	  final float faderSpeed = 3.5f;
	  final float initialDelay = 1.3f;
	  final SimpleGUILabel label = new SimpleGUILabel("addResourceLabel");
	  Fonts.INSTANCE.applyNormalFontAtCenter(label, fontSizeA);
	  label.setText("+"+amount);
	  engine.getSimpleGUI().addSimpleGUIObject(label);
	  label.setZ(30);

	  // The label starts 25 to the right of the resource label and moves 60 along y. For a label
	  // at (100, 400), the path runs from (125, 400) to (125, 460).
	  final Point2D start = Point2D.fromVector3D(resourceLabel.getSimpleGUIObject().getWorldTranslation()).addX(25);
	  final Point2D end = start.addY(60);
	  final FadeScript fade = FadeScript.fromData(label, 20f, start, end, faderSpeed);

	  // The delay runs first and the fade only after it, both driven by list.update.
	  final ScriptEventQueue queue = new ScriptEventQueue();
	  queue.addScriptEvent("delay", new TimerPlugin(initialDelay));
	  queue.addScriptEvent("fade", fade);
	  list.addScriptEvent(queue);

	  // Removing the label when its fade finishes keeps the GUI from gathering one leftover label
	  // per resource on every play.
	  fade.addListener(new IScriptEventListener() {
		@Override
		public void scriptEventFinished(final IScriptEvent finishedEvent) {
			engine.getSimpleGUI().removeSimpleGuiObject(label);
		}
	  });
	}

	@Override
	protected String getImagePath() {
		return Game.TEXTURES + "magicCards/" + "kartaresources.png";
	}

	@Override
	public MAGIC_CARD_TYPE getMagicCardType() {
		return MAGIC_CARD_TYPE.MAGIC_CARD_ADD_RESOURCES;
	}

	@Override
	public void update(final float tpf) {
		// super.update keeps the base card's own timing; the spawner and the list then advance the
		// puffs and the floating labels.
		super.update(tpf);
		magicSpawner.update(tpf);
		list.update(tpf);
	}

}
