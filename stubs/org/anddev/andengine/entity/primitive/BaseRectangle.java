/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public abstract class BaseRectangle extends RectangularShape {
    private final RectangleVertexBuffer mVertexBuffer;
    public BaseRectangle(float pX, float pY, float pWidth, float pHeight) { this(pX, pY, pWidth, pHeight, null); }
    public BaseRectangle(float pX, float pY, float pWidth, float pHeight, RectangleVertexBuffer pRectangleVertexBuffer) {
        super(pX, pY, pWidth, pHeight, pRectangleVertexBuffer);
        // No corners are ever written into this buffer, unlike AndEngine, which fills it when
        // constructed.
        mVertexBuffer = pRectangleVertexBuffer != null ? pRectangleVertexBuffer : new RectangleVertexBuffer();
    }
    public RectangleVertexBuffer getVertexBuffer() { return mVertexBuffer; }
}
