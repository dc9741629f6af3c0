/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/** Nothing is drawn, so the GL state switches do nothing. */
public class GLHelper {
    public static void disableTextures(GL10 pGL) {}
    public static void disableTexCoordArray(GL10 pGL) {}
}
