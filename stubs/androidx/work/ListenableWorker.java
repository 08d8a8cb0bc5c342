// Stand-in for androidx.work's ListenableWorker: a unit of work, its parameters and its result future.
package androidx.work;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

import work.WorkResult;

public abstract class ListenableWorker {
    public final Context appContext;
    public final WorkerParameters mWorkerParameters;
    public final SettableFuture<WorkResult> mFuture = SettableFuture.create();

    public ListenableWorker(Context context, WorkerParameters workerParameters) {
        appContext = context.getApplicationContext();
        mWorkerParameters = workerParameters;
    }

    public abstract ListenableFuture<WorkResult> startWork();

    public Context getApplicationContext() {
        return appContext;
    }

    public Bundle getInputData() {
        return mWorkerParameters.inputData;
    }

    public UUID getId() {
        return mWorkerParameters.id;
    }

    /**
     * Here the task and background executors are one executor; in WorkManager they are separate.
     */
    public Executor getTaskExecutor() {
        return mWorkerParameters.executor;
    }

    public Executor getBackgroundExecutor() {
        return mWorkerParameters.executor;
    }

    /**
     * This stub builds a new default factory on every call; WorkManager returns the configured
     * one.
     */
    public WorkerFactory getWorkerFactory() {
        return new WorkerFactory();
    }
}
