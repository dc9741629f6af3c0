/*
 * Holds one shared set of texture, sound, music and font stores behind a static instance that is
 * created when InstanceHolder is first touched. init() replaces that instance with a newly built
 * one, so the texture and font stores reached through getInstance() afterwards start with empty
 * maps. References that callers took to the old stores keep pointing at the old objects. Each
 * static helper in the store classes reads the current instance at call time.
 */
package com.obdeto.engine.resources;

import com.obdeto.engine.resources.font.FontResources;
import com.obdeto.engine.resources.music.MusicResources;
import com.obdeto.engine.resources.sound.SoundResources;
import com.obdeto.engine.resources.texture.TextureResources;

/**
 * 资源管理
 */
public class ResourcesManager {
	
	private static class InstanceHolder{
		/**
		 * Not final, so that init() can swap in a new manager.
		 */
		private static ResourcesManager instance = new ResourcesManager();	
	}
	
	public static ResourcesManager getInstance(){
		return InstanceHolder.instance; 
	}
	
	private static ResourcesManager getInstance(boolean init){
		// Only a true flag rebuilds; false just returns the current instance.
		if(init){
			InstanceHolder.instance = new ResourcesManager();
		}
		return ResourcesManager.getInstance();
	}
	
	public static void init(){
		ResourcesManager.getInstance(true);
	}
	
	//<!===========================Default Constructor=================================>
	
	private TextureResources textureResources;
	private SoundResources soundResources;
	private MusicResources musicResources;
	private FontResources fontResources;
	
	/**
	 * Each store is built eagerly here, so the FontResources constructor's global FontFactory
	 * setting runs again on every init().
	 */
	public ResourcesManager() {
		textureResources = new TextureResources();
		soundResources = new SoundResources();
		musicResources = new MusicResources();
		fontResources = new FontResources();
	}

	//<!===========================Get and Set Method=================================>
	
	public FontResources getFontResources() {
		return fontResources;
	}

	public MusicResources getMusicResources() {
		return musicResources;
	}

	public SoundResources getSoundResources() {
		return soundResources;
	}

	public TextureResources getTextureResources() {
		return textureResources;
	}
}
