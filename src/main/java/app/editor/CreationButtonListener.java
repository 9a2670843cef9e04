/*
 * Handles the button that opens AlbumeActivity from MainActivity. When MyApplication's shared
 * interstitial is loaded, the click goes through that interstitial; otherwise it goes through a
 * StartApp ad.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import com.bravafen.lightcrownphoto.AlbumeActivity;
import com.bravafen.lightcrownphoto.MainActivity;
import com.bravafen.lightcrownphoto.MyApplication;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class CreationButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public CreationButtonListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // With an ad loaded, navigation waits for the ad to close and InterstitialDismissListener
        // starts AlbumeActivity.
        if (MyApplication.mainInterstitialAd.isAdLoaded()) {
            MyApplication.showLoadingDialog(this.activity);
            // A new InterstitialDismissListener replaces any listener set by an earlier click, and
            // the return keeps this click from also starting the activity here.
            MyApplication.mainInterstitialAd.setAdListener(new InterstitialDismissListener(this));
            return;
        }
        Intent intent = new Intent(this.activity, AlbumeActivity.class);
        this.activity.startActivity(intent);
        StartAppAd.showAd(this.activity);
    }
}
