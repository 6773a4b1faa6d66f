package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (attachViewer, getViewerIndex)
 * read and call, and nothing else. No copy of the program holds this class.
 */
public class Viewer {
    public int index;

    public void attach(Surface surface) {
    }
}
