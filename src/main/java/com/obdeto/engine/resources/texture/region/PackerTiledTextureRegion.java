/*
 * Concrete frame-list region used by the texture caches, which adds creation, deep copying and
 * release of buffers to the base class. deepCopy copies every frame region and wraps the copies
 * around the same texture, so the copy shares the texture but has its own frames, buffers and
 * frame index, starting at 0. unloadFromActiveBufferObjectManager releases this region's own
 * buffer and then each frame's buffer, leaving unmanaged buffers alone.
 */
package com.obdeto.engine.resources.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;

/**
 * 结合TexturePacker的封装
 */
public class PackerTiledTextureRegion extends BasePackerTiledTextureRegion {

	// ===========================================================
	// Constructors
	// ===========================================================

	public PackerTiledTextureRegion(final ITexture pTexture,
			final TextureRegion... textureRegions) {
		super(pTexture, textureRegions);
	}

	// ===========================================================
	// Static Methods
	// ===========================================================

	public static PackerTiledTextureRegion create(ITexture pTexture,
			TextureRegion[] textureRegions) {
		return PackerTiledTextureRegion.create(pTexture, textureRegions,
				false);
	}

	/** 创建 **/
	public static PackerTiledTextureRegion create(ITexture pTexture,
			TextureRegion[] textureRegions, boolean autoDeep) {
		// The array is passed on as is, so the new region shares it with the caller.
		return new PackerTiledTextureRegion(pTexture, textureRegions);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void unloadFromActiveBufferObjectManager(
			final TextureRegionBuffer pTextureRegionBuffer) {
		// Only managed buffers are unloaded; others are left alone.
		if (pTextureRegionBuffer.isManaged()) {
			pTextureRegionBuffer.unloadFromActiveBufferObjectManager();
		}
	}

	/**
	 * 深复制
	 */
	@Override
	public PackerTiledTextureRegion deepCopy() {

		// getTileCount comes from the 1-column, N-row layout set in the base constructor, so it
		// equals the number of frames.
		TextureRegion[] textureRegions = new TextureRegion[this.getTileCount()];

		for (int i = 0; i < textureRegions.length; i++) {
			textureRegions[i] = this.mTextureRegions[i].deepCopy();
		}

		return new PackerTiledTextureRegion(mTexture, textureRegions);
	}

	/**
	 * 回收
	 */
	public void unloadFromActiveBufferObjectManager() {

		// The region's own buffer is released first, then each frame's buffer, because the frames
		// each hold their own buffer.
		this.unloadFromActiveBufferObjectManager(this.getTextureBuffer());

		if (this.mTextureRegions != null) {
			for (final TextureRegion textureRegion : this.mTextureRegions) {
				this.unloadFromActiveBufferObjectManager(textureRegion
						.getTextureBuffer());
			}
		}
	}
}
