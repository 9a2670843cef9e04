/*
 * A click handler that only closes the dialog it was given; the album screen passed to the
 * constructor is not kept.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.bravafen.lightcrownphoto.AlbumeActivity;

/**
 * Dismisses the album's dialog.
 */
public class DeleteCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteCancelListener(AlbumeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
