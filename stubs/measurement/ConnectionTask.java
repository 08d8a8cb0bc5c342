// Stand-in for app measurement's task run when its service connects.
package measurement;

public final class ConnectionTask {
    public final MeasurementServiceConnection connection;

    public ConnectionTask(MeasurementServiceConnection connection) {
        this.connection = connection;
    }
}
