/*
 * Holds an offset and step set at construction; total starts at zero.
 */
package game;

public final class Point32 {
    public int total;
    public int step;
    public int offset;

    public Point32(int offset, int step) {
        this.offset = offset;
        this.step = step;
    }
}
