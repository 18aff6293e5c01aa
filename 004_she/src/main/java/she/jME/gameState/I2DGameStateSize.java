/*
 * Supplies the screen dimensions and clip planes for a 2D state's camera frustum.
 */
package she.jME.gameState;

public interface I2DGameStateSize {
	float getScreenWidth();

	float getScreenHeight();

	float getScreenNearPlane();

	float getScreenFarPlane();
}
