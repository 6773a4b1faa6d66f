package game;

/**
 * Holds what the accessor members of {@link game.Display2} (closeWindow, getActiveWindow,
 * getSelectedIndex, getWindowHeight, getWindowTop) read and call, and nothing else. No copy of the
 * program holds this class.
 */
public class Window {
    public int selected;
    public int top;
    public int height;

    public void close() {
    }
}
