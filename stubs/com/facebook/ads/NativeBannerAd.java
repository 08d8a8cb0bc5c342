// Stand-in for an ad SDK's native banner ad (plain).
package com.facebook.ads;

public class NativeBannerAd {
    public final String placementId;

    public NativeBannerAd(String placementId) {
        this.placementId = placementId;
    }
}
