// Stand-in for androidx.work's ConstraintTrackingWorker: runs a delegate worker while its constraints are met.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import task.ActionRunnable;

import work.WorkResult;

public class ConstraintTrackingWorker extends ListenableWorker {
    /**
     * The tag lacks the prefix that WorkManager's logger adds to its tags.
     */
    public static final String TAG = "ConstraintTrkngWrkr";
    public final Object mLock = new Object();
    public volatile boolean mAreConstraintsUnmet;
    public ListenableWorker mDelegate;

    public ConstraintTrackingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public ListenableFuture<WorkResult> startWork() {
        getBackgroundExecutor().execute(new ActionRunnable(this, 10));
        return mFuture;
    }
}
