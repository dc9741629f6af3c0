/*
 * Texture region buffer for sprite batches that passes capacity, draw type and the managed flag
 * unchanged to SpriteBatchTextureRegionBuffer.
 */
package com.obdeto.engine.entity.sprite.batch.vbo;

import org.anddev.andengine.opengl.texture.region.buffer.SpriteBatchTextureRegionBuffer;

/**
 * 动态的SpriteBatch纹理区域
 */
public class DynamicSpriteBatchTextureRegionBuffer extends
		SpriteBatchTextureRegionBuffer {

	public DynamicSpriteBatchTextureRegionBuffer(int pCapacity, int pDrawType,
			boolean pManaged) {
		super(pCapacity, pDrawType, pManaged);
	}
}
