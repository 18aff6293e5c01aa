/*
 * Slides the two states sideways, with stateA parked one screen width to the left and stateB one
 * width to the right while hidden. The initShift methods put the hidden state at its side, and
 * each shift builds two ModulatedMovers over swapTime: the incoming state moves from its side to
 * the origin while the outgoing one moves from the origin to its own side. With the default width
 * 800, swapping to B moves A from x 0 to -800 while B moves from 800 to 0.
 */
package she.jME.gameState.SpaceSwapper;

import she.jME.gameState.Abstract2DGameState;
import she.utils.Point2D;
import she.utils.plugins.mover.modulatedMover.ModulatedMover;
import she.utils.robotFunctions.modulatedRobotFunction.ModulatingFunctionSinusAccelerateBrake;

class SpaceSwapperHorizontal extends SpaceSwapper {

	SpaceSwapperHorizontal(Abstract2DGameState stateA, Abstract2DGameState stateB) {
		super(stateA, stateB);
	}

	@Override
	protected void initShiftStateA() {
		// Parks stateA at negative width, the point shiftToStateA starts from.
		movableA.setX(-stateSize.getScreenWidth());
	}

	@Override
	protected void initShiftStateB() {
		movableB.setX(stateSize.getScreenWidth());
	}

	@Override
	protected void shiftToStateA() {
		// Each shift replaces the previous mover pair, and both share the same duration and
		// modulation, so the two states stay one width apart throughout.
		modMoverA = ModulatedMover.Builder.fromDuration(movableA, swapTime)
				.setStartingPoint(Point2D.fromCoordinates(-stateSize.getScreenWidth(), 0))
				.setModulatingFunction(ModulatingFunctionSinusAccelerateBrake.fromValues(ACCELERATE_THRESHOLD,
						BRAKE_THRESHOLD, MIN_THRESHOLD)).setEndingPoint(Point2D.ZERO).build();
		modMoverA.setActive(true);
		modMoverB = ModulatedMover.Builder.fromDuration(movableB, swapTime).setStartingPoint(Point2D.ZERO)
				.setEndingPoint(Point2D.fromCoordinates(stateSize.getScreenWidth(), 0))
				.setModulatingFunction(ModulatingFunctionSinusAccelerateBrake.fromValues(ACCELERATE_THRESHOLD,
						BRAKE_THRESHOLD, MIN_THRESHOLD)).build();
		modMoverB.setActive(true);
	}

	@Override
	protected void shiftToStateB() {
		modMoverA = ModulatedMover.Builder.fromDuration(movableA, swapTime).setStartingPoint(Point2D.ZERO)
				.setEndingPoint(Point2D.fromCoordinates(-stateSize.getScreenWidth(), 0))
				.setModulatingFunction(ModulatingFunctionSinusAccelerateBrake.fromValues(ACCELERATE_THRESHOLD,
						BRAKE_THRESHOLD, MIN_THRESHOLD)).build();
		modMoverA.setActive(true);
		modMoverB = ModulatedMover.Builder.fromDuration(movableB, swapTime)
				.setStartingPoint(Point2D.fromCoordinates(stateSize.getScreenWidth(), 0))
				.setEndingPoint(Point2D.ZERO)
				.setModulatingFunction(ModulatingFunctionSinusAccelerateBrake.fromValues(ACCELERATE_THRESHOLD,
						BRAKE_THRESHOLD, MIN_THRESHOLD)).build();
		modMoverB.setActive(true);
	}

}
