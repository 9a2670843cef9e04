package share;

import android.graphics.Bitmap;

/**
 * What the editor hands to the share screen: the picture and the path it was saved at.
 */
public class ShareData {
    public static Bitmap bitmap;
    public static String filePath;
    public static String text = "Made with my photo editor";
    /**
     * The same name as the app_name string, so that saved pictures show in the album.
     */
    public static String folderName = "Photo Editor";
}
