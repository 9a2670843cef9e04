package sticker;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * What the sticker tools need from the editor.
 */
public interface ActivityCallback {
    Bitmap getSourceBitmap();

    void setPreviewBitmap(Bitmap bitmap);

    void onTextChanged(String text);

    void onEditFinished();

    Context getContext();
}
