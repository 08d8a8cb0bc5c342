// Stand-in for app measurement's activity lifecycle tracker.
package measurement;

import com.google.android.gms.internal.ads.l1_2;

public final class ActivityLifecycleTracker extends Component {
    public boolean inBackground;
    public final l1_2 sessionTimer = new l1_2(new SessionTimeout());

    public ActivityLifecycleTracker(MeasurementHost host) {
        super(host);
    }
}
