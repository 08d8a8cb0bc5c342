// Stand-in for app measurement's upload scheduler (plain): keeps the delay of the next upload.
package measurement;

public final class UploadScheduler {
    public volatile long delayMillis = -1L;

    public void scheduleUpload(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
