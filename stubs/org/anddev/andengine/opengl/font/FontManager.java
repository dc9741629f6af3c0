/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.font;

import java.util.HashSet;

/** Nothing goes to GL: keeps the set of loaded fonts. */
public class FontManager {
    private final HashSet<Font> mFontsLoaded = new HashSet<Font>();

    public synchronized void loadFont(Font pFont) { mFontsLoaded.add(pFont); }
}
