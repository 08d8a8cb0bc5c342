// Stand-in for AndroidX's FragmentManager: its queue of pending actions.
package fragments;

import java.util.ArrayList;
import java.util.List;

public class FragmentsManager {
    public final List<Runnable> pendingActions = new ArrayList<>();

    /**
     * Runs the queued actions in order and empties the queue.
     */
    public void executePendingActions(boolean allowStateLoss) {
        List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}
