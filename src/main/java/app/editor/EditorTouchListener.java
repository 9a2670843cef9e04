/*
 * On any touch of its view, hides the sticker view's selection and takes the current editor and
 * the static selectedEditor out of edit mode. Returning false leaves the event unconsumed, so the
 * view still gets its normal touch handling.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class EditorTouchListener implements View.OnTouchListener {
    public final HR_MainEditActivity editor;

    public EditorTouchListener(HR_MainEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        editor.stickerView.hideSelection(true);
        if (HR_MainEditActivity.getCurrentEditor(editor) != null) {
            HR_MainEditActivity.getCurrentEditor(editor).setInEdit(false);
        }
        if (HR_MainEditActivity.selectedEditor != null) {
            HR_MainEditActivity.selectedEditor.setInEdit(false);
        }
        return false;
    }
}
