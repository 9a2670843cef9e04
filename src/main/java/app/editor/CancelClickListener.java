/*
 * Cancels the given dialog on click. The editor passed to the constructor is never stored.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(HR_MainEditActivity editor, final Dialog dialog) {
    this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
