/*
 * Adapts a list of drawable resource ids to grid cells, inflating each cell from row_grid_list and
 * loading its image through Glide into the rowItemIcon view.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravafen.lightcrownphoto.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class IconGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> items;
    public LayoutInflater inflater;
    /**
     * Holds the ImageView of the most recently built cell, since each getView call overwrites it.
     */
    public ImageView imageView;

    public IconGridAdapter(Context context, ArrayList<Integer> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are the positions, so they shift whenever the backing list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View grid = this.inflater.inflate(R.layout.row_grid_list, null);
        this.imageView = (ImageView) grid.findViewById(R.id.rowItemIcon);
        // The Integer at this position is unboxed and passed to Glide as a resource id, so a null
        // entry would throw here.
        int image = this.items.get(position);
        Glide.with(this.context).load(image).into(this.imageView);
        System.gc();
        return grid;
    }
}
