/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    public static TextureRegion createFromByte(BitmapTextureAtlas pBitmapTextureAtlas, byte[] pData, int pTexturePositionX, int pTexturePositionY) { return null; }
    public static TextureRegion createFromFile(BitmapTextureAtlas pBitmapTextureAtlas, String pFilePath, int pTexturePositionX, int pTexturePositionY) { return null; }
    protected BitmapTextureAtlasTextureRegionFactory() {}
}
