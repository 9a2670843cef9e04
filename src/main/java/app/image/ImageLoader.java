package app.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a drawable resource into an ImageView: ImageLoader.with(context).load(id).into(view).
 */
public class ImageLoader {
    public final Context context;
    public Integer resourceId;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageDrawable(context.getResources().getDrawable(resourceId, context.getTheme()));
    }
}
