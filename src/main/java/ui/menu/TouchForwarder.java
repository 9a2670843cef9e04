package ui.menu;

import android.view.MotionEvent;
import android.view.View;

import popup.ShowablePopup;

/**
 * Listens for touches on a view; a press on it asks for the popup to be shown.
 */
public abstract class TouchForwarder implements View.OnTouchListener {
    public final View view;

    public TouchForwarder(View view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    public abstract ShowablePopup getItem();

    /**
     * Returns true when the request to show the popup was handled.
     */
    public abstract boolean show();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN && show();
    }
}
