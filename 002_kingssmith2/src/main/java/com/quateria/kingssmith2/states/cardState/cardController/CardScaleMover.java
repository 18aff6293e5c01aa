/*
 * Animates one card at a time between its resting place and an enlarged view near the screen
 * centre. highlightCard remembers the card's current position, then moves it to (0, 20) while a
 * scale plugin grows it sixfold. returnCard runs the reverse move back to the remembered point
 * with a second plugin that shrinks it. When the move ends, every listener receives the current
 * card. Nothing advances unless update is called each frame, and returnCard relies on state left
 * by highlightCard.
 */
package com.quateria.kingssmith2.states.cardState.cardController;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.magicCards.IMagicCard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

class CardScaleMover {
    /**
     * Move and scaling share this duration, so they end together.
     */
    private final static float EFFECT_DURATION = 0.2f;
    private final static float SCALE_SIZE = 6f;
    private final static Point2D CENTER_POSITION = Point2D.fromCoordinates(0f, 20f);

    private final Mover2D mover;
    private final ScaleTransformationPlugin scalerUp;
    private final ScaleTransformationPlugin scalerDown;
    /**
     * A copy-on-write list lets listeners be added or removed during notification without
     * disturbing the loop.
     */
    private final List<ICardScaleMoverListener> listeners = new CopyOnWriteArrayList<ICardScaleMoverListener>();

    /**
     * Card of the latest highlight; returnCard and the shrink callback both act on it.
     */
    private IMagicCard actualCard;
    private Point2D cardStartingPosition;


    public CardScaleMover() {
        this.mover = new Mover2D();
        this.mover.setAutoOff(true);
        // Only the mover's end is reported to listeners, so they are called once per highlight or
        // return rather than once per plugin.
        this.mover.addListener(new IScriptEventListener() {
            public void scriptEventFinished(IScriptEvent event) {
                CardScaleMover.this.triggerCardScaleMoverFinished();
            }
        });

        this.mover.setActive(false);

        this.scalerUp = new ScaleTransformationPlugin();
        this.scalerUp.setAutoOff(true);
        this.scalerUp.setRepeatType(REPEAT_TYPE.CLAMP);
        this.scalerUp.addScale(0f, Vector3D.unitXYZ());
        this.scalerUp.addScale(EFFECT_DURATION, Vector3D.unit(SCALE_SIZE));
        this.scalerUp.setActive(false);

        this.scalerDown = new ScaleTransformationPlugin();
        this.scalerDown.setAutoOff(true);
        this.scalerDown.setRepeatType(REPEAT_TYPE.CLAMP);
        this.scalerDown.addScale(0f, Vector3D.unitXYZ());
        // Keyframes run from unit scale to 1/6, the inverse of the growth factor of 6.
        this.scalerDown.addScale(EFFECT_DURATION, Vector3D.unit(1/SCALE_SIZE));
        this.scalerDown.addListener(new IScriptEventListener() {
            public void scriptEventFinished(IScriptEvent event) {
                // After the shrink, the local scale is set to exactly one, so the card ends at its
                // normal size.
                CardScaleMover.this.actualCard.getSimpleGUIObject().setLocalScale(Vector3D.unitXYZ());
            }
        });
        this.scalerDown.setActive(false);
    }

    public void addListener(ICardScaleMoverListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ICardScaleMoverListener listener) {
        this.listeners.remove(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    private void triggerCardScaleMoverFinished() {
        for(ICardScaleMoverListener listener : this.listeners){
            listener.cardScaleMoverFinished(this.actualCard);
        }
    }

    public void highlightCard(IMagicCard card) {
        SoundSystemManager.INSTANCE.playSound("max.ogg");
        this.actualCard = card;
        this.mover.setMovable2D(this.actualCard);
        this.scalerUp.setScalable(this.actualCard.getSimpleGUIObject());
        // Captured before the move starts; returnCard later travels back to this point.
        this.cardStartingPosition = Point2D.fromMovable2D(this.actualCard);
        this.mover.moveFromToInTime(this.cardStartingPosition, CENTER_POSITION, EFFECT_DURATION);
        this.mover.setActive(true);
        this.scalerUp.reset();
        // Scale up to SCALE_SIZE at EFFECT_DURATION
        this.scalerUp.setActive(true);
    }

    /**
     * Starts from CENTER_POSITION, not from wherever the card currently is. Throws KS2Exception if
     * no card was ever highlighted.
     */
    public void returnCard() {
        if(this.actualCard == null){
            throw new KS2Exception("No Magic Card was set!");
        }

        SoundSystemManager.INSTANCE.playSound("min.ogg");
        this.mover.setMovable2D(this.actualCard);
        this.scalerDown.setScalable(this.actualCard.getSimpleGUIObject());
        this.mover.moveFromToInTime(CENTER_POSITION, this.cardStartingPosition, EFFECT_DURATION);
        this.mover.setActive(true);
        this.scalerDown.reset();
        // Scale down to 1/SCALE_SIZE at EFFECT_DURATION
        this.scalerDown.setActive(true);
    }

    /**
     * All three are advanced every frame; inactive ones are simply idle.
     */
    public void update(float tpf) {
        this.mover.update(tpf);
        this.scalerUp.update(tpf);
        this.scalerDown.update(tpf);
    }
}
