/*
 * Stand-in for the ad service's SDK, which is not served here. There is no ad server: nothing
 * loads and nothing is shown; see the README.
 */
package com.facebook.ads;

/** Callbacks of banner and interstitial ads; each does nothing unless overridden. */
public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
