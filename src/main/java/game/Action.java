package game;

/**
 * An entry of the world screen's action and effect lists, drawn each frame ({@link GameScreen3}
 * skips the entries that are widgets). No copy holds this type.
 */
public interface Action {
}
