package game;

/**
 * Named by the world screen ({@link GameScreen3}); no copy holds this class, and no line of copy A
 * reaches a member of it yet.
 */
public final class Neighbor {
    /** Read by FieldAccessors.getNeighborId(Neighbor) (GameScreen3 ~3124/3132); no copy declares it. */
    public int id;
}
