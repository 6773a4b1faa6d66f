package game;

/**
 * An entry of the world screen's action and effect lists, drawn each frame ({@link GameScreen3}
 * skips the entries that are widgets). No copy holds this type.
 */
public interface Action {
    /** Called through Display2.performAction; nothing implements this type yet. */
    void perform();

    /** Called through Accessors.drawAction while the world screen paints its lists. */
    void draw(Graphics2 graphics);
}
