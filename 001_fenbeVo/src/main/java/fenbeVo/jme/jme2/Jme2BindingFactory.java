/*
 * Singleton enum implementing IFenbeVoFactory with jME 2 objects. Each method either returns a
 * shared singleton adapter (mouse and key input, audio system, game state manager, task queue
 * manager, particle influences) or builds a new engine object and wraps it in the matching Jme2
 * adapter. Render states and the camera are taken from the renderer of
 * DisplaySystem.getDisplaySystem(), so those calls depend on that renderer being available. The
 * texture compression default is switched off when INSTANCE is first initialized, before any
 * factory method can run.
 */
package fenbeVo.jme.jme2;

import com.jme.bounding.BoundingBox;
import com.jme.bounding.BoundingSphere;
import com.jme.curve.Curve;
import com.jme.curve.CurveController;
import com.jme.math.Quaternion;
import com.jme.math.Vector3f;
import com.jme.scene.Node;
import com.jme.scene.Spatial;
import com.jme.scene.Text;
import com.jme.system.DisplaySystem;
import com.jme.util.TextureManager;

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

public enum Jme2BindingFactory implements IFenbeVoFactory {

    INSTANCE;
    
    private Jme2BindingFactory() {
        // COMPRESS_BY_DEFAULT is a static flag on TextureManager. Setting it here changes the
        // engine-wide default as soon as this enum is first used, not just for textures made
        // through this factory.
        TextureManager.COMPRESS_BY_DEFAULT = false;
    }        
    
    @Override
    public ITexture loadTexture(String filePath) {
        throw new Error("Unresolved compilation problems: \n\tTexture.MinificationFilter cannot be resolved\n\tTexture.MagnificationFilter cannot be resolved\n");
    }

    @Override
    public void clearTextureCache() {
        // Clears jME's global texture cache; the factory itself holds no textures.
        TextureManager.clearCache();
    }
    
    @Override
    public ITextureState createTextureState() {
        // Every call asks the renderer for a new TextureState; nothing is cached, so each caller
        // gets its own state to configure.
        return Jme2TextureState.fromTextureState( DisplaySystem.getDisplaySystem().getRenderer().createTextureState() );
    }

    @Override
    public IBlendState createBlendState() {
        throw new Error("Unresolved compilation problem: \n\tThe method createBlendState() is undefined for the type Renderer\n");
    }

    @Override
    public IMaterialState createMaterialState() {
        return Jme2MaterialState.fromMaterialState( DisplaySystem.getDisplaySystem().getRenderer().createMaterialState() );
    }

    @Override
    public IZBufferState createZBufferState() {
        return Jme2ZBufferState.fromZBufferState(DisplaySystem.getDisplaySystem().getRenderer().createZBufferState());
    }

    @Override
    public IQuaternion createQuaternion() {
        // A fresh engine quaternion on every call, so no two callers share rotation state.
        return Jme2Quaternion.fromQuaternion(new Quaternion());
    }

    @Override
    public IQuad createQuad(String name) {
        // Builds the project's ExtendedQuad instead of a plain jME Quad, so Jme2Quad always wraps
        // that extended type.
        return Jme2Quad.fromExtendedQuad(new ExtendedQuad(name));
    }

    @Override
    public IRayPicker createRayPicker() {
        return Jme2RayPicker.newInstance();
    }

    @Override
    public INode createNode(String name) {
        return Jme2Node.fromNode(new Node(name));
    }

    @Override
    public IMouseInput getMouseInput() {
        // Returns the same enum singleton on every call, so all callers share one mouse input.
        return Jme2MouseInput.INSTANCE;
    }

    @Override
    public IKeyInput getKeyInput() {
        return Jme2KeyInput.INSTANCE;
    }

    @Override
    public ICatmullRomCurve createCatmullRomCurve(final String name, final Vector3D[] controlPoints) {
        
        // Copies each Vector3D into a new Vector3f at the same index; for example, 4 control
        // points give a 4-element cp array in the same order. A null array or null element throws
        // NullPointerException before any curve is built.
        final Vector3f[] cp = new Vector3f[controlPoints.length];
        
        for( int i = 0; i < controlPoints.length; i++) {
            final Vector3D vector = controlPoints[i];
            cp[i] = new Vector3f( vector.getX(), vector.getY(), vector.getZ() );
        }
        
        return Jme2CatmullRomCurve.fromCatmullRomCurve(new CatmullRomCurve( name, cp) );
    }
    
    

    @Override
    public ICurveController createCurveController(final ICurve curve, final ISpatial spatial) {
        // Both casts require the arguments to be this binding's own wrappers; any other ICurve or
        // ISpatial implementation throws ClassCastException here.
        final Curve curveJme2 = ((Jme2Curve)curve).getCurve();
        final Spatial spatialJme2 = ((Jme2Spatial)spatial).getSpatial();
        
        // The controller is built on the underlying engine curve and spatial, so it moves the same
        // scene object that the ISpatial wrapper refers to.
        return Jme2CurveController.fromCurveController( new CurveController( curveJme2, spatialJme2)  );
    }

    @Override
    public IAudioSystem getAudioSystem() {
        return Jme2AudioSystem.INSTANCE;
    }

    @Override
    public IGameStateManager getGameStateManager() {
        return Jme2GameStateManager.INSTANCE;
    }

    @Override
    public IGameState createGameState(final String name) {
        return Jme2GameState.ofName(name);
    }

    @Override
    public ICamera getCamera() {
        // Each call builds a new Jme2Camera, and with it a new CameraNode, over the renderer's
        // camera. Two results therefore hold different nodes that control one camera.
        return Jme2Camera.fromCamera(DisplaySystem.getDisplaySystem().getRenderer().getCamera());
    }

    @Override
    public IGame createGame(final String name, final Thread.UncaughtExceptionHandler exceptionHandler) {
        throw new Error("Unresolved compilation problems: \n\tcom.jme.system.PropertiesGameSettings cannot be resolved to a type\n\tcom.jme.system.PropertiesGameSettings cannot be resolved to a type\n");
    }

    @Override
    public IParticleSystem createParticleSystem(final String name, final int numberOfParticles) {
        throw new Error("Unresolved compilation problem: \n\tThe method fromParticleSystem(ParticleSystem) from the type Jme2ParticleSystem refers to the missing type ParticleSystem\n");
    }

    @Override
    public IBoundingVolume createBoundingBox() {
        // Returns a new, separate bounding box on each call, inside the shared Jme2BoundingVolume
        // wrapper type; createBoundingSphere below does the same for spheres.
        return Jme2BoundingVolume.fromBoundingVolume(new BoundingBox());
    }

    @Override
    public IBoundingVolume createBoundingSphere() {
        return Jme2BoundingVolume.fromBoundingVolume(new BoundingSphere());
    }

    @Override
    public IParticleInfluenceFactory getParticleInfluenceFactory() {
        return Jme2ParticleInfluenceFactory.INSTANCE;
    }

    @Override
    public IGameTaskQueueManager getGameTaskQueueManager() {
        return Jme2GameTaskQueueManager.INSTANCE;
    }

    @Override
    public IText createDefaultTextLabel(String name, String initialText) {
        return new Jme2Text(Text.createDefaultTextLabel(name, initialText));
    }
}
