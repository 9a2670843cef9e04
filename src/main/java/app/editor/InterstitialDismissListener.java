/*
 * Finishes the deferred navigation that CreationButtonListener starts: when the shared
 * interstitial is closed, it begins loading the next ad and then opens AlbumeActivity from the
 * host's MainActivity.
 */
package app.editor;

import android.content.Intent;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.bravafen.lightcrownphoto.AlbumeActivity;
import com.bravafen.lightcrownphoto.MyApplication;

public class InterstitialDismissListener extends AbstractAdListener {
    public final CreationButtonListener host;

    public InterstitialDismissListener(CreationButtonListener listener) {
        this.host = listener;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        MyApplication.mainInterstitialAd.loadAd();
        Intent intent = new Intent(this.host.activity, AlbumeActivity.class);
        this.host.activity.startActivity(intent);
    }
}
