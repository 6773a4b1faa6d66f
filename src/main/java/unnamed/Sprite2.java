/*
 * Draws one world sprite per call, positioned from accessor-provided x and depth plus per-type
 * pixel shifts. Each draw looks up the sprite's image by type id, adjusts the shifts from its mode
 * and type, and culls against the camera rectangle. It then draws normally, optionally draws two
 * animated markers for type 11, and when mirroring is enabled draws a second, mirrored copy.
 * Static tables from cinitclone decide which types get HUD shifts. refreshHud and hasEntry manage
 * a shared entry list.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Sprite2 {
    public int baseX;
    public int baseY;
    public short flags;
    public int counter;
    public int offsetX;
    public int offsetY;
    public int width;
    public byte state;
    public int[] xCoords;
    public int[] yCoords;

    private static short[] textCodes;
    private static int[] frameIds;
    public static byte[] keyBytes;

    public static BoundedTable fontSheet;
    public static Label iconSheet;
    public static Label tileSheet;

    /**
     * Shift fields persist across draw calls because draw only overwrites them under certain
     * conditions and never resets them. A sprite whose mode changes therefore keeps its previous
     * shift.
     */
    private int shiftX = 0;
    private int shiftY = 0;

    private static int[] getIntTable() {
        return (Accessors.guardHash() <= 0) ? frameIds : null;
    }

    private static short[] getShortTable() {
        return (Accessors.guardHash() <= 0) ? textCodes : null;
    }

    private static int getImageWidth(Object o) {
        return (GameAccessors2.getHashKey() < 0) ? ((Image)o).getWidth() : 0;
    }

    // srcX and anchor are ignored: the region is always taken from x 0 and drawn with anchor 0
    private static void drawImageClipped(Graphics2 graphics, Object o, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (GameAccessors.getSaltCode() >= 0) {
            ((Graphics2)graphics).drawRegion((Image)o, 0, srcY, width, height, transform, x, y, 0);
        }
    }

    private static int getImageHeight(Object o) {
        return (CommandHandler.guardCode() < 0) ? ((Image)o).getHeight() : 0;
    }

    private static int getImageSize(Object o) {
        return (main.FieldAccessors.guardState() < 0) ? Graphics2.heightOf((Image)o) : 0;
    }

    private static int getImageHandle(Object o) {
        return (GameAccessors.getSaltCode() >= 0) ? Graphics2.widthOf((Image)o) : 0;
    }

    private static int readShiftX(Sprite2 sprite) {
        return (Accessors.guardHash() < 0) ? sprite.shiftX : 0;
    }

    private static int readShiftY(Sprite2 sprite) {
        return (Accessors2.hashKey() < 0) ? sprite.shiftY : 0;
    }

    public final void draw(Graphics2 graphics) {
        // Skips drawing entirely while dirty, or for type 279 once progress reaches 110.
        if (Accessors.isDirty() || (main.SafeAccess.getTypeId(this) == 279 && CommandHandler.getProgress(CommandHandler.getCurrent()) >= 110)) {
            return;
        }

        int viewW = main.SafeAccess.getCameraX();
        int viewH = GameAccessors2.getCameraY();
        Image image = (Image)main.GuardedAccessor.splitString(
                Accessors.getEmptyRegistry(), main.SafeAccess.bufferToString(new StringBuffer(main.GuardedAccess.imageName(main.SafeAccess.getTypeId(this)))));
        // Type 96 is never drawn, even when its image loads.
        if (image == null || main.SafeAccess.getTypeId(this) == 96) return;

        // Mode 4 gives shiftX = -viewW/2 + 100; for example, viewW 40 gives 80. The type-28 and
        // types-67-to-70 rules in mode 3 use -viewW/3 + 200 and override this value.
        if (Accessors.getMode(this) == 4) shiftX = -viewW / 2 + 100;
        if (main.SafeAccess.getTypeId(this) == 28 && Accessors.getMode(this) == 3) shiftX = -viewW / 3 + 200;
        if ((main.SafeAccess.getTypeId(this) == 67 || main.SafeAccess.getTypeId(this) == 68 || main.SafeAccess.getTypeId(this) == 69 || main.SafeAccess.getTypeId(this) == 70) && Accessors.getMode(this) == 3) {
            shiftX = -viewW / 3 + 200;
        }

        boolean showHUD = false;
        if (GameAccessors.getSaltCode() >= 0) {
            Sprite2 sprite = this;
            // Guarded by the same salt-code check that fills frameIds in cinitclone. The loop
            // marks the sprite for HUD shifts when its type id appears in that table.
            for (int s = 0; s < getIntTable().length; s++) {
                if (main.SafeAccess.getTypeId(sprite) == getIntTable()[s]) {
                    showHUD = true;
                    break;
                }
            }
        }
        // These HUD shifts replace any mode shift above when mode is below 4. For example, viewW
        // 160 and viewH 320 give shiftX -10 + 50 = 40 and shiftY 10 - 15 = -5.
        if (showHUD && Accessors.getMode(this) < 4) {
            shiftX = -(viewW >> 4) + 50;
            shiftY = (viewH >> 5) - 15;
        }

        int hudX = GameAccessors.getX(this) + Accessors2.getOffsetX(this) + readShiftX(this);
        int hudY = Accessors.getDepth(this) + main.GuardedAccess.closeStream(this) + readShiftY(this);

        // Culls the sprite: it draws only if its right edge reaches the camera x and its left edge
        // is within camera x plus view width, with the same test done vertically.
        if (GameAccessors.getX(this) + Accessors2.getOffsetX(this) + getImageWidth(image)
                + readShiftX(this) >= viewW
                && GameAccessors.getX(this) + Accessors2.getOffsetX(this) + readShiftX(this) <= Accessors2.getViewWidth()
                + viewW
                && Accessors.getDepth(this) + main.GuardedAccess.closeStream(this) + readShiftY(this)
                + getImageHeight(image) >= viewH
                && Accessors.getDepth(this) + main.GuardedAccess.closeStream(this) + readShiftY(this) <= main.FieldAccessors.getViewHeight() + viewH) {
            drawImageClipped(graphics, image, 0, 0, getImageHandle(image), getImageSize(image),
                    Accessors2.hashKey() > 0 ? 0 : this.baseY,
                    GameAccessors.getX(this) + Accessors2.getOffsetX(this) + readShiftX(this),
                    Accessors.getDepth(this) + main.GuardedAccess.closeStream(this) + readShiftY(this), 0);

            // Type 11 gets two 24-pixel markers below the sprite. The source row (tick % 8 >> 2) *
            // 24 is 0 for ticks 0-3 and 24 for ticks 4-7, so the frame alternates every four
            // ticks.
            if (main.SafeAccess.getTypeId(this) == 11 && CommandHandler.getPhase() != 122) {
                // clip to the marker area, draw the two animated markers, then restore the view clip
                main.GuardedAccessor.dispatchDWithRect(graphics, hudX, hudY + 24, 48, 14);
                for (int i = 0; i < 2; i++) {
                    drawImageClipped(graphics, GameAccessors2.getMarkerImage(), 0,
                            (CommandHandler.getTick() % 8 >> 2) * 24, 24, 24, 0,
                            hudX + i * 24, hudY + 24, 0);
                }
                main.GuardedAccessor.dispatchDWithRect(graphics, main.SafeAccess.getCameraX(), GameAccessors2.getCameraY(),
                        main.FieldAccessors.getClipWidth(), GameAccessors.getClipHeight());
            }
        }

        // The mirrored pass applies only to type ids above 137, outside 241-265 and not in the
        // excluded list. The sprite's position reflected around the mirror axis must also fall
        // inside the camera rectangle.
        if (main.GuardedAccess.guardLevel() > 0) {
            int showEnemyHUD = Camera.isMirrorEnabled() ? 1 : 0;
            if (showEnemyHUD != 0 && main.SafeAccess.getTypeId(this) > 137
                    && main.SafeAccess.getTypeId(this) != 156 && main.SafeAccess.getTypeId(this) != 159
                    && main.SafeAccess.getTypeId(this) != 157 && main.SafeAccess.getTypeId(this) != 165
                    && main.SafeAccess.getTypeId(this) != 167 && main.SafeAccess.getTypeId(this) != 168
                    && main.SafeAccess.getTypeId(this) != 169 && main.SafeAccess.getTypeId(this) != 170
                    && main.SafeAccess.getTypeId(this) != 238
                    && Accessors2.getMirrorAxis() - (GameAccessors.getX(this) + Accessors2.getOffsetX(this) + readShiftX(this)) >= viewW
                    && Accessors2.getMirrorAxis() - (GameAccessors.getX(this) + Accessors2.getOffsetX(this) + readShiftX(this) + getImageWidth(image)) <= Accessors2.getViewWidth() + viewW
                    && Accessors.getDepth(this) + main.GuardedAccess.closeStream(this) + readShiftY(this) + getImageHeight(image) >= viewH
                    && Accessors.getDepth(this) + main.GuardedAccess.closeStream(this) + readShiftY(this) <= main.FieldAccessors.getViewHeight() + viewH
                    && (main.SafeAccess.getTypeId(this) < 241 || main.SafeAccess.getTypeId(this) >= 266)) {
                // The x is reflected and shifted left by the image width, so the copy's right edge
                // lands where the reflected left edge falls.
                drawImageClipped(graphics, image, 0, 0,
                        getImageHandle(image), getImageSize(image), 2,
                        Accessors2.getMirrorAxis() - (GameAccessors.getX(this) + Accessors2.getOffsetX(this) + readShiftX(this)) - getImageHandle(image),
                        readShiftY(this) + (Accessors.getDepth(this) + main.GuardedAccess.closeStream(this)), 0);
            }
        }
    }

    /**
     * Nulls the static tables and sheets; afterwards only cinitclone repopulates them.
     */
    public static void clears() {
        fontSheet = null;
        iconSheet = null;
        tileSheet = null;
        keyBytes = null;
        frameIds = null;
        textCodes = null;
    }

    /**
     * Empties both the entry list and the pending list, so hasEntry returns false until entries
     * are added again.
     */
    public static void refreshHud() {
        main.FieldAccessors.toLowerStr(Accessors.getEmptyRegistry());
        main.GuardedAccessor.clearVector(main.GuardedAccessor.getEntryList());
        main.GuardedAccessor.clearVector(Accessors2.getPendingList());
    }

    /**
     * Linear scan with string equality; returns false for an empty list.
     */
    public static boolean hasEntry(String key) {
        boolean found = false;
        for (int i = 0; i < CommandHandler.sizeOf(main.GuardedAccessor.getEntryList()); i++) {
            if (main.SafeAccess.stringEquals((String)Accessors2.elementAt(main.GuardedAccessor.getEntryList(), i), key)) {
                found = true;
                break;
            }
        }
        return found;
    }

    static {
        Static.regClass(72);
        cinitclone();
    }

    /**
     * The three decoded names take contiguous slices of textCodes at offsets 0, 13 and 21.
     * frameIds is assigned only under the same salt-code guard that draw uses before reading it.
     */
    public static void cinitclone() {
        textCodes = new short[]{3279, 3275, 3265, 3304, 3267, 3281, 3206, 3300, 3265, 3311, 3282, 3267, 3275, 1784,
                1733, 1771, 1783, 1728, 1771, 1785, 1789, 3251, 3214, 3232, 3260, 3209, 3236, 3254, 3249};
        main.SafeAccess.registerInit(71);
        if (GameAccessors.getSaltCode() >= 0) {
            fontSheet = new BoundedTable(main.FieldAccessors.decodeChars(getShortTable(), 0, 13, 3238));
            iconSheet = new Label(main.FieldAccessors.decodeChars(getShortTable(), 13, 8, 1678));
            tileSheet = new Label(main.FieldAccessors.decodeChars(getShortTable(), 21, 8, 3269));
            frameIds = new int[]{79, 80, 81, 85, 86, 90, 91, 92, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108};
        }
    }
}
