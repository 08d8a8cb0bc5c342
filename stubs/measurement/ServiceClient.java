// Stand-in for app measurement's client of its service (plain): runs requests while connected, queues them otherwise.
package measurement;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public final class ServiceClient extends Component {
    public boolean serviceAvailable = true;
    public boolean connected;
    public final List<Runnable> queue = new ArrayList<>();
    public AppInfo sentAppInfo;

    public ServiceClient(MeasurementHost host) {
        super(host);
    }

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public AppInfo createAppInfo(boolean full) {
        return new AppInfo(host.context.getPackageName(), full);
    }

    public void runWhenConnected(Runnable task) {
        if (connected) {
            task.run();
        } else {
            queue.add(task);
        }
    }

    public void handleServiceDisconnected(ComponentName name) {
        connected = false;
        host.logger.verbose.logValue(name.getClassName(), "Service disconnected");
    }
}
