package fenbeVo;

import utils.Vector3D;

/**
 * Every engine object comes through here. A new method must be implemented in each binding factory
 * and forwarded in FenbeVo, which implements this interface too.
 */
public interface IFenbeVoFactory {
    ITexture loadTexture(String path);

    void clearTextureCache();

    ITextureState createTextureState();

    IBlendState createBlendState();

    IMaterialState createMaterialState();

    IZBufferState createZBufferState();

    IQuaternion createQuaternion();

    IQuad createQuad(String name);

    IRayPicker createRayPicker();

    INode createNode(String name);

    IMouseInput getMouseInput();

    IKeyInput getKeyInput();

    ICatmullRomCurve createCatmullRomCurve(String name, Vector3D[] controlPoints);

    ICurveController createCurveController(ICurve curve, ISpatial spatial);

    IAudioSystem getAudioSystem();

    IGameStateManager getGameStateManager();

    IGameState createGameState(String name);

    ICamera getCamera();

    IGame createGame(String name, Thread.UncaughtExceptionHandler exceptionHandler);

    /**
     * Here the count is named maxParticles, while FenbeVo passes it as numberOfParticles.
     */
    IParticleSystem createParticleSystem(String name, int maxParticles);

    IBoundingVolume createBoundingBox();

    IBoundingVolume createBoundingSphere();

    IParticleInfluenceFactory getParticleInfluenceFactory();

    IGameTaskQueueManager getGameTaskQueueManager();

    IText createDefaultTextLabel(String name, String initialText);
}
