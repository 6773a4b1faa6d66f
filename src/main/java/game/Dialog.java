package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getDialogOptions,
 * getDialogSelection, openDialog) read and call, and nothing else. No copy of the program holds
 * this class.
 */
public class Dialog {
    public int selected;
    public String[] options;

    public static void open(Surface surface) {
    }

    public void showEntry(String entry, int index) {
    }
}
