/*
 * Adapts a jME Spatial to the engine-neutral ISpatial interface by forwarding transforms, render
 * states, render queue modes and controllers to the wrapped object. Arguments typed as interfaces
 * are cast to their Jme1 classes, so only Jme1 implementations may be passed in. User data is the
 * one piece of state kept in this wrapper instead of in the engine spatial.
 */
package fenbeVo.jme.jme1;

import com.jme.math.Vector3f;
import com.jme.scene.Controller;
import com.jme.scene.Node;
import com.jme.scene.Spatial;

import fenbeVo.IBlendState;
import fenbeVo.IController;
import fenbeVo.IMaterialState;
import fenbeVo.INode;
import fenbeVo.IQuaternion;
import fenbeVo.ISpatial;
import fenbeVo.ITextureState;
import fenbeVo.IZBufferState;

import java.util.HashMap;
import java.util.Map;

import utils.Vector3D;

/**
 * Jme1 implementation of the ISpatial interface
 * @see ISpatial
 */
public class Jme1Spatial implements ISpatial {

	/**
	 * Every accessor and setter reads or writes this engine spatial; the wrapper holds no
	 * transform of its own.
	 */
	private final Spatial spatial;
	/**
	 * This map belongs to the wrapper, so another Jme1Spatial built over the same Spatial, such as
	 * one made by the ray picker, starts with empty user data.
	 */
	private final Map<String, Object> userData;

	public Jme1Spatial(Spatial spatial) {
		this.spatial = spatial;
		this.userData = new HashMap<String, Object>();
	}
	
	/**
	 * @return Name of spatial
	 */
	@Override
	public String getName(){
		return spatial.getName();
	}
	
	@Override
	public void updateGeometricState(){
		// Passes a time step of 0 and marks this spatial as the initiator of the update.
		spatial.updateGeometricState(0, true);
	}
	
	@Override
	public void updateRenderState(){
		spatial.updateRenderState();
	}
	
	@Override
	public void updateWorldVectors(){
		spatial.updateWorldVectors();
	}
	
	@Override
	public void setTexureState(ITextureState textureState){
		// The cast needs a Jme1TextureState; the engine state it unwraps is attached to this
		// spatial.
		spatial.setRenderState(((Jme1TextureState)textureState).getTextureState());
	}
	@Override
	public void clearTexureState() {
		// texture render state type
		spatial.clearRenderState(6);
	}
	@Override
	public void setBlendState(IBlendState blendState){
		spatial.setRenderState(((Jme1BlendState)blendState).getBlendState());
	}

	@Override
	public void setMaterialState(IMaterialState materialState) {
		spatial.setRenderState(((Jme1MaterialState)materialState).getMaterialState());
		
	}

	@Override
	public void setZBufferState(IZBufferState zBufferState) {
		spatial.setRenderState(((Jme1ZBufferState)zBufferState).getZBufferState());
	}
	
	public Spatial getSpatial() {
		return spatial;
	}
	/**
	 * Sets rotation of current object
	 * @param quaternion IEngine representation of quaternion to use
	 */
	@Override
	public void setLocalRotation( IQuaternion quaternion) {
		spatial.setLocalRotation(((Jme1Quaternion)quaternion).getQuaternion());

	}
	/**
	 * Return rotation of current object
	 * @return Quaternion with that rotation
	 */
	@Override
	public IQuaternion getLocalRotation() {
		return Jme1Quaternion.fromQuaternion(spatial.getLocalRotation());

	}
	@Override
	public void setLocalTranslation(Vector3D position){
		// Unpacks the vector and delegates to the float overload.
		setLocalTranslation(position.getX(),position.getY(),position.getZ());
	}
	public void setLocalTranslation(float x, float y, float z) {
		spatial.setLocalTranslation(x,y,z);
	}

	
	@Override
	public Vector3D getLocalTranslation() {
		Vector3f position = spatial.getLocalTranslation();
		return Vector3D.fromCoordinates(position.x,position.y,position.z);
	}
	@Override
	public Vector3D getWorldTranslation() {
		Vector3f position = spatial.getWorldTranslation();
		return Vector3D.fromCoordinates(position.x,position.y,position.z);
	}

	@Override
	public void setX(float x) {
		// Keeps the current y and z, so a spatial at (1,2,3) moves to (5,2,3) after setX(5).
		Vector3f local = spatial.getLocalTranslation();
		spatial.setLocalTranslation(x,local.y,local.z);
		
	}

	@Override
	public void setY(float y) {
		Vector3f local = spatial.getLocalTranslation();
		spatial.setLocalTranslation(local.x,y,local.z);
		
	}

	@Override
	public void setZ(float z) {
		Vector3f local = spatial.getLocalTranslation();
		spatial.setLocalTranslation(local.x,local.y,z);
		
	}
	
	
	public void setXY(float x, float y) {
		Vector3f local = spatial.getLocalTranslation();
		spatial.setLocalTranslation(x,y,local.z);
		
	}
	
	@Override
	public float getX() {
		return spatial.getLocalTranslation().x;
	}
	
	@Override
	public float getY() {
		return spatial.getLocalTranslation().y;
	}
	@Override
	public float getZ() {
		return spatial.getLocalTranslation().z;
	}

	@Override
	public void setLocalScale(float scale) {
		// Applies the same factor on all three axes; the Vector3D overload below sets each axis
		// separately.
		spatial.setLocalScale(scale);
		
	}
	@Override
	public void setLocalScale(Vector3D scale) {
		spatial.setLocalScale(new Vector3f(scale.getX(),scale.getY(),scale.getZ()));
		
	}
	@Override
	public Vector3D getLocalScale() {
		Vector3f scale = spatial.getLocalScale();
		return Vector3D.fromCoordinates(scale.x,scale.y,scale.z);
	}
	
	/**
	 * Sets user data 
	 * @param key Key to use
	 * @param data Data to add
	 */
	@Override
	public void setUserData(String key, Object data) {
		// A key that is already present is overwritten; a null key or null value goes straight to
		// the HashMap.
		userData.put(key, data);

	}
	
	/**
	 * Gets user data
	 * @param key Key to use
	 * @return User specific data, or null if no data set in key 
	 */
	@Override
	public Object getUserData(String key) {

		return userData.get(key);
	}


	@Override
	public void setRenderQueueModeToOpaque() {
		// opaque render queue
		spatial.setRenderQueueMode(2);
		
	}
	@Override
	public void setRenderQueueModeToTransparent() {
		// transparent render queue
		spatial.setRenderQueueMode(3);
	}
	@Override
	public void setRenderQueueModeToOrtho() {
		// ortho render queue
		spatial.setRenderQueueMode(4);
	}
	@Override
	public INode getParent(){
		Node n = spatial.getParent();
		// A spatial with no parent yields null; otherwise a Jme1Node is built around the engine
		// parent.
		if(n==null)
			return null;
		return Jme1Node.fromNode(n);
	}
	@Override
	public boolean equalSpatial(ISpatial s){
		// Compares the engine spatials, not the wrappers, so two wrappers over one Spatial count
		// as equal even when their user data differs.
		Spatial sp = ((Jme1Spatial)s).getSpatial();
		return spatial.equals(sp);
	}

	@Override
	public Vector3D worldToLocal(Vector3D worldPos) {
		Vector3f world = new Vector3f(worldPos.getX(), worldPos.getY(), worldPos.getZ());
		// A new Vector3f serves as the output store, leaving the input vector unchanged.
		Vector3f localV = spatial.worldToLocal(world,new Vector3f());
		return Vector3D.fromCoordinates(localV.x,localV.y,localV.z);
	}

	@Override
	public void addController(IController controller) {
		// Unwraps the Jme1Controller; removeController below unwraps the same way before
		// detaching.
		Controller c = ((Jme1Controller)controller).getController();
		spatial.addController(c);
		
	}

	@Override
	public void removeController(IController controller) {
		Controller c = ((Jme1Controller)controller).getController();
		spatial.removeController(c);
	}
	@Override
	public void lock() {
		spatial.lock();
		
	}
	@Override
	public void unlock() {
		spatial.unlock();
		
	}

}
