/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {
    private final HashMap<String, PackerTextureRegion> mSourceMapping;

    TexturePackTextureRegionLibrary(HashMap<String, PackerTextureRegion> pSourceMapping) { mSourceMapping = pSourceMapping; }

    /** Regions keyed by their source file name. */
    public HashMap<String, PackerTextureRegion> getSourceMapping() { return mSourceMapping; }
}
