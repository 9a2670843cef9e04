/*
 * Forwards a thumbnail tap and its position to the edit activity, then marks that row selected and
 * rebinds the list.
 */
package app.textstyle;

import android.view.View;

public class TextureClickListener implements View.OnClickListener {

    public final TextureAdapter adapter;
    public final int position;

    public TextureClickListener(TextureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Throws ClassCastException unless the adapter's listener is an EditActivityTextureListener.
     */
    @Override
    public void onClick(View v) {
        ((EditActivityTextureListener) adapter.listener).activity.applyTextStyle(v, position);
        // Updated after the activity call, so applyTextStyle still sees the previous selection.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
