// Stand-in for app measurement's upload controller: its components and the upload schedule.
package measurement;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicBoolean;

import uploadwork.UploadTracker;

public final class UploadController {
    public final MeasurementHost host;
    public final ConfigSource configSource = new ConfigSource();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public int componentsExpected;
    public int componentsInitialized;
    public UploadTracker uploadTracker;
    public MeasurementStore store;
    public ControllerPreferences controllerPreferences;
    public PropertyStore propertyStore;
    public EventProcessor eventProcessor;
    public SessionManager sessionTracker;
    public UploadAlarm alarmHandle;

    public UploadController(MeasurementHost host) {
        this.host = host;
    }

    public WorkerScheduler workerScheduler() {
        return host.scheduler;
    }

    public MeasurementConfig config() {
        return host.config;
    }

    public MeasurementLogger logger() {
        return host.logger;
    }

    public Clock clock() {
        return Clock.systemUTC();
    }

    public static void requireInitialized(MeasurementStore store) {
        if (store == null || !store.initialized) {
            throw new IllegalStateException("Upload Component not initialized");
        }
    }

    /**
     * Schedules the next upload through the host's upload scheduler.
     */
    public void updateUploadSchedule() {
        host.uploadScheduler.scheduleUpload(config().getLongFlag(host.context.getPackageName(), Flags.BATCH_UPLOAD_LATENCY));
    }
}
