/*
 * Plain data holder for a menu entry, with two helpers that test its kind code for the values 2
 * and 3.
 */
package game2;

import game2.main.CoreAccess;

public final class MenuEntry {
   public String[] options;
   public byte kind;
   public String caption;
   public SlotData[] entries;
   public String label;
   public int x;
   public int y;
   public int width;
   public int height;

   public final boolean isKindTwo() {
      return CoreAccess.kindOf(this) == 2;
   }

   public final boolean isKindThree() {
      return CoreAccess.kindOf(this) == 3;
   }
}
