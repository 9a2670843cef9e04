/*
 * Shows texture drawables as RecyclerView thumbnails with at most one selected row. Each bind
 * attaches a new TextureClickListener that holds this adapter and the row position. A tap hands
 * the position to the edit activity, then stores it in selectedPosition and calls
 * notifyDataSetChanged so the check mark moves. The listener interface has no methods, so the
 * click handler casts it to EditActivityTextureListener to reach the activity.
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

public class TextureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<DrawableItem> items;
    public TextureSelectListener listener;
    /**
     * -1 selects no row, so no check mark shows until a thumbnail is tapped.
     */
    public int selectedPosition = -1;

    public interface TextureSelectListener {
    }

    public TextureAdapter(ArrayList<DrawableItem> items, Context context, TextureSelectListener listener) {
        this.items = items;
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
        View view = inflater.inflate(2131492926, parent, false);
        return new TextureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DrawableItem item = items.get(position);
        TextureViewHolder textureViewHolder = (TextureViewHolder) holder;
        // A null entry is not bound, so a recycled holder keeps its previous thumbnail, check mark
        // and listener.
        if (item != null) {
            if (selectedPosition == position) {
                textureViewHolder.getCheckMark().setVisibility(View.VISIBLE);
            } else {
                textureViewHolder.getCheckMark().setVisibility(View.GONE);
            }
            // Sets the drawable as the ImageView's image, whereas the color adapters set a
            // background color instead.
            textureViewHolder.getThumbnail().setImageResource(item.drawableRes);
            textureViewHolder.getThumbnail().setOnClickListener(new TextureClickListener(this, position));
        }
    }

    public class TextureViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView checkMark;

        @SuppressLint("WrongViewCast")
        public TextureViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(2131296432);
            checkMark = itemView.findViewById(2131296437);
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public ImageView getCheckMark() {
            return checkMark;
        }
    }
}
