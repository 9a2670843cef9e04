/*
 * A grid adapter whose data is the public paths array; the album screen swaps that array and calls
 * notifyDataSetChanged to refresh. Rows are inflated once and reused, but each getView decodes its
 * thumbnail again.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravafen.lightcrownphoto.AlbumeActivity;
import com.bravafen.lightcrownphoto.R;

import java.io.File;

/**
 * The album grid: one scaled thumbnail for each saved picture's path.
 */
public class ImageGridAdapter extends BaseAdapter {
    public final Context context;
    public String[] paths;

    public ImageGridAdapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // A null path array counts as an empty grid instead of failing.
        return paths == null ? 0 : paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_grid_list, parent, false);
        }
        ImageView thumbnail = view.findViewById(R.id.rowItemIcon);
        // Decoding goes through the album screen, so the context must be an AlbumeActivity or the
        // cast throws.
        thumbnail.setImageBitmap(((AlbumeActivity) context).decodeScaledBitmap(new File(paths[position])));
        return view;
    }
}
