/*
 * Base for drawable UI parts, which subclasses implement through paint and update. The class also
 * holds six shared font atlases, each built from a slice of a static table when the class loads,
 * and clears releases them.
 */
package game;

public abstract class Widget {
   /** Read only by the first commit's game.Accessors.readWidgetItems, which nothing calls; no copy declares it. */
   public static Atlas items;
   /** Read by GameHelper.getWidgetValue; no copy declares it. */
   public int value;
   public static Atlas boldFont;
   public static Atlas smallFont;
   public static Atlas largeFont;
   public static Atlas iconFont;
   public static Atlas highlightFont;
   public static Atlas normalFont;
   private static short[] fontData;
   /** Set when the widget must be drawn again (the world screen sets it on its panel). */
   public boolean needsRedraw;
   public abstract void paint(Graphics2 graphics);

   public abstract void update();

   /**
    * Returns the table only when AudioPlayer.guardValue() is zero or more, otherwise null.
    */
   private static short[] getFontData() {
      return app.main.AudioPlayer.guardValue() >= 0?fontData:null;
   }

   static {
      // Registers the class under number 15, then builds the fonts.
      Static.regClass(15);
      cinitclone();
   }

   public static void cinitclone() {
      fontData = new short[]{(short)1122, (short)1105, (short)1138, (short)1138, (short)1137, (short)1143, (short)1120, (short)1063, (short)2666, (short)2649, (short)2682, (short)2682, (short)2681, (short)2687, (short)2664, (short)2606, (short)1492, (short)1520, (short)1479, (short)1487, (short)1485, (short)1492, (short)1479, (short)1511, (short)1476, (short)1476, (short)1424, (short)2113, (short)2162, (short)2129, (short)2129, (short)2130, (short)2132, (short)2115, (short)2053, (short)2168, (short)2114, (short)2115, (short)294, (short)273, (short)318, (short)313, (short)317, (short)305, (short)292, (short)309, (short)876, (short)863, (short)892, (short)892, (short)895, (short)889, (short)878, (short)860, (short)895, (short)895, (short)878};
      app.main.FieldAccessors.doNothingWithInt(72);
      // The six atlases are built only when Renderer.guardValue() is negative. Each uses a
      // back-to-back slice of fontData starting at 0, 8, 16, 27, 38 and 46, with lengths 8, 8, 11,
      // 11, 8 and 11.
      if(Renderer.guardValue() < 0) {
         boldFont = new Atlas(Renderer.decodeChars(getFontData(), 0, 8, 1044));
         smallFont = new Atlas(app.main.AudioPlayer.decodeChars(getFontData(), 8, 8, 2588));
         largeFont = new Atlas(app.main.AudioPlayer.decodeChars(getFontData(), 16, 11, 1442));
         iconFont = new Atlas(Geometry.decodeChars(getFontData(), 27, 11, 2103));
         highlightFont = new Atlas(app.main.GuardedAccess.decodeChars(getFontData(), 38, 8, 336));
         normalFont = new Atlas(Collision.decodeChars(getFontData(), 46, 11, 794));
      }

   }

   /**
    * Also nulls the table, so the fonts cannot be rebuilt until cinitclone refills it.
    */
   public static void clears() {
      normalFont = null;
      fontData = null;
      boldFont = null;
      smallFont = null;
      largeFont = null;
      iconFont = null;
      highlightFont = null;
   }
}
