/*
 * A twin-winged role, type 5, whose two wing sprites follow the body's animation frame. Each
 * update, and each direct frame change through setCurrentTile, reads the body's tile index and
 * moves the wings to that frame's row in pisition1 and pisition2. The starting wing positions set
 * in the constructor only hold until the first such call. The hit area is a wide bar crossed by a
 * block.
 */
package com.mivonor.pacific.role;

import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Role5 extends Role {

	protected AnimatedSprite wings1;
	protected AnimatedSprite wings2;
	public Rectangle body1;

	public Role5(float r_x, float r_y, String skin, int speed, int blood, int power) {
		super(r_x, r_y, skin);
		originalSpeed = speed;
		currentSpeed = originalSpeed;
		currentBlood = blood;
		originalBlood = currentBlood;
		damage = power;
		this.setDeme(power);

		wings1 = new PackerSprite(30.8f, 8f, "wing5");
		wings2 = new PackerSprite(75.8f, 8f, "wing5");
		attachChild(wings1);
		attachChild(wings2);
		wings1.animate(40);
		wings2.animate(40);
		type = 5;
	}

	@Override
	protected void initCollision() {
		bodys = new ArrayList<IShape>();
		collisionBodys = new Rectangle(0.0f, 32.0f, 123.0f, 23.0f);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
		collisionBodys = new Rectangle(43.0f, 30.0f, 43.0f, 63.0f);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
	}

	// 翅膀随机身动画帧改变位置，每一帧对应一个位置。
	protected float[][] pisition1 = { { 34.0f, 9.0f }, { 29.0f, 8.0f },
			{ 26.0f, 8.0f }, { 24.0f, 7.0f }, { 25f, 7f }, { 28f, 6f },
			{ 33f, 5f } };
	/**
	 * Row t holds the second wing's x and y for body frame t. Both tables have seven rows, so the
	 * body's tile index must stay between 0 and 6.
	 */
	protected float[][] pisition2 = { { 52.0f, 5.0f }, { 57.0f, 6.0f },
			{ 59.0f, 7.0f }, { 60f, 7f }, { 59f, 8f }, { 55f, 9f },
			{ 52f, 10f } };

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The tile is read after super has advanced the animation. For frame 3, the wings go to
		// (24, 7) and (60, 7).
		int t = getCurrentTileIndex();
		wings1.setPosition(pisition1[t][0], pisition1[t][1]);
		wings2.setPosition(pisition2[t][0], pisition2[t][1]);
	}

	@Override
	public void setCurrentTile(int ct) {
		// Moving the wings here as well keeps them matched to a frame set by hand, without waiting
		// for the next update.
		setCurrentTileIndex(ct);
		wings1.setPosition(pisition1[ct][0], pisition1[ct][1]);
		wings2.setPosition(pisition2[ct][0], pisition2[ct][1]);
	}
}
