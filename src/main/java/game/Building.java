package game;

/**
 * A character of the world screen's unit lists that the player can own ({@link GameScreen3} tests
 * units with instanceof before selecting one). No copy holds this class.
 */
public class Building extends Unit2 {
}
