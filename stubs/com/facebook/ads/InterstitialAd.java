/*
 * Stand-in for the ad service's SDK, which is not served here. There is no ad server: nothing
 * loads and nothing is shown; see the README.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. It never loads by itself, so isAdLoaded() stays false unless a test marks it
 * loaded with setLoaded. show() spends the loaded ad: the listener hears displayed, then dismissed.
 */
public class InterstitialAd implements Ad {
    public AbstractAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /** No ad server answers, so nothing loads. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** For tests only: marks the ad as loaded. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }
}
