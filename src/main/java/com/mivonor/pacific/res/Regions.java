package com.mivonor.pacific.res;

/**
 * Texture packs that InitScene loads before the menu opens. gfx/init.xml and gfx/scene.xml are
 * loaded by MyGame.onLoadResources, and gfx/map1.xml to gfx/map7.xml by LoadScene per level.
 */
public class Regions {
	/** 界面, 背景, 飞机与子弹, 舰船与Boss */
	public static final String[] ALL_XML = { "gfx/ui.xml", "gfx/bg.xml",
			"gfx/air.xml", "gfx/ship.xml" };
}
