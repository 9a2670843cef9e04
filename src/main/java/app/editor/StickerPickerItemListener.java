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
        ImageEditor mImageView = new ImageEditor(this.activity);
        // position indexes maskIds, so the grid must list items in maskIds order.
        HR_MainEditActivity.setSelectedFilterIndex(activity, this.activity.maskIds.get(position).intValue());
        mImageView.setImageResource(HR_MainEditActivity.getSelectedFilterIndex(activity));
        mImageView.setOperationListener(new StickerActionListener(this, mImageView));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mImageView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        // addView with these match-parent params replaces the params set just above.
        this.activity.stickerFrame.addView(mImageView, layoutParams);
        // Appended last, so the new sticker starts at the end of the order bringToFront keeps.
        this.activity.tempViews.add(mImageView);
        HR_MainEditActivity.switchEditor(activity, mImageView);
        // Close the picker only after the new sticker is added and made current.
        this.dialog.dismiss();
    }
}
