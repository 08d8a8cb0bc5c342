/*
 * Drives the plug-in from start to finish the way a Flutter host would. It attaches the plug-in to
 * an engine binding and a Robolectric activity, listens on the log stream and sends a fixed
 * sequence of method calls. It then waits for the SDK's background work and prints the URL the
 * wall's WebView loaded and the user-data query the local offer server received. Each reply and
 * log event is printed as it arrives.
 */
package plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import offerserver.OfferServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sdk.OfferwallSdk;

/**
 * The example: plays the Flutter engine's part for the plug-in, against the offer server stand-in.
 * Run with: mvn -B test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * Collects the handlers the plug-in registers, keyed by channel name. Both the log-stream
     * lookup and send read from it.
     */
    BinaryMessenger messenger = new BinaryMessenger();

    @Test
    public void run() throws Exception {
        OfferServer server = new OfferServer();
        SdkV2Plugin plugin = new SdkV2Plugin();
        plugin.onAttachedToEngine(new FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
        plugin.onAttachedToActivity(new ActivityPluginBinding(Robolectric.buildActivity(Activity.class).setup().get()));
        ((EventChannel.StreamHandler) messenger.handlers.get("ayet_sdk_v2/logs"))
                .onListen(null, event -> System.out.println("log event: " + event));

        // setDebug goes first so that the setters after it emit events on the log stream.
        send("setDebug", Map.of("enabled", true));
        send("setBaseUrl", Map.of("url", server.url()));
        send("setOfferwallBaseUrl", Map.of("url", server.url() + "/offerwall"));
        send("setSurveywallBaseUrl", Map.of("url", server.url() + "/surveywall"));
        send("setRewardStatusBaseUrl", Map.of("url", server.url() + "/rewardstatus"));
        // init comes after the base URLs are set and before the age, gender, offers and wall
        // calls. Walls are not shown before init.
        send("init", Map.of("placementId", 42, "externalIdentifier", "example-user"));
        send("setAge", Map.of("age", 29));
        send("setGender", Map.of("gender", "FEMALE"));
        send("setTrackingCustom1", Map.of("value", "campaign-a"));
        send("getOffers", Map.of("adSlot", 7));
        send("getOffers", Map.of("adSlot", "daily"));
        send("showOfferwall", Map.of("adSlot", 7));
        // Submitting an empty task and waiting on it acts as a barrier. The SDK's executor has a
        // single thread, so every job queued earlier has finished, including both offers fetches
        // and the user-data updates. The idle then runs what those jobs posted to the main looper,
        // such as the offers replies and the wall dialog.
        OfferwallSdk.coroutineScope.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        // showWall passes the WebView to setContentView, so it sits as the first child of the
        // dialog's content frame.
        WebView wall = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("the wall loaded: " + shadowOf(wall).getLastLoadedUrl());
        System.out.println("the server got the user data: " + server.lastUserQuery);
        server.stop();
    }

    /**
     * Delivers one call to the plug-in's method handler with a Result that prints the reply. It
     * then idles the main looper so that replies posted there are printed before the next call is
     * sent.
     */
    void send(String method, Map<String, Object> arguments) {
        ((MethodChannel.MethodCallHandler) messenger.handlers.get("ayet_sdk_v2")).onMethodCall(new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    public void success(Object result) {
                        System.out.println(method + " -> success: " + result);
                    }

                    public void error(String code, String message, Object details) {
                        System.out.println(method + " -> error " + code + ": " + message);
                    }

                    public void notImplemented() {
                        System.out.println(method + " -> not implemented");
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
