// Stand-in for androidx.work's retry result.
package work;

public class RetryResult extends WorkResult {
}
