package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getBannerCaption,
 * renderBanner) read and call, and nothing else. No copy of the program holds this class.
 */
public class Banner {
    public static String caption;

    public static void render(Surface surface) {
    }
}
