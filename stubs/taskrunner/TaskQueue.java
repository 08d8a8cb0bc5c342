// Stand-in for an HTTP library's task queue, by its name.
package taskrunner;

public final class TaskQueue {
    public final String name;

    public TaskQueue(String name) {
        this.name = name;
    }
}
