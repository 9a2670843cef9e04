package app.editor;

import android.view.View;

import com.bravafen.lightcrownphoto.AlbumeActivity;

/**
 * The viewer's delete button: asks before the picture at the given position is deleted.
 */
public class ImageEditListener implements View.OnClickListener {
    public final AlbumeActivity activity;
    public final int position;

    public ImageEditListener(AlbumeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog(position);
    }
}
