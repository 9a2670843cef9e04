/*
 * Fills the sticker row from a list of bitmaps, one 48dp cell per entry, using StickerAdapter's
 * IconHolder. A tap on a cell passes that cell's bitmap to StickerHelper.addSticker, which draws
 * it onto a copy of the photo.
 */
package sticker;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The sticker row: a tap hands that sticker to the helper.
 */
public class StickerPreviewAdapter extends RecyclerView.Adapter<StickerAdapter.IconHolder> {
    public final ActivityCallback callback;
    public final StickerHelper helper;
    /**
     * This is the list that was passed in, not a copy, so getItemCount reads its current size each
     * time it is called.
     */
    public final List<Bitmap> stickers;

    public StickerPreviewAdapter(ActivityCallback callback, StickerHelper helper, List<Bitmap> stickers) {
        this.callback = callback;
        this.helper = helper;
        this.stickers = stickers;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @NonNull
    @Override
    public StickerAdapter.IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerAdapter.IconHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerAdapter.IconHolder holder, int position) {
        Bitmap sticker = stickers.get(position);
        ((ImageView) holder.itemView).setImageBitmap(sticker);
        // The lambda keeps the bitmap itself rather than the position.
        holder.itemView.setOnClickListener(v -> helper.addSticker(sticker));
    }
}
