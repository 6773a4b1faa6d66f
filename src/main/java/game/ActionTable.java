package game;

/**
 * The two values BotController copies from the targeting cursor: the selected index and the
 * scroll offset. No copy holds this class; its callers name only these fields.
 */
public final class ActionTable {
    public static int selectedIndex;
    public static int scrollOffset;
}
