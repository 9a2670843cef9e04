/*
 * Holds app-wide ad state and helpers, which activities reach through static members. onCreate
 * loads three interstitial ads into static fields and then initializes AudienceNetworkAds;
 * mainInterstitialAd is the one the share screen checks. The static helpers place a banner or
 * native ad into a given container and hand a fallback layout to a listener. showLoadingDialog
 * shows a blocking progress dialog while a three-second timer runs.
 */
package com.bravafen.lightcrownphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.editor.BannerErrorListener;
import app.editor.LoadingCountdownTimer;
import app.editor.NativeAdLoadListener;

public class MyApplication extends Application {

    public static String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    public static String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String nativePlacementId = "YOUR_NATIVE_PLACEMENT_ID";

    public static String startAppId = "YOUR_STARTAPP_APP_ID";
    public static String developerName = "Example+Studio";

    /**
     * Static so that code outside the calling activity can reach the dialog opened by
     * showLoadingDialog; each call replaces it.
     */
    public static ProgressDialog adProgressDialog;

    @SuppressLint("WrongConstant")
    public void loadInterstitialAds() {
        // All three ads share one placement and load in the background, and callers check
        // isAdLoaded before using one.
        mainInterstitialAd = new InterstitialAd(this, interstitialPlacementId);
        mainInterstitialAd.loadAd();
        secondInterstitialAd = new InterstitialAd(this, interstitialPlacementId);
        secondInterstitialAd.loadAd();
        thirdInterstitialAd = new InterstitialAd(this, interstitialPlacementId);
        thirdInterstitialAd.loadAd();
        try {
            for (Signature signature:this.getPackageManager().getPackageInfo(getPackageName(),PackageManager.GET_SIGNATURES).signatures){
                MessageDigest instance = MessageDigest.getInstance("SHA");
                instance.update(signature.toByteArray());
                new String(Base64.encode(instance.digest(), Base64.DEFAULT));

            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found",e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm",e.toString());
        } catch (Exception e) {
            Log.e("exception",e.toString());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadInterstitialAds();
        AudienceNetworkAds.initialize(getApplicationContext());
    }

    /**
     * These stay null until onCreate runs loadInterstitialAds.
     */
    public static InterstitialAd mainInterstitialAd;
    public static InterstitialAd secondInterstitialAd;
    public static InterstitialAd thirdInterstitialAd;

    public static void loadBannerAd(Context mContext, RelativeLayout adContainer, RelativeLayout nativeAdFailLayout) {
        // A banner 50 pixels high, added to the container before it loads.
        final AdView adView = new AdView(mContext, bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
        // The fail layout is handed to the listener attached to the banner.
        BannerErrorListener bannerAdListener = new BannerErrorListener(nativeAdFailLayout);
        adView.setAdListener(bannerAdListener);
    }


    public static void showLoadingDialog(Activity activity) {

        adProgressDialog = new ProgressDialog(activity);
        adProgressDialog.setMessage("Ads Load");
        // Not cancelable, so the back button does not dismiss it, and closing it is left to other
        // code.
        adProgressDialog.setCancelable(false);
        adProgressDialog.show();
        startAdTimer();
    }

    public static void startAdTimer() {
        // Runs for 3000 ms in total, with a tick every 1000 ms.
        LoadingCountdownTimer countDownTimer = new LoadingCountdownTimer(3000, 1000);
        countDownTimer.start();

    }

    public static void loadNativeAd(Context mContext, RelativeLayout adContainer, RelativeLayout nativeAdFailLayout) {
        NativeAd nativeAd = new NativeAd(mContext, nativePlacementId);
        // The listener receives the container, the fail layout, the context and the ad itself, so
        // it has everything it needs when the load ends.
        NativeAdLoadListener adLoadListener = new NativeAdLoadListener(adContainer, nativeAdFailLayout, mContext, nativeAd);

        // Set before loadAd so that the load's callbacks reach it.
        nativeAd.setAdListener(adLoadListener);
        nativeAd.loadAd();
    }
}
