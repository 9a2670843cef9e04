/*
 * Stand-in for the ad service's SDK, which is not served here. There is no ad server: nothing
 * loads and nothing is shown; see the README.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
