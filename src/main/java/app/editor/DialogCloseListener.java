package app.editor;

import android.app.Dialog;

import com.bravafen.lightcrownphoto.AlbumeActivity;

/**
 * The viewer's close button: dismisses the viewer, as cancel dismisses the delete dialog.
 */
public class DialogCloseListener extends DeleteCancelListener {
    public DialogCloseListener(AlbumeActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
