/*
 * Pairs two states of equal size and slides one off screen while the other slides in. One state is
 * activated directly and the other on a worker thread, then switched inactive, with a latch
 * marking when that load is done. swap waits on the latch, showing a loading spin if the load is
 * still running, activates the incoming engine state and has the subclass build a pair of movers.
 * The movers advance in stateUpdated, which runs on stateB's updates because the constructor
 * registers this swapper with stateB. activateStateA or activateStateB must precede swap, since
 * they create the latch and the executor.
 */
package she.jME.gameState.SpaceSwapper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import she.exception.SHEException;
import she.jME.gameState.Abstract2DGameState;
import she.jME.gameState.I2DGameStateListener;
import she.jME.gameState.I2DGameStateSize;
import she.jME.gameState.SpaceSwapper.spaceSwapperLoadingSpin.ISpaceSwapperLoadingSpin;
import she.jME.gameState.SpaceSwapper.spaceSwapperLoadingSpin.SpaceSwapperLoadingSpinDefault;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.modulatedMover.ModulatedMover;

import utils.Vector3D;

/**
 * SpaceSwapper.java A class Swaps between Abstract2DGameState space. That is, it moves it`s states
 * in and out of the screen depending on specific logic in each subclass, see:
 * SpaceSwapperVertical and SpaceSwapperHorizontal.
 * 
 * 
 */
public abstract class SpaceSwapper implements I2DGameStateListener {

	/**
	 * These three values are the arguments of every ModulatingFunctionSinusAccelerateBrake built
	 * by both subclasses.
	 */
	static final float ACCELERATE_THRESHOLD = 0.3f;
	static final float BRAKE_THRESHOLD = 0.5f;
	static final float MIN_THRESHOLD = 0.05f;

	private final ISpaceSwapperLoadingSpin DEFAULT_LOADING_SPIN = new SpaceSwapperLoadingSpinDefault();
	protected final Abstract2DGameState stateA;
	protected final Abstract2DGameState stateB;
	protected final I2DGameStateSize stateSize;

	private boolean isStateAActive;
	protected final IMovable2D movableA;
	protected final IMovable2D movableB;

	protected ModulatedMover modMoverA;
	protected ModulatedMover modMoverB;

	/**
	 * Duration handed to ModulatedMover.Builder.fromDuration for each slide; the factory overloads
	 * that take swapTime replace it.
	 */
	protected float swapTime = 0.2f;
	private ExecutorService executor;
	private CountDownLatch secondStateLoaded;

	private ISpaceSwapperLoadingSpin loadingSpin = DEFAULT_LOADING_SPIN;

	SpaceSwapper(Abstract2DGameState stateA, Abstract2DGameState stateB) {
		// Evaluated before the fields are assigned, so mismatched widths or heights throw before a
		// swapper exists; the shared size is stateA's object, and near and far planes are not
		// compared.
		this.stateSize = getStateSize(stateA, stateB);
		this.stateA = stateA;
		this.stateB = stateB;
		this.movableA = Abstract2DGameStateMover.fromState(this.stateA);
		this.movableB = Abstract2DGameStateMover.fromState(this.stateB);
		// Only stateB drives the animation, so both movers advance only on frames where stateB
		// updates.
		this.stateB.add2DGamestateListener(this);
	}

	public static SpaceSwapper horizontalFromStates(Abstract2DGameState stateA, Abstract2DGameState stateB) {
		return new SpaceSwapperHorizontal(stateA, stateB);
	}

	public static SpaceSwapper horizontalFromStates(Abstract2DGameState stateA, Abstract2DGameState stateB, float swapTime) {
		SpaceSwapper ss = horizontalFromStates(stateA, stateB);
		ss.setSwapTime(swapTime);
		return ss;
	}

	public static SpaceSwapper verticalFromStates(Abstract2DGameState stateA, Abstract2DGameState stateB) {
		return new SpaceSwapperVertical(stateA, stateB);
	}

	public static SpaceSwapper verticalFromStates(Abstract2DGameState stateA, Abstract2DGameState stateB, float swapTime) {
		SpaceSwapper ss = verticalFromStates(stateA, stateB);
		ss.setSwapTime(swapTime);
		return ss;
	}

	private I2DGameStateSize getStateSize(Abstract2DGameState stateA, Abstract2DGameState stateB) {
		if (stateA.get2DGameStateSize().getScreenWidth() == stateB.get2DGameStateSize().getScreenWidth()
				&& stateA.get2DGameStateSize().getScreenHeight() == stateB.get2DGameStateSize().getScreenHeight())
			return stateA.get2DGameStateSize();
		else
			throw new SHEException("Given states have different dimensions!");
	}

	private void setSwapTime(float swapTime) {
		this.swapTime = swapTime;
	}

	/**
	 * sets <code>ISpaceSwapperLoadingSpin</code>
	 * 
	 * see also
	 * {@link she.jME.gameState.SpaceSwapper.spaceSwapperLoadingSpin.SpaceSwapperLoadingSpinDefault SpaceSwapperLoadingSpinDefault}
	 * 
	 * @param spin
	 *            to be set
	 */
	public void setSpaceSwapperLoadingSpin(ISpaceSwapperLoadingSpin spin) {
		this.loadingSpin = spin;
	}

	/**
	 * Swaps between states by animating them to left/right or up/down. Also
	 * Activates appropriate state.
	 */
	public void swap() {
		// Each branch first waits on the latch; once a load has completed its count is zero, so
		// later swaps pass straight through.
		if (isStateAActive) {
			waitForSecondStateToBeLoaded();

			// The background load leaves the state inactive, so the incoming engine state is
			// switched on here before it slides in.
			if (!stateB.getGameState().isActive())
				stateB.getGameState().setActive(true);

			shiftToStateB();
			isStateAActive = false;
		} else {
			waitForSecondStateToBeLoaded();

			if (!stateA.getGameState().isActive())
				stateA.getGameState().setActive(true);

			shiftToStateA();
			isStateAActive = true;
		}
	}

	private void waitForSecondStateToBeLoaded() {
		// While the load is pending, a spin task goes to the same two-thread pool and loops until
		// the loader calls setTerminated, feeding the spin the seconds elapsed between iterations.
		if (secondStateLoaded.getCount() > 0) {
			try {
				executor.execute(new Runnable() {
					@Override
					public void run() {
						long timeOld = System.nanoTime();
						loadingSpin.init();
						while (!loadingSpin.isTerminated()) {
							long timeNew = System.nanoTime();
							// Dividing by 1e9 turns nanoseconds into seconds, e.g. 16,000,000 ns
							// becomes 0.016.
							loadingSpin.update((timeNew - timeOld) / 1e9f);
							timeOld = timeNew;
						}
					}
				});
			} catch (RejectedExecutionException e) {
				// The loader already finished and shut the pool down, so no spin is needed.
			}
		}
		try {
			// Blocks the calling thread until the loader counts down; an interrupt is rethrown as
			// SHEException.
			secondStateLoaded.await();
		} catch (InterruptedException e) {
			throw new SHEException("Some shit happened.", e);
		}
	}

	/**
	 * Activates stateA and loads stateB in the background.
	 */
	public void activateStateA() {
		// stateB is parked off screen by initShiftStateB before its background load begins, and
		// isStateAActive records that A is showing.
		stateA.activate();
		initShiftStateB();
		isStateAActive = true;
		runBackgroundLoading(stateB);
	}

	/**
	 * Activates stateB and loads stateA in the background.
	 */
	public void activateStateB() {
		stateB.activate();
		initShiftStateA();
		isStateAActive = false;
		runBackgroundLoading(stateA);
	}

	private void runBackgroundLoading(final Abstract2DGameState state) {
		// A new latch and pool are created on every call, replacing any left from a previous
		// activation.
		secondStateLoaded = new CountDownLatch(1);
		executor = Executors.newFixedThreadPool(2);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// activate by default only calls reinit; the engine state is then switched off so
				// the loaded state stays hidden until swap activates it.
				state.activate();
				state.getGameState().setActive(false);
				// The spin is terminated before the countdown, so a spin task ends as the waiting
				// thread resumes.
				loadingSpin.setTerminated();
				secondStateLoaded.countDown();
				// Because the pool is shut down here, a spin submitted after loading is rejected
				// and that case is ignored.
				executor.shutdown();
			}
		});
	}

	/**
	 * Deactivates stateA and stateB, putting them at the same location in the
	 * center of screen
	 */
	public void deactivate() {
		stateA.deactivate();
		stateB.deactivate();
		// Both roots return to the origin so the states overlap in the centre, undoing the
		// off-screen offsets set by the shift methods.
		stateA.getRootNode().setLocalTranslation(0, 0, 0);
		stateB.getRootNode().setLocalTranslation(0, 0, 0);
	}

	protected abstract void initShiftStateA();

	protected abstract void initShiftStateB();

	protected abstract void shiftToStateA();

	protected abstract void shiftToStateB();

	@Override
	public void stateUpdated(float tpf) {
		// Movers are null until the first swap, so updates before it move nothing.
		if (modMoverA != null)
			modMoverA.update(tpf);
		if (modMoverB != null)
			modMoverB.update(tpf);
	}

	/**
	 * Adapts a state's root-node translation to IMovable2D; each setter reads the current
	 * translation, changes only the named axes and writes it back, leaving z unchanged.
	 */
	private static class Abstract2DGameStateMover implements IMovable2D {

		private final Abstract2DGameState state;

		private Abstract2DGameStateMover(Abstract2DGameState state) {
			this.state = state;
		}

		public static Abstract2DGameStateMover fromState(Abstract2DGameState state) {
			return new Abstract2DGameStateMover(state);
		}

		@Override
		public void setXY(float x, float y) {
			Vector3D position = state.getRootNode().getLocalTranslation();
			position.setX(x);
			position.setY(y);
			state.getRootNode().setLocalTranslation(position);
		}

		@Override
		public void setX(float x) {
			Vector3D position = state.getRootNode().getLocalTranslation();
			position.setX(x);
			state.getRootNode().setLocalTranslation(position);
		}

		@Override
		public void setY(float y) {
			Vector3D position = state.getRootNode().getLocalTranslation();
			position.setY(y);
			state.getRootNode().setLocalTranslation(position);
		}

		@Override
		public float getX() {
			return state.getRootNode().getLocalTranslation().getX();
		}

		@Override
		public float getY() {
			return state.getRootNode().getLocalTranslation().getY();
		}
	}
}
