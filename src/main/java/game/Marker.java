package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getMarkerPosition) and {@link
 * game.Display2} (getMarkerAnchor) read and call, and nothing else. No copy of the program holds
 * this class.
 */
public class Marker {
    /** The records MenuScreen walks when an alert closes after its last page (C Accessors.getSlots). */
    public java.util.Vector records;
    /** The active record and its status; MenuScreen sets status 10 through EventRouter.currentRecord when an alert closes. */
    public Marker record;
    public int status;
    public int position;
    public Anchor anchor;

    public int y;
}
