package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getButtonText) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class ButtonItem {
    public String text;
}
