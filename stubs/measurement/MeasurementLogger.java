// Stand-in for app measurement's logger, which writes to Logcat at each level.
package measurement;

import android.util.Log;

public final class MeasurementLogger {
    public final Level error = new Level(Log.ERROR);
    public final Level warning = new Level(Log.WARN);
    public final Level info = new Level(Log.INFO);
    public final Level debug = new Level(Log.DEBUG);
    public final Level verbose = new Level(Log.VERBOSE);

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logPair(Object first, Object second, String message) {
            log(message + ": " + first + ", " + second);
        }
    }
}
