/*
 * A twin-winged role, type 6, whose two wing sprites follow the body's animation frame. Each
 * update, and each direct frame change through setCurrentTile, reads the body's tile index and
 * moves the wings to that frame's row in pisition1 and pisition2. The starting wing positions set
 * in the constructor only hold until the first such call. The hit area is an 88 by 19 bar crossed
 * by a 14 by 76 strip.
 */
package com.mivonor.pacific.role;

import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Role6 extends Role {

	protected AnimatedSprite wings1;
	protected AnimatedSprite wings2;
	public Rectangle body1;

	public Role6(float r_x, float r_y, String skin, int speed, int blood, int power) {
		super(r_x, r_y, skin);
		originalSpeed = speed;
		currentSpeed = originalSpeed;
		currentBlood = blood;
		originalBlood = currentBlood;
		damage = power;
		this.setDeme(power);

		wings1 = new PackerSprite(30.8f, 8f, "wing6");
		wings2 = new PackerSprite(75.8f, 8f, "wing6");
		attachChild(wings1);
		attachChild(wings2);
		wings1.animate(70);
		wings2.animate(70);
		type = 6;
	}

	
	@Override
	protected void initCollision() {
		bodys = new ArrayList<IShape>();
		collisionBodys = new Rectangle(0.0f, 16.0f, 88.0f, 19.0f);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
		collisionBodys = new Rectangle(39.0f, 0.0f, 14.0f, 76.0f);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
	}
	// 翅膀随机身动画帧改变位置，每一帧对应一个位置。
		protected float[][] pisition1 = { { 40.0f, 15.0f }, { 36.0f, 15.0f },
				{ 33.0f, 14.0f }, { 31.0f, 13.0f }, { 32f, 11f }, { 34f, 10f },
				{ 37f, 10f } };
		/**
		 * Row t holds the second wing's x and y for body frame t. Both tables have seven rows, so
		 * the body's tile index must stay between 0 and 6.
		 */
		protected float[][] pisition2 = { { 56.0f, 10.0f }, { 60.0f, 10.0f },
				{ 63.0f, 11.0f }, { 63f, 13f }, { 61f, 14f }, { 58f, 14f },
				{ 54f, 15f } };

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
			// The tile is read after super has advanced the animation. For frame 0, the wings go
			// to (40, 15) and (56, 10).
			int t = getCurrentTileIndex();
			wings1.setPosition(pisition1[t][0], pisition1[t][1]);
			wings2.setPosition(pisition2[t][0], pisition2[t][1]);
		}

		@Override
		public void setCurrentTile(int ct) {
			// Moving the wings here as well keeps them matched to a frame set by hand, without
			// waiting for the next update.
			setCurrentTileIndex(ct);
			wings1.setPosition(pisition1[ct][0], pisition1[ct][1]);
			wings2.setPosition(pisition2[ct][0], pisition2[ct][1]);
		}
}
