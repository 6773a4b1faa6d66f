package game;

/**
 * Used by GameHelper.drawLine.
 * No copy holds this class; it has only the members those uses need.
 */
public class Lines {
    public static void draw(int x1, int y1, int x2, int y2, Graphics2 graphics) {
        graphics.drawLine4(x1, y1, x2, y2);
    }
}
