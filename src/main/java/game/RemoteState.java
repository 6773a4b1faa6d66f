package game;

/**
 * Used by Accessors.readScreenLayer (the type of GameScreen.screenLayer).
 * No copy holds this class; it has only the members those uses need.
 */
public class RemoteState {
}
