package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivonor.pacific.bullet.enemy.EnemyBullet;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.enemy.boss.Boss8;
import com.mivonor.pacific.enemy.parts.Storage;
import com.mivonor.pacific.enemy.sen.Tower;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.prize.Prize;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.scene.GameScene;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Enemies, bosses and their guns, on a running level. */
@RunWith(RobolectricTestRunner.class)
public class EnemyJobsTest extends PlaySupport {

	/** Puts a shape with its centre straight above the plane's centre, dy higher. */
	private static void above(RectangularShape shape, Role role, float dy) {
		shape.setPosition(role.getX() + role.getWidth() / 2 - shape.getWidth() / 2, role.getY() - dy);
	}

	@Test
	public void shotsGoldAndAimsStraightAboveThePlaneGoDown() {
		GameScene scene = start(3, 3);
		Role role = role();
		AnimatedEnemy plane = (AnimatedEnemy) scene.getGameControler().getEnemy(1);
		above(plane, role, 300);
		List<EnemyBullet> shots = scene.getEmenyGunVector();
		int before = shots.size();
		for (int i = 0; i < 4 / scene.currentTimeMillis && shots.size() == before; i++) {
			plane.shoot();
		}
		EnemyBullet shot = shots.get(before);
		Prize gold = (Prize) scene.getGameControler().getObject(10003);
		gold.move(0, 0, null, 0);
		above(gold, role, 90);
		assertEquals("Boss8's aim", Math.PI / 2, ((Boss8) scene.getGameControler().getEnemy(1008)).getAngle(gold, role), 1e-9);
		float shotY = shot.getY(), goldY = gold.getY();
		driver.step(1);
		assertTrue("the shot flies down", shot.getY() > shotY);
		assertTrue("the gold homes down", gold.getY() > goldY);
	}

	@Test
	public void aPlaneFlyingRightShowsItsBankedFrame() {
		start(3, 3);
		// 1.xml: at 3 s a plane of type 3 comes in from the left and flies right, off screen at first;
		// a random plane of that type may come in from the left too, on a path of its own
		AnimatedEnemy plane = (AnimatedEnemy) scene().getGameControler().getOriginalEmenyList().get(3);
		driver.until("the plane from the left", () -> scene().getEnemyVector().contains(plane));
		driver.step(40);
		for (int i = 0; i < 6; i++) {
			driver.step(1);
			assertEquals("banked right", 2, plane.getCurrentTileIndex());
		}
	}

	@Test
	public void everyBoss6TurretFires() {
		GameScene scene = start(3, 3);
		List<Turret> turrets = GameDriver.get(scene.getGameControler().getEnemy(1006), "turretList");
		for (int t = 0; t < turrets.size(); t++) {
			Turret turret = turrets.get(t);
			if (turret instanceof Storage) {
				continue;
			}
			turret.setFire(true);
			int before = scene.getEmenyGunVector().size();
			for (int i = 0; i < 8 / scene.currentTimeMillis; i++) {
				turret.shoot();
			}
			assertTrue("turret " + t + " fires", scene.getEmenyGunVector().size() > before);
		}
	}

	@Test
	public void levelSevenHasOneTowerPerSpot() {
		driver = new GameDriver();
		game = driver.game;
		driver.loaded();
		driver.click(game.mMenuScene, "back");
		// as the level screen's seventh level would start it
		game.Into(10, new int[] { 7, 1 });
		awaitLevel(null);
		Set<String> spots = new HashSet<String>();
		for (Tower tower : GameDriver.<List<Tower>>get(GameDriver.get(scene(), "m7"), "enemyList")) {
			assertTrue("a second tower at " + tower.getX() + ", " + tower.getY(), spots.add(tower.getX() + ", " + tower.getY()));
		}
	}
}
