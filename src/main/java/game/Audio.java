package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getAudioVolume,
 * isAudioEnabled) read and call, and nothing else. No copy of the program holds this class.
 */
public class Audio {
    public static boolean enabled;
    public int volume;
}
