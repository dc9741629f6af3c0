/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureManager;

/** One pack texture and the regions on it. */
public class TexturePack {
    private final ITexture mTexture;
    private final TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary;

    TexturePack(ITexture pTexture, TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary) {
        mTexture = pTexture;
        mTexturePackTextureRegionLibrary = pTexturePackTextureRegionLibrary;
    }

    public void loadTexture(TextureManager pTextureManager) { pTextureManager.loadTexture(mTexture); }
    public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() { return mTexturePackTextureRegionLibrary; }
}
