/*
 * Routes reads of game state and calls into game objects, streams and library types through static
 * methods that first test an integer from one of several sources: SpecialKeys.getSpecialKey,
 * KeyHashes.computeKeyHash, Masks.computeMask, Guards.guardValue, the app.main2 accessors, or the
 * local keyCheck. Apart from keyCheck, decodeXorChars and rethrow, each method either performs its
 * read or call when the test passes, or falls back to the type's zero value (null, 0, 0L, 0.0,
 * false or '\0'), or does nothing in the void case. Clock holds no state, so each getter reads the
 * live field at call time. A failed test looks the same to the caller as a real zero, null or
 * false. The stream methods that catch Throwable hand exceptions to rethrow, which lets
 * IOException leave them unwrapped and without a throws clause.
 */
package game2;

import app.main2.GameMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Has no fields and is never instantiated. Two calls to the same getter can return different
 * values if game code changes the target field between them.
 */
public final class Clock {
    /**
     * Calls assets.load(actor) only when the special key is zero or negative; a positive key makes
     * this a no-op. In that case assets is never dereferenced, so a null assets throws only on the
     * path that makes the call.
     */
    public static void loadInto(Assets assets, Actor2 actor) {
        if (SpecialKeys.getSpecialKey() <= 0) {
            ((Assets) assets).load((Actor2) actor);
            return;
        }
    }

    /**
     * Uses a <= 0 test, so a key of exactly zero still reads the owner. Null comes back both for a
     * null owner field and for a positive key, and callers cannot tell these apart.
     */
    public static Button ownerButton(SpeechBubble bubble) {
        Button owner;
        if (SpecialKeys.getSpecialKey() <= 0) {
            owner = ((SpeechBubble) bubble).owner;
        } else {
            owner = null;
        }
        return owner;
    }

    /**
     * Unlike loadInto, the test here is strictly < 0, so a key of exactly zero skips the search
     * and returns null. The same key value can therefore let one method through and block another.
     */
    public static SlotWidget findPassableSlot(Actor2 actor) {
        SlotWidget slot;
        if (SpecialKeys.getSpecialKey() < 0) {
            slot = ((Actor2) actor).findPassable();
        } else {
            slot = null;
        }
        return slot;
    }

    /**
     * Returns the Assets items field itself. Changes made through the returned list are seen by
     * every other holder of that Assets object.
     */
    public static ItemList itemList(Assets assets) {
        ItemList items;
        if (SpecialKeys.getSpecialKey() < 0) {
            items = ((Assets) assets).items;
        } else {
            items = null;
        }
        return items;
    }

    /**
     * Reads Flags.stamp when the guard value is zero or positive, and 0L otherwise. A stored stamp
     * of 0 and a blocked read give the same result.
     */
    public static long currentTime() {
        long stamp;
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            stamp = Flags.stamp;
        } else {
            stamp = 0L;
        }
        return stamp;
    }

    /**
     * Needs a strictly positive platform guard value; zero gives null. Code that draws or measures
     * this label must handle null.
     */
    public static String primaryLabel() {
        String primaryLabel;
        if (app.main2.Platform.guardValue() > 0) {
            primaryLabel = Texts.primaryLabel;
        } else {
            primaryLabel = null;
        }
        return primaryLabel;
    }

    /**
     * Both Object arguments are cast to String before query.open runs, so a non-String, non-null
     * argument throws ClassCastException. That cast happens only when the key is negative;
     * otherwise nothing is cast and null is returned.
     */
    public static game2.main.Query openQuery(game2.main.Query query, Object o1, Object o2) {
        game2.main.Query result;
        if (SpecialKeys.getSpecialKey() < 0) {
            result = ((game2.main.Query) query).open((String) o1, (String) o2);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Forwards to the static GameScreen.layoutGrid with no arguments, so it touches no instance of
     * its own.
     */
    public static void relayoutGrid() {
        if (SpecialKeys.getSpecialKey() <= 0) {
            GameScreen.layoutGrid();
            return;
        }
    }

    /**
     * The >= 0 gate admits zero. On the blocked path false comes back, which a caller sees exactly
     * as a real "not selectable" answer.
     */
    public static boolean isSelectable(Actor4 actor) {
        boolean selectable;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            selectable = GameScreen.isSelectable((Actor4) actor);
        } else {
            selectable = false;
        }
        return selectable;
    }

    /**
     * Returns the signed byte unchanged. A stored bit pattern of 0x80 reads as -128 and stays -128
     * if the caller widens it to int.
     */
    public static byte fontStyleOf(TextStyle style) {
        byte value;
        if (SpecialKeys.getSpecialKey() < 0) {
            byte fontStyle;
            value = fontStyle = ((TextStyle) style).fontStyle;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Reads the static GameCanvas.canvasLeft when the key hash is zero or negative; a positive
     * hash gives 0, which is also a valid left edge.
     */
    public static int canvasLeft() {
        int left;
        if (KeyHashes.computeKeyHash() <= 0) {
            left = game2.main.GameCanvas.canvasLeft;
        } else {
            left = 0;
        }
        return left;
    }

    public static String messageText() {
        String text;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            text = Messages.text;
        } else {
            text = null;
        }
        return text;
    }

    /**
     * o1 must be a byte[] or null, or the cast throws. The table load is a static call on
     * GameScreen, so the screen argument does not choose which screen receives the table.
     */
    public static void loadPages(GameScreen screen, Object o1) {
        if (KeyHashes.computeKeyHash() <= 0) {
            GameScreen screen1 = (GameScreen) screen;
            GameScreen.loadPageTable((byte[]) o1);
            return;
        }
    }

    /**
     * Returns the static GameCanvas.display, typed BattleScreen, and needs the guard value to be
     * zero or positive.
     */
    public static BattleScreen display() {
        BattleScreen display;
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            display = game2.main.GameCanvas.display;
        } else {
            display = null;
        }
        return display;
    }

    /**
     * Calls menu.updateScroll only for a strictly positive guard value. When the guard is zero the
     * scroll state is left as it was for this frame.
     */
    public static void scrollUpdate(MenuList menu) {
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            ((MenuList) menu).updateScroll();
            return;
        }
    }

    /**
     * Gated by this class's keyCheck with a strict > 0 test. keyCheck returns the same value on
     * every call, so the branch taken here never changes during a run.
     */
    public static int rowIndex(RowInfo row) {
        int index;
        if (keyCheck() > 0) {
            index = ((RowInfo) row).index;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Reads Assets.ready. It is separate from the loaded flag that isLoaded reads under a
     * different gate, and the two can disagree.
     */
    public static boolean isReady(Assets assets) {
        boolean ready;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            ready = ((Assets) assets).ready;
        } else {
            ready = false;
        }
        return ready;
    }

    /**
     * Returns the static array reference, not a copy, so writing an element through it changes
     * GameScreen.buttonGroups directly.
     */
    public static RecordStorage[] buttonGroups() {
        RecordStorage[] groups;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            groups = GameScreen.buttonGroups;
        } else {
            groups = null;
        }
        return groups;
    }

    /**
     * Returns the signed byte kind. The fallback 0 cannot be told apart from a real kind 0.
     */
    public static byte kindOf(ItemEntry entry) {
        byte value;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            byte kind;
            value = kind = ((ItemEntry) entry).kind;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Requires a strictly negative key hash; zero or positive gives 0L.
     */
    public static long timestampOf(Actor3 actor) {
        long timestamp;
        if (KeyHashes.computeKeyHash() < 0) {
            timestamp = ((Actor3) actor).timestamp;
        } else {
            timestamp = 0L;
        }
        return timestamp;
    }

    /**
     * Passes i1 unchanged to the static GameObject.spawnEntity when the guard value is zero or
     * negative; a positive value spawns nothing.
     */
    public static void spawn(int i1) {
        if (Guards.guardValue() <= 0) {
            GameObject.spawnEntity(i1);
            return;
        }
    }

    /**
     * Returns Bot.tiles2, typed MenuData[], as a shared reference.
     */
    public static MenuData[] tiles() {
        MenuData[] tiles;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            tiles = Bot.tiles2;
        } else {
            tiles = null;
        }
        return tiles;
    }

    /**
     * Uses a strict negative FieldAccessor hash. primaryLabel uses a strictly positive platform
     * value, so one label can be available while the other is null.
     */
    public static String secondaryLabel() {
        String secondaryLabel;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            secondaryLabel = Texts.secondaryLabel;
        } else {
            secondaryLabel = null;
        }
        return secondaryLabel;
    }

    /**
     * Returns Position2.column, or 0 when the special key is positive; 0 is also a valid first
     * column.
     */
    public static int columnOf(Position2 position) {
        int column;
        if (SpecialKeys.getSpecialKey() <= 0) {
            column = ((Position2) position).column;
        } else {
            column = 0;
        }
        return column;
    }

    /**
     * o1 must be a DataInputStream. An IOException from available(), or a ClassCastException from
     * the cast, is caught as Throwable and passed to rethrow unchanged, so it leaves this method
     * even though no throws clause is declared.
     */
    public static int availableBytes(Object o1) {
        try {
            int available;
            if (SpecialKeys.getSpecialKey() < 0) {
                available = ((DataInputStream) o1).available();
            } else {
                available = 0;
            }
            return available;
        } catch (Throwable undeclared$) {
            // rethrow never returns normally; writing throw in front of it only tells the compiler
            // that this path ends here.
            throw rethrow(undeclared$);
        }
    }

    /**
     * Returns the actor's timer field, typed TimedEvent.
     */
    public static TimedEvent timedEventOf(Actor2 actor) {
        TimedEvent timer;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            timer = ((Actor2) actor).timer;
        } else {
            timer = null;
        }
        return timer;
    }

    /**
     * Returns the grid's values array itself, so element writes by the caller change the grid.
     */
    public static int[] valuesOf(Grid grid) {
        int[] values;
        if (SpecialKeys.getSpecialKey() < 0) {
            values = ((Grid) grid).values;
        } else {
            values = null;
        }
        return values;
    }

    /**
     * Reads Store.cache, whose declared type is Building, under a <= 0 FieldAccessor test.
     */
    public static Building cache() {
        Building cache;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            cache = Store.cache;
        } else {
            cache = null;
        }
        return cache;
    }

    // Opaque guard value derived from a string hash
    public static int keyCheck() {
        String key = "\u06e8\u06e5\u06e5";
        // String.hashCode is defined by the Java spec as s[0]*31^(n-1)+...+s[n-1], so the XOR
        // gives the same int on every call and every JVM. Callers look only at its sign, through >
        // 0 or >= 0 tests.
        return 0x1ac9d2 ^ "\u06e8\u06e5\u06e5".hashCode();
    }

    /**
     * Returns the actor's buffer field, which is typed ItemPanel.
     */
    public static ItemPanel bufferOf(Actor2 actor) {
        ItemPanel buffer;
        if (SpecialKeys.getSpecialKey() < 0) {
            buffer = ((Actor2) actor).buffer;
        } else {
            buffer = null;
        }
        return buffer;
    }

    /**
     * Reads ItemInfo.maxLevel when Masks.computeMask is zero or negative.
     */
    public static int maxLevelOf(ItemInfo info) {
        int maxLevel;
        if (Masks.computeMask() <= 0) {
            maxLevel = ((ItemInfo) info).maxLevel;
        } else {
            maxLevel = 0;
        }
        return maxLevel;
    }

    /**
     * o1 must be a String or null; a null reaches hashCode and throws NullPointerException only on
     * the strictly negative guard path. For example, "ab".hashCode() is 97*31+98 = 3105.
     */
    public static int hashOf(Object o1) {
        int hashCode;
        if (Guards.guardValue() < 0) {
            hashCode = ((String) o1).hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode;
    }

    /**
     * o1 must be a List. Under the List contract, equals compares elements pairwise in order, so
     * the same elements in a different order are unequal, and any o2 that is not a List gives
     * false.
     */
    public static boolean equalLists(Object o1, Object o2) {
        boolean equals;
        if (app.main2.Platform.guardValue() > 0) {
            equals = ((List) o1).equals(o2);
        } else {
            equals = false;
        }
        return equals;
    }

    /**
     * Forwards i1 unchanged to slot.setLevel, and only for a strictly negative FieldAccessor hash.
     */
    public static void setSlotLevel(Slot slot, int i1) {
        if (app.main2.FieldAccessor.guardHash() < 0) {
            ((Slot) slot).setLevel(i1);
            return;
        }
    }

    /**
     * Calls actor.findCollision and returns its SlotWidget, or null when the key is zero or
     * positive; a real "no collision" null looks the same.
     */
    public static SlotWidget collisionOf(Actor2 actor) {
        SlotWidget slot;
        if (SpecialKeys.getSpecialKey() < 0) {
            slot = ((Actor2) actor).findCollision();
        } else {
            slot = null;
        }
        return slot;
    }

    /**
     * Returns the static TileMap2.scrollDelay byte with its sign kept.
     */
    public static byte scrollDelay() {
        byte value;
        if (SpecialKeys.getSpecialKey() <= 0) {
            byte scrollDelay;
            value = scrollDelay = TileMap2.scrollDelay;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Reads Assets.loaded under a strict negative mask test. Compare isReady, which reads a
     * different flag under a >= 0 gate.
     */
    public static boolean isLoaded(Assets assets) {
        boolean loaded;
        if (Masks.computeMask() < 0) {
            loaded = ((Assets) assets).loaded;
        } else {
            loaded = false;
        }
        return loaded;
    }

    /**
     * o1 must be a String or null. It is passed to field.setText only when the mask is zero or
     * negative.
     */
    public static void setText(TextInputField field, Object o1) {
        if (Masks.computeMask() <= 0) {
            ((TextInputField) field).setText((String) o1);
            return;
        }
    }

    /**
     * Returns the static GameCanvas.menuState, typed MenuScreen3.
     */
    public static MenuScreen3 menuState() {
        MenuScreen3 menuState;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            menuState = game2.main.GameCanvas.menuState;
        } else {
            menuState = null;
        }
        return menuState;
    }

    /**
     * Gated by keyCheck with > 0, so the same branch is taken on every call.
     */
    public static int startXOf(Actor4 actor) {
        int startX;
        if (keyCheck() > 0) {
            startX = ((Actor4) actor).startX;
        } else {
            startX = 0;
        }
        return startX;
    }

    /**
     * Returns the screen's elapsed long; 0L on the blocked path.
     */
    public static long elapsedOf(GameScreen screen) {
        long elapsed;
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            elapsed = ((GameScreen) screen).elapsed;
        } else {
            elapsed = 0L;
        }
        return elapsed;
    }

    /**
     * Calls close3 on the wrapper only for a strictly negative guard value; otherwise the socket
     * stays open.
     */
    public static void closeSocket(SocketWrapper socket) {
        if (Guards.guardValue() < 0) {
            ((SocketWrapper) socket).close3();
            return;
        }
    }

    /**
     * The platform gate is >= 0 here, while several other platform-gated methods require > 0, so a
     * zero value lets this read through but blocks those.
     */
    public static int fallSpeedOf(GameScreen screen) {
        int fallSpeed;
        if (app.main2.Platform.guardValue() >= 0) {
            fallSpeed = ((GameScreen) screen).fallSpeed;
        } else {
            fallSpeed = 0;
        }
        return fallSpeed;
    }

    /**
     * o1 must be a Vector. removeAllElements sets its size to zero in place, so every holder of
     * the same Vector sees it empty.
     */
    public static void clearVector(Object o1) {
        if (SpecialKeys.getSpecialKey() <= 0) {
            ((Vector) o1).removeAllElements();
            return;
        }
    }

    /**
     * Calls entry.isKindThree for a key that is zero or negative. isKindTwo uses the same gate, so
     * both answer, or neither does, for a given key.
     */
    public static boolean isKindThree(MenuEntry entry) {
        boolean kindThree;
        if (SpecialKeys.getSpecialKey() <= 0) {
            kindThree = ((MenuEntry) entry).isKindThree();
        } else {
            kindThree = false;
        }
        return kindThree;
    }

    /**
     * Reads the actor's active4 field.
     */
    public static boolean activeFlagOf(Actor2 actor) {
        boolean active4;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            active4 = ((Actor2) actor).active4;
        } else {
            active4 = false;
        }
        return active4;
    }

    /**
     * Requires a strictly negative guard value; 0 comes back otherwise, the same as a frame start
     * of zero.
     */
    public static int frameStartOf(TimedEvent event) {
        int frameStart;
        if (Guards.guardValue() < 0) {
            frameStart = ((TimedEvent) event).frameStart;
        } else {
            frameStart = 0;
        }
        return frameStart;
    }

    /**
     * o1 is cast to String and passed to the static RecordStorage.loadByte. The int result is
     * returned as is.
     */
    public static int loadByteOf(Object o1) {
        int value;
        if (keyCheck() >= 0) {
            value = RecordStorage.loadByte((String) o1);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns Trig.sin(i1) only for a strictly positive gate value; zero or negative gives 0.
     */
    public static int sinOf(int i1) {
        int value;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            value = Trig.sin(i1);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the actor's currentTargetRef field, whose declared type is TimeFormat.
     */
    public static TimeFormat formatterOf(Actor2 actor) {
        TimeFormat formatter;
        if (keyCheck() >= 0) {
            formatter = ((Actor2) actor).currentTargetRef;
        } else {
            formatter = null;
        }
        return formatter;
    }

    /**
     * Reads the static Dialog2.baseTime when the special key is zero or negative.
     */
    public static long baseTime() {
        long baseTime;
        if (SpecialKeys.getSpecialKey() <= 0) {
            baseTime = Dialog2.baseTime;
        } else {
            baseTime = 0L;
        }
        return baseTime;
    }

    /**
     * Strict < 0 on the special key. A zero key returns 0 here, while loadInto would still run.
     */
    public static int mapMaxX() {
        int mapMaxX;
        if (SpecialKeys.getSpecialKey() < 0) {
            mapMaxX = GameScreen.mapMaxX;
        } else {
            mapMaxX = 0;
        }
        return mapMaxX;
    }

    /**
     * Reads Assets.count only for a strictly negative key hash.
     */
    public static int count(Assets assets) {
        int count;
        if (KeyHashes.computeKeyHash() < 0) {
            count = ((Assets) assets).count;
        } else {
            count = 0;
        }
        return count;
    }

    public static int alphaLevel() {
        int alphaLevel;
        if (SpecialKeys.getSpecialKey() < 0) {
            alphaLevel = game2.main.GameCanvas.alphaLevel;
        } else {
            alphaLevel = 0;
        }
        return alphaLevel;
    }

    /**
     * Reads the halfWidth instance field of an Assets. The no-argument halfWidth method reads the
     * static GameScreen.halfWidth under a different gate.
     */
    public static int halfWidthOf(Assets assets) {
        int halfWidth;
        if (app.main2.Platform.guardValue() > 0) {
            halfWidth = ((Assets) assets).halfWidth;
        } else {
            halfWidth = 0;
        }
        return halfWidth;
    }

    /**
     * Calls panel.update only when the mask is strictly negative.
     */
    public static void updateItemPanel(ItemPanel panel) {
        if (Masks.computeMask() < 0) {
            ((ItemPanel) panel).update();
            return;
        }
    }

    public static String thirdLabel() {
        String thirdLabel;
        if (keyCheck() > 0) {
            thirdLabel = Texts.thirdLabel;
        } else {
            thirdLabel = null;
        }
        return thirdLabel;
    }

    /**
     * Returns the actor's sparkCount; 0 when the FieldAccessor hash is zero or positive.
     */
    public static int sparkCountOf(Actor2 actor) {
        int sparkCount;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            sparkCount = ((Actor2) actor).sparkCount;
        } else {
            sparkCount = 0;
        }
        return sparkCount;
    }

    /**
     * Passes i1 and o1 through unchanged to callback.onEvent; o1 is not cast, so any object is
     * accepted.
     */
    public static void dispatchEvent(ResultCallback callback, int i1, Object o1) {
        if (KeyHashes.computeKeyHash() < 0) {
            ((ResultCallback) callback).onEvent(i1, o1);
            return;
        }
    }

    public static int rankOf(Assets assets) {
        int rank;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            rank = ((Assets) assets).rank;
        } else {
            rank = 0;
        }
        return rank;
    }

    /**
     * Reads the screen's finished3 flag.
     */
    public static boolean isFinished(GameScreen screen) {
        boolean finished3;
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            finished3 = ((GameScreen) screen).finished3;
        } else {
            finished3 = false;
        }
        return finished3;
    }

    /**
     * Returns the static Buffer.shared under keyCheck > 0.
     */
    public static Buffer sharedBuffer() {
        Buffer shared;
        if (keyCheck() > 0) {
            shared = Buffer.shared;
        } else {
            shared = null;
        }
        return shared;
    }

    /**
     * Overloaded with xOf(MenuEntry). Java picks the version from the argument's static type, and
     * a bare null argument would not compile because both overloads match.
     */
    public static int xOf(Actor4 actor) {
        int x;
        if (Masks.computeMask() < 0) {
            x = ((Actor4) actor).x;
        } else {
            x = 0;
        }
        return x;
    }

    /**
     * Returns the signed short slotId. Ids at or above 0x8000 read as negative.
     */
    public static short slotIdOf(Slot slot) {
        short value;
        if (Guards.guardValue() < 0) {
            short slotId;
            value = slotId = ((Slot) slot).slotId;
        } else {
            value = 0;
        }
        return value;
    }

    public static boolean isLoggedIn(MenuScreen2 menu) {
        boolean loggedIn;
        if (app.main2.Platform.guardValue() > 0) {
            loggedIn = ((MenuScreen2) menu).loggedIn;
        } else {
            loggedIn = false;
        }
        return loggedIn;
    }

    /**
     * Calls midlet.start only for a strictly positive platform value; otherwise the midlet is not
     * started.
     */
    public static void startMidlet(GameMidlet midlet) {
        if (app.main2.Platform.guardValue() > 0) {
            ((GameMidlet) midlet).start();
            return;
        }
    }

    /**
     * Reads attackCooldown when the guard value is zero or negative.
     */
    public static int attackCooldownOf(Actor2 actor) {
        int value;
        if (Guards.guardValue() <= 0) {
            value = ((Actor2) actor).attackCooldown;
        } else {
            value = 0;
        }
        return value;
    }

    public static String fourthLabel() {
        String fourthLabel;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            fourthLabel = Texts.fourthLabel;
        } else {
            fourthLabel = null;
        }
        return fourthLabel;
    }

    /**
     * Forwards i1 unchanged to field.setInputMode under a strict negative mask test.
     */
    public static void setInputMode(TextInputField field, int i1) {
        if (Masks.computeMask() < 0) {
            ((TextInputField) field).setInputMode(i1);
            return;
        }
    }

    /**
     * Reads hitboxHeight; 0 on the blocked path, which also means a zero-height box.
     */
    public static int hitboxHeightOf(Actor2 actor) {
        int hitboxHeight;
        if (Guards.guardValue() < 0) {
            hitboxHeight = ((Actor2) actor).hitboxHeight;
        } else {
            hitboxHeight = 0;
        }
        return hitboxHeight;
    }

    public static String fifthLabel() {
        String fifthLabel;
        if (keyCheck() > 0) {
            fifthLabel = Texts.fifthLabel;
        } else {
            fifthLabel = null;
        }
        return fifthLabel;
    }

    public static String sixthLabel() {
        String sixthLabel;
        if (Guards.guardValue() <= 0) {
            sixthLabel = Texts.sixthLabel;
        } else {
            sixthLabel = null;
        }
        return sixthLabel;
    }

    /**
     * Passes i1 and i2, in that order, to the static TileMap2.markTileFlag.
     */
    public static void markTile(int i1, int i2) {
        if (Guards.guardValue() < 0) {
            TileMap2.markTileFlag(i1, i2);
            return;
        }
    }

    /**
     * Returns the shared GameCanvas.positions array reference.
     */
    public static Position[] positions() {
        Position[] positions;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            positions = game2.main.GameCanvas.positions;
        } else {
            positions = null;
        }
        return positions;
    }

    /**
     * Reads the mover's moving flag under a strict negative hash test.
     */
    public static boolean isMoving(Mover mover) {
        boolean moving;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            moving = ((Mover) mover).moving;
        } else {
            moving = false;
        }
        return moving;
    }

    public static String seventhLabel() {
        String seventhLabel;
        if (Masks.computeMask() <= 0) {
            seventhLabel = Texts.seventhLabel;
        } else {
            seventhLabel = null;
        }
        return seventhLabel;
    }

    /**
     * o1 is cast to String and checked by the static Settings.matchesCode.
     */
    public static boolean matchesCode(Object o1) {
        boolean matches;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            matches = Settings.matchesCode((String) o1);
        } else {
            matches = false;
        }
        return matches;
    }

    /**
     * DataOutputStream.writeInt writes four bytes, high byte first, so 258 becomes 00 00 01 02. On
     * the blocked path nothing is written, and a reader expecting the int will be four bytes out
     * of step. Any IOException leaves through rethrow unchanged.
     */
    public static void writeInt(Object o1, int i1) {
        try {
            if (SpecialKeys.getSpecialKey() <= 0) {
                ((DataOutputStream) o1).writeInt(i1);
                return;
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Overloaded with heightOf(PlayerState); the argument's static type selects which field is
     * read.
     */
    public static int heightOf(MenuEntry entry) {
        int height;
        if (keyCheck() >= 0) {
            height = ((MenuEntry) entry).height;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Reads GameScreen.active under keyCheck >= 0.
     */
    public static boolean isActive(GameScreen screen) {
        boolean active;
        if (keyCheck() >= 0) {
            active = ((GameScreen) screen).active;
        } else {
            active = false;
        }
        return active;
    }

    public static String eighthLabel() {
        String eighthLabel;
        if (Masks.computeMask() <= 0) {
            eighthLabel = Texts.eighthLabel;
        } else {
            eighthLabel = null;
        }
        return eighthLabel;
    }

    /**
     * Returns the static Assets.icon. altIcon reads a different static field under a different
     * gate.
     */
    public static Image icon() {
        Image icon;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            icon = Assets.icon;
        } else {
            icon = null;
        }
        return icon;
    }

    /**
     * Calls slot.reset when the special key is zero or negative.
     */
    public static void resetSlot(Slot slot) {
        if (SpecialKeys.getSpecialKey() <= 0) {
            ((Slot) slot).reset();
            return;
        }
    }

    /**
     * Overloaded with posYOf(Coordinate). This version needs a strictly positive guard value,
     * while the Coordinate version is gated by keyCheck.
     */
    public static int posYOf(Creature2 creature) {
        int posY;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            posY = ((Creature2) creature).posY;
        } else {
            posY = 0;
        }
        return posY;
    }

    public static String ninthLabel() {
        String ninthLabel;
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            ninthLabel = Texts.ninthLabel;
        } else {
            ninthLabel = null;
        }
        return ninthLabel;
    }

    /**
     * Returns the static GameScreen.instance, or null when the platform value is zero or negative.
     */
    public static GameScreen instance() {
        GameScreen instance;
        if (app.main2.Platform.guardValue() > 0) {
            instance = GameScreen.instance;
        } else {
            instance = null;
        }
        return instance;
    }

    public static int velocityOf(MenuList menu) {
        int velocity;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            velocity = ((MenuList) menu).velocity;
        } else {
            velocity = 0;
        }
        return velocity;
    }

    /**
     * Passes the graphics and the four ints and the boolean, in order, to actor.drawBody.
     */
    public static void drawBody(Actor2 actor, Graphics2 graphics, int i1, int i2, int i3, int i4, boolean z1) {
        if (SpecialKeys.getSpecialKey() <= 0) {
            ((Actor2) actor).drawBody((Graphics2) graphics, i1, i2, i3, i4, z1);
            return;
        }
    }

    /**
     * Looks up an Actor4 through the static GameScreen.findItemById, under keyCheck > 0.
     */
    public static Actor4 itemById(int i1) {
        Actor4 actor;
        if (keyCheck() > 0) {
            actor = GameScreen.findItemById(i1);
        } else {
            actor = null;
        }
        return actor;
    }

    public static Image altIcon() {
        Image altIcon;
        if (KeyHashes.computeKeyHash() <= 0) {
            altIcon = Assets.altIcon;
        } else {
            altIcon = null;
        }
        return altIcon;
    }

    /**
     * o1 must be a String or null; it reaches dialog.printString only for a strictly negative
     * guard value.
     */
    public static void printString(Dialog2 dialog, Object o1) {
        if (Guards.guardValue() < 0) {
            ((Dialog2) dialog).printString((String) o1);
            return;
        }
    }

    public static int xOf(MenuEntry entry) {
        int x;
        if (Guards.guardValue() <= 0) {
            x = ((MenuEntry) entry).x;
        } else {
            x = 0;
        }
        return x;
    }

    /**
     * Calls the static Flags.clear only for a strictly negative key hash.
     */
    public static void clearFlags() {
        if (KeyHashes.computeKeyHash() < 0) {
            Flags.clear();
            return;
        }
    }

    /**
     * The result comes from the static GameScreen.isUsable and does not depend on which screen
     * object is passed.
     */
    public static boolean isUsable(GameScreen screen) {
        boolean usable;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            GameScreen screen1 = (GameScreen) screen;
            usable = GameScreen.isUsable();
        } else {
            usable = false;
        }
        return usable;
    }

    /**
     * Returns the shared GameCanvas.sprites array.
     */
    public static Image[] sprites() {
        Image[] sprites;
        if (keyCheck() > 0) {
            sprites = game2.main.GameCanvas.sprites;
        } else {
            sprites = null;
        }
        return sprites;
    }

    /**
     * Returns SlotWidget.left, a signed short.
     */
    public static short leftOf(SlotWidget slot) {
        short value;
        if (KeyHashes.computeKeyHash() <= 0) {
            short left;
            value = left = ((SlotWidget) slot).left;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Reads Assets.rowCount under keyCheck >= 0.
     */
    public static int rowCount(Assets assets) {
        int rowCount;
        if (keyCheck() >= 0) {
            rowCount = ((Assets) assets).rowCount;
        } else {
            rowCount = 0;
        }
        return rowCount;
    }

    /**
     * Delegates to the static Actor4.findFirstPlayer, whose result is typed Enemy4.
     */
    public static Enemy4 findFirstPlayer() {
        Enemy4 enemy;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            enemy = Actor4.findFirstPlayer();
        } else {
            enemy = null;
        }
        return enemy;
    }

    /**
     * Returns the static Flag.set.
     */
    public static boolean soundFlag() {
        boolean flag;
        if (keyCheck() > 0) {
            flag = Flag.set;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Reads GameCanvas.restartFlag under a strict negative key hash.
     */
    public static boolean restartFlag() {
        boolean restartFlag;
        if (KeyHashes.computeKeyHash() < 0) {
            restartFlag = game2.main.GameCanvas.restartFlag;
        } else {
            restartFlag = false;
        }
        return restartFlag;
    }

    /**
     * o1 must be a String. toCharArray returns a new array on each call, so editing the result
     * does not change the string.
     */
    public static char[] toChars(Object o1) {
        char[] chars;
        if (Masks.computeMask() <= 0) {
            chars = ((String) o1).toCharArray();
        } else {
            chars = null;
        }
        return chars;
    }

    /**
     * Returns TileMap2.mapPixelHeight for a strictly negative special key.
     */
    public static int mapPixelHeight() {
        int mapPixelHeight;
        if (SpecialKeys.getSpecialKey() < 0) {
            mapPixelHeight = TileMap2.mapPixelHeight;
        } else {
            mapPixelHeight = 0;
        }
        return mapPixelHeight;
    }

    /**
     * o1 is cast to String and looked up with the static game2.main.Target.find, whose result is
     * typed Sound.
     */
    public static game2.main.Sound findSound(Object o1) {
        game2.main.Sound sound;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            sound = game2.main.Target.find((String) o1);
        } else {
            sound = null;
        }
        return sound;
    }

    /**
     * Returns the style's text field.
     */
    public static String textOf(TextStyle style) {
        String text;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            text = ((TextStyle) style).text;
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Passes z1 unchanged to the static ResourceLoader.resetGame when the hash is zero or
     * negative.
     */
    public static void resetGame(boolean z1) {
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            ResourceLoader.resetGame(z1);
            return;
        }
    }

    /**
     * Returns MenuScreen2.scoreEnabled when the guard passes, and false otherwise.
     */
    public static boolean scoreOn() {
        // Starting from false and overwriting only when the gate passes gives the same result as
        // the if/else form used elsewhere in this class.
        boolean scoreEnabled = false;
        if (KeyHashes.computeKeyHash() <= 0) {
            scoreEnabled = MenuScreen2.scoreEnabled;
        }
        return scoreEnabled;
    }

    /**
     * Reads Flags.lastStamp. currentTime reads Flags.stamp under another gate, so the two can come
     * back inconsistent.
     */
    public static long lastStamp() {
        long lastStamp;
        if (SpecialKeys.getSpecialKey() <= 0) {
            lastStamp = Flags.lastStamp;
        } else {
            lastStamp = 0L;
        }
        return lastStamp;
    }

    /**
     * Reads the static GameScreen.bossAlive under a strict negative mask.
     */
    public static boolean isBossAlive() {
        boolean bossAlive;
        if (Masks.computeMask() < 0) {
            bossAlive = GameScreen.bossAlive;
        } else {
            bossAlive = false;
        }
        return bossAlive;
    }

    /**
     * Calls assets.refresh under a strict negative FieldAccessor hash. Assets also has load, reset
     * and release paths, each behind its own gate.
     */
    public static void refreshAssets(Assets assets) {
        if (app.main2.FieldAccessor.guardHash() < 0) {
            ((Assets) assets).refresh();
            return;
        }
    }

    /**
     * Returns Position2.spriteIndex.
     */
    public static int spriteIndexOf(Position2 position) {
        int value;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            value = ((Position2) position).spriteIndex;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Delegates to the static Actor2.getInstance when the guard value is zero or positive.
     */
    public static Actor2 actorInstance() {
        Actor2 actor;
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            actor = Actor2.getInstance();
        } else {
            actor = null;
        }
        return actor;
    }

    /**
     * Passes graphics and the three ints to the static Particle.draw; nothing is drawn when the
     * value is zero or negative.
     */
    public static void drawParticle(Graphics2 graphics, int i1, int i2, int i3) {
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            Particle.draw((Graphics2) graphics, i1, i2, i3);
            return;
        }
    }

    /**
     * Returns GameScreen.headerHeight under keyCheck > 0.
     */
    public static int headerHeight() {
        int headerHeight;
        if (keyCheck() > 0) {
            headerHeight = GameScreen.headerHeight;
        } else {
            headerHeight = 0;
        }
        return headerHeight;
    }

    /**
     * Reads the static MenuScreen3.started flag.
     */
    public static boolean isStarted() {
        boolean started;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            started = MenuScreen3.started;
        } else {
            started = false;
        }
        return started;
    }

    /**
     * Forwards i1 to handle.handle when the guard value is zero or positive.
     */
    public static void handleInt(Handle handle, int i1) {
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            ((Handle) handle).handle(i1);
            return;
        }
    }

    /**
     * Passes the short and the byte unchanged to dialog.dispatch; dispatchByte takes the one-byte
     * form.
     */
    public static void dispatchShortByte(Dialog2 dialog, short s1, byte b) {
        if (KeyHashes.computeKeyHash() < 0) {
            ((Dialog2) dialog).dispatch(s1, b);
            return;
        }
    }

    /**
     * readLong consumes eight bytes, high byte first, and throws EOFException if fewer remain;
     * that exception leaves through rethrow. On the blocked path no bytes are read, so the stream
     * position does not move.
     */
    public static long readLong(Object o1) {
        try {
            long readLong;
            if (app.main2.FieldAccessor.guardHash() <= 0) {
                readLong = ((DataInputStream) o1).readLong();
            } else {
                readLong = 0L;
            }
            return readLong;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Returns the static Texts.continueLabel.
     */
    public static String continueLabel() {
        String continueLabel;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            continueLabel = Texts.continueLabel;
        } else {
            continueLabel = null;
        }
        return continueLabel;
    }

    /**
     * Returns GlyphFont.fieldFont. titleFont and boldFont read other static fonts under different
     * gates.
     */
    public static GlyphFont fieldFont() {
        GlyphFont fieldFont;
        if (KeyHashes.computeKeyHash() < 0) {
            fieldFont = GlyphFont.fieldFont;
        } else {
            fieldFont = null;
        }
        return fieldFont;
    }

    /**
     * Calls the static GameScreen.getSelectedItemType and returns its signed byte.
     */
    public static byte selectedItemType() {
        byte value;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            byte selectedItemType;
            value = selectedItemType = GameScreen.getSelectedItemType();
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns GameScreen.currentMenu, typed ItemList.
     */
    public static ItemList currentMenu() {
        ItemList currentMenu;
        if (KeyHashes.computeKeyHash() < 0) {
            currentMenu = GameScreen.currentMenu;
        } else {
            currentMenu = null;
        }
        return currentMenu;
    }

    /**
     * o1 is cast to String. The four ints and the font pass straight to the static
     * ScrollingLabel.drawLabel.
     */
    public static void drawLabel(Graphics2 graphics, Object o1, int i1, int i2, int i3, int i4, GlyphFont font) {
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            ScrollingLabel.drawLabel((Graphics2) graphics, (String) o1, i1, i2, i3, i4, (GlyphFont) font);
            return;
        }
    }

    /**
     * Declares IOException directly instead of using rethrow. readUnsignedShort gives 0 to 65535
     * from two bytes, high first, so 0x01 0x02 reads as 258.
     */
    public static int readUnsignedShort(Object o1) throws IOException {
        int readUnsignedShort;
        if (KeyHashes.computeKeyHash() <= 0) {
            readUnsignedShort = ((DataInputStream) o1).readUnsignedShort();
        } else {
            readUnsignedShort = 0;
        }
        return readUnsignedShort;
    }

    /**
     * Reads the width field of a Dialog, not of a Dialog2.
     */
    public static int widthOf(Dialog dialog) {
        int width;
        if (KeyHashes.computeKeyHash() <= 0) {
            width = ((Dialog) dialog).width;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Passes the long unchanged to the static ResourceLoader.formatTime; null on the blocked path.
     */
    public static String formatTime(long l1) {
        String formatted;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            formatted = ResourceLoader.formatTime(l1);
        } else {
            formatted = null;
        }
        return formatted;
    }

    /**
     * Reads the static MonitorThread.running flag.
     */
    public static boolean isMonitorRunning() {
        boolean running;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            running = MonitorThread.running;
        } else {
            running = false;
        }
        return running;
    }

    /**
     * o1 must be a String or null; it is set on the dialog only when the key hash is zero or
     * negative.
     */
    public static void setDialogText(MessageDialog dialog, Object o1) {
        if (KeyHashes.computeKeyHash() <= 0) {
            ((MessageDialog) dialog).setText((String) o1);
            return;
        }
    }

    /**
     * Returns the static Store.list, while cache reads Store.cache.
     */
    public static ItemList list() {
        ItemList list;
        if (app.main2.Platform.guardValue() > 0) {
            list = Store.list;
        } else {
            list = null;
        }
        return list;
    }

    /**
     * Overloaded with buttonOf(GameLayer); this one returns the TitleBar's titleButton field.
     */
    public static Button buttonOf(TitleBar bar) {
        Button button;
        if (Guards.guardValue() <= 0) {
            button = ((TitleBar) bar).titleButton;
        } else {
            button = null;
        }
        return button;
    }

    /**
     * Forwards graphics and the three ints, in order, to actor.drawSpriteAt.
     */
    public static void drawSpriteAt(Actor2 actor, Graphics2 graphics, int i1, int i2, int i3) {
        if (Guards.guardValue() <= 0) {
            ((Actor2) actor).drawSpriteAt((Graphics2) graphics, i1, i2, i3);
            return;
        }
    }

    /**
     * Calls actor.draw with the given graphics when the key hash is zero or negative.
     */
    public static void drawActor(Actor4 actor, Graphics2 graphics) {
        if (KeyHashes.computeKeyHash() <= 0) {
            ((Actor4) actor).draw((Graphics2) graphics);
            return;
        }
    }

    /**
     * Reads the MessageDialog dirty flag. isCanvasDirty reads a separate flag on GameCanvas.
     */
    public static boolean isDirty(MessageDialog dialog) {
        boolean dirty;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            dirty = ((MessageDialog) dialog).dirty;
        } else {
            dirty = false;
        }
        return dirty;
    }

    /**
     * Math.sqrt gives NaN for a negative input, so sqrt(16.0) is 4.0 but sqrt(-1.0) is NaN. The
     * blocked path returns 0.0 instead.
     */
    public static double sqrt(double d1) {
        double sqrt;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            sqrt = Math.sqrt(d1);
        } else {
            sqrt = 0.0;
        }
        return sqrt;
    }

    public static boolean isKindTwo(MenuEntry entry) {
        boolean kindTwo;
        if (SpecialKeys.getSpecialKey() <= 0) {
            kindTwo = ((MenuEntry) entry).isKindTwo();
        } else {
            kindTwo = false;
        }
        return kindTwo;
    }

    public static GlyphFont titleFont() {
        GlyphFont titleFont;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            titleFont = GlyphFont.titleFont;
        } else {
            titleFont = null;
        }
        return titleFont;
    }

    /**
     * Passes one byte to dialog.dispatchByte, only for a strictly negative key hash.
     */
    public static void dispatchByte(Dialog2 dialog, byte b) {
        if (KeyHashes.computeKeyHash() < 0) {
            ((Dialog2) dialog).dispatchByte(b);
            return;
        }
    }

    /**
     * Passes the animation and i1 to actor.useSkill when the guard value is strictly positive.
     */
    public static void useSkill(Actor2 actor, Animation animation, int i1) {
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            ((Actor2) actor).useSkill((Animation) animation, i1);
            return;
        }
    }

    /**
     * Calls actor.onStop when the gate value is zero or positive.
     */
    public static void onStop(Actor4 actor) {
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            ((Actor4) actor).onStop();
            return;
        }
    }

    /**
     * Passes all six ints, in order, to mover.configure.
     */
    public static void configureMover(Mover mover, int i1, int i2, int i3, int i4, int i5, int i6) {
        if (Guards.guardValue() <= 0) {
            ((Mover) mover).configure(i1, i2, i3, i4, i5, i6);
            return;
        }
    }

    public static boolean isCanvasDirty() {
        boolean dirty;
        if (keyCheck() > 0) {
            dirty = game2.main.GameCanvas.dirty;
        } else {
            dirty = false;
        }
        return dirty;
    }

    /**
     * Reads animationFrame under a platform test of >= 0.
     */
    public static int animationFrameOf(Actor2 actor) {
        int animationFrame;
        if (app.main2.Platform.guardValue() >= 0) {
            animationFrame = ((Actor2) actor).animationFrame;
        } else {
            animationFrame = 0;
        }
        return animationFrame;
    }

    public static boolean isTargetEnabled() {
        boolean enabled;
        if (Masks.computeMask() < 0) {
            enabled = TargetTracker.enabled;
        } else {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Returns the result of actor.isSpecial, whatever the local variable is called.
     */
    public static boolean isSpecial(Actor2 actor) {
        boolean elapsedTime;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            elapsedTime = ((Actor2) actor).isSpecial();
        } else {
            elapsedTime = false;
        }
        return elapsedTime;
    }

    /**
     * Returns the shared TileCache.buttonImages array.
     */
    public static Image[] buttonImages() {
        Image[] buttonImages;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            buttonImages = TileCache.buttonImages;
        } else {
            buttonImages = null;
        }
        return buttonImages;
    }

    public static String[] labelsOf(Assets assets) {
        String[] labels;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            labels = ((Assets) assets).labels;
        } else {
            labels = null;
        }
        return labels;
    }

    /**
     * Returns the static GameCanvas.dialog, typed MessageDialog.
     */
    public static MessageDialog dialog() {
        MessageDialog dialog;
        if (SpecialKeys.getSpecialKey() <= 0) {
            dialog = game2.main.GameCanvas.dialog;
        } else {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Returns the storage's records array itself, not a copy.
     */
    public static Record2[] recordsOf(RecordStorage storage) {
        Record2[] records;
        if (SpecialKeys.getSpecialKey() < 0) {
            records = ((RecordStorage) storage).records;
        } else {
            records = null;
        }
        return records;
    }

    public static Image cloudImage2() {
        Image cloudImage2;
        if (Guards.guardValue() <= 0) {
            cloudImage2 = GameScreen.cloudImage2;
        } else {
            cloudImage2 = null;
        }
        return cloudImage2;
    }

    /**
     * Reads the TimedEvent level field; frameStartOf reads its frameStart under a different
     * source.
     */
    public static int levelOf(TimedEvent event) {
        int level;
        if (KeyHashes.computeKeyHash() < 0) {
            level = ((TimedEvent) event).level;
        } else {
            level = 0;
        }
        return level;
    }

    /**
     * Passes pixel coordinates i1 and i2 to the static TileMap2.getTileAtPixel.
     */
    public static int tileAtPixel(int i1, int i2) {
        int tile;
        if (Guards.guardValue() <= 0) {
            tile = TileMap2.getTileAtPixel(i1, i2);
        } else {
            tile = 0;
        }
        return tile;
    }

    /**
     * Looks up a Command2 by its byte code through the static Dialog2.findByCode.
     */
    public static Command2 commandByCode(byte b) {
        Command2 command;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            command = Dialog2.findByCode(b);
        } else {
            command = null;
        }
        return command;
    }

    /**
     * Returns GameScreen.frameCount for a strictly negative key hash.
     */
    public static int frameCount() {
        int frameCount;
        if (KeyHashes.computeKeyHash() < 0) {
            frameCount = GameScreen.frameCount;
        } else {
            frameCount = 0;
        }
        return frameCount;
    }

    public static String tagLabel() {
        String tagLabel;
        if (keyCheck() >= 0) {
            tagLabel = Texts.tagLabel;
        } else {
            tagLabel = null;
        }
        return tagLabel;
    }

    /**
     * Returns the actor's moveTarget field, another Actor2.
     */
    public static Actor2 moveTargetOf(Actor2 actor) {
        Actor2 moveTarget;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            moveTarget = ((Actor2) actor).moveTarget;
        } else {
            moveTarget = null;
        }
        return moveTarget;
    }

    public static int sourceXOf(Creature3 creature) {
        int sourceX;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            sourceX = ((Creature3) creature).sourceX;
        } else {
            sourceX = 0;
        }
        return sourceX;
    }

    /**
     * Calls menu.resetState when the FieldAccessor hash is zero or negative.
     */
    public static void resetState(MenuScreen3 menu) {
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            ((MenuScreen3) menu).resetState();
            return;
        }
    }

    public static String mLabel() {
        String mLabel;
        if (KeyHashes.computeKeyHash() <= 0) {
            mLabel = Texts.mLabel;
        } else {
            mLabel = null;
        }
        return mLabel;
    }

    /**
     * Returns the blue field of a Color.
     */
    public static int blueOf(Color color) {
        int blue;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            blue = ((Color) color).blue;
        } else {
            blue = 0;
        }
        return blue;
    }

    /**
     * Both Object arguments are cast to String and passed with i1 to the static Trig.split.
     */
    public static String[] split(Object o1, Object o2, int i1) {
        String[] parts;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            parts = Trig.split((String) o1, (String) o2, i1);
        } else {
            parts = null;
        }
        return parts;
    }

    public static int panelYOf(ItemPanel panel) {
        int panelY;
        if (KeyHashes.computeKeyHash() < 0) {
            panelY = ((ItemPanel) panel).panelY;
        } else {
            panelY = 0;
        }
        return panelY;
    }

    /**
     * Reads the static Flags.paused.
     */
    public static boolean isPaused() {
        boolean paused;
        if (SpecialKeys.getSpecialKey() <= 0) {
            paused = Flags.paused;
        } else {
            paused = false;
        }
        return paused;
    }

    public static String[] optionLabels() {
        String[] optionLabels;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            optionLabels = Texts.optionLabels;
        } else {
            optionLabels = null;
        }
        return optionLabels;
    }

    /**
     * Byte.parseByte accepts decimal text from -128 to 127, so "127" gives 127 but "128" or null
     * throws NumberFormatException, which is not caught here.
     */
    public static byte parseByteValue(Object o1) {
        byte value;
        if (Guards.guardValue() <= 0) {
            byte parseByte;
            value = parseByte = Byte.parseByte((String) o1);
        } else {
            value = 0;
        }
        return value;
    }

    public static String nameLabel() {
        String nameLabel;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            nameLabel = Texts.nameLabel;
        } else {
            nameLabel = null;
        }
        return nameLabel;
    }

    public static String descLabel() {
        String descLabel;
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            descLabel = Texts.descLabel;
        } else {
            descLabel = null;
        }
        return descLabel;
    }

    /**
     * Delegates to SocketLink.getAltInstance; socketInstance calls getInstance under the same
     * FieldAccessor test.
     */
    public static SocketLink altSocket() {
        SocketLink socket;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            socket = SocketLink.getAltInstance();
        } else {
            socket = null;
        }
        return socket;
    }

    /**
     * Returns the GameLayer button field under a strict negative key hash.
     */
    public static Button buttonOf(GameLayer layer) {
        Button button;
        if (KeyHashes.computeKeyHash() < 0) {
            button = ((GameLayer) layer).button;
        } else {
            button = null;
        }
        return button;
    }

    /**
     * Calls assets.reset for a strictly negative key hash.
     */
    public static void resetAssets(Assets assets) {
        if (KeyHashes.computeKeyHash() < 0) {
            ((Assets) assets).reset();
            return;
        }
    }

    /**
     * Passes both bytes, in order, to dialog.setRange.
     */
    public static void setRangeOf(Dialog2 dialog, byte b, byte b1) {
        if (app.main2.Platform.guardValue() >= 0) {
            ((Dialog2) dialog).setRange(b, b1);
            return;
        }
    }

    public static int heightOf(PlayerState state) {
        int height;
        if (keyCheck() > 0) {
            height = ((PlayerState) state).height;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Reads the static GameScreen.halfWidth, unlike halfWidthOf, which reads an Assets instance
     * field.
     */
    public static int halfWidth() {
        int halfWidth;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            halfWidth = GameScreen.halfWidth;
        } else {
            halfWidth = 0;
        }
        return halfWidth;
    }

    /**
     * Calls actor.clearTarget when the platform value is zero or positive.
     */
    public static void clearTarget(Actor2 actor) {
        if (app.main2.Platform.guardValue() >= 0) {
            ((Actor2) actor).clearTarget();
            return;
        }
    }

    public static String errorLabel() {
        String errorLabel;
        if (SpecialKeys.getSpecialKey() <= 0) {
            errorLabel = Texts.errorLabel;
        } else {
            errorLabel = null;
        }
        return errorLabel;
    }

    public static int frameIndexOf(Creature3 creature) {
        int frameIndex;
        if (keyCheck() > 0) {
            frameIndex = ((Creature3) creature).frameIndex;
        } else {
            frameIndex = 0;
        }
        return frameIndex;
    }

    /**
     * Returns the shared GameScreen.itemWidths array.
     */
    public static int[] itemWidths() {
        int[] itemWidths;
        if (app.main2.Platform.guardValue() >= 0) {
            itemWidths = GameScreen.itemWidths;
        } else {
            itemWidths = null;
        }
        return itemWidths;
    }

    public static int maxCountOf(Actor3 actor) {
        int maxCount;
        if (Guards.guardValue() <= 0) {
            maxCount = ((Actor3) actor).maxCount;
        } else {
            maxCount = 0;
        }
        return maxCount;
    }

    public static boolean isStatusActive() {
        boolean active;
        if (Masks.computeMask() < 0) {
            active = StatusSender.active;
        } else {
            active = false;
        }
        return active;
    }

    /**
     * Calls assets.release under a strict negative FieldAccessor hash.
     */
    public static void releaseAssets(Assets assets) {
        if (app.main2.FieldAccessor.guardHash() < 0) {
            ((Assets) assets).release();
            return;
        }
    }

    public static String qLabel() {
        String qLabel;
        if (SpecialKeys.getSpecialKey() <= 0) {
            qLabel = Texts.qLabel;
        } else {
            qLabel = null;
        }
        return qLabel;
    }

    /**
     * o1 is cast to String and passed with both buttons to the static GameCanvas.showChoice.
     */
    public static void showChoice(Object o1, Button t, Button t1) {
        if (Masks.computeMask() < 0) {
            game2.main.GameCanvas.showChoice((String) o1, (Button) t, (Button) t1);
            return;
        }
    }

    public static boolean pinnedFlag(Actor2 actor) {
        boolean pinnedFlag;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            pinnedFlag = ((Actor2) actor).pinnedFlag;
        } else {
            pinnedFlag = false;
        }
        return pinnedFlag;
    }

    public static Image background() {
        Image background;
        if (app.main2.Platform.guardValue() >= 0) {
            background = MenuScreen2.background;
        } else {
            background = null;
        }
        return background;
    }

    /**
     * Returns GameCanvas.debugMode for a strictly negative key hash.
     */
    public static boolean debug() {
        boolean debugMode;
        if (KeyHashes.computeKeyHash() < 0) {
            debugMode = game2.main.GameCanvas.debugMode;
        } else {
            debugMode = false;
        }
        return debugMode;
    }

    public static boolean isFlagsActive() {
        boolean active;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            active = Flags.active;
        } else {
            active = false;
        }
        return active;
    }

    public static boolean showIdentity() {
        boolean showIdentity;
        if (Guards.guardValue() <= 0) {
            showIdentity = StatusReport.showIdentity;
        } else {
            showIdentity = false;
        }
        return showIdentity;
    }

    public static int offsetX() {
        int offsetX;
        if (Masks.computeMask() < 0) {
            offsetX = TileMap2.offsetX;
        } else {
            offsetX = 0;
        }
        return offsetX;
    }

    /**
     * Returns the static GameScreen.animations, whose declared type is Projectile[].
     */
    public static Projectile[] projectiles() {
        Projectile[] projectiles;
        if (KeyHashes.computeKeyHash() <= 0) {
            projectiles = GameScreen.animations;
        } else {
            projectiles = null;
        }
        return projectiles;
    }

    /**
     * Returns GameCanvas.sceneManager, whose declared type is MenuList.
     */
    public static MenuList menu() {
        MenuList menu;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            menu = game2.main.GameCanvas.sceneManager;
        } else {
            menu = null;
        }
        return menu;
    }

    public static int posYOf(Coordinate coordinate) {
        int posY;
        if (keyCheck() >= 0) {
            posY = ((Coordinate) coordinate).posY;
        } else {
            posY = 0;
        }
        return posY;
    }

    public static SocketLink socketInstance() {
        SocketLink socket;
        if (app.main2.FieldAccessor.guardHash() <= 0) {
            socket = SocketLink.getInstance();
        } else {
            socket = null;
        }
        return socket;
    }

    public static String rLabel() {
        String rLabel;
        if (Masks.computeMask() <= 0) {
            rLabel = Texts.rLabel;
        } else {
            rLabel = null;
        }
        return rLabel;
    }

    /**
     * Calls the static TileMap2.refreshLevelImages when the key hash is zero or negative.
     */
    public static void refreshLevelImages() {
        if (KeyHashes.computeKeyHash() <= 0) {
            TileMap2.refreshLevelImages();
            return;
        }
    }

    public static boolean isTitleActive(TitleBar bar) {
        boolean active;
        if (KeyHashes.computeKeyHash() < 0) {
            active = ((TitleBar) bar).active;
        } else {
            active = false;
        }
        return active;
    }

    /**
     * o1 must be a Thread. Thread.start throws IllegalThreadStateException if that thread was
     * already started.
     */
    public static void startThread(Object o1) {
        if (Masks.computeMask() <= 0) {
            ((Thread) o1).start();
            return;
        }
    }

    /**
     * Returns the banner's primarySprite field, typed Button.
     */
    public static Button primaryOf(Banner banner) {
        Button primary;
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            primary = ((Banner) banner).primarySprite;
        } else {
            primary = null;
        }
        return primary;
    }

    /**
     * Returns System.currentTimeMillis, the milliseconds since the Unix epoch; 0L on the blocked
     * path.
     */
    public static long currentMillis() {
        long currentTimeMillis;
        if (SpecialKeys.getSpecialKey() <= 0) {
            currentTimeMillis = System.currentTimeMillis();
        } else {
            currentTimeMillis = 0L;
        }
        return currentTimeMillis;
    }

    /**
     * o1 must be an Iterator; hasNext does not advance it.
     */
    public static boolean hasNext(Object o1) {
        boolean hasNext;
        if (Masks.computeMask() < 0) {
            hasNext = ((Iterator) o1).hasNext();
        } else {
            hasNext = false;
        }
        return hasNext;
    }

    // Builds a string from a slice of shorts, each XOR-ed with the given key
    public static String decodeXorChars(short[] shorts, int i1, int i2, int i3) {
        // The output length is i2, and a negative i2 throws NegativeArraySizeException. Indices i1
        // to i1+i2-1 must lie inside shorts, or ArrayIndexOutOfBoundsException is thrown.
        char[] chars = new char[i2];
        for (int index = 0; index < i2; index++) {
            // Each short is XORed with i3, and the cast keeps the low 16 bits; for example, 0x42
            // with key 1 gives 0x43, which is 'C'.
            chars[index] = (char) (shorts[i1 + index] ^ i3);
        }
        return new String(chars);
    }

    public static boolean isVisible(PlayerState state) {
        boolean visible;
        if (keyCheck() > 0) {
            visible = ((PlayerState) state).visible;
        } else {
            visible = false;
        }
        return visible;
    }

    public static boolean redrawPending() {
        boolean redrawPending;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            redrawPending = game2.main.GameCanvas.redrawPending;
        } else {
            redrawPending = false;
        }
        return redrawPending;
    }

    /**
     * Character.toLowerCase maps 'A' to 'a' and leaves non-letters unchanged; the blocked path
     * returns '\0'.
     */
    public static char toLower(char c1) {
        char result;
        if (Masks.computeMask() <= 0) {
            char lower;
            result = lower = Character.toLowerCase(c1);
        } else {
            result = '\0';
        }
        return result;
    }

    public static int flagCountOf(MapObject object) {
        int flagCount;
        if (app.main2.Platform.guardValue() > 0) {
            flagCount = ((MapObject) object).flagCount;
        } else {
            flagCount = 0;
        }
        return flagCount;
    }

    /**
     * Reads the colCount field of the screen passed in.
     */
    public static int colCount(GameScreen screen) {
        int colCount;
        if (Guards.guardValue() <= 0) {
            colCount = ((GameScreen) screen).colCount;
        } else {
            colCount = 0;
        }
        return colCount;
    }

    public static boolean isAlive(Actor2 actor) {
        boolean alive;
        if (KeyHashes.computeKeyHash() <= 0) {
            alive = ((Actor2) actor).alive;
        } else {
            alive = false;
        }
        return alive;
    }

    public static int sizeOf(Cache cache) {
        int size;
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            size = ((Cache) cache).size;
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Passes i1 and the byte to the static GameScreen.applyItemCommand.
     */
    public static void applyItemCommand(int i1, byte b) {
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            GameScreen.applyItemCommand(i1, b);
            return;
        }
    }

    /**
     * Returns the Actor4 destination field, which is an Actor2.
     */
    public static Actor2 destinationOf(Actor4 actor) {
        Actor2 destination;
        if (app.main2.ValueAccessors.gateValue() > 0) {
            destination = ((Actor4) actor).destination;
        } else {
            destination = null;
        }
        return destination;
    }

    public static String sLabel() {
        String sLabel;
        if (SpecialKeys.getSpecialKey() <= 0) {
            sLabel = Texts.sLabel;
        } else {
            sLabel = null;
        }
        return sLabel;
    }

    /**
     * Calls resource.close only when the special key is strictly negative.
     */
    public static void closeResource(Resource resource) {
        if (SpecialKeys.getSpecialKey() < 0) {
            ((Resource) resource).close();
            return;
        }
    }

    /**
     * Writer.write(int) writes only the low 16 bits as one char, so 0x10041 writes 'A'.
     * IOException is declared, not passed through rethrow.
     */
    public static void writeChar(Object o1, int i1) throws IOException {
        if (app.main2.StaticFieldAccessors.guardValue() > 0) {
            ((Writer) o1).write(i1);
            return;
        }
    }

    public static String tLabel() {
        String tLabel;
        if (KeyHashes.computeKeyHash() < 0) {
            tLabel = Texts.tLabel;
        } else {
            tLabel = null;
        }
        return tLabel;
    }

    public static int[] colorsB(GameScreen screen) {
        int[] colorsB;
        if (SpecialKeys.getSpecialKey() <= 0) {
            colorsB = ((GameScreen) screen).colorsB;
        } else {
            colorsB = null;
        }
        return colorsB;
    }

    /**
     * Scanner.close also closes its source if that source is Closeable.
     */
    public static void closeScanner(Object o1) {
        if (keyCheck() > 0) {
            ((Scanner) o1).close();
            return;
        }
    }

    public static GlyphFont boldFont() {
        GlyphFont boldFont;
        if (app.main2.ValueAccessors.gateValue() >= 0) {
            boldFont = GlyphFont.boldFont;
        } else {
            boldFont = null;
        }
        return boldFont;
    }

    /**
     * Passes the record to the static Registry.putRecord under keyCheck > 0.
     */
    public static void putRecord(Record record) {
        if (keyCheck() > 0) {
            Registry.putRecord((Record) record);
            return;
        }
    }

    /**
     * Returns the signed facing byte.
     */
    public static byte facingOf(Actor2 actor) {
        byte value;
        if (app.main2.StaticFieldAccessors.guardValue() >= 0) {
            byte facing;
            value = facing = ((Actor2) actor).facing;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the static Action.pool, whatever the local variable is called.
     */
    public static ItemList pool() {
        ItemList titleFont;
        if (KeyHashes.computeKeyHash() <= 0) {
            titleFont = Action.pool;
        } else {
            titleFont = null;
        }
        return titleFont;
    }

    public static ItemList buffEffectOf(Actor2 actor) {
        ItemList buffEffect;
        if (Masks.computeMask() < 0) {
            buffEffect = ((Actor2) actor).buffEffect;
        } else {
            buffEffect = null;
        }
        return buffEffect;
    }

    public static int mapRows() {
        int mapRows;
        if (app.main2.Platform.guardValue() >= 0) {
            mapRows = TileMap2.mapRows;
        } else {
            mapRows = 0;
        }
        return mapRows;
    }

    /**
     * Passes all six ints, in order, to the static Trig.isInside.
     */
    public static boolean isInside(int i1, int i2, int i3, int i4, int i5, int i6) {
        boolean inside;
        if (app.main2.FieldAccessor.guardHash() < 0) {
            inside = Trig.isInside(i1, i2, i3, i4, i5, i6);
        } else {
            inside = false;
        }
        return inside;
    }

    /**
     * Delegates to the static Actor4.findFirstTower, whose result is typed Enemy.
     */
    public static Enemy firstTower() {
        Enemy tower;
        if (app.main2.Platform.guardValue() > 0) {
            tower = Actor4.findFirstTower();
        } else {
            tower = null;
        }
        return tower;
    }

    public static int[] rangeBounds() {
        int[] rangeBounds;
        if (Guards.guardValue() < 0) {
            rangeBounds = Creature.rangeBounds;
        } else {
            rangeBounds = null;
        }
        return rangeBounds;
    }

    /**
     * Passes z1 to the static ResourceLoader.handleSelect for a strictly positive platform value.
     */
    public static void handleSelect(boolean z1) {
        if (app.main2.Platform.guardValue() > 0) {
            ResourceLoader.handleSelect(z1);
            return;
        }
    }

    public static String[] yLabels() {
        String[] yLabels;
        if (app.main2.Platform.guardValue() >= 0) {
            yLabels = Texts.yLabels;
        } else {
            yLabels = null;
        }
        return yLabels;
    }

    public static String uLabel() {
        String uLabel;
        if (Masks.computeMask() <= 0) {
            uLabel = Texts.uLabel;
        } else {
            uLabel = null;
        }
        return uLabel;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the same Throwable object is thrown
        // as is. Callers infer T as RuntimeException, which is why they need no throws clause.
        throw (T) thrown;
    }
}
