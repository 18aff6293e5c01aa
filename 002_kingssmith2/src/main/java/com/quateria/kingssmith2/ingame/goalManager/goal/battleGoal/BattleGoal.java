/*
 * Runs a cave battle as an extra goal. A BattleManager runs the fight, a BattleGoalView draws it,
 * and a BattleEntrance carries the player's input. Each of the five static factories fills a
 * private Builder, attaches the entrance and places the goal's GUI object. Battle events go from
 * the manager to a listener that adds or removes soldier images and marks the goal complete or
 * failed. Entrance events go the other way, sending friendly soldiers and pausing or resuming the
 * opponent, and onUpdate advances the manager every tick.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.goalManager.GoalManager;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.opponent.Opponent;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier.SOLDIER_TYPE;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier.Soldier;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.IBattleEntranceListener;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.Point2D;

public class BattleGoal extends AbstractGoal {

    private final BattleManager battleManager;
    /**
     * Assigned only by setBattleEntrance after build, so it is null while the constructor runs.
     */
    private BattleEntrance entrance;
    private final BattleGoalView view;
    /**
     * Latches the first enemy win so the failure sound and failure trigger happen once; nothing in
     * this class clears it again.
     */
    private boolean goalFailed = false;

    /**
     * The manager and its listener exist before view is assigned further down; the listener reads
     * view only when a soldier event arrives, so no event may fire before that assignment.
     */
    private BattleGoal(BattleGoal.Builder builder) {
        super(null);
        this.goalFailed = false;
        this.battleManager = BattleManager.fromData(builder.friendBase, builder.enemyBase, builder.friendType, builder.enemyType, builder.opponent);
        this.battleManager.addListener(new IBattleManagerListener() {
            public void friendWin() {
                // Checking isComplete first means repeated friend wins complete the goal and fire
                // the trigger only once.
                if (!BattleGoal.this.isComplete()) {
                    BattleGoal.this.makeComplete();
                    BattleGoal.this.triggerGoalBecomeComplete();
                }
            }

            public void enemyWin() {
                if (!BattleGoal.this.goalFailed) {
                    BattleGoal.this.goalFailed = true;
                    SoundSystemManager.INSTANCE.playSound("goblin_vyleze.ogg");
                    BattleGoal.this.triggerGoalFailed();
                }
            }

            // Friendly and enemy soldiers share one view layer; only the manager decides which
            // side a soldier is on.
            public void friendSoldierSent(Soldier soldier) {
                BattleGoal.this.view.addSoldier(soldier.getSimpleGUIObject());
            }

            public void enemySoldierSent(Soldier soldier) {
                BattleGoal.this.view.addSoldier(soldier.getSimpleGUIObject());
            }

            public void friendSoldierRetreated(Soldier soldier) {
                BattleGoal.this.view.removeSoldier(soldier.getSimpleGUIObject());
            }

            public void enemySoldierRetreated(Soldier soldier) {
                BattleGoal.this.view.removeSoldier(soldier.getSimpleGUIObject());
            }
        });
        this.view = new BattleGoalView(builder.backCaveImagePath, builder.frontCaveImagePath, builder.backgroundSizeX, builder.backgroundSizeY, builder.prisoner, builder.prisonerSentences);
        // The prisoner is placed at an offset, prisonerPosition, from the enemy base, so moving
        // the base moves the prisoner with it.
        this.view.setPrisonerAt(builder.enemyBase.addPoint(builder.prisonerPosition));
        this.setGoalView(this.view);
    }

    /**
     * All five factories share the bases, prisoner offset, cave images and layout. They differ
     * only in opponent timing, soldier types, prisoner and dialogue key. The ogre fight waits 30
     * before starting and begins with 4 soldiers.
     */
    public static BattleGoal battleForOgre(BattleEntrance entrance) {
        Opponent opponent = (new Opponent.Builder()).setInitWait(30).setInitSoldiers(4).setMaxStoredSoldiers(6).setStoreSoldierTime(60).setSendSoldierTimeMin(70).setSendSoldierTimeMax(80).build();
        float sizeMutl = 0.35F;
        // 1150 by 240 scaled by 0.35 rounds to about 403 by 84, and this size is passed to both
        // cave images.
        int width = Math.round(1150.0F * sizeMutl);
        int height = Math.round(240.0F * sizeMutl);
        BattleGoal goal = (new Builder()).setOpponent(opponent).setFriendBase(Point2D.fromCoordinates(170.0F, -5.0F)).setEnemyBase(Point2D.fromCoordinates(-130.0F, -5.0F)).setPrisonerPosition(Point2D.fromCoordinates(-30.0F, 5.0F)).setFriendType(SOLDIER_TYPE.VILLAGER_IRON).setEnemyType(SOLDIER_TYPE.GREMLIN).setPrisoner(PRISONER.OGRE).setPrisonerSentences(getPrisonSentences("ogre")).setBackCave(Game.TEXTURES + "goals/battleGoal/caveback.png").setFrontCave(Game.TEXTURES + "goals/battleGoal/cavefront.png").setBackgroundSize(width, height).build();
        goal.setBattleEntrance(entrance);
        // Integer halves of the size, for example 201 and -42, are shifted by the goal manager's
        // offsets to place the goal's GUI object.
        goal.getSimpleGUIObject().setXY(width / 2 - GoalManager.getOffsetX(), -height / 2 - GoalManager.getOffsetY());
        return goal;
    }

    /**
     * The dragon fight starts almost at once (wait 1) with 7 soldiers, and stores up to 15.
     */
    public static BattleGoal battleForDragon(BattleEntrance entrance) {
        Opponent opponent = (new Opponent.Builder()).setInitWait(1).setInitSoldiers(7).setMaxStoredSoldiers(15).setStoreSoldierTime(40).setSendSoldierTimeMin(40).setSendSoldierTimeMax(50).build();
        float sizeMutl = 0.35F;
        int width = Math.round(1150.0F * sizeMutl);
        int height = Math.round(240.0F * sizeMutl);
        BattleGoal goal = (new Builder()).setOpponent(opponent).setFriendBase(Point2D.fromCoordinates(170.0F, -5.0F)).setEnemyBase(Point2D.fromCoordinates(-130.0F, -5.0F)).setPrisonerPosition(Point2D.fromCoordinates(-30.0F, 5.0F)).setFriendType(SOLDIER_TYPE.VILLAGER_GOLD).setEnemyType(SOLDIER_TYPE.GREMLIN).setPrisoner(PRISONER.DRAGON).setPrisonerSentences(getPrisonSentences("dragon")).setBackCave(Game.TEXTURES + "goals/battleGoal/caveback.png").setFrontCave(Game.TEXTURES + "goals/battleGoal/cavefront.png").setBackgroundSize(width, height).build();
        goal.setBattleEntrance(entrance);
        goal.getSimpleGUIObject().setXY(width / 2 - GoalManager.getOffsetX(), -height / 2 - GoalManager.getOffsetY());
        return goal;
    }

    /**
     * Same setup as the ogre fight but with gem villagers, an ent prisoner and a larger enemy
     * start of 7, capped at 10.
     */
    public static BattleGoal battleForEnt(BattleEntrance entrance) {
        Opponent opponent = (new Opponent.Builder()).setInitWait(20).setInitSoldiers(7).setMaxStoredSoldiers(10).setStoreSoldierTime(60).setSendSoldierTimeMin(60).setSendSoldierTimeMax(70).build();
        float sizeMutl = 0.35F;
        int width = Math.round(1150.0F * sizeMutl);
        int height = Math.round(240.0F * sizeMutl);
        BattleGoal goal = (new Builder()).setOpponent(opponent).setFriendBase(Point2D.fromCoordinates(170.0F, -5.0F)).setEnemyBase(Point2D.fromCoordinates(-130.0F, -5.0F)).setPrisonerPosition(Point2D.fromCoordinates(-30.0F, 5.0F)).setFriendType(SOLDIER_TYPE.VILLAGER_GEMS).setEnemyType(SOLDIER_TYPE.GREMLIN).setPrisoner(PRISONER.ENT).setPrisonerSentences(getPrisonSentences("ent")).setBackCave(Game.TEXTURES + "goals/battleGoal/caveback.png").setFrontCave(Game.TEXTURES + "goals/battleGoal/cavefront.png").setBackgroundSize(width, height).build();
        goal.setBattleEntrance(entrance);
        goal.getSimpleGUIObject().setXY(width / 2 - GoalManager.getOffsetX(), -height / 2 - GoalManager.getOffsetY());
        return goal;
    }

    /**
     * The hardest of the gem villager fights: no initial wait, 12 starting soldiers and a faster
     * store time of 35.
     */
    public static BattleGoal battleForBlueBear(BattleEntrance entrance) {
        Opponent opponent = (new Opponent.Builder()).setInitWait(0).setInitSoldiers(12).setMaxStoredSoldiers(15).setStoreSoldierTime(35).setSendSoldierTimeMin(40).setSendSoldierTimeMax(50).build();
        float sizeMutl = 0.35F;
        int width = Math.round(1150.0F * sizeMutl);
        int height = Math.round(240.0F * sizeMutl);
        BattleGoal goal = (new Builder()).setOpponent(opponent).setFriendBase(Point2D.fromCoordinates(170.0F, -5.0F)).setEnemyBase(Point2D.fromCoordinates(-130.0F, -5.0F)).setPrisonerPosition(Point2D.fromCoordinates(-30.0F, 5.0F)).setFriendType(SOLDIER_TYPE.VILLAGER_GEMS).setEnemyType(SOLDIER_TYPE.GREMLIN).setPrisoner(PRISONER.BLUE_BEAR).setPrisonerSentences(getPrisonSentences("blueBear")).setBackCave(Game.TEXTURES + "goals/battleGoal/caveback.png").setFrontCave(Game.TEXTURES + "goals/battleGoal/cavefront.png").setBackgroundSize(width, height).build();
        goal.setBattleEntrance(entrance);
        goal.getSimpleGUIObject().setXY(width / 2 - GoalManager.getOffsetX(), -height / 2 - GoalManager.getOffsetY());
        return goal;
    }

    /**
     * The only factory that changes both soldier types, pitting castle soldiers against the
     * master's soldiers with 20 at start and up to 25 stored.
     */
    public static BattleGoal battleForCastle(BattleEntrance entrance) {
        Opponent opponent = (new Opponent.Builder()).setInitWait(30).setInitSoldiers(20).setMaxStoredSoldiers(25).setStoreSoldierTime(60).setSendSoldierTimeMin(60).setSendSoldierTimeMax(70).build();
        float sizeMutl = 0.35F;
        int width = Math.round(1150.0F * sizeMutl);
        int height = Math.round(240.0F * sizeMutl);
        BattleGoal goal = (new Builder()).setOpponent(opponent).setFriendBase(Point2D.fromCoordinates(170.0F, -5.0F)).setEnemyBase(Point2D.fromCoordinates(-130.0F, -5.0F)).setPrisonerPosition(Point2D.fromCoordinates(-30.0F, 5.0F)).setFriendType(SOLDIER_TYPE.CATLE_SOLDIER).setEnemyType(SOLDIER_TYPE.MASTERS_SOLDIER).setPrisoner(PRISONER.KING).setPrisonerSentences(getPrisonSentences("king")).setBackCave(Game.TEXTURES + "goals/battleGoal/caveback.png").setFrontCave(Game.TEXTURES + "goals/battleGoal/cavefront.png").setBackgroundSize(width, height).build();
        goal.setBattleEntrance(entrance);
        goal.getSimpleGUIObject().setXY(width / 2 - GoalManager.getOffsetX(), -height / 2 - GoalManager.getOffsetY());
        return goal;
    }

    /**
     * Looks up the in-game text for the key and splits it on the literal "<ENTER>" marker. Text
     * without a marker gives a one-element array, and String.split drops trailing empty pieces.
     * The view picks one of these pieces at random on each prisoner click.
     */
    private static String[] getPrisonSentences(String prisonerKey) {
        String sentences = ResourceText.INSTANCE.getResourceTextFactory().getIngameText(prisonerKey);
        return sentences.split("<ENTER>");
    }

    /**
     * Each factory calls this once, right after build. A dropped item sends one friendly soldier,
     * and closing or opening the entrance pauses or resumes the opponent.
     */
    private void setBattleEntrance(BattleEntrance entrance) {
        this.entrance = entrance;
        this.entrance.addBattleEntranceListener(new IBattleEntranceListener() {
            public void itemDropped() {
                BattleGoal.this.battleManager.sendFriendSoldier();
            }

            public void entranceClosed() {
                BattleGoal.this.battleManager.pausedOpponent();
            }

            public void entranceOpened() {
                BattleGoal.this.battleManager.unpausedOpponent();
            }
        });
        // The listener only hears later changes, so the opponent's pause state is set here to
        // match the entrance's current state.
        if (this.entrance.isOpened()) {
            this.battleManager.unpausedOpponent();
        } else {
            this.battleManager.pausedOpponent();
        }

    }

    public boolean isReengageble() {
        return false;
    }

    /**
     * Only the battle manager is advanced here; tpf is passed through unchanged.
     */
    protected void onUpdate(float tpf) {
        this.battleManager.update(tpf);
    }

    public boolean isExtra() {
        return true;
    }

    public Opponent getOpponent() {
        return this.battleManager.getOpponent();
    }

    /**
     * Each call returns a new inner object tied to this goal. It lets other code send friendly
     * soldiers without an item being dropped at the entrance.
     */
    public BattleGoal.BattleGoalManipulator getManipulator() {
        return new BattleGoal.BattleGoalManipulator();
    }

    /**
     * Setters do no checks. The constructor calls enemyBase.addPoint(prisonerPosition), so build
     * needs at least enemyBase set, and the prisoner's image path, size and sentences come from
     * here unchanged.
     */
    private static class Builder {
        private Point2D friendBase;
        private Point2D enemyBase;
        private SOLDIER_TYPE friendType;
        private SOLDIER_TYPE enemyType;
        private String backCaveImagePath;
        private String frontCaveImagePath;
        private int backgroundSizeX;
        private int backgroundSizeY;
        private Opponent opponent;
        private PRISONER prisoner;
        private Point2D prisonerPosition;
        private String[] prisonerSentences;

        public BattleGoal.Builder setPrisonerPosition(Point2D point) {
            this.prisonerPosition = point;
            return this;
        }

        public BattleGoal.Builder setFriendBase(Point2D point) {
            this.friendBase = point;
            return this;
        }

        public BattleGoal.Builder setEnemyBase(Point2D point) {
            this.enemyBase = point;
            return this;
        }

        public BattleGoal.Builder setFriendType(SOLDIER_TYPE type) {
            this.friendType = type;
            return this;
        }

        public BattleGoal.Builder setEnemyType(SOLDIER_TYPE type) {
            this.enemyType = type;
            return this;
        }

        public BattleGoal.Builder setPrisoner(PRISONER prisoner) {
            this.prisoner = prisoner;
            return this;
        }

        public BattleGoal.Builder setBackCave(String path) {
            this.backCaveImagePath = path;
            return this;
        }

        public BattleGoal.Builder setFrontCave(String path) {
            this.frontCaveImagePath = path;
            return this;
        }

        public BattleGoal.Builder setBackgroundSize(int x, int y) {
            this.backgroundSizeX = x;
            this.backgroundSizeY = y;
            return this;
        }

        public BattleGoal.Builder setOpponent(Opponent opponent) {
            this.opponent = opponent;
            return this;
        }

        /**
         * Varargs, so an array such as the result of getPrisonSentences can be passed directly.
         */
        public BattleGoal.Builder setPrisonerSentences(String... sentences) {
            this.prisonerSentences = sentences;
            return this;
        }

        public BattleGoal build() {
            return new BattleGoal(this);
        }
    }

    /**
     * Inner, not static, so every manipulator acts on the battle manager of the goal that created
     * it.
     */
    public class BattleGoalManipulator {
        public void sendFriendSoldier() {
            BattleGoal.this.battleManager.sendFriendSoldier();
        }
    }
}
