/*
 * Attaches, detaches and checks for game states held as children of the manager.
 */
package fenbeVo;

public interface IGameStateManager {
    void attachChild(IGameState gs);

    void detachChild(IGameState gs);

    boolean hasChild(IGameState gameState);
}
