// Stand-in for AppCompat's overflow menu presenter: shows the overflow items in a popup.
package dropdown;

import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

public final class OverflowMenuPresenter {
    public final View anchor;
    public final List<String> overflowItems;

    public OverflowMenuPresenter(View anchor, List<String> overflowItems) {
        this.anchor = anchor;
        this.overflowItems = overflowItems;
    }

    /**
     * Returns true even with no items; AppCompat's presenter then returns false.
     */
    public boolean showOverflowMenu() {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (String item : overflowItems) {
            popup.getMenu().add(item);
        }
        popup.show();
        return true;
    }
}
