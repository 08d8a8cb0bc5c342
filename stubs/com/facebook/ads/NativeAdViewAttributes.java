// Stand-in for an ad SDK's native ad view attributes (plain).
package com.facebook.ads;

import android.graphics.Color;

public class NativeAdViewAttributes {
    public int backgroundColor = Color.WHITE;
}
