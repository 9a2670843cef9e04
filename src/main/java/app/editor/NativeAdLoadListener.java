/*
 * Fills an ad container with an Audience Network native ad once the ad loads. On failure, it hides
 * that container and shows a fallback layout in its place.
 */
package app.editor;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public final class NativeAdLoadListener implements NativeAdListener {
    public final RelativeLayout adContainer;
    public final Context context;
    public final RelativeLayout fallbackView;
    /**
     * Pass the same NativeAd whose callbacks this listener receives, because onAdLoaded renders
     * this field rather than the Ad argument.
     */
    public final NativeAd nativeAd;

    public NativeAdLoadListener(RelativeLayout adContainer, RelativeLayout errorView, Context context, NativeAd nativeAd) {
        this.adContainer = adContainer;
        this.fallbackView = errorView;
        this.context = context;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Uses the fixed 300-height template, and each successful load adds another child without
        // clearing the container.
        View adView = NativeAdView.render(this.context, this.nativeAd, NativeAdView.Type.HEIGHT_300);
        this.adContainer.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.adContainer.setVisibility(View.GONE);
        this.fallbackView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
