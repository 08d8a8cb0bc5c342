// Stand-in for androidx.work's failure result.
package work;

public class FailureResult extends WorkResult {
}
