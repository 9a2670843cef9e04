/*
 * Sends a click to the editor's back handling, so the button acts like the system back key.
 */
package app.editor;

import android.view.View;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class BackClickListener implements View.OnClickListener {
    public final HR_MainEditActivity editor;

    public BackClickListener(HR_MainEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onBackPressed();
    }
}
