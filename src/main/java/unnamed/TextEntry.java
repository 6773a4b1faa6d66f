/*
 * Represents one entry of a shared list, holding text lines, a clock-derived index and display
 * modes, and draws itself as a two-row block. dispatch keeps the shared list capped and replaces
 * an entry that reports the same index, updateElapsed refreshes the index from the clock, and draw
 * picks a font and a layout from two mode values. Static palette data, set up by cinitclone and
 * cleared by clears, supplies the short text pieces drawn between fields.
 */
package unnamed;

final public class TextEntry implements ValueListener {

    public static Label sharedBuffer;
    private static short[] palette;
    public int width;
    public int height;
    public int spacing;
    public String text;
    public long timestamp;
    public String[] lines;
    public byte mode;
    public byte style;
    public int startIndex;
    public int endIndex;
    public String[] labels;
    private int index;

    static {
        Static.regClass(101);
        cinitclone();
    }

    public static void cinitclone() {
        palette = new short[]{2052, 2130, 2111, 2071, 2049, 2049, 2067, 2069, 2071, 2499, 2499, 2499, 622, 1801, 1793, 815, 1081, 1371, 1817, 1503, 1503, 1503};
        main.SafeAccess.fillRandomBytes(59);
        if(main.GuardedAccess.getHeightCode() > 0)
        {
            // The shared buffer exists only when the height code is positive; otherwise it stays
            // null.
            sharedBuffer = new Label(Renderer.getText(getPalette(), 0, 9, 2162));
        }
    }

    private static short[] getPalette() {
        // Returns null when the height code is negative, so later text lookups get no palette.
        return main.GuardedAccess.getHeightCode() >= 0?palette: null;
    }

    // Inserts the entry into the shared list, replacing one with the same index; the list keeps at most 20 entries
    public static void dispatch(TextEntry entry, int position, boolean moveToFront) {
        // Size is read again on each pass because entries can be removed during the loop.
        for(int i = 0; i < Geometry.getSize(Geometry.getList()); ++i)
        {
            TextEntry existing = (TextEntry) Display2.getItemAt(Geometry.getList(), i);
            // On a match the existing entry is swapped for the new one, either in the same slot or
            // at the front, and the method returns without any trimming.
            if(main.GuardedAccessor.getIndexOf(existing) == main.GuardedAccessor.getIndexOf(entry))
            {
                main.SafeAccess.removeFrom(Geometry.getList(), existing);
                if(!moveToFront)
                {
                    Collision.insertAt(Geometry.getList(), entry, i);
                    return;
                }

                Collision.insertAt(Geometry.getList(), entry, 0);
                return;
            }

            // Drops entries whose two index values are equal and nonzero; stepping i back
            // re-checks the entry that moved into the freed slot.
            if(Renderer.getIndex(existing) != 0 && main.FieldAccessors.toLowerStr(existing) == Renderer.getIndex(existing))
            {
                main.SafeAccess.removeFrom(Geometry.getList(), existing);
                --i;
            }
        }

        // Any position other than -1 inserts at the front rather than at that position.
        if(position == -1)
        {
            Display2.addEntry(Geometry.getList(), entry);
        } else
        {
            Collision.insertAt(Geometry.getList(), entry, 0);
        }

        // Removes only one entry, so the cap holds as long as the list had at most 20 entries
        // before the insert: 20 plus one new gives 21, and the last one is dropped.
        if(Geometry.getSize(Geometry.getList()) > 20)
        {
            Label list;
            main.SafeAccess.removeElementAt2(list = Geometry.getList(), Geometry.getSize(list) - 1);
        }

    }

    private static int getIndex(TextEntry entry) {
        // Returns the stored index only while Geometry.getX() is zero or negative; otherwise draw
        // uses index 0.
        return Geometry.getX() <= 0?entry.index: 0;
    }

    /**
     * Value events are ignored by entries.
     */
    @Override
    public final void onValue(int position, Object value) {}

    /**
     * A zero timestamp counts as unset and leaves the index unchanged.
     */
    public final void updateElapsed() {
        if(Renderer.getTimestamp(this) != 0L)
        {
            // Stores whole seconds since the timestamp: 1,000,500 ms is 1000 s, so a timestamp of
            // 940 gives 60.
            index = (int)(Clock.currentTimeMillis() / 1000L - Renderer.getTimestamp(this));
        }
    }

    public final void draw(Graphics g, int x, int y) {
        BitmapFont font = Display2.getDefaultFont();
        // Geometry.getMode picks the font: 0 menu, 1 status, 2 title; any other value keeps the
        // default font.
        if(Geometry.getMode(this) == 0)
        {
            font = Renderer.getMenuFont();
        } else if(Geometry.getMode(this) == 1)
        {
            font = main.SafeAccess.getStatusFont();
        } else if(Geometry.getMode(this) == 2)
        {
            font = main.GuardedAccess.getTitleFont();
        }

        // Collision.getMode picks the layout; each of the three checks is separate, and the rows
        // sit at y+1 and y+11.
        if(Collision.getMode(this) == 0)
        {
            Renderer.drawString(font, g, Renderer.getText(this), x + 3, y + 1, 0);
            byte currentMode;
            // The mode field is used only when getModeValue() is negative; otherwise the default
            // font is used.
            if(Renderer.getModeValue() < 0)
            {
                currentMode = mode;
            } else
            {
                currentMode = 0;
            }

            if(currentMode == 0)
            {
                // Draws the first text line, adding a palette suffix only when the entry has more
                // than one line.
                Renderer.drawString(Geometry.getDefaultFont(), g, main.SafeAccess.scanNext(main.GuardedAccessor.appendStringToBuffer(new StringBuffer(Renderer.encodeText(main.GuardedAccessor.getTextAt(this)[0])), main.GuardedAccessor.getTextAt(this).length > 1? main.Platform.getText(getPalette(), 9, 3, 2541) : Collision.getDefaultString())), x + 3, y + 11, 0);
            } else
            {
                Renderer.drawString(main.GuardedAccess.getLabelFont(), g, main.SafeAccess.scanNext(main.GuardedAccessor.appendStringToBuffer(new StringBuffer(Renderer.encodeText(main.GuardedAccessor.getTextAt(this)[0])), main.GuardedAccessor.getTextAt(this).length > 1? main.Platform.getText(getPalette(), 19, 3, 1521) : Collision.getDefaultString())), x + 3, y + 11, 0);
            }

            // The index name is drawn with anchor argument 1, near the right end of the row at x
            // plus the width minus 3.
            Renderer.drawString(Geometry.getDefaultFont(), g, main.SafeAccess.scanNext(main.GuardedAccessor.appendStringToBuffer(main.GuardedAccessor.appendStringToBuffer(new StringBuffer(Renderer.encodeText(main.GuardedAccessor.nameOfD(getIndex(this)))), main.GuardedAccessor.getText(getPalette(), 12, 1, 590)), Geometry.getDefault())), Renderer.getWidthOf(Collision.getCount()) + x - 3, y + 1, 1);
        }

        if(Collision.getMode(this) == 1)
        {
            // The first row combines the text with two numbers, joined by short palette pieces.
            Renderer.drawString(font, g, main.SafeAccess.scanNext(main.GuardedAccessor.appendStringToBuffer(main.FieldAccessors.appendIntBuf(main.GuardedAccessor.appendStringToBuffer(main.FieldAccessors.appendIntBuf(main.GuardedAccessor.appendStringToBuffer(new StringBuffer(Renderer.encodeText(Renderer.getText(this))), Renderer.getText(getPalette(), 13, 2, 1833)), main.FieldAccessors.toLowerStr(this)), Renderer.getText(getPalette(), 15, 1, 768)), Renderer.getIndex(this)), main.SafeAccess.getText(getPalette(), 16, 1, 1040))), x + 3, y + 1, 0);
            Renderer.drawString(main.GuardedAccess.getLabelFont2(), g, main.SafeAccess.scanNext(main.GuardedAccessor.appendStringToBuffer(main.GuardedAccessor.appendStringToBuffer(main.GuardedAccessor.appendStringToBuffer(main.GuardedAccessor.appendStringToBuffer(new StringBuffer(Renderer.encodeText(Collision.getTitleText())), main.SafeAccess.getText(getPalette(), 17, 1, 1403)), main.GuardedAccessor.nameOfD(getIndex(this))), main.GuardedAccessor.getText(getPalette(), 18, 1, 1849)), Geometry.getDefault())), x + 3, y + 11, 0);
        }

        if(Collision.getMode(this) == 2)
        {
            Renderer.drawString(font, g, Renderer.getText(this), x + 3, y + 1, 0);
            BitmapFont secondFont = main.GuardedAccess.getLabelFont2();
            String secondLine;
            // The status line is drawn only when the limit is zero or negative; otherwise null is
            // passed as the text.
            if(Display2.getLimit() <= 0)
            {
                secondLine = R.statusText;
            } else
            {
                secondLine = null;
            }
            Renderer.drawString(secondFont, g, secondLine, x + 3, y + 11, 0);
        }

    }

    /**
     * Drops static data; after this, getPalette gives null until cinitclone runs again.
     */
    public static void clears() {
        sharedBuffer = null;
        palette = null;
    }
}
