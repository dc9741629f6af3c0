/*
 * Declares one contract for every enemy kind, so planes, ships, bosses and maps can be handled
 * alike: collision tests against the player's plane and its bullets, blood and collision damage,
 * position, path moves that carry a prize, shooting, explosions, and the reset and unload steps
 * around pooling.
 */
package com.mivonor.pacific.enemy;

import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.role.Role;

import org.anddev.andengine.entity.sprite.BaseSprite;

/**
 * What GameScene does with every enemy, ship, boss and map: move, shoot, collide, die and be
 * recycled.
 */
public interface IEnemyAction {

	boolean collideWithRole(Role role);

	boolean collisionWithRoleGun(Bullet bullet);

	void onCollisionWithRoleGun();

	boolean isDeath();

	int getEmenyType();

	boolean isInCamera();

	int getBlood();

	void setBlood(int blood);

	int getCollisionHurt();

	float getXEx();

	float getYEx();

	void setPositionEx(float x, float y);

	void move(float x, float y, String moveName, int prize);

	void makePrize();

	void makeExplode();

	void unRegisterMove();

	boolean isShoudRecovery();

	void doUpdate(float second);

	void shoot();

	BaseSprite getShadow();

	void setReady();

	void resetStatu();

	void unloadBuffer();
}
