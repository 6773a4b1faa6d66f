package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getMessage) read and call,
 * and nothing else. No copy of the program holds this class.
 */
public class Message {
    public static Message of(int value) {
        return null;
    }

    public int value;

    public static boolean isAllowed(String text) {
        return false;
    }

    public void draw(Graphics2 graphics) {
    }

    public static void select(int index) {
    }
}
