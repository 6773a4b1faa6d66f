/*
 * Holds a mutable point as three public integer fields, x, y and z.
 */
package game2;

public final class Coords {

    public Coords() {
    }

    public int x;
    public int y;
    public int z;
}
