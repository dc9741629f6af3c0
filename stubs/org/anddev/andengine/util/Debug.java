/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.util;

public class Debug {
    public static void e(String pMessage, Throwable pThrowable) { android.util.Log.e("AndEngine", pMessage, pThrowable); }
}
