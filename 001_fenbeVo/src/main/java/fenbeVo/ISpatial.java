/*
 * A scene object with a name, a parent node, render states and a local transform. Rotation,
 * translation and scale are set and read locally, and world translation and a world-to-local
 * conversion are also available. updateGeometricState, updateRenderState and updateWorldVectors
 * are offered for refreshing derived state. It also stores user data by key, chooses a
 * transparent, opaque or ortho render queue, takes controllers, and can be locked and unlocked.
 */
package fenbeVo;

import utils.Vector3D;

public interface ISpatial {
    String getName();

    void updateGeometricState();

    void updateRenderState();

    void updateWorldVectors();

    void setTexureState(ITextureState texureState);

    void clearTexureState();

    void setBlendState(IBlendState elemState);

    void setMaterialState(IMaterialState materialState);

    void setZBufferState(IZBufferState zbufferState);

    void setLocalRotation(IQuaternion quaternion);

    IQuaternion getLocalRotation();

    void setLocalTranslation(float x, float y, float z);

    void setLocalTranslation(Vector3D vector3D);

    Vector3D getLocalTranslation();

    Vector3D getWorldTranslation();

    void setX(float val);

    void setY(float val);

    void setZ(float val);

    public void setXY(float x, float y);

    float getX();

    float getY();

    float getZ();

    void setLocalScale(float scale);

    void setLocalScale(Vector3D scale);

    Vector3D getLocalScale();

    void setUserData(String key, Object data);

    Object getUserData(String key);

    void setRenderQueueModeToTransparent();

    void setRenderQueueModeToOpaque();

    void setRenderQueueModeToOrtho();

    INode getParent();

    boolean equalSpatial(ISpatial value);

    Vector3D worldToLocal(Vector3D worldPos);

    void addController(IController controller);

    void removeController(IController controller);

    void lock();

    void unlock();

    /**
     * Only REPLACE exists, and IText.setTextureCombineMode takes this type.
     */
    public enum EngineTextureCombineMode {
        REPLACE;
    }
}
