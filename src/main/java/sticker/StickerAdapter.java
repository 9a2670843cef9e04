/*
 * Backs a horizontal row of mask-shape icons. Each position shows the drawable at that index in
 * SHAPES, and a tap passes the same index to the editor activity's applyMask, so the order of the
 * array is what ties an icon to its mask. The cells are plain ImageViews made in code by
 * IconHolder, which the sticker row reuses as well.
 */
package sticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;
import com.bravafen.lightcrownphoto.R;

/**
 * The mask-shape row: shows the 15 shapes of applyMask in its order; a tap on shape i applies it.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.IconHolder> {
    public static final int[] SHAPES = {
            R.drawable.mask_shape_001, R.drawable.mask_shape_002, R.drawable.mask_shape_003,
            R.drawable.mask_shape_004, R.drawable.mask_shape_005, R.drawable.mask_shape_006,
            R.drawable.mask_shape_007, R.drawable.mask_shape_008, R.drawable.mask_shape_009,
            R.drawable.mask_shape_010, R.drawable.mask_shape_011, R.drawable.mask_shape_012,
            R.drawable.mask_shape_013, R.drawable.mask_shape_014, R.drawable.mask_shape_015};

    public final HR_MainEditActivity activity;

    public StickerAdapter(HR_MainEditActivity activity) {
        this.activity = activity;
    }

    /**
     * A square icon, 48dp across.
     */
    public static class IconHolder extends RecyclerView.ViewHolder {
        public IconHolder(ViewGroup parent) {
            super(new ImageView(parent.getContext()));
            // 48dp is turned into pixels by the display density and truncated by the cast: at
            // density 2.75 that is 132 px on each side.
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        }
    }

    @Override
    public int getItemCount() {
        return SHAPES.length;
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(SHAPES[position]);
        // The listener is set again on every bind because holders are reused; the lambda keeps the
        // position of this bind.
        holder.itemView.setOnClickListener(v -> activity.applyMask(position));
    }
}
