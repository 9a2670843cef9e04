/*
 * Shows the images in the app's folder on external storage as a grid, newest first, and opens a
 * full-screen dialog for a tapped image. onCreate finds or creates the folder, fills imageFiles
 * and imagePaths from its listing and hands imagePaths to the grid adapter; refreshImageList
 * rebuilds both arrays the same way. A grid tap goes through ImageClickListener to
 * showImageDialog, whose buttons hand the activity and the position to share, edit and close
 * listeners, while showDeleteDialog asks before deleting. Positions index imagePaths, so the grid
 * and the arrays must come from the same listing.
 */
package com.bravafen.lightcrownphoto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import base.BaseActivity;

import mehdi.sakout.fancybuttons.FancyButton;

import app.editor.DeleteCancelListener;
import app.editor.DeleteConfirmListener;
import app.editor.DialogCloseListener;
import app.editor.ImageEditListener;
import app.editor.ImageGridAdapter;
import app.editor.ImageShareListener;

public class AlbumeActivity extends BaseActivity {

    public boolean initialLoad = true;
    public File albumDir;
    public String[] imagePaths;
    public GridView gridView;

    public Animation animation;
    @SuppressLint("StaticFieldLeak")
    public static LinearLayout emptyView;

    /**
     * Once a listing succeeds, this has the same order and length as imagePaths.
     */
    public File[] imageFiles;

    public ImageGridAdapter adapter;

    public AlbumeActivity() {
        new Handler();
    }

    /**
     * Returns null when the file cannot be opened or read. The first decode reads only the bounds,
     * and the second decodes with a power-of-two sample size.
     */
    public Bitmap decodeScaledBitmap(File file) {
        try {
            Options options = new Options();
            int scale = 1;
            options.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(file)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            // Halve the size until either side would drop below 390 pixels
            while (options.outWidth / scale / 2 >= 390 && options.outHeight / scale / 2 >= 390) {
                scale *= 2;
            }
            // A fresh Options object leaves inJustDecodeBounds false, so this pass really decodes
            // the pixels.
            Options decodeOptions = new Options();
            decodeOptions.inSampleSize = scale;
            // The file is reopened because the bounds pass has already consumed the first stream.
            try (FileInputStream stream = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(stream, null, decodeOptions);
            }
        } catch (IOException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("ResourceType")
    public void showImageDialog(int imagePosition) {
        try {
            String imagePath;

            // requestWindowFeature must come before setContentView, since requesting a feature
            // after content is added throws.
            final Dialog myDialog = new Dialog(AlbumeActivity.this);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            myDialog.setContentView(R.layout.dialog_display_image);

            TouchImageView imageView = (TouchImageView) myDialog.findViewById(R.id.dialogimage);

            // A null imagePaths or a position out of range throws here, and the catch below then
            // returns without showing anything.
            imagePath = imagePaths[imagePosition];
            // A null bitmap from a failed decode leaves the image view empty.
            imageView.setImageBitmap(decodeScaledBitmap(new File(imagePath)));

            FancyButton share = (FancyButton) myDialog.findViewById(R.id.share);
            share.setOnClickListener(new ImageShareListener(AlbumeActivity.this, imagePosition));

            FancyButton delete = (FancyButton) myDialog.findViewById(R.id.delete);
            delete.setOnClickListener(new ImageEditListener(AlbumeActivity.this, imagePosition));

            FancyButton dialogCancel = (FancyButton) myDialog.findViewById(R.id.next);
            dialogCancel.setOnClickListener(new DialogCloseListener(AlbumeActivity.this, myDialog));
            myDialog.show();
            // The size is applied after show(), copying the window's current attributes so that
            // only width and height change.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = myDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(lp);

        } catch (Exception exception) {
        }
    }


    @SuppressLint("ResourceType")
    public void showDeleteDialog(int imagePosition) {
        try {
            final Dialog myDialog = new Dialog(AlbumeActivity.this);
            myDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setContentView(R.layout.dialog_material);
            TextView message = (TextView) myDialog.findViewById(R.id.message);
            message.setText("Do you want to delete image?");
            Button btnDelete = (Button) myDialog.findViewById(R.id.btn_ok);
            // The confirm listener gets both the dialog and the position, so it can close the one
            // and act on the other.
            btnDelete.setOnClickListener(new DeleteConfirmListener(AlbumeActivity.this, myDialog, imagePosition));
            Button btnCancel = (Button) myDialog.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new DeleteCancelListener(AlbumeActivity.this, myDialog));
            myDialog.show();
        } catch (Exception e) {
        }
    }


  
    /**
     * Rebuilds imageFiles and imagePaths newest first. If albumDir cannot be listed, both become
     * null and emptyView shows. This method only ever shows emptyView and never hides it.
     */
    public final void refreshImageList() {
        // Reset first so that a failed listing leaves no stale paths from an earlier call.
        imagePaths = null;
        imageFiles = albumDir.listFiles();
        if (imageFiles != null) {
            // Newest files come first, so grid position 0 is the latest image.
            Arrays.sort(imageFiles, new NewestFirstComparator());
            imagePaths = new String[imageFiles.length];
            for (int i = 0; i < imageFiles.length; i++) {
                imagePaths[i] = imageFiles[i].getAbsolutePath();
            }
        }
        if (imageFiles == null || imageFiles.length == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (initialLoad) {
                initialLoad = false;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // exitActivity finishes through finishActivity before the default back handling runs.
        exitActivity();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_gallery);


            Toolbar toolbar = (Toolbar) findViewById(R.id.mytoolbar);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));



            animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);


            emptyView = (LinearLayout) findViewById(R.id.empty_view);


            // Without a mounted volume the activity ends before any grid or adapter is set up.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The album is a folder named after the app-name string under the external storage
                // directory; mkdirs does nothing if it already exists.
                String albumDirPath = Environment.getExternalStorageDirectory() + "/"
                        + getString(R.string.app_name) + "/";

                albumDir = new File(albumDirPath);
                albumDir.mkdirs();
            } else {
                Toast.makeText(AlbumeActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                        .show();
                // Without storage there is no album folder to list.
                finish();
                return;
            }
            Log.e("File", "=" + albumDir);
            // refreshImageList on the next line lists and sorts again and overwrites both arrays,
            // so the adapter gets the arrays from that second listing.
            imageFiles = albumDir.listFiles();
            if (imageFiles != null) {
                Arrays.sort(imageFiles, new ModifiedDateComparator());
                imagePaths = new String[imageFiles.length];
                for (int i = 0; i < imageFiles.length; i++) {
                    imagePaths[i] = imageFiles[i].getAbsolutePath();
                }
            }

            refreshImageList();
            if (imageFiles == null || imageFiles.length == 0) {
                emptyView.setVisibility(View.VISIBLE);
                Log.e("xxxx", "xxxx");
            }

            gridView = (GridView) this.findViewById(R.id.gridview);
            // imagePaths is null here when the folder could not be listed, and the adapter
            // receives it as is.
            adapter = new ImageGridAdapter(this, imagePaths);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ImageClickListener(this));
        } catch (Exception exception) {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The Up button ends this screen and starts MainActivity.
            case android.R.id.home:
                finish();
                Intent i = new Intent(AlbumeActivity.this, MainActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }

        // Returns true for every item, so no menu event reaches the superclass.
        return true;
    }

    public void exitActivity() {
        finishActivity();
    }

    public void finishActivity() {
        finish();
    }

    /**
     * Orders by modification time, descending, so a file at 200 comes before one at 100. Equal
     * times give 0, and because Arrays.sort on objects is stable, such files keep their listing
     * order. lastModified is 0 for a file that has vanished, so it sorts last.
     */
    class ModifiedDateComparator implements Comparator<File> {
        @Override
        public int compare(File ff, File sf) {
            if (ff.lastModified() > sf.lastModified()) {
                return -1;
            }
            if (ff.lastModified() < sf.lastModified()) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Gives the same ordering as ModifiedDateComparator; refreshImageList uses this one.
     */
    class NewestFirstComparator implements Comparator<File> {
        @Override
        public int compare(File ff, File sf) {
            if (ff.lastModified() > sf.lastModified()) {
                return -1;
            }
            if (ff.lastModified() < sf.lastModified()) {
                return 1;
            }
            return 0;
        }
    }


    class ImageClickListener implements AdapterView.OnItemClickListener {

        AlbumeActivity activity;

        ImageClickListener(AlbumeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


            activity.showImageDialog(position);
        }

    }
}
