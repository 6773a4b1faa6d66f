package game;

/**
 * Holds what the accessor members of {@link game.Display2} (dismissPopup, getOwner, getPopupTimer,
 * isPopupShown) read and call, and nothing else. No copy of the program holds this class.
 */
public class Popup {
    public static void show(String title, Unit unit) { GameScreen3.showPopup(title, unit); }
    public int timer;
    public boolean shown;

    public void dismiss() {
    }
}
