/*
 * Plays a cinematic movie together with a scripted camera as a 2D game state. It also shows skip
 * and mute hints for a limited time and handles the Escape and Space keys. A movie and a camera
 * must be set before reinit, because reinit starts both and update advances both every frame. When
 * the movie ends, or the player presses Escape, one shared listener resets the camera, stops the
 * movie's sounds and runs the optional finish action. reexit removes the key handler and switches
 * the music back.
 */
package com.quateria.kingssmith2.utils.cinematics;

import com.quateria.kingssmith2.audio.AudioSoundSystem;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.cinematics.cinematicsCamera.CinematicsCamera;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.CinematicsMovie;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.ICinematicsMovieListener;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import fenbeVo.FenbeVo;
import fenbeVo.INode;
import fenbeVo.ISpatial;
import fenbeVo.IText;

import she.SHEINI;
import she.jME.gameState.Abstract2DGameState;
import she.jME.inputHandler.AbstractInputHandler;
import she.jME.inputHandler.IInputHandler;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class CinematicsState extends Abstract2DGameState
{

    /**
     * Duration handed to the instruction timer, in the same units as the tpf values that update
     * feeds it.
     */
    private static final float INSTRUCTION_SHOW_TIME = 15;
    /**
     * Both hint positions share x = 10 and sit 20 and 40 units below the resolution height. They
     * are computed once, when the class loads.
     */
    private static final Vector3D ESCAPE_TEXT_POSITION = Vector3D.fromCoordinates(10, SHEINI.getInstance().getResolutionY() - 20, 0);
    private static final Vector3D MUTE_TEXT_POSITION = Vector3D.fromCoordinates(10, SHEINI.getInstance().getResolutionY() - 40, 0);

    private CinematicsMovie movie;
    private CinematicsCamera camera;

    /**
     * Shared by the movie's own end and by the Escape key, so skipping runs exactly the same
     * cleanup as finishing.
     */
    private final ICinematicsMovieListener movieFinishListener;
    private ICinematicsStateFinishAction finishAction;

    private final IInputHandler cinematicsKeyboardHandler;

    private IText textObject;
    private IText textObject2;
    private INode textNode;
    private INode textNode2;

    private TimerPlugin instructionTimer;

    private CinematicsState()
    {
        super("CinematicsState");
        initEscapeText();
        // finishAction may be null, in which case only the camera reset and the sound stop happen.
        movieFinishListener = new ICinematicsMovieListener()
        {

            @Override
            public void movieFinished()
            {
                resetCamera();
                movie.stopSounds();
                if (finishAction != null)
                {
                    finishAction.executeAfterEnd();
                }
            }
        };

        cinematicsKeyboardHandler = new AbstractInputHandler("cinematicsKeyboardHandler")
        {

            @Override
            protected void keyPressed(char character, int keyCode)
            {
                // Both keys are checked independently, so a single key code can only ever match
                // one of them.
                if (keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_ESCAPE())
                {
                    movieFinishListener.movieFinished();
                }
                if (keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_SPACE())
                {
                    movie.setMute(!movie.isMute());
                }
            }
        };
    }

    public static CinematicsState newInstance()
    {
        return new CinematicsState();
    }

    /**
     * Builds the skip and mute labels, attaches them to the root node, and arms a timer that
     * detaches both of them later. Geometric and render state are refreshed after translating each
     * node so that its placement takes effect.
     */
    private void initEscapeText()
    {
        textObject = FenbeVo.INSTANCE.createDefaultTextLabel("skipText", ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("skip"));
        textObject.setTextureCombineMode(ISpatial.EngineTextureCombineMode.REPLACE);

        textNode = FenbeVo.INSTANCE.createNode("textNode");
        textNode.attachChild(textObject);
        textNode.setLocalTranslation(ESCAPE_TEXT_POSITION);
        textNode.updateGeometricState();
        textNode.updateRenderState();

        getRootNode().attachChild(textNode);

        textObject2 = FenbeVo.INSTANCE.createDefaultTextLabel("muteText", ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("mute"));
        textObject2.setTextureCombineMode(ISpatial.EngineTextureCombineMode.REPLACE);

        textNode2 = FenbeVo.INSTANCE.createNode("textNode2");
        textNode2.attachChild(textObject2);
        textNode2.setLocalTranslation(MUTE_TEXT_POSITION);
        textNode2.updateGeometricState();
        textNode2.updateRenderState();

        getRootNode().attachChild(textNode2);

        // The timer advances only through update, so the hints disappear after
        // INSTRUCTION_SHOW_TIME of accumulated tpf, counted from the first update.
        instructionTimer = new TimerPlugin(INSTRUCTION_SHOW_TIME);
        instructionTimer.setAutoOff(true);
        instructionTimer.addListener(new IScriptEventListener()
        {

            @Override
            public void scriptEventFinished(IScriptEvent event)
            {
                getRootNode().detachChild(textNode);
                getRootNode().detachChild(textNode2);
            }
        });
        instructionTimer.setActive(true);
    }

    /**
     * Registers the shared finish listener on the new movie. The movie must be set before reinit
     * or update, which both dereference it.
     */
    public void setCinematicsMovie(CinematicsMovie movie)
    {
        this.movie = movie;
        this.movie.addListener(movieFinishListener);
    }

    public void setCinematicsCamera(CinematicsCamera camera)
    {
        this.camera = camera;
    }

    public CinematicsMovie getCinematicsMovie()
    {
        return movie;
    }

    public CinematicsCamera getCinematicsCamera()
    {
        return camera;
    }

    public void setFinishAction(ICinematicsStateFinishAction finishAction)
    {
        this.finishAction = finishAction;
    }

    /**
     * Order matters here: the keyboard handler is registered before playback starts. The movie and
     * the camera must both be non-null at this point.
     */
    @Override
    protected void reinit()
    {
        super.reinit();
        SoundSystemManager.INSTANCE.clearQueueAndPlayMusic("Greensleeves_Full_Track.ogg");
        FenbeVo.INSTANCE.getKeyInput().addListener(cinematicsKeyboardHandler);
        movie.start();
        camera.start();
    }

    @Override
    protected void reexit()
    {
        super.reexit();
        FenbeVo.INSTANCE.getKeyInput().removeListener(cinematicsKeyboardHandler);
        // Picks new music while restricting the cinematic track, so that the music changes after
        // the cinematic.
        AudioSoundSystem.INSTANCE.playNewRandomMusicRestrictingOneForOnce("Greensleeves_Full_Track.ogg");
    }

    /**
     * Movie, camera and hint timer all advance by the same tpf, in this order, on every frame.
     */
    @Override
    public void update(float tpf)
    {
        super.update(tpf);
        movie.update(tpf);
        camera.update(tpf);
        instructionTimer.update(tpf);
    }
}
