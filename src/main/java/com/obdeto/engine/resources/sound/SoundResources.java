package com.obdeto.engine.resources.sound;

/**
 * 音效资源
 */
public class SoundResources {

	/**
	 * Sets no SoundFactory asset base path: the game's SoundLoader already passes "mfx/..." paths.
	 */
	public SoundResources() {
	}
}
