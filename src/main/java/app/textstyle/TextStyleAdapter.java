/*
 * Shows color resources as RecyclerView swatches and reports taps to an OnStyleClickListener. Each
 * bind attaches a new TextColorClickListener that carries this adapter and the row position. On
 * click, that listener calls onItemClick, records selectedPosition and calls notifyDataSetChanged,
 * so every row rebinds and only the selected one shows its check mark.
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

public class TextStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ColorItem> items;
    public OnStyleClickListener listener;
    /**
     * Starts at -1, which matches no position, so all check marks stay hidden until a tap.
     */
    public int selectedPosition = -1;

    public TextStyleAdapter(ArrayList<ColorItem> items, Context context, OnStyleClickListener listener) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }
    /**
     * Receives the clicked swatch view and its adapter position, and is called before
     * selectedPosition is updated.
     */
    public interface OnStyleClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a TextStyleViewHolder built from one layout.
        View view = inflater.inflate(2131492925, parent, false);
        return new TextStyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorItem item = items.get(position);
        TextStyleViewHolder textStyleViewHolder = (TextStyleViewHolder) holder;
        // A null entry is skipped, so a recycled holder keeps its previous check mark, color and
        // click listener.
        if (item != null) {
            if (selectedPosition == position) {
                textStyleViewHolder.getCheckMark().setVisibility(View.VISIBLE);
            } else {
                textStyleViewHolder.getCheckMark().setVisibility(View.GONE);
            }
            textStyleViewHolder.getSwatch().setBackgroundColor(context.getResources().getColor(item.colorRes));
            textStyleViewHolder.getSwatch().setOnClickListener(new TextColorClickListener(this, position));
        }
    }

    public class TextStyleViewHolder extends RecyclerView.ViewHolder {

        public ImageView swatch;
        public ImageView checkMark;

        @SuppressLint("WrongViewCast")
        public TextStyleViewHolder(@NonNull View itemView) {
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
