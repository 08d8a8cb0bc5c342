// Stand-in for app measurement's session timer: the engagement end time and its time-out.
package com.google.android.gms.internal.ads;

public final class l1_2 {
    public final Object v;
    public long engagementEndTime = -1L;

    public l1_2(Object v) {
        this.v = v;
    }

    public void a(long elapsedRealtime, boolean unused, boolean unusedToo) {
        engagementEndTime = elapsedRealtime;
    }
}
