/*
 * Opens the offer wall over the activity for a named slot, sent as slot_name. The URL starts from
 * offerwallBaseUrl as it stands when the task runs.
 */
package sdk;

import android.app.Activity;

public final class ShowOfferwallByNameTask implements Runnable {
    public final Activity activity;
    public final String slotName;

    public ShowOfferwallByNameTask(Activity activity, String slotName, Object unused) {
        this.activity = activity;
        this.slotName = slotName;
    }

    @Override
    public void run() {
        OfferwallSdk.showWall(activity, OfferwallSdk.offerwallBaseUrl, "slot_name", slotName);
    }
}
