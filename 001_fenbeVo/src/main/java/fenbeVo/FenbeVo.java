/*
 * Routes every engine request through one factory that can be swapped. The single INSTANCE holds
 * the factory for the current engine binding. Its initializer picks JME_2 before any caller can
 * reach the instance, so each forwarding method finds a factory in place. Callers ask FenbeVo for
 * textures, scene nodes, input, audio, game states and the rest. Each method hands the call and
 * its arguments unchanged to that factory and returns its result. setBinding replaces the factory,
 * and only calls made after the switch go to the new engine.
 */
package fenbeVo;

import utils.Vector3D;

/**
 * Implements the same interface it forwards to, so code written against IFenbeVoFactory can take
 * either this singleton or a binding factory directly.
 */
public enum FenbeVo implements IFenbeVoFactory {
    INSTANCE;


    /**
     * Set by the instance initializer before any method can run, and replaced only through
     * setBinding.
     */
    private IFenbeVoFactory bindingFactory;

    {
        //TODO use the config to determine this
        setBinding(ENGINE_BINDING.JME_2);
    }


    /**
     * Swaps the engine for all later calls. Objects the previous factory already created are held
     * by their callers and are not rebuilt. A null binding throws NullPointerException before the
     * field changes.
     */
    public void setBinding(ENGINE_BINDING binding) {
        this.bindingFactory = binding.getBindingFactory();
    }


    @Override
    public ITexture loadTexture(String filePath) {
        return bindingFactory.loadTexture(filePath);
    }

    @Override
    public void clearTextureCache() {
        // Reaches only the factory bound at call time, so after setBinding nothing the earlier
        // factory kept is cleared through here.
        bindingFactory.clearTextureCache();
    }

    @Override
    public ITextureState createTextureState() {
        return bindingFactory.createTextureState();
    }

    @Override
    public IBlendState createBlendState() {
        return bindingFactory.createBlendState();
    }

    @Override
    public IMaterialState createMaterialState() {
        return bindingFactory.createMaterialState();
    }

    @Override
    public IZBufferState createZBufferState() {
        return bindingFactory.createZBufferState();
    }

    @Override
    public IQuaternion createQuaternion() {
        return bindingFactory.createQuaternion();
    }

    @Override
    public IQuad createQuad(String name) {
        return bindingFactory.createQuad(name);
    }

    @Override
    public IRayPicker createRayPicker() {
        return bindingFactory.createRayPicker();
    }

    @Override
    public INode createNode(String name) {
        return bindingFactory.createNode(name);
    }

    @Override
    public IMouseInput getMouseInput() {
        return bindingFactory.getMouseInput();
    }

    @Override
    public IKeyInput getKeyInput() {
        return bindingFactory.getKeyInput();
    }

    @Override
    public ICatmullRomCurve createCatmullRomCurve(String name, Vector3D[] controlPoints) {
        return bindingFactory.createCatmullRomCurve(name, controlPoints);
    }

    @Override
    public ICurveController createCurveController(ICurve curve, ISpatial spatial) {
        return bindingFactory.createCurveController(curve, spatial);
    }

    @Override
    public IAudioSystem getAudioSystem() {
        return bindingFactory.getAudioSystem();
    }

    @Override
    public IGameStateManager getGameStateManager() {
        return bindingFactory.getGameStateManager();
    }

    @Override
    public IGameState createGameState(String name) {
        return bindingFactory.createGameState(name);
    }

    @Override
    public ICamera getCamera() {
        return bindingFactory.getCamera();
    }

    @Override
    public IGame createGame(String name, Thread.UncaughtExceptionHandler exceptionHandler) {
        return bindingFactory.createGame(name, exceptionHandler);
    }

    @Override
    public IParticleSystem createParticleSystem(String name, int numberOfParticles) {
        return bindingFactory.createParticleSystem(name, numberOfParticles);
    }

    @Override
    public IBoundingVolume createBoundingBox() {
        return bindingFactory.createBoundingBox();
    }

    @Override
    public IBoundingVolume createBoundingSphere() {
        return bindingFactory.createBoundingSphere();
    }

    @Override
    public IParticleInfluenceFactory getParticleInfluenceFactory() {
        return bindingFactory.getParticleInfluenceFactory();
    }

    @Override
    public IGameTaskQueueManager getGameTaskQueueManager() {
        return bindingFactory.getGameTaskQueueManager();
    }

    @Override
    public IText createDefaultTextLabel(String name, String initialText) {
        return bindingFactory.createDefaultTextLabel(name, initialText);
    }
}
