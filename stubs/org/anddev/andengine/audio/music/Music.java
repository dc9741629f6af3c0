/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.audio.music;

/** Plays nothing: keeps the playing, looping and volume state. */
public class Music {
    private volatile boolean mPlaying;
    private boolean mLooping;
    private float mVolume = 1;

    protected Music() {}

    public void play() { mPlaying = true; }
    public void pause() { mPlaying = false; }
    /** Also starts a track that never played. */
    public void resume() { mPlaying = true; }
    public boolean isPlaying() { return mPlaying; }
    public void setLooping(boolean pLooping) { mLooping = pLooping; }
    public void setVolume(float pVolume) { mVolume = pVolume; }
    public float getVolume() { return mVolume; }
}
