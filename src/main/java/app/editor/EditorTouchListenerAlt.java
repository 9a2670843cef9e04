/*
 * Does the same as EditorTouchListener. A touch hides the sticker selection and clears edit mode
 * on both the current and the static selected editor. It then returns false, so the touched view
 * still handles the event.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class EditorTouchListenerAlt implements View.OnTouchListener {
    public final HR_MainEditActivity editor;

    public EditorTouchListenerAlt(HR_MainEditActivity editor) {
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
