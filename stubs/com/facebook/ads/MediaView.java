// Stand-in for an ad SDK's media view (plain): the view API it loads and attaches.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public Object mAdComponentViewApi;
    public Api mMediaViewApi;
    public final Params mConstructorParams;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new Params(context);
    }

    public void attachAdComponentViewApi(Api api) {
        mAdComponentViewApi = api;
    }

    public static final class Params {
        private final Context context;

        public Params(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    public static final class Api {
        public MediaView view;

        public void initialize(Params params, MediaView view) {
            this.view = view;
        }
    }
}
