package game;

/**
 * Plain data holder: a size plus separate upper and lower item arrays.
 */
public final class Goal {
   public int width;
   public int height;
   public Item[] upperItems;
   public Item[] lowerItems;
}
