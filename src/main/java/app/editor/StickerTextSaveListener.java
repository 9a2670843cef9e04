/*
 * Saves the dialog's text into the sticker view's current sticker, but only when that sticker is a
 * TextSticker. The text passes through the editor's overlay text, then the sticker is laid out
 * again and the view redraws. The dialog is dismissed in every case.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

import stickermodel.TextSticker;

public class StickerTextSaveListener implements View.OnClickListener {
    public final HR_MainEditActivity editor;
    public final EditText textInput;
    public final Dialog dialog;

    public StickerTextSaveListener(HR_MainEditActivity editor, EditText textInput, final Dialog dialog) {
        this.editor = editor;
        this.textInput = textInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    if (editor.stickerView.getCurrentSticker() instanceof TextSticker){
        editor.currentTextSticker = (TextSticker) editor.stickerView.getCurrentSticker();
        HR_MainEditActivity.setOverlayText(editor, textInput.getText().toString());
        editor.currentTextSticker.text = HR_MainEditActivity.getOverlayText(editor);
        // The layout is updated right after the text changes, so the invalidate below redraws with
        // the new text.
        editor.currentTextSticker.updateLayout();
        editor.stickerView.invalidate();
    }
        dialog.dismiss();
    }
}
