/*
 * Touch forwarder whose item is the presenter's overflow popup. When asked to show, it opens the
 * presenter's popup only if that popup is not already showing, and it always returns true.
 */
package ui.menu;

import android.view.View;

import popup.ShowablePopup;

public class MenuItemAction extends TouchForwarder {
  public final MenuPresenter.OverflowPopup item;
  public final MenuPresenter presenter;

  public MenuItemAction(MenuPresenter presenter, View view, MenuPresenter.OverflowPopup itemAction) {
    super(view);
    this.presenter = presenter;
    item = itemAction;
  }

  @Override
  public ShowablePopup getItem() {
    return item;
  }

  @Override
  public boolean show() {
    if (!presenter.popup.isShowing()) {
      presenter.popup.show();
    }
    return true;
  }
}
