/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.util.Transformation;

/** GL-free holder: batches are never drawn. */
public class SpriteBatchVertexBuffer extends VertexBuffer {
    public SpriteBatchVertexBuffer(int pCapacity, int pDrawType, boolean pManaged) {}
    public void add(float pX, float pY, float pWidth, float pHeight) {}
    public void add(float pWidth, float pHeight, Transformation pTransformation) {}
}
