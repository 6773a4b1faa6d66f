package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getAboutScreen,
 * getHelpScreen, getLoadingScreen, getMenuScreen, getOptionsScreen, getPauseScreen, getScreenId,
 * getTitleScreen) read and call, and nothing else. No copy of the program holds this class.
 */
public class Screen {
    public static Screen title;
    public static Screen menu;
    public static Screen pause;
    public static Screen options;
    public static Screen help;
    public static Screen about;
    public static Screen loading;

    public int getId() {
        return 0;
    }
}
