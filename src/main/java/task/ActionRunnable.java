/*
 * Dispatches on a fixed integer code to one of many unrelated small actions, each of which casts
 * the stored target to the class it expects and reads or writes that object's fields directly. The
 * code and target are fixed at construction, and three extra constructors pin codes 0, 21 and 25
 * to specific target types. Several branches complete a worker's future with a success, failure or
 * retry result. Two branches keep themselves going by handing this same runnable back to a
 * scheduler: the auto-scroll frame loop and the task-runner loop. The measurement branches check
 * worker-thread and readiness preconditions before they touch the host's shared components.
 */
package task;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import apiclient.ClientConnection;
import apiclient.SignInCoordinator;

import appset.AppSetIdStore;

import autoscroll.AutoScroller;
import autoscroll.ScrollRamp;

import checks.Checks;

import clients.ApiClient;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.internal.ads.l1_2;
import com.google.android.gms.internal.measurement.J1_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJWebViewActivity;

import concatenation.ThreePartConcat;

import connection.ConnectionStatus;

import constraints.ConstraintsTracker;

import dropdown.DropDownList;
import dropdown.OverflowMenuPresenter;

import fragments.BaseFragment;
import fragments.DialogHostFragment;
import fragments.FragmentsManager;

import futures.FutureRunnable;

import joining.TwoPartConcat;

import measurement.ActivityLifecycleTracker;
import measurement.AppInfo;
import measurement.BackgroundTransition;
import measurement.ConfigSource;
import measurement.ConnectionTask;
import measurement.ControllerPreferences;
import measurement.EventProcessor;
import measurement.Flag;
import measurement.Flags;
import measurement.MeasurementConfig;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementPreferences;
import measurement.MeasurementServiceConnection;
import measurement.MeasurementStore;
import measurement.MeasurementUtils;
import measurement.PendingJob;
import measurement.PropertyStore;
import measurement.ReconnectTask;
import measurement.ServiceClient;
import measurement.ServiceRequestTask;
import measurement.SessionManager;
import measurement.SessionTimeout;
import measurement.StoredLong;
import measurement.TriggerManager;
import measurement.TriggerRegistrationTask;
import measurement.UploadAlarm;
import measurement.UploadController;
import measurement.WorkerScheduler;

import measurementjobs.JobHost;

import nativeads.NativeAdRenderer;

import preconditions.Require;

import scheduling.ScheduledAction;

import signin.SignOutTask;

import taskrunner.Task;
import taskrunner.TaskQueue;
import taskrunner.TaskRunner;

import tjsupport.ContentHolder;
import tjsupport.FadeInListener;
import tjsupport.FadingView;
import tjsupport.TapjoyLogger;
import tjsupport.WebContentState;

import uploadwork.UploadTracker;

import viewcompat.ViewAnimatorRegistry;

import webview.LoadCallback;
import webview.WebViewError;
import webview.WebViewJob;
import webview.WebViewLoader;

import work.FailureResult;
import work.RetryResult;
import work.WorkLogger;
import work.WorkResult;

import workimpl.WorkManagerInstance;

import workspec.WorkSpec;

import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

/**
 * Runs one of several small tasks, selected by {@code type}, against {@code target}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 28 falls to the default toolbar branch.
     */
    public final int type;
    /**
     * Cast in each branch to the class that branch expects, so a code paired with the wrong object
     * type throws ClassCastException when run.
     */
    public final Object target;

    /**
     * General constructor. The caller must pair each code with a target of the class that its
     * branch casts to.
     */
    public ActionRunnable(Object target, int number) {
        type = number;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every branch ends in break, return or throw, so no case falls through into the next one.
        switch (type) {
            case 0: {
                // The content is read into a local and then dropped, so this branch has no effect
                // beyond the cast.
                Object content = ((ContentHolder) target).content;
                break;
            }

            case 1: {
                TJWebViewActivity webViewActivity = (TJWebViewActivity) target;
                // The browser state may be null here, and then nothing happens.
                WebContentState browser = webViewActivity.z;
                // If the content is still waiting for its callback when this runs, the ad activity
                // is closed instead of being left open.
                if (browser != null && browser.waitingForCallback) {
                    TapjoyLogger.log("Did not receive callback from content. Closing ad.");
                    webViewActivity.finish();
                }
                break;
            }

            case 2: {
                TJAdUnitActivity adUnitActivity = (TJAdUnitActivity) target;
                // Unlike the web-view branch, this one reads y and its content state without a
                // null check, so both must already be set.
                if (adUnitActivity.y.contentState.waitingForCallback) {
                    TapjoyLogger.log("Did not receive callback from content. Closing ad.");
                    adUnitActivity.finish();
                }
                break;
            }

            // Fades the view to full opacity over 500 ms and passes this runnable to the listener
            // that is told when the fade ends.
            case 3: {
                ((FadingView) target)
                        .animate()
                        .alpha(1.0f)
                        .setDuration(500)
                        .setListener(new FadeInListener(this));
                break;
            }

            case 4: {
                Worker worker = (Worker) target;
                // Runs the work synchronously on the current thread. Whether doWork returns or
                // throws, the future is completed, so anything waiting on it is always released.
                try {
                    WorkResult result = worker.doWork();
                    worker.mFuture.set(result);
                } catch (Throwable throwable) {
                    worker.mFuture.setException(throwable);
                }
                break;
            }

            case 5: {
                AutoScroller holder = (AutoScroller) target;
                DropDownList recyclerView = holder.targetView;
                ScrollRamp smoothScroller = holder.scroller;
                // Does nothing once animating is false, which is how this self-posting frame loop
                // ends.
                if (holder.animating) {
                    // On the first frame after a reset, the ramp clock restarts at the current
                    // animation time and any earlier stop time is cleared.
                    if (holder.needsReset) {
                        holder.needsReset = false;
                        long startTime = smoothScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        smoothScroller.stopTime = -1L;
                        smoothScroller.deltaTime = startTime;
                        smoothScroller.stopValue = 0.5f;
                    }
                    // The && binds tighter than the ||, so the loop stops either when a stop time
                    // is set and the ramp-down period after it has passed, or when shouldAnimate
                    // returns false.
                    if (smoothScroller.stopTime > 0L
                            && AnimationUtils.currentAnimationTimeMillis() > smoothScroller.stopTime + smoothScroller.effectiveRampDown
                            || !holder.shouldAnimate()) {
                        holder.animating = false;
                    } else {
                        // Cancel the view's own touch handling before scrolling it.
                        if (holder.needsCancel) {
                            holder.needsCancel = false;
                            // A synthetic ACTION_CANCEL is sent only once per animation, so the
                            // list drops any gesture it is tracking before it is scrolled by code.
                            long uptime = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                            recyclerView.onTouchEvent(event);
                            event.recycle();
                        }
                        // deltaTime is set when the ramp starts, so a zero value means the ramp
                        // was never started.
                        if (smoothScroller.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = smoothScroller.getValueAt(now);
                        // Elapsed time is measured from the previous frame, and deltaTime then
                        // moves to now so the next frame measures only its own interval.
                        long elapsed = now - smoothScroller.deltaTime;
                        smoothScroller.deltaTime = now;
                        // The factor 4v − 4v² peaks at 1.0 when v is 0.5. For example, 16 ms
                        // elapsed at v = 0.5 with a target velocity of 0.5 gives 16 × 1.0 × 0.5 =
                        // 8 pixels. The int cast truncates toward zero.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * smoothScroller.targetVelocityY);
                        holder.listView.scrollListBy(delta);
                        WeakHashMap weakHashMap = ViewAnimatorRegistry.animators;
                        // Posting this same runnable again runs this branch on the next animation
                        // frame, so scrolling continues until one of the stop conditions above is
                        // reached.
                        recyclerView.postOnAnimation(this);
                    }
                }
                break;
            }

            case 6: {
                ((ClientConnection) target).handleConnected();
                break;
            }

            case 7: {
                ApiClient client = ((ClientConnection) ((SignOutTask) target).connection).client;
                // The disconnect reason is the client's class name followed by the signed-out
                // message.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            }

            case 8: {
                ((SignInCoordinator) target).resultListener.onConnectionResult(new ConnectionStatus(4));
                break;
            }

            case 9: {
                // Worker loop: it keeps taking tasks until the runner has none to give, and it
                // leaves the loop only by returning or by rethrowing a failure.
                while (true) {
                    TaskRunner runner = (TaskRunner) target;
                    Task job;
                    // The next task is picked while holding the runner's lock, but the task itself
                    // runs outside the lock so other threads can reach the queue.
                    synchronized (runner) {
                        job = runner.awaitTaskToRun();
                    }
                    if (job == null) {
                        return;
                    }
                    TaskQueue queue = job.queue;
                    Checks.checkNotNull(queue);
                    long startTime = -1;
                    // Timing and start, finish and failure messages are produced only when the
                    // runner's logger accepts FINE, so the nanoTime calls are skipped otherwise.
                    boolean loggingEnabled = TaskRunner.logger.isLoggable(Level.FINE);
                    if (loggingEnabled) {
                        startTime = System.nanoTime();
                        J1_2.a(job, queue, "starting");
                    }
                    try {
                        TaskRunner.runTask(runner, job);
                    } catch (Throwable throwable) {
                        try {
                            ((ThreadPoolExecutor) runner.backend.executor).execute(this);
                            throw throwable;
                        } finally {
                            if (loggingEnabled) {
                                String elapsed = J1_2.j(System.nanoTime() - startTime);
                                J1_2.a(job, queue, "failed a run in ".concat(elapsed));
                            }
                        }
                    }
                    if (loggingEnabled) {
                        String elapsed = J1_2.j(System.nanoTime() - startTime);
                        J1_2.a(job, queue, "finished run in ".concat(elapsed));
                    }
                }
            }

            case 10: {
                ConstraintTrackingWorker trackingWorker = (ConstraintTrackingWorker) target;
                // The name of the real worker class to run is passed in the input data under the
                // tracking worker's class-name argument key.
                String className = trackingWorker.getInputData()
                        .getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                // An empty name or a factory that cannot build the worker both end the work as a
                // failure, with nothing retried.
                if (TextUtils.isEmpty(className)) {
                    WorkLogger.get().error(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
                    trackingWorker.mFuture.set(new FailureResult());
                } else if ((trackingWorker.mDelegate = trackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(
                        trackingWorker.getApplicationContext(), className, trackingWorker.mWorkerParameters)) == null) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
                    trackingWorker.mFuture.set(new FailureResult());
                } else {
                    // The work spec is looked up by this worker's own id, and if it is gone the
                    // work fails.
                    WorkSpec taskWork = WorkManagerInstance.getInstance(trackingWorker.getApplicationContext())
                            .workDatabase.workSpecDao().getWorkSpec(trackingWorker.getId().toString());
                    if (taskWork == null) {
                        trackingWorker.mFuture.set(new FailureResult());
                    } else {
                        ConstraintsTracker tracker = new ConstraintsTracker(trackingWorker.getApplicationContext(),
                                trackingWorker.getTaskExecutor(), trackingWorker);
                        // Only this one work spec is tracked, so areAllConstraintsMet is asked
                        // about this worker's id alone.
                        tracker.replace(Collections.singletonList(taskWork));
                        if (tracker.areAllConstraintsMet(trackingWorker.getId().toString())) {
                            WorkLogger.get().debug(ConstraintTrackingWorker.TAG,
                                    TwoPartConcat.concat("Constraints met for delegate ", className));
                            try {
                                // When the constraints are met, the delegate starts, and a
                                // listener on its future passes its outcome back to this worker on
                                // the background executor.
                                ListenableFuture work = trackingWorker.mDelegate.startWork();
                                work.addListener(new FutureRunnable(trackingWorker, work, 17, false),
                                        trackingWorker.getBackgroundExecutor());
                            } catch (Throwable throwable1) {
                                Throwable[] cause = {throwable1};
                                WorkLogger logger2 = WorkLogger.get();
                                String tag = ConstraintTrackingWorker.TAG;
                                logger2.debug(tag,
                                        ThreePartConcat.concat("Delegated worker ", className, " threw exception in startWork."),
                                        cause);
                                // mLock is held while mAreConstraintsUnmet is read. If the
                                // constraints were reported unmet while the delegate was starting,
                                // the work is retried, otherwise it fails.
                                synchronized (trackingWorker.mLock) {
                                    if (trackingWorker.mAreConstraintsUnmet) {
                                        WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.");
                                        trackingWorker.mFuture.set(new RetryResult());
                                    } else {
                                        trackingWorker.mFuture.set(new FailureResult());
                                    }
                                }
                            }
                        } else {
                            // Constraints that are not met now lead to a retry, not a failure, so
                            // the work can run again later.
                            WorkLogger.get().debug(ConstraintTrackingWorker.TAG,
                                    ThreePartConcat.concat("Constraints not met for delegate ", className, ". Requesting retry."));
                            trackingWorker.mFuture.set(new RetryResult());
                        }
                    }
                }
                break;
            }

            case 11: {
                DialogHostFragment fragment2 = (DialogHostFragment) target;
                DialogInterface.OnDismissListener listener = fragment2.dismissListener;
                Dialog dialog = fragment2.dialog;
                // Calls the fragment's dismiss listener with its dialog. Both fields must be set,
                // since neither is checked for null.
                listener.onDismiss(dialog);
                break;
            }

            case 12: {
                BaseFragment fragment = (BaseFragment) target;
                // ensureAnimationInfo is called only when animation info already exists, and
                // otherwise nothing happens.
                if (fragment.animationInfo != null) {
                    fragment.ensureAnimationInfo();
                }
                break;
            }

            case 13: {
                FragmentsManager manager = (FragmentsManager) target;
                // Runs the manager's queued fragment actions now, passing true to
                // executePendingActions.
                manager.executePendingActions(true);
                break;
            }

            case 14: {
                LiveData liveData = (LiveData) target;
                Object newValue;
                // The pending value is taken and reset to NOT_SET while holding the data lock, so
                // a later post sees the slot as empty and schedules a new dispatch. setValue is
                // then called outside the lock.
                synchronized (liveData.mDataLock) {
                    newValue = liveData.mPendingData;
                    liveData.mPendingData = LiveData.NOT_SET;
                }
                liveData.setValue(newValue);
                break;
            }

            case 15: {
                Context context = ((AppSetIdStore) target).context;
                // A missing last-used time reads as −1, and then expiredTime stays −1 and nothing
                // is cleared.
                long usedTime = AppSetIdStore.getPreferences(context).getLong("app_set_id_last_used_time", -1L);
                // The expiry moment is the last-used time plus 33696000000 ms, and the stored ID
                // is cleared only once the current time is past it.
                long expiredTime = usedTime != -1L ? usedTime + 33696000000L : -1L;
                if (expiredTime != -1L && System.currentTimeMillis() > expiredTime) {
                    SharedPreferences.Editor editor = AppSetIdStore.getPreferences(context).edit();
                    // A failed commit is only logged, and the last-used time is still removed
                    // afterward.
                    boolean committed = editor.remove("app_set_id").commit();
                    String str;
                    String concat;
                    if (!committed) {
                        str = "Failed to clear app set ID generated for App ";
                        String packageName = context.getPackageName();
                        concat = String.valueOf(packageName);
                        str = str.concat(concat);
                        Log.e("AppSet", str);
                    }
                    // The last-used time is removed from the app_set_id_storage preferences file
                    // opened directly, not through getPreferences.
                    SharedPreferences.Editor flag = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit();
                    boolean committed2 = flag.remove("app_set_id_last_used_time").commit();
                    if (!committed2) {
                        str = "Failed to clear app set ID last used time for App ";
                        String packageName = context.getPackageName();
                        concat = String.valueOf(packageName);
                        str = str.concat(concat);
                        Log.e("AppSet", str);
                    }
                }
                break;
            }

            case 16: {
                MediaView mediaView = (MediaView) target;
                // Removes the current children and the component API, then builds a fresh media
                // view API through the dynamic loader with the saved constructor parameters,
                // attaches it and initializes it against this view.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext())
                        .createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                break;
            }

            case 17: {
                WebViewError wvto = new WebViewError(4, "Web view timed out.");
                // Swapping the pending callback for null means only whichever path takes it first
                // reports the result, so a timeout and a finished load cannot both fire it.
                LoadCallback callback = ((WebViewLoader) target).pendingCallback.getAndSet(null);
                if (callback != null) {
                    // The failure passed to the callback is built from a code-4 "Web view timed
                    // out." error.
                    callback.onFailure(wvto.build());
                }
                break;
            }

            case 18: {
                ((WebViewJob) target).perform();
                break;
            }

            case 19: {
                ((ScheduledAction) target).fire();
                break;
            }

            case 20: {
                NativeAdRenderer bannerRender = (NativeAdRenderer) target;
                Context ctx = bannerRender.context;
                HashMap data = bannerRender.args;
                ViewGroup viewGroup = bannerRender.container;
                // Any view from an earlier render is removed first, so the container holds only
                // the new ad.
                if (viewGroup.getChildCount() > 0) {
                    viewGroup.removeAllViews();
                }
                // The args map must hold banner_ad, and for banners height too, because unboxing a
                // missing Boolean or Integer throws NullPointerException.
                Boolean isBanner = (Boolean) data.get("banner_ad");
                if (isBanner) {
                    NativeBannerAd ad = bannerRender.bannerAd;
                    Integer height = (Integer) data.get("height");
                    NativeBannerAdView.Type type;
                    // Heights 50 and 100 map to their own banner types, while 120 and any other
                    // value, such as 90, give HEIGHT_120.
                    switch (height) {
                        case 50: type = NativeBannerAdView.Type.HEIGHT_50; break;
                        case 100: type = NativeBannerAdView.Type.HEIGHT_100; break;
                        case 120: type = NativeBannerAdView.Type.HEIGHT_120; break;
                        default: type = NativeBannerAdView.Type.HEIGHT_120; break;
                    }
                    NativeAdViewAttributes attributes = NativeAdRenderer.buildAttributes(ctx, data);
                    View view = NativeBannerAdView.render(ctx, ad, type, attributes);
                    viewGroup.addView(view);
                } else {
                    NativeAd ad = bannerRender.nativeAd;
                    NativeAdViewAttributes attributes = NativeAdRenderer.buildAttributes(ctx, data);
                    View view = NativeAdView.render(ctx, ad, attributes);
                    viewGroup.addView(view);
                }
                // After the view is added, the same args map is sent back over the channel with
                // the "loaded" method, and no result callback is given.
                bannerRender.channel.invokeMethod("loaded", data, null);
                break;
            }

            case 21: {
                ((UploadAlarm) target).controller.updateUploadSchedule();
                break;
            }

            case 22: {
                ServiceClient service = ((MeasurementServiceConnection) target).client;
                Context context1 = service.host.context;
                // Treats the measurement service as disconnected, naming the app-measurement
                // service component in this app's context.
                ComponentName componentName = new ComponentName(context1, "com.google.android.gms.measurement.AppMeasurementService");
                service.handleServiceDisconnected(componentName);
                break;
            }

            case 23: {
                ServiceClient client = ((ConnectionTask) target).connection.client;
                MeasurementHost host = client.host;
                WorkerScheduler executor = host.scheduler;
                // The host's scheduler must be ready before the reconnect task is posted to it.
                MeasurementHost.requireReady(executor);
                executor.post(new ReconnectTask(client, 0));
                break;
            }

            case 24: {
                BackgroundTransition transition = (BackgroundTransition) target;
                ActivityLifecycleTracker onBackgroundMeasurement = transition.callbacks.tracker;
                // Everything below must run on the measurement worker thread, and this is checked
                // again before inBackground is written.
                onBackgroundMeasurement.checkOnWorkerThread();
                MeasurementHost onBackgroundApplication = onBackgroundMeasurement.host;
                MeasurementLogger onBackgroundLogger = onBackgroundApplication.logger;
                Context onBackgroundContext = onBackgroundApplication.context;
                MeasurementHost.requireReady(onBackgroundLogger);
                onBackgroundLogger.info.log("Application going to the background");
                MeasurementPreferences onBackgroundPrefs = onBackgroundApplication.preferences;
                MeasurementHost.requireStarted(onBackgroundPrefs);
                // The backgrounded flag is persisted first, and then the in-memory inBackground
                // flag is set.
                onBackgroundPrefs.backgrounded.set(true);
                onBackgroundMeasurement.checkOnWorkerThread();
                onBackgroundMeasurement.inBackground = true;
                MeasurementConfig onBackgroundConfig = onBackgroundApplication.config;
                boolean realtime = onBackgroundConfig.isRealtime();
                // Outside realtime mode, the session timer is given the elapsed-realtime moment of
                // the transition and its timeout is stopped.
                if (!realtime) {
                    long onBackgroundStartTime = transition.elapsedRealtime;
                    l1_2 sessionTimer = onBackgroundMeasurement.sessionTimer;
                    sessionTimer.a(onBackgroundStartTime, false, false);
                    SessionTimeout sessionTimeout = (SessionTimeout) sessionTimer.v;
                    sessionTimeout.stop();
                }
                long timeBg = transition.timestampMillis;
                MeasurementHost.requireReady(onBackgroundLogger);
                onBackgroundLogger.debug.logValue(timeBg, "Application backgrounded at: timestamp_millis");
                TriggerManager triggerManager = onBackgroundApplication.triggerManager;
                MeasurementHost.requireActive(triggerManager);
                triggerManager.checkOnWorkerThread();
                MeasurementHost triggerHost = triggerManager.host;
                triggerManager.checkInitialized();
                ServiceClient serviceClient = triggerHost.serviceClient();
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                // Skipped only when the service is available but its client is too old.
                sendAppInfo:
                {
                    // When the service is not available, app info is still queued and is sent once
                    // a connection exists. When it is available, the client version must be at
                    // least 242600.
                    if (serviceClient.isServiceAvailable()) {
                        MeasurementUtils utils = serviceClient.host.utils;
                        MeasurementHost.requireStarted(utils);
                        if (utils.clientVersion() < 242600) {
                            break sendAppInfo;
                        }
                    }
                    ServiceClient measurement = triggerHost.serviceClient();
                    measurement.checkOnWorkerThread();
                    measurement.checkInitialized();
                    // App info is built with true and sent as a type-2 service request once the
                    // service is connected.
                    AppInfo appInfo = measurement.createAppInfo(true);
                    ServiceRequestTask task = new ServiceRequestTask(measurement, appInfo, 2);
                    measurement.runWhenConnected(task);
                }
                // Batch upload is scheduled on backgrounding only when the scheduled-batch-upload
                // flag is on.
                boolean allowed = onBackgroundConfig.isFlagEnabled(null, Flags.SCHEDULED_BATCH_UPLOAD);
                if (allowed) {
                    MeasurementUtils utils = onBackgroundApplication.utils;
                    MeasurementHost.requireStarted(utils);
                    boolean internal = utils.isDebugPackage(onBackgroundContext.getPackageName(), onBackgroundConfig.debugPackage);
                    long uploadWorkInterval;
                    // A debug package uses a fixed 1000 ms minimum latency. Any other package
                    // reads its latency from the batch-upload-latency flag.
                    if (internal) {
                        uploadWorkInterval = 1000L;
                    } else {
                        uploadWorkInterval = onBackgroundConfig.getLongFlag(onBackgroundContext.getPackageName(), Flags.BATCH_UPLOAD_LATENCY);
                    }
                    MeasurementHost.requireReady(onBackgroundLogger);
                    onBackgroundLogger.verbose.logValue(uploadWorkInterval, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementHost.requireAvailable(onBackgroundApplication.uploadScheduler);
                    onBackgroundApplication.uploadScheduler.scheduleUpload(uploadWorkInterval);
                }
                break;
            }

            case 25: {
                UploadController uploadRelatedHandlers = (UploadController) target;
                // Setup must run on the worker thread. Each component is built with this
                // controller, initialized and then stored on it, in a fixed order: upload tracker,
                // store, config source, preferences, property store, event processor, session
                // manager and alarm.
                uploadRelatedHandlers.workerScheduler().checkOnWorkerThread();
                UploadTracker uploadTracker = new UploadTracker(uploadRelatedHandlers);
                uploadRelatedHandlers.uploadTracker = uploadTracker;
                MeasurementStore store = new MeasurementStore(uploadRelatedHandlers);
                store.initialize();
                uploadRelatedHandlers.store = store;
                ConfigSource configSource = uploadRelatedHandlers.configSource;
                MeasurementConfig config = uploadRelatedHandlers.config();
                // The config source must be set before it is copied into the config.
                Require.notNull(configSource);
                config.source = configSource;
                ControllerPreferences preferences = new ControllerPreferences(uploadRelatedHandlers);
                preferences.initialize();
                uploadRelatedHandlers.controllerPreferences = preferences;
                PropertyStore propertyStore = new PropertyStore(uploadRelatedHandlers);
                propertyStore.initialize();
                uploadRelatedHandlers.propertyStore = propertyStore;
                EventProcessor event = new EventProcessor(uploadRelatedHandlers, 1);
                event.initialize();
                uploadRelatedHandlers.eventProcessor = event;
                SessionManager sessionManager = new SessionManager(uploadRelatedHandlers);
                sessionManager.initialize();
                uploadRelatedHandlers.sessionTracker = sessionManager;
                UploadAlarm alarm = new UploadAlarm(uploadRelatedHandlers);
                uploadRelatedHandlers.alarmHandle = alarm;
                // A count mismatch is only logged as an error, and the controller is still marked
                // initialized.
                if (uploadRelatedHandlers.componentsExpected != uploadRelatedHandlers.componentsInitialized) {
                    uploadRelatedHandlers.logger().error.logPair(uploadRelatedHandlers.componentsExpected,
                            uploadRelatedHandlers.componentsInitialized, "Not all upload components initialized");
                }
                uploadRelatedHandlers.initialized.set(true);
                uploadRelatedHandlers.logger().verbose.log("UploadController is now fully initialized");
                uploadRelatedHandlers.workerScheduler().checkOnWorkerThread();
                UploadController.requireInitialized(uploadRelatedHandlers.store);
                // The store is prepared after the controller is marked initialized, so it is
                // prepared only once all components are assigned.
                uploadRelatedHandlers.store.prepare();
                MeasurementStore currentStore = uploadRelatedHandlers.store;
                UploadController.requireInitialized(currentStore);
                currentStore.checkOnWorkerThread();
                currentStore.checkInitialized();
                boolean triggerEnabled = currentStore.hasTriggerUris();
                if (triggerEnabled) {
                    Flag retention = Flags.TRIGGER_URI_MAX_AGE;
                    // A maximum age of zero turns stale trigger-URI removal off.
                    if (((Long) retention.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = currentStore.getDatabase();
                        MeasurementHost app3 = currentStore.host;
                        // Rows are deleted when their timestamp differs from now by more than the
                        // maximum age, in either direction. For example, with now at 10000 and a
                        // maximum age of 3000, a row at 6000 is deleted and a row at 8000 is kept.
                        String selection = "abs(timestamp_millis - ?) > cast(? as integer)";
                        String[] selectionArgs = new String[]{
                                String.valueOf(System.currentTimeMillis()), String.valueOf(retention.get(null))};
                        int rowsDeleted = database.delete("trigger_uris", selection, selectionArgs);
                        if (rowsDeleted > 0) {
                            MeasurementLogger logger3 = app3.logger;
                            MeasurementHost.requireReady(logger3);
                            logger3.verbose.logValue(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                StoredLong firstRun = uploadRelatedHandlers.controllerPreferences.firstRunTime;
                // A stored first-run time of zero means none has been recorded yet, so the current
                // wall-clock time is saved once.
                if (firstRun.getValue() == 0L) {
                    uploadRelatedHandlers.clock();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    firstRun.setValue(currentTimeMillis2);
                }
                // Scheduling runs last, after the store, preferences and first-run time are all in
                // place.
                uploadRelatedHandlers.updateUploadSchedule();
                break;
            }

            case 26: {
                MeasurementHost adBatching = ((JobHost) target).host;
                MeasurementHost.requireAvailable(adBatching.uploadScheduler);
                // Schedules an upload using the batch-upload-delay flag value as the latency.
                adBatching.uploadScheduler.scheduleUpload((Long) Flags.BATCH_UPLOAD_DELAY.get(null));
                break;
            }

            case 27: {
                MeasurementHost app = (MeasurementHost) target;
                MeasurementUtils eligibility = app.utils;
                TriggerManager triggerManager = app.triggerManager;
                MeasurementHost.requireStarted(eligibility);
                eligibility.checkOnWorkerThread();
                long check = eligibility.triggerEligibility();
                // Only an eligibility result of exactly 1 registers a trigger. Any other value
                // just logs a warning.
                if (check == 1L) {
                    MeasurementHost.requireActive(triggerManager);
                    triggerManager.checkOnWorkerThread();
                    PendingJob pendingTask = triggerManager.pendingTask;
                    if (pendingTask != null) {
                        // An earlier pending trigger job is cancelled before a new registration
                        // starts, so two registrations do not overlap.
                        pendingTask.cancel();
                    }
                    MeasurementHost.requireActive(triggerManager);
                    TriggerRegistrationTask registerTrigger = new TriggerRegistrationTask(triggerManager, 3);
                    // Registration runs on a newly started thread, not on the worker thread.
                    Thread thread = new Thread(registerTrigger);
                    thread.start();
                } else {
                    MeasurementLogger registerTriggerLogger = app.logger;
                    MeasurementHost.requireReady(registerTriggerLogger);
                    String message = "registerTrigger called but app not eligible";
                    registerTriggerLogger.warning.log(message);
                }
                break;
            }

            case 28: {
                DropDownList recycler = (DropDownList) target;
                // The hover runnable reference is cleared first, showing that it has already run,
                // and then the drawable state is refreshed.
                recycler.resolveHoverRunnable = null;
                recycler.drawableStateChanged();
                break;
            }

            default: {
                // Reached for every code outside 0 to 28. The overflow menu is shown only when
                // both the menu view and its presenter exist.
                ActionMenuView menuView = ((Toolbar) target).mMenuView;
                if (menuView != null) {
                    OverflowMenuPresenter presenter = menuView.mPresenter;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                    }
                }
                break;
            }
        }
    }

    /**
     * Fixes the code at 21, the upload-alarm branch. The boolean argument is ignored and only
     * selects this overload.
     */
    public ActionRunnable(UploadAlarm target, boolean unused) {
        type = 21;
        this.target = target;
    }

    /**
     * Fixes the code at 25, the controller-initialization branch. The ContentHolder argument is
     * ignored and only selects this overload.
     */
    public ActionRunnable(UploadController target, ContentHolder unused) {
        type = 25;
        this.target = target;
    }

    /**
     * Being more specific than the Object overload, this constructor is chosen for any
     * ContentHolder target, so such a runnable always gets code 0 whatever int is passed.
     */
    public ActionRunnable(ContentHolder target, int unused) {
        type = 0;
        this.target = target;
    }
}
