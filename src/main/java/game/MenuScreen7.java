/*
 * Shows a single shared modal form: a wrapped title and a column of text input items inside a box,
 * with Back and OK commands. setContent sizes and lays out the box and items, then shows the form.
 * OK checks that the item texts are filled and sends them in one packet on the game state's
 * channel; Back returns to the previous screen. In modes 5 and 3, a form with exactly one item is
 * edited through a StatusPanel dialog instead, and the dialog text is copied into that item before
 * sending. Key states 2 and 8 move focus between items, and key events go to the focused item.
 */
package game;

import game.main.Common;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;

public final class MenuScreen7 extends GameScreen2 implements Callback {
    private int itemCount;
    /**
     * Title wrapped to the box width; each line past the first adds 20 pixels to the box height.
     */
    private String[] lines;
    private StatusPanel dialog;
    private String title;
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * Index of the focused item, kept in the range 0 to items.length - 1 by wrapping.
     */
    private int selected;
    public TextInputScreen[] items;
    /**
     * Shared instance, cleared by Back and by clears so that the next getInstance builds a new
     * form.
     */
    private static MenuScreen7 instance;

    /**
     * A new instance is also created whenever peekInstance's check fails, because the stored
     * instance then reads as null.
     */
    public static MenuScreen7 getInstance() {
        if (MenuScreen7.peekInstance() == null) {
            instance = new MenuScreen7();
        }
        return MenuScreen7.peekInstance();
    }

    private static MenuScreen7 peekInstance() {
        return GuardedAccess.isReady() > 0 ? instance : null;
    }

    public static void clears() {
        instance = null;
    }

    @Override
    public void onKeyEvent(int n) {
        // Only the first focused item receives the key; the screen's own handling runs afterward
        // either way.
        for (int i = 0; i < FieldAccessors.getItems(this).length; ++i) {
            if (Accessors.hasFocus(FieldAccessors.getItems(this)[i])) {
                Renderer.sendKey(FieldAccessors.getItems(this)[i], n);
                break;
            }
        }
        super.onKeyEvent(n);
    }

    @Override
    public void onEvent(int n, Object object) {
        // 1 and 2 are the event ids given to the Back and OK buttons in setContent.
        if (n == 1) {
            FieldReaders.switchTo(Dispatch.getPreviousScreen());
            instance = null;
        }
        if (n == 2) {
            // Single-item dialog case, matching the condition in show.
            if (Accessors.getMode() == 5 && FieldAccessors.getItems(this).length == 1 || Accessors.getMode() == 3 && FieldAccessors.getItems(this).length == 1) {
                // Null or empty dialog text shows the check message and keeps the form open.
                if (FieldAccessors.getText(FieldReaders.getInput(MenuScreen7.getDialog(this))) == null || FieldAccessors.textEquals(FieldAccessors.getText(FieldReaders.getInput(MenuScreen7.getDialog(this))), Accessors.emptyText())) {
                    StaticHelpers.showMessage(GuardedAccess.getMenuPanelCheck());
                } else {
                    Dispatch.setItemText(FieldAccessors.getItems(this)[0], FieldAccessors.getText(FieldReaders.getInput(MenuScreen7.getDialog(this))));
                    MenuScreen7.writeItems(GuardedAccess.getGameState(), FieldAccessors.getItems(this));
                    FieldReaders.switchTo(Dispatch.getPreviousScreen());
                }
            } else {
                // Every item needs non-empty text; the first empty one shows the message and
                // returns before anything is sent.
                for (int i = 0; i < FieldAccessors.getItems(this).length; ++i) {
                    if (FieldAccessors.getText(FieldAccessors.getItems(this)[i]) != null && !FieldAccessors.textEquals(FieldAccessors.getText(FieldAccessors.getItems(this)[i]), Accessors.emptyText())) continue;
                    StaticHelpers.showMessage(GuardedAccess.getMenuPanelCheck());
                    return;
                }
                MenuScreen7.writeItems(GuardedAccess.getGameState(), FieldAccessors.getItems(this));
                FieldReaders.switchTo(Dispatch.getPreviousScreen());
            }
        }
    }

    public void setContent(int n, String string) {
        this.itemCount = n;
        this.title = string;
        this.width = StaticHelpers.getScreenWidth() - 20;
        // Width is the screen less a 10-pixel margin on each side, capped at 320.
        if (MenuScreen7.getWidth(this) > 320) {
            this.width = 320;
        }
        this.lines = Common.wrapText(StaticHelpers.getFont(), string, MenuScreen7.getWidth(this) - 20);
        this.left = (StaticHelpers.getScreenWidth() - MenuScreen7.getWidth(this)) / 2;
        this.items = new TextInputScreen[FieldAccessors.guardLevel() > 0 ? this.itemCount : 0];
        // Example on a 240 by 320 screen with two items and a one-line title: width 220, left 10,
        // height 2*35 + 0 + 40 = 110, top 320 - 110 - 40 = 170, and the items land at y 205 and
        // 240.
        this.height = FieldAccessors.getItems(this).length * 35 + (MenuScreen7.getLines(this).length - 1) * 20 + 40;
        this.top = FieldReaders.getScreenHeight() - MenuScreen7.getHeight(this) - 40 - (MenuScreen7.getLines(this).length - 1) * 20;
        for (int i = 0; i < FieldAccessors.getItems(this).length; ++i) {
            FieldAccessors.getItems(this)[i] = new TextInputScreen();
            FieldAccessors.getItems(this)[i].hint = Accessors.emptyText();
            FieldAccessors.getItems(this)[i].offsetX = MenuScreen7.getLeft(this) + 10;
            FieldAccessors.getItems(this)[i].offsetY = MenuScreen7.getTop(this) + 35 + (MenuScreen7.getLines(this).length - 1) * 20 + i * 35;
            // Each item spans the box width less 10 pixels on each side and is one text line plus
            // 2 pixels tall.
            FieldAccessors.getItems(this)[i].width = MenuScreen7.getWidth(this) - 20;
            FieldAccessors.getItems(this)[i].height = StaticHelpers.getLineHeight() + 2;
            // Only the first item gets initial focus, and only without the touch layout, where it
            // also supplies the right command.
            if (Dispatch.isTouchLayout()) {
                FieldAccessors.getItems(this)[0].focused = false;
            } else {
                FieldAccessors.getItems(this)[0].focused = true;
            }
            if (!Dispatch.isTouchLayout()) {
                this.rightCommand = Renderer.stateOf(FieldAccessors.getItems(this)[0]);
            }
        }
        this.leftCommand = new Button(Renderer.getBackLabel(), this, 1, null);
        this.middleCommand = new Button(FieldAccessors.getOkLabel(), this, 2, null);
        if (Dispatch.isTouchLayout()) {
            // In the touch layout, both buttons sit 5 pixels below the box, on either side of the
            // screen centre.
            FieldReaders.getCallback(this).x = StaticHelpers.getScreenWidth() / 2 + 18;
            FieldAccessors.getCallback(this).x = StaticHelpers.getScreenWidth() / 2 - 85;
            Button callback = FieldReaders.getCallback(this);
            Button callback2 = FieldAccessors.getCallback(this);
            int buttonY = MenuScreen7.getTop(this) + MenuScreen7.getHeight(this) + 5;
            callback2.y = buttonY;
            callback.y = buttonY;
        }
        // show runs only when hashGuard returns a negative value.
        if (Accessors.hashGuard() >= 0) return;
        this.show();
    }

    @Override
    public void show() {
        block3: {
            // The dialog path is taken in mode 5 or 3 when exactly one item exists; every other
            // form resets the selection to the first item and shows normally.
            if (Accessors.getMode() != 5 || FieldAccessors.getItems(this).length != 1) {
                if (Accessors.getMode() != 3) break block3;
                if (FieldAccessors.getItems(this).length != 1) break block3;
            }
            // a single item is edited through the status panel instead of the list
            this.dialog = new StatusPanel();
            // The dialog uses the form title as its prompt and the item's label as its hint.
            MenuScreen7.getDialog(this).prompt = GuardedAccess.isReady() > 0 ? this.title : null;
            TextInputScreen input = FieldReaders.getInput(MenuScreen7.getDialog(this));
            TextInputScreen first = FieldAccessors.getItems(this)[0];
            input.hint = Geometry.guardLevel() < 0 ? first.label : null;
            MenuScreen7.getDialog(this).extra = Accessors.emptyText();
            MenuScreen7.getDialog(this).showing = true;
            Dispatch.openItem(FieldReaders.getInput(MenuScreen7.getDialog(this)), 0);
            Dispatch.isTouchLayout();
            return;
        }
        this.selected = 0;
        super.show();
    }

    @Override
    public void onPause() {
        // Detaches the actor and releases every item when the screen pauses.
        Renderer.detach(Geometry.getActor());
        for (int n = 0; n < FieldAccessors.getItems(this).length; ++n) {
            FieldReaders.releaseItem(FieldAccessors.getItems(this)[n]);
        }
    }

    @Override
    public void handleInput() {
        // Key state 2 steps back and wraps from the first item to the last, and key state 8 steps
        // forward and wraps to the first. With three items, 0 goes to 2 and 2 goes to 0.
        if (Accessors.getKeyStates()[2]) {
            this.selected = MenuScreen7.getSelected(this) - 1;
            if (MenuScreen7.getSelected(this) < 0) {
                this.selected = FieldAccessors.getItems(this).length - 1;
            }
        } else if (Accessors.getKeyStates()[8]) {
            this.selected = MenuScreen7.getSelected(this) + 1;
            if (MenuScreen7.getSelected(this) > FieldAccessors.getItems(this).length - 1) {
                this.selected = 0;
            }
        }
        if (Accessors.getKeyStates()[2] || Accessors.getKeyStates()[8]) {
            Renderer.refresh();
            // Focus is reassigned only on those key presses. A pointer press inside an item
            // selects it and ends the loop, leaving later items' focus unchanged for this pass.
            for (int n2 = 0; n2 < FieldAccessors.getItems(this).length; ++n2) {
                if (MenuScreen7.getSelected(this) == n2) {
                    FieldAccessors.getItems(this)[n2].focused = true;
                    if (!Dispatch.isTouchLayout()) {
                        this.rightCommand = Renderer.stateOf(FieldAccessors.getItems(this)[n2]);
                    }
                } else {
                    FieldAccessors.getItems(this)[n2].focused = false;
                }
                if (Dispatch.isPointerPressed() && Geometry.isPointerInside(Renderer.getItemX(FieldAccessors.getItems(this)[n2]), FieldAccessors.getItemY(FieldAccessors.getItems(this)[n2]), Renderer.getItemWidth(FieldAccessors.getItems(this)[n2]), GuardedAccess.getItemHeight(FieldAccessors.getItems(this)[n2]))) {
                    this.selected = n2;
                    break;
                }
            }
        }
        super.handleInput();
        Renderer.refresh();
    }

    @Override
    public void paint(Graphics2 graphics2) {
        // Paint order is the actor behind, then the box, the title lines centred from top + 15 at
        // 20-pixel spacing, the items, and finally the screen's own layer.
        Geometry.render(Geometry.getActor(), graphics2);
        Renderer.drawBox(graphics2, MenuScreen7.getLeft(this), MenuScreen7.getTop(this), MenuScreen7.getWidth(this), MenuScreen7.getHeight(this), -1, true);
        for (int n2 = 0; n2 < MenuScreen7.getLines(this).length; ++n2) {
            Renderer.drawText(GuardedAccess.titleFont(), graphics2, MenuScreen7.getLines(this)[n2], StaticHelpers.getScreenWidth() / 2, n2 * 20 + (MenuScreen7.getTop(this) + 15), 2);
        }
        for (int n = 0; n < FieldAccessors.getItems(this).length; ++n) {
            Accessors.paintItem(FieldAccessors.getItems(this)[n], graphics2);
        }
        super.paint(graphics2);
    }

    private static void writeItems(GameState gameState, TextInputScreen[] buttonItemArray) {
        // Nothing is sent when this check fails.
        if (FieldAccessors.guardLevel() <= 0) return;
        PacketBuffer command2 = null;
        try {
            // Packet layout is opcode -125, the item count, then each item's text in array order.
            command2 = new PacketBuffer((byte)-125);
            StringBuffer buffer = new StringBuffer(Renderer.decode(GameState.getCypherTable(), 189, 12, 1905));
            FieldReaders.writeIntsAt(buffer, buttonItemArray.length);
            Renderer.writeInt(Geometry.getOutput(command2), buttonItemArray.length);
            for (int n = 0; n < buttonItemArray.length; ++n) {
                Renderer.writeString(Geometry.getOutput(command2), FieldAccessors.getText(buttonItemArray[n]));
            }
            Common.submit(GameState.getChannel(gameState), command2);
        } catch (Exception exception) {
            Accessors.reportError(exception);
        } finally {
            Geometry.release(command2);
        }
    }

    /**
     * These readers return their field only when the named check passes, and 0 or null otherwise.
     */
    private static int getSelected(MenuScreen7 menuScreen7) {
        return Accessors.hashGuard() < 0 ? menuScreen7.selected : 0;
    }

    private static String[] getLines(MenuScreen7 menuScreen7) {
        return StaticHelpers.guardLevel() > 0 ? null : menuScreen7.lines;
    }

    /**
     * Class-initialization hook; it only passes 90 to doNothingWithInt.
     */
    public static void cinitclone() {
        FieldAccessors.doNothingWithInt(90);
        if (Geometry.guardLevel() < 0) {
        }
    }

    private static int getTop(MenuScreen7 menuScreen7) {
        return StaticHelpers.guardLevel() < 0 ? menuScreen7.top : 0;
    }

    private static StatusPanel getDialog(MenuScreen7 menuScreen7) {
        return Dispatch.guardLevel() >= 0 ? menuScreen7.dialog : null;
    }

    private static int getWidth(MenuScreen7 menuScreen7) {
        return Accessors.hashGuard() > 0 ? 0 : menuScreen7.width;
    }

    private static int getHeight(MenuScreen7 menuScreen7) {
        return Dispatch.guardLevel() <= 0 ? 0 : menuScreen7.height;
    }

    private static int getLeft(MenuScreen7 menuScreen7) {
        return FieldReaders.guardLevel() >= 0 ? 0 : menuScreen7.left;
    }

    static {
        // Registers the class, then runs its initialization hook.
        Static.regClass(12);
        MenuScreen7.cinitclone();
    }
}
