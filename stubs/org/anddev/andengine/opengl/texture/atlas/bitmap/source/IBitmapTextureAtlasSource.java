/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
    IBitmapTextureAtlasSource deepCopy();
    int getWidth();
    int getHeight();
    Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
