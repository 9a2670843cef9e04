/*
 * When the interstitial ad closes, starts loading the next ad, opens the share screen from the
 * owning listener's editor and finishes that editor.
 */
package app.editor;

import android.content.Intent;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.bravafen.lightcrownphoto.HR_ActShareImage;
import com.bravafen.lightcrownphoto.MyApplication;

public class AdDismissedListener extends AbstractAdListener {
    public final ShareClickListener owner;

    public AdDismissedListener(ShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Loading runs before leaving the editor, so another ad can be ready later.
        MyApplication.mainInterstitialAd.loadAd();
        owner.editor.startActivity(new Intent(owner.editor, HR_ActShareImage.class));
        owner.editor.finish();
    }
}
