package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getTimelinePosition) read and
 * call, and nothing else. No copy of the program holds this class.
 */
public class Timeline {
    public int current() {
        return 0;
    }
}
