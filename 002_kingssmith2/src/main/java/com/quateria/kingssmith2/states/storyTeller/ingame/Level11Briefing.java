/*
 * Scripts this level's tutorial on top of LevelBriefing. initStory builds the Durin and Anya chat
 * boxes and the particle markers, reporting load progress between steps. initTeller then fills the
 * queue: paused dialogue steps alternate with script lists that wait for an InteractionEvent,
 * which is fired by listeners on the tutorial smithy, the three tutorial store units and the
 * resource manager. Resources are switched off by the first queued command and switched back on
 * before the iron-buying step. initTeller reads the chat and marker fields, so initStory has to
 * run first. Every use of state casts it to Level11State.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.droppingPlace.DroppingPlaceAdapter;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlaceListener;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.resourceManager.IResourceManagerListener;
import com.quateria.kingssmith2.states.levels.chapter1.Level11State;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;

public class Level11Briefing extends LevelBriefing {

    /**
     * One chat box per dialogue step. The durin2, 3, 5, 7 and 9 steps are built with
     * forDurinNoButton, and each is queued next to an interaction event rather than on its own.
     */
    private ChatBox durinChat1;
    private ChatBox durinChat2;
    private ChatBox durinChat3;
    private ChatBox durinChat4;
    private ChatBox durinChat5;
    private ChatBox durinChat6;
    private ChatBox durinChat7;
    private ChatBox durinChat8;
    private ChatBox durinChat9;
    private ChatBox durinChat10;
    private ChatBox anyaChat;

    /**
     * Markers are created once and reused. markerStoreUnits is queued in both the durin2 and the
     * durin5 lists.
     */
    private CircularParticleMarkerPlugin markerStoreUnits;
    private CircularParticleMarkerPlugin markerResources;
    private CircularParticleMarkerPlugin markerSmithy;
    private CircularParticleMarkerPlugin markerSword;
    private CircularParticleMarkerPlugin markerIronLabel;

    /**
     * Holds the product last released by the tutorial smithy. The store-unit listener compares
     * against it by reference, so only that exact object fires swordStored.
     */
    private IProduct repairedSword;

    /**
     * Drops the references to all eleven chat boxes.
     */
    @Override
    protected void clearChatBoxes() {
        durinChat1 = null;
        durinChat2 = null;
        durinChat3 = null;
        durinChat4 = null;
        durinChat5 = null;
        durinChat6 = null;
        durinChat7 = null;
        durinChat8 = null;
        durinChat9 = null;
        durinChat10 = null;
        anyaChat = null;
    }

    /**
     * Resources are normally switched back on by the enableControlPanel command near the end of
     * the queue. A skip can leave them disabled from the init command.
     */
    @Override
    protected void reactOnSkipOnly() {
        super.reactOnSkipOnly();
        // at this point, resources are disabled. this has to be reverted
        ((Level11State)state).enableResources(true);
    }

    /**
     * Progress rises step by step from 0.65 to 0.88. Level11Debriefing continues the same scale
     * from 0.9.
     */
    @Override
    protected void initStory() {
        triggerProgressChanged(0.65f);

        // Each chat box is added to chatBoxContainer with 0f and given this as its listener. Durin
        // boxes sit at RIGHT_POSITION and Anya's box at LEFT_POSITION.
        durinChat1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin1"));
        chatBoxContainer.addSimpleGUIObject(durinChat1.getSimpleGUIObject(), 0f);
        durinChat1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat1.addListener(this);
        triggerProgressChanged(0.67f);

        durinChat2 = ChatBox.forDurinNoButton(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin2"));
        chatBoxContainer.addSimpleGUIObject(durinChat2.getSimpleGUIObject(), 0f);
        durinChat2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat2.addListener(this);
        triggerProgressChanged(0.68f);

        durinChat3 = ChatBox.forDurinNoButton(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin3"));
        chatBoxContainer.addSimpleGUIObject(durinChat3.getSimpleGUIObject(), 0f);
        durinChat3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat3.addListener(this);
        triggerProgressChanged(0.7f);

        durinChat4 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin4"));
        chatBoxContainer.addSimpleGUIObject(durinChat4.getSimpleGUIObject(), 0f);
        durinChat4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat4.addListener(this);
        triggerProgressChanged(0.72f);

        durinChat5 = ChatBox.forDurinNoButton(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin5"));
        chatBoxContainer.addSimpleGUIObject(durinChat5.getSimpleGUIObject(), 0f);
        durinChat5.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat5.addListener(this);
        triggerProgressChanged(0.74f);

        durinChat6 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin6"));
        chatBoxContainer.addSimpleGUIObject(durinChat6.getSimpleGUIObject(), 0f);
        durinChat6.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat6.addListener(this);
        triggerProgressChanged(0.76f);

        durinChat7 = ChatBox.forDurinNoButton(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin7"));
        chatBoxContainer.addSimpleGUIObject(durinChat7.getSimpleGUIObject(), 0f);
        durinChat7.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat7.addListener(this);
        triggerProgressChanged(0.78f);

        durinChat8 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin8"));
        chatBoxContainer.addSimpleGUIObject(durinChat8.getSimpleGUIObject(), 0f);
        durinChat8.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat8.addListener(this);
        triggerProgressChanged(0.80f);

        durinChat9 = ChatBox.forDurinNoButton(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin9"));
        chatBoxContainer.addSimpleGUIObject(durinChat9.getSimpleGUIObject(), 0f);
        durinChat9.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat9.addListener(this);
        triggerProgressChanged(0.81f);

        durinChat10 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin10"));
        chatBoxContainer.addSimpleGUIObject(durinChat10.getSimpleGUIObject(), 0f);
        durinChat10.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat10.addListener(this);
        triggerProgressChanged(0.82f);

        anyaChat = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "anya1"));
        chatBoxContainer.addSimpleGUIObject(anyaChat.getSimpleGUIObject(), 0f);
        anyaChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
        anyaChat.addListener(this);
        triggerProgressChanged(0.83f);

        // The centre store unit marker is attached to that unit's dropping GUI node with radius
        // 100. The same marker serves both store-unit hints, although the durin5 step accepts any
        // of the three units.
        StoreUnit su = ((Level11State)state).getTutorialStoreUnitCenter();
        markerStoreUnits = new CircularParticleMarkerPlugin();
        markerStoreUnits.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerStoreUnits.setRadius(100);
        markerStoreUnits.setParenNode(su.getDroppingSimpleGUIObject().getNode());
        triggerProgressChanged(0.84f);

        // Marks the resource container. It is only queued in the durin9 step, after resources are
        // enabled again.
        ISimpleGUIObject resourceContainer = ((Level11State)state).getRecourceContainer();
        markerResources = new CircularParticleMarkerPlugin();
        markerResources.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerResources.setRadius(100);
        markerResources.setParenNode(resourceContainer.getNode());        
        triggerProgressChanged(0.85f);

        // The smithy marker uses a smaller radius of 60, the sword 50 and the iron label 40,
        // probably to fit each target.
        Smithy smithy = ((Level11State)state).getTutorialSmithy();
        markerSmithy = new CircularParticleMarkerPlugin();
        markerSmithy.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerSmithy.setRadius(60);
        markerSmithy.setParenNode(smithy.getSimpleGUIObject().getNode());
        triggerProgressChanged(0.86f);

        // No parent node is set here because the sword does not exist yet. productReleased
        // attaches this marker to the released product before the durin5 list runs.
        markerSword = new CircularParticleMarkerPlugin();
        markerSword.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerSword.setRadius(50);
        triggerProgressChanged(0.87f);

        ISimpleGUIObject ironLabel = ((Level11State)state).getIronLabel();
        markerIronLabel = new CircularParticleMarkerPlugin();
        markerIronLabel.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerIronLabel.setRadius(40);
        markerIronLabel.setParenNode(ironLabel.getNode());
        triggerProgressChanged(0.88f);
    }

    /**
     * The queue runs in order: disable resources, wait 1 second, then a paused Durin/Anya intro.
     * After that it waits for the sword to enter and leave the smithy, then for the sword to be
     * stored. Next it waits for the smithy to reject a product, pauses 1.5 seconds, re-enables
     * resources and waits for a resource amount of at least two. Each phase is separated by paused
     * chat steps.
     */
    @Override
    protected void initTeller() {
        queue.addScriptEvent("init", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                ((Level11State)state).enableResources(false);
            }
        });

        // A 1 second wait before the first pause.
        queue.addScriptEvent("initTimer", new TimerPlugin(1f));
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("durin1Action", durinChat1);
        queue.addScriptEvent("anya1Action", anyaChat);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());

        // Both events are fired by the single smithy listener below. productAcquired fires
        // swordPutInSmithy and productReleased fires swordReleasedFromSmithy.
        final InteractionEvent swordPutInSmithy = new InteractionEvent();
        final InteractionEvent swordReleasedFromSmithy = new InteractionEvent();
        ((Level11State)state).getTutorialSmithy().addListener(new DroppingPlaceAdapter() {
            @Override
            public void productReleased(IDroppingPlace droppingPlace, IProduct product) {
                swordReleasedFromSmithy.interacted();
                repairedSword = product;
                markerSword.setParenNode(repairedSword.getSimpleGUIObject().getNode());
            }

            public void productAcquired(IDroppingPlace droppingPlace, IProduct product) {
                swordPutInSmithy.interacted();
            }
        });
        // Only the interaction event in each list is added with true. The markers and the chat box
        // are added with false.
        ScriptEventList list = new ScriptEventList();
        list.addScriptEvent(markerStoreUnits, false);
        list.addScriptEvent(markerSmithy, false);
        list.addScriptEvent(durinChat2, false);
        list.addScriptEvent(swordPutInSmithy, true);
        queue.addScriptEvent("durin2Action", list);

        // No markers in this list; the step waits only for the sword to come out of the smithy.
        ScriptEventList list2 = new ScriptEventList();
        list2.addScriptEvent(durinChat3, false);
        list2.addScriptEvent(swordReleasedFromSmithy, true);
        queue.addScriptEvent("durin3Action", list2);


        // The pause and unpause commands around each button chat box all share the key "pause".
        queue.addScriptEvent("pause", getPauseCommand());
        queue.addScriptEvent("durin4Action", durinChat4);
        queue.addScriptEvent("pause", getUnpauseCommand());


        // One listener instance is shared by the left, centre and right store units. Storing in
        // any of them counts, but only if the product is the same object as repairedSword. If
        // nothing has been released yet, repairedSword is null and no non-null product matches.
        final InteractionEvent swordStored = new InteractionEvent();
        final IDroppingPlaceListener storeUnitListener = new DroppingPlaceAdapter() {
            public void productAcquired(IDroppingPlace droppingPlace, IProduct product) {
                if (repairedSword == product) {
                    swordStored.interacted();
                }
            }
        };
        ((Level11State)state).getTutorialStoreUnitLeft().addListener(storeUnitListener);
        ((Level11State)state).getTutorialStoreUnitCenter().addListener(storeUnitListener);
        ((Level11State)state).getTutorialStoreUnitRight().addListener(storeUnitListener);

        // markerSword only shows on the sword if productReleased has already set its parent node,
        // which the durin3 wait ensures.
        ScriptEventList list3 = new ScriptEventList();
        list3.addScriptEvent(markerStoreUnits, false);
        list3.addScriptEvent(markerSword, false);
        list3.addScriptEvent(durinChat5, false);
        list3.addScriptEvent(swordStored, true);
        queue.addScriptEvent("durin5Action", list3);

        queue.addScriptEvent("pause", getPauseCommand());
        queue.addScriptEvent("durin6Action", durinChat6);
        queue.addScriptEvent("pause", getUnpauseCommand());

        // This listener fires on any product the smithy rejects. It does not check which product
        // was rejected.
        final InteractionEvent swordCanNotBeRepaired = new InteractionEvent();
        ((Level11State)state).getTutorialSmithy().addListener(new DroppingPlaceAdapter() {
            @Override
            public void productRejected(IDroppingPlace droppingPlace, IProduct product) {
                swordCanNotBeRepaired.interacted();
            }
        });

        ScriptEventList list4 = new ScriptEventList();
        list4.addScriptEvent(durinChat7, false);
        list4.addScriptEvent(swordCanNotBeRepaired, true);
        queue.addScriptEvent("durin7Action", list4);

        // Delays the pause by 1.5 seconds.
        queue.addScriptEvent("wait for timer before pause to see 'not enough iron' icon", new TimerPlugin(1.5f));
        queue.addScriptEvent("pause", getPauseCommand());
        queue.addScriptEvent("durin8Action", durinChat8);
        queue.addScriptEvent("pause", getUnpauseCommand());

        // Resources are switched on before durin9 so that iron can be bought in the next step.
        queue.addScriptEvent("enableControlPanel", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                ((Level11State)state).enableResources(true);
            }
        });

        // resourceAmountChanged ignores the resource argument. Any resource whose new amount is 2
        // or more fires the event, for example an amount going from 1 to 2. Later changes fire it
        // again.
        final InteractionEvent twoIronsBought = new InteractionEvent();
        ((Level11State)state).getResourceManager().addListener(new IResourceManagerListener() {
            public void resourcePriceChanged(RESOURCE resource, int oldPrice, int newPrice) {}
            public void maximalResourceSet(RESOURCE maximalResource) {}
            
            public void resourceAmountChanged(RESOURCE resource, int oldAmount, int newAmount) {
                if (newAmount >= 2) twoIronsBought.interacted();
            }
        });
        // The chat box and both resource markers are shown while waiting for twoIronsBought.
        ScriptEventList list5 = new ScriptEventList();
        list5.addScriptEvent(durinChat9, false);
        list5.addScriptEvent(markerResources, false);
        list5.addScriptEvent(markerIronLabel, false);
        list5.addScriptEvent(twoIronsBought, true);
        queue.addScriptEvent("durin9Action", list5);

        // The closing Durin message is shown while the game is paused.
        queue.addScriptEvent("pause", getPauseCommand());
        queue.addScriptEvent("durin10Action", durinChat10);
        queue.addScriptEvent("pause", getUnpauseCommand());
    }

}
