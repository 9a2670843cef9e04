/*
 * A task that, when run, calls update(false) on its popup controller.
 */
package ui.menu;

public class ShowMenuRunnable implements Runnable {
  public final PopupController owner;

  public ShowMenuRunnable(PopupController controller) {
    owner = controller;
  }

  @Override
  public void run() {
    owner.update(false);
  }
}
