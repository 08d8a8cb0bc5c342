package com.google.android.gms.internal.measurement;

import coroutines.LogForwarder;

import java.util.logging.Level;

import taskrunner.Task;
import taskrunner.TaskQueue;
import taskrunner.TaskRunner;

/**
 * The plug-in's debug flag and the forwarder that sends its debug logs to Dart, and the task
 * runner's log lines.
 */
public final class J1_2 {
    public static volatile boolean e;
    public static volatile LogForwarder f;

    /**
     * Logs, at FINE, what happened to a task of a queue.
     */
    public static void a(Task task, TaskQueue queue, String message) {
        // Logged at FINE, so the line only appears when the logger's level allows it. For example,
        // queue "Q1", message "starting" and task "a" give "Q1 starting: a".
        TaskRunner.logger.log(Level.FINE, queue.name + " " + message + ": " + task.name);
    }

    /**
     * A duration in nanoseconds, readable: in microseconds below a millisecond, else in milliseconds.
     */
    public static String j(long nanos) {
        // Rounds to the nearest unit. 1_499 ns gives "1 µs", 999_999 ns stays in µs as "1000 µs",
        // and 1_500_000 ns gives "2 ms".
        return nanos < 1_000_000L ? (nanos + 500L) / 1_000L + " µs" : (nanos + 500_000L) / 1_000_000L + " ms";
    }
}
