/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer extends VertexBuffer {
    public RectangleVertexBuffer() {}
}
