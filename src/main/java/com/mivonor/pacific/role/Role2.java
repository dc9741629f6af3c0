/*
 * A flying role with one flapping wing sprite and a cross-shaped hit area. The constructor copies
 * speed, blood and power into the inherited current and original fields, tags the role as type 2
 * and caps maxSpeed at 30.
 */
package com.mivonor.pacific.role;

import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Role2 extends Role {

	protected AnimatedSprite wings1;
	protected AnimatedSprite wings2;
	public Rectangle body1;

	public Role2(float r_x, float r_y, String skin, int speed, int blood, int power) {
		super(r_x, r_y, skin);
		originalSpeed = speed;
		currentSpeed = originalSpeed;
		currentBlood = blood;
		originalBlood = currentBlood;
		damage = power;
		this.setDeme(power);
		maxSpeed = 30;

		wings1 = new PackerSprite(36.5f, -4f, "wing2");
		attachChild(wings1);
		wings1.animate(40);
		type = 2;
	}

	@Override
	protected void initCollision() {
		// Both rectangles stay attached but hidden, so they move with the role. bodys keeps both
		// of them, while collisionBodys ends up holding only the last one: the 43 by 72 upright
		// block that crosses the 89 by 10 bar.
		bodys = new ArrayList<IShape>();
		collisionBodys = new Rectangle(8.0f, 27.0f, 89.0f, 10.0f);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
		collisionBodys = new Rectangle(33.0f, 19.0f, 43.0f, 72.0f);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
}
