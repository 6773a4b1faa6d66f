package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getBoardTile, getGameTile,
 * getTileData, getTileType) read and call, and nothing else. No copy of the program holds this
 * class.
 */
public class Tile {
    public int type;
    public Object data;

    public Block block;
}
