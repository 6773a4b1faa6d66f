package game;

/**
 * The type of the overlay field that {@link Game} holds for the accessor members of
 * {@link app.main.GuardedAccess} (getGameOverlay). No member of it is used, and no copy of the
 * program holds this class.
 */
public class Overlay {
    /** Read by GameStateAccessors.isActive(Object); no copy declares it. */
    public boolean active;
    public static Atlas entries;

    public static void add(Message entry) {
        entries.addElement(entry);
    }

    public static void draw(Graphics2 graphics) {
    }
}
