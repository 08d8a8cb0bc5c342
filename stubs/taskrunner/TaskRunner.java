// Stand-in for an HTTP library's task runner: hands ready tasks to its executor's threads.
package taskrunner;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TaskRunner {
    public static final Logger logger = Logger.getLogger(TaskRunner.class.getName());
    public final Backend backend;
    public final ArrayDeque<Task> readyTasks = new ArrayDeque<>();

    public TaskRunner(Backend backend) {
        this.backend = backend;
    }

    /**
     * The next ready task, or null when there is none.
     */
    public Task awaitTaskToRun() {
        return readyTasks.poll();
    }

    public static void runTask(TaskRunner runner, Task task) {
        task.work.run();
    }

    public static final class Backend {
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }
}
