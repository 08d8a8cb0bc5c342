// Stand-in for app measurement's host (plain): the components it holds.
package measurement;

import android.content.Context;

public final class MeasurementHost {
    public final Context context;
    public final WorkerScheduler scheduler = new WorkerScheduler();
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementPreferences preferences;
    public final MeasurementConfig config = new MeasurementConfig();
    public final MeasurementUtils utils = new MeasurementUtils(this);
    public final TriggerManager triggerManager = new TriggerManager(this);
    public final UploadScheduler uploadScheduler = new UploadScheduler();
    private final ServiceClient serviceClient = new ServiceClient(this);

    public MeasurementHost(Context context) {
        this.context = context;
        preferences = new MeasurementPreferences(context);
        utils.initialize();
        triggerManager.initialize();
        serviceClient.initialize();
    }

    public ServiceClient serviceClient() {
        return serviceClient;
    }

    public static void requireReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireStarted(Object component) {
        requireReady(component);
    }

    public static void requireActive(Object component) {
        requireReady(component);
    }

    public static void requireAvailable(Object component) {
        requireReady(component);
    }
}
