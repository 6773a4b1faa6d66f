package game;

/**
 * Used by GameHelper.getLevelsRef.
 * No copy holds this class; it has only the members those uses need.
 */
public class Levels {
    public static Atlas all;
}
