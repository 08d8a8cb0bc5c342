// Stand-in for app measurement's request that hands app info to its service.
package measurement;

public final class ServiceRequestTask implements Runnable {
    public final ServiceClient client;
    public final AppInfo appInfo;

    public ServiceRequestTask(ServiceClient client, AppInfo appInfo, int unused) {
        this.client = client;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        client.sentAppInfo = appInfo;
    }
}
