/*
 * Waits out a countdown with no per-tick work. It then closes MyApplication's progress dialog if
 * that dialog is still showing, and shows the shared interstitial ad.
 */
package app.editor;

import android.os.CountDownTimer;

import com.bravafen.lightcrownphoto.MyApplication;

public final class LoadingCountdownTimer extends CountDownTimer {
    public LoadingCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (MyApplication.adProgressDialog.isShowing()) {
            MyApplication.adProgressDialog.dismiss();
        }
        MyApplication.mainInterstitialAd.show();
    }
}
