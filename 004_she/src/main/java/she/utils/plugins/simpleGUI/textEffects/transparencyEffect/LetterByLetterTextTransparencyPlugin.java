/*
 * Reveals or hides a SimpleGUIText row after row, running a LetterByLetterLabelTransparencyPlugin
 * on one row at a time. Activation sets the whole text to the starting transparency, resets the
 * row index and starts row 0 at once. When a row's plugin finishes, the shared rowShownListener
 * either ends the whole effect, if the last row was already started, or drops that row plugin and
 * switches on the row timer. When the timer fires it calls showNextRow. updatePlugin ticks the
 * timer first and then the current row plugin, if there is one.
 */
package she.utils.plugins.simpleGUI.textEffects.transparencyEffect;

import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class LetterByLetterTextTransparencyPlugin extends AbstractPlugin
{
    /************************************************************************/
    /****************************** ATTRIBUTES ******************************/
    /************************************************************************/
    // text
    private final SimpleGUIText text;
    // first row (and first letter of that first row) should have this transparency
    private final float startingTransparency;
    // last letter value should have this transparency
    private final float endingTransparency;
    // how long should it take before single letter show up
    private float showDuration = 1f;
    // in what time is the next letter-by-letter plugin triggered
    private float triggerShowDuration = 0.2f;
    // in what time is the next row-by-row plugin triggered
    private float triggerRowShowDuration = triggerShowDuration;
    // timer which tells when to show next row
    private TimerPlugin rowTriggerTimer;
    // plugin which shows row after row
    private LetterByLetterLabelTransparencyPlugin showRowPlugin;
    // ID of a row
    private int rowIndex;
    // is the last row triggered?
    private boolean lastRowTriggered;
    // listened whether row is shown
    private IScriptEventListener rowShownListener;

    /************************************************************************/
    /****************************** PUBLIC METHODS **************************/
    /************************************************************************/
    public static LetterByLetterTextTransparencyPlugin fromSimpleGUIText(SimpleGUIText text, float startingTransparency, float endingTransparency)
    {
        // The given start and end transparencies are used for every row plugin this effect
        // creates.
        return new LetterByLetterTextTransparencyPlugin(text, startingTransparency, endingTransparency);
    }
    
    /************************************************************************/
    public static LetterByLetterTextTransparencyPlugin fullShowSimpleGUIText(SimpleGUIText text)
    {
        // Starts every row at transparency 0 and ends at 1.
        return new LetterByLetterTextTransparencyPlugin(text, 0, 1);
    }
    
    /************************************************************************/
    public static LetterByLetterTextTransparencyPlugin fullHideSimpleGUIText(SimpleGUIText text)
    {
        // Starts every row at transparency 1 and ends at 0.
        return new LetterByLetterTextTransparencyPlugin(text, 1, 0);
    }
    
    /************************************************************************/
    private void initRowTriggerTimer()
    {
        // The cycle time is the gap between one row finishing and the next one starting;
        // setTriggerRowShowDuration updates it later.
        rowTriggerTimer = new TimerPlugin(triggerRowShowDuration);
        // Auto-off is set here, and rowShownListener switches the timer on again for each gap
        // between rows.
        rowTriggerTimer.setAutoOff(true);
        rowTriggerTimer.addListener(new IScriptEventListener()
                                        {

                                            @Override
                                            public void scriptEventFinished(IScriptEvent event)
                                            {
                                                showNextRow();
                                            }
                                        });
        // Inactive at first, because setActivePlugin starts row 0 directly without waiting for the
        // timer.
        rowTriggerTimer.setActive(false);
    }
    
    /************************************************************************/
    private void initRowShownListener()
    {
        rowShownListener = new IScriptEventListener() {
            
            @Override
            public void scriptEventFinished(IScriptEvent event)
            {
                // The flag is set once showNextRow picks the final row index, so the end of that
                // row's plugin ends the whole effect.
                if(lastRowTriggered == true)
                {
                    setActive(false);
                    triggerPluginDone();
                }
                else
                {
                    // Clearing the finished row plugin stops updatePlugin from updating it while
                    // the timer counts the gap.
                    showRowPlugin = null;
                    rowTriggerTimer.setActive(true);
                }
            }
        };
    }
    
    /************************************************************************/
    public float getShowDuration()
    {
        return showDuration;
    }

    /************************************************************************/
    public void setShowDuration(float showDuration)
    {
        // Read only in createNewPlugin, so it affects rows started after this call, not a row
        // already running.
        this.showDuration = showDuration;
    }

    /************************************************************************/
    public float getTriggerShowDuration()
    {
        return triggerShowDuration;
    }

    /************************************************************************/
    public void setTriggerShowDuration(float triggerShowDuration)
    {
        // Also copied only in createNewPlugin. triggerRowShowDuration took its starting value from
        // this field when the object was created and does not follow later changes.
        this.triggerShowDuration = triggerShowDuration;
    }

    /************************************************************************/
    public float getTriggerRowShowDuration()
    {
        return triggerRowShowDuration;
    }

    /************************************************************************/
    public void setTriggerRowShowDuration(float triggerRowShowDuration)
    {
        this.triggerRowShowDuration = triggerRowShowDuration;
        // The value is also pushed to the running timer, so the next gap uses it.
        rowTriggerTimer.setCycleTime(this.triggerRowShowDuration);
    }

    /************************************************************************/
    private void showNextRow()
    {
        ++rowIndex;
        // Example: with 3 rows, indexes 0, 1 and 2 are started in turn, and the flag is set when
        // index 2 starts; with a single row it is set during activation.
        if(rowIndex == (text.getNumberOfRows()-1))
        {
            lastRowTriggered = true;
        }
        
        // A new row plugin is built for each row; the previous one was already dropped by
        // rowShownListener.
        showRowPlugin = createNewPlugin(text.getRowByIndex(rowIndex));
        showRowPlugin.setActive(true);
    }
    
    /************************************************************************/
    /**
     * method returns new initialized row plugin
     * @param row
     * @return new instance of row plugin
     */
    private LetterByLetterLabelTransparencyPlugin createNewPlugin(SimpleGUILabel row)
    {
        // The factory also sets the row label to the starting transparency before its letters are
        // processed.
        LetterByLetterLabelTransparencyPlugin plugin = LetterByLetterLabelTransparencyPlugin.fromSimpleGUILabel(row, startingTransparency, endingTransparency);
        plugin.setShowDuration(showDuration);
        plugin.setTriggerShowDuration(triggerShowDuration);
        // The plugin stays inactive until showNextRow switches it on.
        plugin.setActive(false);
        // Every row plugin reports to the same listener, which decides between ending the effect
        // and waiting for the next row.
        plugin.addListener(rowShownListener);
        return plugin;
    }

    /************************************************************************/
    /** {@inheritDoc}  */
    @Override
    protected void setActivePlugin(boolean active)
    {
        if(active == true)
        {
            // The whole text is reset, so rows that have not started yet show the starting
            // transparency from the first frame.
            text.setTransparency(startingTransparency);
            rowIndex = -1;
            lastRowTriggered = false;
            // The first row starts at once; only the later rows wait for the timer.
            showNextRow();
        }
        else
        {
            // The row timer is stopped so no further row starts after deactivation.
            rowTriggerTimer.setActive(false);
        }
    }

    /************************************************************************/
    /** {@inheritDoc}  */
    @Override
    protected void updatePlugin(float tpf)
    {
        // I need to update trigger first
        rowTriggerTimer.update(tpf);
        // then current row plugin
        if(showRowPlugin != null)
        {
            showRowPlugin.update(tpf);
        }
    }

    /************************************************************************/
    /****************************** CONSTRUCTORS ****************************/
    /************************************************************************/
    private LetterByLetterTextTransparencyPlugin(SimpleGUIText text, float startingTransparency, float endingTransparency)
    {
        this.startingTransparency = startingTransparency;
        this.endingTransparency = endingTransparency;
        this.text = text;
        // The text shows the starting transparency from construction onward, even before the
        // effect is activated.
        this.text.setTransparency(this.startingTransparency);
        initRowTriggerTimer();
        initRowShownListener();
    }
}
