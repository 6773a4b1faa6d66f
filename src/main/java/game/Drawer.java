package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (drawRegion) call, and
 * nothing else. No copy of the program holds this class.
 */
public class Drawer {
    public static void drawRegion(Surface surface, int first, int second, int third, int fourth,
            int fifth, int sixth, int seventh, int eighth) {
    }
}
