package game;

/**
 * Used by GameHelper.getPathValue.
 * No copy holds this class; it has only the members those uses need.
 */
public class RoutePath {
    public int value;
}
