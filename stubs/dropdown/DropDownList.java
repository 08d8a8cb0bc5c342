// Stand-in for AndroidX's drop-down list view.
package dropdown;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    public Runnable resolveHoverRunnable;

    public DropDownList(Context context) {
        super(context);
    }

    /**
     * Refreshes the drawable state only while no hover runnable is pending.
     */
    @Override
    public void drawableStateChanged() {
        if (resolveHoverRunnable == null) {
            super.drawableStateChanged();
        }
    }
}
