/*
 * Starts the edit flow: a tap picks an image from the gallery, the picked image goes to the crop
 * screen with a destination file in the cache folder, and a successful crop opens
 * HR_MainEditActivity with the cropped image's URI as a string. onActivityResult routes each
 * result by its request code, ORIGIN_IMG_REQUEST_CODE for the picker and 69 for the crop screen.
 * The two image views hand this activity to listeners, one tied to storage permission and the
 * other to created images.
 */
package com.bravafen.lightcrownphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import base.BaseActivity;

import app.editor.CreationButtonListener;
import app.editor.StoragePermissionListener;

public class MainActivity extends BaseActivity {


    public int ORIGIN_IMG_REQUEST_CODE = 11;



    public ImageView picImageView,allImagesView;

    public MainActivity(){
    }
/**
 * Lets code that holds a MainActivity start the picker through a static call.
 */
public static void openPicker(MainActivity mainActivity)
{
    mainActivity.openImagePicker();

}
    public final void openImagePicker() {

        Intent intent1 = new Intent();
        intent1.setType("image/*");
        intent1.setAction(Intent.ACTION_PICK);
        // The picker's result comes back to onActivityResult under ORIGIN_IMG_REQUEST_CODE.
        startActivityForResult(intent1, ORIGIN_IMG_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes: 11 is the picker and 69 the crop screen, whose RESULT_ERROR carries an error.
        if (requestCode == ORIGIN_IMG_REQUEST_CODE && resultCode == RESULT_OK) {
            if (intent != null) {
                Uri inputUri = intent.getData();
                // The file name is fixed, so each crop overwrites the previous one in the cache
                // folder.
                Uri outputUri = Uri.fromFile(new File(getCacheDir(), "crop" + ".jpg"));

                    /*
                     * Pass the picked image uri and the destination file uri
                     * to the crop screen, and set crop options
                    */
                Intent builderIntent = new Intent();
                Bundle extras = new Bundle();
                // The crop screen reads the input and output URIs, and the colours and title
                // below, under these exact keys.
                extras.putParcelable("com.bravafen.lightcrownphoto.InputUri", inputUri);
                extras.putParcelable("com.bravafen.lightcrownphoto.OutputUri", outputUri);
                Bundle bundle = new Bundle();
                bundle .putInt("com.bravafen.lightcrownphoto.ToolbarColor", getResources().getColor(R.color.colorPrimary));
                bundle .putInt("com.bravafen.lightcrownphoto.UcropToolbarWidgetColor", getResources().getColor(R.color.toolbarWidget));
                bundle .putInt("com.bravafen.lightcrownphoto.StatusBarColor", getResources().getColor(R.color.colorPrimary));
                bundle .putInt("com.bravafen.lightcrownphoto.UcropColorWidgetActive", getResources().getColor(R.color.colorAccent));
                bundle .putString("com.bravafen.lightcrownphoto.UcropToolbarTitleText", "Crop");
                extras.putAll(bundle);
                builderIntent.setClass(this, UCropActivity.class);
                builderIntent.putExtras(extras);
                startActivityForResult(builderIntent, 69);
                return;


            }
            // Reached when the picker reports success but returns no intent, and the screen then
            // closes.
            Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
            finish();
            return;
        } else if (69 == requestCode && UCropActivity.RESULT_ERROR != resultCode) {
            Log.e( "crop","if");
            // Any crop result but OK and the error reopens MainActivity.
            if (resultCode == RESULT_OK) {
                Log.e( "crop1","if");
                // The crop screen returns the written file's URI under the same output key that
                // was passed in.
                Uri output = intent.getParcelableExtra("com.bravafen.lightcrownphoto.OutputUri");

                if (output != null) {
                    Log.e("","");
                    Intent editIntent = new Intent(this, HR_MainEditActivity.class);
                    // The URI is passed in its string form under the key "image".
                    editIntent.putExtra("image", output + "");
                    startActivity(editIntent);
                    finish();
                    return;
                }
                // After a crop that returns no output URI, the screen stays open.
                Toast.makeText(this, "Failed To Crop", Toast.LENGTH_SHORT).show();
                    return;
            }
            Intent intent2 = new Intent(this, MainActivity.class);
            startActivity(intent2);
            finish();
            return;
        } else if (69 == requestCode && UCropActivity.RESULT_ERROR == resultCode) {
            // The crop screen puts the failure under this key as a serialized Throwable.
            Throwable error = (Throwable) intent.getSerializableExtra("com.bravafen.lightcrownphoto.Error");
            if (error != null) {
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(this, "unexpected_error", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // A cancelled picker, and any other request code, ends here with nothing done.
            return;
        }
    }

    @Override   
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MyApplication.loadNativeAd(this,(RelativeLayout) findViewById(R.id.native_ad_container),(RelativeLayout) findViewById(R.id.nativeAdFailLayout) );

        picImageView = (ImageView) findViewById(R.id.pic);
        allImagesView = (ImageView) findViewById(R.id.AllImages);


        picImageView.setOnClickListener(new StoragePermissionListener(MainActivity.this));
        allImagesView.setOnClickListener(new CreationButtonListener(MainActivity.this));
    }

}
