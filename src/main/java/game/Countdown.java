package game;

/**
 * Used by GameHelper.getHeightOf.
 * No copy holds this class; it has only the members those uses need.
 */
public class Countdown {
    public int height;
}
