// Stand-in for AndroidX's registry of view animators.
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAnimatorRegistry {
    public static final WeakHashMap<View, Object> animators = new WeakHashMap<>();
}
