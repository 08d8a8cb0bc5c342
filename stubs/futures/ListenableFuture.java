// Stand-in for Guava's settable ListenableFuture.
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ListenableFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }

    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, throwable) -> listener.run(), executor);
    }
}
