package she.jME.simpleGUI.guiObjects.simpleGUICheckbox;

/**
 * The listener listens for SimpleGUICheckbox stateChanged event.
 * It can be added to the SimpleGUI by the SimpleGUICheckbox method
 * addCheckboxListener(ISimpleGUICheckboxListener).
 */
public interface ISimpleGUICheckboxListener {
    /**
     * The state of the SimpleGUICheckbox has changed.
     * @param checked The new checked state. True if the SimpleGUICheckbox is checked, false otherwise.
     */
    void stateChanged(boolean checked);
}
