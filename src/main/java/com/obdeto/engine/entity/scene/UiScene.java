package com.obdeto.engine.entity.scene;

import org.anddev.andengine.entity.scene.Scene;

/**
 * The UI window a GameScene keeps as its child scene ({@link GameScene#setUiScene}). It draws no
 * background, so the game scene stays visible beneath it.
 */
public class UiScene extends Scene {

	public UiScene() {
		setBackgroundEnabled(false);
	}
}
