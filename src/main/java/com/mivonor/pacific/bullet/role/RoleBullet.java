/*
 * Shows the player's bullet, which starts with 2 damage and a speed of 2000 and moves straight
 * along its direction each frame.
 */
package com.mivonor.pacific.bullet.role;

import com.mivonor.pacific.bullet.Bullet;

public class RoleBullet extends Bullet
{

    /**
     * 构造函数
     */
    public RoleBullet(float x , float y, String pTextureRegion)
    {
        super(x, y, pTextureRegion);
        this.damage = 2;//子弹伤害
        this.directionX = 0;
        this.directionY = -2;
        this.originalSpeed = 2000;

        this.currentSpeed = this.originalSpeed;
		/*
		 * 直线子弹默认方向
		 */
        directionXCurrent = 0;
        directionYCurrent = 1;
    }

    /**
     * 子弹移动
     */
    @Override
    public void move(float dt)
    {
        // Moves by direction times speed times frame time: with directionY -2, speed 2000 and dt
        // 0.016, y changes by -64.
        setPosition(getX() + this.directionX * this.currentSpeed * dt, getY() + this.directionY * this.currentSpeed * dt);
    }
}
