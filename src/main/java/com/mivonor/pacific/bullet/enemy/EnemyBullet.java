/*
 * Enemy projectile whose texture, damage and speed come from its type. It starts moving toward
 * increasing y and is tested for hits against the player role and the role's two helpers.
 */
package com.mivonor.pacific.bullet.enemy;

import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.role.Role;

import java.util.List;

import org.anddev.andengine.entity.shape.IShape;

public class EnemyBullet extends Bullet{	
	public EnemyBullet(float pX, float pY, int pType,int pDamageImpove,int pSpeed) {
		super(pX, pY, "bulletE" + pType);
		type = pType;
		// Integer division: type 5 with an improvement of 2 gives 5/2 + 2 = 4.
		damage = pType/2+pDamageImpove;
		directionX = 0;// 左右
		directionY = 1;// 上下
		
		currentSpeed = originalSpeed = pSpeed;
		
		//recovery xy
		directionXCurrent = directionX;
		directionYCurrent = directionY;
	}

	private boolean collides(List<IShape> shapes) {
		for (int i = 0, size = shapes.size(); i < size; i++) {
			if (collidesWith(shapes.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only one target is damaged per call, checked in this order: helper1 if its status is 2, then
	 * helper2 if its status is 2, then the role's own body. Only a hit on the role itself calls
	 * onHurt. Returns whether anything was hit.
	 */
	public boolean collideWithRole(Role pRole){			
		boolean collides = false;
		if(pRole.getHelper1().getStatu()==2 && collides(pRole.getHelper1().getBody())){
			pRole.getHelper1().setCurrentBlood(pRole.getHelper1().getCurrentBlood()
					- damage);
			collides = true;
		}else if(pRole.getHelper2().getStatu()==2 && collides(pRole.getHelper2().getBody())){
			pRole.getHelper2().setCurrentBlood(pRole.getHelper2().getCurrentBlood()
					- damage);
			collides = true;
		}else if (collides(pRole.getBody())) {
			pRole.setCurrentBlood(pRole.getCurrentBlood()
					- damage);
			pRole.onHurt();
			collides = true;
		}
		return collides ;	
	}

}
