/*
 * Tests the plug-in's method channel under Robolectric against a local offer server. Each test
 * sends calls through the handler the plug-in registered on the messenger and records the replies.
 * It then checks the SDK's static state, the URL the wall's WebView loaded, or the server's last
 * query. OfferwallSdk keeps its settings in static fields that outlive a single test, so attach
 * resets them before each test and reattaches the plug-in to a fresh binding and activity.
 */
package plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.J1_2;

import coroutines.LaunchedJob;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import offerserver.OfferServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import random.ThreadLocalRandomSource;

import sdk.OfferwallSdk;

@RunWith(RobolectricTestRunner.class)
public class SdkV2PluginTest {
    /** Records each reply the plug-in sends for one call. */
    static final class Replies implements MethodChannel.Result {
        /**
         * Replies are kept in arrival order. An error keeps only its code and notImplemented
         * becomes a marker, so a test can compare the whole list as one string such as [ERROR
         * INVALID_ARGS].
         */
        final List<Object> list = new ArrayList<>();

        public void success(Object result) { list.add(result); }

        public void error(String code, String message, Object details) { list.add("ERROR " + code); }

        public void notImplemented() { list.add("NOT_IMPLEMENTED"); }
    }

    OfferServer server;
    BinaryMessenger messenger = new BinaryMessenger();
    SdkV2Plugin plugin = new SdkV2Plugin();
    FlutterPluginBinding binding;

    @Before
    public void attach() throws Exception {
        server = new OfferServer();
        // Clears the static SDK state left by earlier tests. Without this, a test could pass only
        // because another one ran first, for example showing a wall without calling init itself.
        J1_2.e = false;
        OfferwallSdk.state.initialized = false;
        OfferwallSdk.fullscreenMode = false;
        OfferwallSdk.age = null;
        OfferwallSdk.gender = null;
        OfferwallSdk.trackingCustom1 = OfferwallSdk.trackingCustom2 = OfferwallSdk.trackingCustom3 = null;
        OfferwallSdk.trackingCustom4 = OfferwallSdk.trackingCustom5 = null;
        binding = new FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        plugin.onAttachedToEngine(binding);
        plugin.onAttachedToActivity(new ActivityPluginBinding(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the argument map from alternating names and values, so call("setAge", "age", 30)
     * sends {age=30}. The pairs must have an even count, with a String in each name position.
     */
    Replies call(String method, Object... pairs) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            arguments.put((String) pairs[i], pairs[i + 1]);
        }
        Replies replies = new Replies();
        ((MethodChannel.MethodCallHandler) messenger.handlers.get("ayet_sdk_v2"))
                .onMethodCall(new MethodCall(method, arguments), replies);
        // Returned at once: replies that background tasks produce arrive only after settle.
        return replies;
    }

    /** Lets the SDK's background tasks finish, then runs what they posted to the main thread. */
    static void settle() throws Exception {
        // The executor has one thread, so the empty task finishes only after everything queued
        // before it. The 10-second timeout keeps a stuck task from hanging the test.
        OfferwallSdk.coroutineScope.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Initializes with placement 42 and user "user 1". URLEncoder turns the space into a plus, so
     * URLs carry external_identifier=user+1. It then points each wall and the API at the local
     * server; for example, "Surveywall" becomes setSurveywallBaseUrl with <server>/surveywall.
     */
    void init() {
        // init answers success with null, so the reply list prints as [null].
        assertEquals("[null]", call("init", "placementId", 42, "externalIdentifier", "user 1").list.toString());
        for (String wall : new String[] {"Offerwall", "Surveywall", "RewardStatus"}) {
            call("set" + wall + "BaseUrl", "url", server.url() + "/" + wall.toLowerCase());
        }
        call("setBaseUrl", "url", server.url());
    }

    static String wallUrl() throws Exception {
        // Settles first, because showWall builds the dialog inside a runOnUiThread task that only
        // runs once the looper idles.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void getPlatformVersionAnswersTheAndroidRelease() {
        assertEquals("[Android " + Build.VERSION.RELEASE + "]", call("getPlatformVersion").list.toString());
    }

    @Test
    public void unknownMethodsAndMistypedArgumentsGetOneErrorReply() {
        assertEquals("[NOT_IMPLEMENTED]", call("fly").list.toString());
        // Arguments of the wrong type get SDK_ERROR rather than INVALID_ARGS, as with a string
        // placementId or a non-numeric age.
        assertEquals("[ERROR SDK_ERROR]", call("init", "placementId", "42", "externalIdentifier", "u").list.toString());
        assertEquals("[ERROR SDK_ERROR]", call("setAge", "age", "old").list.toString());
    }

    @Test
    public void initNeedsItsArgumentsAndAContext() {
        // A missing externalIdentifier is INVALID_ARGS, and the SDK must stay uninitialized.
        assertEquals("[ERROR INVALID_ARGS]", call("init", "placementId", 42).list.toString());
        assertFalse(OfferwallSdk.state.initialized);
        init();
        assertTrue(OfferwallSdk.state.initialized);
        assertEquals(42, OfferwallSdk.placementId);
        assertEquals("user 1", OfferwallSdk.externalIdentifier);

        // The handler is kept so it can still be called after both detaches have emptied the
        // messenger's handler map. With no context left, init answers NO_CONTEXT.
        MethodChannel.MethodCallHandler handler = (MethodChannel.MethodCallHandler) messenger.handlers.get("ayet_sdk_v2");
        plugin.onDetachedFromActivity();
        plugin.onDetachedFromEngine(binding);
        assertTrue(messenger.handlers.isEmpty());
        Replies replies = new Replies();
        handler.onMethodCall(new MethodCall("init", Map.of("placementId", 1, "externalIdentifier", "u")), replies);
        assertEquals("[ERROR NO_CONTEXT]", replies.list.toString());

        OfferwallSdk.state.initialized = false;
        // A ContextWrapper with no base context makes getApplicationContext fail inside init. That
        // failure is reported as SDK_ERROR before initialized is set, so the flag stays false.
        plugin.onAttachedToEngine(new FlutterPluginBinding(new ContextWrapper(null), messenger));
        assertEquals("[ERROR SDK_ERROR]", call("init", "placementId", 1, "externalIdentifier", "u").list.toString());
        assertFalse(OfferwallSdk.state.initialized);
    }

    @Test
    public void debugLogsReachTheLogStreamOnlyWhileListenedToWithDebugOn() {
        List<Object> events = new ArrayList<>();
        EventChannel.StreamHandler logs = (EventChannel.StreamHandler) messenger.handlers.get("ayet_sdk_v2/logs");
        // The listener adds events straight to the list. LogForwarder posts through the main
        // handler, so each check is preceded by an idle.
        logs.onListen(null, events::add);
        call("setDebug", "enabled", true);
        call("setBaseUrl", "url", "http://127.0.0.1:1");
        shadowOf(Looper.getMainLooper()).idle();
        // Only setBaseUrl produces an event, tagged HttpHelper. The setDebug call before it adds
        // nothing to the list.
        assertEquals(List.of(Map.of("level", "DEBUG", "tag", "HttpHelper", "message", "Base URL set to http://127.0.0.1:1")), events);

        // setDebug without enabled, a setter, setDebug true again, onCancel and one more setter
        // all run with no idle between them. The count must still be one once the queued posts
        // run.
        call("setDebug");
        call("setOfferwallBaseUrl", "url", "http://127.0.0.1:2");
        call("setDebug", "enabled", true);
        logs.onCancel(null);
        call("setSurveywallBaseUrl", "url", "http://127.0.0.1:3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
    }

    @Test
    public void baseUrlSettersAndFullscreenModeChangeWhatTheSdkUses() throws Exception {
        for (String setter : new String[] {"setBaseUrl", "setOfferwallBaseUrl", "setSurveywallBaseUrl", "setRewardStatusBaseUrl"}) {
            // Each base-URL setter rejects a call that has no url argument.
            assertEquals("[ERROR INVALID_ARGS]", call(setter).list.toString());
        }
        init();
        call("showRewardStatus");
        // Reward status has no slot, so the query carries only placement and identifier.
        assertEquals(server.url() + "/rewardstatus?placement_id=42&external_identifier=user+1", wallUrl());
        // Fullscreen mode is off after attach, so the dialog window has no FLAG_FULLSCREEN.
        assertEquals(0, ShadowDialog.getLatestDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        call("setFullscreenMode", "enabled", true);
        // This base already has a query, so url() joins with & rather than ?, giving
        // ...?lang=en&placement_id=42&....
        call("setOfferwallBaseUrl", "url", "http://127.0.0.1:9/wall?lang=en");
        call("showOfferwall", "adSlot", 7);
        assertEquals("http://127.0.0.1:9/wall?lang=en&placement_id=42&external_identifier=user+1&slot_id=7", wallUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // showWall reads fullscreenMode before posting to the UI thread, so the setting made
        // earlier gives the dialog the fullscreen theme.
        assertTrue((ShadowDialog.getLatestDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void ageAndGenderReachTheServerAndALaterSetCancelsTheEarlierJob() throws Exception {
        init();
        // A task that holds the single executor thread until it is released keeps setAge's job
        // queued. That lets setGender cancel the job before it runs.
        CountDownLatch release = new CountDownLatch(1);
        OfferwallSdk.coroutineScope.submit(() -> release.await(10, TimeUnit.SECONDS));
        call("setAge", "age", 30);
        // The job setAge launched. The next setter must cancel it.
        LaunchedJob first = OfferwallSdk.userDataJob;
        assertEquals("[null]", call("setGender", "gender", "NON_BINARY").list.toString());
        assertTrue(first.future.isCancelled());
        release.countDown();
        settle();
        // Only the surviving job reaches the server. It reads age and gender when it runs, so both
        // appear in one query.
        assertEquals("placement_id=42&external_identifier=user+1&age=30&gender=NON_BINARY", server.lastUserQuery);

        // Rejected setters leave the job and the stored gender as they were. Lowercase "female" is
        // refused, and setAge needs an age argument.
        LaunchedJob last = OfferwallSdk.userDataJob;
        assertEquals("[ERROR INVALID_ARGS]", call("setGender", "gender", "female").list.toString());
        assertEquals("[ERROR INVALID_ARGS]", call("setAge").list.toString());
        assertSame(last, OfferwallSdk.userDataJob);
        assertEquals("NON_BINARY", OfferwallSdk.gender.name());
    }

    @Test
    public void trackingValuesReachTheWall() throws Exception {
        init();
        for (int i = 1; i <= 5; i++) {
            call("setTrackingCustom" + i, "value", "t" + i);
        }
        // setTrackingCustom3 without a value is INVALID_ARGS and keeps t3, as the URL below shows.
        assertEquals("[ERROR INVALID_ARGS]", call("setTrackingCustom3").list.toString());
        // A non-numeric adSlot is sent as slot_name. The custom values follow it in the order
        // url() is given them.
        call("showSurveywall", "adSlot", "daily");
        assertEquals(server.url() + "/surveywall?placement_id=42&external_identifier=user+1&slot_name=daily"
                + "&custom_1=t1&custom_2=t2&custom_3=t3&custom_4=t4&custom_5=t5", wallUrl());
    }

    @Test
    public void wallsOpenBySlotIdNumericStringOrName() throws Exception {
        init();
        String base = server.url() + "/offerwall?placement_id=42&external_identifier=user+1";
        assertEquals("[null]", call("showOfferwall", "adSlot", 7).list.toString());
        assertEquals(base + "&slot_id=7", wallUrl());
        // A numeric string counts as an id: "8" gives slot_id=8, while "daily" gives
        // slot_name=daily.
        call("showOfferwall", "adSlot", "8");
        assertEquals(base + "&slot_id=8", wallUrl());
        call("showOfferwall", "adSlot", "daily");
        assertEquals(base + "&slot_name=daily", wallUrl());
        call("showSurveywall", "adSlot", 3);
        // wallUrl settles and reads the latest dialog each time, so calling it twice here returns
        // the same URL.
        assertTrue(wallUrl().startsWith(server.url() + "/surveywall?") && wallUrl().endsWith("&slot_id=3"));
        call("showSurveywall", "adSlot", "4");
        assertTrue(wallUrl().endsWith("&slot_id=4"));

        for (String wall : new String[] {"showOfferwall", "showSurveywall"}) {
            // A double slot and a missing slot are both INVALID_ARGS for either wall.
            assertEquals("[ERROR INVALID_ARGS]", call(wall, "adSlot", 7.5).list.toString());
            assertEquals("[ERROR INVALID_ARGS]", call(wall).list.toString());
        }
    }

    @Test
    public void wallsWithNoActivityAnswerSuccessAndShowNothing() throws Exception {
        init();
        // Detaching for a configuration change drops the activity. Wall calls still answer success
        // with null, but no dialog appears.
        plugin.onDetachedFromActivityForConfigChanges();
        assertEquals("[null]", call("showOfferwall", "adSlot", 7).list.toString());
        assertEquals("[null]", call("showSurveywall", "adSlot", 7).list.toString());
        assertEquals("[null]", call("showRewardStatus").list.toString());
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wallsAreRefusedBeforeInit() throws Exception {
        call("setOfferwallBaseUrl", "url", server.url());
        // Before init the call still answers success, but settling shows no dialog was created.
        assertEquals("[null]", call("showOfferwall", "adSlot", 7).list.toString());
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void getOffersAnswersOnceWithTheSlotsOffers() throws Exception {
        init();
        // All three fetches queue on the single background thread. No reply arrives until settle,
        // which is why byId is checked as empty first.
        Replies byId = call("getOffers", "adSlot", 7);
        Replies byName = call("getOffers", "adSlot", "daily");
        Replies byNumericString = call("getOffers", "adSlot", "7");
        assertTrue(byId.list.isEmpty());
        settle();
        // Each reply is the server's JSON body passed through as one string, not parsed.
        assertEquals(List.of("[{\"id\":101,\"title\":\"Install Puzzle Quest\",\"payout\":120},"
                + "{\"id\":102,\"title\":\"Reach level 10\",\"payout\":300}]"), byId.list);
        assertEquals(List.of("[{\"id\":201,\"title\":\"Answer a short survey\",\"payout\":50}]"), byName.list);
        // The numeric string "7" is treated as slot id 7, so it gets the same offers as the
        // integer 7.
        assertEquals(byId.list, byNumericString.list);
        // A boolean slot is neither an id nor a name, so it is rejected at once.
        assertEquals("[ERROR INVALID_ARGS]", call("getOffers", "adSlot", true).list.toString());
    }

    @Test
    public void getOffersAnswersNullWhenTheServerFails() throws Exception {
        init();
        // With the server stopped, the GET throws an IOException. fetchOffers logs it and hands
        // null to the callback, which answers success with null.
        server.stop();
        Replies replies = call("getOffers", "adSlot", 7);
        settle();
        assertEquals("[null]", replies.list.toString());
    }

    @Test
    public void threadLocalRandomSourceGivesTheCallingThreadsRandom() {
        // The source returns the calling thread's ThreadLocalRandom instance itself, not a new
        // Random.
        assertSame(ThreadLocalRandom.current(), new ThreadLocalRandomSource().createRandom());
    }
}
