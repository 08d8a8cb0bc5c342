// Stand-in for an HTTP library's task: the work it runs, and its queue.
package taskrunner;

public final class Task {
    public final String name;
    public final TaskQueue queue;
    public final Runnable work;

    public Task(String name, TaskQueue queue, Runnable work) {
        this.name = name;
        this.queue = queue;
        this.work = work;
    }
}
