package com.mivonor.pacific;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.InitScene;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.robolectric.Robolectric;

import billing.BillingService;

/**
 * Starts MyGame under Robolectric with the engine's update thread off, steps the engine in fixed
 * steps and touches the game view, so that every touch takes the engine's own path.
 */
public class GameDriver {

	public static final float STEP = 1 / 55f;

	public final MyGame game;
	public final Engine engine;
	private final View view;

	public GameDriver() {
		Engine.setUpdateThreadEnabled(false);
		Constant.LAST_SCENE = 0;
		Constant.MUSIC_STATUS = false;
		Constant.SHAKE_STATUS = false;
		game = Robolectric.buildActivity(MyGame.class).setup().get();
		engine = game.getEngine();
		view = game.findViewById(game.getResources().getIdentifier("game_rendersurfaceview", "id", game.getPackageName()));
		until("the menu", () -> game.mMenuScene != null && top() == game.mMenuScene.childScene);
	}

	/** Runs n engine updates of one frame each, then what the UI thread has queued. */
	public void step(int n) {
		for (int i = 0; i < n; i++) {
			engine.onUpdate(STEP);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Steps until the condition holds, giving the game's own threads time to run between steps. */
	public void until(String what, BooleanSupplier condition) {
		for (int i = 0; i < 20000; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			step(1);
			if (i % 10 == 9) {
				// a real pause (Robolectric's SystemClock only moves its own clock)
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
		fail("never reached: " + what);
	}

	/** The scene on top of the obdeto scene stack. */
	public ObdeToScene top() {
		Scene root = engine.getScene();
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			IEntity child = root.getChild(i);
			if (child instanceof ObdeToScene) {
				return (ObdeToScene) child;
			}
		}
		return null;
	}

	/** A touch at a point of the camera, sent to the game view in screen pixels. */
	public void touch(int action, float x, float y) {
		Camera camera = engine.getCamera();
		float sx = view.getWidth() > 0 ? view.getWidth() / camera.getWidth() : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / camera.getHeight() : 1;
		MotionEvent event = MotionEvent.obtain(0, 0, action, (x - camera.getMinX()) * sx, (y - camera.getMinY()) * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses and releases the middle of a shape, wherever it stands in the scene. */
	public void click(RectangularShape shape) {
		float[] c = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		float x = c[0], y = c[1];
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		step(1);
	}

	/** Clicks the button held in a field of one of the game's objects. */
	public void click(Object owner, String field) {
		click((RectangularShape) get(owner, field));
	}

	/** Reads a field of one of the game's objects, declared in its class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Ends the game's role thread, so that it does not outlive the test, and sets billing back to unpaid. */
	public void end() {
		BillingService.setAnswerForTests(false);
		GameScene gameScene = game.getGameScene();
		if (gameScene != null) {
			gameScene.dead = true;
		}
		Engine.setUpdateThreadEnabled(true);
	}

	/** Steps until InitScene's loading thread, which writes the first-run values and the daily gift, has ended. */
	public void loaded() {
		until("the end of the loading thread", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getEnclosingClass() == InitScene.class));
	}

	/** Presses and releases a key through the activity. */
	public void key(int keyCode) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first sprite at or under an entity, depth first, drawn from the named texture region. */
	public static PackerSprite find(IEntity entity, String region) {
		PackerTiledTextureRegion r = TextureResources.getPackerRegionNoDeepCopy(region);
		if (entity instanceof PackerSprite) {
			PackerTiledTextureRegion t = ((PackerSprite) entity).getTextureRegion();
			if (t.getTexture() == r.getTexture() && t.getChildTexturePositionX(0) == r.getChildTexturePositionX(0)
					&& t.getChildTexturePositionY(0) == r.getChildTexturePositionY(0)) {
				return (PackerSprite) entity;
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			PackerSprite found = find(entity.getChild(i), region);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** From the menu: closes the gift panel, presses start and waits until level 1 is in play. */
	public GameScene playLevel1() {
		loaded();
		click(game.mMenuScene, "back");
		click(game.mMenuScene, "startGame");
		until("level 1 in play", () -> game.getGameScene() != null && game.getGameScene().getRole() != null
				&& game.getGameScene().isUpdateGameTime);
		return game.getGameScene();
	}

	/** Waits, without stepping the engine, until the game's own threads make the condition hold. */
	public void await(String what, BooleanSupplier condition) {
		for (int i = 0; i < 20000; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("never reached: " + what);
	}

	/**
	 * Drags the plane's centre to a point of the camera: a touch goes down, moves once towards the
	 * point and is lifted when the role thread has carried the plane there (fast, then slowly for the
	 * last pixels). The engine is not stepped meanwhile. A lift that comes late, on a busy machine,
	 * lets the plane fly on past the point, so it is dragged again until it stands within 6 px.
	 */
	public void drag(float x, float y) {
		com.mivonor.pacific.role.Role role = game.getGameScene().getRole();
		while (game.getGameScene().isTouchAble) {
			float dx = x - role.getX() - role.getWidth() / 2, dy = y - role.getY() - role.getHeight() / 2;
			float d = (float) Math.hypot(dx, dy);
			if (d <= 6) {
				return;
			}
			// the role steers only while a component of the move is over 3 px: 6 px towards any side keeps one
			float pull = d > 10 ? 10 : 6;
			touch(MotionEvent.ACTION_DOWN, Constant.CX, Constant.CY);
			touch(MotionEvent.ACTION_MOVE, Constant.CX + dx / d * pull, Constant.CY + dy / d * pull);
			await("the plane at " + x + "," + y, () -> !game.getGameScene().isTouchAble
					|| ((x - role.getX() - role.getWidth() / 2) * dx + (y - role.getY() - role.getHeight() / 2) * dy) / d <= pull / 2);
			touch(MotionEvent.ACTION_UP, Constant.CX, Constant.CY);
		}
	}
}
