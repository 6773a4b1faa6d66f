package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getFrameIndex) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Frame {
    public int index;
}
