/*
 * A flying role tagged type 3 whose stats come straight from the constructor arguments, with one
 * wing sprite animating at 70 ms per frame and a cross-shaped hit area.
 */
package com.mivonor.pacific.role;

import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Role3 extends Role{

	protected AnimatedSprite wings1;
	public Rectangle body1;

	public Role3(float r_x, float r_y, String skin, int speed, int blood, int power) {
		super(r_x, r_y, skin);
		originalSpeed = speed;
		currentSpeed = originalSpeed;
		currentBlood = blood;
		originalBlood = currentBlood;
		damage = power;
		this.setDeme(power);

		wings1 = new PackerSprite(43.0f, -4f, "wing3");
		attachChild(wings1);
		wings1.animate(70);
		type = 3;
	}
	

	@Override
	protected void initCollision() {
		// 冲撞区域
		bodys = new ArrayList<IShape>();
		// A 101 by 18 horizontal bar and a 14 by 82 upright strip form a cross. Both stay as
		// hidden children so they follow the role, and each one is kept in bodys.
		collisionBodys = new Rectangle(0.0f, 18.0f, 101.0f, 18.0f);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
		collisionBodys = new Rectangle(44.0f, 0.0f, 14.0f, 82.0f);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
	}
}
