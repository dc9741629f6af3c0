/*
 * Builds a PackerTiledTextureRegion from an array of frames after checking that the array is
 * non-empty and that every frame uses the first frame's texture. Any failure is printed rather
 * than thrown, and the method then returns null, so callers receive null instead of an exception.
 */
package com.obdeto.engine.resources.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * 用于PackerTiledTextureRegion创建TextureRegion的工厂
 */
public class PackerBitmapTextureAtlasTextureRegionFactory {

	/** 用多个子纹理，创建动画 **/
	public static PackerTiledTextureRegion createPackerTiledTextureRegion(
			TextureRegion[] textureRegions) {

		PackerTiledTextureRegion packerTiledTextureRegion = null;

		try {

			if (textureRegions == null || textureRegions.length <= 0) {
				throw new Exception("createSheetTiledTextureRegion:数组出错");
			}

			ITexture texture = textureRegions[0].getTexture();

			for (TextureRegion textureRegion : textureRegions) {
				// Compared by reference, so all frames must come from the very same texture
				// object.
				if (texture != textureRegion.getTexture()) {
					throw new Exception("createSheetTiledTextureRegion:纹理不同");
				}
			}

			packerTiledTextureRegion = PackerTiledTextureRegion.create(texture,
					textureRegions);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				throw new Exception("createSheetTiledTextureRegion:未知错误");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		return packerTiledTextureRegion;
	}

}
