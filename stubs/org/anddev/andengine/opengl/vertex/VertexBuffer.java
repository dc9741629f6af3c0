/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.vertex;

/** GL-free holder: never managed by a buffer object manager. */
public abstract class VertexBuffer {
    public boolean isManaged() { return false; }
    public void unloadFromActiveBufferObjectManager() {}
}
