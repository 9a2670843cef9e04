/*
 * Keeps the editor activity as the only state of this recycler click listener.
 */
package app.editor;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

import recycler.RecyclerTouchListener;

public class ActivityHolderCallback implements RecyclerTouchListener.ClickListener {
    public final HR_MainEditActivity editor;

    public ActivityHolderCallback(HR_MainEditActivity editor) {
        this.editor = editor;
    }
}
