/*
 * One-method contract for anything that fires on request.
 */
package com.mivonor.pacific.gun;

public interface IShoot {

	void shoot();
}
