/*
 * Shows splash text with a scale animation and a font loaded from the app's assets, then hands
 * control to SplashDelayTask after a fixed delay.
 */
package com.bravafen.lightcrownphoto.SplashExit;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bravafen.lightcrownphoto.R;

import base.BaseActivity;

import callbacks.SplashDelayTask;

public class HR_SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds (5000 is 5 s); being static and mutable, a change applies to every
     * later onCreate.
     */
    public static int splashDelayMillis = 5000;
    public TextView splashText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashText = (TextView) findViewById(R.id.splash_text);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale);
        splashText.startAnimation(anim);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font5.ttf");
        splashText.setTypeface(myTypeface);

        // A Handler made on the main thread here runs the task on that thread once the delay
        // passes.
        new Handler().postDelayed(new SplashDelayTask(this), splashDelayMillis);
    }
}
