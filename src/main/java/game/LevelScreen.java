/*
 * LevelScreen is a screen that paints a splash and then a loading view, with onPause advancing a
 * frame counter on each call. Static initialization sets levelIndex and maxScore to -1 and loads
 * logo from a path decoded from encodedLabels. paint clears to black and shows the status image
 * for the first 30 frames. After that it draws either a title with a percentage line, when
 * levelIndex is not -1, or an info line. When the counter reaches 30, onPause runs one-time setup.
 * loadLevel sets MenuScreen5.lastMenuItem and copies per-cursor entries from several arrays into
 * shared fields.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameMidlet;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import javax.microedition.lcdui.Image;

public final class LevelScreen extends GameScreen2 {
   /**
    * Holds the most recently constructed screen until clear.
    */
   public static LevelScreen instance;
   public static Image logo;
   /**
    * onPause advances this counter, resetFrames zeroes it, and 30 is the threshold for both paint
    * and onPause.
    */
   private static int frameCounter;
   private static int levelIndex;
   /**
    * Only init and clear write levelIndex and maxScore here. After clear, levelIndex is 0, so
    * paint takes the title branch.
    */
   private static int maxScore;
   private static short[] encodedLabels;
   private boolean started = false;

   static {
      Static.regClass(28);
      init();
   }

   public static void init() {
      // loadLevel, paint and onPause decode fixed spans of this 82-entry table: 0–12 is the logo
      // path, and further spans start at 13, 21, 29, 37, 45, 56, 59, 60 and 71.
      encodedLabels = new short[]{2359, 2431, 2425, 2421, 2429, 2420, 2423, 2431, 2423, 2358, 2408, 2422, 2431, 268, 265, 268, 282, 275, 282, 284, 267, 2344, 2349, 2344, 2366, 2359, 2366, 2360, 2351, 3116, 3113, 3116, 3130, 3123, 3130, 3132, 3115, 880, 885, 880, 870, 879, 870, 864, 887, 1463, 1454, 1453, 1467, 1458, 1467, 1469, 1450, 1534, 1507, 1534, 1218, 1230, 1218, 1927, 2089, 2099, 2064, 2092, 2081, 2105, 2067, 2095, 2101, 2094, 2084, 1812, 1806, 1837, 1809, 1820, 1796, 1838, 1810, 1800, 1811, 1817};
      FieldAccessors.doNothingWithInt(88);
      // If GameHelper.isActive() is positive, nothing is set, and the fields keep 0 and null.
      if (GameHelper.isActive() <= 0) {
         levelIndex = -1;
         maxScore = -1;
         String imagePath = GuardedAccess.decodeChars(getEncodedLabels(), 0, 13, 2328);
         Image image = null;
         // logo stays null unless Accessors.getSentinel() <= 0.
         if (Accessors.getSentinel() <= 0) {
            image = ImageLoader.loadImageSafe(imagePath);
         }

         logo = image;
      }
   }

   public LevelScreen() {
      instance = this;
   }

   private static int getLevelIndex() {
      // This getter and getFrameCounter return their field only when AudioPlayer.getVolume() >= 0,
      // otherwise 0.
      return AudioPlayer.getVolume() >= 0 ? levelIndex : 0;
   }

   private static short[] getEncodedLabels() {
      return GuardedAccess.getRetryCount() > 0 ? encodedLabels : null;
   }

   private static int getFrameCounter() {
      return AudioPlayer.getVolume() >= 0 ? frameCounter : 0;
   }

   public static void resetFrames() {
      frameCounter = 0;
   }

   public static void loadLevel() {
      int total = 0;
      // The branch is chosen by whether compareLevel finds no value (-1) for the decoded key.
      if (Dispatch.compareLevel(FieldReaders.buildStringFromXor(getEncodedLabels(), 13, 8, 383)) == -1) {
         if (FieldReaders.getRowCount() > 0) {
            int row = 0;

            // This sums readCounts()[0..rowCount-1]. For example, counts {2, 3, 5} with rowCount 3
            // give a total of 10, and rowCount 0 leaves 0.
            while(true) {
               if (row >= FieldReaders.getRowCount()) {
                  break;
               }

               total += FieldReaders.readCounts()[row];
               ++row;
            }
         }

         if (GameHelper.getLevelCount() == -1) {
            // This reads the entry just past the summed rows, so readCounts() must hold at least
            // rowCount + 1 entries.
            MenuScreen5.lastMenuItem = Accessors.mixBits(0, FieldReaders.readCounts()[FieldReaders.getRowCount()]) + total;
         } else {
            MenuScreen5.lastMenuItem = GameHelper.getLevelCount();
         }

         Accessors.writeIntsAt(GameHelper.decodeString(getEncodedLabels(), 21, 8, 2395), FieldReaders.getCursor());
         // Every array indexed here by getCursor() must be at least cursor + 1 long.
         GameMidlet.selectedUrl = GameStateAccessors.getDurations()[FieldReaders.getCursor()];
         GameMidlet.selectedId = GameStateAccessors.getFlags()[FieldReaders.getCursor()];
         StaticHelpers.playSound(Geometry.getBottomRow()[FieldReaders.getCursor()]);
         GameScreen4.pendingText = GuardedAccess.getLabels()[FieldReaders.getCursor()];
         GameHelper.resetLayout();
      } else {
         MenuScreen5.lastMenuItem = Dispatch.compareLevel(Geometry.decodeString(getEncodedLabels(), 29, 8, 3167));
         // A stored item beyond the last label index falls back to the level count. For example,
         // with 5 labels a stored 7 exceeds 4, and the cursor is then rewritten.
         if (MenuScreen5.lastMenuItem > GuardedAccess.getLabels().length - 1) {
            MenuScreen5.lastMenuItem = GameHelper.getLevelCount();
            Accessors.writeIntsAt(GameStateAccessors.decodeStringV(getEncodedLabels(), 37, 8, 771), FieldReaders.getCursor());
         }

         GameMidlet.selectedUrl = GameStateAccessors.getDurations()[FieldReaders.getCursor()];
         GameMidlet.selectedId = GameStateAccessors.getFlags()[FieldReaders.getCursor()];
         StaticHelpers.playSound(Geometry.getBottomRow()[FieldReaders.getCursor()]);
         GameScreen4.pendingText = GuardedAccess.getLabels()[FieldReaders.getCursor()];
         // This prints a line combining the cursor and Accessors.readDp() before the layout is
         // reset.
         GuardedAccess.printLine(Geometry.getOutput(), FieldAccessors.getDisplayText(GameStateAccessors.appendStringToBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(new StringBuffer(Geometry.decodeString(getEncodedLabels(), 45, 11, 1502)), FieldReaders.getCursor()), GuardedAccess.decodeChars(getEncodedLabels(), 56, 3, 1250)), Accessors.readDp())));
         GameHelper.resetLayout();
      }
   }

   private static void drawImage(Graphics2 graphics, Object image, int x, int y, int anchor) {
      if (AudioPlayer.getVolume() >= 0) {
         // The image is drawn only when AudioPlayer.getVolume() >= 0; the Object is cast to Image.
         graphics.drawImage((Image)image, x, y, anchor);
      }

   }

   public final void paint(Graphics2 graphics) {
      // The whole screen is cleared to black on every paint before anything else is drawn.
      FieldAccessors.setColor2(graphics, 0);
      FieldReaders.fillRectSafe(graphics, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getHeight2());
      // The status image shows only for frames 0–29. In phase 3 or 5 it sits on a white
      // background.
      if (FieldAccessors.getStatusImage() != null && getFrameCounter() < 30) {
         if (Accessors.getPhase() == 3 || Accessors.getPhase() == 5) {
            FieldAccessors.setColor2(graphics, 16777215);
            FieldReaders.fillRectSafe(graphics, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getHeight2());
         }

         drawImage(graphics, FieldAccessors.getStatusImage(), StaticHelpers.getScreenWidth() / 2, FieldReaders.getHeight2() / 2, 3);
      }

      if (getLevelIndex() != -1) {
         drawImage(graphics, Dispatch.getTitleImage(), StaticHelpers.getScreenWidth() / 2, FieldReaders.getHeight2() / 2 - 24, GuardedAccess.getCenterAnchor());
         // The HUD line below appends levelIndex * 100 / maxScore using integer division. For
         // example, 3 and 12 give 25.
         StaticHelpers.drawTextAt(GameHelper.getInfoIcon(), FieldReaders.getHeight2() / 2 + 24, graphics);
         // progress shown as a percentage of maxScore
         GameHelper.drawHud(GameStateAccessors.getHudFont(), graphics, FieldAccessors.getDisplayText(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt(new StringBuffer(GameHelper.getCodeText(StaticHelpers.getTime())), getLevelIndex() * 100 / (GameHelper.isActive() < 0 ? maxScore : 0)), GameHelper.decodeString(getEncodedLabels(), 59, 1, 1954))), StaticHelpers.getScreenWidth() / 2, FieldReaders.getHeight2() / 2, 2);
      } else if (getFrameCounter() >= 30) {
         // Once 30 frames have passed with levelIndex still -1, the screen is cleared again and
         // only the info line is drawn, at getTextY().
         FieldAccessors.setColor2(graphics, 0);
         FieldReaders.fillRectSafe(graphics, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getHeight2());
         StaticHelpers.drawTextAt(GameHelper.getInfoIcon(), FieldAccessors.getTextY(), graphics);
      }

   }

   public final void onPause() {
      boolean value = true;
      // The counter equals 30 only once per reset. started keeps the block from repeating after
      // resetFrames, but it is read only when getRetryCount() >= 0.
      if (getFrameCounter() == 30 && !(GuardedAccess.getRetryCount() >= 0 ? this.started : false)) {
         this.started = true;
         // When the second key has a stored value, itemCount becomes whether that value equals 1;
         // otherwise itemCount is left unchanged.
         if (Dispatch.compareLevel(GameHelper.decodeString(getEncodedLabels(), 60, 11, 2112)) != -1) {
            value = Dispatch.compareLevel(Geometry.decodeString(getEncodedLabels(), 71, 11, 1917)) == 1;
            GameScreen.itemCount = value;
         }

         boolean stored = false;
         if (GameHelper.isActive() < 0) {
            stored = GameScreen.itemCount;
         }

         if (stored) {
            GuardedAccess.getSharedInstance();
         }

         // getSharedInstance runs here whether or not stored was true, and releaseAll follows it.
         GuardedAccess.getSharedInstance();
         GuardedAccess.releaseAll();
         if (StaticHelpers.computeHash() <= 0) {
            MenuScreen5.loadSavedState();
         }
      }

      // The increment comes after the check, so calls 1–30 see counts 0–29 and the 31st call sees
      // 30.
      frameCounter = getFrameCounter() + 1;
      if (AudioPlayer.getVolume() > 0) {
         MenuScreen5.onIdle();
      }

   }

   /**
    * This drops the instance, the logo and the table; levelIndex becomes 0, not -1.
    */
   public static void clear() {
      instance = null;
      logo = null;
      frameCounter = 0;
      levelIndex = 0;
      maxScore = 0;
      encodedLabels = null;
   }
}
