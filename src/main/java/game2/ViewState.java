/*
 * Holds static cursor and view state. Three entry points set it from different sources: selectItem
 * from a list item, focusFirst from the first marked target, and initView from the current item.
 * Each sets cursorX and cursorY, and flagD records whether the chosen item can be acted on. clears
 * resets only the static fields; caption, text, visible and level keep their values.
 */
package game2;

import app.main2.FieldAccessor;
import game2.main.GameUtil;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class ViewState {
    public String caption;
    public String text;
    public boolean visible;
    public short level;
    public static int cursorX;
    public static int cursorY;
    public static int mode;
    public static int tick;
    public static boolean flagA;
    public static boolean flagB;
    public static boolean flagC;
    public static boolean flagD;
    public static boolean active;
    public static int phase;
    public static boolean flagF;
    public static boolean flagG;

    /**
     * Does nothing if the root is disabled or the index is past the last list position; a list of
     * 4 items accepts indexes up to 3.
     */
    public static void selectItem(int index) {
        if (!ConfigAccess.isDisabled(Collision.getRoot()) && CommandRouter.countOf(FieldAccessor.getListItems()) - 1 >= index) {
            ListItem item = (ListItem) ConfigAccess.elementOf(FieldAccessor.getListItems(), index);
            // The cursor sits at the item's horizontal centre, 30 below its top: left 40 and width
            // 20 give x 50.
            cursorX = GameUtil.leftOf(item) + FieldAccessor.widthOf(item) / 2;
            cursorY = GuardedAccessors.topOf(item) + 30;
            // flagD ends true only if the item is neither locked nor unselectable and the game is
            // running.
            if (FieldAccessor.isLockedItem(item) || !ConfigAccess.isSelectable(item)) {
                flagD = false;
            } else {
                flagD = true;
            }
            mode = 0;
            active = true;
            phase = 0;
            if (!GameAccessors.isRunning()) {
                flagD = false;
            }
        }
    }

    /**
     * mode is set to 1 on every call, before any item is checked.
     */
    public static void focusFirst() {
        mode = 1;
        if (ConfigAccess.isDisabled(Collision.getRoot())) {
            flagD = false;
        }
        // The first pass only finds out whether any item is marked, so the second pass can handle
        // the two cases differently.
        boolean hasMarked = false;
        for (int i = 0; i < CommandRouter.countOf(StaticFieldAccessors.getItems()); i++) {
            if (ValueAccessors.containsText2((Target) ConfigAccess.elementOf(StaticFieldAccessors.getItems(), i))) {
                hasMarked = true;
                break;
            }
        }
        for (int i2 = 0; i2 < CommandRouter.countOf(StaticFieldAccessors.getItems()); i2++) {
            Target item = (Target) ConfigAccess.elementOf(StaticFieldAccessors.getItems(), i2);
            if (!ValueAccessors.containsText2(item)) {
                // With no marked item, the first item with a non-zero total is made visible and
                // ends the search; items with a zero total before it are hidden.
                if (!hasMarked) {
                    if (GameUtil.getTotal(item) != 0) {
                        item.visible = true;
                        return;
                    }
                    item.visible = false;
                }
            } else {
                // The first marked item takes the cursor, placed 5 below its y, and ends the
                // method; it is hidden if its total is zero.
                cursorX = FieldAccessor.xOf(item);
                cursorY = FieldAccessor.yOf(item) + 5;
                active = true;
                if (GameUtil.getTotal(item) == 0) {
                    item.visible = false;
                    return;
                }
                return;
            }
        }
    }

    public static void initView() {
        // mode becomes 1, or 0 when the game is not running, and changes only when a current item
        // exists.
        int nextMode = 1;
        if (ConfigAccess.isDisabled(Collision.getRoot())) {
            flagD = false;
        }
        if (FieldAccessor.getCurrentItem() != null) {
            cursorX = CommandRouter.getHeightHint(FieldAccessor.getCurrentItem());
            cursorY = GameAccessors.topOf(FieldAccessor.getCurrentItem());
            phase = 0;
            active = true;
            if (!GameAccessors.isRunning()) {
                nextMode = 0;
            }
            mode = nextMode;
        }
    }

    public static void cinitclone() {
        StaticFieldAccessors.configure(100);
        if (Collision.isLocked() < 0) {
        }
    }

    public static void clears() {
        cursorX = 0;
        cursorY = 0;
        mode = 0;
        tick = 0;
        flagA = false;
        flagB = false;
        flagC = false;
        flagD = false;
        active = false;
        phase = 0;
        flagF = false;
        flagG = false;
    }

    static {
        // Registers the class with 68 before cinitclone runs.
        Static.regClass(68);
        cinitclone();
    }
}
