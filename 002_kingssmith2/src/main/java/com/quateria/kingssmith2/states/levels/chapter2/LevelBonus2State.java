/*
 * Sets up a bonus chapter 2 level where the only starting goal is to tame 30 monkeys, with fixed
 * starting stocks, 300 money and a reward of crystals plus a silver monkey king card. When that
 * goal completes, regular monkey sending stops and one shrieking monkey king is placed on the map
 * with its own tame goal and a particle effect attached to its node. reinit stops the caravan and
 * thief and restarts monkey sending at a shorter interval. The king and its particles are created
 * only on completion, so updatePausable advances each one only once it is non-null.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.goalManager.goal.IGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.IGoalListener;
import com.quateria.kingssmith2.ingame.goalManager.goal.tameMonkeyGoal.TameMonkeyGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.tameMonkeysGoal.TameMonkeysGoal;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.IMonkeyVarmintListener;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmint;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBonus2Briefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;

import utils.Vector3D;

public class LevelBonus2State extends Chapter2LevelState {
	/**
	 * Stays null until the tame goal completes and is never created by reinit, so updatePausable
	 * must check it before use.
	 */
	private ParticleExplosionPlugin particles;
	/**
	 * The monkey king, also null until the first goal completes.
	 */
	private MonkeyVarmint mk;
	
	public LevelBonus2State() {
		super("Level_bonus_2");
	}
	
	@Override
	protected String getBackgroundFilePath() {
		return Game.TEXTURES + "chapters/chapter2MK.png";
	}
	
	@Override
	protected String getStartingMusic() {
		return "Night_of_the_Owl.ogg";
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
        .setGoldCrystals(4).setSilverCrystals(2).setBronzeCrystals(1)
        .addMagicCard(STAR.SILVER, MAGIC_CARD_TYPE.MAGIC_CARD_MONKEY_KING)
        .build();
	}
	
	@Override
	protected int getInitDustAmount() {
		return 0;
	}
	
	@Override
	protected int getInitGemsAmount() {
		return 15;
	}

	@Override
	protected int getInitGoldAmount() {
		return 15;
	}
	
	@Override
	protected int getInitIronAmount() {
		return 15;
	}
	
	@Override
	protected int getInitMoney() {
		return 300;
	}
	
	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_BONUS_2;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty shortens the level from 330 to 180.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 180 : 330;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		// An empty array, so no level follows this one.
		return new LEVEL[] {};
	}
	
	@Override
	protected void initGoals() {
		// Counts tamed monkeys through the engine's monkey manager and completes at 30; the string
		// is the goal's text key.
		TameMonkeysGoal goal = TameMonkeysGoal.fromTameNumber(ingameEngine.getMonkeyVarmintManager(), 30, "levelBonus2.tame");
		goal.addGoalListener(new IGoalListener() {
			
			@Override
			public void goalFailed(IGoal goal) { }
			
			@Override
			public void goalDescriptionRequested(IGoal goal) {}
			
			@Override
			public void goalBecomeIncomplete(IGoal goal) {}
			
			// Runs in a fixed order: stop regular sending, build and flag the king, hook its
			// beaten event, place it, register its goal, then start the particles on its node.
			@Override
			public void goalBecomeComplete(IGoal goal) {
				stopMonkeyVarmint();
				mk = MonkeyVarmint.monkeyKing(null, null, null);
				mk.setShrieking();
				mk.addListener(new IMonkeyVarmintListener() {
					
					@Override
					public void monkeyVarmintBeaten(MonkeyVarmint monkeyVarmint) {
						// Uses the field mk instead of the callback argument, so it always tames
						// the most recently created king.
						mk.setTamed();
					}
					
					@Override
					public void monkeyTamedInHouse(MonkeyVarmint monkeyVarmint) {}
					
					@Override
					public void monkeyHovered(MonkeyVarmint monkeyVarmint) {}
					
					@Override
					public void monkeyDehovered(MonkeyVarmint monkeyVarmint) {}
				});
				// The king is placed through the Z-layer manager directly and is not spawned by
				// the monkey manager.
				ingameEngine.getZLayerManager().emplaceVarmint(mk);
				TameMonkeyGoal mkGoal = TameMonkeyGoal.fromMonkey(mk, "levelBonus2.beatMK");
				// Registered after the first goal, so the level now tracks both goals.
				ingameEngine.registerGoal(mkGoal);
				particles = new ParticleExplosionPlugin();
				// The effect switches itself off after 2.2, measured in the same units as the tpf
				// passed to update.
				particles.setAutoDeactivationTime(2.2f);
				particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicParticles"));
				// Parenting to the king's node makes the effect follow the king, shifted by the
				// local offset of -25 on y.
				particles.setParentNode(mk.getSimpleGUIObject().getNode());
				particles.setLocalPosition(Vector3D.fromCoordinates(0f, -25f, 0f));
				particles.setActive(true);
			}
		});
		// The listener is attached before registration, so no completion event can happen without
		// it.
		ingameEngine.registerGoal(goal);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new LevelBonus2Briefing();
        // Routes the briefing's loading progress back to this state.
        briefing.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setBriefing(briefing);
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		
		addSmithy();
		addGoldsmith();
		addJewelery();

		// addSmithy, addGoldsmith and addJewelery must run first because they assign these fields.
		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
		jewellery.setWorkingTime(getWorkingTime());
	}
	
	@Override
	protected void reinit() {
		// The parent reset runs first, so the changes below override whatever it started.
		super.reinit();
		
		stopCaravan();
		stopThief();
		// Both bounds are set before startMonkeyVarmint, so sending begins with the 3 to 5 range.
		ingameEngine.getMonkeyVarmintManager().setMonkeyVarmintSendingTimeMin(3);
		ingameEngine.getMonkeyVarmintManager().setMonkeyVarmintSendingTimeMax(5);
		startMonkeyVarmint();
	}
	
	@Override
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
		
		// Both objects are updated only after the tame goal has completed.
		if(mk != null) {
			mk.update(tpf);
		}
		if(particles != null) {
			particles.update(tpf);
		}
	}
	
}
