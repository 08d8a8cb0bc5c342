// Stand-in for AndroidX's Fragment: its animation info.
package fragments;

public class BaseFragment {
    public Object animationInfo;

    public Object ensureAnimationInfo() {
        if (animationInfo == null) {
            animationInfo = new Object();
        }
        return animationInfo;
    }
}
