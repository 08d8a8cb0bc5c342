// Stand-in for app measurement's trigger manager: its pending job, and when it registered a trigger.
package measurement;

public final class TriggerManager extends Component {
    public PendingJob pendingTask;
    public volatile long registeredAtMillis;

    public TriggerManager(MeasurementHost host) {
        super(host);
    }
}
