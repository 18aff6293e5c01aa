/*
 * Read and write access to a 2D position, for mover plugins.
 */
package she.utils.plugins.mover;

public interface IMovable2D {
    public void setXY(float x, float y);

    public void setX(float x);

    public void setY(float y);

    public float getX();

    public float getY();
    
}
