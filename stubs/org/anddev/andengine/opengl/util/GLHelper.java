/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
    public static void disableTextures(GL10 pGL) {  }
    public static void disableTexCoordArray(GL10 pGL) {  }
    protected GLHelper() {}
}
