package com.quateria.kingssmith2.utils.bubbleChat;

import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.utils.Point2D;
import she.utils.plugins.simpleGUI.SimpleGUIObjectBubblingPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * A speech bubble: text at an anchor point that starts hidden, pops up on show() and hides itself
 * again SHOW_DURATION seconds later. Its timers only advance in update.
 */
public class BubbleChat {
    
    private static final float SHOW_DURATION = 3f;
    private static final int DEFAULT_FONT_SIZE = 20;
    private static final int OPTIMAL_ROW_LENGTH = 20;
    private static final int MAXIMAL_ROW_LENGTH = 26;
    
    private final boolean above;
    private final SimpleGUIContainer container;
    private final SimpleGUIContainer bubble;
    private final SimpleGUIText text;
    private final SimpleGUIObjectBubblingPlugin bubbling;
    private final TimerPlugin hideTimer;
    
    private BubbleChat(Point2D anchor, boolean above, int fontSize) {
        this.above = above;
        
        container = new SimpleGUIContainer("BubbleChat_container");
        bubble = new SimpleGUIContainer("BubbleChat_bubble");
        text = new SimpleGUIText("BubbleChat_text");
        Fonts.INSTANCE.applyNormalFontAtCenter(text, fontSize);
        bubble.addSimpleGUIObject(text, 0f);
        container.addSimpleGUIObject(bubble, 0f);
        bubble.setXY(anchor.getX(), anchor.getY());
        // Hidden only once it sits in the container, so show() attaches it there again. The
        // container itself stays visible in whatever parent the caller adds it to.
        bubble.setVisible(false);
        
        bubbling = SimpleGUIObjectBubblingPlugin.fromObject(bubble);
        
        hideTimer = new TimerPlugin(SHOW_DURATION);
        hideTimer.setAutoOff(true);
        hideTimer.setActive(false);
        hideTimer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                bubble.setVisible(false);
            }
        });
    }
    
    /**
     * An empty, hidden bubble. With above true the text's last row sits on the anchor and the
     * text grows upwards; otherwise the text is centred on the anchor.
     */
    public static BubbleChat blank(Point2D anchor, boolean above) {
        return new BubbleChat(anchor, above, DEFAULT_FONT_SIZE);
    }
    
    public static BubbleChat blank(Point2D anchor, boolean above, int fontSize) {
        return new BubbleChat(anchor, above, fontSize);
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }
    
    public void setText(String sentence) {
        text.setTextToWrap(OPTIMAL_ROW_LENGTH, MAXIMAL_ROW_LENGTH, sentence);
        // Rows go downwards from the text's origin, so lifting it by the rows below the first
        // puts the last row on the anchor (above) or the middle row on it (centred).
        float rowsBelowFirst = (text.getNumberOfRows() - 1) * text.getDefaultRowSpacing();
        text.setY(above ? rowsBelowFirst : rowsBelowFirst / 2f);
    }
    
    /**
     * Showing again while shown restarts the pop and the time until the bubble hides.
     */
    public void show() {
        bubble.setVisible(true);
        bubbling.setActive(false);
        bubbling.setActive(true);
        hideTimer.setActive(true);
        hideTimer.reset();
    }
    
    public void update(float tpf) {
        bubbling.update(tpf);
        hideTimer.update(tpf);
    }
}
