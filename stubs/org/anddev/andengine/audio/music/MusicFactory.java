/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.audio.music;

import android.content.Context;
import java.io.IOException;

public class MusicFactory {
    /** Throws IOException when the asset is missing. */
    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        return new Music();
    }
}
