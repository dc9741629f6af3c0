/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class TexturePackLoader {
    public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {}
    public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath) throws Exception { return null; }
    protected TexturePackLoader() {}
}
