/*
 * Runs the end-of-level summary. It compares the star earned in this run with the star the player
 * record already holds for the level, and puts the magic cards, patterns and special rewards of
 * each newly reached tier on the view. It also builds timed script events that spawn crystals and
 * gold coins and reveal the point figures. showAndStart must run first to fill the shared event
 * list, and update then advances both the view and that list each frame. The computePoints command
 * fills the money, products, resources and totalPoints fields that the later show commands and the
 * OK button read.
 */
package com.quateria.kingssmith2.ingame.levelFinishManager.summaryBoard;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.Crystal;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.GoldCoin;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.magicCards.MagicCardCreator;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ISpecialReward;
import com.quateria.kingssmith2.states.patternState.pattern.Pattern;
import com.quateria.kingssmith2.states.patternState.pattern.PatternCreator;
import com.quateria.kingssmith2.utils.STAR;

import fenbeVo.INode;

import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

public class SummaryBoard {

    /**
     * Wait in seconds before each of the products, resources and total reveals, and before the
     * gold coins start.
     */
    private static final float SUMMARY_DELAY_BETWEEN_POINTS = 0.5f;
    private final SummaryBoardView view;

    private final IngameEngine engine;
    /**
     * Top-level event list: showAndStart is the only code that adds to it, and update is the only
     * code that advances it.
     */
    private final ScriptEventList list;
    /**
     * The four figures stay 0 until the computePoints command runs; totalPoints is the sum of the
     * other three and is the value the OK button hands on.
     */
    private int totalPoints = 0;
    private int money = 0;
    private int products = 0;
    private int resources = 0;

    /**
     * The view is given a back-reference to this board, and summaryOKButtonClicked is
     * package-private, so code in this package such as the view can reach it.
     */
    private SummaryBoard(IngameEngine engine) {
        this.engine = engine;
        this.view = new SummaryBoardView(this);
        this.list = new ScriptEventList();
    }
    
    public static SummaryBoard fromEngine(IngameEngine engine) {
        return new SummaryBoard(engine);
    }
    
    /**
     * The view receives magic cards first, then patterns, then special rewards, in that order.
     */
    private void initExtraItems(STAR newStar, STAR oldStar) {
        addMagicCards(newStar, oldStar);
        addPatterns(newStar, oldStar);
        addSpecialRewards(newStar, oldStar);
    }
    
    /**
     * Adds the cards of every tier above oldStar up to newStar, where null counts as no star yet.
     * For example, oldStar BRONZE and newStar GOLD adds the SILVER and GOLD lists. A newStar equal
     * to or below oldStar matches no branch and adds nothing.
     */
    private void addMagicCards(STAR newStar, STAR oldStar) {
        if (newStar == STAR.BRONZE && oldStar == null) {
            addCards(engine.getLevelReward().getMagicCards(STAR.BRONZE));
        }
        if (newStar == STAR.SILVER) {
            if (oldStar == null) {
                addCards(engine.getLevelReward().getMagicCards(STAR.BRONZE));
                addCards(engine.getLevelReward().getMagicCards(STAR.SILVER));
            }
            if (oldStar == STAR.BRONZE) {
                addCards(engine.getLevelReward().getMagicCards(STAR.SILVER));
            }
        }
        if (newStar == STAR.GOLD) {
            if (oldStar == null) {
                addCards(engine.getLevelReward().getMagicCards(STAR.BRONZE));
                addCards(engine.getLevelReward().getMagicCards(STAR.SILVER));
                addCards(engine.getLevelReward().getMagicCards(STAR.GOLD));
            }
            if (oldStar == STAR.BRONZE) {
                addCards(engine.getLevelReward().getMagicCards(STAR.SILVER));
                addCards(engine.getLevelReward().getMagicCards(STAR.GOLD));
            }
            if (oldStar == STAR.SILVER) {
                addCards(engine.getLevelReward().getMagicCards(STAR.GOLD));
            }
        }
    }
    
    /**
     * Each listed type becomes its own ingame card, so a type listed twice shows two cards.
     */
    private void addCards(List<MAGIC_CARD_TYPE> cards) {
        for (MAGIC_CARD_TYPE cardType : cards) {
            IMagicCard card = MagicCardCreator.INSTANCE.createIngameMagicCard(cardType);
            view.addMagicCard(card);
        }
    }
    
    /**
     * Uses the same tier rule as addMagicCards, here for the level's reward patterns.
     */
    private void addPatterns(STAR newStar, STAR oldStar) {
        if (newStar == STAR.BRONZE && oldStar == null) {
            addPatterns(engine.getLevelReward().getPatterns(STAR.BRONZE));
        }
        if (newStar == STAR.SILVER) {
            if (oldStar == null) {
                addPatterns(engine.getLevelReward().getPatterns(STAR.BRONZE));
                addPatterns(engine.getLevelReward().getPatterns(STAR.SILVER));
            }
            if (oldStar == STAR.BRONZE) {
                addPatterns(engine.getLevelReward().getPatterns(STAR.SILVER));
            }
        }
        if (newStar == STAR.GOLD) {
            if (oldStar == null) {
                addPatterns(engine.getLevelReward().getPatterns(STAR.BRONZE));
                addPatterns(engine.getLevelReward().getPatterns(STAR.SILVER));
                addPatterns(engine.getLevelReward().getPatterns(STAR.GOLD));
            }
            if (oldStar == STAR.BRONZE) {
                addPatterns(engine.getLevelReward().getPatterns(STAR.SILVER));
                addPatterns(engine.getLevelReward().getPatterns(STAR.GOLD));
            }
            if (oldStar == STAR.SILVER) {
                addPatterns(engine.getLevelReward().getPatterns(STAR.GOLD));
            }
        }
    }
    
    /**
     * Each pattern is created, enabled and has interaction disabled before it goes to the view.
     */
    private void addPatterns(List<ProductCreator.PRODUCT> patterns) {
        for (ProductCreator.PRODUCT patternType : patterns) {
            Pattern pattern = PatternCreator.INSTANCE.createPattern(patternType);
            pattern.makeEnabled();
            pattern.disableInteraction();
            view.addPattern(pattern);
        }
    }  
    
    /**
     * Uses the same tier rule as addMagicCards, here for special rewards, which go to the view
     * unchanged.
     */
    private void addSpecialRewards(STAR newStar, STAR oldStar) {
        if (newStar == STAR.BRONZE && oldStar == null) {
            addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.BRONZE));
        }
        if (newStar == STAR.SILVER) {
            if (oldStar == null) {
                addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.BRONZE));
                addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.SILVER));
            }
            if (oldStar == STAR.BRONZE) {
                addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.SILVER));
            }
        }
        if (newStar == STAR.GOLD) {
            if (oldStar == null) {
                addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.BRONZE));
                addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.SILVER));
                addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.GOLD));
            }
            if (oldStar == STAR.BRONZE) {
                addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.SILVER));
                addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.GOLD));
            }
            if (oldStar == STAR.SILVER) {
                addSpecialRewards(engine.getLevelReward().getSpecialRewards(STAR.GOLD));
            }
        }
    }    
    
    private void addSpecialRewards(List<ISpecialReward> specialRewards) {
        for (ISpecialReward reward : specialRewards) {
            view.addSpecialReward(reward);
        }
    }
    
    /**
     * Stores the current money in the field so that the later showMoney command can read it.
     */
    private int resolveMoney() {
        money = engine.getMoneyManager().getMoney();
        return money;
    }
    
    /**
     * Adds the price of every product the product manager holds to the products field. On a fresh
     * board, products priced 10 and 25 give 35.
     */
    private int resolveProducts() {
        for (IProduct product : engine.getProductManager().getAllProducts()) {
            products += product.getPrice();
        }
        return products;
    }
    
    /**
     * Values each of the four resources as count times its price. With 3 iron at price 2 and 1 gem
     * at price 10, plus no gold or dust, the result is 16. The field is reset first, so the result
     * depends only on the current counts.
     */
    private int resolveResources() {
        int ironCount = engine.getResourceManager().getAmountOfResource(RESOURCE.IRON);
        int goldCount = engine.getResourceManager().getAmountOfResource(RESOURCE.GOLD);
        int gemsCount = engine.getResourceManager().getAmountOfResource(RESOURCE.GEMS);
        int dustCount = engine.getResourceManager().getAmountOfResource(RESOURCE.DUST);
        resources = 0;
        
        resources += ironCount * RESOURCE.IRON.getPrice();
        resources += goldCount * RESOURCE.GOLD.getPrice();
        resources += gemsCount * RESOURCE.GEMS.getPrice();
        resources += dustCount * RESOURCE.DUST.getPrice();
        return resources;
    }

    /**
     * Does nothing while disabled. Otherwise it passes totalPoints, which is still 0 if the
     * computePoints command has not run yet.
     */
    void summaryOKButtonClicked() {
        if (enable) {
            engine.getLevelFinishManager().summaryBoardOKButtonClicked(totalPoints);
        }
    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return view.getSimpleGUIObject();
    }
    
    /**
     * Starts true, so the OK button works until setEnable(false) is called.
     */
    private boolean enable = true;
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * oldStar is the star that the player record holds for this level; crystals and extra items
     * are granted only for what newStar adds above it. Calling showAndStart only queues the
     * events, and nothing plays until update advances the list.
     */
    public void showAndStart() {
        STAR newStar = engine.getStar();
        STAR oldStar = PlayerManager.INSTANCE.getPlayer().getStar(engine.getLevel());
        list.addScriptEvent(createCrystalsList(newStar, oldStar));
        list.addScriptEvent(createPointQueue());
        initExtraItems(newStar, oldStar);
    }
    
    /**
     * This local list shadows the field: it is a nested list that holds the star-crystal queue and
     * the collected-crystal queue, and the nested list is added to the field as one event.
     */
    private IScriptEvent createCrystalsList(STAR newStar, STAR oldStar) {
        ScriptEventList list = new ScriptEventList();
        list.addScriptEvent(createCrystalsFromStarQueue(newStar, oldStar));
        list.addScriptEvent(createCrystalsCollectedQueue());
        return list;
    }
    
    /**
     * The count is read and shown on the view when the queue is built, not when it plays. For 3
     * collected crystals the queue holds a 2 s delay, then three pairs of a 1 s timer and a spawn,
     * each created with alreadyCounted true. With 0 crystals only the delay remains.
     */
    private IScriptEvent createCrystalsCollectedQueue() {
        ScriptEventQueue queue = new ScriptEventQueue();
        int crystalsCollected = engine.getCollectableManager().getNumberOfCollectedCrystals();
        view.setCollectedCrystals(crystalsCollected);

        queue.addScriptEvent("delay behind crystals for star", new TimerPlugin(2f));
        for (int i = 0; i < crystalsCollected; i++) {
            addCollectingCrystalInQueue(queue, Point2D.fromCoordinates(120, 91), 1f, true);
        }
        return queue;
    }   
    
    private IScriptEvent createCrystalsFromStarQueue(STAR newStar, STAR oldStar) {
        ScriptEventQueue queue = new ScriptEventQueue();
        // Crystals already granted for the earlier star are subtracted, and Math.max keeps the
        // difference from going negative. For example, if gold is worth 5 and the old silver was
        // worth 3, 2 crystals are spawned. If the old star is worth more, 0 are spawned.
        int alreadyAcquiredCrystalsForStar = oldStar == null ? 0 : 
            engine.getLevelReward().getCrystalsCoins(oldStar);
        int newCrystalsToAcquireForStar = Math.max(0, 
                engine.getLevelReward().getCrystalsCoins(newStar) - alreadyAcquiredCrystalsForStar);
        
        // The final else covers BRONZE and any other newStar value.
        if (newStar == STAR.GOLD) {
            view.setGoldStar(newCrystalsToAcquireForStar);
        }
        else if (newStar == STAR.SILVER) {
            view.setSilverStar(newCrystalsToAcquireForStar);
        }
        else {
            view.setBronzeStar(newCrystalsToAcquireForStar);
        }
        addCrystalsForStar(queue, engine.getLevelReward().getCrystalsCoins(newStar), newCrystalsToAcquireForStar);   
        return queue;
    }
    
    /**
     * Inside the loop, additionalCrystals equals newAdditionalCrystals minus i, which is always at
     * least 1. So every star crystal is created with alreadyCounted false.
     */
    private void addCrystalsForStar(ScriptEventQueue queue, int crystals, int newAdditionalCrystals) {
        int additionalCrystals = newAdditionalCrystals;
        for (int i = 0; i < newAdditionalCrystals; i++) {
            addCollectingCrystalInQueue(queue, Point2D.fromCoordinates(120, 137), 1f, additionalCrystals <= 0);
            additionalCrystals--;
        }
    }     
    
    /**
     * Appends two events, a timer of the given delay and then a spawn command, so each crystal
     * appears one delay after the previous event.
     */
    private void addCollectingCrystalInQueue(ScriptEventQueue queue, final Point2D position,
            float delay, final boolean alreadyCounted) {
        queue.addScriptEvent("timer", new TimerPlugin(delay));
        queue.addScriptEvent("crystal", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                SoundSystemManager.INSTANCE.playSound("cash.ogg");
                Crystal crystal = Crystal.newInstance(alreadyCounted);
                crystal.setReadyToBeCollected(true);
                crystal.setXY(position.getX(), position.getY());        
                // The crystal is registered with the engine before its left click is triggered, so
                // the engine already holds the item when the click runs.
                engine.registerCollectableItem(crystal);
                crystal.getSimpleGUIObject().triggerLeftClicked(0, 0);
            }
        });
    }      
       
    /**
     * Builds the points queue in this order: compute all figures, wait 5.5 s, reveal money, then
     * products, resources and total at 0.5 s steps, wait 0.5 s more, then run the gold coins. The
     * show commands read the fields that computePoints set, so computePoints must stay first.
     */
    private IScriptEvent createPointQueue() {
        ScriptEventQueue queue = new ScriptEventQueue();

        queue.addScriptEvent("computePoints", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                // The total is reset before summing, so it holds only the three figures computed
                // in this command.
                totalPoints = 0;            
                totalPoints += resolveMoney();
                totalPoints += resolveProducts();
                totalPoints += resolveResources();
            }
        });
        queue.addScriptEvent("timer1", new TimerPlugin(5.5f));
        queue.addScriptEvent("showMoney", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                view.showMoney(money);
                SoundSystemManager.INSTANCE.playSoundPitched("v_summary_ukazuje.ogg", 0.2f);
            }
        });
        queue.addScriptEvent("timer2", new TimerPlugin(SUMMARY_DELAY_BETWEEN_POINTS));
        queue.addScriptEvent("showProducts", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                view.showProducts(products);
                SoundSystemManager.INSTANCE.playSoundPitched("v_summary_ukazuje.ogg", 0.2f);
            }
        });
        queue.addScriptEvent("timer3", new TimerPlugin(SUMMARY_DELAY_BETWEEN_POINTS));
        queue.addScriptEvent("showResources", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                view.showResources(resources);
                SoundSystemManager.INSTANCE.playSoundPitched("v_summary_ukazuje.ogg", 0.2f);
            }
        });
        queue.addScriptEvent("timer4", new TimerPlugin(SUMMARY_DELAY_BETWEEN_POINTS));
        queue.addScriptEvent("showTotal", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                view.showTotal(totalPoints);
                SoundSystemManager.INSTANCE.playSoundPitched("v_summary_ukazuje.ogg", 0.2f);
            }
        });
        queue.addScriptEvent("timer4", new TimerPlugin(SUMMARY_DELAY_BETWEEN_POINTS));
        addGoldCoinsCollectionInQueue(queue);
        return queue;
    }
    
    /**
     * Five coins with a 0.2 s timer before each, so the coins span 1 s after the last wait.
     */
    private static final int NUMBER_OF_GOLD_COINS = 5;
    private void addGoldCoinsCollectionInQueue(ScriptEventQueue queue) {
        for (int i = 0; i < NUMBER_OF_GOLD_COINS; i++) {
            addCollectingGoldCoinInQueue(queue, Point2D.fromCoordinates(120, -80), 0.2f);
        }
    }
    
    /**
     * Uses the same timer-then-spawn pattern as crystals, but gold coins take no alreadyCounted
     * flag.
     */
    private void addCollectingGoldCoinInQueue(ScriptEventQueue queue, final Point2D position,
            float delay) {
        queue.addScriptEvent("timer", new TimerPlugin(delay));
        queue.addScriptEvent("goldCoin", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                SoundSystemManager.INSTANCE.playSound("cash.ogg");
                GoldCoin goldCoin = GoldCoin.newInstance();
                goldCoin.setReadyToBeCollected(true);
                goldCoin.setXY(position.getX(), position.getY());        
                engine.registerCollectableItem(goldCoin);
                goldCoin.getSimpleGUIObject().triggerLeftClicked(0, 0);
            }
        });
    }    
    
    /**
     * This getter and the two below it return the view's nodes directly.
     */
    public INode getCrystalImageNode() {
        return view.getCrystalImageNode();
    }
    
    public INode getGoldImageNode() {
        return view.getGoldImageNode();
    }
    
    public INode getRewardsNode() {
        return view.getRewardsNode();
    }
    
    /**
     * The view is updated before the event list on each frame, and the list's timers advance by
     * tpf.
     */
    public void update(float tpf) {
        view.update(tpf);
        list.update(tpf);
    }
}
