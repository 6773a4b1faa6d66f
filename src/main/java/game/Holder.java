package game;

/**
 * Used by Accessors.readData (the type of Options.data).
 * No copy holds this class; it has only the members those uses need.
 */
public class Holder {
}
