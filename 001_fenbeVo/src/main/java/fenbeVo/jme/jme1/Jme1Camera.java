package fenbeVo.jme.jme1;

import com.jme.math.Vector3f;
import com.jme.renderer.Camera;
import com.jme.scene.CameraNode;

import fenbeVo.ICamera;
import fenbeVo.INode;

import utils.Vector3D;

/**
 * {@link Camera} binding for Jme 1.0
 * 
 * @see Camera
 * @see ICamera
 * 
 */
public class Jme1Camera implements ICamera {
	
	/** Binded {@link Camera} object.*/
	private final Camera camera;
	
	/** Related {@link CameraNode} object.*/
	private final CameraNode node;
	
	/** Bridging related {@link INode} object.
	 * @see Jme1Node */
	private final INode iNode;
	
	/**
	 * Constructor.
	 * 
	 * @param camera - {@link Camera} instance to bind.
	 */
	private Jme1Camera(Camera camera) {
		// Each wrapper builds its own CameraNode named "cameraNode" around the camera and syncs it
		// once from the camera's current state; getNode always returns that same node wrapper.
		this.camera = camera;
		this.node = new CameraNode("cameraNode", this.camera);
		this.node.updateFromCamera();
		this.iNode = Jme1Node.fromNode(this.node);
	}

	/**
	 * Returns new {@link Jme1Camera} instance binding specified
	 * {@link Camera} object.
	 * 
	 * @param camera - The {@link Camera} object to bind.
	 * @return New {@link Jme1Camera} instance binding specified
	 *         {@link Camera} object.
	 */
	public static Jme1Camera fromCamera(Camera camera) {
		return new Jme1Camera(camera);
	}
	
	/**
	 * Returns {@link Camera} object field.
	 * 
	 * @return {@link Camera} object field.
	 */
	public Camera getCamera() {
		return this.camera;
	}	
	
	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#getNode()
	 */
	public INode getNode() {
		return this.iNode;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#getFrustumBottom()
	 */
	public float getFrustumBottom() {
		return this.camera.getFrustumBottom();
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#getFrustumLeft()
	 */
	public float getFrustumLeft() {
		return this.camera.getFrustumLeft();
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#getFrustumRight()
	 */
	public float getFrustumRight() {
		return this.camera.getFrustumRight();
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#getFrustumTop()
	 */
	public float getFrustumTop() {
		return this.camera.getFrustumTop();
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#getFrustumNear()
	 */
	public float getFrustumNear() {
		return this.camera.getFrustumNear();
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#getFrustumFar()
	 */
	public float getFrustumFar() {
		return this.camera.getFrustumFar();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fenbeVo.ICamera#setFrustum(float, float, float, float, float, float)
	 */
	public void setFrustum(float near, float far, float left, float right,
			float top, float bottom) {
		// The argument order is near, far, left, right, top, bottom, the same order the jME call
		// takes.
		this.camera.setFrustum(near, far, left, right, top, bottom);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#update()
	 */
	public void update() {
		this.camera.update();
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#getPosition()
	 */
	public Vector3D getPosition() {
		Vector3f position = this.camera.getLocation();
		// The coordinates are copied, so the returned Vector3D does not follow later camera moves.
		return Vector3D.fromCoordinates(position.x, position.y, position.z);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#setPosition(utils.Vector3D)
	 */
	public void setPosition(Vector3D position) {
		// The Vector3D is converted into a new Vector3f before being handed to the camera.
		Vector3f positionVector = new Vector3f(
				position.getX(), position.getY(),
				position.getZ());
		this.camera.setLocation(positionVector);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.ICamera#setParallelProjection(boolean)
	 */
	public void setParallelProjection(boolean value) {
		this.camera.setParallelProjection(value);
	}

}
