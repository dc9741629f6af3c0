/*
 * A collectible pickup built on the enemy entity: move() places it and adds it to the scene's
 * enemy list, doUpdate() moves it each frame, and collideWithRole() applies a reward chosen by its
 * type code when the live role touches it. Type 10003 drifts down and then homes in on the role,
 * while the other types bounce inside the camera bounds. Bullets never hit it, and resetStatu()
 * parks it hidden off screen with updates ignored.
 */
package com.mivonor.pacific.prize;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.role.Role;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class Prize extends AnimatedEnemy {

	Rectangle body;
	/**
	 * Frame offsets; move() indexes this with (int)(Math.random() * 2), so only 0 or 5 can be
	 * picked.
	 */
	private int[] state = { 0, 5, 10 };
	/**
	 * Starting at 5 lets the gun prize pick its first frame group on its very first update.
	 */
	private float times = 5;
	protected int point;
	protected final int mPrizeExtra = 10;
	private int num = 0;
	protected int speedX;
	protected int speedY;
	private float currentSpeed = 100;
	private double angle;

	public Prize(float mX, float mY, int type) {
		super(mX, mY, null, 10, 1, type);
		originalBlood = 10;
		currentBlood = originalBlood;

		// These speeds are pixels added per update, not scaled by elapsed time: speedX is 2 or 3,
		// speedY is -2, -3 or -4 (upward).
		speedX = (int) (Math.random() * 2 + 2);
		speedY = -(int) (Math.random() * 3 + 2);

		// 10003: gold prize
		if (type == 10003)
			this.setScale(1);
	}

	@Override
	public boolean collideWithRole(final Role role) {
		boolean hit = false;

		if (role.isLive() && collides(role.getBody())) {
			onCollideWithRole(role);
			hit = true;
		}
		return hit;
	}

	protected void onCollideWithRole(Role role) {
		currentBlood = 0;
		if (type == 10001) {
			role.setAddBlood(role.getOriginalBlood() / 3);
			MyGame.getInstance().getGameScene().getMyHUD().blNt++;
		} else if (type == 10002) {
			// The bomb count is stored as a float through Share and goes up by one per pickup.
			float totalCount = Share.getProps(MyGame.getInstance(), Share.ID_bomb);
			totalCount++;
			Share.setProps(MyGame.getInstance(), Share.ID_bomb, totalCount);
			MyGame.getInstance().getGameScene().getMyHUD().boNt++;
		} else if (type == 10003) {
			MyGame.getInstance().getGameScene().getMyHUD().goNt++;
			MyGame.getInstance().getGameScene().getMyHUD().refreshGold(1);
		} else if (type == 10004) {
			float totalCount = Share.getProps(MyGame.getInstance(), Share.ID_helper);
			totalCount++;
			Share.setProps(MyGame.getInstance(), Share.ID_helper, totalCount);
			MyGame.getInstance().getGameScene().getMyHUD().liNt++;
			role.callHelper();
		} else if (type == 10005) {
			// num is 0, 5 or 10, so the gun index is 0, 1 or 2, matching the frame group showing
			// at pickup.
			role.setCurrentGun(num / 5);
			role.upgradeFire();
		}
		MyGame.getInstance().getGameScene().getMyHUD().doUpdate();
		MyGame.getInstance().getGameScene().getMyHUD().refresh();
	}

	@Override
	public void doUpdate(float pSecondsElapsed) {
		domove(pSecondsElapsed);
	}

	protected void domove(float pSecondsElapsed) {
		times += pSecondsElapsed;
		if (type == 10003) {
			automation(pSecondsElapsed);
		} else {
			setPosition(getX() + speedX, getY() + speedY);
			if (this.mX > MyGame.getInstance().getCamera().getMaxX()) {
				speedX = -speedX;
			}
			if (this.mX < MyGame.getInstance().getCamera().getMinX()) {
				speedX = -speedX;
			}
			if (this.mY > MyGame.getInstance().getCamera().getMaxY()) {
				// Vertical bounces set the sign with abs, so the prize always heads back inside
				// the camera bounds.
				speedY = -Math.abs(speedY);
			}
			if (this.mY < MyGame.getInstance().getCamera().getMinY()) {
				speedY = Math.abs(speedY);
			}
			// gun prize cycles through its frame groups every 5 seconds
			if (times >= 5 && type == 10005) {
				times = 0;
				// num steps 0, 5, 10, then 15 exceeds 11 and wraps to 0; each group is frames num
				// to num + 4, played once.
				num += 5;
				if (num > 11)
					num = 0;
				this.animate(new long[] { 150, 150, 150, 150, 150 },
						new int[] { 0 + num, 1 + num,
								2 + num, 3 + num, 4 + num },
						1);
			}
		}
	}

	@Override
	protected void initCollision() {
		collider = new Shape[1];
		// An invisible 30x40 hit box offset by 3,3; as a child it moves with the prize.
		Rectangle rectangle = new Rectangle(3, 3, 30, 40);
		rectangle.setVisible(false);
		collider[0] = rectangle;
		this.attachChild(rectangle);
	}

	@Override
	public void move(float x, float y, String ani, int prize) {
		this.prize = prize;
		MyGame.getInstance().getGameScene().getEnemyVector().add(this);

		setPosition(x, y);

		if (type != 10005) {
			this.animate(150, true);
			num = state[(int) (Math.random() * 2)];
		}
	}

	// once near the role, fly towards it with increasing speed; otherwise drift down
	private void automation(float pSecondsElapsed) {

		if (MyGame.getInstance().getGameScene() != null) {
			// Homing starts once the prize is less than 100 pixels above the role's y, or anywhere
			// below it.
			if (getY() + 100 > MyGame.getInstance().getGameScene().getRole()
					.getY()) {
				setAngle(getAngle(this));
				setPosition(
						(float) (getX() + currentSpeed * pSecondsElapsed
								* Math.cos(angle)),
						(float) (getY() + currentSpeed * pSecondsElapsed
								* Math.sin(angle)));
				// Speed grows by 18 per frame, not per second, so the homing gets faster the
				// longer it lasts.
				currentSpeed += 18;
			} else {
				setPosition(getX(), getY() + 100 * pSecondsElapsed);
			}
		}
	}

	@Override
	public void resetStatu() {
		currentBlood = originalBlood;
		currentSpeed = 100;
		// Parked far off screen and skipped by updates until move() reuses it.
		this.setPosition(-2000, -2000);
		this.setVisible(false);
		this.setIgnoreUpdate(true);
	}

	private void setAngle(double angle) {
		this.angle = angle;
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		return false;
	}

	@Override
	public void shoot() {
	}

	@Override
	public void attShadow(Scene scene) {

	}

	@Override
	public void makeExplode() {

	}

	@Override
	public void makePrize() {

	}

	@Override
	public void unloadBuffers() {
		super.unloadBuffers();
		if (body != null) {
			RectangleVertexBuffer vertexBuffer = body.getVertexBuffer();
			// Only managed vertex buffers are unloaded from the active buffer manager.
			if (vertexBuffer.isManaged()) {
				vertexBuffer.unloadFromActiveBufferObjectManager();
			}
		}
	}

}
