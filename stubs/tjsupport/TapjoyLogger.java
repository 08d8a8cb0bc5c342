// Stand-in for the ad SDK's logger, which writes to Logcat.
package tjsupport;

import android.util.Log;

public final class TapjoyLogger {
    public static void log(String message) {
        Log.i("TapjoyLog", message);
    }
}
