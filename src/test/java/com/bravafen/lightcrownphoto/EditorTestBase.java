package com.bravafen.lightcrownphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Opens the editor as MainActivity does: with the uri of a picture under "image".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorTestBase.MediaBitmap.class)
public abstract class EditorTestBase {

    /**
     * Robolectric's own MediaStore shadow hands back a blank bitmap with real graphics; this one
     * decodes the picture as the framework does.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, but each test has its own
     * external storage folder.
     */
    @Before
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A 64x48 picture whose every pixel differs from its neighbours. */
    public static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                bitmap.setPixel(x, y, Color.rgb(x * 4, y * 5, (x * y) % 256));
            }
        }
        return bitmap;
    }

    public static Uri write(Bitmap bitmap, String name) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static HR_MainEditActivity openEditor() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HR_MainEditActivity.class);
        intent.putExtra("image", write(picture(), "source.png").toString());
        return Robolectric.buildActivity(HR_MainEditActivity.class, intent).setup().get();
    }

    public static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }
}
