package game;

/**
 * Plain data holder: a size plus separate upper and lower item arrays.
 */
public final class Goal {
   /** Read by FieldAccessors.getPendingEntries(Goal); no copy declares it. */
   public Entry[] pendingEntries;
   /** Read by FieldAccessors.getGoalEntries(Goal); no copy declares it. */
   public Entry[] entries;
   public int width;
   public int height;
   public Item[] upperItems;
   public Item[] lowerItems;
}
