/*
 * Receives a cleanup call once registered on a game state through addCleanupListener.
 */
package fenbeVo;

public interface IGameStateCleanupListener {
    void cleanup();
}
