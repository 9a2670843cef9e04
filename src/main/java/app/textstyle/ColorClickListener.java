/*
 * Applies a tapped color to the current sticker when that sticker is a TextSticker, then moves the
 * adapter's check mark to the tapped row.
 */
package app.textstyle;

import android.view.View;

import com.bravafen.lightcrownphoto.HR_MainEditActivity;

import stickermodel.TextSticker;

public class ColorClickListener implements View.OnClickListener {

    public final ColorAdapter adapter;
    public final int position;

    public ColorClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter must have been built with a FilterItemListener; any other listener type
        // throws ClassCastException here.
        HR_MainEditActivity activity = ((HR_MainEditActivity.FilterItemListener) adapter.listener).activity;
        if (activity.stickerView.getCurrentSticker() instanceof TextSticker) {
            activity.currentTextSticker = (TextSticker) activity.stickerView.getCurrentSticker();
            // Looks up position in a fresh default list, not adapter.items, so both lists must
            // share the same order.
            int color = activity.getResources().getColor(TextPresets.getDefaultColorItems().get(position).colorRes);
            activity.currentTextSticker.textColorIndex = position;
            activity.currentTextSticker.textPaint.setColor(color);
            activity.currentTextSticker.updateLayout();
            activity.stickerView.invalidate();
        }
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
