package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import java.util.Vector;
import javax.microedition.lcdui.Image;

// class: Camera2
public final class Camera2 extends BaseScreen implements Actor {
    public static int currentMode;
    public static Canvas2 mapLayers;
    public static Canvas2 mapLayers2;
    public static boolean transitioning;
    public static Overlay overlay;
    public static Image arrowImage3;
    public static SpriteRecord[] focusRecords;
    public static SpriteRecord[] spriteRecords;
    public static Image iconImage;
    public static boolean needsRepaint;
    public static int[] columnWidths;
    public static int[] rowHeights;
    public static int pageIndex;
    public static boolean optionEnabled;
    private static int tickCount;
    private static Vector messageQueue;
    private static long endTime;
    private static int frameCount;
    public int[] ids;
    public int[] types;
    public int[] counts;
    public int[] levels;
    public int[] values;
    public boolean accepted;
    public int[] amounts;
    public String[] names;
    public String[] descriptions;
    public boolean prefixed;
    public NamedCount[] entries;
    public boolean ready;
    private int cycleIndex;
    private long lastUpdate;
    private boolean dragging;
    private int bossY;
    private int dragOffsetX;
    private int dragOffsetY;
    private int ammo;
    private boolean confirmed2;
    private int[] glyphCodes;
    private int[] glyphColors;
    private int[] glyphOffsets;
    private int[] glyphSteps;
    private int[] glyphStates;
    private int glyphIndex;
    private long lastTick;
    private String caption;
    private int glyphDelay;
    private int textStart;
    private int textWidth;
    private boolean dialogOpen;
    private String hint_text;
    private String[] hintLines;

    /**
     * Reads a count byte, then one record per entry: id, type, count and level bytes, then a flag
     * byte. Only entries whose flag is 1 read a name, value, description and amount, so the others
     * keep null strings and zero numbers. Any read failure is printed and the arrays stay partly
     * filled, with the rest of the packet unread.
     */
    public final void loadState(PacketBuffer packet) {
        FieldReaders.prepare();
        try {
            // The count is a signed byte, so a value above 127 reads as negative and the array
            // allocation throws, which the catch below absorbs.
            this.ids = new int[EventRouter.readSignedByte(GameHelper.getInput(packet))];
            // Every parallel array is sized from ids, so index i refers to the same entry in all
            // eight arrays.
            this.types = new int[EventRouter.idsOf(this).length];
            this.counts = new int[EventRouter.idsOf(this).length];
            this.levels = new int[EventRouter.idsOf(this).length];
            this.values = new int[EventRouter.idsOf(this).length];
            this.names = new String[EventRouter.idsOf(this).length];
            this.amounts = new int[EventRouter.idsOf(this).length];
            this.descriptions = new String[EventRouter.idsOf(this).length];
            // Fields must be read in exactly this order, because each read advances the same input
            // stream.
            for (int i = 0; i < EventRouter.idsOf(this).length; i++) {
                EventRouter.idsOf(this)[i] = EventRouter.readSignedByte(GameHelper.getInput(packet));
                Dispatch.typesOf(this)[i] = EventRouter.readSignedByte(GameHelper.getInput(packet));
                EventRouter.countsOf(this)[i] = EventRouter.readSignedByte(GameHelper.getInput(packet));
                StaticHelpers.levelsOf(this)[i] = EventRouter.readSignedByte(GameHelper.getInput(packet));
                // a flag byte of 1 means the entry carries its text and numbers
                if (EventRouter.readSignedByte(GameHelper.getInput(packet)) == 1) {
                    Accessors.namesOf(this)[i] = StaticHelpers.readString(GameHelper.getInput(packet));
                    GuardedAccess.valuesOf(this)[i] = GuardedAccess.readIntValue(GameHelper.getInput(packet));
                    FieldAccessors.descriptionsOf(this)[i] = StaticHelpers.readString(GameHelper.getInput(packet));
                    GameStateAccessors.amountsOf(this)[i] = GuardedAccess.readIntValue(GameHelper.getInput(packet));
                }
            }
        } catch (Exception error) {
            Accessors.printTrace(error);
        }
    }

    /**
     * Opens the dialog with the text's measured width and start tick only when input is not
     * locked. The text is queued in every case, with its leading marker character removed if it
     * has one.
     */
    public final void applyText(String text) {
        if (Dispatch.stateCode() >= 0) {
            BotThread2.handleInput(text);
        }
        if (!isInputLocked(this)) {
            this.textWidth = GameHelper.measure(FieldReaders.getFont(), text);
            this.textStart = StaticHelpers.currentTick();
            this.dialogOpen = true;
        }
        String updTempHint = text;
        // When the text starts with the marker, everything from index 1 on is queued and prefixed
        // is set. The flag is never cleared here, so it stays true for later texts.
        if (FieldReaders.beginsWith(text, Accessors.decode(buildPalette(), 1620, 1, 3217))) {
            updTempHint = FieldReaders.substring(text, 1, StaticHelpers.length(text));
            this.prefixed = true;
        }
        GameStateAccessors.addToVector(getItemList(), updTempHint);
    }

    /**
     * Both buttons share one ItemPosition, with x taking argCount and y taking argSize, so either
     * choice carries the same pair.
     */
    public final void showOptions(String text, int argCount, int argSize) {
        ItemPosition argOwner = new ItemPosition();
        argOwner.y = argSize;
        argOwner.x = argCount;
        setHudText(this, text, new Button(Accessors.confirmLabel(), 12002, argOwner), new Button(GuardedAccess.getAssetKey(), 12003, argOwner));
    }

    @Override
    public final void onResult(String command, String selectedItem) {
        // Input is deactivated before any branch, so it stays inactive even on the early returns.
        EventRouter.getInputState().active = false;
        boolean intercepted = false;
        if (Accessors.hashGuard() < 0) {
            intercepted = CommandHandler.applyInput(command);
        }
        if (!intercepted) {
            // A selection matching the current index is ignored, so only a change of selection
            // sends a command.
            if (FieldAccessors.equalsStrings(selectedItem, FieldAccessors.selectCommand())) {
                if (Dispatch.selectedIndex(StaticHelpers.getMenu()) == StaticHelpers.currentIndex(StaticHelpers.getGame())) {
                    return;
                }
                GuardedAccess.sendCommand(GuardedAccess.getRoot(), command, Dispatch.selectedIndex(StaticHelpers.getMenu()));
                return;
            }
            if (FieldAccessors.equalsStrings(command, Accessors.backCommand())) {
                return;
            }
            if (FieldAccessors.equalsStrings(command, GameStateAccessors.decode(buildPalette(), 1621, 8, 1840))) {
                EventRouter.reset(GuardedAccess.getRoot());
                GameHelper.reload(GuardedAccess.getRoot());
                // optionEnabled is set from the option check after the root has been reset and
                // reloaded, so the order of these three calls matters.
                optionEnabled = !Accessors.checkOption();
            }
            if (FieldAccessors.equalsStrings(command, GuardedAccess.decode(buildPalette(), 1629, 4, 1732))) {
                // Toggles the flag, but while the gate value is below zero the current state
                // counts as false, so the flag always ends up true.
                boolean current = GuardedAccess.getMagicGate() >= 0 && TrigMath.initialized;
                TrigMath.initialized = !current;
            }
            if (FieldAccessors.equalsStrings(command, AudioPlayer.decode(buildPalette(), 1633, 3, 2820))) {
                // Same toggle pattern for active: when the hash base is not positive, the flag is
                // forced true.
                boolean current = FieldAccessors.computeHashBase() > 0 && TrigMath.active;
                TrigMath.active = !current;
            }
            // Runs for every command that was not intercepted, including the toggles above. Only
            // the select and back commands return early.
            Dispatch.runCommand(GuardedAccess.getRoot(), command);
        }
    }

    public final void system_setDebugMode(boolean hasZoom) {
        this.ready = true;
        this.accepted = true;
        this.confirmed2 = true;
        if (hasZoom) {
            GameHelper.addActor(new Actor3(20, EventRouter.centerX(StaticHelpers.getGame()), Dispatch.bottomY(StaticHelpers.getGame()) - 77, 2, 8, 1));
        }
    }

    /**
     * Up to five slots are filled. With null indices the first items are taken in list order.
     * Otherwise slot k gets the first item whose owner id equals indices[k], and an unmatched id
     * leaves that slot null. More than five indices would overflow the slot array if the slots are
     * the five-element array created here.
     */
    public static void restoreSelectedItems(byte[] indices) {
        spriteRecords = new SpriteRecord[5];
        if (indices == null) {
            // no saved selection: take the first available items in order
            int i = 0;
            while (true) {
                if (i >= GuardedAccess.getAllSlots().length) {
                    break;
                }
                if (i >= EventRouter.sizeOf(EventRouter.getItems(StaticHelpers.getGame()))) {
                    break;
                }
                GuardedAccess.getAllSlots()[i] = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getGame()), i);
                i++;
            }
            // Images are cleared only on the default path. Restored selections keep theirs.
            clearImages();
            return;
        }
        for (int i2 = 0; i2 < indices.length; i2++) {
            for (int i3 = 0; i3 < EventRouter.sizeOf(EventRouter.getItems(StaticHelpers.getGame())); i3++) {
                SpriteRecord temp = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getGame()), i3);
                if (GuardedAccess.idOf(GuardedAccess.getOwner(temp)) == indices[i2]) {
                    GuardedAccess.getAllSlots()[i2] = temp;
                    break;
                }
            }
        }
    }

    /**
     * Resets the per-show flags and counters and forces both panels to redraw before the base
     * class shows the screen.
     */
    @Override
    public final void show() {
        MenuScreen5.soundEnabled = false;
        boolean isEnabled = false;
        if (GuardedAccess.getMagicGate() > 0) {
            isEnabled = Actor4.hasActiveActors();
        }
        if (isEnabled) {
            GuardedAccess.getSharedInstance();
        }
        GameScreen4.debugMode = false;
        Unit2.dirty = false;
        if (!Accessors.isSuspended()) {
            GuardedAccess.refresh(GuardedAccess.getRoot());
        }
        // An open popup is dropped only when a dialog exists and the game is idle.
        if (EventRouter.hasDialog() && GameHelper.isIdle()) {
            MenuScreen3.paused = false;
            super.popup = null;
        }
        FieldReaders.getPanel().needsRedraw = true;
        StaticHelpers.getMenu().needsRedraw = true;
        needsRepaint = true;
        this.cycleIndex = 0;
        transitioning = false;
        super.show();
    }

    /**
     * Stores the pointer's offset from the origin so that later moves can keep the grab point
     * fixed, and resets bossY and ammo at the start of each drag.
     */
    public final void pointerPressed(int ptrX, int ptrY) {
        if (!isDragBlocked(this)) {
            GuardedAccess.getSharedInstance();
            this.dragging = true;
            this.bossY = 0;
            this.ammo = 0;
            this.dragOffsetX = ptrX - FieldAccessors.originX();
            this.dragOffsetY = ptrY - GameHelper.originY();
        }
    }

    public final void setText(String hint_text) {
        this.hint_text = hint_text;
        // Lines are wrapped to a width of 500 from the text returned by getText, not directly from
        // the argument.
        this.hintLines = GameStateAccessors.wrapText(GuardedAccess.getDefaultStyle(), getText(this), 500);
    }

    /**
     * Allocates one slot per character in every glyph array. Each character is parsed as a short,
     * so the text is expected to hold only digits. Each glyph gets a random colour from
     * randomInt(0, 11), step 1 and offset 0. glyphStates stays zero, and endTime marks the start
     * of the animation.
     */
    public final void initItems(String text, String caption) {
        this.glyphCodes = new int[StaticHelpers.length(text)];
        this.glyphColors = new int[StaticHelpers.length(text)];
        this.glyphOffsets = new int[StaticHelpers.length(text)];
        this.glyphSteps = new int[StaticHelpers.length(text)];
        this.glyphStates = new int[StaticHelpers.length(text)];
        for (int i = 0; i < StaticHelpers.length(text); i++) {
            getCodes(this)[i] = EventRouter.parseShortValue(FieldAccessors.bufferText(new StringBuffer(StaticHelpers.valueOf(FieldReaders.charAt(text, i)))));
            getColors(this)[i] = Accessors.randomInt(0, 11);
            getSteps(this)[i] = 1;
            getOffsets(this)[i] = 0;
        }
        this.glyphDelay = 100;
        this.glyphIndex = 0;
        this.caption = caption;
        endTime = GameHelper.now();
    }

    /**
     * Mirrors restoreSelectedItems for the focus slots. Tiles are reloaded only when no indices
     * are given.
     */
    public static void restoreFocus(byte[] focusIndices) {
        focusRecords = new SpriteRecord[5];
        if (focusIndices == null) {
            // no saved focus: take the first available items in order
            int i = 0;
            while (true) {
                if (i >= FieldAccessors.getFocusSlots().length) {
                    break;
                }
                if (i >= EventRouter.sizeOf(EventRouter.getItems(StaticHelpers.getGame()))) {
                    break;
                }
                FieldAccessors.getFocusSlots()[i] = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getGame()), i);
                i++;
            }
            loadTiles2();
            return;
        }
        for (int i2 = 0; i2 < focusIndices.length; i2++) {
            for (int i3 = 0; i3 < EventRouter.sizeOf(EventRouter.getItems(StaticHelpers.getGame())); i3++) {
                SpriteRecord temp = (SpriteRecord) StaticHelpers.elementAt(EventRouter.getItems(StaticHelpers.getGame()), i3);
                if (GuardedAccess.idOf(GuardedAccess.getOwner(temp)) == focusIndices[i2]) {
                    FieldAccessors.getFocusSlots()[i2] = temp;
                    break;
                }
            }
        }
    }

}
