/*
 * Plain holder of a width, a height and left and right Slot arrays.
 */
package game2;

public final class ItemSlot {
    public int width;
    public int height;
    public Slot[] leftSlots;
    public Slot[] rightSlots;
}
