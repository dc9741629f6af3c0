/*
 * Supplies texture atlas bitmaps from an encoded image held in a byte array. The public
 * constructor decodes only the image bounds to learn width and height without building pixels, and
 * onLoadBitmap later decodes the full bitmap in the requested config. deepCopy goes through the
 * protected constructor to reuse the stored size, and it passes the same array reference to the
 * copy.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.source.BaseTextureAtlasSource;
import org.anddev.andengine.util.Debug;

public class ByteBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final byte[] data;
	private final int mWidth;
	private final int mHeight;

	public ByteBitmapTextureAtlasSource(byte[] data) {
		this(data, 0, 0);
	}

	public ByteBitmapTextureAtlasSource(byte[] data, int pTexturePositionX,
			int pTexturePositionY) {
		super(pTexturePositionX, pTexturePositionY);
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		// A null array throws at data.length; the exception is caught and logged, so construction
		// still completes.
		try {
			BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
		} catch (Exception e) {
			Debug.e("Failed loading Bitmap in FileBitmapTextureAtlasSource. data is null ", e);
		}
		this.data = data;
		this.mWidth = decodeOptions.outWidth;
		this.mHeight = decodeOptions.outHeight;
	}

	protected ByteBitmapTextureAtlasSource(byte[] data, int pTexturePositionX,
			int pTexturePositionY, int pWidth, int pHeight) {
		super(pTexturePositionX, pTexturePositionY);
		this.data = data;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public ByteBitmapTextureAtlasSource deepCopy() {
		return new ByteBitmapTextureAtlasSource(this.data,
				this.mTexturePositionX, this.mTexturePositionY, this.mWidth,
				this.mHeight);
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = pBitmapConfig;
		Bitmap bitmap = null;
		try {

			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);
		} catch (Exception e) {
			Debug.e("Failed loading Bitmap in byte", e);
		}
		// Null when decoding throws, and also when decodeByteArray cannot decode the bytes, so
		// callers must handle a missing bitmap.
		return bitmap;
	}
}
