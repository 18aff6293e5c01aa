/*
 * Runs one dialogue step: it shows a person's portrait and text through a ChatBoxView and reports
 * the outcome to IChatBoxListener instances. Activating it reveals the text, registers a keyboard
 * handler and starts two timers. After 20 seconds of updates the box proceeds by itself. After 3
 * seconds a mouse handler is added so that any click proceeds, but only for boxes with an OK
 * button. Proceeding deactivates the box, calls each listener's proceed and then signals that the
 * script event has finished. Skipping only notifies listeners and leaves the box active, and
 * onUpdate must be called every frame to drive the view and both timers.
 */
package com.quateria.kingssmith2.utils.chatBox;

import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import fenbeVo.FenbeVo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.inputHandler.AbstractInputHandler;
import she.jME.inputHandler.IInputHandler;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptEvent;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class ChatBox extends AbstractScriptEvent {
    /**
     * Seconds of updates after activation before the box proceeds on its own through okClicked,
     * even when no OK button is shown.
     */
    private static final float PROCEED_TIME = 20.0f;
    /**
     * Seconds after activation before the any-click handler is registered, so that clicks in that
     * window do not proceed.
     */
    private static final float ANY_CLICK_TIME = 3.0f;
    
    private final PERSON_PORTRAIT person;
    private final String text;
    private final ChatBoxView view;
    private final IInputHandler keyboardController;
    private final List<IChatBoxListener> listeners;
    private final TimerPlugin proceedTimer;
    private final TimerPlugin anyClickTimer;
    private final IInputHandler anyClickHandler;
    /**
     * Also decides whether mouse clicks proceed; the keyboard handler and the proceed timer ignore
     * it.
     */
    private final boolean okButton;
    
    private ChatBox(PERSON_PORTRAIT person, String text, boolean okButton, boolean skipButton) {
        this.person = person;
        this.text = text;
        this.okButton = okButton;
        // The view calls getChatBoxPerson while it builds itself, so person must be assigned
        // before this line.
        this.view = new ChatBoxView(this, this.okButton, skipButton);
        view.setText(this.text);
        // Escape skips, while Return and Space both proceed. The handler is only registered with
        // key input while the box is active.
        keyboardController = new AbstractInputHandler("ChatBox_keyBoardController") {
            @Override
            protected void keyPressed(char character, int keyCode) {
                if(keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_ESCAPE()) {
                    skipClicked();
                }
                if(keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_RETURN()) {
                    okClicked();
                }
                if(keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_SPACE()) {
                    okClicked();
                }
            }
        };
        // A copy-on-write list lets a listener add or remove listeners from inside proceed or skip
        // without breaking the loop in progress. Adding the same listener twice makes it fire
        // twice.
        listeners = new CopyOnWriteArrayList<>();
        
        // The timer is created inactive and is started by onActive; when it finishes it ends the
        // box the same way the OK button does.
        proceedTimer = new TimerPlugin(PROCEED_TIME);
        proceedTimer.setAutoOff(true);
        proceedTimer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                okClicked();
            }
        });
        proceedTimer.setActive(false);
        
        // When this timer finishes it registers anyClickHandler with mouse input, and deactivation
        // removes it again. The field is read only when the timer fires, and by then the
        // constructor has assigned it.
        anyClickTimer = new TimerPlugin(ANY_CLICK_TIME);
        anyClickTimer.setAutoOff(true);
        anyClickTimer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                FenbeVo.INSTANCE.getMouseInput().addListener(ChatBox.this.anyClickHandler);
            }
        });
        anyClickTimer.setActive(false);
        
        // Both mouse buttons proceed, but only when an OK button was requested; a box without one
        // reacts only to the keyboard and the proceed timer.
        anyClickHandler = new AbstractInputHandler("AnyClickHandler") {
            @Override
            protected void onLeftClick(int x, int y) {
                if(okButton) {
                    okClicked();
                }
            }
            
            @Override
            protected void onRightClick(int x, int y) {
                if(okButton) {
                    okClicked();
                }
            }
        };
    }
    
    /**
     * Shows both OK and skip buttons.
     */
    public static ChatBox forPerson(PERSON_PORTRAIT person, String text) {
        return new ChatBox(person, text, true, true);
    }
    
    /**
     * Shows the skip button only.
     */
    public static ChatBox forPersonNoOkButton(PERSON_PORTRAIT person, String text) {
        return new ChatBox(person, text, false, true);
    }
    
    /**
     * Shows no buttons; the box can still end through Return, Space, Escape or the proceed timer.
     */
    public static ChatBox forPersonNoButton(PERSON_PORTRAIT person, String text) {
        return new ChatBox(person, text, false, false);
    }
    
    /**
     * The named factories below fix the portrait and delegate to the three general factories; not
     * every person offers all three variants.
     */
    public static ChatBox forAnya(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.ANYA, text);
    }
    
    public static ChatBox forAnyaNoOkButton(String text) {
        return ChatBox.forPersonNoOkButton(PERSON_PORTRAIT.ANYA, text);
    }
    
    public static ChatBox forAnyaNoButton(String text) {
        return ChatBox.forPersonNoButton(PERSON_PORTRAIT.ANYA, text);
    }
    
    public static ChatBox forCedric(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.CEDRIC, text);
    }
    
    public static ChatBox forCedricNoOkButton(String text) {
        return ChatBox.forPersonNoOkButton(PERSON_PORTRAIT.CEDRIC, text);
    }
    
    public static ChatBox forCedricNoButton(String text) {
        return ChatBox.forPersonNoButton(PERSON_PORTRAIT.CEDRIC, text);
    }
    
    public static ChatBox forDurin(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.DURIN, text);
    }
    
    public static ChatBox forDurinNoOkButton(String text) {
        return ChatBox.forPersonNoOkButton(PERSON_PORTRAIT.DURIN, text);
    }
    
    public static ChatBox forDurinNoButton(String text) {
        return ChatBox.forPersonNoButton(PERSON_PORTRAIT.DURIN, text);
    }
    
    public static ChatBox forOgre(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.OGRE, text);
    }
    
    public static ChatBox forOgreNoButton(String text) {
        return ChatBox.forPersonNoButton(PERSON_PORTRAIT.OGRE, text);
    }
    
    public static ChatBox forDragon(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.DRAGON, text);
    }
    
    public static ChatBox forZohan(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.ZOHAN, text);
    }
    
    public static ChatBox forZohanNoOkButton(String text) {
        return ChatBox.forPersonNoOkButton(PERSON_PORTRAIT.ZOHAN, text);
    }
    
    public static ChatBox forZohanNoButton(String text) {
        return ChatBox.forPersonNoButton(PERSON_PORTRAIT.ZOHAN, text);
    }
    
    public static ChatBox forSeaCrow(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.SEACROW, text);
    }
    
    public static ChatBox forMaster(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.MASTER, text);
    }
    
    public static ChatBox forWitch(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.WITCH, text);
    }
    
    public static ChatBox forEnt(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.ENT, text);
    }
    
    public static ChatBox forKing(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.KING, text);
    }
    
    public static ChatBox forBlueBear(String text) {
        return ChatBox.forPerson(PERSON_PORTRAIT.BLUE_BEAR, text);
    }
    
    public void addListener(IChatBoxListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(IChatBoxListener listener) {
        listeners.remove(listener);
    }
    
    public void clearListeners() {
        listeners.clear();
    }
    
    /**
     * Called only from okClicked, after the box has already been deactivated.
     */
    private void triggerProceed() {
        for(IChatBoxListener listener: listeners) {
            listener.proceed();
        }
    }
    
    private void triggerSkip() {
        for(IChatBoxListener listener: listeners) {
            listener.skip();
        }
    }
    
    PERSON_PORTRAIT getChatBoxPerson() {
        return person;
    }
    
    /**
     * Deactivation comes first, so the input handlers are removed, the timers are switched off and
     * the GUI is hidden before any listener runs. Listeners are then told to proceed, and the
     * finished event fires last.
     */
    void okClicked() {
        setActive(false);
        triggerProceed();
        triggerScriptEventFinished();
    }
    
    /**
     * Unlike okClicked, this neither deactivates the box nor fires the finished event; ending the
     * dialogue is left to the listeners.
     */
    void skipClicked() {
        triggerSkip();
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return view.getSimpleGUIObject();
    }
    
    /**
     * The text fade, the skip-button fade and both timers advance only through this method.
     */
    @Override
    protected void onUpdate(float tpf) {
        view.update(tpf);
        proceedTimer.update(tpf);
        anyClickTimer.update(tpf);
    }
    
    @Override
    protected void onActive(boolean active) {
        super.onActive(active);
        if(active) {
            view.showText();
            // Registration happens on each activation, and the else branch removes the handler
            // again, so a deactivated box does not react to keys.
            FenbeVo.INSTANCE.getKeyInput().addListener(keyboardController);
        } else {
            FenbeVo.INSTANCE.getKeyInput().removeListener(keyboardController);
            // The mouse handler is removed even if its timer never fired.
            FenbeVo.INSTANCE.getMouseInput().removeListener(anyClickHandler);
        }
        proceedTimer.setActive(active);
        anyClickTimer.setActive(active);
        // The same flag drives both timers and the container's visibility.
        getSimpleGUIObject().setVisible(active);
    }
    
}
