package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getAnchor, getMarkerAnchor) read and
 * call, and nothing else. No copy of the program holds this class.
 */
public class Anchor {
    /** Read by FieldAccessors.getAnchorX(Object) (GameScreen3 ~4895); no copy declares it. */
    public int x;
}
