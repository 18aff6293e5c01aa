package she.jME.simpleGUI.guiObjects.simpleGUICheckbox;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.SIMPLE_GUI_OBJECT_STATE;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectDimensionalForwarding;

/**
 * Clickable checkbox with support for check and uncheck states, that are
 * represented by SimpleGUIImage's textures. The checkbox can hold four
 * different state textures: default-checked, hovered-checked,
 * default-unchecked and hovered-unchecked. Every texture can be added
 * separately by setChecked/UncheckedTexture/Hovered/Default. The swaping
 * between these four states is done automatically - after setting one particular
 * state texture for SimpleGUICheckbox, for example hovered-checked, you
 * shall now just check the checkbox - the hovered checked texture will be
 * applied.
 * The state is held by checked boolean variable, which is by default set to
 * false and can be controled by both code and mouse events.
 * Default checking/unchecking events are left-click and right-click for now.
 */
public class SimpleGUICheckbox extends SimpleGUIObjectDimensionalForwarding {

    /**
     * Keys under which setImageStatic registers each texture. The DEF keys also serve as the
     * fallback whenever the matching hovered texture was never set.
     */
    private static final String TEXTURE_UNCHECKED_DEF = "uncheckedDef";
    private static final String TEXTURE_UNCHECKED_HOV = "uncheckedHov";
    private static final String TEXTURE_CHECKED_DEF = "checkedDef";
    private static final String TEXTURE_CHECKED_HOV = "checkedHov";

    /**
     * The image that represent the checkbox, hence is the checkbox.
     */
    private final SimpleGUIImage underLayingImage;
    /**
     * Whether the checkbox shall automatically change to the checked hovered
     * texture if the mouse hovers over it.
     */
    private boolean checkedHovTextureSet = false;
    /**
     * Whether the checkbox shall automatically change to the unchecked hovered
     * texture if the mouse hovers over it.
     */
    private boolean uncheckedHovTextureSet = false;
    /**
     * Holds the actual state of the checkbox. True is for checked,
     * false otherwise.
     */
    private boolean checked;
    /**
     * Listeners of the checked state.
     */
    private final List<ISimpleGUICheckboxListener> checkboxListeners;

    /**
     * Constructor.
     * @param name the internal name of the checkbox.
     */
    public SimpleGUICheckbox(String name) {
        // The cast on the next statement relies on sObject being the image passed here.
        super(new SimpleGUIImage(name));
        // shortcut to the wrapped image
        this.underLayingImage = (SimpleGUIImage)this.sObject;
        // init checkbox listeners
        this.checkboxListeners = new CopyOnWriteArrayList<ISimpleGUICheckboxListener>();
        // init mouse listener
        initCheckingListener();
        //init default checked state
        this.checked = false;
    }

    /**
     * Add a listener to this SimpleGUICheckbox. The listener listens for
     * stateChanged events. These events are triggered only when the
     * setChecked method of this SimpleGUICheckbox is called directly or
     * through an indirect method (check, uncheck, swapCheck).
     * @param listener The ISimpleGUICheckboxListener to add.
     */
    public void addCheckboxListener(ISimpleGUICheckboxListener listener) {
        this.checkboxListeners.add(listener);
    }

    /**
     * Remove a listener from this SimpleGUICheckbox. The listener wont listen
     * for stateChanged events anymore.
     * @param listener The ISimpleGUICheckboxListener to remove.
     */
    public void removeCheckboxListener(ISimpleGUICheckboxListener listener) {
        this.checkboxListeners.remove(listener);
    }

    /**
     * Remove all SimpleGUICheckbox listeners from this SimpleGUICheckbox. Every
     * listener will stop listening for stateChanged events.
     */
    public void clearCheckboxListeners() {
        this.checkboxListeners.clear();
    }

    /**
     * Trigger a stateChanged event to all ISimpleGUICheckboxListener listeners.
     * @param checked The new state of the SimpleGUICheckbox. True if the
     * SimpleGUICheckbox is checked, false otherwise.
     */
    private void triggerStateChanged(boolean checked) {
        // The copy-on-write list is iterated as a snapshot, so a listener may add or remove
        // listeners inside stateChanged without disturbing this loop. Such changes take effect
        // from the next event.
        for (ISimpleGUICheckboxListener listener : this.checkboxListeners) {
            listener.stateChanged(checked);
        }
    }

    /**
     * Initializes the listener of checked state. The listener listens for
     * mouse events.
     */
    private void initCheckingListener() {
        // Left and right clicks both toggle through swapCheck, so each click also notifies the
        // checkbox listeners.
        this.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                SimpleGUICheckbox.this.swapCheck();
            }
            @Override
            public void rightClicked(int x, int y) {
                SimpleGUICheckbox.this.swapCheck();
            }
        });
    }

    /**
     * Static setter of the texture for unchecked state of the checkbox.
     * @param filepath The filepath of the desired texture.
     * @see SimpleGUIImage#setImageStatic
     */
    public void setUncheckedTextureDefault(String filepath) {
        this.underLayingImage.setImageStatic(
                TEXTURE_UNCHECKED_DEF, filepath);
    }

    /**
     * Static setter of the texture for unchecked state of the checkbox, which
     * is hovered.
     * @param filepath The filepath of the desired texture.
     * @see SimpleGUIImage#setImageStatic
     */
    public void setUncheckedTextureHovered(String filepath) {
        this.underLayingImage.setImageStatic(
                TEXTURE_UNCHECKED_HOV, filepath);
        // Without this flag a hovered checkbox keeps showing the unchecked default texture. There
        // is no method here that clears the flag.
        this.uncheckedHovTextureSet = true;
    }

    /**
     * Static setter of the texture for checked state of the checkbox.
     * @param filepath The filepath of the desired texture.
     * @see SimpleGUIImage#setImageStatic
     */
    public void setCheckedTextureDefault(String filepath) {
        this.underLayingImage.setImageStatic(
                TEXTURE_CHECKED_DEF, filepath);
    }

    /**
     * Static setter of the texture for checked state of the checkbox, which
     * is hovered.
     * @param filepath The filepath of the desired texture.
     * @see SimpleGUIImage#setImageStatic
     */
    public void setCheckedTextureHovered(String filepath) {
        this.underLayingImage.setImageStatic(
                TEXTURE_CHECKED_HOV, filepath);
        // Without this flag a hovered checkbox keeps showing the checked default texture. There is
        // no method here that clears the flag.
        this.checkedHovTextureSet = true;
    }

    /**
     * Sets the checkbox state to checked or unchecked according to the
     * passed parameter. If parameter matches the current state of the checkbox,
     * this method doesn't fire any event, nor does anything else.
     * @param checked True for checkbox to be checked, false for unchecked.
     */
    public void setChecked(boolean checked) {
        // A redundant call changes no texture and fires no event.
        if (this.checked == checked) {
            return;
        }
        
        this.checked = checked;
        // set texture
        if (this.checked) {
            // The current state is used so that a checkbox toggled while hovered shows the hovered
            // variant. Unlike setState, this applies a texture whether or not the checkbox is
            // enabled.
            applyCheckedTexture(getState());
        } else {
            applyUncheckedTexture(getState());
        }
        // trigger event
        triggerStateChanged(this.checked);
    }

    /**
     * Sets checked state of the checkbox to true and applies statically set
     * checked texture, according to the current state of the checkbox
     * (hovered/non-hovered).
     */
    public void check() {
        setChecked(true);
    }

    /**
     * Sets checked state of the checkbox to false and applies statically set
     * unchecked texture, according to the current state of the checkbox
     * (hovered/non-hovered).
     */
    public void uncheck() {
        setChecked(false);
    }

    /**
     * Switches the state of the checkbox. So if the checkbox is in the
     * checked state, this method call turns it off and applies unchecked
     * texture, and vice versa. The swaping is done using setChecked and it
     * behaves exactly as when calling that method.
     */
    public void swapCheck() {
        // The toggle goes through setChecked, so textures and listener events behave exactly as
        // for a direct call.
        setChecked(!isChecked());
    }

    /**
     * Returns the current state of the checkbox. True is for checked,
     * false otherwise.
     * @return True if the checkbox is checked, false otherwise.
     */
    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Sets and applies state of the SimpleGUIObject and applyes checked/
     * unchecked textures according to the actual state of the SimpleGUICheckbox.
     * @param state The state of the SimpleGUIObject.
     */
    @Override
    public void setState(SIMPLE_GUI_OBJECT_STATE state) {
        // The parent state is set first, so getState matches the state applied below. When the
        // checkbox is disabled, no checked or unchecked texture is applied here.
        super.setState(state);
        // if this component is enabled
        if (isEnabled()) {
            if (isChecked()) {
                applyCheckedTexture(state);
            } else {
                applyUncheckedTexture(state);
            }
        }
    }

    /**
     * Applies the checked textures (default/hovered).
     * @param state The state of the checkbox according its texture is being applied.
     */
    private void applyCheckedTexture(SIMPLE_GUI_OBJECT_STATE state) {
        // Only HOVERED selects the hovered texture, and only if one was set. Every other state
        // uses the default texture.
        if (state == SIMPLE_GUI_OBJECT_STATE.HOVERED) {
            if (this.checkedHovTextureSet) {
                this.underLayingImage.applyTexture(TEXTURE_CHECKED_HOV);
            } else { //checked hover texture not set
                this.underLayingImage.applyTexture(TEXTURE_CHECKED_DEF);
            }
        } else { //non-hovered case
            this.underLayingImage.applyTexture(TEXTURE_CHECKED_DEF);
        }
    }

    /**
     * Applies the unchecked textures (default/hovered).
     * @param state The state of the checkbox according its texture is being applied.
     */
    private void applyUncheckedTexture(SIMPLE_GUI_OBJECT_STATE state) {
        // Same selection as applyCheckedTexture, using the unchecked keys and flag.
        if (state == SIMPLE_GUI_OBJECT_STATE.HOVERED) {
            if (this.uncheckedHovTextureSet) {
                this.underLayingImage.applyTexture(TEXTURE_UNCHECKED_HOV);
            } else { //unchecked hover texture not set
                this.underLayingImage.applyTexture(TEXTURE_UNCHECKED_DEF);
            }
        } else { //non-hovered case
            this.underLayingImage.applyTexture(TEXTURE_UNCHECKED_DEF);
        }
    }
}
