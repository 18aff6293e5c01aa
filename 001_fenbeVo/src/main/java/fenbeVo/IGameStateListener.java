/*
 * Notified on each update and each render of a game state, each time with a float tpf.
 */
package fenbeVo;

public interface IGameStateListener {

    void gameStateUpdated(float tpf);

    void gameStateRendered(float tpf);
}
