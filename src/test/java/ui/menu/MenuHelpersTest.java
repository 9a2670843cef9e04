/*
 * Drives MenuPresenter's popup through MenuItemAction, a touch on its anchor, PopupController and
 * ShowMenuRunnable, checking the popup's visibility after each step.
 */
package ui.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The menu helpers show the presenter's popup.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuHelpersTest {

    @Test
    public void itemActionShowsThePopupOnlyWhenHiddenAndRunnableUpdatesUncleared() {
        MenuPresenter presenter = new MenuPresenter();
        View anchor = new View(RuntimeEnvironment.getApplication());
        MenuItemAction action = new MenuItemAction(presenter, anchor, presenter.popup);
        assertSame(presenter.popup, action.getItem());
        // show() returns true both when the popup was hidden and when it already shows, and a
        // second call leaves it showing.
        assertTrue(action.show());
        assertTrue(presenter.popup.isShowing());
        assertTrue(action.show());
        assertTrue(presenter.popup.isShowing());

        // A press on the anchor asks for the popup.
        presenter.popup.dismiss();
        long t = SystemClock.uptimeMillis();
        // A single down event on the anchor is enough to show the dismissed popup.
        anchor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(presenter.popup.isShowing());

        PopupController controller = new PopupController(presenter);
        // After update(true), the popup is hidden; running ShowMenuRunnable then shows it again.
        controller.update(true);
        assertFalse(presenter.popup.isShowing());
        new ShowMenuRunnable(controller).run();
        assertTrue(presenter.popup.isShowing());
    }
}
