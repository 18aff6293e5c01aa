package she.utils.robotFunctions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Robot functions driven frame by frame, as plugins and scripts drive them.
 */
public class RobotFunctionsTest {

	private final List<Float> values = new ArrayList<Float>();

	private float lastValue() {
		return values.get(values.size() - 1);
	}

	@Test
	public void polyLineEmitsAPointsOwnValueAtItsTime() {
		PolyLineFunction line = PolyLineFunction.newInstance();
		line.addDataPoint(0, 0);
		line.addDataPoint(2, 10);
		line.addDataPoint(5, 40);
		line.addRobotListener(values::add);
		// Each update emits the value at the time reached before that frame.
		line.update(2);
		line.update(0);
		assertEquals(10, lastValue(), 1e-3f);

		PolyLineFunction single = PolyLineFunction.newInstance();
		single.addDataPoint(0, 7);
		single.addRobotListener(values::add);
		single.update(0);
		assertEquals(7, lastValue(), 1e-3f);
	}

	@Test
	public void remappedLinearCycleTurnsAtItsNewHalfAndEndsOnTheStartValue() {
		LinearCycleRobotFunction cycle = new LinearCycleRobotFunction();
		cycle.setStartValue(0);
		cycle.setEndValue(10);
		cycle.setDuration(4);
		cycle.addRobotListener(values::add);
		cycle.remapDuration(8);

		cycle.update(4);
		assertEquals(Arrays.asList(10f), values);
		// The finish and the restart both emit the start value.
		cycle.update(4);
		assertEquals(Arrays.asList(10f, 0f, 0f), values);
	}
}
