/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.extension.input.touch.controller;

import android.content.Context;

public class MultiTouch {
    public static boolean isSupported(Context pContext) { return false; }
    public static boolean isSupportedDistinct(Context pContext) { return false; }
    protected MultiTouch() {}
}
