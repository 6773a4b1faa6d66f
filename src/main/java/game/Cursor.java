package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getBoardCursor, getCursorX,
 * getCursorY) and {@link game.Display2} (getCursorCount, getCursorIndex, getSelection,
 * isCursorActive) read and call, and nothing else. No copy of the program holds this class.
 */
public class Cursor {
    public int x;
    public int y;
    public int index;
    public int count;
    public boolean active;

    public int column;
}
