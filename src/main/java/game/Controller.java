package game;

/**
 * The owner of a {@link GameState}, as GameScreen3.resolveState returns it. No copy of the program
 * holds this class; it has only what that use needs.
 */
public class Controller {
}
