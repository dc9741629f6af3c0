/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.audio.sound;

/** Plays nothing: keeps the volume. */
public class Sound {
    private float mVolume = 1;

    protected Sound() {}

    public void play() {}
    public void setVolume(float pVolume) { mVolume = pVolume; }
    public float getVolume() { return mVolume; }
}
