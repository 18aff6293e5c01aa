package she.utils.plugins.displayCounter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The counting effect on a text, driven frame by frame.
 */
public class DisplayCounterPluginTest {

	@Test
	public void counterEndsShowingTheEndValueThoughTheThrottleHeldItBack() {
		List<String> texts = new ArrayList<String>();
		DisplayCounterPlugin counter = new DisplayCounterPlugin(texts::add);
		counter.setValueConverter(new ValueConverterFloat(1));
		counter.setStartValue(0);
		counter.setEndValue(-2.5f);
		counter.setDuration(1);
		// Only the first value passes the throttle while the count runs.
		counter.setMinChangeTime(60);
		counter.setActive(true);

		counter.update(0.5f);
		counter.update(0.5f);
		assertEquals("-2.5", texts.get(texts.size() - 1));
	}
}
