/*
 * Stand-in for the ad service's SDK, which is not served here. There is no ad server: nothing
 * loads and nothing is shown; see the README.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    /** An empty view: no native ad ever loads here. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
