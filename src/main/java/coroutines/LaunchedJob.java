package coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

/**
 * A task that was launched on a scope.
 */
public final class LaunchedJob {
    public final Future<?> future;

    public LaunchedJob(Future<?> future) {
        this.future = future;
    }

    public void cancel(CancellationException cause) {
        // Interrupts the task if it has started. A task still queued never runs.
        future.cancel(true);
    }
}
