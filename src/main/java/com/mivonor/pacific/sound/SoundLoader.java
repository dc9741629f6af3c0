/*
 * Loads the game's music and sound effects from the mfx asset folder into name-keyed maps, and
 * sets one volume across all of them. loadMenuRes must run first because it creates gameMusicMap
 * and gameSoundMap, which loadGameRes then fills. shopSoundMap exists only after loadShopRes, and
 * setAllMusicVolume walks all three maps. Each loader sets its ok flag when it finishes, whether
 * or not every asset loaded.
 */
package com.mivonor.pacific.sound;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * 
 * 管理游戏中的所有声音文件
 * 
 */
public class SoundLoader {

	/**
	 * Keyed by the names used in loadGameRes; several keys can point to the same Music instance.
	 */
	public Map<String, Music> gameMusicMap;

	public Map<String, Sound> gameSoundMap;
	/**
	 * Stays null until loadShopRes runs, and loadShopRes leaves it empty.
	 */
	public Map<String, Sound> shopSoundMap;
	/**
	 * Set true at the end of loadMenuRes even if reading a file threw; it records that the call
	 * finished, not that every sound exists.
	 */
	public boolean isMenuResOK;

	public boolean isGameResOK;

	public boolean isShopResOK;

	public Map<String, Music> getGameMusicMap() {
		return this.gameMusicMap;
	}

	public Map<String, Sound> getGameSoundMap() {
		return this.gameSoundMap;
	}

	public Map<String, Sound> getShopSoundMap() {
		return this.shopSoundMap;
	}

	public boolean isGameResOK() {
		return this.isGameResOK;
	}

	public boolean isMenuResOK() {
		return this.isMenuResOK;
	}

	public boolean isShopResOK() {
		return this.isShopResOK;
	}

	/**
	 * 载入游戏中的音乐和音效，需先调用loadMenuRes创建容器.
	 */
	public void loadGameRes(final BaseGameActivity context) {
		// 初始化
		Music bgMusic1 = null;
		Music bgMusic2 = null;
		Music bgMusic7 = null;

		Music bossMusic = null;
		Music over = null;
		Music menu = null;
		Sound explode = null;
		Sound bigExplode = null;
		Sound useProps = null;

		// All assets share one try block, so an IOException skips every load after the failing
		// one. Those locals stay null and are still put into the maps below.
		try {
			bgMusic1 = MusicFactory
					.createMusicFromAsset(context.getEngine()
							.getMusicManager(), context, "mfx/" + "bgMusic1" + ".ogg");
			bgMusic1.setLooping(true);

			bgMusic2 = MusicFactory
					.createMusicFromAsset(context.getEngine()
							.getMusicManager(), context, "mfx/" + "bgMusic2" + ".ogg");
			bgMusic2.setLooping(true);

			bgMusic7 = MusicFactory
					.createMusicFromAsset(context.getEngine()
							.getMusicManager(), context, "mfx/" + "bgMusic7" + ".ogg");
			bgMusic7.setLooping(true);
			// Unlike the other tracks, "over" is not set to loop, so it plays once.
			over = MusicFactory.createMusicFromAsset(context.getEngine()
					.getMusicManager(), context, "mfx/" + "over" + ".ogg");
			menu = MusicFactory.createMusicFromAsset(context.getEngine()
					.getMusicManager(), context, "mfx/" + "Menu" + ".ogg");
			menu.setLooping(true);
			
			bossMusic = MusicFactory.createMusicFromAsset(context.getEngine()
					.getMusicManager(), context, "mfx/" + "boss" + ".ogg");
			bossMusic.setLooping(true);

			explode = SoundFactory.createSoundFromAsset(context.getEngine()
					.getSoundManager(), context, "mfx/" + "explode" + ".mp3");

			bigExplode = SoundFactory.createSoundFromAsset(context.getEngine()
					.getSoundManager(), context, "mfx/" + "Bigexplode" + ".mp3");

			useProps = SoundFactory.createSoundFromAsset(context.getEngine()
					.getSoundManager(), context, "mfx/" + "useProps" + ".ogg");
		} catch (final IOException e) {
			Debug.e("Read game SoundRes error", e);
		}
		// gameMusicMap must already exist, which means loadMenuRes has to be called before this
		// method.
		gameMusicMap.put("bgMusic1", bgMusic1);
		gameMusicMap.put("bgMusic2", bgMusic2);
		// Keys bgMusic3 to bgMusic6 reuse the two loaded tracks in turn. 3 and 5 map to bgMusic1,
		// and 4 and 6 map to bgMusic2, so seven level keys share three files.
		gameMusicMap.put("bgMusic3", bgMusic1);
		gameMusicMap.put("bgMusic4", bgMusic2);
		gameMusicMap.put("bgMusic5", bgMusic1);
		gameMusicMap.put("bgMusic6", bgMusic2);
		gameMusicMap.put("bgMusic7", bgMusic7);
		gameMusicMap.put("boss", bossMusic);
		gameMusicMap.put("over", over);
		gameMusicMap.put("menu", menu);
		 Log.v("boss", ""+bossMusic);	
		gameSoundMap.put("explode", explode);
		gameSoundMap.put("Bigexplode", bigExplode);
		gameSoundMap.put("useProps",useProps);
		// Set even when the catch above ran, so callers cannot tell a partial load from a full
		// one.
		this.isGameResOK = true;
	}

	/**
	 * 创建音乐和音效容器，并载入菜单音效.
	 */
	public void loadMenuRes(final BaseGameActivity context) {

		// Both maps are replaced on every call, so calling this again drops anything loadGameRes
		// had stored.
		this.gameMusicMap = new HashMap<String, Music>();
		this.gameSoundMap = new HashMap<String, Sound>();
		// 初始化
		Sound pause = null;
		Sound mainMenuBack = null;
		Sound health = null;
		try {

			pause = SoundFactory.createSoundFromAsset(context.getEngine()
					.getSoundManager(), context, "mfx/" + "pause" + ".ogg");

			mainMenuBack = SoundFactory.createSoundFromAsset(context.getEngine()
					.getSoundManager(), context, "mfx/" + "mainMenuBack"
					+ ".ogg");
			health = SoundFactory.createSoundFromAsset(context.getEngine()
					.getSoundManager(), context, "mfx/" + "health" + ".ogg");
		} catch (final IOException e) {
			Debug.e("Read menu SoundRes error", e);
		}

		// As in loadGameRes, a failed read leaves the later entries null under their keys.
		gameSoundMap.put("pause", pause);
		gameSoundMap.put("mainMenuBack",mainMenuBack);
		gameSoundMap.put("health",health);
		this.isMenuResOK = true;
	}



	/**
	 * 创建商店音效容器.
	 */
	public void loadShopRes(final BaseGameActivity context) {
	
		// Only the container is made; no shop sounds are loaded into it.
		this.shopSoundMap = new HashMap<String, Sound>();
	}

	/**
	 * Applies one value to every entry of the three maps; a Music stored under several keys gets
	 * the same call more than once.
	 */
	public void setAllMusicVolume(float pLeftVolume) {
		
		// Needs loadMenuRes and loadShopRes to have run, since these maps are dereferenced
		// directly.
		for (String name : gameSoundMap.keySet()) {
			gameSoundMap.get(name).setVolume(pLeftVolume);
		}
		for(String name:gameMusicMap.keySet()){
			gameMusicMap.get(name).setVolume(pLeftVolume);
		}
		for (String name : shopSoundMap.keySet()) {
			shopSoundMap.get(name).setVolume(pLeftVolume);
		}
	}

	public void unloadGameRes(final BaseGameActivity context) {

	}

	public void unloadMenuRes(final BaseGameActivity context) {

	}


}
