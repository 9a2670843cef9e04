/*
 * A confirm handler for the album's delete dialog: it removes one file by its index into the
 * album's path array, then brings the array and the grid adapter back into step.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.bravafen.lightcrownphoto.AlbumeActivity;

import java.io.File;

/**
 * Deletes the picture at the given position, then lists the album again and refreshes the grid.
 */
public class DeleteConfirmListener implements View.OnClickListener {
    public final AlbumeActivity activity;
    public final Dialog dialog;
    public final int position;

    public DeleteConfirmListener(AlbumeActivity activity, Dialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position indexes the path array as it stood when this listener was built.
        new File(activity.imagePaths[position]).delete();
        dialog.dismiss();
        activity.refreshImageList();
        // The adapter is pointed at the activity's current path array, in case the refresh
        // replaced it, before notifyDataSetChanged redraws the grid.
        activity.adapter.paths = activity.imagePaths;
        activity.adapter.notifyDataSetChanged();
    }
}
