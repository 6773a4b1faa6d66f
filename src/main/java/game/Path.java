package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getPathLengths,
 * getPathPoints) read and call, and nothing else. No copy of the program holds this class.
 */
public class Path {
    public short[][] points;
    public short[] lengths;
}
