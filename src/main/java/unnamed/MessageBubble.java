/*
 * Builds, updates and draws speech bubbles that lay wrapped text lines into a box whose sides are
 * rounded up to multiples of 10 and kept inside the map's horizontal bounds. Bubbles live in a
 * shared list reached through FieldAccessors.getBubbles(). updateAll walks that list each call to
 * recompute hidden, count down cooldown, activate a target and toggle active, and drawAll walks it
 * to paint a backing, image tiles or a filled box, and then the centred text. loadImages fills the
 * static panel images lazily, drawPanel paints framed panels from them, and clears drops all
 * static data so cinitclone and loadImages can rebuild it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.FieldAccessors;
import main.GameUtil;
import main.GuardedAccess;
import main.Platform;
import main.SafeAccess;

/**
 * Represents an in-game message bubble.
 */
public final class MessageBubble {

    /**
     * Created during static initialization from the first seven entries of encodedChars, and only
     * when the salt-code check passes; otherwise it stays null.
     */
    public static Label label;
    public String[] lines;
    /**
     * Map-space box; width is the wrap or measured text width, while textWidth and height are the
     * drawn size, which the layout rounds up to multiples of 10.
     */
    public int left, top, width, height, textWidth;
    /**
     * visible gates the whole active-state logic in updateAll; active is switched on and off
     * there.
     */
    public boolean visible = false, active = true;
    /**
     * Recomputed on every updateAll pass from an on-screen test.
     */
    public boolean hidden = false;
    public MenuButton owner;

    /**
     * Read only through guarded getters that yield null when their check fails, so loadImages
     * treats a failed check as not loaded.
     */
    private static Image iconImage, panelImageB, panelImageC, panelImageD;
    /**
     * animFrames counts updates toward 50 in updateAll; padding is set to 7 by both layout paths
     * and added to top.
     */
    private int animFrames = 0, padding;
    /**
     * Set to 10 by resetCooldown and lowered by one per updateAll; while non-zero, drawAll uses a
     * white box and the small font.
     */
    private int cooldown;

    /**
     * Shared encoded source sliced by offset and length: 0/7 for label and 7/29, 36/34, 70/35 and
     * 105/21 for the four image paths.
     */
    private static short[] encodedChars;

    static {
        Static.regClass(65);
        cinitclone();
    }

    /**
     * Rebuilds encodedChars and label, which clears() sets to null; it must run again before
     * loadImages can decode paths after a clear.
     */
    public static void cinitclone() {
        {
            encodedChars = new short[]{772, 802, 797, 770, 775, 770, 769, 794, 856, 852, 860, 859, 892, 856, 852, 850, 848, 794, 856, 844, 865, 848, 845, 833, 832, 839, 848, 775, 849, 855, 849, 774, 795, 837, 859, 850, 3041, 2979, 2991, 2983, 2976, 2951, 2979, 2991, 2985, 2987, 3041, 2979, 2999, 2970, 2987, 2998, 3002, 3003, 3004, 2987, 3068, 2986, 2983, 2979, 2985, 2974, 2977, 3006, 3003, 3006, 3040, 3006, 2976, 2985, 577, 515, 527, 519, 512, 551, 515, 527, 521, 523, 577, 515, 535, 570, 523, 534, 538, 539, 540, 523, 604, 522, 519, 515, 521, 574, 513, 542, 539, 542, 604, 576, 542, 512, 521, 2037, 1975, 1979, 1971, 1972, 1939, 1975, 1979, 1981, 1983, 2037, 1962, 1973, 1960, 1966, 1979, 1974, 2036, 1962, 1972, 1981};
        }
        SafeAccess.markStep(52);
        if (GameAccessors.getSaltCode() > 0) {
            label = new Label(Accessors.xorToString(getEncodedChars(), 0, 7, 882));
        }
    }

    /**
     * Picks a wrap width of 100, or 60 for text under 10 characters; a 128-pixel-wide screen
     * forces 128 over both. For example, a 5-character text on a 176-pixel screen wraps at 60 - 10
     * = 50.
     */
    public MessageBubble(String text, int x, int y) {
        width = 100;
        if (Accessors2.textLength(text) < 10) width = 60;
        if (Accessors2.screenWidth() == 128) width = 128;

        lines = GameUtil.splitWrapped(Accessors2.getCanvas(), text, FieldAccessors.getWidth(this) - 10);

        padding = 7;
        // Centres the box on x: with x = 100 and width 60, left = 100 - 30 - 1 = 69.
        left = x - FieldAccessors.getWidth(this) / 2 - 1;
        // Places the box above y and grows it upward per line: with padding 7 and 2 lines, top = y
        // - 15 + 7 - 24 - 10 = y - 42.
        top = y - 15 + getPadding(this) - GuardedAccess.getLines(this).length * 12 - 10;
        textWidth = FieldAccessors.getWidth(this) + 2;
        // Height has room for one extra line: 2 lines give 3*12 + 1 = 37. The loops below then
        // step textWidth and height by 1 until the accessors report multiples of 10, so 37 becomes
        // 40 and a textWidth of 62 becomes 70.
        height = (GuardedAccess.getLines(this).length + 1) * 12 + 1;

        while (SafeAccess.getBubbleWidth(this) % 10 != 0) this.textWidth = SafeAccess.getBubbleWidth(this) + 1;
        while (FieldAccessors.getBubbleHeight(this) % 10 != 0) this.height = FieldAccessors.getBubbleHeight(this) + 1;

        // A bubble anchored in the first 24-pixel column is pushed right: x = 12 and textWidth 70
        // give left = -19 + 35 + 30 = 46.
        if (x >= 0 && x <= 24)
            this.left = GuardedAccess.getBubbleX(this) + (SafeAccess.getBubbleWidth(this) / 2 + 30);

        // A bubble anchored in the last 24-pixel column of the map is pushed left by half its
        // width plus 6.
        if (x <= FieldAccessors.getMapColumns() * 24 && x >= FieldAccessors.getMapColumns() * 24 - 24)
            this.left = GuardedAccess.getBubbleX(this) - (SafeAccess.getBubbleWidth(this) / 2 + 6);

        while (GuardedAccess.getBubbleX(this) <= 30) this.left = GuardedAccess.getBubbleX(this) + 2;
        // Steps left by 2 pixels until it is above 30, then until the right edge is under
        // mapColumns*24 - 30.
        while (GuardedAccess.getBubbleX(this) + SafeAccess.getBubbleWidth(this) >= FieldAccessors.getMapColumns() * 24 - 30)
            this.left = GuardedAccess.getBubbleX(this) - 2;
    }

    /**
     * The anchor argument is not forwarded; anchor 0 is passed, and nothing is drawn when the
     * guard fails.
     */
    private static void drawImage(GraphicsWrapper g, Object img, int x, int y, int anchor) {
        if (SafeAccess.guardValue() >= 0) g.drawImage((Image) img, x, y, 0);
    }

    private static Image getPanelImageD() {
        return (GameAccessors2.getHashKey() <= 0) ? panelImageD : null;
    }

    private static void drawRegion(GraphicsWrapper g, Object img, int dx, int sx, int sy, int w, int h, int x, int y, int anchor) {
        if (GameAccessors.getSaltCode() > 0) g.drawRegion((Image) img, 0, sx, sy, w, h, x, y, 0);
    }

    private static Image getPanelImageC() {
        return (GameAccessors.getSaltCode() > 0) ? panelImageC : null;
    }

    /**
     * A failed guard reads as no cooldown, which drawAll then treats as the normal black box and
     * bubble font.
     */
    private static int getCooldown(MessageBubble mb) {
        return (SafeAccess.guardValue() >= 0) ? mb.cooldown : 0;
    }

    private static short[] getEncodedChars() {
        return (GameAccessors2.getHashKey() < 0) ? encodedChars : null;
    }

    private static Image getPanelImageB() {
        return (Accessors2.hashKey() < 0) ? panelImageB : null;
    }

    private static Image loadImage(Object path) {
        return (GameAccessors.getSaltCode() >= 0) ? AssetManager.tryLoadImage((String) path) : null;
    }

    /**
     * Loads all message bubble image assets.
     */
    public static void loadImages() {
        // Each image is loaded only while its getter reports null, so repeated calls do not reload
        // it. panelImageB is loaded only when getOrder() is 1, the same condition under which
        // drawAll tiles it.
        if (getIconImage() == null) iconImage = loadImage(GameUtil.decodeChars(getEncodedChars(), 7, 29, 821));
        if (getPanelImageC() == null) panelImageC = loadImage(GuardedAccess.decodeChars(getEncodedChars(), 36, 34, 3022));
        if (getPanelImageD() == null) panelImageD = loadImage(SafeAccess.xorToString(getEncodedChars(), 70, 35, 622));
        if (getPanelImageB() == null && Accessors.getOrder() == 1) panelImageB = loadImage(GuardedAccess.decodeChars(getEncodedChars(), 105, 21, 2010));
    }

    /**
     * Adds MessageBubble to active bubble list.
     */
    public static void removeItem(MessageBubble bubble) {
        // Appends to the shared list that drawAll and updateAll iterate.
        Accessors2.addBubble(FieldAccessors.getBubbles(), bubble);
    }

    /**
     * Draws all visible message bubbles with their panels and text.
     */
    public static void drawAll(GraphicsWrapper g) {
        // The list size is read again on every iteration.
        for (int i = 0; i < CommandHandler.sizeOf(FieldAccessors.getBubbles()); i++) {
            MessageBubble bubble = (MessageBubble) Accessors2.getAt(FieldAccessors.getBubbles(), i);
            // Skips bubbles that fail isValid, have no lines or are flagged hidden, and skips
            // every bubble while an overlay is set.
            if (Accessors2.isValid(bubble) && GuardedAccess.getLines(bubble) != null && GameUtil.getOverlay() == null && !FieldAccessors.isHiddenBubble(bubble)) {
                // Tiles panelImageB, clipped to the bubble, at offsets 0 and 70 across and 0 and
                // 30 down. A 70x40 bubble gets tiles at (0,0) and (0,30) only, since w > 70 is
                // false.
                if (Accessors.getOrder() == 1) {
                    int x = GuardedAccess.getBubbleX(bubble), y = GameAccessors2.getBubbleY(bubble) - GameUtil.getViewOffsetY();
                    int w = SafeAccess.getBubbleWidth(bubble), h = FieldAccessors.getBubbleHeight(bubble);
                    GameUtil.setClip(g, x, y, w, h);
                    drawImage(g, getPanelImageB(), x, y, 0);
                    if (w > 70) drawImage(g, getPanelImageB(), x + 70, y, 0);
                    if (h > 30) {
                        drawImage(g, getPanelImageB(), x, y + 30, 0);
                        if (w > 70) drawImage(g, getPanelImageB(), x + 70, y + 30, 0);
                    }
                    // Restores the clip to the camera's screen rectangle so later drawing is not
                    // cut to this bubble.
                    GameUtil.setClip(g, SafeAccess.getCameraX(), GameAccessors2.getCameraY(), Accessors2.screenWidth(), FieldAccessors.getScreenHeight());
                } else {
                    int x = GuardedAccess.getBubbleX(bubble), y = GameAccessors2.getBubbleY(bubble) - GameUtil.getViewOffsetY();
                    int w = SafeAccess.getBubbleWidth(bubble), h = FieldAccessors.getBubbleHeight(bubble);
                    // White while the cooldown counts down, black otherwise.
                    int colorFlag = getCooldown(bubble) == 0 ? 0 : 1;
                    if (colorFlag == 1) CommandHandler.fillBox(g, x, y, w, h, 0xffffff);
                    else CommandHandler.fillBox(g, x, y, w, h, 0x000000);
                }

                for (int j = 0; j < GuardedAccess.getLines(bubble).length; j++) {
                    BitmapFont f = (getCooldown(bubble) == 0) ? GameUtil.getBubbleFont() : GuardedAccess.getSmallFont();
                    // Centres the block vertically. With height 40 and 2 lines, row j sits at top
                    // + 20 - 12 + 12j, giving top + 8 and top + 20, shifted by the view offset.
                    int y = GameAccessors2.getBubbleY(bubble) + (FieldAccessors.getBubbleHeight(bubble) / 2 - GuardedAccess.getLines(bubble).length * 12 / 2) + j * 12 - GameUtil.getViewOffsetY();
                    GameAccessors2.drawText(f, g, GuardedAccess.getLines(bubble)[j], SafeAccess.getBubbleWidth(bubble) / 2 + GuardedAccess.getBubbleX(bubble), y, 2);
                }
            }
        }
    }

    /**
     * Draws a panel with optional custom frame or nine-sliced image.
     */
    public static void drawPanel(GraphicsWrapper g, int x, int y, int w, int h, int color, boolean flag) {
        if (!flag) {
            // Without flag, fills a cross-shaped shape with colour value 0, then an inset cross
            // one pixel smaller with color, then stamps four corner pieces from iconImage.
            SafeAccess.removeElementAt2(g, 0);
            FieldAccessors.fillRect(g, x + 6, y, w - 14 + 1, h);
            FieldAccessors.fillRect(g, x, y + 6, w, h - 12 + 1);
            SafeAccess.removeElementAt2(g, color);
            FieldAccessors.fillRect(g, x + 6, y + 1, w - 12, h - 2);
            FieldAccessors.fillRect(g, x + 1, y + 6, w - 2, h - 12);
            drawRegion(g, getIconImage(), 0, 0, 7, 6, 0, x, y, 0);
            drawRegion(g, getIconImage(), 0, 0, 7, 6, 2, x + w - 7, y, 0);
            drawRegion(g, getIconImage(), 0, 0, 7, 6, 6, x, y + h - 7, 0);
            drawRegion(g, getIconImage(), 0, 0, 7, 6, 3, x + w - 7, y + h - 6, 0);
            return;
        }

        // Use 9-slice image panels
        Image panel = (color == 1) ? getPanelImageD() : getPanelImageC();
        // color 1 selects panelImageD with a green fill; any other value selects panelImageC with
        // a peach fill. The first four calls place 10x10 corner pieces.
        drawRegion(g, panel, 0, 0, 10, 10, 0, x, y, 0);
        drawRegion(g, panel, 0, 20, 10, 10, 0, x + w - 10, y, 0);
        drawRegion(g, panel, 0, 50, 10, 10, 0, x, y + h - 10, 0);
        drawRegion(g, panel, 0, 70, 10, 10, 0, x + w - 10, y + h - 10, 0);

        // Edge tile counts are the ceiling of the inner span over 10: w = 70 gives 5 tiles, and w
        // = 75 gives 6, with the last tile running into the corner.
        int nWidth = (w - 20) % 10 == 0 ? (w - 20) / 10 : (w - 20) / 10 + 1;
        int nHeight = (h - 20) % 10 == 0 ? (h - 20) / 10 : (h - 20) / 10 + 1;

        // Edges are drawn in the order top, left, bottom, right, each tile 10 pixels past the
        // previous one.
        for (int i = 0; i < nWidth; i++) drawRegion(g, panel, 0, 10, 10, 10, 0, i * 10 + (x + 10), y, 0);
        for (int i = 0; i < nHeight; i++) drawRegion(g, panel, 0, 30, 10, 10, 0, x, y + 10 + i * 10, 0);
        for (int i = 0; i < nWidth; i++) drawRegion(g, panel, 0, 60, 10, 10, 0, i * 10 + (x + 10), y + h - 10, 0);
        for (int i = 0; i < nHeight; i++) drawRegion(g, panel, 0, 40, 10, 10, 0, x + w - 10, i * 10 + (y + 10), 0);

        int fillColor = (color == 1) ? 0xB7E8B0 : 0xFFE5C7;
        SafeAccess.removeElementAt2(g, fillColor);
        // Fills the interior inside the 10-pixel border.
        FieldAccessors.fillRect(g, x + 10, y + 10, w - 20, h - 20);
    }

    /**
     * Updates all active bubbles, including cooldown and visibility.
     */
    public static void updateAll() {
        for (int i = 0; i < CommandHandler.sizeOf(FieldAccessors.getBubbles()); i++) {
            MessageBubble bubble = (MessageBubble) Accessors2.getAt(FieldAccessors.getBubbles(), i);
            // With a renderer in mode 0, a bubble is shown only if its box overlaps the camera
            // rectangle. Otherwise the next branch applies, and the bubble's horizontal centre
            // must lie within 100 pixels of the current unit's centre while it overlaps the camera
            // vertically. Exactly one branch runs.
            if (GameAccessors.getRenderer(Accessors2.getCurrentUnit()) != null && CommandHandler.getMode(GameAccessors.getRenderer(Accessors2.getCurrentUnit())) == 0) {
                bubble.hidden = !(GuardedAccess.getBubbleX(bubble) + SafeAccess.getBubbleWidth(bubble) >= SafeAccess.getCameraX() && GuardedAccess.getBubbleX(bubble) <= Accessors2.screenWidth() + SafeAccess.getCameraX() && GameAccessors2.getBubbleY(bubble) + FieldAccessors.getBubbleHeight(bubble) >= GameAccessors2.getCameraY() && GameAccessors2.getBubbleY(bubble) <= FieldAccessors.getScreenHeight() + GameAccessors2.getCameraY());
            }
            if (GameAccessors.getRenderer(Accessors2.getCurrentUnit()) == null || GameAccessors.getRenderer(Accessors2.getCurrentUnit()) != null && CommandHandler.getMode(GameAccessors.getRenderer(Accessors2.getCurrentUnit())) != 0) {
                bubble.hidden = !(GuardedAccess.getBubbleX(bubble) + SafeAccess.getBubbleWidth(bubble) / 2 >= CommandHandler.getCenterX(Accessors2.getCurrentUnit()) - 100 && GuardedAccess.getBubbleX(bubble) + SafeAccess.getBubbleWidth(bubble) / 2 <= CommandHandler.getCenterX(Accessors2.getCurrentUnit()) + 100 && GameAccessors2.getBubbleY(bubble) + FieldAccessors.getBubbleHeight(bubble) >= GameAccessors2.getCameraY() && GameAccessors2.getBubbleY(bubble) <= FieldAccessors.getScreenHeight() + GameAccessors2.getCameraY());
            }
            // The target is activated only on the 1-to-0 step, because a cooldown of 0 skips this
            // block.
            if (getCooldown(bubble) > 0) {
                bubble.cooldown = getCooldown(bubble) - 1;
                if (getCooldown(bubble) == 0 && GameAccessors.getTarget(bubble) != null) GameAccessors2.activate(GameAccessors.getTarget(bubble));
            }
            if (SafeAccess.guardValue() > 0 ? bubble.visible : false) {
                if (GameAccessors.getRenderer(Accessors2.getCurrentUnit()) != null) {
                    if (CommandHandler.getMode(GameAccessors.getRenderer(Accessors2.getCurrentUnit())) == 0) {
                        // Stage 0 and stages 2 to 5 clear active, stage 1 sets it, and any other
                        // stage leaves it unchanged.
                        if (FieldAccessors.getStage(GameAccessors.getRenderer(Accessors2.getCurrentUnit())) == 0) bubble.active = false;
                        if (FieldAccessors.getStage(GameAccessors.getRenderer(Accessors2.getCurrentUnit())) == 1) bubble.active = true;
                        if (FieldAccessors.getStage(GameAccessors.getRenderer(Accessors2.getCurrentUnit())) > 1 && FieldAccessors.getStage(GameAccessors.getRenderer(Accessors2.getCurrentUnit())) < 6) bubble.active = false;
                    } else if (!Accessors2.isValid(bubble)) {
                        bubble.animFrames = getAnimFrames(bubble) + 1;
                        // After 50 counted frames the bubble becomes active again; the counter is
                        // then reset, so this fires each time the bubble is hidden.
                        if (getAnimFrames(bubble) == 50) {
                            bubble.active = true;
                            bubble.animFrames = 0;
                        }
                    }
                } else if (!Accessors2.isValid(bubble)) {
                    // With no renderer, hasTarget stays false while the 50-update count runs and
                    // turns true when the bubble reactivates.
                    GameState.hasTarget = false;
                    bubble.animFrames = getAnimFrames(bubble) + 1;
                    if (getAnimFrames(bubble) == 50) {
                        bubble.active = true;
                        GameState.hasTarget = true;
                        bubble.animFrames = 0;
                    }
                }
            }
        }
    }

    private static int getPadding(MessageBubble mb) {
        return (Platform.getState() > 0) ? mb.padding : 0;
    }

    private static Image getIconImage() {
        return (Accessors.guardHash() < 0) ? iconImage : null;
    }

    private static int getAnimFrames(MessageBubble mb) {
        return (GameAccessors.getSaltCode() > 0) ? mb.animFrames : 0;
    }

    /**
     * Shows a message in the bubble.
     */
    public final void showAt(String[] lines, int x, int y) {
        // Width becomes the widest measured line plus 20; starting from 0, an empty array gives
        // 20. Lines measuring 40 and 55 give width 75, then textWidth 77, rounded to 80.
        width = 0;
        for (int i = 0; i < lines.length; i++) {
            if (FieldAccessors.getWidth(this) < GameAccessors2.measureText(Accessors2.getCanvas(), lines[i])) {
                width = GameAccessors2.measureText(Accessors2.getCanvas(), lines[i]);
            }
        }
        width = FieldAccessors.getWidth(this) + 20;
        this.lines = lines;

        // Repeats the constructor's layout step by step, so any change to one must be mirrored in
        // the other.
        padding = 7;
        left = x - FieldAccessors.getWidth(this) / 2 - 1;
        top = y - 15 + getPadding(this) - GuardedAccess.getLines(this).length * 12 - 10;
        textWidth = FieldAccessors.getWidth(this) + 2;
        height = (GuardedAccess.getLines(this).length + 1) * 12 + 1;

        while (SafeAccess.getBubbleWidth(this) % 10 != 0) this.textWidth = SafeAccess.getBubbleWidth(this) + 1;
        while (FieldAccessors.getBubbleHeight(this) % 10 != 0) this.height = FieldAccessors.getBubbleHeight(this) + 1;

        if (x >= 0 && x <= 24) this.left = GuardedAccess.getBubbleX(this) + (SafeAccess.getBubbleWidth(this) / 2 + 30);

        if (x <= FieldAccessors.getMapColumns() * 24 && x >= FieldAccessors.getMapColumns() * 24 - 24)
            this.left = GuardedAccess.getBubbleX(this) - (SafeAccess.getBubbleWidth(this) / 2 + 6);

        while (GuardedAccess.getBubbleX(this) <= 30) this.left = GuardedAccess.getBubbleX(this) + 2;
        while (GuardedAccess.getBubbleX(this) + SafeAccess.getBubbleWidth(this) >= FieldAccessors.getMapColumns() * 24 - 30)
            this.left = GuardedAccess.getBubbleX(this) - 2;
    }

    /**
     * Resets the cooldown to 10.
     */
    public final void resetCooldown() {
        // drawAll shows the white box and small font for the next 10 updateAll passes.
        this.cooldown = 10;
    }

    /**
     * Clears all static data.
     */
    public static void clears() {
        // After this, the guarded getters return null; cinitclone restores encodedChars and label,
        // and loadImages then reloads the images.
        label = null;
        iconImage = null;
        panelImageB = null;
        panelImageC = null;
        panelImageD = null;
        encodedChars = null;
    }
}
