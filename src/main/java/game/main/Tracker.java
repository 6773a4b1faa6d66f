package game.main;

/**
 * Used by game.GameHelper.isTracked.
 * No copy holds this class; it has only the members those uses need.
 */
public class Tracker {
    public boolean tracked;
}
