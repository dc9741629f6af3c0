package com.obdeto.engine.entity.view;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

/**
 * Plain rectangle entity that unloads its managed vertex buffer when detached.
 */
public class ViewEntity extends BaseRectangle {
	/**
	 * @param pX
	 *            the X coordinate relative to the parent's
	 *            coordinate system
	 * @param pY
	 *            the Y coordinate relative to the parent's
	 *            coordinate system
	 * @param pWidth
	 *            the width of the rectangle
	 * @param pHeight
	 *            the height of the rectangle
	 */
	public ViewEntity(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public ViewEntity(float pX, float pY, float pWidth, float pHeight,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pRectangleVertexBuffer);
	}

	@Override
	public void onDetached() {
		super.onDetached();
		// Runs after the base detach. Unmanaged vertex buffers are left as they are.
		final VertexBuffer vertexBuffer = super.getVertexBuffer();
		if (vertexBuffer.isManaged()) {
			vertexBuffer.unloadFromActiveBufferObjectManager();
		}
	}
}
