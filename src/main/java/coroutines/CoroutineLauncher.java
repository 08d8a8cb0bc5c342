/*
 * Submits the runnable to the executor and wraps the Future it gets back as a LaunchedJob, which
 * can cancel it.
 */
package coroutines;

import java.util.concurrent.ExecutorService;

public final class CoroutineLauncher {
    public static LaunchedJob launch(ExecutorService scope, Runnable task) {
        return new LaunchedJob(scope.submit(task));
    }
}
