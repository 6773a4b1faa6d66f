/*
 * Groups an array of Session items with an int count.
 */
package game;

public final class Layer {
   public int count;
   public Session[] items;
}
