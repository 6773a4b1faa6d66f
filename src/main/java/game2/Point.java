/*
 * Mutable pair of integer x and y coordinates with public fields.
 */
package game2;

public final class Point {
    public int x;
    public int y;
}
