// Stand-in for app measurement's job service host.
package measurementjobs;

import measurement.MeasurementHost;

public final class JobHost {
    public final MeasurementHost host;

    public JobHost(MeasurementHost host) {
        this.host = host;
    }
}
