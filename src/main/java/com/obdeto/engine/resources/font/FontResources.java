/*
 * Caches fonts built from the default typeface under names the caller chooses. loadDefaultFont
 * gives each font its own 512x512 atlas, loads the atlas and the font into the given managers, and
 * then stores the font. The static getDefaultFont reads from the shared ResourcesManager instance,
 * so a name must be loaded there first; otherwise the lookup returns null.
 */
package com.obdeto.engine.resources.font;

import android.graphics.Typeface;

import com.obdeto.engine.resources.ResourcesManager;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * 字体资源
 */
public class FontResources{

	private Map<String, Font> defaultFonts = null;

	public FontResources() {

		this.defaultFonts = new HashMap<String, Font>();

		// Sets a static base path in FontFactory, so it applies to every later FontFactory asset
		// load, not just this instance.
		FontFactory.setAssetBasePath("font/");
	}

	/** 获取默认字体 **/
	public static Font getDefaultFont(String fontName) {
		return ResourcesManager.getInstance().getFontResources()
				.getDefaultFont(fontName, Typeface.NORMAL);
	}

	/** 获得默认字体 **/
	public Font getDefaultFont(String fontName, int style) {
		// Lookup is by name only; style plays no part in it.
		return defaultFonts.get(fontName);
	}

	/** 创建并加载默认字体 **/
	public void loadDefaultFont(TextureManager textureManager,
			FontManager fontManager, String fontName, int style, int size,
			int color) {
		Typeface tf = Typeface.create(Typeface.DEFAULT, style);

		BitmapTextureAtlas texture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		Font font = new Font(texture, tf, size, true, color);

		textureManager.loadTexture(texture);
		fontManager.loadFont(font);

		// A repeated name replaces the earlier font in the map, but the earlier atlas and font
		// remain loaded in the managers.
		defaultFonts.put(fontName, font);
	}
}
