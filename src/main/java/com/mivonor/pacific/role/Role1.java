/*
 * Concrete ship built from the constructor's speed, blood and damage, with an animated wing sprite
 * and two hidden rectangles forming its hit area.
 */
package com.mivonor.pacific.role;

import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Role1 extends Role {
	
	public Rectangle body1;
	/** 翅膀*/
	protected AnimatedSprite wings1;

	public Role1(float pX, float pY, final String fileName, int speed,
			int blood, int hurt) {
		super(pX, pY, fileName);
		this.originalSpeed = speed;
		this.currentSpeed = speed;
		// Overrides the 100 blood set by the base constructor.
		this.currentBlood = blood;
		this.originalBlood = blood;
		this.damage = hurt;
		// Re-applied because initShoot ran in the base constructor while damage was still 0.
		setDeme(hurt);
		wings1 = new PackerSprite(40, -5, "wing1");
		this.attachChild(wings1);
		wings1.animate(70);
		type = 1;
	}

	@Override
	protected void initCollision() {
		bodys = new ArrayList<IShape>();
		collisionBodys = new Rectangle(0, 15, 110, 18);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
		collisionBodys = new Rectangle(46, 0, 20, 82);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
	}
	
	
}
