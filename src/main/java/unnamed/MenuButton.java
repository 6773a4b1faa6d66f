/*
 * Models a clickable menu entry with a label, action kind, optional owner and payload, plus a
 * shared set of static icons. The static initializer fills a code table and, when the hash-key
 * guard is negative, loads six icon images from slices of it. Input handling runs through
 * isHovered, which hit-tests the button each frame, and updateState, which confirms and then
 * dispatches the kind and data to the owner or to the current command target. clears drops all
 * static state, and only cinitclone rebuilds it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MenuButton {
    public String label;
    public int kind;
    public boolean visible = true;
    /**
     * Target for dispatch in updateState; when null, dispatch goes to CommandHandler's current
     * target instead.
     */
    private ValueListener owner;
    public Image icon;
    public Image background;
    public int offsetX = 0;
    public int offsetY = 0;
    public int maxWidth = main.SafeAccess.getDefaultWidth();
    public int maxHeight = main.GuardedAccessor.getDefaultHeight();
    public boolean selected = false;
    public Object data;
    public String hint = Accessors.emptyString();
    public boolean focused;
    private int scrollX;
    private int scrollY;
    public String[] lines;

    public MenuButton(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    public MenuButton(String label, int kind, Object data) {
        this.label = label;
        this.kind = kind;
        this.data = data;
    }

    public MenuButton(String label, ValueListener owner, int kind, Object data) {
        this.label = label;
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    public MenuButton(String label, MenuOwner owner, int kind, int offsetX, int offsetY) {
        this.label = label;
        this.kind = kind;
        this.owner = owner;
        this.data = null;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * This constructor leaves kind at 0, and updateState dispatches only for kind above 0, so this
     * button never dispatches.
     */
    public MenuButton(String label, int offsetX, int offsetY) {
        this.label = label;
        this.kind = 0;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Each static getter below returns its field or image measurement only when its own guard
     * check passes, and null or 0 otherwise, so callers get those fallbacks rather than an
     * exception.
     */
    private static short[] getButtonCodes() {
        return (main.SafeAccess.guardValue() > 0) ? buttonCodes : null;
    }

    public static int getImageHeightOf(Object o) {
        return (main.FieldAccessors.guardState() <= 0) ? Graphics2.heightOf((Image)o) : 0;
    }

    public static int getImageWidthOf(Object o) {
        return (main.Platform.guardFlag() > 0) ? Graphics2.widthOf((Image)o) : 0;
    }

    private static ValueListener getOwner(MenuButton b) {
        return (main.GuardedAccess.guardLevel() >= 0) ? b.owner : null;
    }

    public static int getScrollX(MenuButton b) {
        return (main.SafeAccess.guardValue() >= 0) ? b.scrollX : 0;
    }

    public static int getScrollY(MenuButton b) {
        return (main.Platform.guardFlag() > 0) ? b.scrollY : 0;
    }

    private static Image loadImage(Object o) {
        return (main.SafeAccess.guardValue() >= 0) ? AssetManager.tryLoadImage((String)o) : null;
    }

    public static Image getLeftIcon() {
        return (main.GuardedAccess.guardLevel() >= 0) ? leftIcon : null;
    }

    public static Image getRightIcon() {
        return (main.FieldAccessors.guardState() <= 0) ? pressedIcon : null;
    }

    public static Image getDefaultIcon() {
        return (CommandHandler.guardCode() <= 0) ? defaultIcon : null;
    }

    public static Image getSelectedIcon() {
        return (CommandHandler.guardCode() <= 0) ? disabledIcon : null;
    }

    public static Image getPressedIcon() {
        return (GameAccessors.getSaltCode() >= 0) ? rightIcon : null;
    }

    public static Image getDisabledIcon() {
        return (GameAccessors2.getHashKey() < 0) ? selectedIcon : null;
    }

    /**
     * Draws only when guardLevel is positive; flags is passed straight through as the anchor.
     */
    public static void drawIcon(Graphics2 g, Object img, int x, int y, int flags) {
        if (main.GuardedAccess.guardLevel() > 0) {
            ((Graphics2)g).drawImage((Image)img, x, y, flags);
        }
    }

    private static Image defaultIcon;
    private static Image selectedIcon;

    /**
     * Draws a horizontal bar from 10-pixel pieces. For example, with totalW 65 the loop draws
     * middle at x+10, x+20, x+30 and x+40. rem is 5, so a 5-wide, 24-high slice fills x+50. Left
     * and right caps then go at x and x+55. Caps are drawn last so they sit over any middle piece.
     */
    public static void drawTriplet(Object left, Object middle, Object right, int x, int y, int totalW, Graphics2 g) {
        if (main.FieldAccessors.guardState() > 0) return;
        int iconW = 10;
        Graphics2 graphics = (Graphics2)g;
        for (int i = iconW; i <= totalW - iconW * 2; i += iconW) {
            drawIcon(graphics, middle, x + i, y, 0);
        }
        int rem = totalW % iconW;
        if (rem > 0) {
            // the remaining gap is filled with a slice of the middle piece
            if (Accessors.guardHash() <= 0) {
                graphics.drawRegion((Image)middle, 0, 0, rem, 24, 0, x + totalW - iconW - rem, y, 0);
            }
        }
        drawIcon(graphics, left, x, y, 0);
        drawIcon(graphics, right, x + totalW - iconW, y, 0);
    }

    private static Image leftIcon;
    private static Image rightIcon;
    private static Image pressedIcon;
    private static Image disabledIcon;
    private static short[] buttonCodes;

    /**
     * Sets fixed values that do not depend on the constructor arguments: scrollY 1, maxWidth 160
     * and scrollX 80.
     */
    public final void resetLayout() {
        scrollY = 1;
        maxWidth = 0xA0;
        scrollX = 0x50;
    }

    /**
     * Clears selected on every call, then hit-tests the button rectangle. selected becomes true
     * while input is held inside it. The result is true only when the input is released inside the
     * rectangle and Accessors2 reports active, so a hold alone never triggers.
     */
    public final boolean isHovered() {
        selected = false;
        if (CommandHandler.contains(main.SafeAccess.getX(this),
                main.GuardedAccess.getY(this),
                main.GuardedAccessor.getMaxWidth(this),
                Accessors.getWidthPx(this))) {
            if (main.GuardedAccessor.isHeld()) selected = true;
            return (GameAccessors.isReleased() && Accessors2.isActive());
        }
        return false;
    }

    /**
     * Confirms first, then dispatches; kind 0 skips the dispatch entirely.
     */
    public final void updateState() {
        main.SafeAccess.prepareAction();
        // Because && binds tighter than ||, this reads as actionable AND either (a hint that is
        // non-null and differs from both the empty string and the alt text) OR an attachment.
        if (CommandHandler.isActionable(this)
                && (Accessors.getHint(this) != null
                && !main.SafeAccess.stringEquals(Accessors.getHint(this), Accessors.emptyString())
                && !main.SafeAccess.stringEquals(Accessors.getHint(this), Accessors.getAltText())
                || CommandHandler.getAttachment(this) != null)) {
            main.GuardedAccess.onConfirm();
        }

        if (main.SafeAccess.getKind(this) > 0) {
            if (getOwner(this) == null) {
                CommandHandler.dispatch(CommandHandler.getCurrent(), main.SafeAccess.getKind(this), main.GuardedAccess.getData(this));
            } else {
                GameAccessors.dispatch(getOwner(this), main.SafeAccess.getKind(this), main.GuardedAccess.getData(this));
            }
        }
    }

    static {
        Static.regClass(35);
        cinitclone();
    }

    /**
     * The six image loads take back-to-back slices of the table at offsets 0, 23, 45, 69, 92 and
     * 114. Each slice ends where the next begins, so changing one length shifts every later
     * offset. With a non-negative hash key no icon is loaded and the icon fields stay null.
     */
    public static void cinitclone() {
        buttonCodes = new short[]{1365, 1303, 1307, 1299, 1300, 1331, 1303, 1307, 1309, 1311, 1365, 1304, 1294, 1300,
                1354, 1302, 1311, 1308, 1294, 1364, 1290, 1300, 1309, 2564, 2630, 2634, 2626, 2629, 2658, 2630, 2634,
                2636, 2638, 2564, 2633, 2655, 2629, 2587, 2630, 2626, 2639, 2565, 2651, 2629, 2636, 2992, 3058, 3070,
                3062, 3057, 3030, 3058, 3070, 3064, 3066, 2992, 3069, 3051, 3057, 2991, 3053, 3062, 3064, 3063, 3051,
                2993, 3055, 3057, 3064, 1161, 1227, 1223, 1231, 1224, 1263, 1227, 1223, 1217, 1219, 1161, 1220, 1234,
                1224, 1175, 1226, 1219, 1216, 1234, 1160, 1238, 1224, 1217, 1391, 1325, 1313, 1321, 1326, 1289, 1325,
                1313, 1319, 1317, 1391, 1314, 1332, 1326, 1393, 1325, 1321, 1316, 1390, 1328, 1326, 1319, 1582, 1644,
                1632, 1640, 1647, 1608, 1644, 1632, 1638, 1636, 1582, 1635, 1653, 1647, 1584, 1651, 1640, 1638, 1641,
                1653, 1583, 1649, 1647, 1638};
        main.SafeAccess.registerInit(73);
        if (GameAccessors2.getHashKey() < 0) {
            defaultIcon = loadImage(main.GuardedAccess.decodeChars(getButtonCodes(), 0, 23, 1402));
            selectedIcon = loadImage(Accessors.xorToString(getButtonCodes(), 23, 22, 2603));
            leftIcon = loadImage(main.FieldAccessors.decodeChars(getButtonCodes(), 45, 24, 2975));
            rightIcon = loadImage(GameAccessors.xorShortsToString(getButtonCodes(), 69, 23, 1190));
            pressedIcon = loadImage(GameAccessors2.decodeChars(getButtonCodes(), 92, 22, 1344));
            disabledIcon = loadImage(main.FieldAccessors.decodeChars(getButtonCodes(), 114, 24, 1537));
        }
    }

    /**
     * Nulls every static image and the code table; the getters then return null until cinitclone
     * runs again.
     */
    public static void clears() {
        defaultIcon = null;
        selectedIcon = null;
        buttonCodes = null;
        leftIcon = null;
        rightIcon = null;
        pressedIcon = null;
        disabledIcon = null;
    }
}
