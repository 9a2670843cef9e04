package ui.menu;

/**
 * Brings a presenter's popup up to date with its menu.
 */
public class PopupController {
    public final MenuPresenter presenter;

    public PopupController(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A cleared menu has nothing to show, so its popup is dismissed; otherwise the popup shows.
     */
    public void update(boolean cleared) {
        if (cleared) {
            presenter.popup.dismiss();
        } else if (!presenter.popup.isShowing()) {
            presenter.popup.show();
        }
    }
}
