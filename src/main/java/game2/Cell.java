/*
 * Holds a byte kind and an int count as public fields.
 */
package game2;

public final class Cell {
    public byte kind;
    public int count;
}
