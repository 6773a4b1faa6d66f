/*
 * GameConstants holds game tuning numbers and a 17-entry int palette as public statics. Class
 * initialization calls init, which fills them through setDefaults, and clear resets them to zero
 * and null.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;

public final class GameConstants {
   public static int lifeCount;
   public static int maxHealth;
   public static int speedX;
   public static int speedY;
   public static int ammoMax;
   public static int startLevel;
   public static int[] palette;

   static {
      Static.regClass(0);
      init();
   }

   public static void init() {
      FieldAccessors.doNothingWithInt(64);
      // When AudioPlayer.getVolume() is zero or less, every field keeps its default of 0 or null.
      if (AudioPlayer.getVolume() > 0) {
         setDefaults();
      }

   }

   public static void setDefaults() {
      lifeCount = 17;
      maxHealth = 24;
      speedX = 33;
      speedY = 36;
      ammoMax = 40;
      startLevel = 3;
      palette = new int[]{1618168, 1938102, 43488, 16316528, 1628316, 3270903, 3576979, 6999725, 14594155, 8562616, 16026508, 1052688, 13952747, 15268088, 1628316, 2631752, 4079166};
   }

   public static void clear() {
      lifeCount = 0;
      maxHealth = 0;
      speedX = 0;
      speedY = 0;
      ammoMax = 0;
      startLevel = 0;
      palette = null;
   }
}
