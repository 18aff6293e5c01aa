/*
 * Builds the on-screen form of a monkey varmint spirit: a clickable container holding an animated
 * monkey image and a progress bar showing how far the spirit has been beaten. Left clicks on the
 * container call smash on the spirit, trigger particles and play sounds. Hovering fades the bar
 * in, and leaving it starts a one-second timer that fades it out again. update(tpf) copies the
 * spirit's beating ratio into the bar and advances the timer, fade and particle plugins. After
 * monkeyVarmintBeaten the bar and its hover handling are detached.
 */
package com.quateria.kingssmith2.ingame.monkeyVarmintManager;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Color4f;
import utils.Vector3D;

class MonkeyVarmintView {
    private static final String WALKING_TEXTURE = "walkingTexture";
    private static final String SHRIEKING_TEXTURE = "shriekingTexture";
    private static final String TAMED_TEXTURE = "tamedTexture";

    private SimpleGUIContainer container;
    private SimpleGUIImage image;
    private SimpleGUIProgressBar beatingBar;
    private final MonkeyVarmintSpirit spirit;
    private final ISimpleGUIObjectListener beater;
    private TransparencyPlugin transparenter;
    private TimerPlugin timer;
    private ISimpleGUIObjectListener transparentController;
    private final ParticleExplosionSpawnerPlugin smashParticles;

    private boolean goodMonkey = false;
    private boolean beatingBarVisible = false;

    /**
     * The order matters: the beater must exist before initGUI registers it on the container,
     * initTransparenter needs the beatingBar that initGUI creates, and the particle spawner is
     * parented to the container's node, so it can only be set up last.
     */
    private MonkeyVarmintView(MonkeyVarmintSpirit spirit, boolean good, boolean monkeyKing)
    {
        this.spirit = spirit;
        beater = createBeater();
        initGUI(good, monkeyKing);
        initTransparenter();

		// Parenting the particles to the container node places bursts where the monkey is drawn.
		smashParticles = new ParticleExplosionSpawnerPlugin(3);
		smashParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("monkeyBeatenParticles"));
		smashParticles.setExplosionAutoDeactivationTime(1f);
		smashParticles.setParentNode(container.getNode());
    }

    public static MonkeyVarmintView good(MonkeyVarmintSpirit spirit) {
        return new MonkeyVarmintView(spirit, true, false);
    }

    public static MonkeyVarmintView evil(MonkeyVarmintSpirit spirit) {
        return new MonkeyVarmintView(spirit,false, false);
    }

    public static MonkeyVarmintView monkeyKing(MonkeyVarmintSpirit spirit) {
        return new MonkeyVarmintView(spirit, false, true);
    }

    /**
     * WEAK and NORMAL map to the good look, STRONG and MIGHTY to the evil look, and MONKEY_KING to
     * the king look; any other constant falls through to good. A null type throws
     * NullPointerException at the switch.
     */
    public static MonkeyVarmintView fromType(MonkeyVarmintSpirit.SPIRIT_TYPE type, MonkeyVarmintSpirit spirit) {
        switch(type)
        {
            case WEAK:
                return MonkeyVarmintView.good(spirit);
            case NORMAL:
                return MonkeyVarmintView.good(spirit);
            case STRONG:
                return MonkeyVarmintView.evil(spirit);
            case MIGHTY:
                return MonkeyVarmintView.evil(spirit);
            case MONKEY_KING:
                return MonkeyVarmintView.monkeyKing(spirit);
        }
        return MonkeyVarmintView.good(spirit);
    }

    private ISimpleGUIObjectListener createBeater()
    {
        return new SimpleGUIObjectAdapter()
        {
            @Override
            public void leftClicked(int x, int y)
            {
                // The click arrives in the same space as the object's position, so subtracting
                // gives a click point relative to the object. For example, a click at (100, 60) on
                // an object at (80, 45) gives local (20, 15).
                Vector3D position = getSimpleGUIObject().getPosition();

                Point2D worldBeat = Point2D.fromCoordinates(x, y);
                Point2D localBeat = worldBeat.subtractPoint(Point2D.fromVector3D(position));

                // Every click counts at least one smash, fires the particles once and plays two
                // sounds.
                spirit.smash();
                smashParticles.setActive(true);
                SoundSystemManager.INSTANCE.playSoundPitched("opice_hit.ogg", 0.05f);
                SoundSystemManager.INSTANCE.playSoundPitched("lisk.ogg", 0.3f);
                // hits on the upper part count triple
                if(localBeat.getY() > 10)
                {
                    SoundSystemManager.INSTANCE.playSoundPitched("au.ogg", 0.05f);
                    spirit.smash();
                    spirit.smash();
                    smashParticles.setActive(true);
                    smashParticles.setActive(true);
                }
            }
        };
    }

    /**
     * The container is created and given the click listener first, so the chosen image and the bar
     * can be added to it.
     */
    private void initGUI(boolean good, boolean monkeyKing)
    {
        container = new SimpleGUIContainer("MonkeyVarmint_container");
        container.addListener(beater);

        if(monkeyKing)
            initMonkeyKing();
        else
            if(good)
                initGoodMonkey();
            else
                initEvilMonkey();

        // The bar sits 20 units below the container origin and is 65 by 15 in size, with border
        // margins of 4 by 3, all halved from the listed base sizes by the 0.5 multiplier.
        float progressBarSizeMult = 0.5f;
        beatingBar = new SimpleGUIProgressBar("varmint_beatingBar");
        beatingBar.setPosition(0, -20.0f, 0);
        container.addSimpleGUIObject(beatingBar, 1f);
        beatingBar.setBorderImage(Game.TEXTURES + "varmint/progressbarnewnoshadow.png");
        beatingBar.setSize(progressBarSizeMult * 130.0f * 1.0f, progressBarSizeMult * 30.0f * 1.0f);
        beatingBar.setBorderMargins(progressBarSizeMult * 8.0f * 1.0f, progressBarSizeMult * 6.0f * 1.0f);
        beatingBar.setFluidColorLight(Color4f.GREEN);
        beatingBar.setFluidColorDark(Color4f.RED);
        beatingBar.setProgress(0);
        // The bar starts at transparency 0, which matches beatingBarVisible being false, so the
        // first hover fades it from 0 to 1.
        beatingBar.setTransparency(0);
    }

    private void initGoodMonkey()
    {
        float varmintSizeMult = 0.16f;
        image = new SimpleGUIImage("varmint_image");
        // Size is 0.16 × 1024 / 4 = 40.96 wide and 0.16 × 512 / 2 = 40.96 tall.
        image.setSize( (varmintSizeMult * 1024.0f / 4) * 1.0f, (varmintSizeMult * 512.0f / 2) * 1.0f);
        image.setImageDynamic(WALKING_TEXTURE, Game.TEXTURES + "varmint/opiceanimation.png", 2, 4, 0.1f);
        image.setImageDynamic(TAMED_TEXTURE, Game.TEXTURES + "people/anims/workers/opiceworkeranimation.png", 2, 4, 0.1f);
        image.setImageDynamic(SHRIEKING_TEXTURE, Game.TEXTURES + "varmint/opiceangryanimation.png", 2, 3, 0.1f);
        container.addSimpleGUIObject(image, 0f);
        goodMonkey = true;
    }

    private void initEvilMonkey()
    {
        float varmintSizeMult = 0.2f;
        image = new SimpleGUIImage("varmint_image");
        // With the 0.2 multiplier the evil monkey is 51.2 by 51.2, larger than the good one.
        image.setSize( (varmintSizeMult * 1024.0f / 4) * 1.0f, (varmintSizeMult * 512.0f / 2) * 1.0f);
        image.setImageDynamic(WALKING_TEXTURE, Game.TEXTURES + "varmint/opiceanimationstronger.png", 2, 4, 0.1f);
        image.setImageDynamic(TAMED_TEXTURE, Game.TEXTURES + "people/anims/workers/opiceworkeranimationstronger.png", 2, 4, 0.1f);
        image.setImageDynamic(SHRIEKING_TEXTURE, Game.TEXTURES + "varmint/opiceangryanimationstronger.png", 2, 3, 0.1f);
        container.addSimpleGUIObject(image, 0f);
        goodMonkey = false;
    }

    /**
     * Size is 0.35 × 768 / 3 = 89.6 by 0.35 × 512 / 2 = 89.6. Only the shrieking and tamed keys
     * are registered here, and the tamed one shows the angry sheet as a still image.
     */
    private void initMonkeyKing()
    {
        float varmintSizeMult = 0.35f;
        image = new SimpleGUIImage("varmint_image");
        image.setSize( (varmintSizeMult * 768.0f / 3) * 1.0f, (varmintSizeMult * 512.0f / 2) * 1.0f);
        image.setImageDynamic(SHRIEKING_TEXTURE, Game.TEXTURES + "varmint/opiceangryanimationking.png", 2, 3, 0.1f);
        image.setImageStatic(TAMED_TEXTURE, Game.TEXTURES + "varmint/opiceangryanimationking.png", 2, 3,0, 0);
        container.addSimpleGUIObject(image, 0f);
        goodMonkey = false;
    }

    /**
     * True only for views built through initGoodMonkey; evil and king views leave it false.
     */
    boolean isGood() {
        return goodMonkey;
    }

    /**
     * Fades last 0.4 seconds and clamp at their end value. The one-second timer turns itself off
     * after firing, and its finish handler fades the bar from 1 to 0.
     */
    private void initTransparenter()
    {
        transparenter = new TransparencyPlugin(beatingBar);
        transparenter.setDuration(0.4f);
        transparenter.setRepeatType(REPEAT_TYPE.CLAMP);
        transparenter.setActive(false);
        timer = new TimerPlugin(1.0f);
        timer.setAutoOff(true);
        timer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                transparenter.setStartTransparency(1.0f);
                transparenter.setEndTransparency(0.0f);
                transparenter.setActive(true);
                beatingBarVisible = false;
            }
        });

        transparentController = new SimpleGUIObjectAdapter() {
            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject)
            {
                timer.setActive(false);
                // Fading in only when the bar is hidden keeps repeated enter events from
                // restarting a fade that is already shown.
                if(beatingBarVisible == false) {
                    transparenter.setStartTransparency(0.0f);
                    transparenter.setEndTransparency(1.0f);
                    transparenter.setActive(true);
                    beatingBarVisible = true;
                }
            }
            @Override
            public void mouseExited(ISimpleGUIObject enteringObject)
            {
                // Leaving the container restarts the countdown from zero, so the bar fades out one
                // second after the last exit unless the pointer comes back first.
                timer.reset();
                timer.setActive(true);
            }
        };
        container.addListener(transparentController);
    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }

    public void setWalking() {
        image.applyTexture(WALKING_TEXTURE);
    }

    public void setShrieking() {
        image.applyTexture(SHRIEKING_TEXTURE);
    }

    public void setTamed() {
        image.applyTexture(TAMED_TEXTURE);
    }

    /**
     * Only the bar and the hover controller are removed. The click listener stays attached, so
     * later clicks still reach spirit.smash.
     */
    public void monkeyVarmintBeaten()
    {
        container.removeSimpleGUIObject(beatingBar);
        container.removeListener(transparentController);
    }

    public void update(float tpf)
    {
        // Progress is the spirit's current beating divided by its size.
        float beatingProgress = spirit.getActualBeating() / spirit.getSpiritSize();
        beatingBar.setProgress(beatingProgress);
        // The timer is advanced before the fade, so a fade-out the timer starts this frame is
        // stepped in the same call.
        timer.update(tpf);
        transparenter.update(tpf);
        smashParticles.update(tpf);
    }
}
