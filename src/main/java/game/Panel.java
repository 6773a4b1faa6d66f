package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (setPanelVisible) read and
 * call, and nothing else. No copy of the program holds this class.
 */
public class Panel {
    public void setVisible(boolean visible) {
    }

    public void close() {
    }
}
