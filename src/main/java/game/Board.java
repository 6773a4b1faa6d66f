package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getBoardCursor, getBoardTile,
 * isBoardReady, paintBoard) read and call, and nothing else. No copy of the program holds this
 * class.
 */
public class Board {
    public boolean ready;
    public Tile tile;
    public Cursor cursor;

    public void paint(Surface surface) {
    }
}
