/*
 * Opens the offer wall over the activity for a numeric slot, sent as slot_id. The base URL is
 * offerwallBaseUrl as it stands when the task runs.
 */
package sdk;

import android.app.Activity;

public final class ShowOfferwallByIdTask implements Runnable {
    public final int slotId;
    public final Activity activity;

    public ShowOfferwallByIdTask(int slotId, Activity activity, Object unused) {
        this.slotId = slotId;
        this.activity = activity;
    }

    @Override
    public void run() {
        OfferwallSdk.showWall(activity, OfferwallSdk.offerwallBaseUrl, "slot_id", slotId);
    }
}
