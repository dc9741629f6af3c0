/*
 * Drives the running game's scene stack through startScene, startSceneForResult and finish, and
 * checks which scenes are paused, resumed, hidden or shown, and what result reaches the scene
 * below. Each test gets a fresh GameDriver in start and closes it in end. started() pushes a Noted
 * scene and empties its log, so later assertions see only what the stack told that scene
 * afterwards. Noted records pause, resume and result calls in order as strings, so one toString
 * comparison checks a whole sequence.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The obdeto scene stack of ObdeToActivity, on the running MyGame over its menu. */
@RunWith(RobolectricTestRunner.class)
public class SceneStackTest {

	/** A plain scene that notes what the stack tells it. */
	static class Noted extends ObdeToScene {
		/**
		 * Calls in the order the stack made them; List.toString gives the "[pause]" form the tests
		 * compare against.
		 */
		final List<String> told = new ArrayList<String>();
		/**
		 * The bundle from the last onSceneResult, kept so a test can check it is the very object
		 * the finishing scene set.
		 */
		SceneBundle data;

		@Override
		public void onPause() {
			told.add("pause");
		}

		@Override
		public void onResume() {
			told.add("resume");
		}

		@Override
		public void onSceneResult(int requestCode, int resultCode, SceneBundle data) {
			told.add("result " + requestCode + " " + resultCode);
			this.data = data;
		}
	}

	private GameDriver driver;
	private MyGame game;

	@Before
	public void start() {
		driver = new GameDriver();
		game = driver.game;
	}

	@After
	public void end() {
		driver.end();
	}

	private Noted started() {
		Noted scene = new Noted();
		game.startScene(scene);
		// Drops whatever starting told the new scene, so a test sees only calls caused by later
		// scenes.
		scene.told.clear();
		return scene;
	}

	@Test
	public void startPausesAndHidesTheSceneBelowButADialogLeavesItVisible() {
		// The scene on top before any test scene is pushed.
		ObdeToScene menu = driver.top();
		Noted below = started();
		assertFalse("menu hidden", menu.isVisible());
		assertSame(below, driver.top());

		Noted above = started();
		// Only one pause reaches the first scene: the second push pauses and hides the scene under
		// it.
		assertEquals("[pause]", below.told.toString());
		assertFalse(below.isVisible());
		assertSame(above, driver.top());

		DialogScene dialog = new DialogScene();
		game.startScene(dialog);
		// A dialog also pauses the scene under it but, unlike a plain scene, does not hide it.
		assertEquals("[pause]", above.told.toString());
		assertTrue("the scene under a dialog stays visible", above.isVisible());
		assertSame(dialog, driver.top());
	}

	@Test
	public void finishResumesAndShowsTheSceneBelowAndHandsItTheResult() {
		Noted below = started();
		Noted asked = new Noted();
		game.startSceneForResult(asked, 7);
		SceneBundle answer = new SceneBundle();
		asked.setResult(ObdeToScene.RESULT_OK, answer);
		// Cleared after the result is set, so the log holds only what finish causes: the result
		// first, then the resume.
		below.told.clear();
		asked.finish();
		assertSame(below, driver.top());
		assertTrue("shown again", below.isVisible());
		assertEquals("[result 7 " + ObdeToScene.RESULT_OK + ", resume]", below.told.toString());
		assertSame(answer, below.data);

		// A scene that set no result hands none down.
		Noted silent = started();
		below.told.clear();
		silent.finish();
		assertEquals("[resume]", below.told.toString());
	}

	@Test
	public void theActivityFinishesWhenTheLastSceneGoes() {
		started();
		int scenes = 0;
		// Finishes whatever is on top until driver.top() is null, checking before each finish that
		// the activity is not yet finishing; scenes counts how many went.
		for (ObdeToScene top = driver.top(); top != null; top = driver.top()) {
			assertFalse("finishing with " + scenes + " scenes gone", game.isFinishing());
			top.finish();
			scenes++;
		}
		// At least the starting scene and the one from started() were on the stack.
		assertTrue(scenes >= 2);
		assertTrue(game.isFinishing());
	}
}
