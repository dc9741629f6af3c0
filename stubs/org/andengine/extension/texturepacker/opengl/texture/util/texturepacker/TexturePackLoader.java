/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import javax.xml.parsers.SAXParserFactory;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a pack from the assets: {@code <texture file="a.png" width="256" height="256">} holding
 * {@code <textureregion src="f_01.png" x="0" y="0" width="64" height="64"/>} elements. The image file is read from the same folder;
 * src names the frame.
 */
public class TexturePackLoader {
    private final String mAssetBasePath;

    public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) { mAssetBasePath = pAssetBasePath; }

    public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath) throws Exception {
        final HashMap<String, PackerTextureRegion> regions = new HashMap<String, PackerTextureRegion>();
        final BitmapTextureAtlas[] texture = new BitmapTextureAtlas[1];
        final String[] file = new String[1];
        try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                @Override
                public void startElement(String pUri, String pLocalName, String pQName, Attributes pAttributes) {
                    final String name = pLocalName == null || pLocalName.isEmpty() ? pQName : pLocalName;
                    if (name.equals("texture")) {
                        file[0] = pAttributes.getValue("file");
                        // Filtering is fixed at NEAREST here, while the extension's parser takes
                        // the texture options from the element's attributes.
                        texture[0] = new BitmapTextureAtlas(number(pAttributes, "width"), number(pAttributes, "height"), TextureOptions.NEAREST);
                    } else if (name.equals("textureregion")) {
                        regions.put(pAttributes.getValue("src"), new PackerTextureRegion(texture[0], number(pAttributes, "x"), number(pAttributes, "y"), number(pAttributes, "width"), number(pAttributes, "height")));
                    }
                }
            });
        }
        if (texture[0] == null || file[0] == null) throw new IOException("No <texture file=...> in " + mAssetBasePath + pAssetPath);
        // Only checks that the image asset opens. The extension's loader builds the texture from
        // that image, but this atlas never receives its pixels.
        pAssetManager.open(mAssetBasePath + file[0]).close();
        return new TexturePack(texture[0], new TexturePackTextureRegionLibrary(regions));
    }

    private static int number(Attributes pAttributes, String pName) { return Integer.parseInt(pAttributes.getValue(pName).trim()); }
}
