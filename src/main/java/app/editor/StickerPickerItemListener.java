/*
 * Turns a tap in the sticker picker dialog into a new ImageEditor on the activity's stickerFrame,
 * showing the resource at the same position in maskIds, and then closes the dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class StickerPickerItemListener implements AdapterView.OnItemClickListener {
    public final HR_MainEditActivity activity;
    public final Dialog dialog;

    public StickerPickerItemListener(HR_MainEditActivity act, Dialog dialogIn) {
        this.activity = act;
        this.dialog = dialogIn;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImageEditor imageEditor = new ImageEditor(this.activity);
        // The chosen id is stored on the activity first and then read back for the image, so
        // position must be a valid index into maskIds.
        HR_MainEditActivity.setSelectedImageRes(activity, this.activity.maskIds.get(position));
        imageEditor.setImageResource(HR_MainEditActivity.getSelectedImageRes(activity));
        imageEditor.setOperationListener(new StickerActionListener(this, imageEditor));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        imageEditor.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        this.activity.stickerFrame.addView(imageEditor, layoutParams);
        // Tracking the sticker in tempViews lets StickerActionListener reorder or drop it later;
        // switchEditor then makes it the active sticker.
        this.activity.tempViews.add(imageEditor);
        HR_MainEditActivity.switchEditor(activity, imageEditor);
        this.dialog.dismiss();
    }
}
