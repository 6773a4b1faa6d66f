package game;

/**
 * Used by GameHelper.getStateValue and GameHelper.tickStateMachine.
 * No copy holds this class; it has only the members those uses need.
 */
public class StateMachine {
    public static int current;

    public static void advance() {
    }
}
