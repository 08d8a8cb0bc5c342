// Stand-in for AndroidX's list auto-scroller: the list it scrolls and its ramp.
package autoscroll;

import dropdown.DropDownList;

public final class AutoScroller {
    public final DropDownList targetView;
    public final DropDownList listView;
    public final ScrollRamp scroller = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(DropDownList list) {
        targetView = list;
        listView = list;
    }

    /**
     * True while the list can still scroll the way the ramp's velocity points.
     */
    public boolean shouldAnimate() {
        int direction = (int) Math.signum(scroller.targetVelocityY);
        return direction != 0 && listView.canScrollList(direction);
    }
}
