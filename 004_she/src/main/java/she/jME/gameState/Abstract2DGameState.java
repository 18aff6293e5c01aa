/*
 * Wraps an engine game state, created inactive under the given name, as a 2D screen with its own
 * parallel camera, a SimpleGUI on the state's root node and, outside fullscreen, a MouseReleaser
 * that toggles cursor visibility. The engine's update and render callbacks reach update and render
 * only while running is true. activate and preinit both call reinit, which only sets a flag; the
 * GUI itself is activated at the start of the next update, which then updates the GUI and the
 * mouse releaser and finally notifies the registered 2D listeners. deactivate stops the engine
 * state before deactivating the GUI.
 */
package she.jME.gameState;

import fenbeVo.FenbeVo;
import fenbeVo.ICamera;
import fenbeVo.IGameState;
import fenbeVo.IGameStateCleanupListener;
import fenbeVo.IGameStateListener;
import fenbeVo.IMouseInput;
import fenbeVo.INode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.SHEINI;
import she.exception.SHEException;
import she.jME.simpleGUI.SimpleGUI;

import utils.Vector3D;

public class Abstract2DGameState {

	/**
	 * Default size of 800 by 600 with near and far planes at 500 and -500, used until
	 * set2DGameStateSize supplies another.
	 */
	public static final I2DGameStateSize GAME_STATE_SIZE_DEFAULT = new I2DGameStateSize() {
		@Override
		public float getScreenFarPlane() {
			return -500;
		}

		@Override
		public float getScreenNearPlane() {
			return 500;
		}

		@Override
		public float getScreenHeight() {
			return 600;
		}

		@Override
		public float getScreenWidth() {
			return 800;
		}
	};

	private final List<I2DGameStateListener> listeners;
	private ICamera camera;
	protected SimpleGUI sGUI;
	private I2DGameStateSize gameSize;
	private final IGameState gameState;
	protected String name;
	private MouseReleaser mouseReleaser;
	private IMouseInput mouse;
	/**
	 * Only gates the forwarding of engine callbacks; the engine state can remain active while this
	 * is false and simply skips update and render.
	 */
	private boolean running = true;

	public Abstract2DGameState(final String name) {
		this.name = name;
		gameState = FenbeVo.INSTANCE.createGameState(name);
		gameState.setActive(false);
		gameState.addListener(new IGameStateListener() {

			@Override
			public void gameStateUpdated(float tpf) {
				if (running)
					update(tpf);
			}

			@Override
			public void gameStateRendered(float tpf) {
				if (running)
					render(tpf);
			}

		});
		gameState.addCleanupListener(new IGameStateCleanupListener() {
			@Override
			public void cleanup() {
				Abstract2DGameState.this.cleanup();
			}
		});
		// gameSize must be set before initState runs, because setParallelCamera throws an
		// SHEException when it is null.
		this.gameSize = GAME_STATE_SIZE_DEFAULT;
		listeners = new CopyOnWriteArrayList<I2DGameStateListener>();
		// initState calls the overridable shouldInitMouseReleaser from inside this constructor, so
		// an override runs before the subclass constructor body and must not rely on subclass
		// fields.
		initState();
	}

	public void add2DGamestateListener(I2DGameStateListener listener) {
		listeners.add(listener);
	}

	public void remove2DGamestateListener(I2DGameStateListener listener) {
		listeners.remove(listener);
	}

	public void clear2DGamestateListeners() {
		listeners.clear();
	}

	/**
	 * Iterates a copy-on-write snapshot, so listeners added or removed during a notification take
	 * effect from the next update.
	 */
	private void triggerStateUpdated(float tpf) {
		for (I2DGameStateListener listener : listeners)
			listener.stateUpdated(tpf);
	}

	/**
	 * Is called whenever this state is destroyed and can be overwritten to free
	 * resources. Is empty by default.
	 */
	protected void cleanup() {

	}

	public IGameState getGameState() {
		return gameState;
	}

	public INode getRootNode() {
		return gameState.getRoot();
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	/**
	 * initialization of state (e.g. gui, mouse releaser, ...)
	 */
	private void initState() {
		initLight();

		initCamera();
		// The camera has to exist before the GUI is built, since SimpleGUI receives it here.
		this.sGUI = new SimpleGUI(gameState.getRoot(), this.getCamera());

		// The releaser is created only when the subclass allows it and the configuration is not
		// fullscreen; otherwise mouseReleaser stays null and update skips it.
		if (shouldInitMouseReleaser()) {
			if (mayInitMouseReleaser())
				initMouseReleaser();
		}
	}

	/**
	 * Is needed by subclasses to indicate that Mouserreleaser should not be
	 * initialized.
	 * 
	 * @return true
	 */
	protected boolean shouldInitMouseReleaser() {
		return true;
	}

	private boolean mayInitMouseReleaser() {
		return !SHEINI.getInstance().getFullscreen();
	}

	private void initMouseReleaser() {
		mouse = FenbeVo.INSTANCE.getMouseInput();
		mouseReleaser = MouseReleaser.newInstance();
		// MouseReleaser reports mouseEnteredBoarder when the pointer reaches the border strip, so
		// the cursor is shown there and hidden again once it moves back inside; each handler
		// re-sets the pointer to its current absolute coordinates.
		mouseReleaser.addListener(new IMouseReleaserListener() {

			@Override
			public void mouseExitedBoarder() {
				int x = mouse.getAbsoluteX();
				int y = mouse.getAbsoluteY();
				mouse.setCursorVisible(false);
				mouse.setPosition(x, y);
			}

			@Override
			public void mouseEnteredBoarder() {
				int x = mouse.getAbsoluteX();
				int y = mouse.getAbsoluteY();
				mouse.setCursorVisible(true);
				mouse.setPosition(x, y);
			}
		});
	}

	private void initLight() {
		gameState.getRoot().updateRenderState();
	}

	protected void resetCamera() {
		initCamera();
	}

	private void initCamera() {
		// The camera is fetched once and then reused, so resetCamera and set2DGameStateSize
		// reapply the projection to that same camera.
		if (camera == null)
			camera = FenbeVo.INSTANCE.getCamera();
		this.setParallelCamera(camera);
		camera.update();
	}

	private void setParallelCamera(ICamera camera) {
		camera.setParallelProjection(true);
		camera.setPosition(Vector3D.zero());

		if (gameSize == null)
			throw new SHEException("I2DGameStateSize was not set.");

		// Width and height are halved so the view is centred on the camera at the origin; the
		// default size gives -400 to 400 horizontally and -300 to 300 vertically.
		camera.setFrustum(gameSize.getScreenFarPlane(), gameSize.getScreenNearPlane(),
				-gameSize.getScreenWidth() / 2.0f, gameSize.getScreenWidth() / 2.0f, -gameSize.getScreenHeight() / 2.0f,
				gameSize.getScreenHeight() / 2.0f);
		camera.update();
	}

	public ICamera getCamera() {
		return camera;
	}

	/**
	 * Calls reinit and activates the gameState.
	 */
	public void activate() {
		reinit();

		gameState.setActive(true);
	}

	/**
	 * Calls reinit without activating the gameState.
	 */
	public void preinit() {
		reinit();
	}

	/**
	 * Activates the gameState without reinit.
	 */
	public void activatePreinitialized() {
		// Skips reinit and relies on an earlier preinit having set the GUI flag, which the next
		// update consumes.
		gameState.setActive(true);
	}

	/**
	 * Deactivates the gameState and calls reexit.
	 */
	public void deactivate() {
		gameState.setActive(false);

		reexit();
	}

	public boolean isActive() {
		return gameState.isActive();
	}

	/**
	 * Marks the SimpleGUI to be activated on the next update.
	 */
	protected void reinit() {
		guiActivatedFirst = true;
	}

	/**
	 * Set by reinit and cleared by the next update once it has activated the GUI, so the GUI is
	 * activated once per reinit, inside an update call.
	 */
	private boolean guiActivatedFirst = false;

	/**
	 * Deactivates SimpleGUI
	 */
	protected void reexit() {
		sGUI.deactivate();
	}

	/**
	 * Updates SimpleGUI and mouseReleaser, then notifies the listeners.
	 */
	public void update(float tpf) {
		if (guiActivatedFirst) {
			sGUI.activate();
			guiActivatedFirst = false;
		}

		sGUI.update(tpf);

		if (mouseReleaser != null)
			mouseReleaser.update(tpf);

		triggerStateUpdated(tpf);
	}

	/**
	 * NoOp, overridden by subclasses.
	 */
	public void render(float tpf) {

	}

	/**
	 * Sets size (used for camera initialization).
	 * 
	 * @param size
	 */
	public void set2DGameStateSize(I2DGameStateSize size) {
		gameSize = size;
		// Reapplies the frustum at once, so a new size takes effect without calling resetCamera.
		initCamera();
	}

	/**
	 * Returns size (used for camera initialization).
	 * 
	 * @return x and y size
	 */
	public I2DGameStateSize get2DGameStateSize() {
		return gameSize;
	}

	public SimpleGUI getSimpleGUI() {
		return sGUI;
	}

}
