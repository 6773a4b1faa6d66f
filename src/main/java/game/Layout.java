package game;

import javax.microedition.midlet.MIDlet;

import app.main.Checks;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameMidlet;
import app.main.GuardedAccess;
import game.main.Common;

public final class Layout extends GameScreen2 implements Callback {

    public static Layout instance;
    private TextInputScreen firstItem;
    private TextInputScreen secondItem;

    private int itemWidth;
    private int startY;
    private int contentWidth = Display2.getWidth() - 20;
    private int menuHeight;
    private String[] menuItems;
    private int selectedIndex;

    private static short[] encodedTable;

    /**
     * Lays out a panel with the wrapped intro text and two input fields below it, plus cancel and
     * submit buttons, all centred horizontally on the screen.
     */
    public Layout() {
        // The panel is at most 320 pixels wide. It otherwise spans the screen minus 10 pixels on
        // each side, so a 240-wide screen gives 220.
        if (getContentWidth(this) > 320) {
            contentWidth = 320;
        }

        BitmapFont font = StaticHelpers.getFont();
        String introText = (Dispatch.guard() > 0) ? R.payVinaLabel : null;
        menuItems = Common.wrapText(font, introText, getContentWidth(this) - 20);
        // This is the left margin that centres the panel. For example, (240 - 220) / 2 = 10.
        itemWidth = (Display2.getWidth() - getContentWidth(this)) / 2;
        // The panel's top moves up 20 pixels for each wrapped line beyond the first, so its bottom
        // stays at a fixed offset from getSB(). With 3 lines, startY = SB - 190 and menuHeight =
        // 150, so the bottom lands at SB - 40.
        startY = Renderer.getSB() - 150 - (getMenuItems(this).length - 1) * 20;
        menuHeight = (getMenuItems(this).length - 1) * 20 + 110;
        firstItem = new TextInputScreen();
        getFirstItem(this).hint = (FieldAccessors.guardValue() >= 0) ? R.serialNumberLabel : null;
        getFirstItem(this).offsetX = getItemWidth(this) + 10;
        // The first field sits just under the last text line. Text lines start at startY + 15 and
        // are spaced 20 apart.
        getFirstItem(this).offsetY = getStartY(this) + 35 + (getMenuItems(this).length - 1) * 20;
        getFirstItem(this).width = getContentWidth(this) - 20;
        getFirstItem(this).height = StaticHelpers.getLineHeight() + 2;
        // pointerPressed marks the focused field. Without touch, the first field starts focused
        // and gets the centre action.
        if (Dispatch.isTouchLayout()) {
            getFirstItem(this).focused = false;
        } else {
            getFirstItem(this).focused = true;
        }

        Dispatch.setConstraints(getFirstItem(this), 0);
        if (!Dispatch.isTouchLayout()) {
            super.middleCommand = Renderer.commandFor(getFirstItem(this));
        }
        secondItem = new TextInputScreen();
        getSecondItem(this).hint = (Checks.status() >= 0) ? R.cardCodeLabel : null;
        getSecondItem(this).offsetX = getItemWidth(this) + 10;
        // The second field is placed 35 pixels below the first field's actual Y.
        getSecondItem(this).offsetY = FieldAccessors.getOffsetY(getFirstItem(this)) + 35;
        getSecondItem(this).width = getContentWidth(this) - 20;
        getSecondItem(this).height = StaticHelpers.getLineHeight() + 2;
        getSecondItem(this).focused = false;
        Dispatch.setConstraints(getSecondItem(this), 0);
        // Action codes 1 and 2 given to these buttons are the ones onValue tests for cancel and
        // submit.
        leftCommand = new Button(GameHelper.getStringAG(), this, 1, null);
        super.rightCommand = new Button(GameHelper.getStringG(), this, 2, null);
        if (Dispatch.isTouchLayout()) {
            Renderer.getRightCommand(this).x = Display2.getWidth() / 2 + 18;
            FieldAccessors.getLeftCommand(this).x = Display2.getWidth() / 2 - 85;
            Button right = Renderer.getRightCommand(this);
            Button left = FieldAccessors.getLeftCommand(this);
            // In touch mode both buttons share one row, 5 pixels below the panel's bottom edge.
            left.y = right.y = getStartY(this) + getMenuHeight(this) + 5;
        }
    }

    private static int getContentWidth(Layout screen) {
        return (Accessors.state() < 0) ? screen.contentWidth : 0;
    }

    private static int getStartY(Layout screen) {
        return (EventRouter.guard() < 0) ? screen.startY : 0;
    }

    private static boolean requestPlatform(GameMidlet midlet, Object url) throws javax.microedition.io.ConnectionNotFoundException {
        return (EventRouter.guard() < 0) ? ((MIDlet) midlet).platformRequest((String) url) : false;

    }

    private static int getMenuHeight(Layout screen) {
        return (EventRouter.guard() < 0) ? screen.menuHeight : 0;
    }

    private static int getItemWidth(Layout screen) {
        return (Checks.status() >= 0) ? screen.itemWidth : 0;
    }

    private static String[] getMenuItems(Layout screen) {
        return (Accessors.hashGuard() <= 0) ? screen.menuItems : null;
    }

    private static TextInputScreen getFirstItem(Layout screen) {
        return (Dispatch.guard() >= 0) ? screen.firstItem : null;
    }

    private static TextInputScreen getSecondItem(Layout screen) {
        return (EventRouter.guard() < 0) ? screen.secondItem : null;
    }

    private static int getSelectedIndex(Layout screen) {
        return (Renderer.guard() <= 0) ? screen.selectedIndex : 0;
    }

    @Override
    public final void onKeyEvent(int keyCode) {
        // A key goes to at most one field, and the first field is checked before the second.
        if (Accessors.hasFocus(getFirstItem(this))) {
            Renderer.keyPressed(getFirstItem(this), keyCode);
        } else if (Accessors.hasFocus(getSecondItem(this))) {
            Renderer.keyPressed(getSecondItem(this), keyCode);
        }
        super.onKeyEvent(keyCode);
    }

    @Override
    public final void onEvent(int action, Object data) {
        // Cancel leaves the screen and drops the cached instance, so the next getInstance builds a
        // fresh one.
        if (action == 1) {
            Renderer.open(Dispatch.getCurrent());
            instance = null;
        }
        if (action == 2) {
            // Submitting needs both fields non-null and non-empty. Otherwise a message names the
            // first empty field, and the screen stays open.
            if (FieldAccessors.getText(getFirstItem(this)) != null && !FieldAccessors.stringEquals(FieldAccessors.getText(getFirstItem(this)), Accessors.emptyString())) {
                if (FieldAccessors.getText(getSecondItem(this)) != null && !FieldAccessors.stringEquals(FieldAccessors.getText(getSecondItem(this)), Accessors.emptyString())) {
                    GameState handler = GuardedAccess.getConnection();
                    String firstText = FieldAccessors.getText(getFirstItem(this));
                    String secondText = FieldAccessors.getText(getSecondItem(this));
                    if (Accessors.hashGuard() < 0) {
                        handler.sendCommand16(firstText, secondText);
                    }
                    Renderer.open(Dispatch.getCurrent());
                    instance = null;
                } else {
                    StaticHelpers.showMessage(Renderer.guard() >= 0 ? null : R.enterCardCodeMessage);
                }
            } else {
                StaticHelpers.showMessage(GuardedAccess.guardState() > 0 ? R.enterSerialMessage : null);
            }
        }
    }

    @Override
    public final void paint(Graphics2 g) {
        Accessors.drawBackground(Accessors.getBackground(), g);
        Renderer.drawPanel(g, getItemWidth(this), getStartY(this), getContentWidth(this), getMenuHeight(this), -1, true);

        // Each wrapped line is drawn centred on the screen, 20 pixels below the previous one.
        for (int line = 0; line < getMenuItems(this).length; ++line) {
            Renderer.drawText(StaticHelpers.getFont(), g, getMenuItems(this)[line], Display2.getWidth() / 2, line * 20 + (getStartY(this) + 15), 2);
        }

        Collision.paintField(getFirstItem(this), g);
        Collision.paintField(getSecondItem(this), g);
        super.paint(g);
    }

    @Override
    public final void show() {
        // Focus index always restarts at the first field on entry.
        selectedIndex = 0;

        // The link mode selects one of three consecutive slices of the table: 0 to 26, 26 to 57,
        // and 57 to 99. Each slice is decoded with its own routine and key. Any failure is only
        // logged, so entering the screen still completes.
        try {
            if (Renderer.getLinkMode() == 0) {
                requestPlatform(FieldReaders.midlet(), GuardedAccess.decode(getEncodedTable(), 0, 26, 1595));
            }

            if (Renderer.getLinkMode() == 2) {
                requestPlatform(FieldReaders.midlet(), GameHelper.decode(getEncodedTable(), 26, 31, 1740));
            }

            if (Renderer.getLinkMode() == 1) {
                requestPlatform(FieldReaders.midlet(), Accessors.decodeShorts(getEncodedTable(), 57, 42, 630));
            }
        } catch (Exception e) {
            Accessors.printTrace(e);
        }
    }

    @Override
    public final void onPause() {
        Renderer.invokeDd(Accessors.getBackground());
        FieldReaders.releaseItem(getFirstItem(this));
        FieldReaders.releaseItem(getSecondItem(this));
    }

    @Override
    public final void handleInput() {
        // The focus index stays within 0..1. Moving up from 0 wraps to 1, and moving down from 1
        // stays at 1.
        if (Collision.getKeyStates()[2]) {
            selectedIndex = getSelectedIndex(this) - 1;
            if (getSelectedIndex(this) < 0) {
                selectedIndex = 1;
            }
        } else if (Collision.getKeyStates()[8]) {
            selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) > 1) {
                selectedIndex = 1;
            }
        }

        // Focus flags and the centre action are refreshed only when a navigation key was pressed.
        if (Collision.getKeyStates()[2] || Collision.getKeyStates()[8]) {
            Renderer.clearKeys();
            if (getSelectedIndex(this) == 1) {
                getFirstItem(this).focused = false;
                getSecondItem(this).focused = true;
                if (!Dispatch.isTouchLayout()) {
                    super.middleCommand = Renderer.commandFor(getSecondItem(this));
                }
            } else if (getSelectedIndex(this) == 0) {
                getFirstItem(this).focused = true;
                getSecondItem(this).focused = false;
                if (!Dispatch.isTouchLayout()) {
                    super.middleCommand = Renderer.commandFor(getFirstItem(this));
                }
            } else {
                getFirstItem(this).focused = false;
                getSecondItem(this).focused = false;
            }
        }

        // select the field whose area was tapped
        if (Clock.isReady()) {
            if (Geometry.isPointerIn(Renderer.xOf(getFirstItem(this)), FieldAccessors.getOffsetY(getFirstItem(this)), Renderer.widthOf(getFirstItem(this)), GuardedAccess.heightOf(getFirstItem(this)))) {
                selectedIndex = 0;
            } else if (Geometry.isPointerIn(Renderer.xOf(getSecondItem(this)), FieldAccessors.getOffsetY(getSecondItem(this)), Renderer.widthOf(getSecondItem(this)), GuardedAccess.heightOf(getSecondItem(this)))) {
                selectedIndex = 1;
            }
        }

        super.handleInput();
        Renderer.clearKeys();
    }

    static {
        // Registration happens before the table is filled, once per class load.
        Static.regClass(73);
        cinitclone();
    }

    private static short[] getEncodedTable() {
        return (Accessors.hashGuard() < 0) ? Layout.encodedTable : null;
    }

    public static void cinitclone() {
        // The three slices used by enter() must stay at the same offsets and lengths, and the
        // total length is 99.
        short[] shorts = {1619, 1615, 1615, 1611, 1537, 1556, 1556, 1621, 1628, 1620, 1624, 1609, 1620, 1621, 1628, 1620, 1621, 1623, 1618, 1621, 1630, 1557, 1624, 1620, 1622, 1556, 1700, 1720, 1720, 1724, 1782, 1763, 1763, 1704, 1726, 1709, 1707, 1699, 1698, 1710, 1709, 1696, 1696, 1762, 1701, 1698, 1704, 1699, 1698, 1709, 1707, 1709, 1762, 1711, 1699, 1697, 1763, 542, 514, 514, 518, 588, 601, 601, 513, 537, 516, 538, 530, 600, 514, 531, 535, 539, 537, 532, 543, 600, 533, 537, 539, 601, 529, 535, 539, 531, 517, 603, 518, 535, 529, 531, 603, 582, 600, 542, 514, 539, 538};
        Layout.encodedTable = shorts;
        FieldAccessors.preload(32);
        if (Accessors.hashGuard() < 0) {
            ;
        }

    }

    /**
     * Releases both statics. The table has to be rebuilt by cinitclone() before enter() can decode
     * links again.
     */
    public static void clears() {
        instance = null;
        encodedTable = null;
    }

    /**
     * A new screen is built only while CommandHandler reports no main menu. The returned value
     * always comes from CommandHandler, not from the field.
     */
    public static Layout getInstance() {
        if (Accessors.getMainMenu() == null) {
            instance = new Layout();
        }

        return Accessors.getMainMenu();
    }
}
