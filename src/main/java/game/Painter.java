package game;

/**
 * Used by app.main.FieldAccessors.drawAtPosition.
 * No copy holds this class; it has only the members those uses need.
 */
public class Painter {
    public static void drawAt(Graphics2 graphics, int x, int y) {
    }
}
