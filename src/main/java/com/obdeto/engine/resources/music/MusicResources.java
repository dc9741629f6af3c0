package com.obdeto.engine.resources.music;

/**
 * 音乐资源
 */
public class MusicResources {

	/**
	 * Sets no MusicFactory asset base path: the game's SoundLoader already passes "mfx/..." paths.
	 */
	public MusicResources() {
	}
}
