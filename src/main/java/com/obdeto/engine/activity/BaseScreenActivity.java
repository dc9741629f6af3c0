/*
 * Records the device's real pixel width and height as the activity is created, for subclasses that
 * size their camera from the physical screen.
 */
package com.obdeto.engine.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 记录屏幕真正宽高的抽象类.
 * 
 * 
 */
public abstract class BaseScreenActivity extends ObdeToActivity {

	/**
	 * 真实屏幕宽度.
	 */
	private float pScreenWidth = 0;
	/**
	 * 真实屏幕高度.
	 */
	private float pScreenHeight = 0;

	public float getScreenHeight() {
		return pScreenHeight;
	}

	public float getScreenWidth() {
		return pScreenWidth;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Read before super.onCreate, which builds the engine, so engine setup code calling the
		// getters sees real values instead of 0.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		this.pScreenWidth = dm.widthPixels;
		this.pScreenHeight = dm.heightPixels;
		super.onCreate(pSavedInstanceState);
	}

}
