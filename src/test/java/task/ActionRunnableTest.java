/*
 * Exercises ActionRunnable, which takes a target object and a type selector and, when run,
 * performs the action that selector picks for that target. Each test builds targets from one area:
 * ad activities, views, workers, the task runner, sign-in, fragments, LiveData, stored app-set
 * ids, native ads, measurement uploads and service connections, or toolbars. It runs each target
 * once or more with the matching type and checks the side effect. Measurement targets go through
 * onWorker; the rest run directly on the test thread.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import apiclient.ClientConnection;
import apiclient.SignInCoordinator;

import appset.AppSetIdStore;

import autoscroll.AutoScroller;
import autoscroll.ScrollRamp;

import clients.ApiClient;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.common.util.concurrent.ListenableFuture;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJWebViewActivity;

import dropdown.DropDownList;
import dropdown.OverflowMenuPresenter;

import fragments.BaseFragment;
import fragments.DialogHostFragment;
import fragments.FragmentsManager;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import measurement.ActivityLifecycleTracker;
import measurement.BackgroundTransition;
import measurement.ConnectionTask;
import measurement.MeasurementHost;
import measurement.MeasurementServiceConnection;
import measurement.PendingJob;
import measurement.ServiceClient;
import measurement.SessionTimeout;
import measurement.UploadAlarm;
import measurement.UploadController;

import measurementjobs.JobHost;

import nativeads.NativeAdRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import scheduling.ScheduledAction;

import signin.SignOutTask;

import taskrunner.Task;
import taskrunner.TaskQueue;
import taskrunner.TaskRunner;

import tjsupport.ContentHolder;
import tjsupport.FadingView;
import tjsupport.WebContentState;

import webview.WebViewError;
import webview.WebViewJob;
import webview.WebViewLoader;

import work.FailureResult;
import work.RetryResult;
import work.WorkResult;

import workimpl.WorkManagerInstance;

import workspec.WorkSpec;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    /**
     * A shared cached pool that serves as the background executor in worker parameters. Its
     * threads are reused across tests.
     */
    static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    /**
     * A single result instance, so a test can check with assertSame that a result passed through
     * unchanged.
     */
    static final WorkResult DONE = new WorkResult();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's setup takes the activity through create, start and resume. It then serves as
     * the context for the views and dialogs.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final MeasurementHost host = new MeasurementHost(app);

    /**
     * Constructs the runnable and runs it synchronously on the calling thread.
     */
    static void run(Object target, int type) {
        new ActionRunnable(target, type).run();
    }

    /** Runs the task on the measurement worker thread, as the host posts it. */
    void onWorker(Runnable task) throws Exception {
        // Blocks for up to five seconds. An exception thrown by the task surfaces here wrapped in
        // an ExecutionException, which fails the test.
        host.scheduler.executor.submit(task).get(5, TimeUnit.SECONDS);
    }

    /**
     * The messages Robolectric captured for a log tag, in the order they were logged.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }

    @Test
    public void contentHolderOverloadMakesType0AndOnlyReads() {
        ContentHolder holder = new ContentHolder();
        holder.content = "ad";
        // Built through the ContentHolder constructor, the runnable holds type 0 even though 9 is
        // passed. Running it leaves the content unchanged.
        ActionRunnable runnable = new ActionRunnable(holder, 9);
        runnable.run();
        assertEquals(0, runnable.type);
        assertEquals("ad", holder.content);
    }

    @Test
    public void adActivitiesCloseOnlyWhileWaitingForACallback() {
        TJWebViewActivity webViewActivity = Robolectric.buildActivity(TJWebViewActivity.class).setup().get();
        // With no content state (z is null), the run does nothing and must not throw. With a state
        // set, the activity finishes only once waitingForCallback is true.
        run(webViewActivity, 1);
        webViewActivity.z = new WebContentState();
        run(webViewActivity, 1);
        assertFalse(webViewActivity.isFinishing());
        webViewActivity.z.waitingForCallback = true;
        run(webViewActivity, 1);
        assertTrue(webViewActivity.isFinishing());

        TJAdUnitActivity adUnitActivity = Robolectric.buildActivity(TJAdUnitActivity.class).setup().get();
        // Type 2 reaches the state through the ad unit's holder, y.contentState, and follows the
        // same waiting rule.
        adUnitActivity.y = new ContentHolder();
        adUnitActivity.y.contentState = new WebContentState();
        run(adUnitActivity, 2);
        assertFalse(adUnitActivity.isFinishing());
        adUnitActivity.y.contentState.waitingForCallback = true;
        run(adUnitActivity, 2);
        assertTrue(adUnitActivity.isFinishing());
        // Closing for a missing callback also logs that reason under the SDK's log tag.
        assertTrue(logs("TapjoyLog").contains("Did not receive callback from content. Closing ad."));
    }

    @Test
    public void fadingViewFadesIn() {
        FadingView view = new FadingView(activity);
        activity.setContentView(view);
        // Starting from alpha 0, the fade must reach full alpha within 600 ms of looper time.
        view.setAlpha(0f);
        run(view, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void workerResultOrExceptionLandsInItsFuture() throws Exception {
        // The parameters carry the background executor on which startWork calls doWork.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), new Bundle(), BACKGROUND);
        Worker working = new Worker(app, parameters) {
            public WorkResult doWork() {
                return DONE;
            }
        };
        // startWork completes its future with the exact result that doWork returned.
        assertSame(DONE, working.startWork().get(5, TimeUnit.SECONDS));
        Worker failing = new Worker(app, parameters) {
            public WorkResult doWork() {
                throw new IllegalStateException("broken");
            }
        };
        ListenableFuture future = failing.startWork();
        // A throwing doWork fails the future. get wraps the exception, so its cause carries the
        // original message.
        Exception e = assertThrows(Exception.class, () -> future.get(5, TimeUnit.SECONDS));
        assertEquals("broken", e.getCause().getMessage());
    }

    @Test
    public void autoScrollerScrollsByTheRampUntilItStops() {
        // Frames come every 16 ms of the looper's clock, so a runnable that reposts itself waits for the next.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        List<Integer> scrolled = new ArrayList<>();
        boolean[] canScroll = {true};
        DropDownList list = new DropDownList(activity) {
            public void scrollListBy(int y) {
                scrolled.add(y);
            }

            public boolean canScrollList(int direction) {
                return canScroll[0];
            }
        };
        activity.setContentView(list);
        AutoScroller scroller = new AutoScroller(list);
        ScrollRamp ramp = scroller.scroller;
        // With a target velocity of 2 and needsReset set, the first run resets the ramp. It
        // scrolls by 0 and leaves stopValue at 0.5.
        ramp.targetVelocityY = 2f;
        scroller.animating = true;
        scroller.needsReset = true;
        run(scroller, 5);
        assertEquals(List.of(0), scrolled);
        assertEquals(0.5f, ramp.stopValue, 0f);

        long now = SystemClock.uptimeMillis();
        // With startTime backdated by a full second and deltaTime by one 16 ms frame, the next run
        // scrolls by 32.
        ramp.startTime = now - 1000;
        ramp.deltaTime = now - 16;
        run(scroller, 5);
        assertEquals(List.of(0, 32), scrolled);
        // The scroller reposts itself for each frame, so 100 ms of looper time adds more scrolls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(scrolled.size() > 2);

        // Once the list cannot scroll any further, the reposted runs stop the animation.
        canScroll[0] = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(scroller.animating);
        int frames = scrolled.size();
        canScroll[0] = true;
        scroller.animating = true;
        // A stopTime older than the ramp-down period means the ramp has ended. The run then clears
        // animating without scrolling again.
        ramp.stopTime = SystemClock.uptimeMillis() - ramp.effectiveRampDown - 1;
        run(scroller, 5);
        assertFalse(scroller.animating);
        assertEquals(frames, scrolled.size());
    }

    @Test
    public void signInConnectsDisconnectsAndReportsStatus() {
        ApiClient client = new ApiClient();
        ClientConnection connection = new ClientConnection(client);
        // Type 6 connects the client. Type 7 signs out and disconnects, with a reason that names
        // the client's class. Type 8 records status code 4.
        run(connection, 6);
        assertTrue(client.connected);
        run(new SignOutTask(connection), 7);
        assertFalse(client.connected);
        assertEquals("clients.ApiClient disconnecting because it was signed out.", client.disconnectReason);
        run(new SignInCoordinator(client), 8);
        assertEquals(4, client.lastStatus.code);
    }

    @Test
    public void taskRunnerRunsReadyTasksInOrderAndRethrowsAFailure() throws Exception {
        // One thread with an unbounded queue. A task count of 0 shows the runner submitted nothing
        // to the pool while draining the ready tasks itself.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        TaskRunner runner = new TaskRunner(new TaskRunner.Backend(pool));
        TaskQueue queue = new TaskQueue("Q1");
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        // Lowering the logger to FINE and attaching a handler captures the lines J1_2.a writes, in
        // the form "queue message: task", e.g. "Q1 starting: a".
        TaskRunner.logger.setLevel(Level.FINE);
        TaskRunner.logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        runner.readyTasks.add(new Task("a", queue, () -> ran.add("a")));
        runner.readyTasks.add(new Task("b", queue, () -> ran.add("b")));
        // The runner drains both ready tasks in the order they were added.
        run(runner, 9);
        assertEquals(List.of("a", "b"), ran);
        assertEquals(0, pool.getTaskCount());
        assertEquals("Q1 starting: a", logged.get(0));
        // Durations come from J1_2.j. For example, 999,499 ns gives (999,499 + 500) / 1,000 = 999
        // µs, and 1,499,999 ns gives (1,499,999 + 500,000) / 1,000,000 = 1 ms.
        assertTrue(logged.get(1).matches("Q1 finished run in \\d+ (µs|ms): a"));

        runner.readyTasks.add(new Task("boom", queue, () -> {
            throw new IllegalStateException("boom");
        }));
        runner.readyTasks.add(new Task("c", queue, () -> ran.add("c")));
        // The failing task's exception escapes run, but c still runs. Shutting down and awaiting
        // the pool lets any work handed to it finish before ran is checked.
        assertThrows(IllegalStateException.class, () -> run(runner, 9));
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(List.of("a", "b", "c"), ran);
        assertTrue(logged.stream().anyMatch(line -> line.matches("Q1 failed a run in \\d+ (µs|ms): boom")));
    }

    /**
     * A delegate that returns DONE. It is public and static with a (Context, WorkerParameters)
     * constructor, and track names it by class name.
     */
    public static class Delegate extends Worker {
        public Delegate(Context context, WorkerParameters parameters) {
            super(context, parameters);
        }

        public WorkResult doWork() {
            return DONE;
        }
    }

    /**
     * A delegate whose startWork throws, used to check how a start failure is reported.
     */
    public static class Throwing extends ListenableWorker {
        public Throwing(Context context, WorkerParameters parameters) {
            super(context, parameters);
        }

        public ListenableFuture<WorkResult> startWork() {
            throw new IllegalStateException("cannot start");
        }
    }

    /**
     * Builds a ConstraintTrackingWorker for a fresh id, with className named as its delegate. It
     * can store a WorkSpec carrying the network requirement, sets the unmet-constraints flag, and
     * returns the result from the worker's future.
     */
    Object track(String className, boolean specStored, boolean requiresNetwork, boolean unmet) throws Exception {
        UUID id = UUID.randomUUID();
        Bundle input = new Bundle();
        input.putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className);
        if (specStored) {
            WorkManagerInstance.getInstance(app).workDatabase.workSpecs.put(id.toString(), new WorkSpec(id.toString(), requiresNetwork));
        }
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker(app, new WorkerParameters(id, input, BACKGROUND));
        worker.mAreConstraintsUnmet = unmet;
        return worker.startWork().get(5, TimeUnit.SECONDS);
    }

    @Test
    public void constraintTrackingWorkerRunsItsDelegateOnlyWhenItCan() throws Exception {
        String delegate = Delegate.class.getName();
        // No class name, an unknown class, and a missing work spec each end in failure.
        assertTrue(track(null, true, false, false) instanceof FailureResult);
        assertTrue(track("no.such.Worker", true, false, false) instanceof FailureResult);
        assertTrue(track(delegate, false, false, false) instanceof FailureResult);
        // A delegate with a stored spec returns its own DONE, even when it needs a network,
        // because one is active.
        assertSame(DONE, track(delegate, true, true, false));
        // A start failure ends in failure, or in retry when the constraints are marked unmet.
        assertTrue(track(Throwing.class.getName(), true, false, false) instanceof FailureResult);
        assertTrue(track(Throwing.class.getName(), true, false, true) instanceof RetryResult);
        // With no active network, a spec that needs one makes the worker retry.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(track(delegate, true, true, false) instanceof RetryResult);
    }

    @Test
    public void fragmentsAndLiveDataTasks() {
        DialogHostFragment dialogHost = new DialogHostFragment();
        dialogHost.dialog = new Dialog(activity);
        Object[] dismissed = new Object[1];
        dialogHost.dismissListener = dialog -> dismissed[0] = dialog;
        // Type 11 hands the fragment's dialog to its dismiss listener.
        run(dialogHost, 11);
        assertSame(dialogHost.dialog, dismissed[0]);

        BaseFragment fragment = new BaseFragment();
        // Type 12 creates no animation info when none exists and does not replace an existing one.
        run(fragment, 12);
        assertNull(fragment.animationInfo);
        Object info = fragment.ensureAnimationInfo();
        run(fragment, 12);
        assertSame(info, fragment.animationInfo);

        FragmentsManager manager = new FragmentsManager();
        List<String> ran = new ArrayList<>();
        manager.pendingActions.add(() -> ran.add("first"));
        manager.pendingActions.add(() -> ran.add("second"));
        // After two runs of type 13, both pending actions have run, in the order they were added.
        run(manager, 13);
        run(manager, 13);
        assertEquals(List.of("first", "second"), ran);

        LiveData liveData = new LiveData();
        liveData.mPendingData = "posted";
        // Type 14 moves the pending data into the value and resets the pending slot to NOT_SET.
        run(liveData, 14);
        assertEquals("posted", liveData.getValue());
        assertSame(LiveData.NOT_SET, liveData.mPendingData);
    }

    @Test
    public void appSetIdIsClearedOnlyAfter390Days() {
        SharedPreferences preferences = AppSetIdStore.getPreferences(app);
        AppSetIdStore store = new AppSetIdStore(app);
        // The id is kept when no last-used time is stored, and at 389 days of age. At 391 days it
        // is removed along with its timestamp, so the limit lies at 390 days, which is
        // 33,696,000,000 ms.
        preferences.edit().putString("app_set_id", "id").commit();
        run(store, 15);
        assertTrue(preferences.contains("app_set_id"));
        long day = 86_400_000L;
        preferences.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 389 * day).commit();
        run(store, 15);
        assertTrue(preferences.contains("app_set_id"));
        preferences.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391 * day).commit();
        run(store, 15);
        assertFalse(preferences.contains("app_set_id"));
        assertFalse(preferences.contains("app_set_id_last_used_time"));
    }

    @Test
    public void adViewsAndWebViewJobs() {
        MediaView mediaView = new MediaView(activity);
        mediaView.addView(new View(activity));
        // Type 16 clears the media view's children and installs a view API that points back at the
        // view and also serves as the ad component API.
        run(mediaView, 16);
        assertEquals(0, mediaView.getChildCount());
        assertNotNull(mediaView.mMediaViewApi);
        assertSame(mediaView.mMediaViewApi, mediaView.mAdComponentViewApi);
        assertSame(mediaView, mediaView.mMediaViewApi.view);

        WebViewLoader loader = new WebViewLoader();
        List<WebViewError> errors = new ArrayList<>();
        loader.pendingCallback.set(errors::add);
        // Across two runs the callback fires only once, with code 4 and a timeout message.
        run(loader, 17);
        run(loader, 17);
        assertEquals(1, errors.size());
        assertEquals(4, errors.get(0).code);
        assertEquals("Web view timed out.", errors.get(0).message);

        WebView webView = new WebView(activity);
        // Type 18 loads the job's URL into the job's WebView.
        run(new WebViewJob(webView, "http://127.0.0.1/ad"), 18);
        assertEquals("http://127.0.0.1/ad", shadowOf(webView).getLastLoadedUrl());

        boolean[] fired = {false};
        // Type 19 invokes the wrapped action synchronously.
        run(new ScheduledAction(() -> fired[0] = true), 19);
        assertTrue(fired[0]);
    }

    @Test
    public void nativeAdIsRenderedIntoItsContainerAndReported() {
        BinaryMessenger messenger = new BinaryMessenger();
        FrameLayout container = new FrameLayout(activity);
        HashMap<String, Object> args = new HashMap<>();
        // The messenger records each message sent on the native_ad channel, so the renderer's
        // reports can be counted.
        NativeAdRenderer renderer = new NativeAdRenderer(activity, args, container, new MethodChannel(messenger, "native_ad"));
        renderer.bannerAd = new NativeBannerAd("banner");
        renderer.nativeAd = new NativeAd("native");
        float density = activity.getResources().getDisplayMetrics().density;
        args.put("banner_ad", true);
        // Each pair is a requested height in dp and the height the banner gets. 50, 100 and 120
        // are kept and 77 becomes 120, scaled by density: at density 2, 77 gives 240 px.
        for (int[] heights : new int[][] {{50, 50}, {100, 100}, {120, 120}, {77, 120}}) {
            args.put("height", heights[0]);
            run(renderer, 20);
            // Each render replaces the previous child, so the container always holds one view.
            assertEquals(1, container.getChildCount());
            assertEquals((int) (heights[1] * density), container.getChildAt(0).getLayoutParams().height);
        }
        args.put("banner_ad", false);
        // The non-banner layout tags its view with the native ad and paints bg_color. "#FF0000"
        // parses to opaque red, 0xFFFF0000.
        args.put("bg_color", "#FF0000");
        run(renderer, 20);
        assertEquals(1, container.getChildCount());
        assertSame(renderer.nativeAd, container.getChildAt(0).getTag());
        assertEquals(0xFFFF0000, ((ColorDrawable) container.getChildAt(0).getBackground()).getColor());
        // Five renders send five messages. The last is the native ad's loaded event, which carries
        // the same argument map.
        assertEquals(5, messenger.sent.size());
        assertEquals(Arrays.asList("native_ad", "loaded", args), messenger.sent.get(4));
    }

    @Test
    public void uploadScheduleIsUpdatedAndBatchUploadDelayed() throws Exception {
        // The upload-alarm run from the boolean constructor sets the upload delay to 600,000 ms,
        // ten minutes. The job host run with type 26 then sets it to 5,000 ms.
        onWorker(new ActionRunnable(new UploadAlarm(new UploadController(host)), true));
        assertEquals(600_000L, host.uploadScheduler.delayMillis);
        onWorker(new ActionRunnable(new JobHost(host), 26));
        assertEquals(5_000L, host.uploadScheduler.delayMillis);
    }

    @Test
    public void serviceDisconnectsAndReconnects() throws Exception {
        ServiceClient client = host.serviceClient();
        client.connected = true;
        MeasurementServiceConnection connection = new MeasurementServiceConnection(client);
        // Type 22 marks the service client disconnected.
        onWorker(new ActionRunnable(connection, 22));
        assertFalse(client.connected);
        boolean[] ran = {false};
        client.runWhenConnected(() -> ran[0] = true);
        // Type 23 reconnects. The empty task after it lets work queued on the worker finish, so
        // the runnable waiting for a connection has run.
        onWorker(new ActionRunnable(new ConnectionTask(connection), 23));
        onWorker(() -> { });
        assertTrue(client.connected);
        assertTrue(ran[0]);
    }

    @Test
    public void goingToTheBackground() throws Exception {
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(host);
        ServiceClient client = host.serviceClient();
        client.connected = true;
        // With client version 242600 and realtime off, backgrounding does several things. It
        // stores the backgrounded flag, ends engagement at the first timestamp, stops the session
        // timeout, sends app info, schedules the upload at 600,000 ms, and logs the second
        // timestamp.
        host.utils.clientVersion = 242600;
        onWorker(new ActionRunnable(new BackgroundTransition(tracker, 1234L, 5678L), 24));
        assertTrue(host.preferences.preferences.getBoolean("backgrounded", false));
        assertTrue(tracker.inBackground);
        assertEquals(1234L, tracker.sessionTimer.engagementEndTime);
        assertTrue(((SessionTimeout) tracker.sessionTimer.v).stopped);
        assertEquals(app.getPackageName(), client.sentAppInfo.packageName);
        assertEquals(600_000L, host.uploadScheduler.delayMillis);
        assertTrue(logs("FA").contains("Application backgrounded at: timestamp_millis: 5678"));

        ActivityLifecycleTracker realtime = new ActivityLifecycleTracker(host);
        // With realtime on, a version one lower and this app as the debug package, the session
        // timeout keeps running. No app info is sent, and the upload delay is 1,000 ms.
        host.config.realtime = true;
        host.utils.clientVersion = 242599;
        client.sentAppInfo = null;
        host.config.debugPackage = app.getPackageName();
        onWorker(new ActionRunnable(new BackgroundTransition(realtime, 1L, 2L), 24));
        assertFalse(((SessionTimeout) realtime.sessionTimer.v).stopped);
        assertNull(client.sentAppInfo);
        assertEquals(1000L, host.uploadScheduler.delayMillis);

        // With the service unavailable and disconnected, the work is queued rather than sent,
        // leaving one entry.
        client.serviceAvailable = false;
        client.connected = false;
        onWorker(new ActionRunnable(new BackgroundTransition(realtime, 1L, 2L), 24));
        assertEquals(1, client.queue.size());
    }

    @Test
    public void uploadControllerStartsUpAndDeletesStaleTriggerUris() throws Exception {
        UploadController first = new UploadController(host);
        // With a null second argument, the controller's startup runs. All five components
        // initialize, a first-run time is stored and the upload is scheduled at 600,000 ms.
        onWorker(new ActionRunnable(first, null));
        assertEquals(5, first.componentsExpected);
        assertEquals(5, first.componentsInitialized);
        assertTrue(first.initialized.get());
        long firstRun = first.controllerPreferences.firstRunTime.getValue();
        assertTrue(firstRun > 0);
        assertEquals(600_000L, host.uploadScheduler.delayMillis);

        long now = System.currentTimeMillis();
        long day = 86_400_000L;
        // Rows are inserted at 31 days ago, one day ago and 31 days ahead. The second start
        // deletes both 31-day rows, keeps the one-day row and logs rowsDeleted: 2.
        for (long timestamp : new long[] {now - 31 * day, now - day, now + 31 * day}) {
            ContentValues row = new ContentValues();
            row.put("uri", "https://trigger/" + timestamp);
            row.put("timestamp_millis", timestamp);
            first.store.getDatabase().insert("trigger_uris", null, row);
        }
        Thread.sleep(2);
        UploadController second = new UploadController(host);
        onWorker(new ActionRunnable(second, null));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(second.store.getDatabase(), "trigger_uris",
                "timestamp_millis = ?", new String[] {String.valueOf(now - day)}));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(second.store.getDatabase(), "trigger_uris"));
        // A later start keeps the stored first-run time rather than resetting it.
        assertEquals(firstRun, second.controllerPreferences.firstRunTime.getValue());
        assertTrue(logs("FA").contains("Deleted stale trigger uris. rowsDeleted: 2"));
    }

    @Test
    public void triggerIsRegisteredOnlyWhenEligible() throws Exception {
        // Eligibility 2 only logs a refusal. Eligibility 1 cancels the pending job and registers
        // the trigger off the worker, so the test polls for up to five seconds for a registration
        // time.
        host.utils.triggerEligibility = 2;
        onWorker(new ActionRunnable(host, 27));
        assertTrue(logs("FA").contains("registerTrigger called but app not eligible"));
        PendingJob pending = new PendingJob();
        host.triggerManager.pendingTask = pending;
        host.utils.triggerEligibility = 1;
        onWorker(new ActionRunnable(host, 27));
        assertTrue(pending.cancelled);
        long deadline = System.currentTimeMillis() + 5000;
        while (host.triggerManager.registeredAtMillis == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(host.triggerManager.registeredAtMillis > 0);
    }

    @Test
    public void hoverRunnableIsClearedAndDrawableStateRefreshed() {
        DropDownList list = new DropDownList(activity);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFF0000FF));
        list.setBackground(background);
        // While a hover runnable is pending, pressing does not show the pressed state. Type 28
        // clears the runnable and refreshes the drawable state, so the pressed state then appears.
        list.resolveHoverRunnable = () -> { };
        list.setPressed(true);
        assertFalse(Arrays.stream(background.getState()).anyMatch(state -> state == android.R.attr.state_pressed));
        run(list, 28);
        assertNull(list.resolveHoverRunnable);
        assertTrue(Arrays.stream(background.getState()).anyMatch(state -> state == android.R.attr.state_pressed));
    }

    @Test
    public void toolbarShowsItsOverflowMenuWhenItHasOne() {
        Toolbar toolbar = new Toolbar(activity);
        activity.setContentView(toolbar);
        // Type 99 shows no popup without a menu view, nor with a menu view that lacks a presenter.
        // With a presenter holding two items, the popup lists them in order.
        run(toolbar, 99);
        toolbar.mMenuView = new ActionMenuView(activity);
        toolbar.addView(toolbar.mMenuView);
        run(toolbar, 99);
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        toolbar.mMenuView.mPresenter = new OverflowMenuPresenter(toolbar.mMenuView, List.of("Settings", "Help"));
        run(toolbar, 99);
        assertEquals(2, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
        assertEquals("Help", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(1).getTitle().toString());
    }
}
