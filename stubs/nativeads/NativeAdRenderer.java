// Stand-in for the native-ad plug-in's view, which renders an ad into its container.
package nativeads;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public final class NativeAdRenderer {
    public final Context context;
    public final HashMap<String, Object> args;
    public final ViewGroup container;
    public final MethodChannel channel;
    public NativeBannerAd bannerAd;
    public NativeAd nativeAd;

    public NativeAdRenderer(Context context, HashMap<String, Object> args, ViewGroup container, MethodChannel channel) {
        this.context = context;
        this.args = args;
        this.container = container;
        this.channel = channel;
    }

    public static NativeAdViewAttributes buildAttributes(Context context, HashMap<String, Object> args) {
        NativeAdViewAttributes attributes = new NativeAdViewAttributes();
        Object color = args.get("bg_color");
        if (color != null) {
            attributes.backgroundColor = Color.parseColor((String) color);
        }
        return attributes;
    }
}
