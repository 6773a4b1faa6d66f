package app.main;

import game.Surface;

/**
 * Holds what the accessor members of {@link GuardedAccess} (attachViewer, getViewerIndex)
 * read and call, and nothing else. No copy of the program holds this class.
 */
public class Viewer {
    public int index;

    public void attach(Surface surface) {
    }
}
