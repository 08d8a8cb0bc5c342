// Stand-in for an ad SDK's native banner ad view (plain): as tall as its type says.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class NativeBannerAdView {
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        View view = NativeAdView.render(context, ad, attributes);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (type.height * density)));
        return view;
    }

    public enum Type {
        HEIGHT_50(50), HEIGHT_100(100), HEIGHT_120(120);

        public final int height;

        Type(int height) {
            this.height = height;
        }
    }
}
