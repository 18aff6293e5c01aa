/*
 * Shows a clickable animated tree on the map that answers a left click with a random line from the
 * map text under the key "ent", shown in a speech bubble. A static factory builds the view, nests
 * the bubble inside it, places it and adds it to the caller's container at the animal layer.
 * Clicks only do something between activate and deactivate, and the owner must keep calling update
 * so the bubble can advance.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapEnt;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;

public class MapEnt {

    private final MapEntView view = new MapEntView();
    private final BubbleChat bubble;
    /**
     * Field initializers run before the constructor body, so the lines are already loaded when the
     * click listener is installed; String.split drops trailing empty pieces.
     */
    private final String[] sentences = getSentences("ent");
    private boolean active;

    private MapEnt(Point2D position) {
        this.bubble = BubbleChat.blank(Point2D.fromCoordinates(0, 20), true, 15);
        // Nesting the bubble in the view container means the setXY below moves the tree and its
        // bubble together.
        view.getContainer().addSimpleGUIObject(bubble.getSimpleGUIObject(), MapEffectManager.Z_LABEL);
        this.getSimpleGUIObject().setXY(position.getX(), position.getY());
        this.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                // The active flag starts false, so clicks are ignored until activate is called.
                if (active) {
                    // nextInt(length) yields an index from 0 to length - 1, so with three lines
                    // the picks are 0, 1 or 2.
                    int rHit = RandomManager.random.nextInt(sentences.length);
                    bubble.setText(sentences[rHit]);
                    bubble.show();
                }
            }
        });
    }

    public static MapEnt newInstance(SimpleGUIContainer container, Point2D position) {
        MapEnt ent = new MapEnt(position);
        container.addSimpleGUIObject(ent.getSimpleGUIObject(), MapEffectManager.Z_ANIMALS);
        return ent;
    }

    private static String[] getSentences(String key) {
        String sentences = ResourceText.INSTANCE.getResourceTextFactory().getMapText(key);
        return sentences.split("<ENTER>");
    }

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
     * Only the bubble receives the frame time here; the tree animation is not driven from this
     * method.
     */
    public void update(float tpf) {
        bubble.update(tpf);
    }

}
