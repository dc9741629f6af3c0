/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/** No drawing: an update thread ticks the scene and the camera's HUD; touches are dispatched on the caller's (UI) thread. */
public class Engine implements View.OnTouchListener {
    private static volatile boolean sUpdateThreadEnabled = true;
    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager;
    private final SoundManager mSoundManager;
    private final ArrayList<Runnable> mUpdateJobs = new ArrayList<Runnable>();
    /** Held for one update and for one touch dispatch, so the two never interleave. */
    private final Object mUpdateLock = new Object();
    private volatile Scene mScene;
    private volatile Thread mUpdateThread;
    private boolean mRunning;
    private ITouchController mTouchController;
    private Vibrator mVibrator;
    private int mSurfaceWidth, mSurfaceHeight;
    /** Minimum nanoseconds per update; LimitedFPSEngine sets it from its frame rate. */
    protected long mFrameNanos = 1000000;

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
        mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
        mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
    }

    /** Tests turn the update thread off and call {@link #onUpdate(float)} in fixed steps. */
    public static void setUpdateThreadEnabled(boolean pEnabled) { sUpdateThreadEnabled = pEnabled; }

    public EngineOptions getEngineOptions() { return mEngineOptions; }
    public Camera getCamera() { return mEngineOptions.getCamera(); }
    public Scene getScene() { return mScene; }
    public void setScene(Scene pScene) { mScene = pScene; }
    public TextureManager getTextureManager() { return mTextureManager; }
    public FontManager getFontManager() { return mFontManager; }
    /**
     * The controller stored here is never used by onTouch in this stub, while AndEngine's Engine
     * hands motion events to its touch controller.
     */
    public void setTouchController(ITouchController pTouchController) { mTouchController = pTouchController; }
    public void setSurfaceSize(int pWidth, int pHeight) { mSurfaceWidth = pWidth; mSurfaceHeight = pHeight; }

    public MusicManager getMusicManager() {
        if (mMusicManager == null) throw new IllegalStateException("Music not enabled in EngineOptions");
        return mMusicManager;
    }

    public SoundManager getSoundManager() {
        if (mSoundManager == null) throw new IllegalStateException("Sound not enabled in EngineOptions");
        return mSoundManager;
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        synchronized (mUpdateJobs) { mUpdateJobs.add(pRunnable); }
    }

    public synchronized void start() {
        if (mRunning) return;
        mRunning = true;
        if (!sUpdateThreadEnabled) return;
        final Thread thread = new Thread("UpdateThread") {
            @Override
            public void run() {
                long last = System.nanoTime();
                while (mUpdateThread == this) {
                    final long now = System.nanoTime();
                    onUpdate((now - last) / 1e9f);
                    last = now;
                    final long sleep = mFrameNanos - (System.nanoTime() - now);
                    try { if (sleep > 0) Thread.sleep(sleep / 1000000, (int) (sleep % 1000000)); } catch (InterruptedException e) { return; }
                }
            }
        };
        thread.setDaemon(true);
        mUpdateThread = thread;
        thread.start();
    }

    public synchronized void stop() {
        mRunning = false;
        mUpdateThread = null;
    }

    /** One engine update: the queued jobs, then the scene, then the camera's HUD. */
    public void onUpdate(float pSecondsElapsed) {
        synchronized (mUpdateLock) {
            final Runnable[] jobs;
            synchronized (mUpdateJobs) {
                jobs = mUpdateJobs.toArray(new Runnable[mUpdateJobs.size()]);
                mUpdateJobs.clear();
            }
            for (Runnable job : jobs) job.run();
            final Scene scene = mScene;
            if (scene != null) scene.onUpdate(pSecondsElapsed);
            final Camera camera = getCamera();
            if (camera != null && camera.hasHUD()) camera.getHUD().onUpdate(pSecondsElapsed);
        }
    }

    /** Converts surface pixels to camera coordinates and hands the touch to the HUD, then to the scene. */
    @Override
    public boolean onTouch(View pView, MotionEvent pEvent) {
        final Camera camera = getCamera();
        final int index = pEvent.getActionIndex();
        final float sx = mSurfaceWidth > 0 ? camera.getWidth() / mSurfaceWidth : 1, sy = mSurfaceHeight > 0 ? camera.getHeight() / mSurfaceHeight : 1;
        int action = pEvent.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) action = TouchEvent.ACTION_DOWN;
        else if (action == MotionEvent.ACTION_POINTER_UP) action = TouchEvent.ACTION_UP;
        final TouchEvent event = TouchEvent.obtain(pEvent.getX(index) * sx + camera.getMinX(), pEvent.getY(index) * sy + camera.getMinY(), action, pEvent.getPointerId(index), pEvent);
        synchronized (mUpdateLock) {
            if (!(camera.hasHUD() && camera.getHUD().onSceneTouchEvent(event)) && mScene != null) mScene.onSceneTouchEvent(event);
        }
        event.recycle();
        return true;
    }

    public boolean enableVibrator(Context pContext) {
        final Vibrator vibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
        mVibrator = vibrator != null && vibrator.hasVibrator() ? vibrator : null;
        return mVibrator != null;
    }

    /**
     * Without an enabled vibrator this stub does nothing, while AndEngine's Engine throws
     * IllegalStateException.
     */
    public void vibrate(long pMilliseconds) {
        if (mVibrator != null) mVibrator.vibrate(pMilliseconds);
    }
}
