/*
 * Opens the survey wall over the activity for a numeric slot, sent as slot_id. The base URL is
 * surveywallBaseUrl as read when the task runs.
 */
package sdk;

import android.app.Activity;

public final class ShowSurveywallByIdTask implements Runnable {
    public final int slotId;
    public final Activity activity;

    public ShowSurveywallByIdTask(int slotId, Activity activity, Object unused) {
        this.slotId = slotId;
        this.activity = activity;
    }

    @Override
    public void run() {
        OfferwallSdk.showWall(activity, OfferwallSdk.surveywallBaseUrl, "slot_id", slotId);
    }
}
