/*
 * Sets up level 2-2 with its starting stock, a time limit that depends on difficulty, four goals,
 * the three production buildings and a scripted gambler encounter. The introduction object is
 * registered as a custom briefing and is shared by two listeners. A money listener sends the
 * gambler once money first climbs above 1000. A gambler listener forwards the gambler's arrival,
 * bet and result to the introduction. The zohanIntroduced flag lets the dispatch happen once per
 * run, and reinit clears it so a restarted level can trigger it again.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.ingame.gamblerManager.Gambler;
import com.quateria.kingssmith2.ingame.gamblerManager.IGamblerListener;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.GameBoard;
import com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal.MoneyGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.resourceGoal.ResourceGoal;
import com.quateria.kingssmith2.ingame.moneyManager.IMoneyManagerListener;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level22ZohanIntroduction;
import com.quateria.kingssmith2.utils.LEVEL;

public class Level22State extends Chapter2LevelState {

	public Level22State() {
		super("Levet2-2");
	}

	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
			.build();
	}
	
	@Override
	protected int getInitDustAmount() {
		return 0;
	}
	
	@Override
	protected int getInitGemsAmount() {
		return 12;
	}
	
	@Override
	protected int getInitGoldAmount() {
		return 12;
	}
	
	@Override
	protected int getInitIronAmount() {
		return 15;
	}

	@Override
	protected int getInitMoney() {
		return 200;
	}

	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_2_2;
	}

	@Override
	protected int getLevelTime() {
		// Master difficulty gets the shorter limit, 600 instead of 900.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}

	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[]{LEVEL.LEVEL_2_3};
	}

	@Override
	protected void initGoals() {
		// All four goals are registered with the engine: money must reach 2000, iron and gold 150
		// each, and gems 120.
		MoneyGoal goal = MoneyGoal.fromGoalAmount(ingameEngine.getMoneyManager(), 2000, "level22.money");
		ingameEngine.registerGoal(goal);
		
		ResourceGoal iron = ResourceGoal.iron(ingameEngine.getResourceManager(), 150, "level22.iron");
		ingameEngine.registerGoal(iron);
		
		ResourceGoal gold = ResourceGoal.gold(ingameEngine.getResourceManager(), 150, "level22.gold");
		ingameEngine.registerGoal(gold);
		
		ResourceGoal gems = ResourceGoal.gems(ingameEngine.getResourceManager(), 120, "level22.gems");
		ingameEngine.registerGoal(gems);
	}

	private boolean zohanIntroduced = false;
	private Level22ZohanIntroduction introduction;
	
	@Override
	protected void initStoryteller() {
		introduction = new Level22ZohanIntroduction();
		ingameEngine.addCustomBriefing(introduction);
		ingameEngine.getMoneyManager().addListener(new IMoneyManagerListener() {
			
			@Override
			public void moneyGenerated(int generatedMoney) {
			}
			
			@Override
			public void moneyAmountChanged(int oldValue, int newValue) {
				// The test is strict and fires once. A change from 990 to 1005 sends the gambler,
				// a change that lands exactly on 1000 does not, and once the flag is set any later
				// change is ignored. The flag is set before sendGamblerNow, so a money change made
				// during that call cannot send a second time.
				if (newValue > 1000 && !zohanIntroduced) {
					zohanIntroduced = true;
					sendGamblerNow();
				}
			}
		});
		
		// The gambler is fetched here, inside initStoryteller, so the engine's gambler manager
		// must already supply a gambler when this runs.
		getGambler().addGamblerListener(new IGamblerListener() {
			
			@Override
			public void gamblerArrived() {
				introduction.startTeller();
			}
			
			
			@Override
			public void gamblingStarted() {
				introduction.betPut();
			}
			
			@Override
			public void gamblingFinished(boolean gamblerWon) {
				if (gamblerWon) {
					introduction.gamblerWin();
				} else {
					introduction.gamblerLose();
				}
			}
			
			@Override
			public void gamblerLeft() {
			}
			
			@Override
			public void betReleased(IGamblingItem... bet) {
			}
			
			@Override
			public void betAccepted(IProduct bet) {
			}
		});
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		
		addSmithy();
		addGoldsmith();
		addJewelery();

		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
		jewellery.setWorkingTime(getWorkingTime());
	}
	
	@Override
	protected void reinit() {
		// Clearing the flag lets the money threshold send the gambler again after the level is
		// restarted.
		super.reinit();
		zohanIntroduced = false;
	}

	public Gambler getGambler() {
		return ingameEngine.getGamblerManager().getGambler();
	}



	public GameBoard getGameBoard() {
		return ingameEngine.getGamblerManager().getGambler().getGameBoard();
	}
}
