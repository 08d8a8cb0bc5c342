package sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import callback.ResultCallback;

import com.google.android.gms.internal.ads.I3_2;

import coroutines.LaunchedJob;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.HttpHelper;

/**
 * The offer-wall SDK's settings and the helpers its tasks share.
 */
public final class OfferwallSdk {
    public static volatile Context context;
    public static volatile String externalIdentifier;
    public static volatile int placementId;

    public static volatile String rewardStatusBaseUrl;
    public static volatile String surveywallBaseUrl;
    public static volatile String offerwallBaseUrl;
    public static volatile boolean fullscreenMode;
    public static volatile Integer age;
    public static volatile Gender gender;
    public static volatile String trackingCustom1;
    public static volatile String trackingCustom2;
    public static volatile String trackingCustom3;
    public static volatile String trackingCustom4;
    public static volatile String trackingCustom5;

    /**
     * Kept so a later user-data update can cancel one that has not run yet. The scope has one
     * thread, so tasks run one at a time in submit order.
     */
    public static volatile LaunchedJob userDataJob;
    // Runs the SDK's tasks off the main thread.
    public static final ExecutorService coroutineScope = Executors.newSingleThreadExecutor();
    public static final I3_2 state = new I3_2();

    public static void init(Context context, String externalIdentifier, int placementId) {
        // The application context is kept, not the given one, so an activity is not held past its
        // life.
        OfferwallSdk.context = context.getApplicationContext();
        OfferwallSdk.externalIdentifier = externalIdentifier;
        OfferwallSdk.placementId = placementId;
        // Set last. Because the flag is volatile, a thread that sees it true also sees the fields
        // written above.
        state.initialized = true;
    }

    /**
     * The base URL with each pair of name and value that is set as a query parameter.
     */
    public static String url(String base, Object... pairs) {
        StringBuilder url = new StringBuilder(base);
        // Uses & when the base already has a query. For example, "wall?lang=en" becomes
        // "wall?lang=en&placement_id=42".
        char separator = base.indexOf('?') < 0 ? '?' : '&';
        // pairs alternate name and value; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            // A null value leaves its parameter out entirely, so unset age, gender and tracking
            // values add nothing.
            if (pairs[i + 1] != null) {
                try {
                    // Only values are encoded; names go in as given. URLEncoder turns a space into
                    // +, so "user 1" becomes user+1.
                    url.append(separator).append(pairs[i]).append('=')
                            .append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform supports UTF-8, so this cannot be reached.
                    throw new AssertionError(e);
                }
                // Switched only after a parameter is written, so a skipped first value does not
                // use up the ?.
                separator = '&';
            }
        }
        return url.toString();
    }

    /**
     * Fetches the offers of a slot, given by "slot_id" or "slot_name", and hands them to the
     * callback, or null when the request fails.
     */
    public static void fetchOffers(ResultCallback callback, String slotKey, Object slot) {
        // Stays null when the request fails, and null is what the callback then passes on.
        String offers = null;
        try {
            offers = HttpHelper.get(url(HttpHelper.baseUrl + "/offers", "placement_id", placementId,
                    "external_identifier", externalIdentifier, slotKey, slot));
        } catch (IOException e) {
            Log.e("AyetSdk", "Could not get offers", e);
        }
        // Reached after success and after an IOException alike, so the call gets a reply in both
        // cases.
        callback.onOffers(offers);
    }

    /**
     * Shows a wall over the activity, on its main thread: a dialog holding a WebView that loads
     * the wall with the user's settings.
     */
    public static void showWall(Activity activity, String baseUrl, String slotKey, Object slot) {
        // Built on the calling thread from the settings as they are now.
        String wallUrl = url(baseUrl, "placement_id", placementId, "external_identifier", externalIdentifier,
                slotKey, slot, "age", age, "gender", gender,
                "custom_1", trackingCustom1, "custom_2", trackingCustom2, "custom_3", trackingCustom3,
                "custom_4", trackingCustom4, "custom_5", trackingCustom5);
        // Read here, not inside the lambda, so a change made before the UI thread runs does not
        // affect this wall.
        boolean fullscreen = fullscreenMode;
        // The dialog and WebView must be created on the activity's UI thread.
        activity.runOnUiThread(() -> {
            // Theme 0 gives the dialog its default theme.
            Dialog dialog = new Dialog(activity, fullscreen ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : 0);
            WebView webView = new WebView(activity);
            webView.loadUrl(wallUrl);
            dialog.setContentView(webView);
            dialog.show();
        });
    }
}
