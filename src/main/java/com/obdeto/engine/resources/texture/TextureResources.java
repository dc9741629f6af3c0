/*
 * Builds named frame sets from texture-packer sheets, raw image bytes or image files, and caches
 * each set as a PackerTiledTextureRegion in one map. For a packer sheet, the sheet is loaded from
 * assets and its region keys are sorted. The keys are then grouped by the name that
 * TextureRegionUtil derives from each key, and each group becomes one tiled region whose frames
 * follow the sorted order. Byte and file loads instead make a single-frame region on a new atlas.
 * getPackerRegion returns a deep copy that has its own current frame, while the no-copy variant
 * returns the cached object itself.
 */
package com.obdeto.engine.resources.texture;

import android.content.Context;
import android.util.Log;

import com.obdeto.engine.resources.ResourcesManager;
import com.obdeto.engine.resources.texture.region.PackerBitmapTextureAtlasTextureRegionFactory;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;
import com.obdeto.engine.util.TextureRegionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.PackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;

/**
 * 纹理资源
 */
public class TextureResources {

	/**
	 * Keyed by group name for packer loads, or by the caller's filename for byte and file loads; a
	 * later put under the same key replaces the earlier entry.
	 */
	private Map<String, PackerTiledTextureRegion> packerTiledTextureRegionMap;

	public TextureResources() {
		packerTiledTextureRegionMap = new HashMap<String, PackerTiledTextureRegion>();
	}

	/** 把PackerTextureRegion列表生成PackerTiledTextureRegion, 然后缓存 **/
	private void addPackerTiledTextureRegion(String key,
			List<PackerTextureRegion> packerTextureRegions) {
		try {
			// A null or empty list is printed by the catch below and skipped, so nothing is stored
			// for this key.
			if (packerTextureRegions == null || packerTextureRegions.size() <= 0) {
				throw new Exception("帧列表不能为null");
			}

			// Copies the list into the array type the factory needs, keeping order so that frame i
			// is list element i.
			TextureRegion[] textureRegions = new TextureRegion[packerTextureRegions
					.size()];
			for (int i = 0; i < textureRegions.length; i++) {
				textureRegions[i] = packerTextureRegions.get(i);
			}

			PackerTiledTextureRegion packerTiledTextureRegion = PackerBitmapTextureAtlasTextureRegionFactory
					.createPackerTiledTextureRegion(textureRegions);

			this.packerTiledTextureRegionMap.put(key, packerTiledTextureRegion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addPackerTiledTextureRegion(List<String> keyList,
			HashMap<String, PackerTextureRegion> packerTextureRegions) {

		// Maps each group name to its frames; frames join a group in keyList order, which the
		// caller has already sorted.
		Map<String, List<PackerTextureRegion>> textureRegions = new HashMap<String, List<PackerTextureRegion>>();

		for (int i = 0; i < keyList.size(); i++) {

			String key = keyList.get(i);
			// Keys that yield the same name here become frames of one animation.
			String textureRegionName = TextureRegionUtil
					.getTextureRegionName(key);

			if (textureRegions.get(textureRegionName) == null) {
				textureRegions.put(textureRegionName,
						new ArrayList<PackerTextureRegion>());
			}
			// A key with no entry in packerTextureRegions adds a null frame to its group.
			textureRegions.get(textureRegionName).add(
					packerTextureRegions.get(key));

		}

		// Groups are registered in HashMap order, which has no effect because each group is stored
		// under its own key.
		for (String key : textureRegions.keySet()) {
			this.addPackerTiledTextureRegion(key, textureRegions.get(key));
		}
	}

	/** 获得PackerTiledTextureRegion(深复制) **/
	public static PackerTiledTextureRegion getPackerRegion(String packFileName) {
		// An unknown name makes the map return null, so deepCopy throws a NullPointerException.
		return ResourcesManager.getInstance().getTextureResources()
				.getPackerTiledTextureRegion(packFileName);
	}

	/** 获得PackerTiledTextureRegion(不复制) **/
	public static PackerTiledTextureRegion getPackerRegionNoDeepCopy(
			String packFileName) {
		// Returns the cached object, so frame changes and texture-position changes made through it
		// are seen by every other caller that got the same object this way.
		return ResourcesManager.getInstance().getTextureResources()
				.getPackerTiledTextureRegionNoDeepCopy(packFileName);
	}

	public static void loadTexturesFromAssets(Context context,
			TextureManager textureManager, String assetsFileName) {
		ResourcesManager.getInstance().getTextureResources()
				.loadTexturesFromAssetsFile(context, textureManager,
						assetsFileName);
	}

	/**
	 * For a single String argument Java picks the fixed-arity overload above, so this one runs for
	 * zero names, two or more names, or an explicit array.
	 */
	public static void loadTexturesFromAssets(Context context,
			TextureManager textureManager, String... assetsFileNames) {
		ResourcesManager.getInstance().getTextureResources()
				.loadTexturesFromAssetsFiles(context, textureManager,
						assetsFileNames);
	}

	public static void loadTexturesFromByte(TextureManager textureManager,
			int width, int height, String filename, byte[] data) {
		
		ResourcesManager.getInstance().getTextureResources()
				.loadTexturesFromNetByte(textureManager, width, height, filename, data);
	}
	
	public static void loadTexturesFromSdcard(TextureManager textureManager,
			int width, int height, String filename, String sdcard) {
		
		ResourcesManager.getInstance().getTextureResources()
				.loadTexturesFromSdcardFile(textureManager, width, height, filename, sdcard);
	}

	public PackerTiledTextureRegion getPackerTiledTextureRegion(String key) {
		// The copy has its own buffers and starts at frame 0, so advancing it does not move the
		// cached region or other copies.
		return this.packerTiledTextureRegionMap.get(key).deepCopy();
	}

	public PackerTiledTextureRegion getPackerTiledTextureRegionNoDeepCopy(
			String key) {
		return this.packerTiledTextureRegionMap.get(key);
	}

	/** 加载assets目录下单个文件 **/
	public void loadTexturesFromAssetsFile(Context context,
			TextureManager textureManager, String assetsFileName) {

		try {
			if (assetsFileName == null) {
				throw new Exception("资源路径不能为null");
			}

			// Example: "anim/hero.xml" gives index 4, folderName "anim/" and fileName "hero.xml".
			// For "hero.xml" the index is -1, so folderName stays empty; for "/hero.xml" the index
			// is 0, which is not above 0, so folderName also stays empty.
			String folderName = "";
			int index = assetsFileName.lastIndexOf("/");
			if (index > 0) {
				folderName = assetsFileName.substring(0, index + 1);
			}
			String fileName = assetsFileName.substring(index + 1,
					assetsFileName.length());

			Log.i("addTexturesFromAssetsFile", "folderName:" + folderName);
			Log.i("addTexturesFromAssetsFile", "fileName:" + fileName);

			// The folder part becomes the loader's base path, and fileName is resolved against the
			// app's AssetManager.
			TexturePackLoader texturePackLoader = new TexturePackLoader(
					textureManager, folderName);

			TexturePack texturePack = texturePackLoader
					.loadFromAsset(context.getAssets(), fileName);

			// Loads the sheet's atlas into the TextureManager, since the regions read from the
			// pack all point at that atlas.
			texturePack.loadTexture(textureManager);

			HashMap<String, PackerTextureRegion> texturePackRegions = texturePack
					.getTexturePackTextureRegionLibrary().getSourceMapping();

			List<String> texturePackRegionsKey = new ArrayList<String>();
			for (String key : texturePackRegions.keySet()) {
				texturePackRegionsKey.add(key);
			}

			// Frames follow plain string order. For example, run_01, run_02, run_10 stay in
			// numeric order, but run_2 would sort after run_10, so unpadded numbers reorder
			// frames.
			Collections.sort(texturePackRegionsKey);

			this.addPackerTiledTextureRegion(texturePackRegionsKey,
					texturePackRegions);

		} catch (Exception e) {
			// Any failure, including a null name or a missing asset, is printed, and the method
			// returns normally with nothing cached for this file.
			e.printStackTrace();
		}
	}

	/** 加载assets目录下多个文件 **/
	public void loadTexturesFromAssetsFiles(Context context,
			TextureManager textureManager, String... assetsFileNames) {
		// Files load in array order, so a group name that a later file repeats replaces the entry
		// from the earlier file.
		for (String assetsFileName : assetsFileNames) {
			loadTexturesFromAssetsFile(context, textureManager, assetsFileName);
		}
	}
	
	public void loadTexturesFromNetByte(TextureManager textureManager,
			int width, int height, String filename, byte[] data){
		// Each call allocates its own atlas of the given size and places the image at 0,0, so the
		// image must fit within width by height.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.NEAREST);
		textureManager.loadTexture(texture);
		
		TextureRegion[] textureRegion = new TextureRegion[1];
		textureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromByte(texture, data, 0, 0);
		
		PackerTiledTextureRegion packerTextureRegion = PackerBitmapTextureAtlasTextureRegionFactory
				.createPackerTiledTextureRegion(textureRegion);
		
		// Stored as a one-frame animation under filename, replacing any entry with the same name.
		this.packerTiledTextureRegionMap.put(filename, packerTextureRegion);
	}
	
	public void loadTexturesFromSdcardFile(TextureManager textureManager,
			int width, int height, String filename, String sdcard){
		// Same flow as loadTexturesFromNetByte, except that the image is read from the file path
		// passed in sdcard.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(width, height, TextureOptions.NEAREST);
		textureManager.loadTexture(texture);
		
		TextureRegion[] textureRegion = new TextureRegion[1];
		textureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromFile(texture, sdcard, 0, 0);
		
		PackerTiledTextureRegion packerTextureRegion = PackerBitmapTextureAtlasTextureRegionFactory
				.createPackerTiledTextureRegion(textureRegion);
		
		this.packerTiledTextureRegionMap.put(filename, packerTextureRegion);
	}
}
