// Stand-in for AppCompat's Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * AppCompat's Toolbar extends ViewGroup; this stub extends FrameLayout.
 */
public class Toolbar extends FrameLayout {
    public ActionMenuView mMenuView;

    public Toolbar(Context context) {
        super(context);
    }
}
