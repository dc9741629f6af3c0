/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/** Nothing goes to GL: keeps the set of loaded textures. */
public class TextureManager {
    private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

    /** @return false when the texture was already loaded. */
    public synchronized boolean loadTexture(ITexture pTexture) { return mTexturesLoaded.add(pTexture); }
}
