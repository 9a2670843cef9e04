/*
 * Receives media scan completion and ignores the path and URI. The constructor's editor argument
 * is not stored.
 */
package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener(HR_MainEditActivity editor) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
