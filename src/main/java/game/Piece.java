package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getGameGrid, getPieceColor,
 * getPieceSlot, getPieceValue, isPieceMovable, isPieceSelected) read and call, and nothing else.
 * No copy of the program holds this class.
 */
public class Piece {
    public boolean selected;
    public boolean movable;
    public Slot slot;
    public int value;
    public byte color;
}
