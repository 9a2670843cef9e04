/*
 * Builds an ACTION_SEND intent for one album file, passed as a FileProvider content URI instead of
 * a file path, and shows it in a system chooser.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bravafen.lightcrownphoto.AlbumeActivity;

import java.io.File;

/**
 * Shares the album picture at the given position through a chooser.
 */
public class ImageShareListener implements View.OnClickListener {
    public final AlbumeActivity activity;
    public final int position;

    public ImageShareListener(AlbumeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority must match a FileProvider the app declares covering this file, or
        // getUriForFile throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                "com.bravafen.lightcrownphoto.provider", new File(activity.imagePaths[position])));
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share Image using"));
    }
}
