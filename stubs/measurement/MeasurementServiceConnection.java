// Stand-in for app measurement's service connection.
package measurement;

public final class MeasurementServiceConnection {
    public final ServiceClient client;

    public MeasurementServiceConnection(ServiceClient client) {
        this.client = client;
    }
}
