/*
 * Shares the image held in ShareData and shows it over a blurred copy of itself. onCreate reads
 * ShareData.bitmap for the preview and the background, so that bitmap must be set before this
 * activity starts. onClick reads ShareData.text and ShareData.filePath to build an ACTION_SEND
 * intent that carries the file as a content URI. Three buttons each send that intent to one named
 * app package, another opens the system chooser, and next moves on to MainActivity, passing
 * through an interstitial ad when one is loaded.
 */
package com.bravafen.lightcrownphoto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

import base.BaseActivity;

import util.StringUtils;

import share.ShareData;

import app.editor.AdCloseListener;
import app.editor.ShareBackListener;

public class HR_ActShareImage extends BaseActivity implements View.OnClickListener {

    public ImageView backButton, btnFB, btnMore, btnWhatapp, previewImage, btnInsta, nextButton;
    public LinearLayout ll_bg;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The store page link for this app's package is appended to the shared text.
        String storeLink = StringUtils.concat("https://play.google.com/store/apps/details?id=", getApplicationContext().getPackageName());
        shareIntent.putExtra(Intent.EXTRA_TEXT, ShareData.text + " Created By : " + storeLink);
        // getUriForFile needs this authority to match the provider declared for the app and needs
        // the file to lie under one of its configured paths; otherwise it throws
        // IllegalArgumentException.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.bravafen.lightcrownphoto.provider", new File(ShareData.filePath)));
        Intent intent;
        switch (view.getId()) {
            // Builds its own intent with the same content and wraps it in a chooser, so no app
            // package is pinned.
            case R.id.imgMore :
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, ShareData.text + " Create By : " + storeLink);
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.bravafen.lightcrownphoto.provider", new File(ShareData.filePath)));
                startActivity(Intent.createChooser(intent, "Share Image using"));
                return;

            case R.id.btnFacebook :
                try {
                    // Pinning the package makes startActivity throw ActivityNotFoundException when
                    // that app is absent, and the catch reports this in a toast.
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.btnInsta :
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.btnWhatapp :
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.next :
                // With an ad ready, a loading dialog shows and an AdCloseListener is attached to
                // the ad. Otherwise this screen goes straight to MainActivity and StartAppAd shows
                // an ad.
                if (MyApplication.mainInterstitialAd.isAdLoaded()) {
                    MyApplication.showLoadingDialog(this);
                    MyApplication.mainInterstitialAd.setAdListener(new AdCloseListener(this));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    StartAppAd.showAd(this);
                }
            // Also reached by falling through from the next case, and does nothing.
            default :

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        MyApplication.loadNativeAd(this,(RelativeLayout) findViewById(R.id.native_ad_container),(RelativeLayout) findViewById(R.id.nativeAdFailLayout) );
        ll_bg = (LinearLayout) findViewById(R.id.ll_main);

        previewImage = (ImageView) findViewById(R.id.image);
        previewImage.setImageBitmap(ShareData.bitmap);
        nextButton = (ImageView) findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        btnWhatapp = (ImageView) findViewById(R.id.btnWhatapp);
        btnWhatapp.setOnClickListener(this);
        btnInsta = (ImageView) findViewById(R.id.btnInsta);
        btnInsta.setOnClickListener(this);
        btnFB = (ImageView) findViewById(R.id.btnFacebook);
        btnFB.setOnClickListener(this);
        btnMore = (ImageView) findViewById(R.id.imgMore);
        btnMore.setOnClickListener(this);
        Bitmap bitmap = ShareData.bitmap;
        // Scaled to 40% of each side before blurring, so a 1000x800 bitmap becomes 400x320 and the
        // blur runs over far fewer pixels.
        Bitmap sentBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.4f), Math.round(bitmap.getHeight() * 0.4f), false);


        Bitmap bitmapBlurred = Bitmap.createBitmap(sentBitmap);

        RenderScript rsContext = RenderScript.create(HR_ActShareImage.this);

        final Allocation input = Allocation.createFromBitmap(rsContext, sentBitmap);
        final Allocation output = Allocation.createFromBitmap(rsContext, bitmapBlurred);
        // U8_4 means four unsigned bytes per pixel, which is the layout of an ARGB_8888 bitmap
        // wrapped by the allocations.
        final ScriptIntrinsicBlur theIntrinsic =
                ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext));
        // The intrinsic accepts radii above 0 up to 25.
        theIntrinsic.setRadius(7.5f);
        theIntrinsic.setInput(input);

        theIntrinsic.forEach(output);
        // forEach writes only into the output allocation; this copy puts the result back into the
        // bitmap.
        output.copyTo(bitmapBlurred);
        // The blur is done once, so its native resources are released at once.
        input.destroy();
        output.destroy();
        theIntrinsic.destroy();
        rsContext.destroy();

        // The blurred bitmap becomes the background of the main layout.
        ll_bg.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmapBlurred));
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(new ShareBackListener(HR_ActShareImage.this));
    }

}
