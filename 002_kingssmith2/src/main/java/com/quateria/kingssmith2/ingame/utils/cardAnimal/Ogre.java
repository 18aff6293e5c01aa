/*
 * Shows an ogre sprite that enters and leaves with a burst of magic particles. Its container is
 * what the engine's z-layer manager places, and the particle plugin sits on that container's node.
 * show() fires the burst, re-registers the container and makes the image visible; hide() fires the
 * burst and hides the image, while unregistering waits for the particle finish event and happens
 * only if no show() came in between. update() is the only thing that advances the particles.
 */
package com.quateria.kingssmith2.ingame.utils.cardAnimal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.jME.animationManager.Animator;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class Ogre implements ICardAnimal {

	private SimpleGUIContainer container;
	private SimpleGUIImage image;
	private final ParticleExplosionPlugin particles;
	
	private final IngameEngine engine;
	private boolean hiding = false;
	
	public static Ogre newInstance(IngameEngine engine) {
		return new Ogre(engine);
	}
	
	private Ogre(IngameEngine engine) {
		this.engine = engine;
		// The particle plugin below needs the container node that this call creates.
		initGUI();
		particles = new ParticleExplosionPlugin();
		particles.setAutoDeactivationTime(2.2f);
		particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicParticles"));
		particles.setParentNode(container.getNode());
		particles.setLocalPosition(Vector3D.fromCoordinates(0.0f, -25.0f, 0.0f));
		particles.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				if (hiding) {
					engine.getZLayerManager().removeCardAnimal(Ogre.this);
				}
			}
			
		});
	}
	
	private void initGUI() {
		container = new SimpleGUIContainer("ogreContainer");
		String animation = "ogreAnimation";
		float animSize = 0.4f;

		image = new SimpleGUIImage("ogre_image");
		
		// With animSize 0.4 each side is 102.4: 768 × 0.4 / 3 and 512 × 0.4 / 2.
		image.setSize((768.0f * animSize) / 3.0f * 1, (512.0f * animSize) / 2.0f * 1);
		image.setMouseDetectable(false);
		Animator animator = image.getAnimator(animation);
		animator.addAnimatedAnimationFromCycles(Game.TEXTURES + "utils/cardAnimals/ogreanim.png", 2, 3, 0.166f, 1);
		animator.addStaticAnimation(Game.TEXTURES + "utils/cardAnimals/ogreanim.png", 2, 3, 0, 0, 2.0f);
		animator.setRepeatType(REPEAT_TYPE.WRAP);
		image.applyTexture(animation);
		container.addSimpleGUIObject(image, 0.0f);

		image.setVisible(false);
		
		container.setXY(40.0f, 0.0f);
	}

	@Override
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	public void show() {
		particles.setActive(true);
		engine.getZLayerManager().removeCardAnimal(this);
		engine.getZLayerManager().emplaceCardAnimal(this);
		image.setVisible(true);
		hiding = false;
	}
	
	public void hide() {
		// The burst plays while the image is already hidden; the listener in the constructor
		// unregisters the ogre when it ends.
		particles.setActive(true);
		image.setVisible(false);
		hiding = true;
	}
	
	public void update(float tpf) {
		// Without this per-frame call the particles do not advance, so after hide() the ogre would
		// stay registered.
		particles.update(tpf);
	}
	
}
