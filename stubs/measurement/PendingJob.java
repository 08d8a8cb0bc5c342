// Stand-in for app measurement's pending job.
package measurement;

public final class PendingJob {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
