/*
 * A spatial that holds child spatials, adds, removes and checks for them, and keeps a model bound.
 */
package fenbeVo;

public interface INode extends ISpatial {

    void attachChild(ISpatial spatial);

    void detachChild(ISpatial spatial);

    boolean hasChild(ISpatial spatial);

    void detachAllChildren();

    void setModelBound(IBoundingVolume boundingVolume);

    void updateModelBound();
}
