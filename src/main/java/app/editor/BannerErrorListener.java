/*
 * Listens to an Audience Network ad and makes the given RelativeLayout visible when that ad
 * reports an error; every other callback keeps the AbstractAdListener default.
 */
package app.editor;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public final class BannerErrorListener extends AbstractAdListener {
    public final RelativeLayout container;

    public BannerErrorListener(RelativeLayout container) {
        this.container = container;
    }

    @Override
    public void onError(Ad adView, AdError adError) {
        container.setVisibility(View.VISIBLE);
    }
}
