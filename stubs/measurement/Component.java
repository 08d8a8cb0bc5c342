// Stand-in for app measurement's component base: its host, and the checks it makes before it works.
package measurement;

public abstract class Component {
    public final MeasurementHost host;
    public boolean initialized;

    protected Component(MeasurementHost host) {
        this.host = host;
    }

    public void initialize() {
        initialized = true;
    }

    public void checkOnWorkerThread() {
        host.scheduler.checkOnWorkerThread();
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
