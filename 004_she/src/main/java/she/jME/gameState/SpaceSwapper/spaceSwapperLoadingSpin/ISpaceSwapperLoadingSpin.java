/*
 * Contract for a loading indicator that is advanced per frame and stopped through a terminate
 * flag.
 */
package she.jME.gameState.SpaceSwapper.spaceSwapperLoadingSpin;

public interface ISpaceSwapperLoadingSpin {
    void init();

    void update(float tpf);

    void setTerminated();
    boolean isTerminated();
}
