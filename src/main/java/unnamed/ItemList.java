/*
 * Pairs an element count with an array of ItemType entries.
 */
package unnamed;

public final class ItemList {
    public int count;
    public ItemType[] items;
}
