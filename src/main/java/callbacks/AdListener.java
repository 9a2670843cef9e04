package callbacks;

import android.content.Intent;

import com.bravafen.lightcrownphoto.MainActivity;
import com.bravafen.lightcrownphoto.MyApplication;
import com.bravafen.lightcrownphoto.SplashExit.HR_StartActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

/**
 * After the interstitial closes: reloads it for next time and opens the main screen, as the
 * start screen does when no ad is loaded.
 */
public class AdListener extends AbstractAdListener {
    public final HR_StartActivity activity;

    public AdListener(HR_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        MyApplication.mainInterstitialAd.loadAd();
        activity.startActivityForResult(new Intent(activity, MainActivity.class), 512);
    }
}
