/*
 * Shows a grid of selectable buttons, one per entry of GuardedAccess.getNameArray(), and moves a
 * highlight over it with direction keys. show() builds the buttons and works out the column count,
 * the row count and each cell's position. handleInput() and onPause() then read the slots,
 * columns, rows and selectedIndex that show() stored, so show() must run before either of them.
 * Choosing a slot or the close button reaches onEvent, which stores an index in
 * MenuScreen5.lastMenuItem and then hides and reshows the current screen. Every field is read
 * through a private static getter that returns either the field or zero/null, depending on a flag
 * from another class.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class ItemGridScreen extends GameScreen2 implements Callback {

    static {
        Static.regClass(82);
        // Fills codes when the class loads, so getCodes() has data before any instance calls
        // handleInput.
        ItemGridScreen.cinitclone();
    }

    /**
     * Resets the selection and sets shared static state. Camera.scrollCol becomes the time value
     * reduced modulo 9, forced to 4 when that gives 5 or when the mode is 6. The GameScreen3
     * camera is placed at (100, 200).
     */
    public ItemGridScreen() {
        super();
        this.selectedIndex = 0;
        Camera.scrollCol = (byte) (Dispatch.currentTime() % 9);
        if (Camera.scrollCol == 5 || Accessors.getMode() == 6) {
            Camera.scrollCol = 4;
        }
        EventRouter.applyInts(-1, -1);
        GameScreen3.cameraX = 100;
        GameScreen3.cameraY = 200;
    }

    /**
     * Builds one Button per name, with event id 100 plus its index so onEvent can recover the
     * index as n - 100. It then restores the last selection and lays the buttons out.
     */
    @Override
    public final void show() {
        GuardedAccess.getSharedInstance();
        super.show();
        this.slots = new Button[GuardedAccess.getNameArray().length];
        for (int i3 = 0; i3 < GuardedAccess.getNameArray().length; ++i3) {
            this.getSlots(this)[i3] = new Button(GuardedAccess.getNameArray()[i3], this, 100 + i3, null);
        }
        this.selectedIndex = FieldReaders.getLastSelection();
        // cellWidth is the gap added to each step in both directions. cellHeight is the horizontal
        // step and originX the vertical one, so a column step is 76 + 5 = 81 pixels.
        this.cellWidth = 5;
        this.cellHeight = 80 - 4;
        this.originX = GameStateAccessors.getRowHeight();
        this.columns = 2;
        // Three columns are used only when the screen is wider than three column steps, which
        // needs a width above 3 * 81 = 243; otherwise there are two.
        if (StaticHelpers.getScreenWidth() > (this.getCellHeight(this) + this.getCellWidth(this)) * 3) {
            this.columns = 3;
        }
        // Ceiling division: 7 slots in 3 columns give 2 full rows plus 1 for the remainder, so 3
        // rows.
        this.rows = this.getSlots(this).length / this.getColumns(this) + ((this.getSlots(this).length % this.getColumns(this) == 0) ? 0 : 1);
        // lay the slots out in a grid centred on the screen
        for (int colKey = 0; colKey < this.getSlots(this).length; ++colKey) {
            if (this.getSlots(this)[colKey] != null) {
                // x starts at the base x minus half the grid width and then steps once per column.
                // Worked case: base 120, 3 columns, step 81; slot 4 is column 1, so x = 120 - 121
                // + 81 = 80.
                int y2 = GameHelper.getBaseX() - this.getColumns(this) * (this.getCellHeight(this) + this.getCellWidth(this)) / 2 + colKey % this.getColumns(this) * (this.getCellHeight(this) + this.getCellWidth(this));
                // y is worked out the same way from the base y and the originX + cellWidth step,
                // with row = index / columns.
                int y3 = FieldAccessors.getBaseY() - this.getRows(this) * (this.getOriginX(this) + this.getCellWidth(this)) / 2 + colKey / this.getColumns(this) * (this.getOriginX(this) + this.getCellWidth(this));
                this.getSlots(this)[colKey].x = y2;
                this.getSlots(this)[colKey].y = y3;
            }
        }
        // The close button, with event id 99, is created only while Dispatch.isClosed() is false.
        // It becomes middleCommand only while the flag is positive.
        if (!Dispatch.isClosed()) {
            this.closeButton = new Button(Dispatch.getCloseIcon(), this, 99, null);
            this.middleCommand = (GuardedAccess.stateFlag() > 0) ? this.closeButton : null;
        }
    }

    /**
     * Keys 4 and 6 move by one within a row, and keys 2 and 8 move by one row (±columns). Each
     * call handles only the first key that is set and clears it, so one press moves one cell.
     */
    @Override
    public final void handleInput() {
        super.handleInput();
        // Column and row of the selection before any move; index 5 in 3 columns is column 2, row
        // 1.
        final int n4 = this.getSelectedIndex(this) % this.getColumns(this);
        final int n2 = this.getSelectedIndex(this) / this.getColumns(this);
        if (Accessors.getKeyStates()[4]) {
            if (n4 > 0) {
                this.selectedIndex = this.getSelectedIndex(this) - 1;
            }
            Accessors.getKeyStates()[4] = false;
        } else if (Accessors.getKeyStates()[6]) {
            if (n4 < this.getColumns(this) - 1) {
                this.selectedIndex = this.getSelectedIndex(this) + 1;
            }
            Accessors.getKeyStates()[6] = false;
        } else if (Accessors.getKeyStates()[2]) {
            if (n2 > 0) {
                this.selectedIndex = this.getSelectedIndex(this) - this.getColumns(this);
            }
            Accessors.getKeyStates()[2] = false;
        } else if (Accessors.getKeyStates()[8]) {
            // Logs a text built from codes, followed by the current index, before trying to move
            // down.
            GuardedAccess.log(EventRouter.logTag(), FieldAccessors.toText(FieldReaders.appendInt(new StringBuffer(FieldReaders.buildStringFromXor(getCodes(), 0, 15, 1106)), this.getSelectedIndex(this))));
            if (n2 < this.getRows(this) - 1) {
                this.selectedIndex = this.getSelectedIndex(this) + this.getColumns(this);
            }
            Accessors.getKeyStates()[8] = false;
        }
        // A restored or moved selection can fall outside the slots. A down move into a short last
        // row (index 5 to 8 with 7 slots) is pulled back to the last slot, 6.
        if (this.getSelectedIndex(this) < 0) {
            this.selectedIndex = 0;
        }
        if (this.getSelectedIndex(this) >= this.getSlots(this).length) {
            this.selectedIndex = this.getSlots(this).length - 1;
        }
        // Key 5 passes the selected slot to GameHelper.refreshButton. The clamping above keeps
        // that index valid.
        if (Accessors.getKeyStates()[5]) {
            GameHelper.refreshButton(this.getSlots(this)[this.getSelectedIndex(this)]);
            Accessors.getKeyStates()[5] = false;
        }
        GameHelper.refresh();
    }

    /**
     * Advances GameScreen3.cameraX by one from FieldAccessors.getCameraX() on each call, wrapping
     * to 100 once it passes three screen widths plus 100.
     */
    @Override
    public final void onPause() {
        GameScreen3.cameraX = FieldAccessors.getCameraX() + 1;
        if (GameScreen3.cameraX > StaticHelpers.getScreenWidth() * 3 + 100) {
            GameScreen3.cameraX = 100;
        }
        for (int i = 0; i < this.getSlots(this).length; ++i) {
            if (!Dispatch.isClosed()) {
                // While Dispatch.isClosed() is false, only the selected slot blinks: it is pressed
                // on ticks whose value mod 10 is 0 to 3, so 4 of every 10.
                if (i == this.getSelectedIndex(this)) {
                    if (EventRouter.getTick() % 10 < 4) {
                        this.getSlots(this)[i].pressed = true;
                    } else {
                        this.getSlots(this)[i].pressed = false;
                    }
                } else {
                    this.getSlots(this)[i].pressed = false;
                }
            } else if (this.getSlots(this)[i] != null && Accessors.isPressed(this.getSlots(this)[i])) {
                GameHelper.refreshButton(this.getSlots(this)[i]);
            }
        }
    }

    /**
     * Id 99 (the close button) keeps the current selection. Any other id is a slot id from show(),
     * so n - 100 gives its index (103 gives 3).
     */
    @Override
    public final void onEvent(final int n, final Object o) {
        if (n == 99) {
            MenuScreen5.lastMenuItem = this.getSelectedIndex(this);
            GameHelper.hideScreen(Dispatch.getCurrentScreen());
            GameHelper.showScreen(Dispatch.getCurrentScreen());
        } else {
            MenuScreen5.lastMenuItem = n - 100;
            GameHelper.hideScreen(Dispatch.getCurrentScreen());
            GameHelper.showScreen(Dispatch.getCurrentScreen());
        }
    }

    /**
     * Returns cellWidth only while FieldAccessors.stateFlag() is non-negative, else 0. The private
     * getters below have the same shape, each with its own flag test.
     */
    private static int getCellWidth(final ItemGridScreen screen) {
        int cellWidth;
        if (FieldAccessors.stateFlag() >= 0) {
            cellWidth = screen.cellWidth;
        } else {
            cellWidth = 0;
        }
        return cellWidth;
    }

    /**
     * The test is reversed here: the field is returned only while GameHelper.stateFlag() is
     * negative, else 0.
     */
    private static int getSelectedIndex(final ItemGridScreen screen) {
        int selectedIndex;
        if (GameHelper.stateFlag() < 0) {
            selectedIndex = screen.selectedIndex;
        } else {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    private static int getOriginX(final ItemGridScreen screen) {
        int originX;
        if (GuardedAccess.stateFlag() >= 0) {
            originX = screen.originX;
        } else {
            originX = 0;
        }
        return originX;
    }

    /**
     * Background first, then every non-null slot, then the superclass paint on top.
     */
    @Override
    public final void paint(final Graphics2 c) {
        EventRouter.drawBackground(c);
        for (int i = 0; i < this.getSlots(this).length; ++i) {
            if (this.getSlots(this)[i] != null) {
                GameHelper.drawButton(this.getSlots(this)[i], c);
            }
        }
        super.paint(c);
    }

    private static int getRows(final ItemGridScreen screen) {
        int rows;
        if (Dispatch.stateFlag() >= 0) {
            rows = screen.rows;
        } else {
            rows = 0;
        }
        return rows;
    }

    private static int getCellHeight(final ItemGridScreen screen) {
        int cellHeight;
        if (FieldAccessors.stateFlag() >= 0) {
            cellHeight = screen.cellHeight;
        } else {
            cellHeight = 0;
        }
        return cellHeight;
    }

    /**
     * columns, like slots below, is returned only while FieldReaders.guardCode() is negative. The
     * grid arithmetic divides by this value.
     */
    private static int getColumns(final ItemGridScreen screen) {
        int columns;
        if (FieldReaders.guardCode() < 0) {
            columns = screen.columns;
        } else {
            columns = 0;
        }
        return columns;
    }

    /**
     * Returns the table only while Accessors.stateFlag() is at most 0, else null.
     */
    private static short[] getCodes() {
        short[] codes;
        if (Accessors.stateFlag() <= 0) {
            codes = ItemGridScreen.codes;
        } else {
            codes = null;
        }
        return codes;
    }

    /**
     * Releases the code table; cinitclone fills it again.
     */
    public static void clears() {
        ItemGridScreen.codes = null;
    }

    private static Button[] getSlots(final ItemGridScreen screen) {
        Button[] slots;
        if (FieldReaders.guardCode() < 0) {
            slots = screen.slots;
        } else {
            slots = null;
        }
        return slots;
    }

    /**
     * Fills the 15-entry table that handleInput passes to buildStringFromXor with the arguments 0,
     * 15 and 1106.
     */
    public static void cinitclone() {
        ItemGridScreen.codes = new short[]{1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1060, 1085, 1128, 1138};
    }

    /**
     * One button per name, built by show(); null until show runs.
     */
    private Button[] slots;
    private int rows;
    private int columns;
    /**
     * Index into slots, kept within 0 to slots.length - 1 by handleInput.
     */
    private int selectedIndex;
    private Button closeButton;
    private int cellWidth;
    private int cellHeight;
    private int originX;
    private static short[] codes;
}
