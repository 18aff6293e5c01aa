package she.utils.plugins.simpleGUI.alphabetMorphEffect;

import java.util.List;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.simpleGUI.alphabetMorphEffect.morphEffect.IMorphEffect;
import she.utils.plugins.simpleGUI.alphabetMorphEffect.morphEffect.RotationalScrambleMorphEffect;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;

/**
 * A plugin to morph the alphabet of a simple GUI label.
 * You can set different effects for the morph and
 * configure the duration of the effect and of the trigger timer.
 */
public class AlphabetMorphLabelEffect extends AbstractPlugin {
    private final SimpleGUILabel label;
    private final List<Letter> letters;
    private final ILetterFactory normalAlphabet, cryptedAlphabet;
    private IMorphEffect morphEffect;
    private float morphTriggerDuration, morphDuration;

    // which type of de- and encryption to execute
    public static enum ALPHABET_MORPH_DIRECTION { ENCRYPT, DECRYPT }
    private ALPHABET_MORPH_DIRECTION direction = ALPHABET_MORPH_DIRECTION.ENCRYPT;

    private final ScriptEventList morphEffectList;
    private TimerPlugin triggerTimer;
    private int letterIndex;
    private boolean lastLetterTriggered;
    private ILetterFactory actualTargetAlphabet;

    /**
     * Private so that instances come only from Builder.build(), which sets the durations,
     * direction and effect right after construction.
     */
    private AlphabetMorphLabelEffect(final SimpleGUILabel label, final ILetterFactory normalAlphabet, final ILetterFactory cryptedAlphabet) {
        this.label = label;
        // The letter list is fetched once, here; every morph run walks this same list.
        this.letters = this.label.getText().getLetters();
        this.normalAlphabet = normalAlphabet;
        this.cryptedAlphabet = cryptedAlphabet;

        this.morphEffectList = new ScriptEventList();
        this.morphEffectList.setActive(true);
        this.initTriggerTimer();
    }

    private void initTriggerTimer() {
        // morphTriggerDuration is still 0 at this point. build() sets the real cycle time
        // afterwards through setMorphTriggerDuration.
        this.triggerTimer = new TimerPlugin(this.morphTriggerDuration);
        // The timer keeps cycling, and every finished cycle starts the next letter. It stays
        // inactive until the plugin is activated.
        this.triggerTimer.setAutoOff(false);
        this.triggerTimer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(final IScriptEvent event) {
                AlphabetMorphLabelEffect.this.morphNextLetter();
            }
        });
        this.triggerTimer.setActive(false);
    }

    private void setMorphTriggerDuration(final float triggerDuration) {
        this.morphTriggerDuration = triggerDuration;
        // This uses triggerTimer, so it may only be called after initTriggerTimer has run in the
        // constructor.
        this.triggerTimer.setCycleTime(this.morphTriggerDuration);
    }

    private void setMorphDuration(final float duration) {
        this.morphDuration = duration;
    }

    private void setMorphEffect(final IMorphEffect morphEffect) {
        this.morphEffect = morphEffect;
    }

    private void applyAlphabetInstantly(final ILetterFactory lf) {
        for (final Letter letter : this.letters) {
            lf.applyTextureOnLetter(letter);
        }
    }

    /**
     * The direction is read only when the plugin is activated, so a change while a morph runs
     * takes effect on the next activation.
     */
    public void setAlphabetMorphDirection(final ALPHABET_MORPH_DIRECTION direction) {
        this.direction = direction;
    }

    /**
     * Specify alphabet morph direction to encrypt and activate the plugin.
     */
    public void encrypt() {
        this.setAlphabetMorphDirection(ALPHABET_MORPH_DIRECTION.ENCRYPT);
        this.setActive(true);
    }

    /**
     * Specify alphabet morph direction to decrypt and activate the plugin.
     */
    public void decrypt() {
        this.setAlphabetMorphDirection(ALPHABET_MORPH_DIRECTION.DECRYPT);
        this.setActive(true);
    }


    private ILetterFactory getInitialAlphabet(final ALPHABET_MORPH_DIRECTION direction) {
        return direction == ALPHABET_MORPH_DIRECTION.ENCRYPT ? this.normalAlphabet : this.cryptedAlphabet;
    }

    private ILetterFactory getTargetAlphabet(final ALPHABET_MORPH_DIRECTION direction) {
        return direction == ALPHABET_MORPH_DIRECTION.ENCRYPT ? this.cryptedAlphabet : this.normalAlphabet;
    }

    /**
     * Starts the effect for the next letter. It is called once at activation and then on every
     * trigger cycle. With 10 letters and a 0.2 s trigger, letter k starts at k * 0.2 s, and the
     * last one starts at 1.8 s.
     */
    private void morphNextLetter() {
        this.letterIndex++;
        // With an empty letter list, this stops the timer on the first call. lastLetterTriggered
        // is set here too, so updatePlugin can still finish the plugin.
        if (this.letterIndex >= this.letters.size()) {
            this.triggerTimer.setActive(false); // deactivate timer for good
            this.lastLetterTriggered = true;
            // do not trigger plugin done here, because the last letter is
            // still being encrypted!
            return;
        }
        // With a single letter, this is already true for index 0 on the activation call.
        if (this.letterIndex == this.letters.size()-1) {
            // remember to end the plugin at the end of this morph
            this.lastLetterTriggered = true;
        }

        final Letter actualLetter = this.letters.get(this.letterIndex);
        final IScriptEvent effect = this.morphEffect.getMorphEffect(actualLetter, this.morphDuration, this.actualTargetAlphabet);
        effect.setActive(true);
        // The effect is activated before it joins the list. The list is what updatePlugin advances
        // and checks for emptiness.
        this.morphEffectList.addScriptEvent(effect, false);
    }

    @Override
    protected void setActivePlugin(final boolean active) {
        if (active) {
            // Every letter is reset to the initial alphabet first. Letters not reached yet then
            // show it, even when an earlier run left them in the target alphabet.
            this.applyAlphabetInstantly(this.getInitialAlphabet(this.direction));
            this.actualTargetAlphabet = this.getTargetAlphabet(this.direction);
            // regulate first letter morph
            this.letterIndex = -1;
            this.lastLetterTriggered = false;
            // Resetting makes the second letter start a full cycle after the first one.
            this.triggerTimer.reset();
            this.triggerTimer.setActive(true);
            this.morphNextLetter();
        } else {
            this.triggerTimer.setActive(false);
        }
    }

    @Override
    protected void updatePlugin(final float tpf) {
        // The timer runs first, so an effect started in this frame is also advanced by the list
        // update below.
        this.triggerTimer.update(tpf);
        this.morphEffectList.update(tpf);
        // Both conditions are needed. The flag alone would end the plugin while earlier letters
        // still morph. With defaults and 10 letters, the end comes at about 1.8 + 1.0 = 2.8 s.
        if (this.lastLetterTriggered && this.morphEffectList.isEmpty()) {
            // if the last letter is morphed out and the last effect is done
            // plugin is done
            this.setActive(false);
            this.triggerPluginDone();
        }
    }

    /**
     * Builder to easily configure and build the alphabet morph plugin.
     */
    public static class Builder {
        private final SimpleGUILabel label;
        private final ILetterFactory normalAlphabet, cryptedAlphabet;
        /**
         * With these defaults, a new letter starts every 0.2 s and each morph lasts 1.0 s, so
         * about five letters morph at the same time.
         */
        private float morphTriggerDuration = 0.2f, morphDuration = 1.0f;
        private IMorphEffect morphEffect = RotationalScrambleMorphEffect.fromScrambleCount(5);
        private ALPHABET_MORPH_DIRECTION direction = ALPHABET_MORPH_DIRECTION.ENCRYPT;

        private Builder(final SimpleGUILabel label, final ILetterFactory normalAlphabet, final ILetterFactory cryptedAlphabet) {
            this.label = label;
            this.normalAlphabet = normalAlphabet;
            this.cryptedAlphabet = cryptedAlphabet;
        }

        /**
         * Create a new builder from a given alphabet and a label instance. The builder
         * will start encrypting from the labels initial alphabet to the given crypted
         * alphabet.
         * @param label The label which should get an animated alphabet morph.
         * @param cryptedAlphabet The target alphabet to which the labels
         *                        label factory should morph.
         * @return The new builder instance.
         */
        public static Builder fromLabelAndCryptedAlphabet(final SimpleGUILabel label,
                final ILetterFactory cryptedAlphabet) {
            // The label's current letter factory becomes the normal alphabet.
            return fromBothAlphabets(label, label.getLetterFactory(), cryptedAlphabet);
        }

        /**
         * Create a new builder from two given alphabets and a label instance.
         * The builder will start encrypting from 'normalAlphabet' to 'cryptedAlphabet'.
         * @param label The label whose alphabet should morph.
         * @param normalAlphabet The initial alphabet to start encrypting from.
         * @param cryptedAlphabet The target alphabet to morph to.
         * @return The new builder instance.
         */
        public static Builder fromBothAlphabets(final SimpleGUILabel label,
                final ILetterFactory normalAlphabet, final ILetterFactory cryptedAlphabet) {
            return new Builder(label, normalAlphabet, cryptedAlphabet);
        }

        /**
         * Set the duration of one alphabet morph operation, that is how
         * long one letter takes to morph.
         * @param duration The duration in seconds.
         * @return This builder instance.
         */
        public Builder setMorphDuration(final float duration) {
            this.morphDuration = duration;
            return this;
        }

        /**
         * Set the duration after which the next alphabet morph should
         * be triggered.
         * @param triggerDuration The duration in seconds.
         * @return This builder instance.
         */
        public Builder setMorphTriggerDuration(final float triggerDuration) {
            this.morphTriggerDuration = triggerDuration;
            return this;
        }

        /**
         * Set the morph effect, e.g. specifies how a operation should
         * be done.
         * @param morphEffect The morph effect. Must not be 'null'.
         * @return This builder instance.
         */
        public Builder setMorphEffect(final IMorphEffect morphEffect) {
            // Rejected here because morphNextLetter calls the effect without a null check.
            if (morphEffect == null)
                throw new SHEException("Morph effect can not be null");
            this.morphEffect = morphEffect;
            return this;
        }

        /**
         * Set the alphabet morph direction.
         * @param direction The new direction.
         * @return This builder instance.
         */
        public Builder setAlphabetMorphDirection(final ALPHABET_MORPH_DIRECTION direction) {
            this.direction = direction;
            return this;
        }

        /**
         * Build the plugin instance with the values of this builder instance.
         * @return The new plugin instance.
         */
        public AlphabetMorphLabelEffect build() {
            final AlphabetMorphLabelEffect effect = new AlphabetMorphLabelEffect(this.label,
                    this.normalAlphabet, this.cryptedAlphabet);
            effect.setMorphDuration(this.morphDuration);
            // This must run after the constructor, since it sets the cycle time on the trigger
            // timer created there.
            effect.setMorphTriggerDuration(this.morphTriggerDuration);
            effect.setAlphabetMorphDirection(this.direction);
            effect.setMorphEffect(this.morphEffect);
            return effect;
        }
    }
}
