// Stand-in for app measurement's record of the app going to the background.
package measurement;

public final class BackgroundTransition {
    public final Callbacks callbacks;
    public final long elapsedRealtime;
    public final long timestampMillis;

    public BackgroundTransition(ActivityLifecycleTracker tracker, long elapsedRealtime, long timestampMillis) {
        callbacks = new Callbacks(tracker);
        this.elapsedRealtime = elapsedRealtime;
        this.timestampMillis = timestampMillis;
    }

    public static final class Callbacks {
        public final ActivityLifecycleTracker tracker;

        Callbacks(ActivityLifecycleTracker tracker) {
            this.tracker = tracker;
        }
    }
}
