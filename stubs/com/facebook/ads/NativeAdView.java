// Stand-in for an ad SDK's native ad view (plain): a view of the ad in the given colours.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    public static View render(Context context, Object ad, NativeAdViewAttributes attributes) {
        View view = new View(context);
        view.setTag(ad);
        view.setBackgroundColor(attributes.backgroundColor);
        return view;
    }
}
