package she.utils.plugins.simpleGUI.textEffects.transparencyEffect;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * Fades a label's letters one after another. Every triggerShowDuration a new TransparencyPlugin
 * starts on the next letter and runs for showDuration, so several fades overlap. The effect is
 * done once the last letter's fade has ended.
 */
public class LetterByLetterLabelTransparencyPlugin extends AbstractPlugin
{
    /************************************************************************/
    /****************************** ATTRIBUTES ******************************/
    /************************************************************************/
    // label
    private final SimpleGUILabel label;
    // letters (it is not necessary (noT recommended): when I get property letters I got a pointer.
    // when text is changed somethere else, I might work with non-synhronized list of letters...)
    private final List<Letter> letters;
    // first letter should have this transparency
    private final float startingTransparency;
    // last letter should have this transparency
    private final float endingTransparency;
    // how long should it take before single letter show up
    private float showDuration = 1f;
    // in what time is the next one triggered
    private float triggerShowDuration = 0.2f;
    // store active plugins (make more plugins overlap)
    private final Collection<TransparencyPlugin> activePlugins;
    // store plugins to move from active to not active
    private final Collection<TransparencyPlugin> pluginsToRemove;
    // I need to trigger showing letter by letter
    private TimerPlugin showTimer;
    // for indexing over letters I need an index
    private int letterIndex;
    // I need also should know when last letter is going to be triggered
    private boolean lastLetterTriggered;

    /************************************************************************/
    /****************************** PUBLIC METHODS **************************/
    /************************************************************************/
    public static LetterByLetterLabelTransparencyPlugin fromSimpleGUILabel(SimpleGUILabel label, float startingTransparency, float endingTransparency)
    {
        return new LetterByLetterLabelTransparencyPlugin(label, startingTransparency, endingTransparency);
    }
    
    /************************************************************************/
    public static LetterByLetterLabelTransparencyPlugin fullHideSimpleGUILabel(SimpleGUILabel label)
    {
        return fromSimpleGUILabel(label, 1f, 0f);
    }
    
    /************************************************************************/
    public static LetterByLetterLabelTransparencyPlugin fullShowSimpleGUILabel(SimpleGUILabel label)
    {
        return fromSimpleGUILabel(label, 0f, 1f);
    }
    
    /************************************************************************/
    private void initShowTimer()
    {
        // With autoOff false the timer keeps firing each cycle until showNextLetter runs past the
        // last letter.
        showTimer = new TimerPlugin(triggerShowDuration);
        showTimer.setAutoOff(false);
        showTimer.addListener(new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event)
            {
                showNextLetter();
            }
        });
        showTimer.setActive(false);
    }
    
    /************************************************************************/
    public float getShowDuration()
    {
        return showDuration;
    }

    /************************************************************************/
    public void setShowDuration(float showDuration)
    {
        // Takes effect only for letters started after the call; fades already running keep their
        // duration.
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
        this.triggerShowDuration = triggerShowDuration;
        // setCycleTime needs showTimer, which the constructor creates.
        showTimer.setCycleTime(this.triggerShowDuration);
    }

    /************************************************************************/
    // whenever this is triggered, show some letter
    private void showNextLetter()
    {
        // The index starts at -1, so the first fire shows letter 0. A fire past the end only stops
        // the timer.
        ++letterIndex;
        if(letterIndex >= letters.size())
        {
            showTimer.setActive(false);
            lastLetterTriggered = true;
            return;
        }
        
        // The flag is set when the last fade starts; updatePlugin then waits for activePlugins to
        // empty.
        if(letterIndex == (letters.size()-1))
        {
            lastLetterTriggered = true;
        }
        
        Letter actualLetter = letters.get(letterIndex);
        TransparencyPlugin plugin = createNewPlugin(actualLetter);
        plugin.setActive(true);
        activePlugins.add(plugin);
    }
    
    /************************************************************************/
    /**
     * method returns initialized plugin
     * @param letter
     * @return transparency plugin
     */
    private TransparencyPlugin createNewPlugin(Letter letter)
    {
        // first create the plugin
        TransparencyPlugin plugin = new TransparencyPlugin(letter);
        // then set all the parameters
        plugin.setDuration(showDuration);
        plugin.setStartTransparency(startingTransparency);
        plugin.setEndTransparency(endingTransparency);
        plugin.setRepeatType(REPEAT_TYPE.CLAMP);
        // then set listener which will check whether this plugin has finished
        plugin.addListener(new IScriptEventListener() {

            // when transparency plugin finished, add to list of plugins to remove
            @Override
            public void scriptEventFinished(IScriptEvent event)
            {
                // A finished plugin goes to pluginsToRemove instead of being removed from
                // activePlugins directly. This listener runs inside the loop over activePlugins in
                // updatePlugin.
                pluginsToRemove.add(plugin);
            }
        });
        // set plugin to inactive
        plugin.setActive(false);
        return plugin;
    }
    
    /************************************************************************/
    /** {@inheritDoc}  */
    @Override
    protected void setActivePlugin(boolean active)
    {
        if(active == true)
        {
            // The whole label is set to the starting value so letters not yet reached match it.
            // reset makes the first letter wait a full cycle.
            label.setTransparency(startingTransparency);
            letterIndex = -1;
            showTimer.reset();
            showTimer.setActive(true);
            lastLetterTriggered = false;
        }
        else
        {
            showTimer.setActive(false);
        }
    }
    
    /************************************************************************/
    /** {@inheritDoc}  */
    @Override
    protected void updatePlugin(float tpf)
    {
        // first activate next letter (if necessary)
        showTimer.update(tpf);
        
        // then update all active plugins
        for(TransparencyPlugin plugin : activePlugins)
        {
            plugin.update(tpf);
        }
        
        // update listeners of plugins (to remove all, which finished showing letter)
        activePlugins.removeAll(pluginsToRemove);
        pluginsToRemove.clear();
        
        // if last letter was triggered and it showed up, plugin is finished
        if(lastLetterTriggered == true && activePlugins.size() == 0)
        {
            // Reached only after the last letter was triggered and every fade, the last one
            // included, has been removed.
            setActive(false);
            triggerPluginDone();
        }
    }
    
    /************************************************************************/
    /****************************** CONSTRUCTORS ****************************/
    /************************************************************************/
    private LetterByLetterLabelTransparencyPlugin(SimpleGUILabel label, float startingTransparency, float endingTransparency)
    {
        this.startingTransparency = startingTransparency;
        this.endingTransparency = endingTransparency;
        this.label = label;
        this.label.setTransparency(this.startingTransparency);
        
        letters = this.label.getText().getLetters();
        activePlugins = new HashSet<TransparencyPlugin>();
        pluginsToRemove = new HashSet<TransparencyPlugin>();
        initShowTimer();
    }
}
