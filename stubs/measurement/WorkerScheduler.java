// Stand-in for app measurement's worker thread.
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerScheduler {
    private volatile Thread worker;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> worker = new Thread(task, "Measurement Worker"));

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
