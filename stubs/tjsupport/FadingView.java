// Stand-in for the ad SDK's view that fades in.
package tjsupport;

import android.content.Context;
import android.view.View;

public class FadingView extends View {
    public FadingView(Context context) {
        super(context);
    }
}
