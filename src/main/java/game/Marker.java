package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getMarkerPosition) and {@link
 * game.Display2} (getMarkerAnchor) read and call, and nothing else. No copy of the program holds
 * this class.
 */
public class Marker {
    public int position;
    public Anchor anchor;

    public int y;
}
