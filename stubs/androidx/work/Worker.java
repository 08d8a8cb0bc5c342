// Stand-in for androidx.work's Worker: runs doWork on the background executor.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import task.ActionRunnable;

import work.WorkResult;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    public abstract WorkResult doWork();

    @Override
    public ListenableFuture<WorkResult> startWork() {
        // WorkManager's Worker makes a new future on each startWork call; this stub reuses the one
        // made with the worker.
        getBackgroundExecutor().execute(new ActionRunnable(this, 4));
        return mFuture;
    }
}
