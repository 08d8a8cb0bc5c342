/*
 * Opens the survey wall over the activity for a named slot, sent as slot_name. The base URL is
 * surveywallBaseUrl as read when the task runs.
 */
package sdk;

import android.app.Activity;

public final class ShowSurveywallByNameTask implements Runnable {
    public final Activity activity;
    public final String slotName;

    public ShowSurveywallByNameTask(Activity activity, String slotName, Object unused) {
        this.activity = activity;
        this.slotName = slotName;
    }

    @Override
    public void run() {
        OfferwallSdk.showWall(activity, OfferwallSdk.surveywallBaseUrl, "slot_name", slotName);
    }
}
