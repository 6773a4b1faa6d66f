/*
 * Mutable position with width, height and index fields; x and y start at 0.
 */
package unnamed;

public final class Point {
    public int x = 0;
    public int y = 0;
    public int width, height;
    public int index;

    public Point() {
    }

    public Point(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
}
