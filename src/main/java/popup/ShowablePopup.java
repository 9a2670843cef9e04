package popup;

/**
 * A popup that can be shown and says whether it is showing.
 */
public interface ShowablePopup {
    boolean isShowing();

    void show();
}
