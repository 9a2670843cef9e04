/*
 * Holds one color resource id, which adapters resolve through getResources().getColor.
 */
package app.textstyle;

public class ColorItem {
    public int colorRes;

    public ColorItem(int color) {
        colorRes = color;
    }
}
