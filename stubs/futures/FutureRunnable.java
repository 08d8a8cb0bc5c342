// Stand-in for androidx.work's listener that passes a delegate's result on to its tracking worker.
package futures;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

import work.RetryResult;
import work.WorkResult;

public final class FutureRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<WorkResult> future;

    public FutureRunnable(ConstraintTrackingWorker worker, ListenableFuture<WorkResult> future, int unused, boolean unusedToo) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.mFuture.set(new RetryResult());
            } else {
                worker.mFuture.setFuture(future);
            }
        }
    }
}
