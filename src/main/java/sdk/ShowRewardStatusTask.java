/*
 * Opens the reward-status page over the activity. The slot value passed is null, so url() leaves
 * out any slot parameter.
 */
package sdk;

import android.app.Activity;

public final class ShowRewardStatusTask implements Runnable {
    public final Activity activity;

    public ShowRewardStatusTask(Activity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OfferwallSdk.showWall(activity, OfferwallSdk.rewardStatusBaseUrl, null, null);
    }
}
