// Stand-in for androidx.work's result of a worker.
package work;

public class WorkResult {
}
