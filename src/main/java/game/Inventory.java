package game;

/**
 * Holds a set of frames exposed directly as a public array.
 */
public final class Inventory
{
    /** Read by Display2.getInventoryItems and Display2.getCapacity; no copy declares them. */
    public static Atlas items;
    public int capacity;
    public Frame2[] frames;
}
