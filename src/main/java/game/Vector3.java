/*
 * Plain mutable holder of three int coordinates x, y and z.
 */
package game;

public final class Vector3
{
    public int x;
    public int y;
    public int z;
}
