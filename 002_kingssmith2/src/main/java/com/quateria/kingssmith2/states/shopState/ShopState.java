/*
 * Runs the shop screen, where the player spends gold and crystals on upgrades and leaves for the
 * map or card screens. Construction builds the whole GUI once: two swaying navigation buttons,
 * five three-tier upgrade lines held in horizontal MacDocks with arrows between tiers, six single
 * upgrades and a money display. Each purchase goes through tryBuy, which charges the Player held
 * by PlayerManager; the button's action then records the upgrade on that Player and unlocks the
 * next tier. On each activation reinit syncs every button and the money display from the Player
 * and subscribes to its money changes, and reexit unsubscribes and saves the Player. update drives
 * the faders, movers, buttons and any running story teller each frame.
 */
package com.quateria.kingssmith2.states.shopState;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.IPlayerListener;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerAdapter;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.AbstractGameState;
import com.quateria.kingssmith2.states.shopState.upgradeButton.IBuyAttemptAction;
import com.quateria.kingssmith2.states.shopState.upgradeButton.UpgradeButton;
import com.quateria.kingssmith2.utils.CARAVAN_UPGRADE;
import com.quateria.kingssmith2.utils.HOUSE_UPGRADE;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.MARKET_UPGRADE;
import com.quateria.kingssmith2.utils.SALE;
import com.quateria.kingssmith2.utils.WIZARD;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.macDock.MacDock;
import she.jME.simpleGUI.utils.SimpleGUIObjectScaleListener;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;
import she.utils.plugins.stateFader.StateFader;
import she.utils.profiler.Profiler;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearCycleRobotFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

/**
 * Keeps every shop widget in a field so that the buy actions, created once during construction,
 * and reinit, run on every activation, work on the same button objects.
 */
public class ShopState extends AbstractGameState {

    /**
     * Folder for upgrade button textures; each texture file name used by the builders below is
     * appended to this path.
     */
    private static final String UPGRADES_PATH = Game.TEXTURES + "menu/shopAndCards/upgrades/";
    /**
     * Width and height of every upgrade button, and also the minor-axis item size of each dock, so
     * the docked buttons and the standalone ones match in size.
     */
    private static final int UPGRADE_BUTTON_SIZE = 80;
    /**
     * Grid positions in GUI coordinates: rows run from 203 at ROW_1 down to -176 at ROW_4, and
     * columns 4 to 6 are spaced 91 apart (61, 152, 243). Docks are centred on COLUMN_2 or
     * COLUMN_5, while the standalone buttons use columns 4 to 6.
     */
    private static final float UPGRADES_ROW_1 = 203;
    private static final float UPGRADES_ROW_2 = 56;
    private static final float UPGRADES_ROW_3 = -93;
    private static final float UPGRADES_ROW_4 = -176;
    private static final float UPGRADES_COLUMN_2 = -176;
    private static final float UPGRADES_COLUMN_4 = 61;
    private static final float UPGRADES_COLUMN_5 = 152;
    private static final float UPGRADES_COLUMN_6 = 243;

    /**
     * Navigation buttons; once their movers run, the movers overwrite the X positions every frame,
     * so only the Y set at creation stays fixed.
     */
    private SimpleGUIButton mapButton;
    private SimpleGUIButton cardButton;

    /**
     * Parent for the five docks and the six standalone buttons; it is added to sGUI before
     * anything is attached to it.
     */
    private SimpleGUIContainer upgradesContainer;
    /**
     * One horizontal dock per three-tier upgrade line; initArrows inserts arrows into each, so all
     * five must be built before it runs.
     */
    private MacDock macDockMarket;
    private MacDock macDockSale;
    private MacDock macDockCaravan;
    private MacDock macDockHouse;
    private MacDock macDockCards;

    /**
     * Shows the player's gold and crystals; reinit sets it directly, and after that playerListener
     * updates it while the state is active.
     */
    private ShopMoneyDisplay moneyDisplay;
    /**
     * Created once in initState and registered on the Player only between reinit and reexit, so
     * the display is not updated while another state is showing.
     */
    private IPlayerListener playerListener;

    /**
     * Every upgrade button in creation order, 21 in all; update iterates this list so each button
     * gets its per-frame update.
     */
    private List<UpgradeButton> upgradeButtons;
    /**
     * Tier buttons per line. The first tier of the market, sale, caravan and house lines is built
     * owned and free, while the card line starts with a buyable first tier.
     */
    private UpgradeButton market1Button;
    private UpgradeButton market2Button;
    private UpgradeButton market3Button;
    private UpgradeButton sale1Button;
    private UpgradeButton sale2Button;
    private UpgradeButton sale3Button;
    private UpgradeButton caravan1Button;
    private UpgradeButton caravan2Button;
    private UpgradeButton caravan3Button;
    private UpgradeButton house1Button;
    private UpgradeButton house2Button;
    private UpgradeButton house3Button;
    private UpgradeButton card1Button;
    private UpgradeButton card2Button;
    private UpgradeButton card3Button;
    /**
     * Single purchases not tied to a tier line; reinitOthers shows each as available or owned from
     * one Player check.
     */
    private UpgradeButton monkeyClubButton;
    private UpgradeButton dogButton;
    private UpgradeButton incomeButton;
    private UpgradeButton patternButton;
    private UpgradeButton sellAllCardButton;
    private UpgradeButton cedricsCloakButton;

    /**
     * Set once the shop tutorial has started. It lives only in this object and is not stored on
     * the Player, so it stops repeats for the life of this state instance.
     */
    private boolean tutorialShown = false;
    /**
     * Null until reinit starts the tutorial; update forwards frames to it only after that.
     */
    private ShopTutorial tutorial = null;
    /**
     * Null until the cloak is bought in this state; the buy action creates and starts it, and
     * update drives it from then on.
     */
    private CedricsCloak cedricsCloak = null;

    /**
     * Both fades are built in initState with a duration of 1. fadeOutMap carries the listener that
     * performs the switch to the map state when it finishes.
     */
    private StateFader fadeIn;
    private StateFader fadeOutMap;

    /**
     * Cycling functions whose output values are written to a navigation button's X, keeping the
     * two buttons swaying sideways.
     */
    private LinearCycleRobotFunction mapButtonMover;
    private LinearCycleRobotFunction cardsButtonMover;

    /**
     * The full GUI is built here, once. Later visits to the shop go through reinit, which only
     * changes button states and never rebuilds widgets.
     */
    public ShopState() {
        super("shop state");
        initState();
    }

    /**
     * Order matters: the docks built by initUpgrades must exist before initArrows inserts into
     * them, and moneyDisplay must be assigned before the player listener can fire, which only
     * happens after reinit registers it.
     */
    private void initState() {

        // Fades this state in over a duration of 1; reinit reactivates it on every entry, and
        // skipFadeIn can complete it in one step.
        fadeIn = StateFader.Builder.fadeIn(this).setFadeDuration(1).build();

        // Fade used to leave for the map. Callers such as the map button and the sell-all purchase
        // only activate it; the actual state change happens in its finish callback.
        fadeOutMap = StateFader.Builder.fadeOut(this).setFadeDuration(1).build();
        fadeOutMap.addListener(new IScriptEventListener() {

            // Runs when the fade-out reports finished, so the screen is already faded when the
            // shop is deactivated and the map state is activated.
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                stateHandler.deactivateShopState();
                stateHandler.getMapState().activate();
            }
            
        });
        
        // The navigation buttons are added to sGUI before the upgrades container and the money
        // display.
        initMenuButtons();

        // Times the upgrade construction, which loads many textures, with the shared profiler and
        // prints the collected times right away.
        Profiler.INSTANCE.markStartTime("initUpgrades");
        initUpgrades();
        Profiler.INSTANCE.markEndTime("initUpgrades");
        Profiler.INSTANCE.printTimes();

        // Must follow initUpgrades, because it inserts into the docks those methods create; the
        // docks are still null before then.
        initArrows();

        // The money display is the last object added to sGUI and is placed at (-150, -190), close
        // to the map button at (-325, -210).
        moneyDisplay = new ShopMoneyDisplay();
        sGUI.addSimpleGUIObject(moneyDisplay.getSimpleGUIObject());
        moneyDisplay.getSimpleGUIObject().setXY(-150, -190);

        // The listener only reads moneyDisplay when an event arrives; it is registered in reinit,
        // not here.
        playerListener = createPlayerMoneyListener();
    }

    /**
     * Background image for the shop screen, handed to AbstractGameState.
     */
    @Override
    protected String getBackgroundFilePath() {
        return Game.TEXTURES + "menu/shopAndCards/shopscreen.png";
    }

    /**
     * Keeps the money display in step with the Player. Both callbacks show actualAmount, the new
     * total, and ignore changeAmount. For example, a player with 10_000 gold who buys the second
     * market tier for 9_000 gets an actual amount of 1_000, so 1_000 is shown.
     */
    private IPlayerListener createPlayerMoneyListener() {
        return new PlayerAdapter() {

            @Override
            public void moneyChanged(int changeAmount, int actualAmount) {
                moneyDisplay.setGoldCoins(actualAmount);
            }

            @Override
            public void crystalsChanged(int changeAmount, int actualAmount) {
                moneyDisplay.setCrystalCoins(actualAmount);
            }
        };
    }

    /**
     * Builds the map and card navigation buttons. Each one gets a size of 176 by 134 before
     * scaleToFitWidth(150), plus click and hover sounds and a sideways mover.
     */
    private void initMenuButtons() {
        mapButton = new SimpleGUIButton("Shop-mapButton");
        mapButton.setDefaultTexture(Game.TEXTURES + "menu/shopAndCards/gomapdef.png");
        mapButton.setHoveredTexture(Game.TEXTURES + "menu/shopAndCards/gomaphov.png");
        mapButton.setPressedTexture(Game.TEXTURES + "menu/shopAndCards/gomaphov.png");
        mapButton.setSize(176, 134);
        mapButton.scaleToFitWidth(150);
        // The starting X equals mapButtonMover's start value of -325, so the button does not jump
        // when the mover first writes its value.
        mapButton.setXY(-325, -210);
        sGUI.addSimpleGUIObject(mapButton);
        mapButton.addListener(new SimpleGUIObjectAdapter() {

            @Override
            public void leftClicked(int x, int y) {
                SoundSystemManager.INSTANCE.playSound("click.ogg");
                fadeOutMap.setActive(true);
            }

            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                SoundSystemManager.INSTANCE.playSound("hover.ogg");
            }

        });

        // Moves X between -325 and -335 over a duration of 1, a 10-unit sway toward the screen
        // edge. The listener writes each produced value into the button's X.
        mapButtonMover = new LinearCycleRobotFunction();
        mapButtonMover.setDuration(1);
        mapButtonMover.setStartValue(-325);
        mapButtonMover.setEndValue(-335);
        mapButtonMover.addRobotListener(new IRobotFunctionListener() {
            @Override
            public void valueChanged(float value) {
                mapButton.setX(value);
            }
        });
        // Activated once here, but it only moves while update keeps calling
        // mapButtonMover.update(tpf) each frame.
        mapButtonMover.setActive(true);

        cardButton = new SimpleGUIButton("Shop-cardButton");
        cardButton.setDefaultTexture(Game.TEXTURES + "menu/shopAndCards/gocardsdef.png");
        cardButton.setHoveredTexture(Game.TEXTURES + "menu/shopAndCards/gocardshov.png");
        cardButton.setPressedTexture(Game.TEXTURES + "menu/shopAndCards/gocardshov.png");
        cardButton.setSize(176, 134);
        cardButton.scaleToFitWidth(150);
        // The starting X of 325 is cardsButtonMover's end value; the mover keeps X between 315 and
        // 325.
        cardButton.setXY(325, -188);
        sGUI.addSimpleGUIObject(cardButton);
        cardButton.addListener(new SimpleGUIObjectAdapter() {

            @Override
            public void leftClicked(int x, int y) {
                SoundSystemManager.INSTANCE.playSound("click.ogg");
                stateHandler.getCardState().checkSlots();
                stateHandler.swapBetweenShopAndCards();
                stateHandler.getCardState().skipFadeIn();
            }

            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                SoundSystemManager.INSTANCE.playSound("hover.ogg");
            }

        });

        // Mirrors mapButtonMover: a 10-unit sway between 315 and 325 over a duration of 1, written
        // into cardButton's X.
        cardsButtonMover = new LinearCycleRobotFunction();
        cardsButtonMover.setDuration(1);
        cardsButtonMover.setStartValue(315);
        cardsButtonMover.setEndValue(325);
        cardsButtonMover.addRobotListener(new IRobotFunctionListener() {
            @Override
            public void valueChanged(float value) {
                cardButton.setX(value);
            }
        });
        cardsButtonMover.setActive(true);
    }

    /**
     * Creates the container and the list before any line is built, because every init method below
     * adds to both. The call order here also sets the order of upgradeButtons and therefore the
     * order of per-frame updates.
     */
    private void initUpgrades() {
        // Added to sGUI before the docks so every upgrade object sits inside one container.
        upgradesContainer = new SimpleGUIContainer("shopState_upgradesContainer");
        sGUI.addSimpleGUIObject(upgradesContainer);
        upgradeButtons = new ArrayList<>();
        initMarketUpgrades();
        initSaleUpgrades();
        initCaravanUpgrades();
        initHouseUpgrades();
        initCardUpgrades();
        initOtherUpgrades();
    }

    /**
     * Builds the market line: a free first tier that is already owned, a buyable second tier and a
     * locked third. The buy actions move MARKET_UPGRADE to NORMAL and then to BIG, and tier 3
     * becomes available only after tier 2 is paid.
     */
    private void initMarketUpgrades() {
        // Horizontal dock centred on (COLUMN_2, ROW_1). Items are UPGRADE_BUTTON_SIZE on the minor
        // axis and 45 on the major axis, with scale factor 1.2 and wave length 5. All five docks
        // use these same settings and differ only in name and position.
        macDockMarket = MacDock.Builder.horizontal("shop_market_macDock")
                .setAttachStyle(MacDock.MAC_DOCK_ATTACH_STYLE.CENTER)
                .setDockingStyle(DockingContainer.DOCKING_STYLE.CENTER)
                .setItemSizeMinorAxis(UPGRADE_BUTTON_SIZE)
                .setItemSizeMajorAxis(45)
                .setScaleFactor(1.2f)
                .setWaveLength(5)
                .setXY(UPGRADES_COLUMN_2, UPGRADES_ROW_1)
                .build();
        // The dock goes into upgradesContainer; the buttons are added to the dock and not to the
        // container.
        upgradesContainer.addSimpleGUIObject(macDockMarket, 0);

        // Starting market tier: prices of 0, only owned textures and no buy action. Popup shifts
        // have positive x because this line sits left of centre at COLUMN_2 (-176), so the popups
        // move toward x = 0.
        market1Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.market1.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.market1.description"))
                .setGoldPrice(0)
                .setCrystalPrice(0)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnmarket1owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnmarket1owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnmarket1owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(150, -100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(150, -50, 5))
                .buildOwned();
        // Each button is both placed in its dock and registered in upgradeButtons; without the
        // second step it would get no per-frame update.
        macDockMarket.addObject(market1Button.getSimpleGUIObject());
        upgradeButtons.add(market1Button);

        // Second tier, 9_000 gold and 5 crystals, built available. It sets no locked textures, and
        // reinitMarket never locks it either; it only makes it available or owned.
        market2Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.market2.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.market2.description"))
                .setGoldPrice(9_000)
                .setCrystalPrice(5)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtnmarket2def.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtnmarket2hov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtnmarket2hov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnmarket2owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnmarket2owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnmarket2owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(150, -100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(150, -50, 5))
                .buildAvailable();
        macDockMarket.addObject(market2Button.getSimpleGUIObject());
        upgradeButtons.add(market2Button);

        // Third tier, 80_000 gold and 9 crystals. It starts locked and sets textures for all three
        // states, because it can be shown locked, available or owned.
        market3Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.market3.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.market3.description"))
                .setGoldPrice(80_000)
                .setCrystalPrice(9)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setLockedDefaultTexture(UPGRADES_PATH + "shopbtnmarket3locked.png")
                .setLockedHoveredTexture(UPGRADES_PATH + "shopbtnmarket3locked.png")
                .setLockedPressedTexture(UPGRADES_PATH + "shopbtnmarket3locked.png")
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtnmarket3def.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtnmarket3hov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtnmarket3hov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnmarket3owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnmarket3owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnmarket3owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(150, -100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(150, -50, 5))
                .buildLocked();
        macDockMarket.addObject(market3Button.getSimpleGUIObject());
        upgradeButtons.add(market3Button);

        // When the charge succeeds, records NORMAL on the Player and unlocks tier 3, then returns
        // true to tell the button the purchase went through. A failed charge changes nothing and
        // returns false.
        market2Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(market2Button)) {
                    // The Player is fetched from PlayerManager at click time, not captured at
                    // construction, so the purchase goes to whichever Player is current then.
                    PlayerManager.INSTANCE.getPlayer().setMarketUpgrade(MARKET_UPGRADE.NORMAL);
                    market3Button.makeAvailable();
                    return true;
                }
                return false;
            }

        });

        // Final market tier: sets BIG and unlocks nothing further.
        market3Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(market3Button)) {
                    PlayerManager.INSTANCE.getPlayer().setMarketUpgrade(MARKET_UPGRADE.BIG);
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Sale line at (COLUMN_5, ROW_1), same three-tier pattern as the market line for the SALE
     * setting, which moves from the base SALE_50 to SALE_60 and then SALE_70. It sits right of
     * centre, so its popup shifts use negative x to point toward the middle.
     */
    private void initSaleUpgrades() {
        macDockSale = MacDock.Builder.horizontal("shop_sale_macDock")
                .setAttachStyle(MacDock.MAC_DOCK_ATTACH_STYLE.CENTER)
                .setDockingStyle(DockingContainer.DOCKING_STYLE.CENTER)
                .setItemSizeMinorAxis(UPGRADE_BUTTON_SIZE)
                .setItemSizeMajorAxis(45)
                .setScaleFactor(1.2f)
                .setWaveLength(5)
                .setXY(UPGRADES_COLUMN_5, UPGRADES_ROW_1)
                .build();
        upgradesContainer.addSimpleGUIObject(macDockSale, 0);

        // Free, already owned first tier that stands for SALE_50; it has no buy action.
        sale1Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.sale1.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.sale1.description"))
                .setGoldPrice(0)
                .setCrystalPrice(0)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnsale1owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnsale1owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnsale1owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, -100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, -50, 5))
                .buildOwned();
        macDockSale.addObject(sale1Button.getSimpleGUIObject());
        upgradeButtons.add(sale1Button);

        // Second tier, 14_000 gold and 6 crystals, starts available.
        sale2Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.sale2.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.sale2.description"))
                .setGoldPrice(14_000)
                .setCrystalPrice(6)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtnsale2def.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtnsale2hov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtnsale2hov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnsale2owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnsale2owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnsale2owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, -100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, -50, 5))
                .buildAvailable();
        macDockSale.addObject(sale2Button.getSimpleGUIObject());
        upgradeButtons.add(sale2Button);

        // Third tier, 140_000 gold and 10 crystals, starts locked.
        sale3Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.sale3.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.sale3.description"))
                .setGoldPrice(140_000)
                .setCrystalPrice(10)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setLockedDefaultTexture(UPGRADES_PATH + "shopbtnsale3locked.png")
                .setLockedHoveredTexture(UPGRADES_PATH + "shopbtnsale3locked.png")
                .setLockedPressedTexture(UPGRADES_PATH + "shopbtnsale3locked.png")
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtnsale3def.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtnsale3hov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtnsale3hov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnsale3owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnsale3owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnsale3owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, -100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, -50, 5))
                .buildLocked();
        macDockSale.addObject(sale3Button.getSimpleGUIObject());
        upgradeButtons.add(sale3Button);

        // On a successful charge, sets SALE_60 and unlocks the third tier.
        sale2Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(sale2Button)) {
                    PlayerManager.INSTANCE.getPlayer().setSale(SALE.SALE_60);
                    sale3Button.makeAvailable();
                    return true;
                }
                return false;
            }
        });
        // On a successful charge, sets SALE_70, the last step of this line.
        sale3Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(sale3Button)) {
                    PlayerManager.INSTANCE.getPlayer().setSale(SALE.SALE_70);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Caravan line at (COLUMN_2, ROW_2), same pattern, moving CARAVAN_UPGRADE from SMALL to NORMAL
     * and then BIG; its text keys use the trader prefix.
     */
    private void initCaravanUpgrades() {
        macDockCaravan = MacDock.Builder.horizontal("shop_caravan_macDock")
                .setAttachStyle(MacDock.MAC_DOCK_ATTACH_STYLE.CENTER)
                .setDockingStyle(DockingContainer.DOCKING_STYLE.CENTER)
                .setItemSizeMinorAxis(UPGRADE_BUTTON_SIZE)
                .setItemSizeMajorAxis(45)
                .setScaleFactor(1.2f)
                .setWaveLength(5)
                .setXY(UPGRADES_COLUMN_2, UPGRADES_ROW_2)
                .build();
        upgradesContainer.addSimpleGUIObject(macDockCaravan, 0);

        // Tiers 1 and 2 of this line set no popup shift vectors, unlike tier 3 and every other
        // line, so they keep whatever the builder uses when none is given.
        caravan1Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.trader1.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.trader1.description"))
                .setGoldPrice(0)
                .setCrystalPrice(0)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtncaravan1owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtncaravan1owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtncaravan1owned.png")
                .buildOwned();
        macDockCaravan.addObject(caravan1Button.getSimpleGUIObject());
        upgradeButtons.add(caravan1Button);

        // Second tier, 5_000 gold and 5 crystals, starts available.
        caravan2Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.trader2.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.trader2.description"))
                .setGoldPrice(5_000)
                .setCrystalPrice(5)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtncaravan2def.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtncaravan2hov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtncaravan2hov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtncaravan2owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtncaravan2owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtncaravan2owned.png")
                .buildAvailable();
        macDockCaravan.addObject(caravan2Button.getSimpleGUIObject());
        upgradeButtons.add(caravan2Button);

        // Third tier, 100_000 gold and 7 crystals, starts locked and shares the market line's
        // popup shifts, since it is in the same left column.
        caravan3Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.trader3.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.trader3.description"))
                .setGoldPrice(100_000)
                .setCrystalPrice(7)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setLockedDefaultTexture(UPGRADES_PATH + "shopbtncaravan3locked.png")
                .setLockedHoveredTexture(UPGRADES_PATH + "shopbtncaravan3locked.png")
                .setLockedPressedTexture(UPGRADES_PATH + "shopbtncaravan3locked.png")
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtncaravan3def.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtncaravan3hov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtncaravan3hov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtncaravan3owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtncaravan3owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtncaravan3owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(150, -100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(150, -50, 5))
                .buildLocked();
        macDockCaravan.addObject(caravan3Button.getSimpleGUIObject());
        upgradeButtons.add(caravan3Button);

        // On a successful charge, sets NORMAL and unlocks the third caravan tier.
        caravan2Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(caravan2Button)) {
                    PlayerManager.INSTANCE.getPlayer().setCaravanUpgrade(CARAVAN_UPGRADE.NORMAL);
                    caravan3Button.makeAvailable();
                    return true;
                }
                return false;
            }
        });
        // On a successful charge, sets BIG; nothing follows on this line.
        caravan3Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(caravan3Button)) {
                    PlayerManager.INSTANCE.getPlayer().setCaravanUpgrade(CARAVAN_UPGRADE.BIG);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * House line at (COLUMN_5, ROW_2), moving HOUSE_UPGRADE from NONE to VILLA and then MANSION.
     * Its popups shift by -150 on x and +50 on y, where the sale row above uses -100 or -50 on y.
     */
    private void initHouseUpgrades() {
        macDockHouse = MacDock.Builder.horizontal("shop_house_macDock")
                .setAttachStyle(MacDock.MAC_DOCK_ATTACH_STYLE.CENTER)
                .setDockingStyle(DockingContainer.DOCKING_STYLE.CENTER)
                .setItemSizeMinorAxis(UPGRADE_BUTTON_SIZE)
                .setItemSizeMajorAxis(45)
                .setScaleFactor(1.2f)
                .setWaveLength(5)
                .setXY(UPGRADES_COLUMN_5, UPGRADES_ROW_2)
                .build();
        upgradesContainer.addSimpleGUIObject(macDockHouse, 0);

        // Free first tier, owned from the start, that stands for HOUSE_UPGRADE NONE.
        house1Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.house1.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.house1.description"))
                .setGoldPrice(0)
                .setCrystalPrice(0)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnhouse1owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnhouse1owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnhouse1owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .buildOwned();
        macDockHouse.addObject(house1Button.getSimpleGUIObject());
        upgradeButtons.add(house1Button);

        // Second tier, 10_000 gold and 4 crystals, starts available.
        house2Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.house2.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.house2.description"))
                .setGoldPrice(10_000)
                .setCrystalPrice(4)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtnhouse2def.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtnhouse2hov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtnhouse2hov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnhouse2owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnhouse2owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnhouse2owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .buildAvailable();
        macDockHouse.addObject(house2Button.getSimpleGUIObject());
        upgradeButtons.add(house2Button);

        // Third tier, 60_000 gold and 6 crystals, starts locked.
        house3Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.house3.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.house3.description"))
                .setGoldPrice(60_000)
                .setCrystalPrice(6)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setLockedDefaultTexture(UPGRADES_PATH + "shopbtnhouse3locked.png")
                .setLockedHoveredTexture(UPGRADES_PATH + "shopbtnhouse3locked.png")
                .setLockedPressedTexture(UPGRADES_PATH + "shopbtnhouse3locked.png")
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtnhouse3def.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtnhouse3hov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtnhouse3hov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnhouse3owned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnhouse3owned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnhouse3owned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .buildLocked();
        macDockHouse.addObject(house3Button.getSimpleGUIObject());
        upgradeButtons.add(house3Button);

        // On a successful charge, sets VILLA and unlocks the third house tier.
        house2Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(house2Button)) {
                    PlayerManager.INSTANCE.getPlayer().setHouseUpgrade(HOUSE_UPGRADE.VILLA);
                    house3Button.makeAvailable();
                    return true;
                }
                return false;
            }
        });
        // On a successful charge, sets MANSION.
        house3Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(house3Button)) {
                    PlayerManager.INSTANCE.getPlayer().setHouseUpgrade(HOUSE_UPGRADE.MANSION);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Card line at (COLUMN_2, ROW_3). It has no free tier: all three tiers are sold, moving WIZARD
     * from NOVICE through APPRENTICE and MASTER to GRANDMASTER. Its popups shift by +100 or +50 on
     * y, the opposite sign from the market and caravan rows above.
     */
    private void initCardUpgrades() {
        macDockCards = MacDock.Builder.horizontal("shop_cards_macDock")
                .setAttachStyle(MacDock.MAC_DOCK_ATTACH_STYLE.CENTER)
                .setDockingStyle(DockingContainer.DOCKING_STYLE.CENTER)
                .setItemSizeMinorAxis(UPGRADE_BUTTON_SIZE)
                .setItemSizeMajorAxis(45)
                .setScaleFactor(1.2f)
                .setWaveLength(5)
                .setXY(UPGRADES_COLUMN_2, UPGRADES_ROW_3)
                .build();
        upgradesContainer.addSimpleGUIObject(macDockCards, 0);

        // First tier, 25_000 gold and 10 crystals, starts available because a NOVICE owns nothing
        // on this line.
        card1Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.card1.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.card1.description"))
                .setGoldPrice(25_000)
                .setCrystalPrice(10)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtncardslotdef.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtncardslothov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtncardslothov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtncardslotowned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtncardslotowned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtncardslotowned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(150, 100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(150, 50, 5))
                .buildAvailable();
        macDockCards.addObject(card1Button.getSimpleGUIObject());
        upgradeButtons.add(card1Button);

        // Second tier, 50_000 gold and 20 crystals, uses the same slot textures as the first tier
        // and starts locked.
        card2Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.card2.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.card2.description"))
                .setGoldPrice(50_000)
                .setCrystalPrice(20)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setLockedDefaultTexture(UPGRADES_PATH + "shopbtncardslotlocked.png")
                .setLockedHoveredTexture(UPGRADES_PATH + "shopbtncardslotlocked.png")
                .setLockedPressedTexture(UPGRADES_PATH + "shopbtncardslotlocked.png")
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtncardslotdef.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtncardslothov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtncardslothov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtncardslotowned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtncardslotowned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtncardslotowned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(150, 100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(150, 50, 5))
                .buildLocked();
        macDockCards.addObject(card2Button.getSimpleGUIObject());
        upgradeButtons.add(card2Button);

        // Third tier, 300_000 gold and 20 crystals, has its own textures and starts locked.
        card3Button = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.card3.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.card3.description"))
                .setGoldPrice(300_000)
                .setCrystalPrice(20)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setLockedDefaultTexture(UPGRADES_PATH + "shopbtndoublelocked.png")
                .setLockedHoveredTexture(UPGRADES_PATH + "shopbtndoublelocked.png")
                .setLockedPressedTexture(UPGRADES_PATH + "shopbtndoublelocked.png")
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtndoubledef.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtndoublehov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtndoublehov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtndoubleowned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtndoubleowned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtndoubleowned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(150, 100, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(150, 50, 5))
                .buildLocked();
        macDockCards.addObject(card3Button.getSimpleGUIObject());
        upgradeButtons.add(card3Button);

        // On a successful charge, moves the Player to APPRENTICE and unlocks tier 2.
        card1Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(card1Button)) {
                    PlayerManager.INSTANCE.getPlayer().setWizard(WIZARD.APPRENTICE);
                    card2Button.makeAvailable();
                    return true;
                }
                return false;
            }
        });
        // On a successful charge, moves the Player to MASTER and unlocks tier 3.
        card2Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(card2Button)) {
                    PlayerManager.INSTANCE.getPlayer().setWizard(WIZARD.MASTER);
                    card3Button.makeAvailable();
                    return true;
                }
                return false;
            }
        });
        // On a successful charge, moves the Player to GRANDMASTER; no later tier exists.
        card3Button.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(card3Button)) {
                    PlayerManager.INSTANCE.getPlayer().setWizard(WIZARD.GRANDMASTER);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Six single purchases placed straight in upgradesContainer on a three-by-two grid (columns 4
     * to 6, rows 3 and 4) rather than in docks. Each gets a SimpleGUIObjectScaleListener with
     * factors 1.1 in place of dock magnification, and each buy action sets one Player flag or
     * possession.
     */
    private void initOtherUpgrades() {
        // Monkey club costs 30_000 gold and 6 crystals and starts available; reinitOthers switches
        // it to owned if the Player already has it.
        monkeyClubButton = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.monkeyClub.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.monkeyClub.description"))
                .setGoldPrice(30_000)
                .setCrystalPrice(6)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtnclubdef.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtnclubhov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtnclubhov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnclubowned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnclubowned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnclubowned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .buildAvailable();
        // With no dock to position it, the button is placed by its own setXY at column 4, row 3.
        monkeyClubButton.setXY(UPGRADES_COLUMN_4, UPGRADES_ROW_3);
        // Added to the same container as the docks, so it is shown alongside them.
        upgradesContainer.addSimpleGUIObject(monkeyClubButton.getSimpleGUIObject(), 0);
        monkeyClubButton.getSimpleGUIObject().addListener(new SimpleGUIObjectScaleListener(monkeyClubButton.getSimpleGUIObject(), 1.1f, 1.1f, 1));
        upgradeButtons.add(monkeyClubButton);
        // On a successful charge, turns on the Player's monkey club flag.
        monkeyClubButton.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(monkeyClubButton)) {
                    PlayerManager.INSTANCE.getPlayer().setMonkeyClub(true);
                    return true;
                }
                return false;
            }
        });

        // The dog costs 120_000 gold and no crystals, so a crystal balance of 0 still passes the
        // crystal half of tryBuy.
        dogButton = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.dog.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.dog.description"))
                .setGoldPrice(120_000)
                .setCrystalPrice(0)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtndogdef.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtndoghov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtndoghov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtndogowned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtndogowned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtndogowned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .buildAvailable();
        dogButton.setXY(UPGRADES_COLUMN_5, UPGRADES_ROW_3);
        upgradesContainer.addSimpleGUIObject(dogButton.getSimpleGUIObject(), 0);
        dogButton.getSimpleGUIObject().addListener(new SimpleGUIObjectScaleListener(dogButton.getSimpleGUIObject(), 1.1f, 1.1f, 1));
        upgradeButtons.add(dogButton);
        // On a successful charge, turns on the Player's dog flag.
        dogButton.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(dogButton)) {
                    PlayerManager.INSTANCE.getPlayer().setDog(true);
                    return true;
                }
                return false;
            }
        });

        // Income upgrade, 60_000 gold and 7 crystals, placed at column 6, row 3.
        incomeButton = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.income.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.income.description"))
                .setGoldPrice(60_000)
                .setCrystalPrice(7)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtnincomedef.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtnincomehov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtnincomehov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnincomeowned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnincomeowned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnincomeowned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .buildAvailable();
        incomeButton.setXY(UPGRADES_COLUMN_6, UPGRADES_ROW_3);
        upgradesContainer.addSimpleGUIObject(incomeButton.getSimpleGUIObject(), 0);
        incomeButton.getSimpleGUIObject().addListener(new SimpleGUIObjectScaleListener(incomeButton.getSimpleGUIObject(), 1.1f, 1.1f, 1));
        upgradeButtons.add(incomeButton);
        // On a successful charge, turns on the Player's income flag.
        incomeButton.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(incomeButton)) {
                    PlayerManager.INSTANCE.getPlayer().setIncome(true);
                    return true;
                }
                return false;
            }
        });

        // Pattern upgrade, 80_000 gold and 3 crystals, placed at column 4, row 4; it uses bow
        // textures.
        patternButton = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.pattern.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.pattern.description"))
                .setGoldPrice(80_000)
                .setCrystalPrice(3)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtnbowdef.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtnbowhov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtnbowhov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtnbowowned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtnbowowned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtnbowowned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .buildAvailable();
        patternButton.setXY(UPGRADES_COLUMN_4, UPGRADES_ROW_4);
        upgradesContainer.addSimpleGUIObject(patternButton.getSimpleGUIObject(), 0);
        patternButton.getSimpleGUIObject().addListener(new SimpleGUIObjectScaleListener(patternButton.getSimpleGUIObject(), 1.1f, 1.1f, 1));
        upgradeButtons.add(patternButton);
        // On a successful charge, marks the BOW product pattern as possessed, which reinitOthers
        // later reads back through possessPattern.
        patternButton.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(patternButton)) {
                    PlayerManager.INSTANCE.getPlayer().setPatternPossessed(ProductCreator.PRODUCT.BOW, true);
                    return true;
                }
                return false;
            }
        });

        // Sell-all magic card, 130_000 gold and 14 crystals, placed at column 5, row 4.
        sellAllCardButton = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.magicCard.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.magicCard.description"))
                .setGoldPrice(130_000)
                .setCrystalPrice(14)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtncarddef.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtncardhov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtncardhov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtncardowned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtncardowned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtncardowned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .buildAvailable();
        sellAllCardButton.setXY(UPGRADES_COLUMN_5, UPGRADES_ROW_4);
        upgradesContainer.addSimpleGUIObject(sellAllCardButton.getSimpleGUIObject(), 0);
        sellAllCardButton.getSimpleGUIObject().addListener(new SimpleGUIObjectScaleListener(sellAllCardButton.getSimpleGUIObject(), 1.1f, 1.1f, 1));
        upgradeButtons.add(sellAllCardButton);
        // On a successful charge, grants the MAGIC_CARD_SELL_ALL card and then starts fadeOutMap,
        // so this purchase also takes the player from the shop to the map.
        sellAllCardButton.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(sellAllCardButton)) {
                    PlayerManager.INSTANCE.getPlayer().setMagicCardPossessed(MAGIC_CARD_TYPE.MAGIC_CARD_SELL_ALL, true);
                    fadeOutMap.setActive(true);
                    return true;
                }
                return false;
            }
        });

        // Cloak upgrade, 50_000 gold and 5 crystals, placed at column 6, row 4.
        cedricsCloakButton = new UpgradeButton.UpgradeButtonBuilder()
                .setName(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.cedricsCloak.name"))
                .setDescription(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.cedricsCloak.description"))
                .setGoldPrice(50_000)
                .setCrystalPrice(5)
                .setSize(UPGRADE_BUTTON_SIZE, UPGRADE_BUTTON_SIZE)
                .setAvailableDefaultTexture(UPGRADES_PATH + "shopbtncloakdef.png")
                .setAvailableHoveredTexture(UPGRADES_PATH + "shopbtncloakhov.png")
                .setAvailablePressedTexture(UPGRADES_PATH + "shopbtncloakhov.png")
                .setOwnedDefaultTexture(UPGRADES_PATH + "shopbtncloakowned.png")
                .setOwnedHoveredTexture(UPGRADES_PATH + "shopbtncloakowned.png")
                .setOwnedPressedTexture(UPGRADES_PATH + "shopbtncloakowned.png")
                .setLockedPopupShiftVector(Vector3D.fromCoordinates(-100, 0, 5))
                .setAvailablePopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .setOwnedPopupShiftVector(Vector3D.fromCoordinates(-150, 50, 5))
                .buildAvailable();
        cedricsCloakButton.setXY(UPGRADES_COLUMN_6, UPGRADES_ROW_4);

        upgradesContainer.addSimpleGUIObject(cedricsCloakButton.getSimpleGUIObject(), 0);
        cedricsCloakButton.getSimpleGUIObject().addListener(new SimpleGUIObjectScaleListener(cedricsCloakButton.getSimpleGUIObject(), 1.1f, 1.1f, 1));
        upgradeButtons.add(cedricsCloakButton);
        // On a successful charge, sets the cloak flag and starts a story teller right away.
        cedricsCloakButton.setBuyAttemptAction(new IBuyAttemptAction() {

            @Override
            public boolean buyAttempted() {
                if (tryBuy(cedricsCloakButton)) {
                    PlayerManager.INSTANCE.getPlayer().setCedricsCloak(true);
                    // Builds a new CedricsCloak on this state's GUI, initialises and starts it,
                    // and stores it so update forwards frames to it from then on.
                    cedricsCloak = new CedricsCloak(getSimpleGUI());
                    cedricsCloak.initStoryTeller();
                    cedricsCloak.startTeller();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Adds two arrows to each dock. Index 3 counts the arrow already inserted at index 1, so with
     * list-style insertion the order becomes button, arrow, button, arrow, button, with an arrow
     * between each tier.
     */
    private void initArrows() {
        SimpleGUIImage arrow = createShopArrow();
        macDockMarket.insertObject(arrow, 1);
        arrow = createShopArrow();
        macDockMarket.insertObject(arrow, 3);

        arrow = createShopArrow();
        macDockSale.insertObject(arrow, 1);
        arrow = createShopArrow();
        macDockSale.insertObject(arrow, 3);

        arrow = createShopArrow();
        macDockCaravan.insertObject(arrow, 1);
        arrow = createShopArrow();
        macDockCaravan.insertObject(arrow, 3);

        arrow = createShopArrow();
        macDockHouse.insertObject(arrow, 1);
        arrow = createShopArrow();
        macDockHouse.insertObject(arrow, 3);

        arrow = createShopArrow();
        macDockCards.insertObject(arrow, 1);
        arrow = createShopArrow();
        macDockCards.insertObject(arrow, 3);
    }

    /**
     * Each call returns a new image, so no arrow object is shared between docks. A sizeMult of 0.2
     * turns the 106 by 239 base size into 21.2 by 47.8.
     */
    private SimpleGUIImage createShopArrow() {
        float sizeMult = 0.2f;
        SimpleGUIImage arrow = new SimpleGUIImage("shopState_arrow");
        arrow.setSize(sizeMult * 106, sizeMult * 239);
        arrow.setImageStatic("", Game.TEXTURES + "menu/shopAndCards/shoparrow.png");
        return arrow;
    }

    /**
     * Charges the current Player for a button's price. Both gold and crystals are checked before
     * either is removed, so a failed purchase deducts nothing. For example, 10_000 gold and 4
     * crystals against 9_000 gold and 5 crystals fails on crystals, while with 5 crystals both are
     * removed, leaving 1_000 gold and 0 crystals.
     */
    private boolean tryBuy(UpgradeButton button) {
        Player player = PlayerManager.INSTANCE.getPlayer();
        boolean hasEnoughMoney = (player.getMoney() >= button.getGoldPrice())
                && (player.getCrystals() >= button.getCrystalPrice());
        if (hasEnoughMoney) {
            player.removeMoney(button.getGoldPrice());
            player.removeCrystals(button.getCrystalPrice());
            return true;
        } else {
            // The deny sound is the only feedback on failure; the calling buy action then returns
            // false and changes no Player setting.
            SoundSystemManager.INSTANCE.playSound("deny.ogg");
            return false;
        }
    }

    /**
     * Re-derives every button's state from the Player's saved values. Because the buttons are
     * built once, this is what makes them match the Player on each entry, including a Player
     * loaded while the shop was inactive.
     */
    private void reinitUpgrades() {
        Player player = PlayerManager.INSTANCE.getPlayer();
        reinitMarket(player);
        reinitSale(player);
        reinitCaravan(player);
        reinitHouse(player);
        reinitCards(player);
        reinitOthers(player);
    }

    /**
     * Tier 1 is always made owned, and the switch sets tiers 2 and 3; for example, NORMAL gives
     * owned, owned, available. An unlisted enum constant hits the default and throws KS2Exception,
     * while a null value fails at the switch with a NullPointerException before reaching it.
     */
    private void reinitMarket(Player player) {
        MARKET_UPGRADE marketUpgrade = player.getMarketUpgrade();
        market1Button.makeOwned();
        switch (marketUpgrade) {
            case SMALL:
                market2Button.makeAvailable();
                market3Button.makeLocked();
                break;
            case NORMAL:
                market2Button.makeOwned();
                market3Button.makeAvailable();
                break;
            case BIG:
                market2Button.makeOwned();
                market3Button.makeOwned();
                break;
            default:
                throw new KS2Exception("unknown MARKET_UPGRADE: " + marketUpgrade);
        }
    }

    /**
     * SALE_50 is the base level, matching the free first tier; SALE_60 and SALE_70 mark the two
     * paid tiers as owned in turn.
     */
    private void reinitSale(Player player) {
        SALE saleUpgrade = player.getSale();
        sale1Button.makeOwned();
        switch (saleUpgrade) {
            case SALE_50:
                sale2Button.makeAvailable();
                sale3Button.makeLocked();
                break;
            case SALE_60:
                sale2Button.makeOwned();
                sale3Button.makeAvailable();
                break;
            case SALE_70:
                sale2Button.makeOwned();
                sale3Button.makeOwned();
                break;
            default:
                throw new KS2Exception("unknown SALE: " + saleUpgrade);
        }
    }

    /**
     * Same mapping as reinitMarket, with SMALL as the base level of the caravan line.
     */
    private void reinitCaravan(Player player) {
        CARAVAN_UPGRADE caravanUpgrade = player.getCaravanUpgrade();
        caravan1Button.makeOwned();
        switch (caravanUpgrade) {
            case SMALL:
                caravan2Button.makeAvailable();
                caravan3Button.makeLocked();
                break;
            case NORMAL:
                caravan2Button.makeOwned();
                caravan3Button.makeAvailable();
                break;
            case BIG:
                caravan2Button.makeOwned();
                caravan3Button.makeOwned();
                break;
            default:
                throw new KS2Exception("unknown CARVAN_UPGRADE: " + caravanUpgrade);
        }
    }

    /**
     * NONE is the base level; VILLA owns tier 2 and opens tier 3, and MANSION owns all three
     * tiers.
     */
    private void reinitHouse(Player player) {
        HOUSE_UPGRADE houseUpgrade = player.getHouseUpgrade();
        house1Button.makeOwned();
        switch (houseUpgrade) {
            case NONE:
                house2Button.makeAvailable();
                house3Button.makeLocked();
                break;
            case VILLA:
                house2Button.makeOwned();
                house3Button.makeAvailable();
                break;
            case MANSION:
                house2Button.makeOwned();
                house3Button.makeOwned();
                break;
            default:
                throw new KS2Exception("unknown HOUSE_UPGRADE: " + houseUpgrade);
        }
    }

    /**
     * No tier is owned by default here, so every case sets all three buttons. For example,
     * APPRENTICE gives owned, available, locked.
     */
    private void reinitCards(Player player) {
        WIZARD wizard = player.getWizard();
        switch (wizard) {
            case NOVICE:
                card1Button.makeAvailable();
                card2Button.makeLocked();
                card3Button.makeLocked();
                break;
            case APPRENTICE:
                card1Button.makeOwned();
                card2Button.makeAvailable();
                card3Button.makeLocked();
                break;
            case MASTER:
                card1Button.makeOwned();
                card2Button.makeOwned();
                card3Button.makeAvailable();
                break;
            case GRANDMASTER:
                card1Button.makeOwned();
                card2Button.makeOwned();
                card3Button.makeOwned();
                break;
            default:
                throw new KS2Exception("unknown WIZARD: " + wizard);
        }
    }

    /**
     * Each standalone button is owned when its Player check is true and available otherwise; none
     * of them is ever locked.
     */
    private void reinitOthers(Player player) {
        if (player.hasMonkeyClub()) {
            monkeyClubButton.makeOwned();
        } else {
            monkeyClubButton.makeAvailable();
        }
        if (player.hasDog()) {
            dogButton.makeOwned();
        } else {
            dogButton.makeAvailable();
        }
        if (player.hasIncome()) {
            incomeButton.makeOwned();
        } else {
            incomeButton.makeAvailable();
        }
        if (player.possessPattern(ProductCreator.PRODUCT.BOW)) {
            patternButton.makeOwned();
        } else {
            patternButton.makeAvailable();
        }
        if (player.possessMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_SELL_ALL)) {
            sellAllCardButton.makeOwned();
        } else {
            sellAllCardButton.makeAvailable();
        }
        if (player.hasCedricsCloak()) {
            cedricsCloakButton.makeOwned();
        } else {
            cedricsCloakButton.makeAvailable();
        }
    }

    /**
     * Runs on each activation. After the parent's reinit it restarts the fade-in, subscribes to
     * Player changes and sets the money display directly, because the listener only reports later
     * changes. It then syncs all buttons and may start the tutorial.
     */
    @Override
    protected void reinit() {
        super.reinit();
        fadeIn.setActive(true);
        Player player = PlayerManager.INSTANCE.getPlayer();
        // Paired with removeListener in reexit; reinit and reexit must alternate so that exactly
        // one registration is active while the shop shows.
        player.addListener(playerListener);
        moneyDisplay.setGoldCoins(player.getMoney());
        moneyDisplay.setCrystalCoins(player.getCrystals());
        reinitUpgrades();

        // The tutorial starts only when this instance has not shown it yet and the Player's last
        // opened level is LEVEL_1_4. The flag is set after starting, so later visits skip it even
        // at that level.
        if ((tutorialShown == false) && (PlayerManager.INSTANCE.getPlayer().getLastOpenedLevel() == LEVEL.LEVEL_1_4)) {
            // The tutorial receives the money display's node along with the GUI.
            tutorial = new ShopTutorial(getSimpleGUI(), moneyDisplay.getSimpleGUIObject().getNode());
            tutorial.initStoryTeller();
            tutorial.startTeller();
            tutorialShown = true;
        }
    }

    /**
     * Runs on leaving the shop: the listener is removed so the display stops updating, and the
     * Player is saved, which persists the money charged and the upgrades bought during this visit.
     */
    @Override
    protected void reexit() {
        super.reexit();
        Player player = PlayerManager.INSTANCE.getPlayer();
        player.removeListener(playerListener);
        PlayerLoaderSaver.savePlayer(player);
    }

    /**
     * Advances the fade-in by 1, which equals the fade duration set in initState, so a single call
     * covers the whole fade.
     */
    public void skipFadeIn() {
        fadeIn.update(1f);
    }

    /**
     * Forwards the frame time to every animated part. The tutorial and cloak tellers are null
     * until started, hence the checks; the movers and faders exist from construction.
     */
    @Override
    public void update(float tpf) {
        super.update(tpf);
        fadeIn.update(tpf);
        fadeOutMap.update(tpf);
        moneyDisplay.update(tpf);
        updateUpgradeButtons(tpf);
        if (tutorial != null) {
            tutorial.update(tpf);
        }
        if (cedricsCloak != null) {
            cedricsCloak.update(tpf);
        }
        mapButtonMover.update(tpf);
        cardsButtonMover.update(tpf);
    }

    /**
     * Updates buttons in creation order; all 21 are updated every frame, whatever their state.
     */
    private void updateUpgradeButtons(float tpf) {
        for (UpgradeButton button : upgradeButtons) {
            button.update(tpf);
        }
    }
}
