/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.audio.music;

public class Music {
    public void play() {  }
    public void pause() {  }
    public void resume() {  }
    public boolean isPlaying() { return false; }
    public void setLooping(boolean pLooping) {  }
    public void setVolume(float pVolume) {  }
    protected Music() {}
}
