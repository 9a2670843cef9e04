/*
 * Full-screen screen that shows banner ads and a single back image whose click is handled by
 * BackButtonListener, while the system Back key is ignored.
 */
package com.bravafen.lightcrownphoto.SplashExit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravafen.lightcrownphoto.MyApplication;
import com.bravafen.lightcrownphoto.R;

import callbacks.BackButtonListener;

public class HR_BackActivity extends Activity {

    public ImageView backButton;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MyApplication.loadBannerAd(this, (RelativeLayout)findViewById(R.id.bottom_banner_adv), (RelativeLayout)findViewById(R.id.banner_adv));

        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackButtonListener(this));
    }

    /**
     * With no super call, the hardware Back key does nothing here, so the on-screen button's
     * listener is the only Back handling this activity has.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
