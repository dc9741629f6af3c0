/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;
import org.anddev.andengine.opengl.texture.ITexture;

/** No glyphs are rendered. */
public class Font {
    public Font(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {}
}
