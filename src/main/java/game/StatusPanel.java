/*
 * Singleton text-entry dialog built around a TextInputScreen sized from the display. layout
 * creates an OK button (event 8000) and a cancel button (event 8001) that report to onEvent. open
 * applies an input mode and stores the extra string. It shows the panel only when the input text
 * differs from Accessors.getEmptyString() and no other screen is active. update and paint run
 * while the panel is showing, and skip input and drawing in state codes 3 and 5. A submit, from
 * the input's enabled flag or from OK, passes the text and extra to the Listener2, empties the
 * input and restores the button label.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class StatusPanel implements Callback {
    /** Written by GameScreen3 (frame, dirty flag, selection); no copy declares them. */
    public int frameRef;
    public boolean dirty;
    public Object selected;
    /**
     * A single code, decoded in the constructor and appended to the caption to form prompt.
     */
    private static short[] encodedPrompt;
    /**
     * Cached singleton, filled on demand by getInstance.
     */
    static StatusPanel instance;
    /**
     * Time of the last OK delivery; presses within 1000 ms of it are ignored.
     */
    private long time = 0L;
    public TextInputScreen input;
    private int offsetX;
    public int offsetY;
    public int width;
    private int height;
    public Button cancelButton;
    /**
     * Set by open; cleared by cancel when the input is empty.
     */
    public boolean showing = false;
    public Listener2 listener;
    public Button okButton;
    public Button middleButton;
    public String prompt;
    /**
     * Appended after the prompt in paint and passed to the listener along with the text.
     */
    public String extra;

    public final void update() {
        if(Dispatch.isShowing(this)) {
            if(Accessors.getStateCode() != 5 && Accessors.getStateCode() != 3) {
                FieldReaders.updateInput(FieldReaders.getInput(this));
            }

            // The input's enabled flag works as a one-shot submit request. It is cleared before
            // the listener call, so each request delivers once.
            if(FieldAccessors.computeHashBase() >= 0?FieldReaders.getInput(this).enabled:false) {
                FieldReaders.getInput(this).enabled = false;
                EventRouter.putStrings(Accessors.getListener(this), FieldAccessors.getText(FieldReaders.getInput(this)), EventRouter.getExtra(this));
                Dispatch.setContent(FieldReaders.getInput(this), Accessors.getEmptyString());
                StaticHelpers.getButtonBox(this).label = GameHelper.getTitleText();
            }

        }
    }

    static {
        Static.regClass(9);
        cinitclone();
    }

    /**
     * The input width is the display width less 32, cut to 250 when measureWidth reports more than
     * 250. The input is then centred using the measured width, and its height is the line height
     * plus 2.
     */
    public StatusPanel() {
        this.middleButton = null;
        StringBuffer buffer = new StringBuffer(GameHelper.measureString(EventRouter.getCaption()));
        short[] codes = FieldAccessors.computeHashBase() > 0?encodedPrompt:null;
        this.prompt = FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(buffer, GameStateAccessors.decodeString(codes, 0, 1, 2830)));
        this.input = new TextInputScreen();
        FieldReaders.getInput(this).label = EventRouter.getCaption();
        FieldReaders.getInput(this).width = StaticHelpers.getDisplayWidth() - 32;
        if(GameHelper.measureWidth(FieldReaders.getInput(this)) > 250) {
            FieldReaders.getInput(this).width = 250;
        }

        FieldReaders.getInput(this).height = StaticHelpers.getLineHeight() + 2;
        FieldReaders.getInput(this).offsetX = StaticHelpers.getDisplayWidth() / 2 - GameHelper.measureWidth(FieldReaders.getInput(this)) / 2;
        FieldReaders.getInput(this).touchActive = true;
        FieldAccessors.setInputLimit(FieldReaders.getInput(this), 80);
    }

    /**
     * Returns 0 unless AudioPlayer.getState() is positive, so both paint and landscape layout then
     * see a height of 0.
     */
    private static int getHeight(StatusPanel panel) {
        return AudioPlayer.getState() > 0?panel.height:0;
    }

    public final void open(int mode, Listener2 listener, String extra) {
        StaticHelpers.getButtonBox(this).label = GameHelper.getTitleText();
        this.extra = extra;
        GameHelper.applyMode(FieldReaders.getInput(this), mode);
        // The listener and visibility change only under this condition; the mode and extra are
        // applied either way.
        if(!FieldAccessors.equalsStrings(FieldAccessors.getText(FieldReaders.getInput(this)), Accessors.getEmptyString()) && GameHelper.getActiveScreen() == null) {
            this.listener = listener;
            this.showing = true;
        }

    }

    /**
     * 8001 is cancel: with empty text it hides the panel and calls onFinished on the stored
     * listener when guardCode() is zero or negative. The input is hidden on every 8001. 8000
     * submits only when a listener is set. Other ids do nothing.
     */
    @Override
    public final void onEvent(int i, Object obj) {
        if(i != 8001) {
            if(i == 8000 && Accessors.getListener(this) != null) {
                long typeId = Dispatch.nowMillis();
                StatusPanel panel = this;
                long prev = FieldAccessors.computeHashBase() >= 0?panel.time:0L;
                // Example: presses at 5000 and 5600 ms deliver once, and a press at 6000 ms
                // delivers again, since 6000 - 5000 is 1000.
                if(typeId - prev >= 1000L) {
                    this.time = typeId;
                    EventRouter.putStrings(Accessors.getListener(this), FieldAccessors.getText(FieldReaders.getInput(this)), EventRouter.getExtra(this));
                    Dispatch.setContent(FieldReaders.getInput(this), Accessors.getEmptyString());
                    StaticHelpers.getButtonBox(this).label = GameHelper.getTitleText();
                }
            }

        } else {
            if(FieldAccessors.equalsStrings(FieldAccessors.getText(FieldReaders.getInput(this)), Accessors.getEmptyString())) {
                this.showing = false;
                Listener2 current = Accessors.getListener(this);
                if(FieldReaders.guardCode() <= 0) {
                    current.onFinished();
                }
            }

            FieldAccessors.hideInput(FieldReaders.getInput(this));
        }
    }

    /**
     * peekInstance returns null whenever getHashValue() is zero or positive. In that case every
     * call builds and stores a new panel; otherwise the cached one is returned.
     */
    public static StatusPanel getInstance() {
        StatusPanel panel;
        if(peekInstance() == null) {
            instance = panel = new StatusPanel();
        } else {
            panel = peekInstance();
        }
        return panel;
    }

    /**
     * Returns 0 when computeHash() is positive.
     */
    private static int getOffsetY(StatusPanel panel) {
        return StaticHelpers.computeHash() <= 0?panel.offsetY:0;
    }

    private static StatusPanel peekInstance() {
        return EventRouter.getHashValue() >= 0?null:instance;
    }

    private static int getOffsetX(StatusPanel panel) {
        // Returns 0 when isReadyState() is positive.
        return GameHelper.isReadyState() <= 0?panel.offsetX:0;
    }

    /**
     * Draws the overlay at the panel bounds, then the prompt plus extra as a caption above the
     * input (17 pixels in landscape, 12 otherwise), then the three buttons, and the input last.
     */
    public final void paint(Graphics2 graphics) {
        if(Dispatch.isShowing(this) && Accessors.getStateCode() != 5 && Accessors.getStateCode() != 3) {
            GameHelper.drawOverlay(graphics, getOffsetX(this), getOffsetY(this), getWidth(this), getHeight(this), -1, true);
            BitmapFont font = GuardedAccess.titleFont();
            GameHelper.drawCaption(font, graphics, FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.measureString(FieldReaders.getPrompt(this))), EventRouter.getExtra(this))), GameHelper.getCaretX(FieldReaders.getInput(this)), FieldAccessors.getOffsetY(FieldReaders.getInput(this)) - (Dispatch.isLandscape()?17:12), 0);
            FieldReaders.drawWithThree(graphics, Dispatch.getMessageBox(this), Accessors.getMiddleButton(this), StaticHelpers.getButtonBox(this));
            Accessors.paintInput(FieldReaders.getInput(this), graphics);
        }

    }

    private static int getWidth(StatusPanel panel) {
        // Returns 0 unless guardCode() is negative.
        return FieldReaders.guardCode() >= 0?0:panel.width;
    }

    /**
     * The panel is 28 wider and 26 taller than the input, with its top 18 above the input. offsetX
     * is computed before the 320 cap, so a capped panel stays placed by its uncapped width: a 480
     * display and 300-wide input give offsetX 76, then width 320.
     */
    public final void layout() {
        this.okButton = new Button(FieldAccessors.getConfirmLabel(), this, 8000, 1, FieldReaders.getScreenHeight() - GameStateAccessors.getSoftKeyHeight() + 1);
        this.cancelButton = new Button(FieldAccessors.getCancelText(), this, 8001, StaticHelpers.getDisplayWidth() - 70, FieldReaders.getScreenHeight() - GameStateAccessors.getSoftKeyHeight() + 1);
        this.middleButton = null;
        this.width = GameHelper.measureWidth(FieldReaders.getInput(this)) + 28;
        this.height = GuardedAccess.getDepth(FieldReaders.getInput(this)) + 26;
        this.offsetX = StaticHelpers.getDisplayWidth() / 2 - getWidth(this) / 2;
        this.offsetY = FieldAccessors.getOffsetY(FieldReaders.getInput(this)) - 18;
        if(getWidth(this) > 320) {
            this.width = 320;
        }

        Dispatch.getMessageBox(this).x = getOffsetX(this);
        // The button box is placed 68 pixels in from the panel's right edge.
        StaticHelpers.getButtonBox(this).x = getOffsetX(this) + getWidth(this) - 68;
        // In landscape the input moves up 5, and the panel moves up 20 and grows 30 taller. The
        // two boxes sit 5 pixels either side of the display centre, 30 pixels above the bottom.
        if(Dispatch.isLandscape()) {
            TextInputScreen screen;
            (screen = FieldReaders.getInput(this)).offsetY = FieldAccessors.getOffsetY(screen) - 5;
            this.offsetY = getOffsetY(this) - 20;
            this.height = getHeight(this) + 30;
            Dispatch.getMessageBox(this).x = StaticHelpers.getDisplayWidth() / 2 - 68 - 5;
            StaticHelpers.getButtonBox(this).x = StaticHelpers.getDisplayWidth() / 2 + 5;
            Dispatch.getMessageBox(this).y = FieldReaders.getScreenHeight() - 30;
            StaticHelpers.getButtonBox(this).y = FieldReaders.getScreenHeight() - 30;
        }

    }

    /**
     * Fills the one-code prompt table that the constructor reads.
     */
    public static void cinitclone() {
        encodedPrompt = new short[]{2862};
        FieldAccessors.doNothingWithInt(67);
        if(AudioPlayer.getState() >= 0) {
        }

    }

    /**
     * Drops the singleton and the prompt codes, so the next getInstance builds a new panel.
     */
    public static void clears() {
        instance = null;
        encodedPrompt = null;
    }
}
