/*
 * Runs a paged item screen that shows five slots at a time from either the player's inventory or
 * the store list, with the static flag active choosing which list. open or the action-0 toggle
 * resets the page and selection and recounts pages; updateLayout then writes the item ids of the
 * current page into slotOrder; onPause resolves currentItem from the selected slot and derives the
 * bar sizes; paint draws the panel, buttons, the selected item's preview and text, and the five
 * slots. handleInput turns touches and key flags into slot selection, page steps, text scrolling
 * and the three actions. Most layout and image state is static, built by the constructor through
 * getInstance and wiped by clears, so every caller shares one set.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

/**
 * show sets GameScreen3.soundEnabled2 and then defers to the base class; callers reach the shared
 * screen through getInstance.
 */
public final class InventoryScreen extends GameScreen2
{
   /**
    * Keeps the store list the server sent (command 127, kind 0) where kinds 1 to 3 look entries up
    * by id (GameScreen3.shopEntries), which is the list the screen pages through, and opens the
    * screen on it with the count of entries in stock. No copy holds the body.
    */
   public void fillStore(Atlas entries, int stocked, int count) {
      GameScreen3.shopEntries = entries;
      // open counts pages from entries only when the store flag is set, which it sets itself, so
      // the count here comes from entries.
      open(entries, stocked);
      // show runs after open, so the screen first appears on page 1 with slot 2 already selected.
      show();
   }
   public void insertItem(Atlas list, int index) {
   }
   public static int marginTop;
   /**
    * Index from 0 to 4 into slotOrder of the highlighted slot; moveSelection and the touch loop
    * keep it in that range.
    */
   private int selectedIndex = 0;
   /**
    * Item in the selected slot, looked up again on each onPause; null for an empty slot, which
    * hides the preview, price and detail text in paint.
    */
   private Item3 currentItem;
   /**
    * Pointer movement since the last drag sample; positive when the pointer moves up.
    */
   private int dragDelta = 0;
   /**
    * Holds the pointer Y of the previous drag sample; 0 marks that no drag is in progress, so the
    * next press takes a fresh sample.
    */
   public int holdTicks = 0;
   public static Strip smallButton;
   private static Strip cancelButton;
   private static Strip actionButton;
   private static Image arrowImage;
   private static Image headerIcon;
   private static Image slotFrame;
   private static Image emptySlotImage;
   private static Image overlayImage;
   private static Image selectorImage;
   private static Image keyImage;
   private static Image footerImage;
   private static Image bagImage;
   private static Image sackImage;
   private static Image bottleImage;
   private static Image emptyBoxImage;
   private static Image smallCoinImage;
   private static Image headerImage;
   /**
    * Seven images indexed by GuardedAccess.getGrade of the current item, so grades must lie from 0
    * to 6.
    */
   private static Image[] slotImages;
   /**
    * Character data for every image path and label; each decode call reads a slice by start and
    * length with its own key.
    */
   private static short[] spriteTable;
   private static int panelX;
   private static int panelY;
   private static int panelWidth;
   private static int panelHeight;
   /**
    * Visible width in pixels of selectorImage, which onPause derives from modeValue against the
    * store list size.
    */
   private int shakeX;
   private static int titleX;
   private static int titleY;
   /**
    * Bottom edge of the coin bar clip: the text area top plus 80.
    */
   private int shakeY;
   /**
    * Vertical scroll of the detail text in pixels, kept between 0 and the detail view's scroll
    * limit.
    */
   private static int cursorOffset;
   private static int buttonY;
   public static int slotOffsetX;
   /**
    * Filled height in pixels of the coin bar; it stays 0 until onPause sees an item.
    */
   private int priceLabelY;
   /**
    * X positions of the three bottom buttons, 80 pixels apart; the index equals the action number
    * passed to handleAction.
    */
   private static int[] buttonXs;
   /**
    * Pressed flag (0 or 1) for each bottom button, added to buttonY so that a held button draws
    * one pixel lower.
    */
   private static int[] slotOffsets;
   public static int pageWidth;
   /**
    * Corners of the previous-page arrow [0] and the next-page arrow [2]; touch boxes extend 5
    * pixels out from them.
    */
   private static int[][] hitBoxes;
   /**
    * Top-left corners of the five 30 by 30 slots, laid out as an arc with the middle slot highest
    * and slots 1 and 3 lowest.
    */
   private static int[][] actionBoxes;
   /**
    * Bounce of the selected slot: onPause steps it down one pixel on even ticks while tick mod 10
    * is below 6, so it goes 0, -1, -2, -3 and then snaps back to 0.
    */
   private int scrollOffset;
   /**
    * Pressed flags for the previous [0] and next [1] arrows; a value of 1 draws that arrow one
    * pixel lower.
    */
   private int[] selection;
   /**
    * Item ids for the five slots of the current page, with -1 for slots past the end of the list.
    */
   private static int[] slotOrder;
   public static int scrollLimit;
   public static int holdLimit;
   public static Atlas pendingItems;
   public static Atlas bankItems;
   /**
    * Count given to open or setMode; onPause scales it against the store list size to get shakeX.
    */
   private static int modeValue;
   /**
    * One-based page number.
    */
   private int page;
   /**
    * Number of pages, ceil(size / 5); 0 for an empty list.
    */
   private int pageCount;
   private static InventoryScreen instance;
   /**
    * True shows the store list and false the inventory; action 0 flips it.
    */
   private static boolean active;

   static
   {
      Static.regClass(62);
      // Builds the static tables when the class loads. After clears, spriteTable and slotOrder
      // stay null until cinitclone runs again, and both the constructor and updateLayout depend on
      // them.
      cinitclone();
   }

   public static void cinitclone()
   {
      spriteTable = new short[]{2709, 2760, 2779, 2782, 2779, 2760, 2709, 2699, 2701, 2708, 2762, 2772, 2781, 958, 995, 1008,
            1013, 1008, 995, 958, 930, 959, 993, 1023, 1014, 2603, 2678, 2661, 2656, 2661, 2678, 2603, 2614, 2615,
            2602, 2676, 2666, 2659, 860, 769, 786, 791, 786, 769, 860, 835, 861, 771, 797, 788, 1799, 1882, 1865,
            1868, 1865, 1882, 1799, 1817, 1798, 1880, 1862, 1871, 1887, 1794, 1809, 1812, 1809, 1794, 1887, 1858,
            1886, 1792, 1822, 1815, 3082, 3159, 3140, 3137, 3140, 3159, 3082, 3092, 3090, 3083, 3157, 3147, 3138,
            2239, 2274, 2289, 2292, 2289, 2274, 2239, 2212, 2238, 2272, 2302, 2295, 872, 821, 806, 803, 806, 821,
            872, 882, 873, 823, 809, 800, 2203, 2246, 2261, 2256, 2261, 2246, 2203, 2178, 2202, 2244, 2266, 2259,
            2812, 2721, 2738, 2743, 2738, 2721, 2812, 2786, 2791, 2813, 2723, 2749, 2740, 1556, 1609, 1626, 1631,
            1626, 1609, 1556, 1546, 1550, 1557, 1611, 1621, 1628, 1200, 1261, 1278, 1275, 1278, 1261, 1200, 1198,
            1193, 1201, 1263, 1265, 1272, 2196, 2249, 2266, 2271, 2266, 2249, 2196, 2186, 2179, 2197, 2251, 2261,
            2268, 1497, 1412, 1431, 1426, 1431, 1412, 1497, 1479, 1487, 1496, 1414, 1432, 1425, 1604, 1561, 1546,
            1551, 1546, 1561, 1604, 1625, 1627, 1605, 1563, 1541, 1548, 2450, 2511, 2524, 2521, 2524, 2511, 2450,
            2447, 2444, 2451, 2509, 2515, 2522, 2107, 2150, 2165, 2160, 2165, 2150, 2107, 2086, 2086, 2106, 2148,
            2170, 2163, 3082, 3159, 3140, 3137, 3140, 3159, 3082, 2740, 2794, 2804, 2813, 561, 523, 595, 1618, 689,
            688, 753, 826, 871, 886, 894, 889, 867, 826, 869, 886, 883, 886, 836, 884, 869, 826, 889, 866, 891, 891,
            813, 823, 3198, 3110, 3107, 3127, 3198, 3105, 3122, 3127, 3122, 3072, 3120, 3105, 3198, 3133, 3110,
            3135, 3135, 3177, 3187};
      FieldAccessors.initialize(42);
      // slotOrder gets five entries, one for each slot on a page; the constructor replaces
      // buttonXs and slotOffsets with sized arrays.
      if (FieldReaders.loadState() <= 0)
      {
         buttonXs = new int[0];
         slotOffsets = new int[0];
         // updateLayout overwrites these starting values with the item ids of the current page.
         slotOrder = new int[]{-2, -1, 0, 1, 2};
      }
   }
   public static InventoryScreen getInstance()
   {
      // The constructor loads every image and builds the layout arrays, so it must have run before
      // paint or handleInput index into them.
      if (instanceOrNull() == null)
      {
         instance = new InventoryScreen();
      }
      return instanceOrNull();
   }
   private static InventoryScreen instanceOrNull()
   {
      // Like the other small getters below, returns the field only when a global check passes, and
      // a neutral value (null, 0 or false) otherwise.
      return StaticHelpers.checkValue() < 0 ? instance : null;
   }
   public static void setMode(int q)
   {
      modeValue = q;
   }
   public final void open(Atlas items, int q)
   {
      pendingItems = items;
      modeValue = q;
      // Resets to page 1 with the middle slot (index 2) selected.
      page = 1;
      selectedIndex = 2;
      active = true;
      // Fills slotOrder for page 1 from the store list, since active was just set.
      updateLayout(this);
      StaticHelpers.reset();
      if (isActive())
      {
         // Page count is ceil(size / 5): 12 items give 12 / 5 = 2 plus 1 for the remainder, so 3
         // pages; 10 items give exactly 2; 0 items give 0.
         pageCount = EventRouter.sizeOf(items) / 5 + (EventRouter.sizeOf(items) % 5 <= 0 ? 0 : 1);
      }
      else
      {
         pageCount = EventRouter.sizeOf(GuardedAccess.getInventory()) / 5 + (EventRouter.sizeOf(GuardedAccess.getInventory()) % 5 <= 0 ? 0 : 1);
      }
   }
   public static void refreshItems()
   {
      // bankItems is replaced with a fresh empty list and nothing below adds to it.
      bankItems = new Atlas(Accessors.emptyText());
      for (int i = 0; i < EventRouter.sizeOf(Dispatch.getStoreItems()); i++)
      {
         Item3 item;
         if ((item = (Item3)StaticHelpers.elementAt(Dispatch.getStoreItems(), i)) != null)
         {
            // Only non-null store items with status 1 are added to the inventory; paint marks the
            // same status with frame 8 of the slot strip.
            if (StaticHelpers.getStatus(item) == 1)
            {
               StaticHelpers.addItem(GuardedAccess.getInventory(), item);
            }
         }
      }
   }
   public InventoryScreen()
   {
      // A new screen starts in store mode.
      active = true;
      // Each path is decoded from a slice of spriteTable, so the table must be set; getSpriteTable
      // yields null after clears.
      Image cancelStripImage = loadImage(GuardedAccess.decodeChars(getSpriteTable(), 0, 13, 2746));
      Image actionStripImage = loadImage(FieldAccessors.decodeXorString(getSpriteTable(), 13, 12, 913));
      Image smallStripImage = loadImage(GuardedAccess.decodeChars(getSpriteTable(), 25, 13, 2564));
      // Frame sizes in pixels: 28 for the strip paint uses for filled slots, 30 for the empty-slot
      // strip and 11 for the small strip.
      cancelButton = new Strip(cancelStripImage, 28, 28);
      actionButton = new Strip(actionStripImage, 30, 30);
      smallButton = new Strip(smallStripImage, 11, 11);
      keyImage = loadImage(AudioPlayer.decodeText(getSpriteTable(), 38, 12, 883));
      bagImage = loadImage(EventRouter.decodeString(getSpriteTable(), 50, 12, 1832));
      sackImage = loadImage(GuardedAccess.decodeChars(getSpriteTable(), 62, 12, 1904));
      footerImage = loadImage(EventRouter.decodeString(getSpriteTable(), 74, 13, 3109));
      bottleImage = loadImage(AudioPlayer.decodeText(getSpriteTable(), 87, 12, 2192));
      emptyBoxImage = loadImage(Accessors.decodeShorts(getSpriteTable(), 99, 12, 839));
      smallCoinImage = loadImage(GuardedAccess.decodeChars(getSpriteTable(), 111, 12, 2228));
      slotImages = new Image[7];
      // slot images are numbered from 7 upwards
      for (int i = 0; i < 7; i++)
      {
         // The path is a decoded prefix, then the number i + 7, then a decoded suffix, so images 7
         // to 13 fill indexes 0 to 6.
         getSlotImages()[i] = loadImage(FieldAccessors.bufferToString(GameStateAccessors.appendText(FieldReaders.appendInt(new StringBuffer(AudioPlayer.decodeText(getSpriteTable(), 227, 7, 3109)), i + 7), Dispatch.decode(getSpriteTable(), 234, 4, 2714))));
      }
      headerImage = loadImage(EventRouter.decodeString(getSpriteTable(), 123, 13, 2771));
      arrowImage = loadImage(FieldAccessors.decodeXorString(getSpriteTable(), 136, 13, 1595));
      headerIcon = loadImage(EventRouter.decodeString(getSpriteTable(), 149, 13, 1183));
      footerImage = loadImage(EventRouter.decodeString(getSpriteTable(), 162, 13, 2235));
      emptySlotImage = loadImage(FieldReaders.decodeName(getSpriteTable(), 175, 13, 1526));
      overlayImage = loadImage(EventRouter.decodeString(getSpriteTable(), 188, 13, 1643));
      selectorImage = loadImage(FieldAccessors.decodeXorString(getSpriteTable(), 201, 13, 2493));
      slotFrame = loadImage(EventRouter.decodeString(getSpriteTable(), 214, 13, 2068));
      // The panel is 200 by 219; panelX centres a width of 240, so the panel spans from 120 left
      // of centre to 80 right of it.
      panelWidth = 200;
      panelHeight = 219;
      panelX = GameHelper.getCenterX() - (getPanelWidth() + 40) / 2;
      panelY = FieldAccessors.getCenterY() - getPanelHeight() / 2;
      slotOffsetX = getPanelX() + getPanelWidth() - 81;
      pageWidth = getPanelY() + 29;
      // onPause lowers holdLimit below 80 when the text area is short.
      scrollLimit = 120;
      holdLimit = 80;
      // [1] centres bottleImage, so that image must already be loaded when this line runs; [0] and
      // [2] sit 42 above the panel bottom at the left and right.
      hitBoxes = new int[][]{{getPanelX() + 34, getPanelY() + getPanelHeight() - 42}, {getPanelX() + getPanelWidth() / 2 - imageWidth(getBottleImage()) / 2, getPanelY() + getPanelHeight() / 2 + 33}, {getPanelX() + getPanelWidth() - 41, getPanelY() + getPanelHeight() - 42}};
      // With panel X and Y at 0, the slots sit at x 25, 57, 86, 115 and 147, and at y 137, 157,
      // 117, 157 and 137.
      actionBoxes = new int[][]{{getPanelX() + 25, getPanelY() + getPanelHeight() - 82}, {getPanelX() + 57, getPanelY() + getPanelHeight() - 62}, {getPanelX() + getPanelWidth() / 2 - 14, getPanelY() + getPanelHeight() - 102}, {getPanelX() + getPanelWidth() - 57 - 28, getPanelY() + getPanelHeight() - 62}, {getPanelX() + getPanelWidth() - 25 - 28, getPanelY() + getPanelHeight() - 82}};
      selection = new int[2];
      scrollOffset = 0;
      titleX = getPanelX() + 73;
      titleY = getPanelY() + getPanelHeight() / 2 + 5;
      buttonY = getPanelY() + getPanelHeight() - 22;
      // Around the panel centre: centre - 88, centre - 8 and centre + 72; with panel X 0 that is
      // 12, 92 and 172.
      buttonXs = new int[] { getPanelX() + getPanelWidth() / 2 - 8 - 80, getPanelX() + getPanelWidth() / 2 - 8, getPanelX() + getPanelWidth() / 2 - 8 + 80 };
      slotOffsets = new int[3];
      // Text area top plus 80, used as the bottom of the coin bar clip.
      shakeY = Accessors.getTextAreaY() + 10 + 70;
      priceLabelY = 0;
      pendingItems = new Atlas(Accessors.emptyText());
      bankItems = new Atlas(Accessors.emptyText());
      page = 1;
      // A placeholder until open or handleAction recounts pages from a real list.
      pageCount = 2;
   }
   private static int getPanelWidth()
   {
      return EventRouter.frameState() < 0 ? panelWidth : 0;
   }
   /**
    * Nulls every static image, table, list and the instance so they can be collected; getInstance
    * then builds a new screen, which needs cinitclone to have refilled spriteTable first.
    */
   public static void clears()
   {
      arrowImage = null;
      headerIcon = null;
      slotFrame = null;
      emptySlotImage = null;
      overlayImage = null;
      selectorImage = null;
      slotImages = null;
      panelX = 0;
      panelY = 0;
      panelWidth = 0;
      panelHeight = 0;
      titleX = 0;
      titleY = 0;
      cursorOffset = 0;
      buttonY = 0;
      buttonXs = null;
      slotOffsets = null;
      hitBoxes = null;
      actionBoxes = null;
      slotOrder = null;
      modeValue = 0;
      smallButton = null;
      slotOffsetX = 0;
      pageWidth = 0;
      scrollLimit = 0;
      holdLimit = 0;
      pendingItems = null;
      bankItems = null;
      instance = null;
      active = false;
      cancelButton = null;
      actionButton = null;
      keyImage = null;
      spriteTable = null;
      footerImage = null;
      bagImage = null;
      sackImage = null;
      bottleImage = null;
      emptyBoxImage = null;
      smallCoinImage = null;
      headerImage = null;
   }
   @Override
   public final void paint(Graphics2 g)
   {
      // Any exception while drawing is caught and reported under the log tag, so a bad frame does
      // not escape paint.
      try
      {
         EventRouter.paintBackground(EventRouter.getMainCanvas(), g);
         // Shifts the origin by the negative scroll and then down by the header offset, so the
         // panel coordinates below ignore scrolling.
         FieldReaders.translate(g, -FieldAccessors.getScrollX(), -GameHelper.getScrollY());
         FieldReaders.translate(g, 0, GameStateAccessors.getHeaderOffset());
         GameStateAccessors.resetClip(g);
         drawAt(g, FieldAccessors.stateCode() > 0 ? keyImage : null, getPanelX(), getPanelY(), 0);
         drawAt(g, getOverlayImage(), getPanelX() + getPanelWidth() / 2 - imageWidth(getOverlayImage()) / 2, getPanelY() - imageHeight(getOverlayImage()) / 2 - 2, 0);
         // Clips the selector to shakeX pixels wide, so it draws as a bar whose length onPause
         // derives from modeValue.
         GameStateAccessors.setClip(g, getPanelX() + getPanelWidth() / 2 - imageWidth(getOverlayImage()) / 2 + 13, getPanelY() - imageHeight(getOverlayImage()) / 2 + 3, EventRouter.frameState() < 0 ? shakeX : 0, imageHeight(getOverlayImage()));
         drawAt(g, getSelectorImage(), getPanelX() + getPanelWidth() / 2 - imageWidth(getOverlayImage()) / 2 + 13, getPanelY() - imageHeight(getOverlayImage()) / 2 + 3, 0);
         GameStateAccessors.resetClip(g);
         // Each button drops by its slotOffsets flag while pressed.
         drawAt(g, FieldAccessors.stateCode() >= 0 ? headerIcon : null, getButtonXs()[0], getButtonY() + getSlotOffsets()[0], 0);
         drawAt(g, Dispatch.dispatchState() > 0 ? smallCoinImage : null, getButtonXs()[1], getButtonY() + getSlotOffsets()[0 + 1], 0);
         drawAt(g, Accessors.statusCode() < 0 ? arrowImage : null, getButtonXs()[0 + 2], getButtonY() + getSlotOffsets()[1 + 1], 0);
         // The middle button draws a 17 by 17 region of its icon with transform 0 in store mode
         // and 1 in inventory mode.
         if (isActive())
         {
            drawSlot(g, getHeaderIcon(), 0, 0, 17, 17, 0, getButtonXs()[0 + 1], getButtonY() + getSlotOffsets()[0 + 1], 0);
         }
         else
         {
            drawSlot(g, getHeaderIcon(), 0, 0, 17, 17, 0 + 1, getButtonXs()[0 + 1], getButtonY() + getSlotOffsets()[0 + 1], 0);
         }
         if (getCurrentItem(this) != null)
         {
            // Clips the item preview to the panel minus 30 pixels on each side and its upper half.
            GameStateAccessors.setClip(g, getPanelX() + 30, getPanelY() + 13, getPanelWidth() - 60, getPanelHeight() / 2);
            Item3 item = getCurrentItem(this);
            int x = (FieldReaders.loadState() < 0 ? titleX : 0);
            int y = (StaticHelpers.checkValue() <= 0 ? titleY : 0);
            // Advances the animation counter on every paint and wraps it to 0 once it passes the
            // last index of values; with four entries it runs 1, 2, 3, 0, 1.
            item.index = getCounter(item) + 1;
            if (getCounter(item) > getFrameDelays(item).length - 1)
            {
               item.index = 0;
            }
            // Kind 0 draws frames from the sprite set found by the item's sprite id; any other
            // kind draws the item's own animation.
            byte kind = EventRouter.frameState() < 0 ? item.power : 0;
            if (kind == 0)
            {
               if (FieldReaders.getSpriteSets()[FieldAccessors.slotIndexOf(FieldReaders.getSpriteId(item))] != null)
               {
                  if (FieldReaders.getFrames(FieldReaders.getSpriteSets()[FieldAccessors.slotIndexOf(FieldReaders.getSpriteId(item))]) != null)
                  {
                     FieldReaders.drawFrames(FieldReaders.getFrames(FieldReaders.getSpriteSets()[FieldAccessors.slotIndexOf(FieldReaders.getSpriteId(item))]), g, getFrameDelays(item)[getCounter(item)], x, y, 0, 0);
                  }
                  else
                  {
                     // sprite not loaded yet: request it again at most every 1.5 seconds
                     long retryTime = EventRouter.frameState() < 0 ? item.timestamp : 0L;
                     // Compares by subtraction, so a fresh item whose timestamp is 0 triggers its
                     // first request at once.
                     if (retryTime - GuardedAccess.currentTime() < 0L)
                     {
                        item.timestamp = GuardedAccess.currentTime() + 1500L;
                        FieldAccessors.requestSprite(FieldReaders.getSpriteId(item));
                     }
                  }
               }
            }
            else
            {
               if (FieldAccessors.getAnimation(item) != null)
               {
                  Dispatch.drawAnimation(FieldAccessors.getAnimation(item), g, x, y, 1, getFrameDelays(item)[getCounter(item)], true);
               }
            }
            GameStateAccessors.resetClip(g);
            BitmapFont titleFont = Accessors.getTitleFont();
            int cost = GameHelper.getPrice(getCurrentItem(this));
            // The price text is a decoded prefix, the cost and a decoded suffix, built only for a
            // positive cost; otherwise the text is empty.
            String priceString = (cost > 0 ? FieldAccessors.bufferToString(GameStateAccessors.appendText(FieldReaders.appendInt(new StringBuffer(FieldReaders.decodeName(getSpriteTable(), 238, 3, 637)), cost), Accessors.decodeShorts(getSpriteTable(), 241, 1, 1650))) : Accessors.emptyText());
            StringBuffer nameBuffer = new StringBuffer(GameHelper.localize(priceString));
            // The localized price comes first and the item title is appended after it.
            String nameText = FieldAccessors.bufferToString(GameStateAccessors.appendText(nameBuffer, FieldAccessors.stateCode() > 0 ? getCurrentItem(this).title : null));
            GameHelper.drawText(titleFont, g, nameText, getPanelWidth() / 2 + getPanelX(), getPanelY() + 15, 2);
            BitmapFont smallFont = Dispatch.getSmallFont();
            StringBuffer rarityFormat = new StringBuffer(Accessors.decodeShorts(getSpriteTable(), 242, 3, 735));
            // Draws the item's posY value after a decoded label.
            int ownedCount = (GuardedAccess.guardLevel() > 0 ? getCurrentItem(this).posY : 0);
            GameHelper.drawText(smallFont, g, FieldAccessors.bufferToString(FieldReaders.appendInt(rarityFormat, ownedCount)), getPanelX() + 30, Accessors.getTextAreaY() - 2, 0);
            drawAt(g, Dispatch.dispatchState() >= 0 ? slotFrame : null, getPanelX() + 36, Accessors.getTextAreaY() + 10, 0);
            // Clips the coin image to priceLabelY pixels ending at shakeY, so the bar fills from
            // the bottom up in proportion to the item's value.
            GameStateAccessors.setClip(g, getPanelX() + 36, (GameHelper.checkLevel() <= 0 ? shakeY : 0) - getPriceLabelY(this), 7, getPriceLabelY(this));
            drawAt(g, getCoinImage(), getPanelX() + 36, Accessors.getTextAreaY() + 10, 0);
            GameStateAccessors.resetClip(g);
            // The item's grade picks one of the seven slot images, so a grade outside 0 to 6
            // throws and is reported.
            drawAt(g, getSlotImages()[GuardedAccess.getGrade(getCurrentItem(this))], getPanelX() + 39 - 5 + 14, Accessors.getTextAreaY() + 12, 0);
         }
         GameStateAccessors.setClip(g, GuardedAccess.getTextAreaX(), Accessors.getTextAreaY(), Accessors.getTextAreaWidth() + 5, FieldAccessors.getTextAreaHeight() + 8);
         if (getCurrentItem(this) != null)
         {
            drawAt(g, AudioPlayer.readyState() >= 0 ? footerImage : null, GuardedAccess.getTextAreaX(), Accessors.getTextAreaY(), 0);
         }
         GameStateAccessors.resetClip(g);
         GameStateAccessors.setClip(g, GuardedAccess.getTextAreaX(), Accessors.getTextAreaY() + 1, Accessors.getTextAreaWidth(), FieldAccessors.getTextAreaHeight() + 5);
         if (getCurrentItem(this) != null && StaticHelpers.getDetailView(getCurrentItem(this)) != null)
         {
            if (GameStateAccessors.getText(StaticHelpers.getDetailView(getCurrentItem(this))) == null)
            {
               // With no text in the detail view, paint returns here and skips the page arrows and
               // the slots for this frame.
               return;
            }
            MenuScreen detailView = StaticHelpers.getDetailView(getCurrentItem(this));
            // cursorOffset scrolls the detail text; handleInput and scrollPage keep it clamped.
            int cx = getCursorOffset();
            if (AudioPlayer.readyState() >= 0)
               detailView.paint(g, cx);
         }
         GameStateAccessors.resetClip(g);
         // Arrows always show in store mode, and in inventory mode only with more than five items,
         // that is more than one page.
         if ((!isActive() && EventRouter.sizeOf(GuardedAccess.getInventory()) > 5) || isActive())
         {
            if (getPage(this) > 1)
            {
               drawAt(g, Accessors.statusCode() <= 0 ? bagImage : null, getHitBoxes()[0][0], getHitBoxes()[0][0 + 1] + getSelection(this)[0], 0);
            }
            if (getPage(this) < getPageCount(this))
            {
               drawAt(g, StaticHelpers.checkValue() < 0 ? sackImage : null, getHitBoxes()[0 + 2][0], getHitBoxes()[0 + 2][0 + 1] + getSelection(this)[0 + 1], 0);
            }
         }
         // Each of the five slots shows either the item's grade frame, stack number, badge and
         // markers, or the empty-slot frame.
         for (int i = 0; i < getSlotOrder().length; i++)
         {
            boolean isSelected = i == getSelectedIndex(this);
            int offset = 0;
            int osc = 0;
            // the selected slot is lifted and gets a marker below it
            if (isSelected)
            {
               offset = getScrollOffset(this);
               drawAt(g, getBottleImage(), getActionBoxes()[i][0] + 10, getActionBoxes()[i][0 + 1] + getScrollOffset(this) + 29 - 10, 0);
               osc = -10;
            }
            // Looks up the slot by the id in slotOrder from the list the mode selects; a null
            // result draws the empty frame.
            Item3 item = GuardedAccess.findItem(GuardedAccess.getInventory(), getSlotOrder()[i]);
            if (isActive())
            {
               item = GuardedAccess.findItem(Dispatch.getStoreItems(), getSlotOrder()[i]);
            }
            if (item != null)
            {
               FieldAccessors.drawFrame(getSmallButton2(), GuardedAccess.getGrade(item), getActionBoxes()[i][0], getActionBoxes()[i][0 + 1] + offset + osc, 0, 0, g);
               int spriteIndex = Accessors.statusCode() < 0 ? item.stack : 0;
               EventRouter.drawNumber(g, spriteIndex, getActionBoxes()[i][0] + 14, getActionBoxes()[i][0 + 1] + 14 + offset + osc, 0, FieldReaders.getDigitFont());
               EventRouter.drawItemBadge(item, g, getActionBoxes()[i][0], getActionBoxes()[i][0 + 1] + offset + osc);
               // A price of 0 overlays emptyBoxImage on the slot.
               if (GameHelper.getPrice(item) == 0)
               {
                  drawAt(g, EventRouter.frameState() <= 0 ? emptyBoxImage : null, getActionBoxes()[i][0], getActionBoxes()[i][0 + 1] + offset + osc, 0);
               }
               if (i == getSelectedIndex(this))
               {
                  // Frame 7 marks the selected slot and frame 8 below marks items with status 1.
                  FieldAccessors.drawFrame(getSmallButton2(), 7, getActionBoxes()[i][0], getActionBoxes()[i][0 + 1] + offset + osc, 0, 0, g);
               }
               if (StaticHelpers.getStatus(item) == 1)
               {
                  FieldAccessors.drawFrame(getSmallButton2(), 8, getActionBoxes()[i][0], getActionBoxes()[i][0 + 1] + offset + osc, 0, 0, g);
               }
            }
            else
            {
               // An empty slot uses frame 1 when selected and 0 otherwise, drawn one pixel up and
               // to the left.
               FieldAccessors.drawFrame(GameHelper.checkLevel() <= 0 ? actionButton : null, isSelected ? 1 : 0, getActionBoxes()[i][0] - 1, getActionBoxes()[i][0 + 1] - 1 + offset + osc, 0, 0, g);
            }
         }
      }
      catch (Exception e)
      {
         GuardedAccess.reportError(EventRouter.getLogTag(), FieldAccessors.bufferToString(GameStateAccessors.appendText(new StringBuffer(FieldReaders.decodeName(getSpriteTable(), 245, 21, 791)), StaticHelpers.describe(e))));
      }
   }
   private static int getDragDelta(InventoryScreen screen)
   {
      return FieldReaders.loadState() < 0 ? screen.dragDelta : 0;
   }
   private static int[] getSlotOrder()
   {
      return Dispatch.dispatchState() >= 0 ? slotOrder : null;
   }
   private static int getScrollOffset(InventoryScreen screen)
   {
      return GameHelper.checkLevel() < 0 ? screen.scrollOffset : 0;
   }
   /**
    * Draws a fixed 17 by 17 region from the top-left of the image, with slotIndex passed as the
    * transform.
    */
   private static void drawSlot(Graphics2 g, Object slotImage, int offsetX, int offsetY, int slotW, int slotH, int slotIndex, int x, int y, int clip)
   {
      if (FieldAccessors.stateCode() > 0)
      {
         g.drawRegion((Image)slotImage, 0, 0, 17, 17, slotIndex, x, y, 0);
      }
   }
   private static int getHoldTicks(InventoryScreen screen)
   {
      return GameHelper.checkLevel() < 0 ? screen.holdTicks : 0;
   }
   private static int getPage(InventoryScreen screen)
   {
      return FieldAccessors.stateCode() > 0 ? screen.page : 0;
   }
   private static void drawAt(Graphics2 g, Object img, int x, int y, int flags)
   {
      if (GuardedAccess.guardLevel() >= 0)
      {
         g.drawImage((Image)img, x, y, 0);
      }
   }
   private static int getSelectedIndex(InventoryScreen screen)
   {
      return StaticHelpers.checkValue() < 0 ? screen.selectedIndex : 0;
   }
   private static int getPageCount(InventoryScreen screen)
   {
      return AudioPlayer.readyState() > 0 ? screen.pageCount : 0;
   }
   private static int[][] getHitBoxes()
   {
      return GuardedAccess.guardLevel() > 0 ? hitBoxes : null;
   }
   private static Image getHeaderIcon()
   {
      return AudioPlayer.readyState() >= 0 ? headerImage : null;
   }
   private static int[][] getActionBoxes()
   {
      return Accessors.statusCode() <= 0 ? actionBoxes : null;
   }
   private static int[] getButtonXs()
   {
      return FieldAccessors.stateCode() > 0 ? buttonXs : null;
   }
   private static Image getBottleImage()
   {
      return StaticHelpers.checkValue() < 0 ? bottleImage : null;
   }
   private static int getPriceLabelY(InventoryScreen screen)
   {
      return FieldAccessors.stateCode() >= 0 ? screen.priceLabelY : 0;
   }
   private static Strip getSmallButton2()
   {
      return AudioPlayer.readyState() > 0 ? cancelButton : null;
   }
   private static int getCursorOffset()
   {
      return GuardedAccess.guardLevel() >= 0 ? cursorOffset : 0;
   }
   private static Image getOverlayImage()
   {
      return GuardedAccess.guardLevel() > 0 ? overlayImage : null;
   }
   private static Image getSelectorImage()
   {
      return StaticHelpers.checkValue() < 0 ? selectorImage : null;
   }
   @Override
   public final void show()
   {
      GameScreen3.soundEnabled2 = true;
      super.show();
   }
   @Override
   public final void onPause()
   {
      try
      {
         // When the text area is shorter than 80, holdLimit becomes its height plus 4: 60 gives
         // 64, and heights 77 to 79 are capped at 80.
         if (FieldAccessors.getTextAreaHeight() < 80)
         {
            int limit;
            holdLimit = limit = FieldAccessors.getTextAreaHeight() + 4;
            if (limit > 80)
            {
               holdLimit = 80;
            }
         }
         // currentItem is looked up again on every call, so a page change or a list change shows
         // up on the next pass.
         currentItem = GuardedAccess.findItem(GuardedAccess.getInventory(), getSlotOrder()[getSelectedIndex(this)]);
         if (isActive())
         {
            currentItem = GuardedAccess.findItem(Dispatch.getStoreItems(), getSlotOrder()[getSelectedIndex(this)]);
         }
         GameHelper.updateCanvas(EventRouter.getMainCanvas());
         if (EventRouter.getTick() % 10 < 6)
         {
            if (EventRouter.getTick() % 2 == 0)
            {
               scrollOffset = getScrollOffset(this) - 1;
            }
         }
         else
         {
            scrollOffset = 0;
         }
         if (getCurrentItem(this) != null)
         {
            // Percent of current over max value, scaled to the coin image height: 30 of 120 gives
            // 25 percent and, with a 60-pixel image, 15 pixels. A max of 0 throws and is reported
            // by the catch.
            priceLabelY = FieldAccessors.getCurrentValue(getCurrentItem(this)) * 100 / EventRouter.getMaxValue(getCurrentItem(this)) * imageHeight(getCoinImage()) / 100;
            int mode = GuardedAccess.guardLevel() >= 0 ? modeValue : 0;
            // modeValue as a percent of the store list size, scaled to the selector width: 3 of 12
            // entries with an 80-pixel selector gives 25 percent and 20 pixels. An empty store
            // list throws and is reported.
            shakeX = mode * 100 / EventRouter.sizeOf(Dispatch.getStoreItems()) * imageWidth(getSelectorImage()) / 100;
         }
      }
      catch (Exception e)
      {
         GuardedAccess.reportError(EventRouter.getLogTag(), FieldAccessors.bufferToString(GameStateAccessors.appendText(new StringBuffer(GameHelper.decodeLabel(getSpriteTable(), 266, 19, 3155)), StaticHelpers.describe(e))));
      }
   }
   @Override
   public final void handleInput()
   {
      // While input is blocked, neither touches nor key flags are handled and the keys are not
      // cleared.
      if (FieldReaders.isBlocked())
      {
         return;
      }
      // Touches are handled only when no dialog or popup is showing; the key flags further down
      // are read either way.
      if (Dispatch.isReady() && !Dispatch.isVisible(EventRouter.getDialog()) && !GameStateAccessors.isShowing(Dispatch.getPopup()))
      {
         if (StaticHelpers.isPointerActive())
         {
            // A release inside a 30 by 30 slot box selects that slot and zeroes holdLimit; tapping
            // the slot that is already selected changes nothing.
            for (int i = 0; i < 5; i++)
            {
               if (EventRouter.isTouched(getActionBoxes()[i][0], getActionBoxes()[i][0 + 1], 30, 30))
               {
                  if (StaticHelpers.isPointerActive() && Dispatch.isReleased() && i != getSelectedIndex(this))
                  {
                     selectedIndex = i;
                     holdLimit = 0;
                  }
               }
            }
            // Each arrow has a 20 by 20 touch box; a press sets its flag so paint lowers it, and a
            // release steps the page and clears the flag.
            if (EventRouter.isTouched(getHitBoxes()[0][0] - 5, getHitBoxes()[0][0 + 1] - 5, 20, 20))
            {
               if (GameStateAccessors.isPointerPressed())
               {
                  getSelection(this)[0] = 1;
               }
               if (StaticHelpers.isPointerActive() && Dispatch.isReleased())
               {
                  stepPage(this, 0);
                  getSelection(this)[0] = 0;
               }
            }
            if (EventRouter.isTouched(getHitBoxes()[0 + 2][0] - 5, getHitBoxes()[0 + 2][0 + 1] - 5, 20, 20))
            {
               if (GameStateAccessors.isPointerPressed())
               {
                  getSelection(this)[0 + 1] = 1;
               }
               if (StaticHelpers.isPointerActive() && Dispatch.isReleased())
               {
                  stepPage(this, 1);
                  getSelection(this)[0 + 1] = 0;
               }
            }
            // The bottom buttons follow the same press and release scheme, and a release runs the
            // action matching the button index.
            for (int i = 0; i < getButtonXs().length; i++)
            {
               if (EventRouter.isTouched(getButtonXs()[i] - 5, getButtonY() - 5, 20, 20))
               {
                  if (GameStateAccessors.isPointerPressed())
                  {
                     getSlotOffsets()[i] = 1;
                  }
                  if (StaticHelpers.isPointerActive() && Dispatch.isReleased())
                  {
                     handleAction(this, i);
                     getSlotOffsets()[i] = 0;
                  }
               }
            }
         }
         else
         {
            // With no pointer active, every pressed flag is cleared so buttons and arrows draw at
            // rest.
            getSlotOffsets()[0] = 0;
            getSlotOffsets()[0 + 1] = 0;
            getSlotOffsets()[1 + 1] = 0;
            getSelection(this)[0] = 0;
            getSelection(this)[0 + 1] = 0;
         }
         // The text touch area runs from the top of the screen (y 0) down to the bottom of the
         // text area.
         if (EventRouter.isTouched(GuardedAccess.getTextAreaX(), 0, Accessors.getTextAreaWidth(), Accessors.getTextAreaY() + FieldAccessors.getTextAreaHeight()))
         {
            if (FieldReaders.isPointerDown())
            {
               // drag scrolls the description text
               if (getHoldTicks(this) == 0)
               {
                  holdTicks = Dispatch.getPointerY();
               }
               // Last sample 200 and pointer now at 190 give dragDelta 10, so cursorOffset grows
               // by 10 and the sample moves to 190.
               dragDelta = getHoldTicks(this) - Dispatch.getPointerY();
               if (getDragDelta(this) != 0)
               {
                  cursorOffset = getCursorOffset() + getDragDelta(this);
                  holdTicks = Dispatch.getPointerY();
               }
               if (getCursorOffset() < 0)
               {
                  cursorOffset = 0;
               }
               // The upper clamp uses the current item's detail view, so it depends on currentItem
               // having been set by onPause.
               if (getCursorOffset() > EventRouter.getScrollLimit(StaticHelpers.getDetailView(getCurrentItem(this))))
               {
                  cursorOffset = EventRouter.getScrollLimit(StaticHelpers.getDetailView(getCurrentItem(this)));
               }
            }
            else
            {
               holdTicks = 0;
               holdTicks = 0;
            }
         }
      }
      // Keys 8 and 2 scroll the text by 12 pixels, 4 and 6 move the selection, and 12 and 5 run
      // actions 0 and 1; each flag is cleared so that one press acts once.
      if (Accessors.getKeyStates()[8])
      {
         Accessors.getKeyStates()[8] = false;
         scrollPage(this, 1);
      }
      if (Accessors.getKeyStates()[2])
      {
         Accessors.getKeyStates()[2] = false;
         scrollPage(this, -1);
      }
      if (Accessors.getKeyStates()[4])
      {
         Accessors.getKeyStates()[4] = false;
         moveSelection(this, 1);
      }
      if (Accessors.getKeyStates()[6])
      {
         Accessors.getKeyStates()[6] = false;
         moveSelection(this, 0);
      }
      if (Accessors.getKeyStates()[12])
      {
         Accessors.getKeyStates()[12] = false;
         handleAction(this, 0);
      }
      if (Accessors.getKeyStates()[5])
      {
         Accessors.getKeyStates()[5] = false;
         handleAction(this, 1);
      }
      if (Accessors.getKeyStates()[13])
      {
         // Key 13 closes the screen through action 2.
         handleAction(this, 2);
      }
      GameHelper.clearKeys();
   }
   // 0 switches between the two item lists, 1 sends the current item, 2 closes the screen
   private static void handleAction(InventoryScreen screen, int actionType)
   {
      if (GameHelper.checkLevel() <= 0)
      {
         InventoryScreen screen1 = screen;
         if (actionType == 0)
         {
            // Switching lists resets to page 1 and slot 0 and recounts pages from the new list
            // before updateLayout refills slotOrder.
            active = !isActive();
            screen1.page = 1;
            screen1.selectedIndex = 0;
            if (isActive())
            {
               screen1.pageCount = EventRouter.sizeOf(Dispatch.getStoreItems()) / 5 + (EventRouter.sizeOf(Dispatch.getStoreItems()) % 5 <= 0 ? 0 : 1);
            }
            else
            {
               screen1.pageCount = EventRouter.sizeOf(GuardedAccess.getInventory()) / 5 + (EventRouter.sizeOf(GuardedAccess.getInventory()) % 5 <= 0 ? 0 : 1);
            }
            updateLayout(screen1);
            holdLimit = 0;
         }
         else
         {
            if (actionType == 1)
            {
               if (getCurrentItem(screen1) != null)
               {
                  // Sends command 1 with the current item's id; nothing is sent for an empty slot.
                  GameStateAccessors.sendCommand(GuardedAccess.getCommandTarget(), 1, GuardedAccess.getItemId(getCurrentItem(screen1)));
               }
            }
            else
            {
               if (actionType == 2)
               {
                  FieldReaders.close(EventRouter.getMainCanvas());
               }
            }
         }
         // Refresh runs after every action type, including values that match none of them.
         GuardedAccess.refresh();
      }
   }
   private static void scrollPage(InventoryScreen screen, int delta)
   {
      if (FieldAccessors.stateCode() >= 0)
      {
         InventoryScreen screen1 = screen;
         int offset;
         // Moves the text by 12 pixels per step: from 30 a step of -1 gives 18, and from 6 it
         // clamps to 0.
         cursorOffset = offset = getCursorOffset() + delta * 12;
         if (offset < 0)
         {
            cursorOffset = 0;
         }
         if (getCursorOffset() > EventRouter.getScrollLimit(StaticHelpers.getDetailView(getCurrentItem(screen1))))
         {
            cursorOffset = EventRouter.getScrollLimit(StaticHelpers.getDetailView(getCurrentItem(screen1)));
         }
      }
   }
   private static int[] getSlotOffsets()
   {
      return AudioPlayer.readyState() > 0 ? slotOffsets : null;
   }
   /**
    * dir 0 moves right and any other value left. Past slot 4 the selection goes to slot 0 of the
    * next page if one exists, otherwise it stays on 4; before slot 0 it goes to slot 4 of the
    * previous page, otherwise it stays on 0.
    */
   private static void moveSelection(InventoryScreen screen, int dir)
   {
      if (FieldAccessors.stateCode() > 0)
      {
         InventoryScreen screen1 = screen;
         int idx = getSelectedIndex(screen1);
         int pg = getPage(screen1);
         int newIdx = dir == 0 ? idx + 1 : idx - 1;
         int newPage = pg;
         if (newIdx >= getSlotOrder().length)
         {
            if (getPage(screen1) < getPageCount(screen1))
            {
               newPage = pg + 1;
               newIdx = 0;
            }
            else
            {
               newIdx = getSlotOrder().length - 1;
            }
         }
         if (newIdx < 0)
         {
            if (getPage(screen1) > 1)
            {
               newPage = pg - 1;
               newIdx = getSlotOrder().length - 1;
            }
            else
            {
               newIdx = 0;
            }
         }
         // A changed slot resets the text scroll and holdLimit so the new item's text starts at
         // the top.
         if (newIdx != getSelectedIndex(screen1))
         {
            screen1.selectedIndex = newIdx;
            cursorOffset = 0;
            holdLimit = 0;
         }
         if (newPage != getPage(screen1))
         {
            screen1.page = newPage;
            // A page change must refill slotOrder, or the slots would keep showing the old page's
            // ids.
            updateLayout(screen1);
         }
      }
   }
   private static void updateLayout(InventoryScreen screen)
   {
      if (GameHelper.checkLevel() < 0)
      {
         InventoryScreen screen1 = screen;
         Atlas itemList = GuardedAccess.getInventory();
         if (isActive())
         {
            itemList = Dispatch.getStoreItems();
         }
         // Page 3 starts at list index 10, so indexes 10 to 14 fill slots 0 to 4.
         int startIdx = (getPage(screen1) - 1) * 5;
         for (int i = startIdx; i < startIdx + 5; i++)
         {
            // Slots past the end of the list get -1, and a null element leaves that slot's
            // previous id in place.
            if (i >= EventRouter.sizeOf(itemList))
            {
               getSlotOrder()[i - startIdx] = -1;
            }
            else
            {
               Item3 item;
               if ((item = (Item3)StaticHelpers.elementAt(itemList, i)) != null)
               {
                  getSlotOrder()[i - startIdx] = GuardedAccess.getItemId(item);
               }
            }
         }
         GuardedAccess.refresh();
      }
   }
   private static void stepPage(InventoryScreen screen, int direction)
   {
      if (GameHelper.checkLevel() <= 0)
      {
         InventoryScreen screen1 = screen;
         // Pages are recounted on every step, so changes to the list since open are taken into
         // account.
         if (isActive())
         {
            screen1.pageCount = EventRouter.sizeOf(Dispatch.getStoreItems()) / 5 + (EventRouter.sizeOf(Dispatch.getStoreItems()) % 5 <= 0 ? 0 : 1);
         }
         else
         {
            screen1.pageCount = EventRouter.sizeOf(GuardedAccess.getInventory()) / 5 + (EventRouter.sizeOf(GuardedAccess.getInventory()) % 5 <= 0 ? 0 : 1);
         }
         int newPage = 0;
         int pg = getPage(screen1);
         // Direction 0 goes back a page; any other value goes forward.
         if (direction == 0)
         {
            if (getPage(screen1) == 1)
            {
               // On page 1, going back does nothing.
               return;
            }
            newPage = pg - 1;
            if (newPage <= 0)
            {
               newPage = 1;
            }
         }
         else
         {
            // On the last page, going forward does nothing. With pageCount 0 and page 1, the next
            // page is 2, capped to 0 and then raised to 1, which equals the current page, so
            // nothing changes.
            if (getPage(screen1) == getPageCount(screen1))
            {
               return;
            }
            newPage = pg + 1;
            if (newPage > getPageCount(screen1))
            {
               newPage = getPageCount(screen1);
            }
            if (newPage <= 0)
            {
               newPage = 1;
            }
         }
         if (newPage != getPage(screen1))
         {
            screen1.page = newPage;
            updateLayout(screen1);
         }
      }
   }
   private static int[] getSelection(InventoryScreen screen)
   {
      return FieldAccessors.stateCode() >= 0 ? screen.selection : null;
   }
   private static int getCounter(Item3 item)
   {
      return GuardedAccess.guardLevel() >= 0 ? item.index : 0;
   }
   private static int[] getFrameDelays(Item3 item)
   {
      return AudioPlayer.readyState() > 0 ? item.values : null;
   }
   private static Item3 getCurrentItem(InventoryScreen screen)
   {
      return AudioPlayer.readyState() > 0 ? screen.currentItem : null;
   }
   private static boolean isActive()
   {
      return GuardedAccess.guardLevel() >= 0 ? active : false;
   }
   private static int imageHeight(Object img)
   {
      // Casts to Image, so a null image passed here throws.
      return StaticHelpers.checkValue() <= 0 ? ((Image)img).getHeight() : 0;
   }
   private static int getButtonY()
   {
      return EventRouter.frameState() < 0 ? buttonY : 0;
   }
   private static Image[] getSlotImages()
   {
      return Accessors.statusCode() < 0 ? slotImages : null;
   }
   private static int imageWidth(Object img)
   {
      return AudioPlayer.readyState() >= 0 ? ((Image)img).getWidth() : 0;
   }
   private static int getPanelX()
   {
      return StaticHelpers.checkValue() < 0 ? panelX : 0;
   }
   private static int getPanelY()
   {
      return FieldAccessors.stateCode() > 0 ? panelY : 0;
   }
   private static int getPanelHeight()
   {
      return StaticHelpers.checkValue() < 0 ? panelHeight : 0;
   }
   private static Image loadImage(Object path)
   {
      // Loads from the decoded path only when guardLevel is positive; otherwise the image stays
      // null.
      return GuardedAccess.guardLevel() > 0 ? ImageLoader.loadImageFromPath((String)path) : null;
   }
   private static short[] getSpriteTable()
   {
      return Accessors.statusCode() < 0 ? spriteTable : null;
   }
   private static Image getCoinImage()
   {
      // Returns emptySlotImage, the image the coin bar is clipped from.
      return StaticHelpers.checkValue() <= 0 ? emptySlotImage : null;
   }
}
