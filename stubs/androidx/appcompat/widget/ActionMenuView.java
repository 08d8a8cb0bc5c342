// Stand-in for AppCompat's ActionMenuView.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import dropdown.OverflowMenuPresenter;

public class ActionMenuView extends LinearLayout {
    public OverflowMenuPresenter mPresenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
