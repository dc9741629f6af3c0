/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {
    public HashMap<String, PackerTextureRegion> getSourceMapping() { return null; }
    protected TexturePackTextureRegionLibrary() {}
}
