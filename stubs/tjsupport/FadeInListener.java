// Stand-in for the ad SDK's listener of a fade-in animation.
package tjsupport;

import android.animation.AnimatorListenerAdapter;

import task.ActionRunnable;

public class FadeInListener extends AnimatorListenerAdapter {
    public final ActionRunnable runnable;

    public FadeInListener(ActionRunnable runnable) {
        this.runnable = runnable;
    }
}
