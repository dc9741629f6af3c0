package com.obdeto.engine.util;

public class TextureRegionUtil {

	/**
	 * 去掉后缀名，和末尾的数字
	 */
	public static String getTextureRegionName(String textureRegion) {
		// The name must contain a dot. "hero_12.png" gives "hero", and "hero_run.png" gives
		// "hero_run".
		String textureRegionName = textureRegion.substring(0, textureRegion.lastIndexOf("."));
		int lastUnderscore = textureRegionName.lastIndexOf("_");
		if (lastUnderscore > 0) {
			String tmp = textureRegionName.substring(lastUnderscore + 1);
			try {
				Integer.parseInt(tmp);
				textureRegionName = textureRegionName.substring(0, lastUnderscore);
			} catch (NumberFormatException e) {
				// suffix is not a number, keep the name as it is
			}
		}
		return textureRegionName;
	}

}
