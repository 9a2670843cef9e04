package stickermodel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.textstyle.TextPresets;

/**
 * A text sticker. The style indices say which preset it uses: fontIndex in TextPresets.fontFiles,
 * the colour indices in the colour lists (-1 for no shadow or neon). After a change of text, font
 * or alignment, updateLayout lays the text out again.
 */
public class TextSticker extends Sticker {
    public final Context context;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final int padding;
    public String text = "";
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public StaticLayout layout;
    public int fontIndex;
    public int textColorIndex;
    public int shadowColorIndex = -1;
    public int neonColorIndex = -1;

    public TextSticker(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(20 * density);
        textPaint.setColor(context.getResources().getColor(TextPresets.getColorItems().get(textColorIndex).colorRes));
        padding = (int) (8 * density);
        updateLayout();
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void updateLayout() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(1, width))
                .setAlignment(alignment).build();
    }

    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
