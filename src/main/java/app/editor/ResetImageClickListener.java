package app.editor;

import android.view.View;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class ResetImageClickListener implements View.OnClickListener {
public final HR_MainEditActivity editor;

    public ResetImageClickListener(HR_MainEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Restores the source bitmap to the preview and hides the mask overlay.
        editor.previewImage.setImageBitmap(editor.sourceBitmap);
        editor.maskOverlay.setVisibility(View.GONE);
    }
}
