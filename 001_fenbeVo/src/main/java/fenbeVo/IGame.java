package fenbeVo;

/**
 * Wraps the base Game class
 */
public interface IGame {

    /**
     * Settings are reached through the game object; IGameSettings itself has only setters.
     */
    IGameSettings getSettings();

    void start();

    void shutdown();

    /**
     * Tells callers whether they are already on the GL thread.
     */
    boolean inGLThread();

    void reinitAudionVideo();

    boolean isFocused();

}
