// Stand-in for an ad SDK's native ad (plain).
package com.facebook.ads;

public class NativeAd {
    public final String placementId;

    public NativeAd(String placementId) {
        this.placementId = placementId;
    }
}
