/*
 * Opens MainActivity's picker once write access to external storage is available. On Android 6.0
 * and later, it asks for that permission at runtime when it has not been granted.
 */
package app.editor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.bravafen.lightcrownphoto.MainActivity;

public class StoragePermissionListener implements View.OnClickListener {
    public final MainActivity activity;

    public StoragePermissionListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 3 identifies this request in the result callback.
            if (this.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                MainActivity.openPicker(this.activity);
            } else if (this.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                this.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
        } else {
            // Before Android 6.0 this permission is granted at install time, so no runtime check
            // is made.
            MainActivity.openPicker(this.activity);
        }
    }
}
