/*
 * Holds a menu's three soft-key buttons and shared static selection state. isActivated tests each
 * bar slot in turn (left at x 0, centre, right at the screen edge) and records the slot index in
 * selectedIndex. It returns true only when the given item belongs to a slot that contains the
 * point, and both Accessors2.isFocused and GameAccessors.isLocked hold. updateInput reads three
 * flags in Accessors.getBoolArray(), clears each one it acts on, and activates the matching entry.
 * draw clears the screen and paints the buttons unless another menu or overlay is in front. enter
 * makes this menu GameScreen.currentRow.
 */
package unnamed;

import lib.Canvas;

// Menu screen with left, center and right soft-key buttons
public class GameMenu {
    public MenuButton leftItem;
    public MenuButton centerItem;
    public MenuButton rightItem;
    public static int state;
    public static int selectedIndex;
    public static int rowHeight;
    public static int cursorX;

    /**
     * Empty hook; subclasses may override it to react to a key code.
     */
    public void onAction(int key) {
    }

    /**
     * Returns false for a null item. When an active menu exists, only that menu's slots are
     * tested. Otherwise the settings entries are tested left, right, then centre.
     */
    public static boolean isActivated(MenuButton item) {
        if (item == null) {
            return false;
        }
        // Items that pass both of these tests skip the slot tests and report Accessors.isDisabled
        // instead.
        if (main.SafeAccess.indexOf(item) >= 0 && main.GuardedAccess.closeStream(item) != 0) {
            return Accessors.isDisabled(item);
        }
        if (GameAccessors2.getActiveMenu() != null) {
            // Centre slot rectangle, with x = (screenWidth - itemWidth) >> 1. For example, width
            // 240 and item width 80 give x 80. y = screenHeight - barHeight - 5 and height =
            // barHeight + 10, so a 320-high screen with a 20-high bar tests rows 295 to 324.
            if (main.SafeAccess.getSafeEntry(GameAccessors2.getActiveMenu()) != null
                    && Geometry.contains((Accessors2.getScreenWidth() - main.SafeAccess.getItemWidth()) >> 1,
                    main.FieldAccessors.getScreenHeight() - main.GuardedAccessor.getBarHeight() - 5,
                    main.SafeAccess.getItemWidth(), main.GuardedAccessor.getBarHeight() + 10)) {
                // selectedIndex is set as soon as the slot contains the point, even when the item
                // does not match and the method goes on to test further slots.
                selectedIndex = 1;
                if (item == main.SafeAccess.getSafeEntry(GameAccessors2.getActiveMenu())
                        && Accessors2.isFocused() && GameAccessors.isLocked()) {
                    return true;
                }
            }
            // Left slot, starting at x 0 with the same vertical band as the centre slot.
            if (GameAccessors.getButtonOf(GameAccessors2.getActiveMenu()) != null
                    && Geometry.contains(0,
                    main.FieldAccessors.getScreenHeight() - main.GuardedAccessor.getBarHeight() - 5,
                    main.SafeAccess.getItemWidth(), main.GuardedAccessor.getBarHeight() + 10)) {
                selectedIndex = 0;
                if (item == GameAccessors.getButtonOf(GameAccessors2.getActiveMenu())
                        && Accessors2.isFocused() && GameAccessors.isLocked()) {
                    return true;
                }
            }
            // Right slot, at screenWidth - itemWidth: 160 for a 240-wide screen with 80-wide
            // items. If this slot has no entry or misses, the result is false.
            if (main.GuardedAccessor.getEntryOf(GameAccessors2.getActiveMenu()) == null
                    || !Geometry.contains(
                    Accessors2.getScreenWidth() - main.SafeAccess.getItemWidth(),
                    main.FieldAccessors.getScreenHeight() - main.GuardedAccessor.getBarHeight() - 5,
                    main.SafeAccess.getItemWidth(), main.GuardedAccessor.getBarHeight() + 10)) {
                return false;
            }
            selectedIndex = 2;
            // In the right slot, the current menu's lookup entry counts as a match as well as the
            // active menu's own entry.
            return (item == main.GuardedAccessor.getEntryOf(GameAccessors2.getActiveMenu())
                    || item == Accessors2.lookup(Geometry.getCurrentMenu()))
                    && Accessors2.isFocused()
                    && GameAccessors.isLocked();
        }
        // With no active menu, the settings entries are tested instead, in the order left, right,
        // centre.
        if (item == main.SafeAccess.getSafeEntry(GameAccessors.getSettings())
                && Geometry.contains(0,
                main.FieldAccessors.getScreenHeight() - main.GuardedAccessor.getBarHeight() - 5,
                main.SafeAccess.getItemWidth(), main.GuardedAccessor.getBarHeight() + 10)) {
            selectedIndex = 0;
            if (Accessors2.isFocused() && GameAccessors.isLocked()) {
                return true;
            }
        }
        if (item == GameAccessors2.getExtraEntry(GameAccessors.getSettings())
                && Geometry.contains(
                Accessors2.getScreenWidth() - main.SafeAccess.getItemWidth(),
                main.FieldAccessors.getScreenHeight() - main.GuardedAccessor.getBarHeight() - 5,
                main.SafeAccess.getItemWidth(), main.GuardedAccessor.getBarHeight() + 10)) {
            selectedIndex = 2;
            if (Accessors2.isFocused() && GameAccessors.isLocked()) {
                return true;
            }
        }
        // The centre test runs only for the settings centre entry, or when a pending entry exists.
        if (item != main.FieldAccessors.toLowerStr(GameAccessors.getSettings())
                && main.GuardedAccessor.getPendingEntry() == null) {
            return false;
        }
        if (!Geometry.contains(
                (Accessors2.getScreenWidth() - main.SafeAccess.getItemWidth()) >> 1,
                main.FieldAccessors.getScreenHeight() - main.GuardedAccessor.getBarHeight() - 5,
                main.SafeAccess.getItemWidth(), main.GuardedAccessor.getBarHeight() + 10)) {
            return false;
        }
        selectedIndex = 1;
        return Accessors2.isFocused() && GameAccessors.isLocked();
    }

    /**
     * Clears one row past the screen height so the bottom line is covered too. It draws nothing
     * more when the current menu is off, when another menu is active, or when the overlay is
     * shown.
     */
    public void draw(Graphics2 gfx) {
        main.FieldAccessors.substringStr(gfx, -main.GuardedAccess.getCalendarField(gfx),
                -main.GuardedAccess.getBoolArrayDummy(gfx));
        main.GuardedAccessor.clearRect(gfx, 0, 0, Accessors2.getScreenWidth(),
                main.FieldAccessors.getScreenHeight() + 1);
        if (GameAccessors.isOff(Geometry.getCurrentMenu())) {
            return;
        }
        if (GameAccessors2.getActiveMenu() != null
                || main.GuardedAccessor.isShown(GameAccessors.getOverlay())) {
            return;
        }
        // Draws this menu's own three entries, in the same accessor order used by updateInput.
        main.FieldAccessors.drawButtons(gfx, main.SafeAccess.getSafeEntry(this),
                main.FieldAccessors.toLowerStr(this), GameAccessors2.getExtraEntry(this));
    }

    /**
     * Stats are updated and state reset before this menu becomes GameScreen.currentRow.
     * Full-screen mode is requested only when the guard value is negative.
     */
    public void enter() {
        GameAccessors2.updateStats();
        GameAccessors2.resetState();
        main.GameScreen.currentRow = this;
        main.GameScreen gameScreen = main.GuardedAccessor.getScreen();
        if (Accessors2.guardValue() < 0) {
            ((Canvas) gameScreen).setFullScreenMode(true);
        }
    }

    public void exit() {
    }

    /**
     * Each flag is cleared as soon as it is handled, so one press activates an entry once. Each
     * block also resets selectedIndex to -1 and closes the dialog flag.
     */
    public void updateInput() {
        // Flag 5, or an empty settings centre entry, activates this menu's centre entry when it is
        // present.
        if (Accessors.getBoolArray()[5]
                || GameAccessors2.isEmptyString(main.FieldAccessors.toLowerStr(GameAccessors.getSettings()))) {
            Accessors.getBoolArray()[5] = false;
            selectedIndex = -1;
            main.GameScreen.dialogOpen = false;
            if (main.FieldAccessors.toLowerStr(this) != null) {
                GameAccessors2.activate(main.FieldAccessors.toLowerStr(this));
            }
        }
        // Flag 12 activates the current menu's button when that menu is off, and this menu's left
        // entry otherwise.
        if (Accessors.getBoolArray()[12]
                || GameAccessors2.isEmptyString(main.SafeAccess.getSafeEntry(GameAccessors.getSettings()))) {
            Accessors.getBoolArray()[12] = false;
            selectedIndex = -1;
            main.GameScreen.dialogOpen = false;
            if (GameAccessors.isOff(Geometry.getCurrentMenu())) {
                if (GameAccessors.getButtonOf(Geometry.getCurrentMenu()) != null) {
                    GameAccessors2.activate(GameAccessors.getButtonOf(Geometry.getCurrentMenu()));
                }
            } else if (main.SafeAccess.getSafeEntry(this) != null) {
                GameAccessors2.activate(main.SafeAccess.getSafeEntry(this));
            }
        }
        // Flag 13 is handled last because this block leaves through an early return when neither
        // its flag nor its empty-entry condition holds.
        if (!Accessors.getBoolArray()[13]
                && !GameAccessors2.isEmptyString(GameAccessors2.getExtraEntry(GameAccessors.getSettings()))) {
            return;
        }
        Accessors.getBoolArray()[13] = false;
        selectedIndex = -1;
        main.GameScreen.dialogOpen = false;
        if (GameAccessors.isOff(Geometry.getCurrentMenu())) {
            if (Accessors2.lookup(Geometry.getCurrentMenu()) != null) {
                GameAccessors2.activate(Accessors2.lookup(Geometry.getCurrentMenu()));
            }
        } else if (GameAccessors2.getExtraEntry(this) != null) {
            GameAccessors2.activate(GameAccessors2.getExtraEntry(this));
        }
    }

    /**
     * Zeroes all four statics, including selectedIndex; cinitclone sets the start values again,
     * but only under its guard.
     */
    public static void clears() {
        state = 0;
        cursorX = 0;
        rowHeight = 0;
        selectedIndex = 0;
    }

    static {
        Static.regClass(88);
        cinitclone();
    }

    /**
     * Start values for the shared statics are set only when the guard value is negative.
     * selectedIndex -1 is the same "no slot" value that updateInput uses.
     */
    public static void cinitclone() {
        main.SafeAccess.toStringSafe(48);
        if (GameAccessors2.guardValue() < 0) {
            cursorX = 68;
            rowHeight = 26;
            selectedIndex = -1;
        }
    }
}
