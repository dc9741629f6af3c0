/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.region.buffer;

/** GL-free holder: never managed by a buffer object manager. */
public class TextureRegionBuffer {
    public boolean isManaged() { return false; }
    public void unloadFromActiveBufferObjectManager() {}
}
