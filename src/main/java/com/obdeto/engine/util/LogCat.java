/*
 * Thin wrappers over android.util.Log that forward each message only while one shared static
 * switch is on, so setPrintSwitch silences or restores logging for every caller at once.
 */
package com.obdeto.engine.util;

import android.util.Log;

public class LogCat {

	/**
	 * Starts true, so messages reach Log until setPrintSwitch(false) is called.
	 */
	private static boolean isPrint = true;

	public static void d(String tag, String msg) {
		if (isPrint)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isPrint)
			Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (isPrint)
			Log.i(tag, msg);
	}

	public static void setPrintSwitch(boolean isPrintSwitch) {
		isPrint = isPrintSwitch;
	}

	public static void v(String tag, String msg) {
		if (isPrint)
			Log.v(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (isPrint)
			Log.w(tag, msg);
	}
}
