package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getChannelQueue,
 * isChannelOpen) and {@link game.Display2} (getChannelId) read and call, and nothing else. No copy
 * of the program holds this class.
 */
public class Channel {
    public static ObjectList queue;
    public boolean open;
    public int id;
}
