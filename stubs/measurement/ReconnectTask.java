// Stand-in for app measurement's reconnection: connects the client and runs what it queued.
package measurement;

import java.util.ArrayList;

public final class ReconnectTask implements Runnable {
    public final ServiceClient client;

    public ReconnectTask(ServiceClient client, int unused) {
        this.client = client;
    }

    @Override
    public void run() {
        client.connected = true;
        for (Runnable task : new ArrayList<>(client.queue)) {
            task.run();
        }
        client.queue.clear();
    }
}
