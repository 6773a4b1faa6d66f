package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getSound, stopAllSounds) read
 * and call, and nothing else. No copy of the program holds this class.
 */
public class Sound {
    public static Sound getInstance() {
        return null;
    }

    public static void stopAll() {
    }
}
