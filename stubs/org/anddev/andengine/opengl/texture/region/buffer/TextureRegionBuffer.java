/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.region.buffer;

public class TextureRegionBuffer {
    public boolean isManaged() { return false; }
    public void unloadFromActiveBufferObjectManager() {  }
    protected TextureRegionBuffer() {}
}
