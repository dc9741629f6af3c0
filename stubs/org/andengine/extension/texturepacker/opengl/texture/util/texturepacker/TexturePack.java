/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.anddev.andengine.opengl.texture.TextureManager;

public class TexturePack {
    public void loadTexture(TextureManager pTextureManager) {  }
    public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() { return null; }
    protected TexturePack() {}
}
