package com.mivonor.pacific.util;

/**
 * Scene switching, implemented by MyGame and handed to every scene.
 */
public interface SceneCallBack {

	/** Opens the scene for sceneCode; param carries extra values, e.g. {level, fireLevel} for 10. */
	void Into(int sceneCode, int[] param);

	void Back(int sceneCode);
}
