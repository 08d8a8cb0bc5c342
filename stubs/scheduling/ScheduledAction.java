// Stand-in for an ad SDK's scheduled action.
package scheduling;

public final class ScheduledAction {
    public final Runnable action;

    public ScheduledAction(Runnable action) {
        this.action = action;
    }

    public void fire() {
        action.run();
    }
}
