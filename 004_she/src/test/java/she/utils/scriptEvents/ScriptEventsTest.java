package she.utils.scriptEvents;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

/**
 * Script events that run other events, driven frame by frame as a game state drives them.
 */
public class ScriptEventsTest {

	private final AtomicInteger finishCount = new AtomicInteger();

	@Test
	public void repeatQueueWithARoundLimitRunsAgainWhenActivatedAgain() {
		ScriptRepeatQueue repeat = new ScriptRepeatQueue();
		repeat.setRounds(1);
		repeat.addScriptEvent("wait", new TimerPlugin(1.0f));
		repeat.addListener(event -> finishCount.incrementAndGet());

		for (int round = 1; round <= 2; round++) {
			// A queue turns an event off when it is added and on when it reaches the head.
			repeat.setActive(false);
			repeat.setActive(true);
			repeat.update(0.5f);
			assertEquals(round - 1, finishCount.get());
			repeat.update(0.5f);
			assertEquals(round, finishCount.get());
		}
	}

	@Test
	public void allFinishedReusedWithoutClearWaitsForAllChildrenAgain() {
		SynchronizationScriptEventAllFinished allFinished = new SynchronizationScriptEventAllFinished();
		// Off until started, as in a queue; it turns itself off when done.
		allFinished.setActive(false);
		allFinished.setAutoOff(true);
		allFinished.addListener(event -> finishCount.incrementAndGet());
		TimerPlugin shortWait = new TimerPlugin(1.0f);
		TimerPlugin longWait = new TimerPlugin(2.0f);

		for (int round = 1; round <= 2; round++) {
			allFinished.addScriptEventToSynchronize(shortWait);
			allFinished.addScriptEventToSynchronize(longWait);
			allFinished.setActive(true);
			allFinished.update(1.0f);
			assertEquals(round - 1, finishCount.get());
			allFinished.update(1.0f);
			assertEquals(round, finishCount.get());
		}
	}

	@Test
	public void interruptableRepeatQueueFinishesOnEachInterruption() {
		ScriptInterruptableRepeatQueue queue = new ScriptInterruptableRepeatQueue();
		queue.addScriptEvent("wait", new TimerPlugin(1.0f));
		queue.addListener(event -> finishCount.incrementAndGet());

		for (int round = 1; round <= 2; round++) {
			queue.setActive(false);
			queue.setActive(true);
			((AbstractScriptCommand) queue.getInterruptionEventEnable()).execute();
			queue.update(0.5f);
			queue.getInterruptingEvent().interacted();
			assertEquals(round, finishCount.get());
		}
	}
}
