// Stand-in for an ad SDK's loader of its view APIs (plain).
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
    public static DynamicLoaderFactory makeLoader(Context context) {
        return new DynamicLoaderFactory();
    }

    public MediaView.Api createMediaViewApi() {
        return new MediaView.Api();
    }
}
