package app.textstyle;

/**
 * Holds a drawable resource id.
 */
public class DrawableItem {
    public int drawableRes;

    public DrawableItem(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
