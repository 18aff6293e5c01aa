package fenbeVo;

/**
 * A wrapper around the gameState that handles the abstract action of what we
 * are currently doing in the game. It can use the general game input to handle
 * special cases.
 */
public interface IGameState {

    /**
     * Update and render listeners can be removed one by one or all at once.
     */
    void addListener(IGameStateListener listener);

    void removeListener(IGameStateListener listener);

    void clearListeners();

    void setActive(boolean state);

    boolean isActive();

    INode getRoot();

    /**
     * Cleanup listeners can only be added; this interface has no remove or clear for them.
     */
    void addCleanupListener(IGameStateCleanupListener listener);


}
