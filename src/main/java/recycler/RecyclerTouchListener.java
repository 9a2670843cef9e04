package recycler;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's touch listener. Its ClickListener asks for no callbacks, so every touch goes on to the
 * row's own items.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final Context context;
    public final ClickListener clickListener;

    public interface ClickListener {
    }

    public RecyclerTouchListener(Context context, ClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
