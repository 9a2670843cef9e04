package app.textstyle;

/**
 * Holds a drawable resource id, passed as the constructor's color parameter.
 */
public class DrawableItem {
    public int drawableRes;

    public DrawableItem(int color) {
        drawableRes = color;
    }
}
