package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getCellColumn, getCellKind,
 * getCellOf, getCellRow, getSelection, getWorldCells) read and call, and nothing else. No copy of
 * the program holds this class.
 */
public class Cell {
    public int row;
    public int column;
    public Kind kind;
}
