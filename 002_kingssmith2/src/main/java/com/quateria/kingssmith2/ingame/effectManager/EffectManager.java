/*
 * Builds the particle and atmospheric effects for the current chapter and level once, at
 * construction, and then advances them each frame. The constructor adds one GUI container to the
 * engine's SimpleGUI and hands that container's node to every effect as its parent, so all effects
 * share it. update must see the same chapter and level that construction saw, because each
 * chapter's update touches exactly the fields its init filled.
 */
package com.quateria.kingssmith2.ingame.effectManager;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.effectManager.chapter1.CaveTorches;
import com.quateria.kingssmith2.ingame.effectManager.chapter1.DurinTorches;
import com.quateria.kingssmith2.ingame.effectManager.chapter1.ElvenWell;
import com.quateria.kingssmith2.ingame.effectManager.chapter2.Cave2Torches;
import com.quateria.kingssmith2.ingame.utils.atmospherics.IAtmospherics;
import com.quateria.kingssmith2.ingame.utils.atmospherics.LeavesEngine;
import com.quateria.kingssmith2.utils.CHAPTER;
import com.quateria.kingssmith2.utils.LEVEL;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

import utils.Vector3D;

public class EffectManager {
	private IngameEngine engine;
	
	/**
	 * Single parent for every effect of this manager; it is registered with the engine's SimpleGUI
	 * before any effect is built, so each effect attaches to a container already in the GUI.
	 */
	private final SimpleGUIContainer effectContainer;
	
	/**
	 * Per-chapter effect fields: each stays null unless its chapter and level were chosen at
	 * construction, e.g. caveOgreTorches is set only for CHAPTER_1 with LEVEL_OGRE.
	 */
	private DurinTorches durinTorches;
	private CaveTorches caveOgreTorches;
	private ElvenWell elvenWell;
	private Cave2Torches caveDragonTorches;
	
	private Cave2Torches caveEntTorches;
	
	private Cave2Torches caveBlueBearTorches;
	
	private Cave2Torches caveCastleTorches;
	
	private IAtmospherics leavesEngine;
	
	private EffectManager(IngameEngine engine) {
		this.engine = engine;
		
		this.effectContainer = new SimpleGUIContainer("EffectManager_container");
		this.engine.getSimpleGUI().addSimpleGUIObject(effectContainer);
		
		// Picks exactly one init method; a chapter without a case fails fast with KS2Exception,
		// and a null chapter throws NullPointerException from the enum switch.
		switch(this.engine.getChapter()) {
		case CHAPTER_1:
			initChapter1Effects();
			break;
		case CHAPTER_2:
			initChapter2Effects();
			break;
		case CHAPTER_3:
			initChapter3Effects();
			break;
		case CHAPTER_4:
			initChapter4Effects();
			break;
		default:
			throw new KS2Exception("Unknown CHAPTER: " + this.engine.getChapter());
		}
	}
	
	/**
	 * The manager is ready as soon as this returns, since all effects are created and started in
	 * the constructor.
	 */
	public static EffectManager newInstance(IngameEngine engine) {
		return new EffectManager(engine);
	}
	
	private SimpleGUIContainer getEffectContainer() {
		return this.effectContainer;
	}

	/**
	 * Chapter 1 always gets the Durin torches, the elven well and falling leaves; the cave torches
	 * are extra, only on LEVEL_OGRE.
	 */
	private void initChapter1Effects() {
		durinTorches = DurinTorches.fromNode(getEffectContainer().getNode());
		elvenWell = ElvenWell.fromNode(getEffectContainer().getNode());
		if(engine.getLevel() == LEVEL.LEVEL_OGRE) {
			caveOgreTorches = CaveTorches.fromNode(getEffectContainer().getNode());
		}
		
		initLeaves();
	}
	
	/**
	 * Leaves are given their node, position and timings before startAtmospherics is called;
	 * setAtmosphericNode ties them to the shared effect container.
	 */
	private void initLeaves() {
		this.leavesEngine = new LeavesEngine();
		this.leavesEngine.setAtmosphericNode(getEffectContainer().getNode());
		this.leavesEngine.setLocalPosition(Vector3D.fromCoordinates(-450f, 200f, 19f));
		
		this.leavesEngine.setOffTime(180);
		this.leavesEngine.setOnTime(60);
		
		this.leavesEngine.startAtmospherics();
	}
	
	private void initChapter2Effects() {
		if(engine.getLevel() == LEVEL.LEVEL_DRAGON) {
			caveDragonTorches = Cave2Torches.fromNode(getEffectContainer().getNode());
		}
	}
	
	private void initChapter3Effects() {
		if(engine.getLevel() == LEVEL.LEVEL_ENT) {
			caveEntTorches = Cave2Torches.fromNode(getEffectContainer().getNode());
		}
	}
	
	/**
	 * Two separate checks, but the level has one value, so at most one torch pair is created.
	 */
	private void initChapter4Effects() {
		if(engine.getLevel() == LEVEL.LEVEL_BLUE_BEAR) {
			caveBlueBearTorches = Cave2Torches.fromNode(getEffectContainer().getNode());
		}
		
		if(engine.getLevel() == LEVEL.LEVEL_4_9) {
			caveCastleTorches = Cave2Torches.fromNode(getEffectContainer().getNode());
		}
	}
	
	/**
	 * Four separate ifs on the chapter; since the chapter has one value, only one update method
	 * runs per call, and tpf is passed unchanged to every effect.
	 */
	public void update(float tpf) {
		if(engine.getChapter() == CHAPTER.CHAPTER_1) {
			 updateChapter1Effects(tpf);
		} 
		
		if(engine.getChapter() == CHAPTER.CHAPTER_2) {
			 updateChapter2Effects(tpf);
		} 
		
		if(engine.getChapter() == CHAPTER.CHAPTER_3) {
			 updateChapter3Effects(tpf);
		}
		
		if(engine.getChapter() == CHAPTER.CHAPTER_4) {
			 updateChapter4Effects(tpf);
		}
	}
	
	/**
	 * Mirrors initChapter1Effects: the same level check guards caveOgreTorches, which is null on
	 * any other level.
	 */
	private void updateChapter1Effects(float tpf) {
		durinTorches.update(tpf);
		elvenWell.update(tpf);
		if(engine.getLevel() == LEVEL.LEVEL_OGRE) {
			caveOgreTorches.update(tpf);
		}
		
		leavesEngine.update(tpf);
	}
	
	private void updateChapter2Effects(float tpf) {
		if(engine.getLevel() == LEVEL.LEVEL_DRAGON) {
			caveDragonTorches.update(tpf);
		}
	}
	
	private void updateChapter3Effects(float tpf) {
		if(engine.getLevel() == LEVEL.LEVEL_ENT) {
			caveEntTorches.update(tpf);
		}
	}
	
	private void updateChapter4Effects(float tpf) {
		if(engine.getLevel() == LEVEL.LEVEL_BLUE_BEAR) {
			caveBlueBearTorches.update(tpf);
		}
		
		if(engine.getLevel() == LEVEL.LEVEL_4_9) {
			caveCastleTorches.update(tpf);
		}
	}
}
