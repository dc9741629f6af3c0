/*
 * Holds a desired camera width and height plus a mode, RATIO_MODE_WIDTH or RATIO_MODE_HEIGHT, all
 * fixed at construction and only readable afterwards.
 */
package com.obdeto.engine.options;

public class DesiredCameraRatioOptions {

	public static final int RATIO_MODE_WIDTH = 0;
	public static final int RATIO_MODE_HEIGHT = 1;
	
	private float desiredWidth = 0;
	private float desiredHeight = 0;
	private int ratioMode = 0;

	public DesiredCameraRatioOptions(float desiredWidth, float desiredHeight, int ratioMode) {
		this.desiredWidth = desiredWidth;
		this.desiredHeight = desiredHeight;
		// The mode is stored as given, with no check that it is 0 or 1.
		this.ratioMode = ratioMode;
	}

	/**
	 * @return the desiredHeight
	 */
	public float getDesiredHeight() {
		return desiredHeight;
	}

	/**
	 * @return the desiredWidth
	 */
	public float getDesiredWidth() {
		return desiredWidth;
	}

	/**
	 * @return the ratioMode
	 */
	public int getRatioMode() {
		return ratioMode;
	}
}
