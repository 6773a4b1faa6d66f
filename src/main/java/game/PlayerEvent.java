package game;

/**
 * Used by GameHelper.getEventOf (the type of Unit2.event).
 * No copy holds this class; it has only the members those uses need.
 */
public class PlayerEvent {
}
