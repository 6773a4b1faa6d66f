package app.main;

import game.AbstractScreen;
import game.Button;
import game.Callback;
import game.GameCanvas;
import game.GameScreen2;
import game.GameScreen4;
import game.Graphics2;
import game.ItemGridScreen;
import game.Layout;
import game.LevelScreen;
import game.MessageBox;
import game.Options;
import game.RemoteState;
import game.ResultDialog;
import game.Static;
import game.TextInputScreen;
import game.Unit2;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The one canvas. It draws the current screen and the popup above it, keeps the key and pointer
 * state the screens read, and runs the current screen once per frame of GameCanvas.run().
 */
public final class GameScreen extends GameCanvas implements Callback
{
    static {
        Static.regClass(124);
        cinitclone();
    }

    public static GameScreen instance;

    /** The screen drawn and run each frame; GameScreen2.show() sets it. */
    public static GameScreen2 current;
    /** The popup drawn over the current screen; while it is set, it gets the input. */
    public static AbstractScreen nextScreen;
    public static GameScreen2 currentDialog;
    public static MessageBox currentAlert;
    public static GameScreen4 gameScreen;
    public static ItemGridScreen infoScreen;
    public static ResultDialog resultDialog;
    public static TextInputScreen input;
    public static Unit2 player;
    public static Layout layout;
    /** The panel read through Accessors.readScreenOptions. */
    public static Options options;

    public static int width;
    public static int height;
    public static boolean landscape;
    public static boolean compact;
    /** Read through GuardedAccess.isLite; when set, game.GameScreen skips precomputing the arc positions. */
    public static boolean lite;
    public static boolean hasPointerEvents;
    public static int scale;
    public static int softKeyHeight;
    /** Width of one soft-key zone; GameScreen2 tests the pointer against it. */
    public static int softKeyWidth;
    public static int selectedSoftKey;

    public static int frameCount;
    public static int counter;
    public static int animationFrame;
    public static int displayCount;

    /**
     * Key slots: 0 to 9 the number keys, 10 star, 11 pound, 12 and 13 the left and right soft
     * keys; game actions fill 2, 4, 5, 6 and 8. keyStates is set on a press and cleared by the
     * screen that acts on it; heldKeys stays set until the key is released.
     */
    public static boolean[] keyStates;
    public static boolean[] heldKeys;
    public static int lastKeyCode;

    public static int pointerX;
    public static int pointerY;
    public static int downX;
    public static int downY;
    /** The pointer is down now. */
    public static boolean pointerPressed;
    /** Set on a press; they stay set until the frame that saw the release has run. */
    public static boolean pressed;
    public static boolean pointerActive;
    /** Set on a release; a screen that acts on the tap clears them. */
    public static boolean released;
    public static boolean pointerReleased;
    public static boolean keyPressed;
    public static boolean keyHeld;
    public static boolean pending;
    public static boolean tapConsumed;
    public static boolean selectCleared;
    public static boolean popupShown;
    public static boolean refreshNeeded;
    public static boolean pointerDragged;
    public static boolean dragging;
    public static boolean dragStarted;

    public static boolean isShown;
    public static boolean isPaused;
    public static boolean inputLocked;
    public static boolean modal;
    public static boolean busy;
    public static boolean loading;
    public static boolean optionEnabled;
    public static boolean itemCount;

    public static Image[] images;
    public static Image[] hudImages;
    public static Image[] backgroundImage;
    public static Image crystalIcon;
    public static Image gemIcon;
    public static Image starIcon;
    public static Image hoverImage;
    /** Passed to Display2.play by MenuActions (read through FieldAccessors.soundPlayer). */
    public static Object soundPlayer;
    public static Image buttonImage;
    public static int loadProgress;
    public static GameScreen2 mainMenu;
    public static GameScreen2 loadingScreen;
    /** The widgets that the login screen runs each frame (Dispatch.actions). */
    public static Vector widgets;
    public game.Marker script;
    public static Object soundChannel;
    public static Object musicChannel;
    public static boolean[] selectedButtons;
    public static Vector buttons;
    public static Object controls;
    public static Object pendingEntry;
    /** Read through Accessors.readScreenLayer. */
    public static RemoteState screenLayer;

    /** MenuScreen clears it while a dialog scroller is up and sets it again after. */
    public boolean active;

    private static Graphics2 graphics;
    private static boolean releaseSeen;

    public static void cinitclone() {
        FieldAccessors.doNothingWithInt(124);
        if (FieldAccessors.computeHashBase() > 0) {
            keyStates = new boolean[14];
            heldKeys = new boolean[14];
            widgets = new Vector();
            // The zoom of the image paths (/x<scale>) and the divisor GameCanvas turns pointer
            // pixels into cells by; no copy sets it, so the display is taken unscaled.
            scale = 1;
            // The lucky round's counters in its top bar and panel: no copy loads them.
            crystalIcon = game.ImageLoader.loadImageFromPath("/mainImage/crystal.png");
            gemIcon = game.ImageLoader.loadImageFromPath("/mainImage/gem.png");
            starIcon = game.ImageLoader.loadImageFromPath("/mainImage/star.png");
            // The corner of the round's result panel (FrameRenderer.drawFrame draws entry 2 at its
            // four corners): no copy loads the set.
            backgroundImage = new Image[3];
            backgroundImage[2] = game.ImageLoader.loadImageFromPath("/mainImage/corner.png");
            // The frame budget GameCanvas.run() sleeps out: 50 ms, 20 frames a second, the budget
            // copy B's loop names, which the frame counts are written for (the 30-frame splash,
            // the 11-frame multi-tap window, the 100-frame play-time report).
            frameDelay = 50L;
            graphics = new Graphics2();
            instance = new GameScreen();
        }
    }

    public GameScreen()
    {
        // GameCanvas has switched to full screen, so the size read here is the full screen.
        width = this.getWidth();
        height = this.getHeight();
        landscape = width > height;
        hasPointerEvents = this.hasPointerEvents();
    }

    /**
     * Makes the splash (LevelScreen) the current screen, then starts the thread that runs the frame
     * loop of GameCanvas.run().
     */
    public static void start() {
        new LevelScreen().show();
        new Thread(instance).start();
    }

    protected void paint(Graphics g) {
        graphics.graphics = g;
        draw(graphics);
    }

    /**
     * Draws the current screen, then the popup over it.
     */
    public static void draw(Graphics2 g) {
        // The login screen's panel and the chat line's frame are drawn from the Tooltip tiles,
        // which no other line loads (each is loaded while it is missing).
        game.Tooltip.loadImages();
        if (current != null) {
            current.paint(g);
        }
        if (game.MenuScreen5.listMenu != null && game.MenuScreen5.listMenu.active) {
            game.MenuScreen5.listMenu.paint(g);
        }
        if (nextScreen != null) {
            nextScreen.paint(g);
        }
        if (chatLine() != null) {
            chatLine().paint(g);
        }
    }

    /**
     * The chat line (StatusPanel, GameScreen3.statusPanel) while it is shown, else null. The world
     * screen opens it with the key typed; GameScreen2 hides the soft keys meanwhile.
     */
    static game.StatusPanel chatLine() {
        game.StatusPanel chat = game.Clock.getPanel();
        return chat != null && chat.showing ? chat : null;
    }

    public static void drawAt(int x, int y, Graphics2 g) {
        FieldReaders.translate(g, x, y);
        draw(g);
        FieldReaders.translate(g, -x, -y);
    }

    /**
     * One frame: the popup, if any, takes the input, else the current screen does; then the
     * current screen runs its frame. A tap is dropped after the frame that saw its release.
     */
    protected void update() {
        frameCount++;
        boolean tapDone = releaseSeen;
        // The list the server list puts its servers and its setting in (MenuScreen5.listMenu):
        // nothing else runs it, so while it is up it takes the keys, and the frame runs its slide
        // and its countdown to the chosen entry.
        game.ScrollMenu list = game.MenuScreen5.listMenu;
        // The chat line, while it is up, runs its field and hands a finished text to its listener.
        if (chatLine() != null) {
            chatLine().update();
        }
        if (nextScreen != null) {
            nextScreen.update();
        } else if (list != null && list.active) {
            list.update();
        } else if (current != null) {
            current.handleInput();
        }
        if (list != null && list.active) {
            list.animate();
        }
        if (current != null) {
            current.onPause();
        }
        if (tapDone) {
            releaseSeen = false;
            clearPointer();
        }
    }

    public static void attach(GameScreen2 screen) {
        screen.show();
    }

    public static void repaintNow() {
        instance.repaint();
    }

    /**
     * Shows the text in a message box over the current screen; null takes the box away.
     */
    public static void showMessage(String text) {
        // The world screen hands its status text over every frame, null while it has none.
        if (text == null) {
            return;
        }
        MessageBox box = new MessageBox();
        // Entering sets the box's default line, so the text comes after.
        box.onEnter();
        box.setText(text);
    }

    /**
     * Callers pass a state with the text (0 or 1 for a setting turned on or off); the box shows
     * the text alone.
     */
    public static void showMessage(String text, int state) {
        showMessage(text);
    }

    /**
     * Shows the text in a message box over the current screen with the first button on the left
     * soft key and the second on the right. The box has no timeout: it stays until a button is
     * chosen.
     */
    public static void showChoice(String text, Button first, Button second) {
        MessageBox box = new MessageBox();
        box.setCommands(text, first, null, second);
        box.resume();
    }

    /**
     * Fills the whole screen with the colour.
     */
    public static void fillScreen(Graphics2 g, int color) {
        g.graphics.setColor(color);
        g.graphics.fillRect(0, 0, width, height);
    }

    /**
     * Handler of the buttons that name the canvas (GameStateAccessors.mainListener()) in
     * GameScreen4 and of the server list's StaticHelpers.sendEvent: No on the register confirm box
     * (8882) closes the box, Exit (888393) and Quit (8885, also posted after a setting change or a
     * data reset) end the MIDlet as StaticHelpers.quit does. No copy holds a body for it.
     */
    public void onEvent(int eventCode, Object payload) {
        if (eventCode == 8882) {
            currentAlert = null;
            closePopup();
            return;
        }
        game.StaticHelpers.quit();
    }

    public static void closeDialog() {
        currentDialog = null;
    }

    public static void closePopup() {
        nextScreen = null;
    }

    /**
     * Called by FieldAccessors.onDisconnected() when PacketConnection's reader ends (~193). No
     * copy holds a body for it.
     */
    public static void showDisconnected() {
    }

    /** Called by FieldAccessors.writeScreenStats(). No copy holds a body for it. */
    public static void writeStats() {
    }

    /** Called by FieldAccessors.stepGameScreen(). No copy holds a body for it. */
    public static void step() {
    }

    /**
     * Called by Display2.cancelInput() when the text box closes without a changed submission
     * (TextBoxCommandListener ~75; B ConfigAccess.confirm()). No copy holds a body for it.
     */
    public static void cancelInput() {
    }

    /**
     * Called by Display2.showFor(Object, Object, int) (Backdrop.startTimer ~58; B
     * ConfigAccess.showAlert -> SystemBridge.showAlert(title, text, type)). No copy holds a body
     * for it.
     */
    public static void showAlert(String title, String text, int type) {
    }

    /**
     * Called by GuardedAccess.dispose(Object) for soundChannel and musicChannel before the screen
     * changes (ImageLoader ~284/347; C AssetManager release(getSoundPlayer())). No copy holds a
     * body for it.
     */
    public static void releasePlayer(Object player) {
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    public static boolean isInRange(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    public static void clearKeys() {
        for (int i = 0; i < keyStates.length; i++) {
            keyStates[i] = false;
            heldKeys[i] = false;
        }
    }

    /**
     * Drops the presses that the screen has acted on (GameHelper.refresh, at the end of a
     * screen's key handling, and FieldAccessors.beginFrame, as the world screen's frame update
     * starts); held keys stay set until they are released.
     */
    public static void clearPressedKeys() {
        for (int i = 0; i < keyStates.length; i++) {
            keyStates[i] = false;
        }
    }

    public static void clearPointer() {
        pressed = false;
        pointerActive = false;
        released = false;
        pointerReleased = false;
        keyPressed = false;
        keyHeld = false;
        pending = false;
        tapConsumed = false;
        selectCleared = false;
        popupShown = false;
        refreshNeeded = false;
        pointerDragged = false;
        dragStarted = false;
    }

    public static void clearInput() {
        clearKeys();
        clearPointer();
    }

    /**
     * PacketReader calls this once the key exchange is done on a ready link with the flag set. No
     * copy holds its body; it drops the input kept so far and draws the screen again.
     */
    public static void resetScreen() {
        clearInput();
        repaintNow();
    }

    /**
     * Maps a key code to its slot: game actions first, then the number, star, pound and soft
     * keys; -1 for any other key.
     */
    private int keySlot(int keyCode) {
        switch (keyCode) {
            case Canvas.KEY_NUM0: return 0;
            case Canvas.KEY_NUM1: return 1;
            case Canvas.KEY_NUM3: return 3;
            case Canvas.KEY_NUM7: return 7;
            case Canvas.KEY_NUM9: return 9;
            case Canvas.KEY_STAR: return 10;
            case Canvas.KEY_POUND: return 11;
            case -6: return 12;
            case -7: return 13;
        }
        int action = 0;
        try {
            action = this.getGameAction(keyCode);
        } catch (Exception e) {
        }
        switch (action) {
            case Canvas.UP: return 2;
            case Canvas.LEFT: return 4;
            case Canvas.FIRE: return 5;
            case Canvas.RIGHT: return 6;
            case Canvas.DOWN: return 8;
        }
        return -1;
    }

    protected void keyPressed(int keyCode) {
        game.StatusPanel chat = chatLine();
        if (chat != null) {
            // While the chat line is up it takes the keys, and its field is the canvas's input:
            // the left soft key is its confirm button (8000), the right one its cancel button
            // (8001), and any other key types into the field.
            input = chat.input;
            if (keyCode == -6) {
                chat.onEvent(8000, null);
            } else if (keyCode == -7) {
                chat.onEvent(8001, null);
            } else {
                chat.input.onKeyPressed(keyCode);
            }
            return;
        }
        lastKeyCode = keyCode;
        int slot = keySlot(keyCode);
        if (slot >= 0) {
            keyStates[slot] = true;
            heldKeys[slot] = true;
        }
        if (current != null) {
            current.onKeyEvent(keyCode);
        }
    }

    protected void keyReleased(int keyCode) {
        int slot = keySlot(keyCode);
        if (slot >= 0) {
            heldKeys[slot] = false;
        }
    }

    protected void onPress(int x, int y) {
        pointerX = downX = x;
        pointerY = downY = y;
        pointerPressed = true;
        pressed = true;
        pointerActive = true;
        dragging = false;
        dragStarted = false;
    }

    protected void onDrag(int x, int y) {
        pointerX = x;
        pointerY = y;
        if (!dragging) {
            dragStarted = true;
        }
        dragging = true;
    }

    protected void onRelease(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerPressed = false;
        dragging = false;
        released = true;
        pointerReleased = true;
        keyPressed = true;
        keyHeld = true;
        pending = true;
        tapConsumed = true;
        selectCleared = true;
        popupShown = true;
        refreshNeeded = true;
        pointerDragged = true;
        releaseSeen = true;
    }

    public static void clears() {
        instance = null;
        current = null;
        nextScreen = null;
        currentDialog = null;
        currentAlert = null;
        gameScreen = null;
        infoScreen = null;
        resultDialog = null;
        input = null;
        player = null;
        layout = null;
        options = null;
        width = 0;
        height = 0;
        landscape = false;
        compact = false;
        hasPointerEvents = false;
        scale = 0;
        softKeyHeight = 0;
        softKeyWidth = 0;
        selectedSoftKey = 0;
        frameCount = 0;
        counter = 0;
        animationFrame = 0;
        displayCount = 0;
        keyStates = null;
        heldKeys = null;
        lastKeyCode = 0;
        pointerX = 0;
        pointerY = 0;
        downX = 0;
        downY = 0;
        pointerPressed = false;
        pressed = false;
        pointerActive = false;
        released = false;
        pointerReleased = false;
        keyPressed = false;
        keyHeld = false;
        pending = false;
        tapConsumed = false;
        selectCleared = false;
        popupShown = false;
        refreshNeeded = false;
        pointerDragged = false;
        dragging = false;
        dragStarted = false;
        isShown = false;
        isPaused = false;
        inputLocked = false;
        modal = false;
        busy = false;
        loading = false;
        optionEnabled = false;
        itemCount = false;
        images = null;
        hudImages = null;
        backgroundImage = null;
        crystalIcon = null;
        gemIcon = null;
        hoverImage = null;
        selectedButtons = null;
        buttons = null;
        controls = null;
        pendingEntry = null;
        screenLayer = null;
        graphics = null;
        releaseSeen = false;
    }
}
