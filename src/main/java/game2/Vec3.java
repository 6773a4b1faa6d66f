/*
 * Holds three public int coordinates x, y and z, with no behavior.
 */
package game2;

public final class Vec3 {

    public int x;
    public int y;
    public int z;
}
