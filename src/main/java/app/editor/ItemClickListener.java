/*
 * Handles a pick in the sticker grid dialog. It builds an ImageEditor for the chosen shape,
 * records that shape as the editor's selected image resource, and adds the sticker both to
 * stickerFrame and to tempViews. The new sticker then becomes the active one and the dialog
 * closes.
 */
package app.editor;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final ShowStickerDialogClickListener owner;
    public final Dialog dialog;

    public ItemClickListener(ShowStickerDialogClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImageEditor imageEditor = new ImageEditor(owner.editor);
        // position indexes shapeIds; the stored value is used as an image resource id.
        HR_MainEditActivity.setSelectedImageRes(owner.editor, owner.editor.shapeIds.get(position));
        imageEditor.setImageResource(HR_MainEditActivity.getSelectedImageRes(owner.editor));
        // The handler keeps this listener so that it can reach the editor through owner.owner when
        // the sticker is removed, raised or selected.
        imageEditor.setOperationListener(new StickerOperationHandler(this, imageEditor));
        // The 200x200 params set below are replaced by these full-size params when passed to
        // addView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        imageEditor.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        owner.editor.stickerFrame.addView(imageEditor, layoutParams);
        // tempViews mirrors the stickers added to the frame. StickerOperationHandler reorders it
        // and removes entries from it.
        owner.editor.tempViews.add(imageEditor);
        // Switching here makes the new sticker the active editor as soon as it appears.
        HR_MainEditActivity.switchEditor(owner.editor, imageEditor);
        dialog.dismiss();
    }
}
