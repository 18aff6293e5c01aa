/*
 * Slides the two states along the y axis, with stateA parked at plus one screen height and stateB
 * at minus one height while hidden. The initShift methods place the hidden state there, and each
 * shift builds two ModulatedMovers over swapTime that bring the incoming state to the origin and
 * move the outgoing state to its parked offset. With the default height 600, swapping to A moves A
 * from y 600 to 0 while B moves from 0 to -600.
 */
package she.jME.gameState.SpaceSwapper;

import she.jME.gameState.Abstract2DGameState;
import she.utils.Point2D;
import she.utils.plugins.mover.modulatedMover.ModulatedMover;
import she.utils.robotFunctions.modulatedRobotFunction.ModulatingFunctionSinusAccelerateBrake;

public class SpaceSwapperVertical extends SpaceSwapper {

	SpaceSwapperVertical(Abstract2DGameState stateA, Abstract2DGameState stateB) {
		super(stateA, stateB);
	}

	@Override
	protected void initShiftStateA() {
		// Parks stateA at plus height, the point shiftToStateA starts from.
		movableA.setY(stateSize.getScreenHeight());
	}

	@Override
	protected void initShiftStateB() {
		movableB.setY(-stateSize.getScreenHeight());
	}

	@Override
	protected void shiftToStateA() {
		modMoverA = ModulatedMover.Builder.fromDuration(movableA, swapTime)
				.setStartingPoint(Point2D.fromCoordinates(0, stateSize.getScreenHeight())).setEndingPoint(Point2D.ZERO)
				.setModulatingFunction(ModulatingFunctionSinusAccelerateBrake.fromValues(ACCELERATE_THRESHOLD,
						BRAKE_THRESHOLD, MIN_THRESHOLD)).build();
		modMoverA.setActive(true);
		modMoverB = ModulatedMover.Builder.fromDuration(movableB, swapTime).setStartingPoint(Point2D.ZERO)
				.setEndingPoint(Point2D.fromCoordinates(0, -stateSize.getScreenHeight()))
				.setModulatingFunction(ModulatingFunctionSinusAccelerateBrake.fromValues(ACCELERATE_THRESHOLD,
						BRAKE_THRESHOLD, MIN_THRESHOLD)).build();
		modMoverB.setActive(true);
	}

	@Override
	protected void shiftToStateB() {
		// stateA leaves for plus height while stateB arrives from minus height; equal durations
		// and modulation keep them one height apart throughout.
		modMoverA = ModulatedMover.Builder.fromDuration(movableA, swapTime).setStartingPoint(Point2D.ZERO)
				.setEndingPoint(Point2D.fromCoordinates(0, stateSize.getScreenHeight()))
				.setModulatingFunction(ModulatingFunctionSinusAccelerateBrake.fromValues(ACCELERATE_THRESHOLD,
						BRAKE_THRESHOLD, MIN_THRESHOLD)).build();
		modMoverA.setActive(true);
		modMoverB = ModulatedMover.Builder.fromDuration(movableB, swapTime)
				.setStartingPoint(Point2D.fromCoordinates(0, -stateSize.getScreenHeight()))
				.setEndingPoint(Point2D.ZERO)
				.setModulatingFunction(ModulatingFunctionSinusAccelerateBrake.fromValues(ACCELERATE_THRESHOLD,
						BRAKE_THRESHOLD, MIN_THRESHOLD)).build();
		modMoverB.setActive(true);
	}
}
