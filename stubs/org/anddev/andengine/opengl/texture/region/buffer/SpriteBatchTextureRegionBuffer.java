/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.region.buffer;

import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;

/** GL-free holder: batches are never drawn. */
public class SpriteBatchTextureRegionBuffer {
    public SpriteBatchTextureRegionBuffer(int pCapacity, int pDrawType, boolean pManaged) {}
    public void add(BaseTextureRegion pTextureRegion) {}
}
