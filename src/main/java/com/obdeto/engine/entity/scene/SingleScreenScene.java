/*
 * Adds a background helper to GameScene; the lifecycle overrides only delegate.
 */
package com.obdeto.engine.entity.scene;

import com.obdeto.engine.entity.scene.tool.SceneBundle;

import org.anddev.andengine.entity.shape.RectangularShape;

/** 支持单屏显示，Screen宽度等信息 **/
public class SingleScreenScene extends GameScene {

	/* 初始化创建 */
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStartGame() {
		super.onStartGame();
	}

	@Override
	public void onStopGame() {
		super.onStopGame();
	}

	/** 设置背景图，自动定位居中并且缩放 **/
	public void setBackground(RectangularShape backgroundShape) {
		// Each factor stays 1 unless the shape is narrower or shorter than the screen, so a large
		// shape is never shrunk.
		float scaleX = 1;
		float scaleY = 1;
		if (backgroundShape.getWidth() < getScreenWidth()) {
			scaleX = getScreenWidth() / backgroundShape.getWidth();
		}
		if (backgroundShape.getHeight() < getScreenHeight()) {
			scaleY = getScreenHeight() / backgroundShape.getHeight();
		}
		// The larger factor covers both axes and keeps the aspect ratio: a 400x300 shape on an
		// 800x480 screen gives 2 and 1.6, so the scale is 2.
		float scale = scaleX > scaleY ? scaleX : scaleY;
		backgroundShape.setCentrePosition(getCentreX(), getCentreY());
		backgroundShape.setScaleCenter(backgroundShape.getWidth() / 2, backgroundShape.getHeight() / 2);
		backgroundShape.setScale(scale);
		// Index 0 puts it first among the children, so it draws behind them.
		this.attachChild(backgroundShape, 0);
	}
}
