/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine;

import android.content.Context;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;

public class Engine {
    public Engine(EngineOptions pEngineOptions) {}
    public EngineOptions getEngineOptions() { return null; }
    public Camera getCamera() { return null; }
    public Scene getScene() { return null; }
    public void setTouchController(MultiTouchController pTouchController) {  }
    public void runOnUpdateThread(Runnable pRunnable) {  }
    public void start() {  }
    public void stop() {  }
    public MusicManager getMusicManager() { return null; }
    public SoundManager getSoundManager() { return null; }
    public boolean enableVibrator(Context pContext) { return false; }
    protected Engine() {}
}
