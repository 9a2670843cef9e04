/*
 * Reacts to a sticker's remove, bring-to-front and select events by updating the editing activity
 * reached through the picker listener. That means its tempViews list, its stickerFrame and its
 * current-editor state.
 */
package app.editor;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class StickerActionListener implements ImageEditor.StickerOperationListener {
    public final StickerPickerItemListener picker;
    public final ImageEditor sticker;

    public StickerActionListener(StickerPickerItemListener pickerIn, ImageEditor stickerIn) {
        this.picker = pickerIn;
        this.sticker = stickerIn;
    }

    @Override
    public void onRemove() {
        this.picker.activity.tempViews.remove(this.sticker);
        this.picker.activity.stickerFrame.removeView(this.sticker);
    }

    @Override
    public void onBringToFront(ImageEditor editor) {
        // The editor must already be in tempViews. If it is last, nothing changes; otherwise, for
        // example, [a, b, c] with a becomes [b, c, a].
        int startIndex = this.picker.activity.tempViews.indexOf(editor);
        if (startIndex == this.picker.activity.tempViews.size() - 1) {
            return;
        }
        // Move the sticker to the end of the list
        ImageEditor edited = (ImageEditor) this.picker.activity.tempViews.remove(startIndex);
        this.picker.activity.tempViews.add(this.picker.activity.tempViews.size(), edited);
    }

    @Override
    public void onSelect(ImageEditor editor) {
        // Clears the edit state of the previously current sticker before marking the new one, so
        // this path leaves at most one sticker in edit mode.
        if (HR_MainEditActivity.getCurrentEditor(this.picker.activity) != null) {
            HR_MainEditActivity.getCurrentEditor(this.picker.activity).setInEdit(false);
        }
        HR_MainEditActivity.setCurrentEditor(this.picker.activity, editor);
        HR_MainEditActivity.selectedEditor = editor;
        HR_MainEditActivity.getCurrentEditor(this.picker.activity).setInEdit(true);
    }
}
