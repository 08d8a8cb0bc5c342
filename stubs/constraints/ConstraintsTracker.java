// Stand-in for androidx.work's ConstraintsTracker: checks work specs' constraints against the device.
package constraints;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import workspec.WorkSpec;

public final class ConstraintsTracker {
    public final Context context;
    public final List<WorkSpec> workSpecs = new ArrayList<>();

    public ConstraintsTracker(Context context, Executor taskExecutor, Object callback) {
        this.context = context;
    }

    public void replace(List<WorkSpec> specs) {
        workSpecs.clear();
        workSpecs.addAll(specs);
    }

    /**
     * Only network is checked in this stub; androidx.work's tracker also weighs battery, charging
     * and storage constraints.
     */
    public boolean areAllConstraintsMet(String id) {
        for (WorkSpec spec : workSpecs) {
            if (spec.id.equals(id) && spec.requiresNetwork) {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                return network != null && network.isConnected();
            }
        }
        return true;
    }
}
