package game;

/**
 * Used by GameHelper.isFlagDone.
 * No copy holds this class; it has only the members those uses need.
 */
public class DoneState {
    public static boolean done;
}
