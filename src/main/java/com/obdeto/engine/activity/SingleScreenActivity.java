/*
 * Builds engine options whose camera keeps one designed dimension fixed and derives the other from
 * the real screen's aspect ratio. Subclasses supply the design width, height, ratio mode and
 * orientation. The camera uses landscape or portrait axes, and sound and music are turned on.
 */
package com.obdeto.engine.activity;

import android.os.Bundle;
import android.util.Log;

import com.obdeto.engine.options.resolutionpolicy.SingleScreenResolutionPolicy;

import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;

/**
 * 这个抽象类实现所有游戏机型统一尺寸引擎设置.
 * 
 * 
 */
public abstract class SingleScreenActivity extends BaseScreenActivity {
	/**
	 * 宽度缩小，高度等比例缩小.
	 */
	public static final int RATIO_MODE_WIDTH_ZOOMOUT = 0;
	/**
	 * 宽度放大，高度等比例放大.
	 */
	public static final int RATIO_MODE_WIDTH_ZOOMIN = 1;
	/**
	 * 高度缩小，宽度等比例缩小.
	 */
	public static final int RATIO_MODE_HEIGHT_ZOOMOUT = 2;
	/**
	 * 高度放大，宽度等比例放大.
	 */
	public static final int RATIO_MODE_HEIGHT_ZOOMIN = 3;

	/**
	 * 设计的高度，固定值.
	 */
	protected abstract float getDesiredHeight();

	/**
	 * 设计的宽高比例，实时计算.
	 */
	protected float getDesiredRatio() {
		return getDesiredWidth() / getDesiredHeight();
	}

	/**
	 * 设计的宽度，固定值.
	 */
	protected abstract float getDesiredWidth();

	/**
	 * 比例引擎模式，未知模式时按RATIO_MODE_HEIGHT_ZOOMOUT的方式计算.
	 */
	protected abstract int getRatioMode();

	/**
	 * 获得相对的真实尺码比例.
	 */
	protected float getRealRatio() {
		// Landscape divides width by height and portrait divides height by width, so the ratio is
		// always measured along the design's width axis. A portrait 480x800 screen gives 800/480 ≈
		// 1.667.
		if (isLandscapeScreen()) {
			return getScreenWidth() / getScreenHeight();
		} else {
			return getScreenHeight() / getScreenWidth();
		}
	}

	/**
	 * 获得屏幕定位方向.
	 */
	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	/**
	 * 是否是横向.
	 */
	protected boolean isLandscapeScreen() {
		return getScreenOrientation() == EngineOptions.ScreenOrientation.LANDSCAPE ? true : false;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {

		super.onCreate(pSavedInstanceState);
	}

	/**
	 * 根据比例模式计算摄像机尺寸并创建引擎设置.
	 */
	@Override
	protected EngineOptions onCreateEngineOptions() {
		getDesiredRatio();
		final float realRatio = getRealRatio();
		Log.v("realRatio", realRatio + "");
		// 比例计算完毕

		float realWidth, realHeight;
		// Both WIDTH modes keep the design height and derive the width. Both HEIGHT modes and any
		// unknown value keep the design width and derive the height. With design 800x480 on a
		// landscape 854x480 screen (ratio ≈ 1.779), the WIDTH modes give 854x480 and the HEIGHT
		// modes give 800 by round(449.65) = 450.
		switch (getRatioMode()) {
		case RATIO_MODE_WIDTH_ZOOMOUT:
			realHeight = getDesiredHeight();
			realWidth = Math.round(realHeight * realRatio);
			break;
		case RATIO_MODE_HEIGHT_ZOOMIN:
			realWidth = getDesiredWidth();
			realHeight = Math.round(realWidth / realRatio);
			break;
		case RATIO_MODE_WIDTH_ZOOMIN:
			realHeight = getDesiredHeight();
			realWidth = Math.round(realHeight * realRatio);
			break;
		case RATIO_MODE_HEIGHT_ZOOMOUT:
			realWidth = getDesiredWidth();
			realHeight = Math.round(realWidth / realRatio);
			break;
		default:
			// 默认的定义方式.
			realWidth = getDesiredWidth();
			realHeight = Math.round(realWidth / realRatio);
			break;
		}

		/* Create the camera according to screen orientation. */
		final ZoomCamera camera;
		if (isLandscapeScreen()) {
			Log.v("w=h", realWidth + "==" + realHeight);
			// x=0，y=0的坐标点在镜头左上角
			camera = new ZoomCamera(0.0f, 0.0f, realWidth, realHeight);
		} else {
			Log.v("w=h", realHeight + "==" + realWidth);
			// In portrait the derived width lies along the screen's height, so the two values are
			// swapped to give the camera portrait width and height.
			camera = new ZoomCamera(0.0f, 0.0f, realHeight, realWidth);
		}
		// 这里的v屏幕和h屏幕是相对于设计尺寸

		final EngineOptions builder = new EngineOptions(true, getScreenOrientation(), new SingleScreenResolutionPolicy(), camera);
		// Music and sound are enabled so the engine provides the music and sound managers that
		// SoundLoader passes to its factories.
		builder.setNeedsMusic(true);
		builder.setNeedsSound(true);
		return builder;
	}

}
