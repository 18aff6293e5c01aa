/*
 * Drives movement plugins with explicit frame times and checks where a GUI object or spatial ends
 * up. The translation plugin is tested with clamping and exact key times, Mover2D with its speed
 * and arrival event, and a curve mover after a reset. Done events are counted through listeners.
 */
package she.utils.plugins;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

import fenbeVo.ENGINE_BINDING;
import fenbeVo.FenbeVo;
import fenbeVo.INode;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMoverSpatialPlugin;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.transformationPlugins.TranslationTransformationPlugin;
import utils.Vector3D;

/**
 * Plugins that move a GUI object over frame updates, driven as the game's scripts drive them.
 */
public class SimpleGUIObjectMoversTest {

	/**
	 * JUnit makes a new instance per test, so each test's count starts at zero.
	 */
	private final AtomicInteger doneCount = new AtomicInteger();

	@Before
	public void selectJme1() {
		// The jME 1 binding is chosen before any object is created, since FenbeVo.createNode below
		// depends on it.
		FenbeVo.INSTANCE.setBinding(ENGINE_BINDING.JME_1);
	}

	private static void assertAt(float x, float y, ISimpleGUIObject sObject) {
		assertEquals(x, sObject.getX(), 1e-3f);
		assertEquals(y, sObject.getY(), 1e-3f);
	}

	@Test
	public void translationPluginSlidesFromTheObjectsPositionAndClampsAtTheLastKey() {
		SimpleGUIContainer container = new SimpleGUIContainer("label");
		SimpleGUIContainer sliding = new SimpleGUIContainer("sliding");
		// The object moved is a child inside a container.
		container.addSimpleGUIObject(sliding, 0.0f);
		sliding.setXY(30, 40);
		TranslationTransformationPlugin tt = new TranslationTransformationPlugin(sliding);
		tt.setRepeatType(REPEAT_TYPE.CLAMP);
		tt.addLocalTranslation(0.0f, Vector3D.zero());
		tt.addLocalTranslation(4.0f, Vector3D.fromCoordinates(0.0f, 100.0f, 0.0f));
		tt.addListener(event -> doneCount.incrementAndGet());
		tt.setActive(true);

		// Each update places the object at the time reached before that frame.
		tt.update(2.0f);
		// The first frame stands at time 0, so the object has not moved yet.
		assertAt(30, 40, sliding);
		tt.update(2.0f);
		// At time 2 the object is half way to the offset of 100, so y is 40 + 50 = 90.
		assertAt(30, 90, sliding);
		assertEquals(0, doneCount.get());
		tt.update(2.0f);
		// At time 4 the last key is reached: y is 40 + 100 = 140, and the done event fires.
		assertAt(30, 140, sliding);
		assertEquals(1, doneCount.get());
		// CLAMP holds the last key and reports done only once.
		tt.update(2.0f);
		assertAt(30, 140, sliding);
		assertEquals(1, doneCount.get());
	}

	@Test
	public void translationPluginPlacesTheObjectOnAKeyAtThatKeysTime() {
		SimpleGUIContainer sObject = new SimpleGUIContainer("sliding");
		sObject.setXY(30, 40);
		TranslationTransformationPlugin tt = new TranslationTransformationPlugin(sObject);
		tt.addLocalTranslation(0.0f, Vector3D.zero());
		tt.addLocalTranslation(2.0f, Vector3D.fromCoordinates(0.0f, 10.0f, 0.0f));
		tt.addLocalTranslation(6.0f, Vector3D.fromCoordinates(0.0f, 50.0f, 0.0f));
		tt.setActive(true);
		tt.update(2.0f);
		// The zero-length frame places the object at time 2, exactly on the second key, whose
		// offset of 10 gives y 50.
		tt.update(0.0f);
		assertAt(30, 50, sObject);

		SimpleGUIContainer single = new SimpleGUIContainer("single");
		single.setXY(30, 40);
		TranslationTransformationPlugin oneKey = new TranslationTransformationPlugin(single);
		oneKey.addLocalTranslation(0.0f, Vector3D.fromCoordinates(20.0f, 0.0f, 0.0f));
		oneKey.setActive(true);
		oneKey.update(0.0f);
		// With a single key, the object is moved by that key's offset: x is 30 + 20 = 50.
		assertAt(50, 40, single);
	}

	@Test
	public void mover2DMovesAtTheGivenSpeedAndReportsArrival() {
		SimpleGUIContainer sObject = new SimpleGUIContainer("bird");
		Mover2D mover = new Mover2D(sObject);
		mover.addListener(event -> doneCount.incrementAndGet());
		// 50 units at speed 25 take 2 seconds.
		mover.moveFromToWithSpeed(Point2D.fromCoordinates(10, 20), Point2D.fromCoordinates(40, 60), 25);
		mover.setActive(true);
		// The object is placed at the start point at once.
		assertAt(10, 20, sObject);

		mover.update(1.0f);
		// After 1 second, 25 of the 50 units are covered: half of (30, 40) added gives (25, 40).
		assertAt(25, 40, sObject);
		assertEquals(0, doneCount.get());
		// 1.5 more seconds would pass the 2-second total, so the mover stops on the end point and
		// reports done once.
		mover.update(1.5f);
		assertAt(40, 60, sObject);
		assertEquals(1, doneCount.get());
	}

	@Test
	public void curveMoverResetWhileActiveLeavesTheSpatialWhenDeactivated() {
		INode node = FenbeVo.INSTANCE.createNode("mover");
		CurveMoverSpatialPlugin mover = new CurveMoverSpatialPlugin(node);
		mover.setPathVectors(new Vector3D[] { Vector3D.zero(), Vector3D.fromCoordinates(100.0f, 0.0f, 0.0f) });
		mover.setActive(true);
		// reset is called while the mover is active.
		mover.reset();
		mover.setActive(false);
		// The path runs along x at y 0. A controller still running would therefore move y away
		// from 50.
		node.setLocalTranslation(50.0f, 50.0f, 0.0f);
		// An engine update runs whatever controllers are left on the spatial.
		node.updateGeometricState();
		assertEquals(50.0f, node.getLocalTranslation().getY(), 1e-3f);
	}
}
