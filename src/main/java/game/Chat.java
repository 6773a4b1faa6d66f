package game;

/**
 * Holds what the accessor members of {@link game.Display2} (addChatLine) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Chat {
    public void add(String text, int value, Unit2 target, boolean flag) {
    }
}
