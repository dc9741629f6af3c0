/* Stand-in for the app market SDK's launch toast: no registry serves that SDK, so this shows nothing. */
package unnamed;

import android.app.Activity;

public class _7723 {

    /** Called before super.onCreate, so it must not touch the activity's window or engine. */
    public static void toast(Activity activity) {
    }
}
