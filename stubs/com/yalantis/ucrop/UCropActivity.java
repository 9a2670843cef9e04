/*
 * Replacement for the crop screen, which is not served: it takes the whole picture as the crop
 * frame, writes it as JPEG to the output uri and returns it. See the README.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final String INPUT_URI = "com.bravafen.lightcrownphoto.InputUri";
    public static final String OUTPUT_URI = "com.bravafen.lightcrownphoto.OutputUri";
    public static final String ERROR = "com.bravafen.lightcrownphoto.Error";
    public static final int RESULT_ERROR = 96;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(INPUT_URI);
        Uri output = getIntent().getParcelableExtra(OUTPUT_URI);
        try {
            Bitmap picture;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                picture = BitmapFactory.decodeStream(in);
            }
            if (picture == null) {
                throw new IOException("Cannot decode " + input);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_ERROR, new Intent().putExtra(ERROR, e));
        }
        finish();
    }
}
