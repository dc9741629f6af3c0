/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions NEAREST = null;
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = null;
    protected TextureOptions() {}
}
