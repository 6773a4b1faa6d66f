package game.main;

/**
 * Used by game.GameHelper.addEntry (the value type an OrderedMap holds).
 * No copy holds this class; it has only the members those uses need.
 */
public class MapValue {
}
