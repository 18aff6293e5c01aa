package she.utils.plugins.simpleGUI.textEffects.shootEffect;

import java.util.ArrayList;
import java.util.List;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.pool.IGenerator;
import she.utils.pool.IPool;
import she.utils.pool.UnlimitedPool;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

/**
 * Plays a text in two stages. First every letter is pushed shootOffset away on one side. Then,
 * once per timer cycle, a pooled Mover2D is launched for the next letter in text.getLetters()
 * order and carries it back by the same offset.
 */
public class TextEffectShoot extends AbstractPlugin
{
    /************************************************************************/
    /************************** ENUMS *****************************************/
    /************************************************************************/
    public enum SHOOT_DIRECTION
    {
        /**
         * In every direction the relocation step and the mover step are opposite, so a letter ends
         * where it started. Example, SHOOT_FROM_RIGHT with x = 100 and offset = 1000: relocated to
         * 1100, then moved to 1100 - 1000 = 100.
         */
        SHOOT_FROM_LEFT
        {
            @Override
            public float getRelocationX(float x, float offset)
            {
                return x - offset;
            }
            
            @Override
            public float getRelocationY(float y, float offset)
            {
                return y;
            }
            
            @Override
            public float getMoverX(float x, float offset)
            {
                return x + offset;
            }
            
            @Override
            public float getMoverY(float y, float offset)
            {
                return y;
            }
        },
        
        SHOOT_FROM_RIGHT
        {
            @Override
            public float getRelocationX(float x, float offset)
            {
                return x + offset;
            }
            
            @Override
            public float getRelocationY(float y, float offset)
            {
                return y;
            }
            
            @Override
            public float getMoverX(float x, float offset)
            {
                return x - offset;
            }
            
            @Override
            public float getMoverY(float y, float offset)
            {
                return y;
            }
        },
        
        SHOOT_FROM_TOP
        {
            @Override
            public float getRelocationX(float x, float offset)
            {
               return x;
            }
            
            @Override
            public float getRelocationY(float y, float offset)
            {
                return y + offset;
            }
            
            @Override
            public float getMoverX(float x, float offset)
            {
                return x;
            }
            
            @Override
            public float getMoverY(float y, float offset)
            {
                return y - offset;
            }
        },
        
        SHOOT_FROM_BOTTOM
        {
            @Override
            public float getRelocationX(float x, float offset)
            {
                return x;
            }
            
            @Override
            public float getRelocationY(float y, float offset)
            {
                return y - offset;
            }
            
            @Override
            public float getMoverX(float x, float offset)
            {
                return x;
            }
            
            @Override
            public float getMoverY(float y, float offset)
            {
                return y + offset;
            }
        };
        
        /********************* ABSTRACT METHODS *********************************/
        /**
         * method returns relocation X coordinate based on text's original position and offset
         * @param x
         * @param offset
         * @return value which represents new X coordinate
         */
        public abstract float getRelocationX(float x, float offset);
        
        /**
         * method returns relocation Y coordinate based on text's original position and offset
         * @param y
         * @param offset
         * @return value which represents new Y coordinate
         */
        public abstract float getRelocationY(float y, float offset);
        
        /**
         * method returns moving X coordinate of Mover2D
         * @param x
         * @param offset
         * @return new X coordinate for Mover2D
         */
        public abstract float getMoverX(float x, float offset);
        
        /**
         * method returns moving Y coordinate of Mover2D
         * @param y
         * @param offset
         * @return new Y coordinate for Mover2D
         */
        public abstract float getMoverY(float y, float offset);
    }
    
    /************************************************************************/
    /*************************** ATTRIBUTES *********************************/
    /************************************************************************/
    // direction from which letters fly
    private SHOOT_DIRECTION direction = SHOOT_DIRECTION.SHOOT_FROM_RIGHT;
    // offset for shooting
    private final float DEFAULT_OFFSET = 1000f;
    /**
     * The constructor overwrites this from the builder, as it does direction, speed and trigger
     * time. These field defaults only hold until then.
     */
    private float shootOffset = DEFAULT_OFFSET;
    // text and letters
    private Text text;
    // pool of movers2d
    private final IPool<Mover2D> moversPool;
    // list of movers which are active
    private final List<Mover2D> activeMovers;
    // movers which are finished and should be stored in the pool
    private final List<Mover2D> finishedMovers;
    // speed for shooting (itp)
    private float shootSpeed = 0.5f;
    // in how much time should letters appear
    private float shootTriggerTime = 0.05f;
    // they should appear one by one
    private TimerPlugin shootTrigger;
    // ID actual letter which should be animated
    private int actualLetterIndex = -1;
    // boolean if last mover has finished its job
    private boolean lastMoverFinished;
    // listener for counting last plugin finished
    private IScriptEventListener lastPluginFinishedListener;
    private IScriptEventListener pluginFinishedListener;    
    
    /************************************************************************/
    /**************************** PRIVATE METHODS ***************************/
    /************************************************************************/
    private void initShootTrigger()
    {
        // Both listeners must exist before the timer can fire, because its callback attaches them
        // to every mover it launches.
        initLastPluginFinishedListener();
        initPluginFinishedListener();
        
        shootTrigger = new TimerPlugin(shootTriggerTime);
        // With autoOff false the timer fires once per cycle. It stays off until
        // setActivePlugin(true) and is switched off again after the last letter.
        shootTrigger.setAutoOff(false);
        shootTrigger.setActive(false);
        shootTrigger.addListener(new IScriptEventListener()
        {

            // according to trigger animation start mover2D ad thus move letters by letter
            @Override
            public void scriptEventFinished(IScriptEvent event)
            {
                // The index starts at -1, so the first fire takes letter 0.
                ++actualLetterIndex;
                
                // a text without letters has nothing to shoot, so the run ends at once
                if(text.getLetters().isEmpty())
                {
                    shootTrigger.setActive(false);
                    lastMoverFinished = true;
                    return;
                }
                
                // now I need particular letter
                Letter letter = text.getLetters().get(actualLetterIndex);
                // now take a mover from pool and put letter on that
                Mover2D mover = moversPool.getPoolee();
                // The mover is bound to this letter only until it finishes; pluginFinishedListener
                // unbinds it.
                mover.setMovable2D(new MovableLetter(letter));
                mover.addListener(pluginFinishedListener);
                // The move is set first, so switching the mover on does not put the letter at the
                // start of the mover's previous move.
                setMoversMove(letter, mover, direction);
                // Adding to activeMovers below is possible here because updatePlugin updates the
                // timer before it starts looping over activeMovers.
                mover.setActive(true);
                // store mover in the active plugins storage
                activeMovers.add(mover);
                
                // I need to know whether this mover isn't the last one
                if(actualLetterIndex == (text.getLetters().size() - 1))
                {
                    // Only the mover for the final letter gets lastPluginFinishedListener, so the
                    // end of the whole effect is tied to that mover.
                    shootTrigger.setActive(false);
                    mover.addListener(lastPluginFinishedListener);
                }
            }
        });
    }
    
    /********************************************************************/
    /**
     * method sets particular mover's movement according to given direction and letter position
     * @param letter
     * @param mover
     * @param direction
     */
    private void setMoversMove(Letter letter, Mover2D mover, SHOOT_DIRECTION direction)
    {
        // The letter's current position is already the relocated one. The target computed from it
        // with the same offset is therefore the letter's original spot.
        mover.moveFromToWithSpeed(letter.getPosition().getX(),
                                    letter.getPosition().getY(),
                                    direction.getMoverX(letter.getPosition().getX(), shootOffset),
                                    direction.getMoverY(letter.getPosition().getY(), shootOffset),
                                    shootSpeed);
    }
    
    /********************************************************************/
    private void initPluginFinishedListener()
    {
        pluginFinishedListener = new IScriptEventListener()
        {
            @Override
            public void scriptEventFinished(IScriptEvent event)
            {
                // The cast holds only because this listener is attached to Mover2D instances
                // alone. The mover is not removed from activeMovers here, since this runs inside
                // the update loop over that list; removal waits for updatePlugin.
                Mover2D mover = (Mover2D) event;
                mover.setActive(false);
                // Clearing the movable keeps a pooled mover from holding on to the letter.
                mover.setMovable2D(null);
                finishedMovers.add(mover);
            }
        };
    }
    
    /********************************************************************/
    private void initLastPluginFinishedListener()
    {
        lastPluginFinishedListener = new IScriptEventListener()
        {
            @Override
            public void scriptEventFinished(IScriptEvent event)
            {
                lastMoverFinished = true;
            }
        };
    }
    
    /********************************************************************/
    private void setShootOffset(float offset)
    {
        this.shootOffset = offset;
    }
    
    /********************************************************************/
    private void setShootTriggerTime(float triggerTime)
    {
        this.shootTriggerTime = triggerTime;
        // This needs shootTrigger to exist, which is why the constructor calls initShootTrigger
        // before this setter.
        shootTrigger.setCycleTime(shootTriggerTime);
    }
    
    /********************************************************************/
    private void setShootSpeed(float speed)
    {
        this.shootSpeed = speed;
    }
    
    /********************************************************************/
    private void setText(Text text)
    {
        this.text = text;
    }
    
    /********************************************************************/
    private void setShootDirection(SHOOT_DIRECTION direction)
    {
        this.direction = direction;
    }
    
    /********************************************************************/
    // the plugin has many movers in the pool which start shoot on the screen
    // this is a method which initializes this pool according to given parameters
    private void initShoot(int numberOfTranslationPlugins)
    {
        // first I need to initialize generator
        IGenerator<Mover2D> generator = getShootGenerator(shootSpeed);
        moversPool.setGenerator(generator);
        
        // set initial size of pool
        moversPool.setInitialSize(numberOfTranslationPlugins);
        
        // initialize poolees
        moversPool.initializePoolees();
        
        // now I also need to relocate the text for letter-by-letter animation
        relocateText(direction);
    }
    
    /********************************************************************/
    // method which move letters according to their shooting direction
    private void relocateText(SHOOT_DIRECTION direction)
    {
        // Runs from the constructor, after shootOffset and direction are set, and again before a
        // repeated run once the previous one has finished. Every letter
        // moves at once, so the whole text is off its place before the first mover starts. Z is
        // kept.
        for(Letter letter : text.getLetters())
        {
            Vector3D pos = letter.getPosition();
            letter.setPosition(direction.getRelocationX(pos.getX(), shootOffset),
                                direction.getRelocationY(pos.getY(), shootOffset), pos.getZ());
        }
    }
    
    /********************************************************************/
    /**
     * method returns generator for movers
     * @param shootSpeed
     * @return new instance of mover generator
     */
    private IGenerator<Mover2D> getShootGenerator(float shootSpeed)
    {
        return new IGenerator<Mover2D>() {

            @Override
            public Mover2D createPoolee()
            {
                // New movers are bare. Letter, target, speed and listeners are set each time one
                // is taken from the pool.
                Mover2D mover = new Mover2D();
                return mover;
            }
        };
    }
    
    /************************************************************************/
    /**************************** PUBLIC METHODS ****************************/
    /************************************************************************/
    @Override
    protected void updatePlugin(float tpf)
    {
        // update trigger plugin
        shootTrigger.update(tpf);
        // update active movers
        for(Mover2D mover : activeMovers)
        {
            // Movers that finish during this loop stay in activeMovers; their listener only
            // records them in finishedMovers.
            mover.update(tpf);
        }
        // remove finished movers and return them to pool
        for(Mover2D finishedMover : finishedMovers)
        {
            activeMovers.remove(finishedMover);
            // Listeners are cleared before the mover goes back to the pool, because each launch
            // adds pluginFinishedListener again. Without this, a reused mover would report twice
            // and could still carry lastPluginFinishedListener from an earlier run.
            finishedMover.clearListeners();
            moversPool.returnPoolee(finishedMover);
        }
        finishedMovers.clear();
        
        // are we done?
        if(lastMoverFinished == true)
        {
            // This runs after the returns above, so the last mover is already back in the pool
            // when the plugin reports done.
            setActive(false);
            triggerPluginDone();
        }
    }

    /********************************************************************/
    /** {@inheritDoc}  */
    @Override
    protected void setActivePlugin(boolean active)
    {
        // always reset index of actual letter
        if(active == true)
        {
            // The index returns to -1 so the next fire picks letter 0. lastMoverFinished is
            // cleared so a new run is not ended on its first update. After a finished run the
            // letters are back in place, so they are pushed away again first.
            if(lastMoverFinished == true)
            {
                relocateText(direction);
            }
            actualLetterIndex = -1;
            lastMoverFinished = false;
            shootTrigger.setActive(true);
        }
    }
    
    /************************************************************************/
    /**************************** CONSTRUCTORS ******************************/
    /************************************************************************/
    private TextEffectShoot(Builder builder)
    {
        activeMovers = new ArrayList<Mover2D>();
        finishedMovers = new ArrayList<Mover2D>();
        moversPool = new UnlimitedPool<Mover2D>("TextShootEffect-Movers");
        
        // Order matters here. The trigger must exist before setShootTriggerTime calls
        // setCycleTime. Text, direction and offset must be set before initShoot relocates the
        // letters.
        initShootTrigger();
        
        setText(builder.text);
        setShootDirection(builder.direction);
        setShootOffset(builder.shootOffset);
        setShootSpeed(builder.shootSpeed);
        setShootTriggerTime(builder.shootTriggerTime);
        initShoot(builder.initNumberOfTranslationPlugins);
    }
    
    /************************************************************************/
    /********************************* BUILDER *****************************/
    /************************************************************************/
    public static class Builder
    {
        // default values
        // speed of shooting
        private float shootSpeed = 1000f;
        // time between particular letter's shoot
        private float shootTriggerTime = 0.05f;
        // offset from which letters are shoot
        private float shootOffset = 1000f;
        // from which side are letters shoot
        private SHOOT_DIRECTION direction = SHOOT_DIRECTION.SHOOT_FROM_RIGHT;
        // how many in the beginning should be in the pool of movers
        private int initNumberOfTranslationPlugins = 5;
        // what text is going to shoot
        private Text text = null;
        
        /********************************************************************/
        public Builder setShootSpeed(float shootSpeed)
        {
            // Builder rules: speed and trigger time must be above zero, the pool size at least
            // one, and the text not null. Offset and direction are taken as given.
            if(shootSpeed <= 0)
            {
                throw new SHEException("Shoot speed must be greater than zero. Given shoot speed: " + shootSpeed);
            }
            this.shootSpeed = shootSpeed;
            return this;
        }
        
        /********************************************************************/
        public Builder setShootTriggerTime(float triggerTime)
        {
            if(triggerTime <= 0)
            {
                throw new SHEException("Given trigger time must be greater than zero. Given trigger time = " + triggerTime);
            }
            this.shootTriggerTime = triggerTime;
            return this;
        }
        
        /********************************************************************/
        public Builder setShootOffset(float offset)
        {
            // Any offset is accepted. Zero means letters do not move, and a negative value flips
            // the side. Example, SHOOT_FROM_RIGHT with offset -1000 and x = 100: the letter is
            // relocated to -900.
            this.shootOffset = offset;
            return this;
        }
        
        /********************************************************************/
        public Builder setShootDirection(SHOOT_DIRECTION direction)
        {
            this.direction = direction;
            return this;
        }
        
        /********************************************************************/
        public Builder setInitNumberOfTranslationPlugins(int number)
        {
            if(number <= 0)
            {
                throw new SHEException("Given init number of translation plugins must be greater than zero. Given init number: " + number);
            }
            this.initNumberOfTranslationPlugins = number;
            return this;
        }
        
        /********************************************************************/
        public Builder setText(Text text)
        {
            if(text == null)
            {
                throw new SHEException("Given text is null");
            }
            this.text = text;
            return this;
        }
        
        /********************************************************************/
        public TextEffectShoot build()
        {
            return new TextEffectShoot(this);
        }
    }
}
