/*
 * Assembles a CinematicsState step by step, through a movie builder and a camera builder that it
 * owns. The expected order of calls is as follows. First, startNewCinematicsState. Next, register
 * sources and subtitles. Then finishCinematicsMovieAtTime, which installs the movie and starts a
 * camera tied to the movie's dynamic container. After that, add camera effects through
 * getCinematicsCameraBuilder. Last, finishCinameticsCamera and getCinematicsState. Any call before
 * startNewCinematicsState dereferences a null state.
 */
package com.quateria.kingssmith2.utils.cinematics;

import com.quateria.kingssmith2.utils.cinematics.cinematicsCamera.CinematicsCamera;
import com.quateria.kingssmith2.utils.cinematics.cinematicsCamera.CinematicsCameraBuilder;
import com.quateria.kingssmith2.utils.cinematics.cinematicsCamera.ICinematicsCameraBuilder;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.CinematicsMovie;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.CinematicsMovieBuilder;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.ICinematicsMovieBuilder;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager.ISubtitlesFontApplier;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager.SourceManager;

import she.utils.Point2D;

public class CinematicsStateBuilder
{

    private final CinematicsMovieBuilder movieBuilder;
    private final CinematicsCameraBuilder cameraBuilder;
    /**
     * Replaced on each startNewCinematicsState. The two sub-builders are reused across states.
     */
    private CinematicsState actualCinematicsState;

    private CinematicsStateBuilder()
    {
        super();
        movieBuilder = CinematicsMovieBuilder.newInstance();
        cameraBuilder = CinematicsCameraBuilder.newInstance();
    }

    public static CinematicsStateBuilder newInstance()
    {
        return new CinematicsStateBuilder();
    }

    public ICinematicsMovieBuilder getCinematicsMovieBuilder()
    {
        return movieBuilder;
    }

    public ICinematicsCameraBuilder getCinematicsCameraBuilder()
    {
        return cameraBuilder;
    }

    public CinematicsStateBuilder startNewCinematicsState()
    {
        actualCinematicsState = CinematicsState.newInstance();
        // The movie builder draws into the new state's simple GUI.
        movieBuilder.startNewCinematics(actualCinematicsState.getSimpleGUI(), 0);
        return this;
    }

    public CinematicsState getCinematicsState()
    {
        return actualCinematicsState;
    }

    public CinematicsStateBuilder registerImageSource(String id, String filePath)
    {
        // Every image source is sized to the state's full screen width and height.
        movieBuilder.registerImageSource(id, filePath, actualCinematicsState.get2DGameStateSize().getScreenWidth(), actualCinematicsState.get2DGameStateSize().getScreenHeight());
        return this;
    }

    public CinematicsStateBuilder registerSubtitles(String id, String text, ISubtitlesFontApplier applier, int optimalRowLength, int maximalRowLength)
    {
        movieBuilder.registerSubtitles(id, text, applier, optimalRowLength, maximalRowLength);
        return this;
    }

    public SourceManager getSourceManager()
    {
        return movieBuilder.getSourceManager();
    }

    /**
     * The camera can only be started once the movie exists, because it moves the movie's dynamic
     * container and uses the screen size as its bounds. Camera effects must therefore be added
     * after this call.
     */
    public CinematicsStateBuilder finishCinematicsMovieAtTime(float endTime, float fadeOutDuration)
    {
        CinematicsMovie movie = movieBuilder.finishCinematicsMovieAtTime(endTime, fadeOutDuration);
        actualCinematicsState.setCinematicsMovie(movie);
        Point2D dimension = Point2D.fromCoordinates(actualCinematicsState.get2DGameStateSize().getScreenWidth(), actualCinematicsState.get2DGameStateSize().getScreenHeight());
        cameraBuilder.startNewCinematicsCamera(actualCinematicsState.getCamera(), actualCinematicsState.getCinematicsMovie().getDynamicContainer(), dimension);
        return this;
    }

    /**
     * Uses a default fade-out of 3.0f.
     */
    public CinematicsStateBuilder finishCinematicsMovieAtTime(float endTime)
    {
        return finishCinematicsMovieAtTime(endTime, 3.0f);
    }

    /**
     * Hands the camera under construction to the state. Effects added afterwards still land on
     * that same camera object.
     */
    public CinematicsStateBuilder finishCinameticsCamera()
    {
        CinematicsCamera camera = cameraBuilder.getCinameticsCamera();
        actualCinematicsState.setCinematicsCamera(camera);
        return this;
    }
}
