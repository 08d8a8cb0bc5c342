// Stand-in for androidx.work's logger, which writes to Logcat.
package work;

import android.util.Log;

public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void debug(String tag, String message, Throwable... throwables) {
        Log.d(tag, message, throwables.length > 0 ? throwables[0] : null);
    }
}
