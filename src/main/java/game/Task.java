package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (stopTask) and {@link
 * game.Display2} (runTask) read and call, and nothing else. No copy of the program holds this
 * class.
 */
public class Task {
    public void stop() {
    }

    public void run() {
    }
}
