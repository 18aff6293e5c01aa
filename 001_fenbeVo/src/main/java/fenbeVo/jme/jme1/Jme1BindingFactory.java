/*
 * A single enum instance implements the factory that hands out jME 1 objects wrapped in the Jme1*
 * bindings, so callers only ever see fenbeVo interfaces. Most create methods build a fresh jME
 * object and pass it to the matching binding's static from/of method. The get methods for input,
 * audio, game state, particle influence and task queue return enum singletons, so repeated calls
 * yield the same object. The render-state and camera methods read
 * DisplaySystem.getDisplaySystem().getRenderer(), so they rely on a display system that already
 * has a renderer.
 */
package fenbeVo.jme.jme1;

import com.jme.bounding.BoundingBox;
import com.jme.bounding.BoundingSphere;
import com.jme.curve.Curve;
import com.jme.curve.CurveController;
import com.jme.image.Texture;
import com.jme.math.Quaternion;
import com.jme.math.Vector3f;
import com.jme.scene.Node;
import com.jme.scene.Spatial;
import com.jme.scene.Text;
import com.jme.system.DisplaySystem;
import com.jme.util.TextureManager;
import com.jmex.effects.particles.ParticleFactory;
import com.jmex.game.StandardGame;

import fenbeVo.IAudioSystem;
import fenbeVo.IBlendState;
import fenbeVo.IBoundingVolume;
import fenbeVo.ICamera;
import fenbeVo.ICatmullRomCurve;
import fenbeVo.ICurve;
import fenbeVo.ICurveController;
import fenbeVo.IFenbeVoFactory;
import fenbeVo.IGame;
import fenbeVo.IGameState;
import fenbeVo.IGameStateManager;
import fenbeVo.IGameTaskQueueManager;
import fenbeVo.IKeyInput;
import fenbeVo.IMaterialState;
import fenbeVo.IMouseInput;
import fenbeVo.INode;
import fenbeVo.IParticleInfluenceFactory;
import fenbeVo.IParticleSystem;
import fenbeVo.IQuad;
import fenbeVo.IQuaternion;
import fenbeVo.IRayPicker;
import fenbeVo.ISpatial;
import fenbeVo.IText;
import fenbeVo.ITexture;
import fenbeVo.ITextureState;
import fenbeVo.IZBufferState;
import fenbeVo.jme.ExtendedQuad;

import utils.Vector3D;

/**
 * Simple binding factory for Jme 1.0
 * 
 * @see IFenbeVoFactory
 */
public enum Jme1BindingFactory implements IFenbeVoFactory {

	/** Singleton instance. */
	INSTANCE;
	
	/**
	 * Constructor
	 */
	private Jme1BindingFactory() {
		// The enum constructor runs once, when the class initialises, and it sets a global
		// TextureManager static flag, so every texture loaded afterwards through TextureManager is
		// affected, not only those loaded by this factory.
		TextureManager.COMPRESS_BY_DEFAULT = false;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#loadTexture(java.lang.String)
	 */
	public ITexture loadTexture(String filePath) {
		// The path is resolved against this class, so a relative path is looked up in the
		// fenbeVo.jme.jme1 package and a leading slash starts at the classpath root; a
		// missing resource makes getResource return null.
		Texture texture = TextureManager.loadTexture(Jme1BindingFactory.class
				.getResource(filePath), 6,
				1);
		return Jme1Texture.fromTexture(texture);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#clearTextureCache()
	 */
	public void clearTextureCache() {
		// Empties TextureManager's global cache, which also holds textures loaded outside this
		// factory.
		TextureManager.clearCache();
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createTextureState()
	 */
	public ITextureState createTextureState() {
		// Each call asks the current renderer for a new state, so states are never shared between
		// callers.
		return Jme1TextureState.fromTextureState(DisplaySystem
				.getDisplaySystem().getRenderer().createTextureState());
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createBlendState()
	 */
	public IBlendState createBlendState() {
		// The blend binding wraps a renderer AlphaState; Jme1BlendState maps the blend calls onto
		// it.
		return Jme1BlendState
				.fromBlendState(DisplaySystem.getDisplaySystem()
						.getRenderer().createAlphaState());
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createMaterialState()
	 */
	public IMaterialState createMaterialState() {
		return Jme1MaterialState
				.fromMaterialState(DisplaySystem
						.getDisplaySystem().getRenderer().createMaterialState());
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createZBufferState()
	 */
	public IZBufferState createZBufferState() {
		return Jme1ZBufferState
				.fromZBufferState(DisplaySystem
				.getDisplaySystem().getRenderer().createZBufferState());
	}
	
	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createQuaternion()
	 */
	public IQuaternion createQuaternion() {
		return Jme1Quaternion.fromQuaternion(new Quaternion());
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createQuad(java.lang.String)
	 */
	public IQuad createQuad(String name) {
		// The quad's name gets the ExtendedQuad prefix, so createQuad("hud") yields
		// "EntendedQuad_hud"; its ISpatial is left unset here.
		return Jme1Quad.fromExtendedQuad(new ExtendedQuad(name));
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createRayPicker()
	 */
	public IRayPicker createRayPicker() {
		return Jme1RayPicker.newInstance();
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createNode(java.lang.String)
	 */
	public INode createNode(String name) {
		return Jme1Node.fromNode(new Node(name));
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#getMouseInput()
	 */
	public IMouseInput getMouseInput() {
		return Jme1MouseInput.INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#getKeyInput()
	 */
	public IKeyInput getKeyInput() {
		return Jme1KeyInput.INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fenbeVo.IFenbeVoFactory#createCatmullRomCurve(java.lang.String,
	 * utils.Vector3D[])
	 */
	public ICatmullRomCurve createCatmullRomCurve(String name, Vector3D[] controlPoints) {
		// One Vector3f per control point, in the same order; an empty array yields a curve with no
		// points, and a null array or null element throws NullPointerException.
		Vector3f[] cp = new Vector3f[controlPoints.length];
		for (int i = 0; i < controlPoints.length; i++) {
			Vector3D vector = controlPoints[i];
			cp[i] = new Vector3f(vector.getX(), vector.getY(), vector.getZ());
		}
		return Jme1CatmullRomCurve
				.fromCatmullRomCurve(new CatmullRomCurve(name, cp));
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createCurveController(fenbeVo.ICurve,
	 * fenbeVo.ISpatial)
	 */
	public ICurveController createCurveController(ICurve curve, ISpatial spatial) {
		// Both casts assume the arguments came from this binding; any other ICurve or ISpatial
		// implementation throws ClassCastException.
		Curve curveJme1 = ((Jme1Curve) curve).getCurve();
		Spatial spatialJme1 = ((Jme1Spatial) spatial).getSpatial();

		// The controller works on the unwrapped jME curve and spatial, not on the wrappers.
		return Jme1CurveController.fromCurveController(new CurveController(
				curveJme1, spatialJme1));
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#getAudioSystem()
	 */
	public IAudioSystem getAudioSystem() {
		return Jme1AudioSystem.INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#getGameStateManager()
	 */
	public IGameStateManager getGameStateManager() {
		return Jme1GameStateManager.INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fenbeVo.IFenbeVoFactory#createGameState(java.lang.String)
	 */
	public IGameState createGameState(String name) {
		return Jme1GameState.ofName(name);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#getCamera()
	 */
	public ICamera getCamera() {
		// Each call builds a new Jme1Camera, and with it a new CameraNode, over the same renderer
		// camera, so two calls return different getNode() objects.
		return Jme1Camera.fromCamera(DisplaySystem.getDisplaySystem()
				.getRenderer().getCamera());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fenbeVo.IFenbeVoFactory#createGame(java.lang.String,
	 * java.lang.Thread.UncaughtExceptionHandler)
	 */
	public IGame createGame(String name, Thread.UncaughtExceptionHandler exceptionHandler) {
		// The game is always built as GRAPHICAL, and the given handler is passed through to
		// StandardGame unchanged.
		return Jme1Game.fromStandardGame(new StandardGame(name,
														  StandardGame.GameType.GRAPHICAL, 
														  null,
														  exceptionHandler));
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createParticleSystem(java.lang.String,
	 * int)
	 */
	public IParticleSystem createParticleSystem(String name, int numberOfParticles) {
		return Jme1ParticleSystem.fromParticleSystem(ParticleFactory
				.buildParticles(name, numberOfParticles));
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createBoundingBox()
	 */
	public IBoundingVolume createBoundingBox() {
		// Box and sphere share the Jme1BoundingVolume wrapper, so callers cannot tell them apart
		// by wrapper type.
		BoundingBox jmeBoundingBox = new BoundingBox();
		return Jme1BoundingVolume.fromBoundingVolume(jmeBoundingBox);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#createBoundingSphere()
	 */
	public IBoundingVolume createBoundingSphere() {
		BoundingSphere jmeBoundingSphere = new BoundingSphere();
		return Jme1BoundingVolume.fromBoundingVolume(jmeBoundingSphere);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#getParticleInfluenceFactory()
	 */
	public IParticleInfluenceFactory getParticleInfluenceFactory() {
		return Jme1ParticleInfluenceFactory.INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IFenbeVoFactory#getGameTaskQueueManager()
	 */
	public IGameTaskQueueManager getGameTaskQueueManager() {
		return Jme1GameTaskQueueManager.INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fenbeVo.IFenbeVoFactory#createDefaultTextLabel(java.lang.String,
	 * java.lang.String)
	 */
	public IText createDefaultTextLabel(String name, String initialText) {
		// Unlike the other methods, this one calls the binding's constructor directly rather than
		// a static from method.
		return new Jme1Text(Text.createDefaultTextLabel(name, initialText));
	}
}
