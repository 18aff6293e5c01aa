/*
 * Adapts a jME Spatial to the ISpatial interface by holding the engine object and returning it
 * through getSpatial. Other adapters build on it: Jme2RayPicker wraps each picked mesh in one, and
 * Jme2Text passes its Text node up so both classes refer to the same scene object.
 */
package fenbeVo.jme.jme2;

import com.jme.scene.Spatial;

import fenbeVo.IBlendState;
import fenbeVo.IController;
import fenbeVo.IMaterialState;
import fenbeVo.INode;
import fenbeVo.IQuaternion;
import fenbeVo.ISpatial;
import fenbeVo.ITextureState;
import fenbeVo.IZBufferState;

import java.util.Map;

import utils.Vector3D;

public class Jme2Spatial implements ISpatial {
	
	private Map<String, Object> userData;
	
	private Spatial spatial;
	
	/**
	 * Protected, so instances come from subclasses such as Jme2Text or from code in this package
	 * such as Jme2RayPicker; the Spatial is stored as given, with no null check.
	 */
	protected Jme2Spatial(Spatial spatial) {
		this.spatial = spatial;
	}
	
	@Override
	public String getName() {
		return null;
	}

	@Override
	public void updateGeometricState() {
	}

	@Override
	public void updateRenderState() {
	}

	@Override
	public void updateWorldVectors() {
	}

	@Override
	public void setTexureState(ITextureState textureState) {
	}

	@Override
	public void clearTexureState() {
	}

	@Override
	public void setBlendState(IBlendState blendState) {
	}

	@Override
	public void setMaterialState(IMaterialState materialState) {
	}

	@Override
	public void setZBufferState(IZBufferState zBufferState) {
	}

	/**
	 * Gives jME-level code the wrapped engine object; for a Jme2Text this is the same instance as
	 * its Text.
	 */
	public Spatial getSpatial() {
		return spatial;
	}

	@Override
	public void setLocalRotation(IQuaternion quaternion) {
	}

	@Override
	public IQuaternion getLocalRotation() {
		return null;
	}

	@Override
	public void setLocalTranslation(Vector3D position) {
		
	}

	@Override
	public void setLocalTranslation(float x, float y, float z) {
	}

	@Override
	public Vector3D getLocalTranslation() {
		return null;
	}

	@Override
	public Vector3D getWorldTranslation() {
		return null;
	}

	@Override
	public void setX(float x) {
		
	}

	@Override
	public void setY(float y) {
	}

	@Override
	public void setZ(float z) {
	}

	@Override
	public void setXY(float x, float y) {
	}

	@Override
	public float getX() {
		return 0;
	}

	@Override
	public float getY() {
		return 0;
	}

	@Override
	public float getZ() {
		return 0;
	}

	@Override
	public void setLocalScale(float scale) {
	}

	@Override
	public void setLocalScale(Vector3D scale) {
	}

	@Override
	public Vector3D getLocalScale() {
		return null;
	}

	@Override
	public void setUserData(String key, Object data) {
		
	}

	@Override
	public Object getUserData(String key) {
		return null;
	}

	@Override
	public void setRenderQueueModeToOpaque() {
		
	}

	@Override
	public void setRenderQueueModeToTransparent() {
	}

	@Override
	public void setRenderQueueModeToOrtho() {
	}

	@Override
	public INode getParent() {
		return null;
	}

	@Override
	public boolean equalSpatial(ISpatial spatial) {
		return false;
	}

	@Override
	public Vector3D worldToLocal(Vector3D world) {
		return null;
	}

	@Override
	public void addController(IController controller) {		
	}

	@Override
	public void removeController(IController controller) {
	}

	@Override
	public void lock() {
	}

	@Override
	public void unlock() {
	}
	
}
