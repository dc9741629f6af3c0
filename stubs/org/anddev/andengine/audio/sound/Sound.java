/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.audio.sound;

/** Plays nothing: keeps the volume and counts the plays. */
public class Sound {
    private float mVolume = 1;
    private volatile int mPlayCount;

    protected Sound() {}

    public void play() { mPlayCount++; }
    public int getPlayCount() { return mPlayCount; }
    public void setVolume(float pVolume) { mVolume = pVolume; }
    public float getVolume() { return mVolume; }
}
