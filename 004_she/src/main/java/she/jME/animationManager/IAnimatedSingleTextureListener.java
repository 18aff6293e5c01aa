/*
 * Callback with a single method that signals a new cycle.
 */
package she.jME.animationManager;

public interface IAnimatedSingleTextureListener {
    void nextCycle();
}
