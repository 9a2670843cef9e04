/*
 * Stand-in for the second ad service's SDK, which is not served here: it shows nothing; see the
 * README.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
