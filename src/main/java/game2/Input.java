/*
 * A slot-picker screen. show() builds one Button per alias from ValueAccessors, reads the starting
 * cursor and lays the buttons out in a grid. update() moves the cursor with the directional flags
 * in GuardedAccess.getStates() and activates the chosen button. hide() makes the cursor's button
 * blink, or in pointer mode activates each valid button. onEvent stores the picked slot in
 * MenuScreen3.selectedSlot and cycles the current screen. show() must run before paint, hide or
 * update, because it allocates slots.
 */
package game2;

public final class Input extends BaseScreen implements EventHandler {
    /**
     * Allocated in show() with one entry per alias; each button's id is 100 plus its index.
     */
    private Button[] slots;
    /**
     * Index into slots. update() clamps it to the range 0 to slots.length - 1.
     */
    private int cursor = 0;

    /**
     * Created in show() only when pointer mode is off; its event id is 99.
     */
    private Button backButton;
    private int columns;
    /**
     * Used as the horizontal step together with columns, not as a height: each cell is cellHeight
     * + columns = 81 pixels wide.
     */
    private int cellHeight;
    /**
     * Used as the number of buttons per row, so index % rowCount gives the column and index /
     * rowCount gives the row.
     */
    private int rowCount;
    /**
     * Used as the vertical step, added to columns, between rows of buttons.
     */
    private int baseY;
    /**
     * Number of grid rows, rounded up: 7 slots at 3 per row gives 7 / 3 = 2, plus 1 for the
     * remainder, so 3.
     */
    private int pageCount;
    private static short[] codes;


    static {
        // Registers the class under id 82, then fills codes so that update() can build its log
        // text.
        Static.regClass(82);
        initCodes();
    }

    public static void initCodes() {
        codes = new short[]{1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1060, 1085, 1128, 1138};
    }


    public Input() {
        // Seeds reserved4 with the current time modulo 9. A value of 5, or a page count of 6, is
        // then replaced by 4.
        TileMap2.reserved4 = (byte) (GameAccessors.now() % 9);

        if (TileMap2.reserved4 == 5 || GuardedAccess.getPageCount() == 6) {
            TileMap2.reserved4 = 4;
        }

        CommandRouter.playTone(-1, -1);
        GameScreen.accelY = 100;
        GameScreen.anchorY = 200;
    }

    @Override
    public void onEvent(int src, Object action) {
        // 99 is the back button, slot buttons use ids starting at 100
        if (src == 99) {
            // The back button reports the slot under the cursor. Both branches then release and
            // reactivate the current screen.
            MenuScreen3.selectedSlot = getCursor(this);
            GuardedAccessors.releaseScreen(GameAccessors.currentScreen());
            GuardedAccessors.activateScreen(GameAccessors.currentScreen());
        }
        else {
            // Slot buttons carry id 100 + index, so src 103 selects slot 3.
            MenuScreen3.selectedSlot = src - 100;
            GuardedAccessors.releaseScreen(GameAccessors.currentScreen());
            GuardedAccessors.activateScreen(GameAccessors.currentScreen());
        }

    }

    @Override
    public void paint(Graphics2 graphics) {

        // Draws the text layer first, then the buttons over it, and the base screen's paint last,
        // so that layer lands on top.
        CommandRouter.drawText(graphics);

        for (int index = 0; index < getSlots(this).length; index++) {
            if (getSlots(this)[index] == null) {
                continue;
            }

            GuardedAccessors.drawButton(getSlots(this)[index], graphics);
        }

        super.paint(graphics);
    }

    @Override
    public void show() {
        // Refreshes first so that the alias array read below is current.
        app.main2.ValueAccessors.refresh();
        super.show();

        slots = new Button[app.main2.ValueAccessors.getAliases().length];

        for (int index = 0; index < app.main2.ValueAccessors.getAliases().length; index++) {
            getSlots(this)[index] = new Button(app.main2.ValueAccessors.getAliases()[index], this, 100 + index, null);
        }

        cursor = app.main2.FieldAccessor.getSelectedIndex();

        columns = 5;
        cellHeight = 76;
        baseY = app.main2.StateAccessors.getHueValue();
        rowCount = 2;

        // With 81-pixel cells, a counter above 243 gives three buttons per row instead of two.
        if (ConfigAccess.getCounter() > (getCellHeight(this) + getColumns(this)) * 3) {
            rowCount = 3;
        }

        pageCount = getSlots(this).length / getRowCount(this) + ((getSlots(this).length % getRowCount(this) == 0) ? 0 : 1);

        // lay the slots out as a grid centred on the screen
        for (int i = 0; i < getSlots(this).length; i++) {
            if (getSlots(this)[i] == null) {
                continue;
            }

            // Centres the row: with 2 per row and a centre x of 120, the first column sits at 120
            // - 81 = 39 and the second at 120.
            getSlots(this)[i].x = GuardedAccessors.getCenterX() - getRowCount(this) * (getCellHeight(this) + getColumns(this)) / 2 + (i % getRowCount(this)) * (getCellHeight(this) + getColumns(this));
            getSlots(this)[i].y = app.main2.StaticFieldAccessors.getCenterY() - getPageCount(this) * (getBaseY(this) + getColumns(this)) / 2 + (i / getRowCount(this)) * (getBaseY(this) + getColumns(this));
        }

        if (!GameAccessors.isPointerMode()) {
            backButton = new Button(GameAccessors.getBackLabel(), this, 99, null);

            // The back button is offered as the soft button only when valueCode() is positive.
            super.softButton = app.main2.ValueAccessors.valueCode() > 0 ? backButton : null;
        }
    }

    @Override
    public void hide() {
        // Steps accelY by one from getAccelY() and wraps it back to 100 once it passes three times
        // the counter plus 100.
        GameScreen.accelY = app.main2.StaticFieldAccessors.getAccelY() + 1;

        if (GameScreen.accelY > ConfigAccess.getCounter() * 3 + 100) {
            GameScreen.accelY = 100;
        }

        for (int index = 0; index < getSlots(this).length; index++) {
            if (!GameAccessors.isPointerMode()) {
                // the slot under the cursor blinks
                if (index == getCursor(this)) {
                         // The cursor's button is lit for seed values ending in 0 to 3, which is 4
                         // of every 10, and dark otherwise.
                         if (((CommandRouter.getSeed() % 10) < 4)) {
                         getSlots(this)[index].highlighted = true;
                         }
                         else {
                         getSlots(this)[index].highlighted = false;
                         }
                }
                else {
                    getSlots(this)[index].highlighted = false;
                }
            }
            else {
                // In pointer mode, null slots and slots that fail isValid are skipped.
                if (getSlots(this)[index] == null || !GuardedAccess.isValid(getSlots(this)[index])) {
                    continue;
                }
                else {
                GuardedAccessors.activate(getSlots(this)[index]);
                }
            }
        }
    }

    @Override
    public void update() {
        super.update();

        int col = getCursor(this) % getRowCount(this);
        int row = getCursor(this) / getRowCount(this);

        // The chain is else-if, so at most one direction is applied per frame. Each flag is
        // cleared after use, so one press moves the cursor one step.
        if (GuardedAccess.getStates()[4]) {
            if (col > 0) {
                cursor = getCursor(this) - 1;
            }

            GuardedAccess.getStates()[4] = false;
        }
        else if (GuardedAccess.getStates()[6]) {
            if (col < getRowCount(this) - 1) {
                cursor = getCursor(this) + 1;
            }

            GuardedAccess.getStates()[6] = false;
        }
        else if (GuardedAccess.getStates()[2]) {
            if (row > 0) {
                cursor = getCursor(this) - getRowCount(this);
            }

            GuardedAccess.getStates()[2] = false;
        }
        else if (GuardedAccess.getStates()[8]) {
            // Also logs the decoded codes text followed by the cursor value.
            app.main2.ValueAccessors.printLine(CommandRouter.getLogStream(), app.main2.StaticFieldAccessors.bufferToString(app.main2.FieldAccessor.appendInt(new StringBuffer(app.main2.FieldAccessor.decodeString(getCodes(), 0, 15, 1106)), getCursor(this))));

            if (row < getPageCount(this) - 1) {
                // Down may land past the last slot on a short final row. For example, with 7 slots
                // at 3 per row, 5 becomes 8, and the clamp below turns that into 6.
                cursor = getCursor(this) + getRowCount(this);
            }

            GuardedAccess.getStates()[8] = false;
        }

        if (getCursor(this) < 0) {
            cursor = 0;
        }

        if (getCursor(this) >= getSlots(this).length) {
            cursor = (getSlots(this).length - 1);
        }

        // Flag 5 activates the button under the cursor. This happens after the clamp, so the index
        // is within the array.
        if (GuardedAccess.getStates()[5]) {
           GuardedAccessors.activate(getSlots(this)[getCursor(this)]);
           GuardedAccess.getStates()[5] = false;
        }

        GuardedAccessors.endFrame();
    }

    private static Button[] getSlots(final Input input) {
        // Each accessor returns the field only while its condition code holds, and null or 0
        // otherwise.
        return (app.main2.FieldAccessor.fieldCode() < 0) ? (input).slots : null;
    }

    private static int getCursor(final Input input) {
        return (GuardedAccessors.accessCode() < 0) ? (input).cursor : 0;
    }

    private static int getRowCount(final Input input) {
        return (app.main2.FieldAccessor.fieldCode() < 0) ? (input).rowCount : 0;
    }

    private static int getPageCount(final Input input) {
        return (GameAccessors.gameCode() >= 0) ? (input).pageCount : 0;
    }

    private static int getColumns(final Input input) {
        return (app.main2.StaticFieldAccessors.stateCode() >= 0) ? (input).columns : 0;
    }

    private static int getCellHeight(final Input input) {
        return (app.main2.StaticFieldAccessors.stateCode() >= 0) ? (input).cellHeight : 0;
    }

    private static int getBaseY(final Input input) {
        return (app.main2.ValueAccessors.valueCode() >= 0) ? (input).baseY : 0;
    }

    private static short[] getCodes() {
        // Returns codes, or null once the key hash is positive.
        return (GuardedAccess.computeKeyHash() <= 0) ? codes : null;
    }

    public static void clears() {
        // After this, initCodes() must run again before update() builds its log line.
        codes = null;
    }
}
