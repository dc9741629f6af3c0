/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.audio.sound;

import android.content.Context;
import java.io.IOException;

public class SoundFactory {
    /** Throws IOException when the asset is missing. */
    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        return new Sound();
    }
}
