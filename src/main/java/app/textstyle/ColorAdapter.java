/*
 * Shows a list of color resources as RecyclerView swatches with at most one selected row. Each
 * bind attaches a new ColorClickListener that holds this adapter and the row position. A click
 * writes selectedPosition and calls notifyDataSetChanged, and the rebind shows the check mark only
 * where position equals selectedPosition. The listener interface declares no methods, so
 * ColorClickListener casts it to reach the edit activity.
 */
package app.textstyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ColorItem> items;
    public OnColorSelectListener listener;
    /**
     * -1 matches no row, so no check mark shows until the first click.
     */
    public int selectedPosition = -1;

    public interface OnColorSelectListener {
    }

    public ColorAdapter(ArrayList<ColorItem> items, Context context, OnColorSelectListener listener) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a ColorViewHolder built from one layout.
        View view = inflater.inflate(2131492924, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorItem item = items.get(position);
        // The cast holds because onCreateViewHolder only creates ColorViewHolder instances.
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // A null entry is not bound, so a recycled row keeps its previous check mark, color and
        // click listener.
        if (item != null) {
            if (selectedPosition == position) {
                colorViewHolder.getCheckMark().setVisibility(View.VISIBLE);
            } else {
                colorViewHolder.getCheckMark().setVisibility(View.GONE);
            }
            colorViewHolder.getSwatch().setBackgroundColor(context.getResources().getColor(item.colorRes));
            colorViewHolder.getSwatch().setOnClickListener(new ColorClickListener(this, position));
        }
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView swatch;
        public ImageView checkMark;

        @SuppressLint("WrongViewCast")
        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            swatch = itemView.findViewById(2131296438);
            checkMark = itemView.findViewById(2131296436);
        }

        public ImageView getSwatch() {
            return swatch;
        }

        public ImageView getCheckMark() {
            return checkMark;
        }
    }
}
