// Stand-in for androidx.work's Worker: runs doWork on the background executor.
package androidx.work;

import android.content.Context;

import futures.ListenableFuture;

import task.ActionRunnable;

import work.WorkResult;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    public abstract WorkResult doWork();

    @Override
    public ListenableFuture startWork() {
        getBackgroundExecutor().execute(new ActionRunnable(this, 4));
        return mFuture;
    }
}
