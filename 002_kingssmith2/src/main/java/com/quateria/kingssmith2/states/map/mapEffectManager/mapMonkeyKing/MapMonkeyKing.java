/*
 * Shows a clickable animated monkey king on the map that answers a left click with a random line
 * from the map text under the key "monkeyKing", shown in a speech bubble. A static factory builds
 * the view, nests the bubble inside it at layer 1, places it and adds it to the caller's container
 * at the animal layer. Clicks only respond while active, and update must be called every frame for
 * the bubble.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapMonkeyKing;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;

public class MapMonkeyKing {

    private final MapMonkeyKingView view = new MapMonkeyKingView();
    private final BubbleChat bubbleChat;
    /**
     * The lines are loaded during field initialization, before the constructor body adds its click
     * listener; the "<ENTER>" marker separates one line from the next.
     */
    private final String[] sentences = getSentences("monkeyKing");
    private boolean active;

    private MapMonkeyKing(Point2D position) {
        this.bubbleChat = BubbleChat.blank(Point2D.fromCoordinates(0, 20), true, 15);
        // The bubble goes in the view container at the fixed layer 1, so it moves together with
        // the monkey image.
        view.getContainer().addSimpleGUIObject(bubbleChat.getSimpleGUIObject(), 1);
        this.getSimpleGUIObject().setXY(position.getX(), position.getY());
        this.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                // active defaults to false, so a click before activate shows nothing.
                if (active) {
                    // The index ranges from 0 to length - 1; for example, with four lines nextInt
                    // returns 0 through 3.
                    int rHit = RandomManager.random.nextInt(sentences.length);
                    bubbleChat.setText(sentences[rHit]);
                    bubbleChat.show();
                }
            }
        });
    }

    public static MapMonkeyKing newInstance(SimpleGUIContainer container, Point2D position) {
        MapMonkeyKing mk = new MapMonkeyKing(position);
        container.addSimpleGUIObject(mk.getSimpleGUIObject(), MapEffectManager.Z_ANIMALS);
        return mk;
    }

    private static String[] getSentences(String key) {
        String sentences = ResourceText.INSTANCE.getResourceTextFactory().getMapText(key);
        return sentences.split("<ENTER>");
    }

    /**
     * This only flips the flag, so the bubble and animation keep running either way; it gates
     * clicks alone.
     */
    public void activate() {
        if (!active) {
            active = true;
        }
    }

    public void deactivate() {
        if (active) {
            active = false;
        }
    }

    private ISimpleGUIObject getSimpleGUIObject() {
        return view.getContainer();
    }

    /**
     * Only the bubble receives tpf here, so a shown bubble needs this call every frame to
     * progress.
     */
    public void update(float tpf) {
        bubbleChat.update(tpf);
    }
}
