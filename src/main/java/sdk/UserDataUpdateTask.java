/*
 * Sends placement, user identifier, age and gender to the /user endpoint with a GET, reading the
 * current settings when it runs. An unset age or gender is left out of the query.
 */
package sdk;

import android.util.Log;

import java.io.IOException;

import network.HttpHelper;

/**
 * Sends the user's data to the SDK's server.
 */
public final class UserDataUpdateTask implements Runnable {
    public UserDataUpdateTask(int unused, Object unusedToo) {
    }

    @Override
    public void run() {
        try {
            HttpHelper.get(OfferwallSdk.url(HttpHelper.baseUrl + "/user", "placement_id", OfferwallSdk.placementId,
                    "external_identifier", OfferwallSdk.externalIdentifier,
                    "age", OfferwallSdk.age, "gender", OfferwallSdk.gender));
        } catch (IOException e) {
            // A failed request is only logged and the task ends normally, so nothing retries it.
            Log.e("AyetSdk", "Could not update the user data", e);
        }
    }
}
