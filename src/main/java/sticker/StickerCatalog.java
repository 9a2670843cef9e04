/*
 * Loads the stickers once, in the constructor. It lists the assets folder stickers, sorts the
 * names, and decodes each file into a bitmap in the public list, in that order.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sticker images: every picture in the assets folder "stickers", in name order.
 */
public class StickerCatalog {
    public static final String FOLDER = "stickers";

    public final List<Bitmap> stickers = new ArrayList<>();

    public StickerCatalog(Context context) {
        try {
            String[] names = context.getAssets().list(FOLDER);
            Arrays.sort(names);
            for (String name : names) {
                try (InputStream in = context.getAssets().open(FOLDER + "/" + name)) {
                    stickers.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (IOException e) {
            // An IOException ends the loading, and the bitmaps decoded before it stay in the list.
            e.printStackTrace();
        }
    }
}
