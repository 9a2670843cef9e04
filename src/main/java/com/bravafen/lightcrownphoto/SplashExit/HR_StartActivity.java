/*
 * Start screen that initialises the StartApp SDK, shows a banner and routes three option buttons
 * to their own listener classes. The launch path is checkPermissionAndStart, also reachable
 * through restartStartFlow, which on API 23 and up makes sure READ_EXTERNAL_STORAGE is granted,
 * asking with request code 1 and continuing in onRequestPermissionsResult. It then runs
 * startMainOrAd, which either shows a loading dialog and attaches AdListener to a loaded
 * interstitial, or opens MainActivity and shows a StartApp ad. Back opens a rating dialog instead
 * of leaving; openPlayStore and isNetworkAvailable are public helpers.
 */
package com.bravafen.lightcrownphoto.SplashExit;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravafen.lightcrownphoto.MainActivity;
import com.bravafen.lightcrownphoto.MyApplication;
import com.bravafen.lightcrownphoto.R;
import com.hsalf.smilerating.SmileRating;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import base.BaseActivity;

import callbacks.AdListener;
import callbacks.DialogLaterListener;
import callbacks.DialogRateListener;
import callbacks.FirstOptionListener;
import callbacks.RatingSelectedListener;
import callbacks.SecondOptionListener;
import callbacks.ThirdOptionListener;

public class HR_StartActivity extends BaseActivity implements View.OnClickListener {

    public ImageView firstOption, secondOption, thirdOption;

    /**
     * Lets code holding only an activity reference restart the permission check and launch
     * sequence; the activity must already be created, since checkSelfPermission needs its context.
     */
    public static void restartStartFlow(HR_StartActivity activity) {
        activity.checkPermissionAndStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        // Runs before the banner request below, so the SDK has its app id when ads are loaded.
        StartAppSDK.init(this, MyApplication.startAppId, true);

        MyApplication.loadBannerAd(this, (RelativeLayout) findViewById(R.id.bottom_banner_adv), (RelativeLayout) findViewById(R.id.banner_adv));

        firstOption = (ImageView) findViewById(R.id.btn_first_option);
        firstOption.setOnClickListener(new FirstOptionListener(this));

        secondOption = (ImageView) findViewById(R.id.btn_sec_option);
        secondOption.setOnClickListener(new SecondOptionListener(this));

        thirdOption = (ImageView) findViewById(R.id.btn_third_option);
        thirdOption.setOnClickListener(new ThirdOptionListener(this));
    }

    /**
     * The option buttons get their own listener objects, so their clicks do not arrive here.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the options menu stays empty.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches both requestPermissions calls in this class.
        switch (requestCode) {
            case 1:
                // On denial, or an interrupted request with no results, the permission is asked for
                // again while it is not granted and the system would still show the request. After
                // "don't ask again" the system would only deny at once.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startMainOrAd();
                } else {
                    // Permission Denied
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
                break;
        }
    }

    /**
     * Shared end of the start flow. With a loaded interstitial it starts no activity itself; it
     * shows the loading dialog and hands the ad an AdListener built on this activity. Otherwise
     * MainActivity opens at once.
     */
    public final void startMainOrAd() {
        if (MyApplication.mainInterstitialAd.isAdLoaded()) {
            MyApplication.showLoadingDialog(this);
            MyApplication.mainInterstitialAd.setAdListener(new AdListener(this));
        } else {
            Intent initIntent = new Intent(this, MainActivity.class);
            // Request code 512 is passed, but onActivityResult only forwards to super, so the
            // result is not used here.
            startActivityForResult(initIntent, 512);

            StartAppAd.showAd(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed(){
        // A new dialog is built on every Back press, and super is not called, so Back shows the
        // rating sheet instead of finishing the activity.
        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button rateButton = (Button) dialog.findViewById(R.id.btn_rate);
        Button laterButton = (Button) dialog.findViewById(R.id.btn_later);
        SmileRating smileRating = (SmileRating) dialog.findViewById(R.id.smile_rating);
        smileRating.setOnRatingSelectedListener(new RatingSelectedListener(this));

        laterButton.setOnClickListener(new DialogLaterListener(this, dialog));
        rateButton.setOnClickListener(new DialogRateListener(this, dialog));

        dialog.show();
    }

    public void openPlayStore() {
        // The market scheme with this app's package id opens its store page; when no app handles
        // that URI the exception is caught and a toast is shown.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent openPlayStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(openPlayStoreIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null with no default network, which counts as offline; a
        // network that is still connecting already counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void checkPermissionAndStart() {
        // Below API 23 permissions are granted at install, so the flow starts directly; on newer
        // versions a missing permission is requested with code 1 and the flow resumes in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startMainOrAd();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startMainOrAd();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }
}
