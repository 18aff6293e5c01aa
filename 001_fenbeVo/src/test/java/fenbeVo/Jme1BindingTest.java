/*
 * Tests the JME_1 engine binding through the shared FenbeVo singleton. They cover parent-to-child
 * transforms, ray picking on quads, the Catmull-Rom curve, running a task on the game thread with
 * repeated shutdown, and key listener registration. Each test builds its own scene objects; only
 * the selected binding and the global input objects are shared.
 */
package fenbeVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;

import com.jme.input.StdinDevice;

import utils.Vector3D;

/**
 * The JME_1 binding on the engine stand-in, used through FenbeVo.INSTANCE as the game uses it.
 */
public class Jme1BindingTest {

	/**
	 * One instance for the whole run, so the binding any earlier test chose stays set until
	 * changed.
	 */
	private static final FenbeVo FENBEVO = FenbeVo.INSTANCE;

	@Before
	public void selectJme1() {
		// Runs before every test, so a test never depends on the binding another test left behind.
		FENBEVO.setBinding(ENGINE_BINDING.JME_1);
	}

	/**
	 * Compares component by component within 1e-3, which absorbs the float error of rotating by a
	 * quarter turn.
	 */
	private static void assertAt(Vector3D expected, Vector3D actual) {
		assertEquals(expected.getX(), actual.getX(), 1e-3f);
		assertEquals(expected.getY(), actual.getY(), 1e-3f);
		assertEquals(expected.getZ(), actual.getZ(), 1e-3f);
	}

	@Test
	public void worldTranslationFollowsTheParentsTransform() {
		INode root = FENBEVO.createNode("root");
		root.setLocalTranslation(Vector3D.fromCoordinates(100, 50, 0));
		root.setLocalScale(2);
		// A quarter turn about Z takes the scaled (20, 0, 2) to (0, 20, 2).
		root.setLocalRotation(FENBEVO.createQuaternion().fromAngleAxis((float) Math.PI / 2, Vector3D.unitZ()));
		INode child = FENBEVO.createNode("child");
		child.setLocalTranslation(10, 0, 1);
		root.attachChild(child);

		// World translations are read only after this call.
		root.updateGeometricState();

		// (10, 0, 1) scaled by 2, turned a quarter to the left, then moved by (100, 50, 0).
		assertAt(Vector3D.fromCoordinates(100, 70, 2), child.getWorldTranslation());
	}

	@Test
	public void rayPickReturnsTheQuadsOwnSpatialsNearestFirst() {
		INode root = FENBEVO.createNode("gui");
		IQuad back = FENBEVO.createQuad("back");
		back.setSize(200, 100);
		back.setLocalTranslation(300, 200, 0);
		IQuad front = FENBEVO.createQuad("front");
		front.setSize(50, 50);
		front.setLocalTranslation(320, 210, 5);
		Object guiObject = new Object();
		front.setUserData("ISimpleGUIObject", guiObject);
		root.attachChild(back);
		root.attachChild(front);
		root.updateGeometricState();
		IRayPicker picker = FENBEVO.createRayPicker();

		// (330, 220) lies inside both quads, so both are hit; front, at z 5, comes before back.
		picker.pickAt(root, 330, 220);
		Iterator<ISpatial> hits = picker.iterator();
		ISpatial first = hits.next();
		assertSame(front, first);
		assertSame(guiObject, first.getUserData("ISimpleGUIObject"));
		assertSame(back, hits.next());
		assertFalse(hits.hasNext());

		// With back centred at (300, 200) and 100 high, its top edge is y 250, so y 260 misses
		// both quads.
		picker.pickAt(root, 330, 260);
		assertFalse(picker.iterator().hasNext());
	}

	@Test
	public void catmullRomCurvePassesThroughItsPointsAndClamps() {
		Vector3D[] points = { Vector3D.fromCoordinates(0, 0, 0), Vector3D.fromCoordinates(100, 50, 0),
				Vector3D.fromCoordinates(200, 0, 10), Vector3D.fromCoordinates(300, 100, 0) };
		ICurve curve = FENBEVO.createCatmullRomCurve("path", points);

		// Four points give three segments, so t = i / 3 lands exactly on point i.
		for (int i = 0; i < points.length; i++)
			assertAt(points[i], curve.getPoint(i / 3f));
		// t above 1 clamps to the last point and t below 0 to the first.
		assertAt(points[3], curve.getPoint(1.5f));
		assertAt(points[0], curve.getPoint(-0.5f));
	}

	@Test
	public void queuedTaskRunsOnTheGameThreadAndShutdownIsIdempotent() throws Exception {
		// The stand-in devices read standard input; keep them off the test runner's.
		System.setIn(new ByteArrayInputStream(new byte[0]));
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		IGame game = FENBEVO.createGame("test", (thread, error) -> failure.set(error));
		IGameState state = FENBEVO.createGameState("state");
		state.setActive(true);
		CountDownLatch cleaned = new CountDownLatch(1);
		AtomicBoolean cleanedOnGameThread = new AtomicBoolean();
		state.addCleanupListener(() -> {
			cleanedOnGameThread.set(game.inGLThread());
			cleaned.countDown();
		});
		FENBEVO.getGameStateManager().attachChild(state);
		game.start();

		// The callable returns true only when it runs on the game thread; get waits at most five
		// seconds.
		assertTrue(FENBEVO.getGameTaskQueueManager().update(() -> game.inGLThread()).get(5, TimeUnit.SECONDS));
		assertFalse(game.inGLThread());

		game.shutdown();
		// The second shutdown must neither throw nor reach the error handler.
		game.shutdown();
		assertTrue(cleaned.await(5, TimeUnit.SECONDS));
		assertTrue(cleanedOnGameThread.get());
		// The handler given to createGame records any error; null means none occurred.
		assertEquals(null, failure.get());
	}

	@Test
	public void keyListenerAddedTwiceHearsOnceAndNothingAfterOneRemove() {
		IKeyInput keys = FENBEVO.getKeyInput();
		AtomicInteger heard = new AtomicInteger();
		IKeyInputListener listener = (character, keyCode, pressed) -> heard.incrementAndGet();
		keys.addListener(listener);
		// The second add of the same listener is ignored, or the count below would be 4.
		keys.addListener(listener);

		// One key is a press and a release.
		StdinDevice.command("key F2");
		StdinDevice.poll(null);
		assertEquals(2, heard.get());

		keys.removeListener(listener);
		StdinDevice.command("key F2");
		StdinDevice.poll(null);
		// A single remove leaves nothing registered, even after two adds.
		assertEquals(2, heard.get());
	}
}
