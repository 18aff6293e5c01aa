/*
 * Callback that Animator counts to decide when a sprite animation ends.
 */
package she.jME.animationManager;

public interface IAnimatedTextureListener {
    void spriteCycleDone();
}
