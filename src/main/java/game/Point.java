package game;

/** A 2-D integer coordinate with three extra integer fields. */
public final class Point {
    public int x, y;
    public int zOrder;

    public int gridRow;

    public int gridColumn;

    /**
     * zOrder, gridRow and gridColumn start at zero in both constructors.
     */
    public Point()          { x = 0; y = 0; }
    public Point(int x, int y) { this.x = x; this.y = y; }

}
