package callback;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers a getOffers call with the offers a task fetched, on the main thread.
 */
public final class ResultCallback {
    public final MethodChannel.Result result;

    public ResultCallback(MethodChannel.Result result, int unused) {
        this.result = result;
    }

    /**
     * Posted to the main looper because the offer tasks call this from the SDK's background
     * thread. Flutter expects a reply there. Null offers are sent as a success.
     */
    public void onOffers(String offers) {
        new Handler(Looper.getMainLooper()).post(() -> result.success(offers));
    }
}
