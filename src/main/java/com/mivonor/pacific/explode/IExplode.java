package com.mivonor.pacific.explode;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A pooled explosion: move shows it, isShoudRecovery reports its end and setReplacement readies
 * it for reuse.
 */
public interface IExplode {

	void attExplode(Scene scene);

	void init();

	boolean isShoudRecovery();

	void move(float x, float y);

	void resetShouldRecovery();

	void resetStatu();

	void setReplacement();

	void setScaf(float scaf);

	void unloadBuffer();

	int getExplodeType();

	float getWidth();

	float getHeight();
}
