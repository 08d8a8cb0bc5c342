// Stand-in for androidx.work's listener that passes a delegate's result on to its tracking worker.
package futures;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import work.RetryResult;

public final class FutureRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public FutureRunnable(ConstraintTrackingWorker worker, ListenableFuture future, int unused, boolean unusedToo) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.mFuture.set(new RetryResult());
            } else {
                future.whenComplete((value, throwable) -> {
                    if (throwable == null) {
                        worker.mFuture.set(value);
                    } else {
                        worker.mFuture.setException(throwable);
                    }
                });
            }
        }
    }
}
