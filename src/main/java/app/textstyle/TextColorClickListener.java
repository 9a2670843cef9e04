/*
 * Forwards a style-swatch click to the adapter's listener, then moves the check mark to that row.
 */
package app.textstyle;

import android.view.View;

public class TextColorClickListener implements View.OnClickListener {
    public final TextStyleAdapter adapter;
    public final int position;

    public TextColorClickListener(TextStyleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before selectedPosition changes, so it still sees the previous
        // selection.
        adapter.listener.onItemClick(v, position);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
