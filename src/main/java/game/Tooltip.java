/*
 * Tooltip boxes are laid out, kept in the shared list from FieldReaders.tooltips(), updated and
 * drawn over the map. The constructor and setLines size a box from its text, round it up to whole
 * 10-pixel tiles and push it inside the map width of mapColumns()*24 pixels. updateAll sets each
 * tip's offscreen flag from the camera or the player's position, counts down highlights, and shows
 * or hides pinned tips; drawAll then paints the tips that pass its checks. The static images stay
 * null until loadImages runs, and clears() drops them together with the encoded strings and
 * textFont.
 */
package game;

import javax.microedition.lcdui.Image;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import game.main.Guard;
import app.main.GuardedAccess;

public final class Tooltip {
    public static Atlas textFont;
    private static Image cornerImage;
    private static Image backgroundImage;
    private static Image frameImage;
    private static Image highlightFrameImage;
    /**
     * Encoded text read in slices: 0-7 for textFont, 7-36 corner, 36-70 frame, 70-105 highlight
     * frame and 105-126 background path.
     */
    private static short[] encodedStrings;
    public boolean visible;
    /**
     * Set by updateAll when the box falls outside the area it tests; drawAll skips such tips.
     */
    public boolean offscreen;
    public int x;
    public int y;
    public int width;
    public int height;
    public int maxWidth;
    public String[] lines;
    /**
     * Always 7 after layout, so it moves the box down by 7 pixels in the y formula.
     */
    private int arrowOffset;
    /**
     * Counts updateAll calls while a pinned tip is hidden; at 50 the tip is shown and the count
     * starts over.
     */
    private int showCounter = 0;
    /**
     * Set to 10 by highlight() and lowered by one per updateAll call; while it is non-zero,
     * drawAll picks the other font and box value.
     */
    private int highlightTimer;
    /**
     * Only pinned tips have their visibility driven by the dialog step or the show counter in
     * updateAll.
     */
    public boolean pinned = false;
    public Button target;

    static {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone() {
        encodedStrings = new short[]{772, 802, 797, 770, 775, 770, 769, 794, 856, 852, 860, 859, 892, 856, 852, 850, 848, 794, 856,
                844, 865, 848, 845, 833, 832, 839, 848, 775, 849, 855, 849, 774, 795, 837, 859, 850, 3041, 2979, 2991,
                2983, 2976, 2951, 2979, 2991, 2985, 2987, 3041, 2979, 2999, 2970, 2987, 2998, 3002, 3003, 3004, 2987,
                3068, 2986, 2983, 2979, 2985, 2974, 2977, 3006, 3003, 3006, 3040, 3006, 2976, 2985, 577, 515, 527, 519,
                512, 551, 515, 527, 521, 523, 577, 515, 535, 570, 523, 534, 538, 539, 540, 523, 604, 522, 519, 515, 521,
                574, 513, 542, 539, 542, 604, 576, 542, 512, 521, 2037, 1975, 1979, 1971, 1972, 1939, 1975, 1979, 1981,
                1983, 2037, 1962, 1973, 1960, 1966, 1979, 1974, 2036, 1962, 1972, 1981};
        FieldAccessors.doNothingWithInt(52);
        if (Dispatch.check() > 0) {
            // textFont is built only when Dispatch.check() is positive; otherwise it stays null.
            Tooltip.textFont = new Atlas(Accessors.decodeShorts(Tooltip.strings(), 0, 7, 882));
        }
    }

    public Tooltip(String txtLines, int centerX, int topY) {
        this.visible = true;
        this.offscreen = false;
        this.maxWidth = 100;
        // Short texts get a 60-pixel box, but a 128-pixel-wide screen overrides both sizes with
        // 128.
        if (StaticHelpers.textLength(txtLines) < 10) {
            this.maxWidth = 60;
        }
        if (StaticHelpers.screenWidth() == 128) {
            this.maxWidth = 128;
        }
        // Lines are wrapped 10 pixels narrower than maxWidth.
        this.lines = GameStateAccessors.wrapText(StaticHelpers.font(), txtLines, FieldReaders.getMaxWidth(this) - 10);
        this.arrowOffset = 7;
        this.x = (centerX - FieldReaders.getMaxWidth(this) / 2 - 1);
        // Example with two lines at topY 200: 200 - 15 + 7 - 24 - 10 gives 158, so with a height
        // of 40 the bottom edge sits at 198, just above topY.
        this.y = (topY - 15 + Tooltip.arrowOffsetOf(this) - GuardedAccess.getNames(this).length * 12 - 10);
        this.width = (FieldReaders.getMaxWidth(this) + 2);
        // One extra 12-pixel row of padding: two lines give 37, which the loop below rounds to 40,
        // just as a width of 102 becomes 110.
        this.height = ((GuardedAccess.getNames(this).length + 1) * 12 + 1);
        // Grow the box to whole 10-pixel frame tiles
        while (FieldAccessors.getWidth(this) % 10 != 0) {
            this.width = (FieldAccessors.getWidth(this) + 1);
        }
        while (FieldReaders.getHeight(this) % 10 != 0) {
            this.height = (FieldReaders.getHeight(this) + 1);
        }
        // Near the left map edge (centerX 0 to 24), the box moves right by half its width plus 30.
        if ((centerX >= 0) && (centerX <= 24)) {
            this.x = (GuardedAccess.getX(this) + (FieldAccessors.getWidth(this) / 2 + 30));
        }
        // Within the last 24 pixels of the map width, the box moves left by half its width plus 6.
        if ((centerX <= FieldReaders.mapColumns() * 24) && (centerX >= FieldReaders.mapColumns() * 24 - 24)) {
            this.x = (GuardedAccess.getX(this) - (FieldAccessors.getWidth(this) / 2 + 6));
        }
        // Keep the box away from the map edges
        while (GuardedAccess.getX(this) <= 30) {
            this.x = (GuardedAccess.getX(this) + 2);
        }
        while (GuardedAccess.getX(this) + FieldAccessors.getWidth(this) >= FieldReaders.mapColumns() * 24 - 30) {
            this.x = (GuardedAccess.getX(this) - 2);
        }
    }

    /**
     * The anchor argument is ignored, and 0 is always passed.
     */
    private static void drawImage(Graphics2 g, Object img, int x, int y, int anchor) {
        if (FieldAccessors.computeHashBase() >= 0) {
            g.drawImage(((Image) img), x, y, 0);
        }
    }

    private static Image highlightFrame() {
        Image image;
        if (GameHelper.check() <= 0) {
            image = Tooltip.highlightFrameImage;
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Source x and anchor are ignored and passed as 0, so a tile is chosen by srcY alone.
     */
    private static void drawRegion(Graphics2 g, Object img, int srcX, int srcY, int twidth, int theight, int transform, int dx, int dy, int anchor) {
        if (Dispatch.check() > 0) {
            g.drawRegion(((Image) img), 0, srcY, twidth, theight, transform, dx, dy, 0);
        }
    }

    private static Image frame() {
        Image image;
        if (Dispatch.check() > 0) {
            image = Tooltip.frameImage;
        } else {
            image = null;
        }
        return image;
    }

    private static int highlightTimerOf(Tooltip tip) {
        int value;
        if (FieldAccessors.computeHashBase() >= 0) {
            value = tip.highlightTimer;
        } else {
            value = 0;
        }
        return value;
    }

    private static short[] strings() {
        short[] value;
        if (GameHelper.check() < 0) {
            value = Tooltip.encodedStrings;
        } else {
            value = null;
        }
        return value;
    }

    private static Image background() {
        Image image;
        if (StaticHelpers.check() < 0) {
            image = Tooltip.backgroundImage;
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Calls ImageLoader.loadImageSafe only when Dispatch.check() is non-negative; otherwise it
     * returns null.
     */
    private static Image loadImage(Object path) {
        Image image;
        if (Dispatch.check() >= 0) {
            image = ImageLoader.loadImageSafe(((String) path));
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Each image is loaded only while its slot is null, so repeated calls keep earlier images. The
     * background loads only in graphics mode 1, the only mode in which drawAll draws it.
     */
    public static void loadImages() {
        if (Tooltip.corner() == null) {
            Tooltip.cornerImage = Tooltip.loadImage(GameStateAccessors.xorShortsToString(Tooltip.strings(), 7, 29, 821));
        }
        if (Tooltip.frame() == null) {
            Tooltip.frameImage = Tooltip.loadImage(GuardedAccess.decodeShorts(Tooltip.strings(), 36, 34, 3022));
        }
        if (Tooltip.highlightFrame() == null) {
            Tooltip.highlightFrameImage = Tooltip.loadImage(FieldAccessors.decodeShorts(Tooltip.strings(), 70, 35, 622));
        }
        if ((Tooltip.background() == null) && (Accessors.graphicsMode() == 1)) {
            Tooltip.backgroundImage = Tooltip.loadImage(GuardedAccess.decodeShorts(Tooltip.strings(), 105, 21, 2010));
        }
    }

    public static void addTooltip(Tooltip tip) {
        StaticHelpers.add(FieldReaders.tooltips(), tip);
    }

    public static void drawAll(Graphics2 surface) {
        for (int i = 0; i < EventRouter.sizeOf(FieldReaders.tooltips()); i++) {
            Tooltip tip;
            // A tip is drawn only when it is shown, has lines, no overlay is active and updateAll
            // left it on screen.
            if (StaticHelpers.isShown(tip = (Tooltip) StaticHelpers.elementAt(FieldReaders.tooltips(), i)) && GuardedAccess.getNames(tip) != null
                    && GameStateAccessors.overlay() == null && !FieldReaders.isOffscreen(tip)) {
                // Mode 1 clips to the box, converted to screen y by subtracting scrollY, and tiles
                // the background up to four times at 70- and 30-pixel steps. It then restores the
                // clip to the camera viewport.
                if (Accessors.graphicsMode() == 1) {
                    int left = GuardedAccess.getX(tip);
                    int top = GameHelper.getY(tip) - GameStateAccessors.scrollY();
                    GameStateAccessors.setClip(surface, left, top, FieldAccessors.getWidth(tip), FieldReaders.getHeight(tip));
                    Tooltip.drawImage(surface, Tooltip.background(), left, top, 0);
                    if (FieldAccessors.getWidth(tip) > 70) {
                        Tooltip.drawImage(surface, Tooltip.background(), left + 70, top, 0);
                    }
                    if (FieldReaders.getHeight(tip) > 30) {
                        Tooltip.drawImage(surface, Tooltip.background(), left, top + 30, 0);
                        if (FieldAccessors.getWidth(tip) > 70) {
                            Tooltip.drawImage(surface, Tooltip.background(), left + 70, top + 30, 0);
                        }
                    }
                    GameStateAccessors.setClip(surface, FieldAccessors.cameraX(), GameHelper.cameraY(), StaticHelpers.screenWidth(), FieldReaders.screenHeight());
                } else {
                    int left = GuardedAccess.getX(tip);
                    int top = GameHelper.getY(tip) - GameStateAccessors.scrollY();
                    int boxWidth = FieldAccessors.getWidth(tip);
                    int boxHeight = FieldReaders.getHeight(tip);
                    int highlighted;
                    // Other modes call EventRouter.drawBox with one of two values, chosen by
                    // whether the highlight timer is running.
                    if (Tooltip.highlightTimerOf(tip) == 0) {
                        highlighted = 0;
                    } else {
                        highlighted = 1;
                    }
                    if (highlighted == 1) {
                        EventRouter.drawBox(surface, left, top, boxWidth, boxHeight, 16777215);
                    } else {
                        EventRouter.drawBox(surface, left, top, boxWidth, boxHeight, 0);
                    }
                }
                // Lines are centred on the box: with a height of 40 and two lines, the first sits
                // 20 - 12 = 8 pixels below the top and the second 12 pixels lower, both shifted by
                // scrollY.
                for (int line = 0; line < GuardedAccess.getNames(tip).length; line++) {
                    BitmapFont font;
                    if (Tooltip.highlightTimerOf(tip) == 0) {
                        font = GameStateAccessors.plainFont();
                    } else {
                        font = GuardedAccess.getDefaultFont();
                    }
                    String text = GuardedAccess.getNames(tip)[line];
                    int left = GuardedAccess.getX(tip);
                    GameHelper.drawString(font, surface, text, FieldAccessors.getWidth(tip) / 2 + left,
                            GameHelper.getY(tip) + (FieldReaders.getHeight(tip) / 2 - GuardedAccess.getNames(tip).length * 12 / 2) + line * 12
                            - GameStateAccessors.scrollY(), 2);
                }
            }
        }
    }

    /**
     * Without framed, mode is the fill colour, and 7x6 corner pieces round off two overlapping
     * rectangles. With framed, mode 1 picks the highlight tiles and the box is built from 10x10
     * tiles.
     */
    public static void drawBox(Graphics2 surface, int tx, int ty, int twidth, int theight, int mode, boolean framed) {
        if (!framed) {
            FieldAccessors.setColor(surface, 0);
            // The outline comes first: one rectangle inset 6 horizontally and one inset 6
            // vertically leave the corners to the corner image.
            FieldReaders.fillRect(surface, tx + 6, ty, twidth - 14 + 1, theight);
            FieldReaders.fillRect(surface, tx, ty + 6, twidth, theight - 12 + 1);
            FieldAccessors.setColor(surface, mode);
            FieldReaders.fillRect(surface, tx + 6, ty + 1, twidth - 12, theight - 2);
            FieldReaders.fillRect(surface, tx + 1, ty + 6, twidth - 2, theight - 12);
            Tooltip.drawRegion(surface, Tooltip.corner(), 0, 0, 7, 6, 0, tx, ty, 0);
            Tooltip.drawRegion(surface, Tooltip.corner(), 0, 0, 7, 6, 2, tx + twidth - 7, ty, 0);
            Tooltip.drawRegion(surface, Tooltip.corner(), 0, 0, 7, 6, 6, tx, ty + theight - 7, 0);
            Tooltip.drawRegion(surface, Tooltip.corner(), 0, 0, 7, 6, 3, tx + twidth - 7, ty + theight - 6, 0);
            return;
        }
        Image tiles;
        if (mode == 1) {
            tiles = Tooltip.highlightFrame();
        } else {
            tiles = Tooltip.frame();
        }
        // Tiles are stacked vertically in one image: srcY 0, 20, 50 and 70 are the corners, 10 and
        // 60 the top and bottom edges, and 30 and 40 the left and right edges.
        Tooltip.drawRegion(surface, tiles, 0, 0, 10, 10, 0, tx, ty, 0);
        Tooltip.drawRegion(surface, tiles, 0, 20, 10, 10, 0, tx + twidth - 10, ty, 0);
        Tooltip.drawRegion(surface, tiles, 0, 50, 10, 10, 0, tx, ty + theight - 10, 0);
        Tooltip.drawRegion(surface, tiles, 0, 70, 10, 10, 0, tx + twidth - 10, ty + theight - 10, 0);
        // Edge counts round up: a width of 105 leaves 85 pixels of edge, so 9 tiles, and the last
        // one is drawn 5 pixels over the right corner; widths from the layout code are multiples
        // of 10 and fit exactly.
        int columns = (twidth - 20) % 10 != 0 ? (twidth - 20) / 10 + 1 : (twidth - 20) / 10;
        int rows = (theight - 20) % 10 != 0 ? (theight - 20) / 10 + 1 : (theight - 20) / 10;
        int top = 0;
        while (top < columns) {
            Tooltip.drawRegion(surface, tiles, 0, 10, 10, 10, 0, top * 10 + (tx + 10), ty, 0);
            ++top;
        }
        int left = 0;
        while (left < rows) {
            Tooltip.drawRegion(surface, tiles, 0, 30, 10, 10, 0, tx, ty + 10 + left * 10, 0);
            ++left;
        }
        int bottom = 0;
        while (bottom < columns) {
            Tooltip.drawRegion(surface, tiles, 0, 60, 10, 10, 0, bottom * 10 + (tx + 10), ty + theight - 10, 0);
            ++bottom;
        }
        int right = 0;
        while (right < rows) {
            Tooltip.drawRegion(surface, tiles, 0, 40, 10, 10, 0, tx + twidth - 10, right * 10 + (ty + 10), 0);
            ++right;
        }
        int fillColor;
        // The interior colour depends only on whether mode is 1.
        if (mode == 1) {
            fillColor = 12052656;
        } else {
            fillColor = 16770503;
        }
        FieldAccessors.setColor(surface, fillColor);
        FieldReaders.fillRect(surface, tx + 10, ty + 10, twidth - 20, theight - 20);
    }

    public static void updateAll() {
        for (int i = 0; i < EventRouter.sizeOf(FieldReaders.tooltips()); i++) {
            Tooltip tip = (Tooltip) StaticHelpers.elementAt(FieldReaders.tooltips(), i);
            // During an active dialog in state 0, the tip counts as on screen only if its box
            // overlaps the camera viewport.
            if (Dispatch.activeDialog(StaticHelpers.player()) != null && EventRouter.stateOf(Dispatch.activeDialog(StaticHelpers.player())) == 0) {
                if (GuardedAccess.getX(tip) + FieldAccessors.getWidth(tip) >= FieldAccessors.cameraX()
                        && GuardedAccess.getX(tip) <= StaticHelpers.screenWidth() + FieldAccessors.cameraX()
                        && GameHelper.getY(tip) + FieldReaders.getHeight(tip) >= GameHelper.cameraY()
                        && GameHelper.getY(tip) <= FieldReaders.screenHeight() + GameHelper.cameraY()) {
                    tip.offscreen = false;
                } else {
                    tip.offscreen = true;
                }
            }
            // Otherwise the box centre must lie within 100 pixels of the player's x: with the
            // player at 300, a box at 220 of width 60 has its centre at 250, inside 200..400. The
            // vertical test still uses the camera.
            if (Dispatch.activeDialog(StaticHelpers.player()) == null || Dispatch.activeDialog(StaticHelpers.player()) != null
                    && EventRouter.stateOf(Dispatch.activeDialog(StaticHelpers.player())) != 0) {
                if (GuardedAccess.getX(tip) + FieldAccessors.getWidth(tip) / 2 >= EventRouter.xOf(StaticHelpers.player()) - 100
                        && GuardedAccess.getX(tip) + FieldAccessors.getWidth(tip) / 2 <= EventRouter.xOf(StaticHelpers.player()) + 100
                        && GameHelper.getY(tip) + FieldReaders.getHeight(tip) >= GameHelper.cameraY()
                        && GameHelper.getY(tip) <= FieldReaders.screenHeight() + GameHelper.cameraY()) {
                    tip.offscreen = false;
                } else {
                    tip.offscreen = true;
                }
            }
            // On the call where the countdown reaches 0, the target button, if any, is notified.
            if (Tooltip.highlightTimerOf(tip) > 0) {
                tip.highlightTimer = Tooltip.highlightTimerOf(tip) - 1;
                if (Tooltip.highlightTimerOf(tip) == 0 && Dispatch.getTarget(tip) != null) {
                    GameHelper.notifyExpired(Dispatch.getTarget(tip));
                }
            }
            boolean isPinned;
            // pinned is read only when FieldAccessors.computeHashBase() is positive; otherwise the
            // tip is handled as unpinned.
            if (FieldAccessors.computeHashBase() > 0) {
                isPinned = tip.pinned;
            } else {
                isPinned = false;
            }
            if (isPinned) {
                if (Dispatch.activeDialog(StaticHelpers.player()) != null) {
                    // In dialog state 0 the step drives visibility: step 0 hides, 1 shows, 2 to 5
                    // hide, and any other step keeps the current value.
                    if (EventRouter.stateOf(Dispatch.activeDialog(StaticHelpers.player())) == 0) {
                        if (FieldReaders.stepOf(Dispatch.activeDialog(StaticHelpers.player())) == 0) {
                            tip.visible = false;
                        }
                        if (FieldReaders.stepOf(Dispatch.activeDialog(StaticHelpers.player())) == 1) {
                            tip.visible = true;
                        }
                        if (FieldReaders.stepOf(Dispatch.activeDialog(StaticHelpers.player())) > 1
                                && FieldReaders.stepOf(Dispatch.activeDialog(StaticHelpers.player())) < 6) {
                            tip.visible = false;
                        }
                    } else if (!StaticHelpers.isShown(tip)) {
                        // The counter is reset at the reveal, so the delay applies each time the
                        // tip is hidden.
                        tip.showCounter = Tooltip.showCounterOf(tip) + 1;
                        if (Tooltip.showCounterOf(tip) == 50) {
                            tip.visible = true;
                            tip.showCounter = 0;
                        }
                    }
                } else if (!StaticHelpers.isShown(tip)) {
                    // Without a dialog, MenuState2.visible is held false while the tip is hidden
                    // and set back to true when the 50-call delay reveals it.
                    MenuState2.visible = false;
                    tip.showCounter = Tooltip.showCounterOf(tip) + 1;
                    if (Tooltip.showCounterOf(tip) == 50) {
                        tip.visible = true;
                        MenuState2.visible = true;
                        tip.showCounter = 0;
                    }
                }
            }
        }
    }

    private static int arrowOffsetOf(Tooltip tip) {
        int value;
        if (Guard.check() > 0) {
            value = tip.arrowOffset;
        } else {
            value = 0;
        }
        return value;
    }

    private static Image corner() {
        Image image;
        if (Accessors.hashGuard() < 0) {
            image = Tooltip.cornerImage;
        } else {
            image = null;
        }
        return image;
    }

    private static int showCounterOf(Tooltip tip) {
        int value;
        if (Dispatch.check() > 0) {
            value = tip.showCounter;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Sizes the box from the widest of the lines plus 20 pixels of padding. The rest of the
     * layout matches the constructor.
     */
    public final void setLines(String[] lines, int centerX, int topY) {
        // Reset so the loop keeps the widest line; an empty array leaves maxWidth at 20 and a
        // height of 13, which is rounded to 20.
        this.maxWidth = 0;
        for (int i = 0; i < lines.length; i++) {
            if (FieldReaders.getMaxWidth(this) < GameHelper.stringWidth(StaticHelpers.font(), lines[i])) {
                this.maxWidth = GameHelper.stringWidth(StaticHelpers.font(), lines[i]);
            }
        }
        this.maxWidth = FieldReaders.getMaxWidth(this) + 20;
        this.lines = lines;
        this.arrowOffset = 7;
        this.x = (centerX - FieldReaders.getMaxWidth(this) / 2 - 1);
        this.y = (topY - 15 + Tooltip.arrowOffsetOf(this) - GuardedAccess.getNames(this).length * 12 - 10);
        this.width = (FieldReaders.getMaxWidth(this) + 2);
        this.height = ((GuardedAccess.getNames(this).length + 1) * 12 + 1);
        while (FieldAccessors.getWidth(this) % 10 != 0) {
            this.width = (FieldAccessors.getWidth(this) + 1);
        }
        while (FieldReaders.getHeight(this) % 10 != 0) {
            this.height = (FieldReaders.getHeight(this) + 1);
        }
        if ((centerX >= 0) && (centerX <= 24)) {
            this.x = (GuardedAccess.getX(this) + (FieldAccessors.getWidth(this) / 2 + 30));
        }
        if ((centerX <= FieldReaders.mapColumns() * 24) && (centerX >= FieldReaders.mapColumns() * 24 - 24)) {
            this.x = (GuardedAccess.getX(this) - (FieldAccessors.getWidth(this) / 2 + 6));
        }
        while (GuardedAccess.getX(this) <= 30) {
            this.x = (GuardedAccess.getX(this) + 2);
        }
        while (GuardedAccess.getX(this) + FieldAccessors.getWidth(this) >= FieldReaders.mapColumns() * 24 - 30) {
            this.x = (GuardedAccess.getX(this) - 2);
        }
    }

    public final void highlight() {
        // The highlight lasts ten updateAll calls, and the tenth call notifies the target.
        this.highlightTimer = 10;
    }

    /**
     * loadImages builds its paths from encodedStrings, which only cinitclone fills again, so
     * images cannot be rebuilt from here alone.
     */
    public static void clears() {
        Tooltip.textFont = null;
        Tooltip.cornerImage = null;
        Tooltip.backgroundImage = null;
        Tooltip.frameImage = null;
        Tooltip.highlightFrameImage = null;
        Tooltip.encodedStrings = null;
    }
}
