/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture;

/** Filtering presets; nothing is filtered without GL. */
public class TextureOptions {
    public static final TextureOptions NEAREST = new TextureOptions();
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
    private TextureOptions() {}
}
