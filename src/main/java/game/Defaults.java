package game;

/**
 * Used by GameHelper.getDefaultUnit.
 * No copy holds this class; it has only the members those uses need.
 */
public class Defaults {
    public static Unit2 player;
}
