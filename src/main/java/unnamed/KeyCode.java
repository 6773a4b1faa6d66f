/*
 * Plain holder for an x, y position and two arrays of Slot references, left and right.
 */
package unnamed;

public final class KeyCode {
    public int x, y;
    public Slot[] leftSlots;
    public Slot[] rightSlots;
}
