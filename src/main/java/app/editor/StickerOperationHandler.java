/*
 * Reacts to operations on one sticker and reaches the editor through the item listener that
 * created it. Removal drops the sticker from tempViews and from stickerFrame. Bring-to-front moves
 * it to the end of tempViews. Select makes it both the current editor and the static
 * selectedEditor, in edit mode.
 */
package app.editor;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class StickerOperationHandler implements ImageEditor.StickerOperationListener {
    public final ItemClickListener owner;
    public final ImageEditor sticker;

    public StickerOperationHandler(ItemClickListener owner, ImageEditor sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public void onRemove() {
        owner.owner.editor.tempViews.remove(sticker);
        owner.owner.editor.stickerFrame.removeView(sticker);
    }

    @Override
    public void onBringToFront(ImageEditor target) {
        int indexOf = owner.owner.editor.tempViews.indexOf(target);
        // A target that is already last needs no move. With size 3 and index 1, it is removed and
        // then appended at index 2. Only tempViews changes here, not the frame's child order.
        if (indexOf != owner.owner.editor.tempViews.size() - 1) {
            ImageEditor moved = (ImageEditor) owner.owner.editor.tempViews.remove(indexOf);
            owner.owner.editor.tempViews.add(owner.owner.editor.tempViews.size(), moved);
        }
    }

    @Override
    public void onSelect(ImageEditor selected) {
        // The previous sticker leaves edit mode first, so it stops being edited before the new one
        // starts.
        if (HR_MainEditActivity.getCurrentEditor(owner.owner.editor) != null) {
            HR_MainEditActivity.getCurrentEditor(owner.owner.editor).setInEdit(false);
        }
        HR_MainEditActivity.setCurrentEditor(owner.owner.editor, selected);
        HR_MainEditActivity.selectedEditor = selected;
        HR_MainEditActivity.getCurrentEditor(owner.owner.editor).setInEdit(true);
    }
}
