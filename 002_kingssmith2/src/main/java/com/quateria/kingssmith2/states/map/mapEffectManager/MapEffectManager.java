/*
 * Owns every decorative effect on the map screen: the elven well particles, five cave torch pairs,
 * four chapter labels, seven drifting clouds and six clickable animals. The constructor creates
 * one GUI container, registers it with the GUI and builds every effect inside it, so the set
 * exists as soon as newInstance returns. activate, deactivate and update each fan out to all
 * effects in the same group order: well and torches, labels, clouds, then animals. The owner must
 * call update every frame with the elapsed time for particles, clouds and animal chat bubbles to
 * advance.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager;

import com.quateria.kingssmith2.states.map.mapEffectManager.mapBlueBear.MapBlueBear;
import com.quateria.kingssmith2.states.map.mapEffectManager.mapCloud.MapCloud;
import com.quateria.kingssmith2.states.map.mapEffectManager.mapDragon.MapDragon;
import com.quateria.kingssmith2.states.map.mapEffectManager.mapEnchanter.MapEnchanter;
import com.quateria.kingssmith2.states.map.mapEffectManager.mapEnt.MapEnt;
import com.quateria.kingssmith2.states.map.mapEffectManager.mapLabel.MapLabel;
import com.quateria.kingssmith2.states.map.mapEffectManager.mapMonkeyKing.MapMonkeyKing;
import com.quateria.kingssmith2.states.map.mapEffectManager.mapOgre.MapOgre;

import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;

public class MapEffectManager {
	/**
	 * Depth values passed when effects are added to a container: labels sit highest at 10, clouds
	 * at 8, animals and buildings at 0.
	 */
	public static final float Z_LABEL = 10.0f;
	public static final float Z_CLOUD = 8.0f;
	public static final float Z_ANIMALS = 0.0f;
	public static final float Z_BUILDINGS = 0.0f;
	
	private final SimpleGUI sGUI;
	
	/**
	 * Single parent for all effects; particle effects receive its node, while clouds, animals and
	 * labels are added to the container itself.
	 */
	private final SimpleGUIContainer effectContainer;
	private final MapElvenWellEffect elvenWellEffect;
	private final MapCaveTorches durinsHouseTorches;
	private final MapCaveTorches ogreCaveTorches;
	private final MapCaveTorches dragonCaveTorches;
	private final MapCaveTorches entCaveTorches;
	private final MapCaveTorches blueBearCaveTorches;
	
	private final MapLabel chapter1Label;
	private final MapLabel chapter2Label;
	private final MapLabel chapter3Label;
	private final MapLabel chapter4Label;

	private final MapCloud cloud1;
	private final MapCloud cloud2;
	private final MapCloud cloud3;
	private final MapCloud cloud4;
	private final MapCloud cloud5;
	private final MapCloud cloud6;
	private final MapCloud cloud7;
	
	private final MapOgre mapOgre;
	private final MapMonkeyKing mapMonkeyKing;
	private final MapDragon mapDragon;
	private final MapEnchanter mapEnchanter;
	private final MapEnt mapEnt;
	private final MapBlueBear mapBlueBear;
	
	private MapEffectManager(SimpleGUI sGUI) {
		this.sGUI = sGUI;
		
		// The container is added to the GUI before any effect is built, so every child added below
		// is already inside the registered container.
		effectContainer = new SimpleGUIContainer("MapEffectManager_container");
		this.sGUI.addSimpleGUIObject(effectContainer);
		
		// Particle effects are given the underlying node rather than the container, because their
		// emitters attach to a node in activate.
		elvenWellEffect = MapElvenWellEffect.fromNode(effectContainer.getNode());
		durinsHouseTorches = MapCaveTorches.durinsHouseFromNode(effectContainer.getNode());
		ogreCaveTorches = MapCaveTorches.ogreFromNode(effectContainer.getNode());
		dragonCaveTorches = MapCaveTorches.dragonFromNode(effectContainer.getNode());
		entCaveTorches = MapCaveTorches.entFromNode(effectContainer.getNode());
		blueBearCaveTorches = MapCaveTorches.blueBearFromNode(effectContainer.getNode());
		
		// Each cloud gets a movement preset from its factory and a start position in map
		// coordinates, e.g. cloud1 starts at (-25, 125).
		cloud1 = MapCloud.fastEight(effectContainer, -25, 125);
		cloud2 = MapCloud.mediumSmallOval(effectContainer, -350, 120);
		cloud3 = MapCloud.slowSmallOval(effectContainer, 350, 180);
		cloud4 = MapCloud.mediumEight(effectContainer, 300, 80);
		cloud5 = MapCloud.slowSmallOval(effectContainer, -158, -55);
		cloud6 = MapCloud.mediumSmallOval(effectContainer, -138, 73);
		cloud7 = MapCloud.fastEight(effectContainer, 26, -103);
		
		// Animal positions are fixed map coordinates; each newInstance adds the animal to the
		// container at construction.
		mapOgre = MapOgre.newInstance(effectContainer, Point2D.fromCoordinates(-305, 160));
		mapMonkeyKing = MapMonkeyKing.newInstance(effectContainer, Point2D.fromCoordinates(275, 250));
		mapDragon = MapDragon.newInstance(effectContainer, Point2D.fromCoordinates(125, 123));
		mapEnchanter = MapEnchanter.newInstance(effectContainer, Point2D.fromCoordinates(96, 15));
		mapEnt = MapEnt.newInstance(effectContainer, Point2D.fromCoordinates(197, -66));
		mapBlueBear = MapBlueBear.newInstance(effectContainer, Point2D.fromCoordinates(-347, -43));
		
		chapter1Label = MapLabel.island1(effectContainer);
		chapter2Label = MapLabel.island2(effectContainer);
		chapter3Label = MapLabel.island3(effectContainer);
		chapter4Label = MapLabel.island4(effectContainer);
	}
	
	/**
	 * Each call builds a new manager and adds another container to the given GUI.
	 */
	public static MapEffectManager newInstance(SimpleGUI sGUI) {
		return new MapEffectManager(sGUI);
	}
	
	/**
	 * cloud1's GUI object is the one exposed, so any change to cloud1's creation also changes what
	 * this returns.
	 */
	public ISimpleGUIObject getCardHidingPlace() {
		return cloud1.getSimpleGUIObject();
	}
	
	/**
	 * Turns on every effect group in a fixed order; the torches and well attach their emitters to
	 * the container node here.
	 */
	public void activate() {
		elvenWellEffect.activate();
		durinsHouseTorches.activate();
		ogreCaveTorches.activate();
		dragonCaveTorches.activate();
		entCaveTorches.activate();
		blueBearCaveTorches.activate();
		
		chapter1Label.activate();
		chapter2Label.activate();
		chapter3Label.activate();
		chapter4Label.activate();
		
		cloud1.activate();
		cloud2.activate();
		cloud3.activate();
		cloud4.activate();
		cloud5.activate();
		cloud6.activate();
		cloud7.activate();
		
		mapOgre.activate();
		mapMonkeyKing.activate();
		mapDragon.activate();
		mapEnchanter.activate();
		mapEnt.activate();
		mapBlueBear.activate();
	}
	
	/**
	 * Mirrors activate in the same order; the GUI objects stay in the container and only their
	 * active state changes.
	 */
	public void deactivate() {
		elvenWellEffect.deactivate();
		durinsHouseTorches.deactivate();
		ogreCaveTorches.deactivate();
		dragonCaveTorches.deactivate();
		entCaveTorches.deactivate();
		blueBearCaveTorches.deactivate();
		
		chapter1Label.deactivate();
		chapter2Label.deactivate();
		chapter3Label.deactivate();
		chapter4Label.deactivate();
		
		cloud1.deactivate();
		cloud2.deactivate();
		cloud3.deactivate();
		cloud4.deactivate();
		cloud5.deactivate();
		cloud6.deactivate();
		cloud7.deactivate();
		
		mapOgre.deactivate();
		mapMonkeyKing.deactivate();
		mapDragon.deactivate();
		mapEnchanter.deactivate();
		mapEnt.deactivate();
		mapBlueBear.deactivate();
	}
	
	/**
	 * Called once per frame with the time since the last frame; every effect is updated here,
	 * including ones that are currently deactivated.
	 */
	public void update(float tpf) {
		elvenWellEffect.update(tpf);
		durinsHouseTorches.update(tpf);
		ogreCaveTorches.update(tpf);
		dragonCaveTorches.update(tpf);
		entCaveTorches.update(tpf);
		blueBearCaveTorches.update(tpf);
		
		chapter1Label.update(tpf);
		chapter2Label.update(tpf);
		chapter3Label.update(tpf);
		chapter4Label.update(tpf);
		
		cloud1.update(tpf);
		cloud2.update(tpf);
		cloud3.update(tpf);
		cloud4.update(tpf);
		cloud5.update(tpf);
		cloud6.update(tpf);
		cloud7.update(tpf);
		
		mapOgre.update(tpf);
		mapMonkeyKing.update(tpf);
		mapDragon.update(tpf);
		mapEnchanter.update(tpf);
		mapEnt.update(tpf);
		mapBlueBear.update(tpf);
	}
}
