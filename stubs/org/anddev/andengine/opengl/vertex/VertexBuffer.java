/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.vertex;

public abstract class VertexBuffer {
    public boolean isManaged() { return false; }
    public void unloadFromActiveBufferObjectManager() {  }
    protected VertexBuffer() {}
}
