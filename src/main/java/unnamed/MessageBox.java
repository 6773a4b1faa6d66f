/*
 * A singleton text-entry dialog: a titled input field framed on screen with a left and a right
 * soft button. open() stores the title and mode, and arms the dialog (dirty) with a callback.
 * While armed, paint() draws it and onTick() updates the field. Text reaches the callback through
 * Geometry.submit together with the title, either from the left button (id 8000) or when the field
 * raises its changed flag, and the field is then emptied. layoutWidgets() creates the buttons and
 * computes the frame rectangle that paint() uses, so it has to run before the buttons are drawn or
 * pressed.
 */
package unnamed;

public final class MessageBox implements ValueListener {
    /**
     * Shared box handed out by getInstance(); clears() resets it.
     */
    private static MessageBox instance;
    private static short[] shortTable;
    public InputField panel;
    public boolean dirty;
    public Callback callback;
    public MenuButton leftButton;
    public MenuButton rightButton;
    public MenuButton centerButton;
    public String title;
    public String text;
    /**
     * Time of the last accepted left-button submit, read from GameAccessors.currentTimeMillis();
     * it starts at 0.
     */
    private long lastTick;
    /**
     * The frame rectangle, computed by layoutWidgets() and drawn by paint().
     */
    private int left;
    private int top;
    private int width;
    private int height;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public static void cinitclone() {
        shortTable = new short[] {2862};
        main.Core.mapValue(67);
        if (main.Codec.guardLevel() >= 0) {}
    }

    public MessageBox() {
        this.dirty = false;
        this.lastTick = 0L;
        this.centerButton = null;
        // The text is the default text followed by a string decoded from shortTable; with a
        // non-positive guardValue() the decoder is given null keys.
        StringBuffer buffer = new StringBuffer(GameAccessors2.valueOfString(Geometry.defaultText()));
        short[] keys;
        if (main.Core.guardValue() > 0) {
            keys = MessageBox.shortTable;
        } else {
            keys = null;
        }
        this.text = main.Core.bufferToString(main.Layout.appendStringToBuffer(buffer, main.Layout.decodeChars(keys, 0, 1, 2830)));
        this.panel = new InputField();
        main.Widgets.getPanel(this).placeholder = Geometry.defaultText();
        // Field width is the screen width less 32, capped at 250: a 240-pixel screen gives 208,
        // and a 320-pixel one gives 288, which is cut to 250.
        main.Widgets.getPanel(this).columnCount = Accessors2.getScreenWidth() - 32;
        if (GameAccessors2.getColumnCount(main.Widgets.getPanel(this)) > 250) {
            main.Widgets.getPanel(this).columnCount = 250;
        }
        main.Widgets.getPanel(this).lineHeight = Accessors2.getFontHeight() + 2;
        // Centres the field horizontally: with a width of 240 and 208 columns, anchorX = 120 - 104
        // = 16.
        main.Widgets.getPanel(this).anchorX = Accessors2.getScreenWidth() / 2 - GameAccessors2.getColumnCount(main.Widgets.getPanel(this)) / 2;
        main.Widgets.getPanel(this).pointerPressed = true;
        main.Core.setLimit(main.Widgets.getPanel(this), 80);
    }

    /**
     * Returns left only when GameAccessors2.guardCount() is not positive, otherwise 0; the other
     * private getters follow the same pattern, each with its own guard.
     */
    private static int getLeft(MessageBox box) {
        int left;
        if (GameAccessors2.guardCount() <= 0) {
            left = ((MessageBox) box).left;
        } else {
            left = 0;
        }
        return left;
    }

    private static int getHeight(MessageBox box) {
        int height;
        if (main.Codec.guardLevel() > 0) {
            height = ((MessageBox) box).height;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Lazy singleton: it builds and stores a new box whenever currentInstance() yields null,
     * otherwise it reuses the stored one.
     */
    public static MessageBox getInstance() {
        MessageBox box;
        if (currentInstance() == null) {
            MessageBox.instance = box = new MessageBox();
        } else {
            box = currentInstance();
        }
        return box;
    }

    private static int getWidth(MessageBox box) {
        int width;
        if (main.Widgets.guardIndex() < 0) {
            width = ((MessageBox) box).width;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Yields the stored instance only when Geometry.guardOffset() is negative, otherwise null,
     * which makes getInstance() create a fresh box.
     */
    private static MessageBox currentInstance() {
        MessageBox instance;
        if (Geometry.guardOffset() < 0) {
            instance = MessageBox.instance;
        } else {
            instance = null;
        }
        return instance;
    }

    private static int getTop(MessageBox box) {
        int top;
        if (Accessors2.guardState() <= 0) {
            top = ((MessageBox) box).top;
        } else {
            top = 0;
        }
        return top;
    }

    /**
     * Creates both buttons; their ids 8000 and 8001 match the cases handled in onValue().
     */
    public final void layoutWidgets() {
        this.leftButton = new MenuButton(main.Core.getLeftLabel(), this, 8000, 1, main.Widgets.getScreenHeight() - main.Layout.getSoftKeyHeight() + 1);
        this.rightButton = new MenuButton(main.Core.getRightLabel(), this, 8001, Accessors2.getScreenWidth() - 70, main.Widgets.getScreenHeight() - main.Layout.getSoftKeyHeight() + 1);
        this.centerButton = null;
        // The frame is the field plus 28 pixels of width and 26 of height; 208 columns give a
        // width of 236, and on a 240 screen left = 120 - 118 = 2.
        this.width = GameAccessors2.getColumnCount(main.Widgets.getPanel(this)) + 28;
        this.height = main.Screen.getFieldHeight(main.Widgets.getPanel(this)) + 26;
        this.left = Accessors2.getScreenWidth() / 2 - getWidth(this) / 2;
        this.top = main.Core.getScrollOffset(main.Widgets.getPanel(this)) - 18;
        // The cap to 320 comes after left was computed, so left still reflects the uncapped width.
        if (getWidth(this) > 320) {
            this.width = 320;
        }
        GameAccessors.getLeftButton(this).x = getLeft(this);
        // The right button sits 68 pixels in from the frame's right edge: 2 + 236 - 68 = 170 in
        // the example above.
        Accessors2.getRightButton(this).x = getLeft(this) + getWidth(this) - 68;
        // Alternate layout: raises the field by 5 and the frame by 20 pixels, grows the frame by
        // 30, and places the buttons 30 pixels above the screen bottom, 10 pixels apart around the
        // screen centre.
        if (GameAccessors.isEnabledX()) {
            InputField field;
            (field = main.Widgets.getPanel(this)).scrollOffset = main.Core.getScrollOffset(field) - 5;
            this.top = getTop(this) - 20;
            this.height = getHeight(this) + 30;
            GameAccessors.getLeftButton(this).x = Accessors2.getScreenWidth() / 2 - 68 - 5;
            Accessors2.getRightButton(this).x = Accessors2.getScreenWidth() / 2 + 5;
            GameAccessors.getLeftButton(this).y = main.Widgets.getScreenHeight() - 30;
            Accessors2.getRightButton(this).y = main.Widgets.getScreenHeight() - 30;
        }
    }

    /**
     * Arms the dialog only when the field text differs from Accessors.emptyString() and no popup
     * is active; otherwise callback and dirty keep their previous values.
     */
    public final void open(int mode, Callback callback, String title) {
        Accessors2.getRightButton(this).label = GameAccessors2.getDefaultLabel();
        this.title = title;
        GameAccessors2.setMode(main.Widgets.getPanel(this), mode);
        if (!main.Core.stringEquals(main.Core.getText(main.Widgets.getPanel(this)), Accessors.emptyString())
                && GameAccessors2.getActivePopup() == null) {
            this.callback = callback;
            this.dirty = true;
        }
    }

    // 8000 comes from the left button, 8001 from the right button
    @Override
    public final void onValue(int id, Object source) {
        // The left button submits only when a callback is set and at least 1000 ms have passed
        // since lastTick; the right button closes the field.
        switch (id) {
            case 8000:
                if (Accessors.getCallback(this) != null) {
                    long currentTime = GameAccessors.currentTimeMillis();
                    long l = currentTime;
                    MessageBox box = this;
                    long lastTick;
                    if (main.Core.guardValue() >= 0) {
                        lastTick = ((MessageBox) box).lastTick;
                    } else {
                        lastTick = 0L;
                    }
                    // Submit at most once per second
                    if (l - lastTick >= 1000L) {
                        this.lastTick = currentTime;
                        // Hands the text and title to the callback, then empties the field and
                        // resets the right label to the default.
                        Geometry.submit(Accessors.getCallback(this), main.Core.getText(main.Widgets.getPanel(this)), Geometry.getTitle(this));
                        GameAccessors.setText(main.Widgets.getPanel(this), Accessors.emptyString());
                        Accessors2.getRightButton(this).label = GameAccessors2.getDefaultLabel();
                        return;
                    }
                }
                break;
            case 8001:
                // Closing while the text equals emptyString disarms the dialog and notifies the
                // callback; the field is closed either way.
                if (main.Core.stringEquals(main.Core.getText(main.Widgets.getPanel(this)), Accessors.emptyString())) {
                    this.dirty = false;
                    Callback callback = Accessors.getCallback(this);
                    if (main.Widgets.guardIndex() <= 0) {
                        callback.invoke();
                    }
                }
                main.Core.closeField(main.Widgets.getPanel(this));
                break;
        }
    }

    public final void paint(Graphics2 graphics) {
        // Draws nothing unless the dialog is armed and the game state is neither 5 nor 3; the
        // order is frame, caption, buttons, then the field on top.
        if (GameAccessors.isDirty(this) && Accessors.getGameState() != 5 && Accessors.getGameState() != 3) {
            GameAccessors2.drawFrame(graphics, getLeft(this), getTop(this), getWidth(this), getHeight(this), -1, true);
            BitmapFont font = main.Screen.getTextFont();
            // The caption is main.Widgets.getText(this) followed by the title.
            String s = main.Core.bufferToString(main.Layout.appendStringToBuffer(new StringBuffer(GameAccessors2.valueOfString(main.Widgets.getText(this))), Geometry.getTitle(this)));
            int textX = GameAccessors2.getAnchorX(main.Widgets.getPanel(this));
            int fieldY = main.Core.getScrollOffset(main.Widgets.getPanel(this));
            int offset;
            // The caption sits 17 pixels above the field's scroll offset in the alternate layout,
            // and 12 otherwise.
            if (GameAccessors.isEnabledX()) {
                offset = 17;
            } else {
                offset = 12;
            }
            GameAccessors2.drawText(font, graphics, s, textX, fieldY - offset, 0);
            main.Widgets.drawButtons(graphics, GameAccessors.getLeftButton(this), Accessors.getCenterButton(this), Accessors2.getRightButton(this));
            Accessors.paintField(main.Widgets.getPanel(this), graphics);
        }
    }

    /**
     * Runs each frame while armed: the field is updated except in game states 5 and 3. Its changed
     * flag triggers the same submit as the left button, without the one-second throttle. The flag
     * is cleared first, so one change submits once.
     */
    public final void onTick() {
        if (GameAccessors.isDirty(this)) {
            if (Accessors.getGameState() != 5 && Accessors.getGameState() != 3) {
                main.Widgets.updateField(main.Widgets.getPanel(this));
            }
            InputField field = main.Widgets.getPanel(this);
            boolean changed;
            if (main.Core.guardValue() >= 0) {
                changed = ((InputField) field).changed;
            } else {
                changed = false;
            }
            if (changed) {
                main.Widgets.getPanel(this).changed = false;
                Geometry.submit(Accessors.getCallback(this), main.Core.getText(main.Widgets.getPanel(this)), Geometry.getTitle(this));
                GameAccessors.setText(main.Widgets.getPanel(this), Accessors.emptyString());
                Accessors2.getRightButton(this).label = GameAccessors2.getDefaultLabel();
                return;
            }
        }
    }

    /**
     * Drops the singleton and the table; a later getInstance() then builds a new box.
     */
    public static void clears() {
        MessageBox.instance = null;
        MessageBox.shortTable = null;
    }
}
