/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.graphics.BitmapFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A region of the image's size at the given atlas position; only the image bounds are decoded. */
public class BitmapTextureAtlasTextureRegionFactory {
    public static TextureRegion createFromByte(BitmapTextureAtlas pBitmapTextureAtlas, byte[] pData, int pTexturePositionX, int pTexturePositionY) {
        final BitmapFactory.Options options = boundsOnly();
        BitmapFactory.decodeByteArray(pData, 0, pData.length, options);
        return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, options.outWidth, options.outHeight);
    }

    public static TextureRegion createFromFile(BitmapTextureAtlas pBitmapTextureAtlas, String pFilePath, int pTexturePositionX, int pTexturePositionY) {
        final BitmapFactory.Options options = boundsOnly();
        BitmapFactory.decodeFile(pFilePath, options);
        return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, options.outWidth, options.outHeight);
    }

    private static BitmapFactory.Options boundsOnly() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }
}
