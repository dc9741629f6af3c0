package com.mivonor.pacific;

import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.prize.Prize;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.LoadScene;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;

/**
 * What the game tests share: a start from the menu with stored props, and a pilot that drags the
 * plane under its targets and lets it fire.
 */
public abstract class PlaySupport {

	protected GameDriver driver;
	protected MyGame game;

	@After
	public void end() {
		if (driver != null) {
			driver.end();
		}
	}

	/** Starts MyGame, stores spare lives and helpers once the first run has written its own, and plays level 1 from the start button. */
	protected GameScene start(float lives, float helpers) {
		driver = new GameDriver();
		game = driver.game;
		driver.loaded();
		Share.setProps(game, 13, lives);
		Share.setProps(game, 14, helpers);
		driver.click(game.mMenuScene, "back");
		driver.click(game.mMenuScene, "startGame");
		awaitLevel(null);
		return scene();
	}

	/**
	 * Waits for a level being loaded: steps through the loading screen's first second, lets the load
	 * thread build the level without steps, then steps through the plane's fly-in.
	 */
	protected void awaitLevel(Role previous) {
		driver.until("the load thread", () -> loading() || built() && role() != previous);
		driver.await("the level built", () -> built() && role() != previous);
		driver.until("the plane in play", () -> scene().isUpdateGameTime);
	}

	private static boolean loading() {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getEnclosingClass() == LoadScene.class);
	}

	/** The level is built: its load thread has made the game scene and its plane and has ended. */
	protected boolean built() {
		return scene() != null && role() != null && !loading();
	}

	protected GameScene scene() {
		return game.getGameScene();
	}

	protected Role role() {
		return scene().getRole();
	}

	protected static float[] centre(RectangularShape shape) {
		return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
	}

	protected static boolean onScreen(float[] c) {
		return c[0] > 0 && c[0] < 2 * Constant.CX && c[1] > 0 && c[1] < 2 * Constant.CY - 100;
	}

	/** Whether the sprite has the size of the named texture region (some regions share their pixels). */
	protected static boolean sized(RectangularShape sprite, String region) {
		PackerTiledTextureRegion r = TextureResources.getPackerRegionNoDeepCopy(region);
		return sprite.getWidth() == r.getWidth() && sprite.getHeight() == r.getHeight();
	}

	/** Drags the plane to a point, kept where the plane can go. */
	protected void fly(float x, float y) {
		driver.drag(Math.max(20, Math.min(2 * Constant.CX - 20, x)), Math.max(150, Math.min(2 * Constant.CY - 80, y)));
	}

	/** Flies the plane below the shape, within its guns' line, and lets it fire for a few steps. */
	protected void attack(RectangularShape target, float below) {
		float[] c = centre(target);
		fly(c[0], c[1] + below);
		driver.step(8);
	}

	/** The target the pilot picks: a ship's or boss's lowest turret (armed first), else the lowest plane on screen. */
	protected RectangularShape target() {
		RectangularShape best = null;
		float score = -1e9f;
		for (IEnemyAction e : scene().getEnemyVector()) {
			if (e instanceof Ship) {
				List<Turret> turrets = GameDriver.get(e, "turretList");
				for (Turret t : turrets) {
					float[] c = centre(t);
					float s = c[1] + (t.getFire() ? 4000 : 2000);
					if (t.getBlood() > 0 && onScreen(c) && s > score) {
						score = s;
						best = t;
					}
				}
			} else if (e instanceof AnimatedEnemy && !(e instanceof Prize) && !e.isDeath()) {
				float[] c = centre((RectangularShape) e);
				if (onScreen(c) && c[1] > score) {
					score = c[1];
					best = (RectangularShape) e;
				}
			}
		}
		return best;
	}

	/** The enemy planes on screen, alive. */
	protected List<AnimatedEnemy> planesOnScreen() {
		List<AnimatedEnemy> planes = new ArrayList<AnimatedEnemy>();
		for (IEnemyAction e : scene().getEnemyVector()) {
			if (e instanceof AnimatedEnemy && !(e instanceof Prize) && !e.isDeath() && onScreen(centre((RectangularShape) e))) {
				planes.add((AnimatedEnemy) e);
			}
		}
		return planes;
	}

	/** An enemy plane on screen, alive, or null. */
	protected AnimatedEnemy planeOnScreen() {
		List<AnimatedEnemy> planes = planesOnScreen();
		return planes.isEmpty() ? null : planes.get(0);
	}

	/** No other enemy plane and no enemy bullet within 150 px of the shape. */
	protected boolean alone(RectangularShape shape) {
		List<RectangularShape> others = new ArrayList<RectangularShape>(scene().getEmenyGunVector());
		for (IEnemyAction e : scene().getEnemyVector()) {
			if (e instanceof AnimatedEnemy) {
				others.add((RectangularShape) e);
			}
		}
		float[] c = centre(shape);
		for (RectangularShape o : others) {
			float[] oc = centre(o);
			if (o != shape && Math.hypot(oc[0] - c[0], oc[1] - c[1]) < 150) {
				return false;
			}
		}
		return true;
	}

	/** Plays: while the plane takes touch, drags it under the pilot's target and lets it fire, until the condition holds. */
	protected void play(String what, BooleanSupplier done) {
		for (int i = 0; i < 6000; i++) {
			if (done.getAsBoolean()) {
				return;
			}
			if (!scene().game || !scene().isTouchAble) {
				driver.step(5);
				continue;
			}
			RectangularShape t = target();
			if (t == null) {
				fly(Constant.CX, 2 * Constant.CY - 150);
				driver.step(8);
			} else {
				attack(t, t instanceof Turret ? 180 : 300);
			}
		}
		throw new AssertionError("never reached: " + what);
	}
}
