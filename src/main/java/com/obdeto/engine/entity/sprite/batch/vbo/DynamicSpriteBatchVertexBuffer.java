/*
 * Vertex buffer for sprite batches that passes capacity, draw type and the managed flag straight
 * to SpriteBatchVertexBuffer.
 */
package com.obdeto.engine.entity.sprite.batch.vbo;

import org.anddev.andengine.opengl.vertex.SpriteBatchVertexBuffer;

public class DynamicSpriteBatchVertexBuffer extends SpriteBatchVertexBuffer {

	public DynamicSpriteBatchVertexBuffer(int pCapacity, int pDrawType,
			boolean pManaged) {
		super(pCapacity, pDrawType, pManaged);
	}
}
