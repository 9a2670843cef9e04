/*
 * On click, takes every editor out of edit mode and hides the sticker selection. It then captures
 * the canvas into ShareData.bitmap for the share screen and applies that bitmap to the editor. If
 * an interstitial is loaded, it shows a loading dialog and leaves opening the share screen to
 * AdDismissedListener. Otherwise it opens the share screen at once, finishes the editor and shows
 * a StartApp ad.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import com.bravafen.lightcrownphoto.HR_ActShareImage;
import com.bravafen.lightcrownphoto.HR_MainEditActivity;
import com.bravafen.lightcrownphoto.MyApplication;
import com.startapp.android.publish.adsCommon.StartAppAd;

import share.ShareData;

public class ShareClickListener implements View.OnClickListener {
    public final HR_MainEditActivity editor;

    public ShareClickListener(HR_MainEditActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (HR_MainEditActivity.getCurrentEditor(editor) != null) {
            HR_MainEditActivity.getCurrentEditor(editor).setInEdit(false);
        }
        if (HR_MainEditActivity.selectedEditor != null) {
            HR_MainEditActivity.selectedEditor.setInEdit(false);
        }
        editor.stickerView.hideSelection(true);
        // The capture comes after the deselection above, so edit state is already cleared when the
        // canvas is grabbed.
        ShareData.bitmap = HR_MainEditActivity.captureCanvas(editor);
        HR_MainEditActivity.applyBitmap(editor, ShareData.bitmap);
            if (MyApplication.mainInterstitialAd.isAdLoaded()) {
                MyApplication.showLoadingDialog(editor);
                MyApplication.mainInterstitialAd.setAdListener(new AdDismissedListener(this));
            } else {
                editor.startActivity(new Intent(editor, HR_ActShareImage.class));
                editor.finish();
                StartAppAd.showAd(editor);
            }
    }


}
