/*
 * Holds one OverflowPopup whose whole state is a single flag: show sets it, dismiss clears it and
 * isShowing reports it.
 */
package ui.menu;

import popup.ShowablePopup;

/**
 * Owns the overflow popup of a menu.
 */
public class MenuPresenter {
    public final OverflowPopup popup = new OverflowPopup();

    public static class OverflowPopup implements ShowablePopup {
        public boolean showing;

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public void show() {
            showing = true;
        }

        public void dismiss() {
            showing = false;
        }
    }
}
