// Stand-in for app measurement's upload preferences: the first run time.
package measurement;

import android.content.Context;

public final class ControllerPreferences extends UploadComponent {
    public final StoredLong firstRunTime;

    public ControllerPreferences(UploadController controller) {
        super(controller);
        firstRunTime = new StoredLong(host.context.getSharedPreferences("measurement.upload", Context.MODE_PRIVATE), "first_run_time");
    }
}
