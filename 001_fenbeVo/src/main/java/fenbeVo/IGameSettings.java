package fenbeVo;

/**
 * A wrapper around an IO class which implements the ability to write custom game
 * settings.
 */
public interface IGameSettings {

    /**
     * Setters only; there is no way to read a value back through this interface.
     */
    void setFramerate(int val);

    void setWidth(int width);

    void setHeight(int height);

    void setFullscreen(boolean val);

    void setDepth(int val);

    void setMusic(boolean val);

    void setSound(boolean val);

    void setRenderer(String renderer);
}
