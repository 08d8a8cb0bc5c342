// Stand-in for AndroidX's dialog fragment: its dialog and dismiss listener.
package fragments;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogHostFragment {
    public DialogInterface.OnDismissListener dismissListener;
    public Dialog dialog;
}
