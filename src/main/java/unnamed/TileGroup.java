package unnamed;

/** Simple holder for tile objects */
public final class TileGroup {
  /**
   * Tile frames belonging to the group; the array is never created here, so it stays null until
   * assigned.
   */
  public SpriteFrame[] tiles;
}
