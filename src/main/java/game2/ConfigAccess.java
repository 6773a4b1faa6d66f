/*
 * Static wrappers that read fields, call methods or cast-and-forward to library calls on game
 * objects (actors, players, layers, HUD, connections, sessions) and standard types (Vector,
 * Cipher, MessageDigest, HttpURLConnection, Scanner). Apart from guardValue itself, each method
 * first compares some class's guardValue() with zero. When the comparison holds it does the work.
 * Otherwise it returns null, 0 or false, or does nothing. Four methods build a Packet, write
 * fields to its stream, send it over the service's connection, log any exception and close the
 * packet in a finally block. drawMessage builds a badge label, getStateCode maps a state through
 * two parallel arrays, and applySkillState chooses an actor's activation from skill timing.
 */
package game2;

import game2.main.Dispatcher;
import game2.main.GameCanvas;
import app.main2.GameMidlet;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import lombok.SneakyThrows;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.microedition.lcdui.Image;

/**
 * Declares no fields, so it keeps no state of its own. Every result comes from the objects passed
 * in or from other classes' static fields. The guards mix <, <=, > and >= against zero, so a guard
 * value of exactly zero passes the inclusive forms and fails the strict ones.
 */
public final class ConfigAccess {

    /**
     * Uses this class's own guardValue(). When the check fails the result is null, so a caller
     * that measures or concatenates the title must handle null.
     */
    public static String getTitle() {
        return guardValue() <  0 ? R.title : null;
    }

    /**
     * The Object argument is cast to String, so any other type throws ClassCastException here.
     * That happens only when the guard passes, because the cast sits inside the if.
     */
    public static void logMessage(Object text) {
        if (Renderer.guardValue() <  0) {
            GameCanvas.showMessage((String) text);
        }

    }

    /**
     * When the guard fails the reset is silently skipped. The caller gets no signal that nothing
     * happened.
     */
    public static void resetState() {
        if (ValueAccessors.guardValue() >  0) {
            StateManager.reset();
        }

    }

    /**
     * Passes the command byte and value to the service unchanged. A null service fails only when
     * the guard passes, since the call is skipped otherwise.
     */
    public static void dispatchEvent(Service service, byte command, int value) {
        if (ValueAccessors.guardValue() >  0) {
            service.send(command, value);
        }

    }

    /**
     * Uses >= 0, so a guard value of zero still returns the label.
     */
    public static String getLabel(SaveSlot slot) {
        return StateAccessors.guardValue() >= 0 ? slot.label : null;
    }

    /**
     * A failed guard yields 0, which cannot be told apart from a setting whose stored value is
     * zero.
     */
    public static byte getEnabledByte(Setting setting) {
        return StaticFieldAccessors.guardValue() <=  0 ? setting.value : 0;
    }

    /**
     * MessageDigest.digest(byte[]) feeds the whole array and then completes the hash, which resets
     * the digest, so the same instance can hash the next input. A failed guard returns null rather
     * than an array.
     */
    public static byte[] digestBytes(Object digest, Object data) {
        return Geometry.guardValue() <=  0 ? ((MessageDigest) digest).digest((byte[]) data) : null;
    }

    public static boolean isTargetVisible(Player player) {
        return StateAccessors.guardValue() >= 0 ? Player.isVisible(player) : false;
    }

    public static int getListSize(ItemList list) {
        return ValueAccessors.guardValue() >  0 ? list.size() : 0;
    }

    /**
     * Unboxes an Integer. A null value throws NullPointerException and any other boxed type throws
     * ClassCastException, both only when the guard passes.
     */
    public static int toInt(Object value) {
        return StaticFieldAccessors.guardValue() <=  0 ? (Integer) value : 0;
    }

    /**
     * Reads the field directly with no bounds or sign check; 0 is also the fallback when the guard
     * fails.
     */
    public static int getCounterValue(Counter counter) {
        return Utils.guardValue() >  0 ? counter.value : 0;
    }

    @SneakyThrows
    public static void writeThreeInts(Service service, int first, int second, int third) {
        if (ValueAccessors.guardValue() >  0) {
            // Declared before the try so the finally block can reach it; if the Packet constructor
            // throws, close receives null.
            Packet packet = null;

            try {
                packet = new Packet((byte) 22);
                Renderer.writeValue(Geometry.streamOf(packet), first);
                Renderer.writeValue(Geometry.streamOf(packet), second);
                Renderer.writeValue(Geometry.streamOf(packet), third);
                Dispatcher.send(Service.connectionOf(service), packet);
            } catch (Exception e) {
                // Any failure while writing or sending is passed to Common.logError and not
                // rethrown, so the caller cannot tell a failed send from a successful one.
                Common.logError(e);
            } finally {
                // Runs after both success and failure, so the packet is closed exactly once
                // whichever way the try block ends.
                Geometry.close(packet);
            }
        }

    }

    /**
     * Returns the slot's dialog reference itself, so changes made through it affect the slot's
     * dialog.
     */
    public static Dialog getCounterDialog(ItemSlot slot) {
        return Renderer.guardValue() <=  0 ? slot.dialog : null;
    }

    public static int getLevelValue(Skill skill) {
        return ValueAccessors.guardValue() >  0 ? skill.level : 0;
    }

    /**
     * Delegates the whole conversion to TimeFormat.formatDuration; a failed guard gives null
     * instead of text.
     */
    public static String formatTime(long time) {
        return StateAccessors.guardValue() >= 0 ? TimeFormat.formatDuration(time) : null;
    }

    /**
     * HttpURLConnection.disconnect may close the underlying socket. The argument must really be an
     * HttpURLConnection or the cast throws.
     */
    public static void disconnectConnection(Object connection) {
        if (StateAccessors.guardValue() >= 0) {
            ((HttpURLConnection) connection).disconnect();
        }

    }

    public static boolean isFlagSet() {
        return Utils.guardValue() >  0 ? Options.enabled : false;
    }

    /**
     * Calendar.setTime recomputes the calendar's fields from the Date. A null date throws
     * NullPointerException.
     */
    public static void setCalendarTime(Object calendar, Object date) {
        if (Utils.guardValue() >= 0) {
            ((Calendar) calendar).setTime((Date) date);
        }

    }

    public static String getCaption() {
        return ValueAccessors.guardValue() >= 0 ? R.caption : null;
    }

    /**
     * Casts the ItemList to Vector, so the list must be a Vector at runtime. Vector.setElementAt
     * replaces the element at index and throws ArrayIndexOutOfBoundsException when index is
     * negative or not below the size; for example, size 3 with index 3 throws.
     */
    public static void setItemAt(ItemList list, Item item, int index) {
        if (Geometry.guardValue() < 0) {
            ((Vector) list).setElementAt(item, index);
        }

    }

    public static String getHeading() {
        return Geometry.guardValue() < 0 ? R.heading : null;
    }

    /**
     * Same as logMessage but with a display duration and a different guard class, so one may run
     * while the other is skipped.
     */
    public static void showMessage(Object text, int duration) {
        if (Platform.guardValue() >= 0) {
            GameCanvas.showMessage((String) text, duration);
        }

    }

    public static boolean isVisibleFlag(Actor actor) {
        return StateAccessors.guardValue() >  0 ? actor.visible : false;
    }

    public static int getLayerOffset(Layer layer) {
        return Utils.guardValue() >  0 ? layer.offset : 0;
    }

    public static void setLevel(Service service, int level) {
        if (StaticFieldAccessors.guardValue() <=  0) {
            service.setLevel(level);
        }

    }

    /**
     * Both the title and text arguments are cast to String before forwarding; the type is passed
     * through unchanged.
     */
    public static void showAlert(Object title, Object text, int type) {
        if (Common.guardValue() <=  0) {
            SystemBridge.showAlert((String) title, (String) text, type);
        }

    }

    /**
     * A failed guard reports false, the same answer as a point outside the area.
     */
    public static boolean isInsideBounds(int x, int y) {
        return Platform.guardValue() >= 0 ? GameCanvas.isInside(x, y) : false;
    }

    public static int getTaskCount(Task task) {
        return Common.guardValue() <  0 ? task.count : 0;
    }

    public static int getMetricsWidth(Metrics metrics) {
        return Geometry.guardValue() <  0 ? metrics.width : 0;
    }

    public static void stopServices() {
        if (Renderer.guardValue() <  0) {
            Services.stop();
        }

    }

    public static void setValues(Actor actor, Object values) {
        if (Utils.guardValue() >  0) {
            actor.setValues((int[]) values);
        }

    }

    public static String getNotice() {
        return Geometry.guardValue() <=  0 ? R.notice : null;
    }

    /**
     * Vector.firstElement throws NoSuchElementException on an empty list rather than returning
     * null, so callers must check size first. getListSize offers that check, but under a different
     * guard.
     */
    public static Object firstItem(ItemList list) {
        return guardValue() <=  0 ? ((Vector) list).firstElement() : null;
    }

    public static void refreshTargets() {
        if (Geometry.guardValue() <=  0) {
            Targets.refresh();
        }

    }

    /**
     * Returns a shared static image, not a copy, so drawing into it affects every user of
     * Player.paintImage.
     */
    public static Image getPaintImage() {
        return Platform.guardValue() >  0 ? Player.paintImage : null;
    }

    public static GameFont getDefaultFont() {
        return Utils.guardValue() >= 0 ? GameFont.defaultFont : null;
    }

    public static byte getPlayerMode() {
        return StateAccessors.guardValue() >  0 ? Player.mode : 0;
    }

    /**
     * Hands out the connection's input stream itself; reading from it advances the connection's
     * read position.
     */
    public static DataInputStream getSource(Connection connection) {
        return StaticFieldAccessors.guardValue() <  0 ? connection.input : null;
    }

    public static String getTitleOf(Window window) {
        return Geometry.guardValue() <  0 ? window.title : null;
    }

    public static MessageListener getOwnerHandler(Connection connection) {
        return Common.guardValue() <  0 ? connection.handler : null;
    }

    /**
     * Random.nextInt(bound) returns a value from 0 to bound - 1, for example 0 to 5 for bound 6,
     * and throws IllegalArgumentException when bound is zero or negative. A failed guard also
     * returns 0, which is a legal draw.
     */
    public static int nextRandom(Object random, int bound) {
        return Renderer.guardValue() <  0 ? ((Random) random).nextInt(bound) : 0;
    }

    public static int getStartIndex() {
        return StaticFieldAccessors.guardValue() <  0 ? GameCanvas.startIndex : 0;
    }

    public static void dispose(Service service) {
        if (Utils.guardValue() >  0) {
            service.dispose();
        }

    }

    public static void reloadData(Layer layer) {
        if (Geometry.guardValue() <  0) {
            layer.reload();
        }

    }

    public static String getHint() {
        return Common.guardValue() <  0 ? R.hint : null;
    }

    /**
     * The amount is a short, so it is limited to -32768 to 32767.
     */
    public static short getTimeAmount(TimeFormat format) {
        return StateAccessors.guardValue() >  0 ? format.amount : 0;
    }

    public static int getSessionId() {
        return StateAccessors.guardValue() >  0 ? Session.id : 0;
    }

    public static void drawHudOverlay(Painter painter) {
        if (StateAccessors.guardValue() >  0) {
            Hud.drawOverlay(painter);
        }

    }

    /**
     * Returns the shape's own array. Writing into it changes the shape.
     */
    public static short[] getShapePoints(Shape shape) {
        return Renderer.guardValue() <  0 ? shape.points : null;
    }

    public static boolean isLoadedFlag(Actor actor) {
        return Common.guardValue() <=  0 ? actor.loaded : false;
    }

    public static String getWarning() {
        return Common.guardValue() <  0 ? R.warning : null;
    }

    public static int getEntryValue(Entry entry) {
        return StateAccessors.guardValue() >= 0 ? entry.value : 0;
    }

    public static boolean isSoundEnabled() {
        return StateAccessors.guardValue() >  0 ? Sound.enabled : false;
    }

    public static byte getPlayerDirection() {
        // Uses this class's own guardValue with <= 0.
        return guardValue() <=  0 ? Player.direction : 0;
    }

    public static void clearCounters() {
        if (ValueAccessors.guardValue() >= 0) {
            Counters.clear();
        }

    }

    /**
     * The fallback 0 means a failed guard looks like an empty layer.
     */
    public static int getLayerCount(Layer layer) {
        return Platform.guardValue() >= 0 ? layer.count : 0;
    }

    public static int getNodeValue(Node node) {
        return StateAccessors.guardValue() >= 0 ? node.value : 0;
    }

    public static boolean isLocked() {
        return Utils.guardValue() >  0 ? Options.locked : false;
    }

    public static void updateMover(Mover mover) {
        if (ValueAccessors.guardValue() >  0) {
            mover.update();
        }

    }

    public static ItemList getHudItems() {
        return StateAccessors.guardValue() >= 0 ? Hud.items : null;
    }

    public static GameFont getPlainFont() {
        return StaticFieldAccessors.guardValue() <=  0 ? GameFont.plain : null;
    }

    /**
     * Forwards the command and three ints directly to the service. writeThreeInts instead builds
     * its own packet with a fixed command byte.
     */
    public static void sendPacketRaw(Service service, byte command, int first, int second, int third) {
        if (Renderer.guardValue() <=  0) {
            service.send(command, first, second, third);
        }

    }

    public static History getHistory(Actor actor) {
        return StaticFieldAccessors.guardValue() <=  0 ? actor.history : null;
    }

    public static int getPlayerX() {
        return StateAccessors.guardValue() >= 0 ? Player.posX : 0;
    }

    public static GameFont getBoldFont() {
        return Platform.guardValue() >= 0 ? GameFont.bold : null;
    }

    public static void disposeTextBox(TextBox box) {
        if (Renderer.guardValue() <=  0) {
            TextBox.dispose(box);
        }

    }

    /**
     * HttpURLConnection.getErrorStream returns null when the server sent no error body or no
     * connection was made. A null result here can therefore mean either that or a failed guard.
     */
    public static InputStream getErrorStream(Object connection) {
        return ValueAccessors.guardValue() >  0 ? ((HttpURLConnection) connection).getErrorStream() : null;
    }

    public static boolean isPaused() {
        return ValueAccessors.guardValue() >= 0 ? Status.paused : false;
    }

    public static int getMoverStep(Mover mover) {
        return Platform.guardValue() >  0 ? mover.step : 0;
    }

    /**
     * String.trim removes leading and trailing characters at or below the space character, for
     * example "  abc \n" becomes "abc". A non-String argument throws ClassCastException.
     */
    public static String trimString(Object text) {
        return StateAccessors.guardValue() >= 0 ? ((String) text).trim() : null;
    }

    public static void updateActorState(Actor actor) {
        if (Utils.guardValue() >= 0) {
            actor.updateState();
        }

    }

    public static Callback getCallback(Actor actor) {
        return guardValue() < 0 ? actor.callback : null;
    }

    public static String getStatus() {
        return ValueAccessors.guardValue() >  0 ? R.status : null;
    }

    /**
     * Sends a packet with command byte -56 carrying value as an int followed by kind. Before that
     * it builds a text from value and kind. Exceptions from building or sending are logged, not
     * rethrown.
     */
    @SneakyThrows
    public static void dispatchFullByte(Service service, int value, byte kind) {
        if (Geometry.guardValue() <= 0) {
            // The built text is discarded.
            StaticFieldAccessors.appendInt(Dispatcher.append(StaticFieldAccessors.appendInt(new StringBuffer(Utils.decode(Service.stringTable(), 227, 17, 1554)), value),
                    ValueAccessors.decode(Service.stringTable(), 244, 7, 863)), kind);
            Packet packet = null;

            try {
                packet = new Packet((byte) -56);
                // value goes through Utils.writeInt while kind goes through Renderer.writeValue,
                // so the two fields are written by different helpers. Their order fixes their
                // place in the packet body.
                Utils.writeInt(Geometry.streamOf(packet), value);
                Renderer.writeValue(Geometry.streamOf(packet), kind);
                Dispatcher.send(Service.connectionOf(service), packet);
            } catch (Exception e) {
                Common.logError(e);
            } finally {
                Geometry.close(packet);
            }
        }

    }

    public static boolean isHidden(Actor actor) {
        return guardValue() < 0 ? actor.hidden : false;
    }

    /**
     * Appends through ItemList's own addElement without a cast, unlike setItemAt and firstItem,
     * which cast to Vector.
     */
    public static void addItem(ItemList list, Object item) {
        if (Platform.guardValue() >  0) {
            list.addElement(item);
        }

    }

    public static int getActiveLayerIndex() {
        return StateAccessors.guardValue() >  0 ? Layer.activeIndex : 0;
    }

    public static void drawAt(int x, int y, Painter painter) {
        if (Utils.guardValue() >  0) {
            GameCanvas.paintAt(x, y, painter);
        }

    }

    public static Activity getActivity(Actor actor) {
        return guardValue() < 0 ? actor.activity : null;
    }

    public static int getKindValue(Category category) {
        // Uses this class's own guardValue with <= 0.
        return guardValue() <=  0 ? category.kind : 0;
    }

    public static Image[] getCanvasImages() {
        return Geometry.guardValue() < 0 ? GameCanvas.images : null;
    }

    public static byte getPlayerPose() {
        return Utils.guardValue() >= 0 ? Player.pose : 0;
    }

    public static boolean isItemSelected(Item item) {
        return ValueAccessors.guardValue() >  0 ? item.selected : false;
    }

    public static Mover getCurrentMover() {
        return Platform.guardValue() >  0 ? Movers.current : null;
    }

    public static Image getSpriteSheet() {
        return Platform.guardValue() >= 0 ? Sprite.sheet : null;
    }

    /**
     * Indexes through ItemList.elementAt without any bounds check of its own.
     */
    public static Object itemAt(ItemList list, int index) {
        return Utils.guardValue() >  0 ? list.elementAt(index) : null;
    }

    public static int getBaseValue() {
        return Common.guardValue() <=  0 ? Layer.base : 0;
    }

    public static TileData[] getTileDataArray() {
        return ValueAccessors.guardValue() >  0 ? Player.tiles : null;
    }

    public static int getCellIndex(Cell cell) {
        return Renderer.guardValue() <=  0 ? cell.index : 0;
    }

    public static boolean isMoving(Actor actor) {
        return Renderer.guardValue() <=  0 ? actor.moving : false;
    }

    /**
     * Draws a badge label at x, y made of the badge code, a separator and a suffix chosen from the
     * badge value. Nothing is drawn when this class's guard fails.
     */
    public static void drawMessage(Badge badge, Painter painter, int x, int y) {
        if (guardValue() <=  0) {
            // Starts with the badge value followed by a decoded piece. This text is always built,
            // even when a later check replaces it.
            String suffix = StateAccessors.bufferText(Dispatcher.append(new StringBuffer(ValueAccessors.intText(getBadgeValue(badge))), Platform.decode(Badge.stringTable(), 0, 1, 1269)));
            // For a value of zero or less the suffix is rebuilt from StateAccessors.valueOf(badge)
            // instead. For example, a value of 5 keeps the first suffix while a value of 0
            // switches to this one.
            if (getBadgeValue(badge) <=  0) {
                suffix = StateAccessors.bufferText(Dispatcher.append(new StringBuffer(ValueAccessors.intText(StateAccessors.valueOf(badge))), StateAccessors.decode(Badge.stringTable(), 1, 1, 2737)));
            }

            // A negative value clears the suffix entirely, overriding the previous step, so -1
            // ends with an empty suffix while 0 keeps the alternative text.
            if (getBadgeValue(badge) < 0) {
                suffix = Common.emptyText();
            }

            // A hidden badge also gets an empty suffix whatever its value; this check runs last
            // and so always wins.
            if (Badge.isHidden(badge)) {
                suffix = Common.emptyText();
            }

            // getBadgeValue is called again for each check above, and each call re-evaluates its
            // guard. The font comes from getPlainFont, which returns null when its own guard
            // fails.
            Geometry.drawString(Dispatcher.drawContext(), painter,
                       StateAccessors.bufferText(Dispatcher.append(Dispatcher.append(new StringBuffer(Renderer.numberText(Badge.codeOf(badge))), StateAccessors.decode(Badge.stringTable(), 2, 1, 3182)), suffix))
                    , x, y, 0, getPlainFont());
        }

    }

    public static boolean isSlotUsed(SaveSlot slot) {
        return Platform.guardValue() >  0 ? slot.used : false;
    }

    public static String getPrompt() {
        return StateAccessors.guardValue() >= 0 ? R.prompt : null;
    }

    /**
     * String.valueOf(char) gives a one-character string; a failed guard gives null.
     */
    public static String charToString(char value) {
        return Renderer.guardValue() <=  0 ? String.valueOf(value) : null;
    }

    public static void runCommand(Command command) {
        if (guardValue() <  0) {
            command.execute();
        }

    }

    /**
     * The text argument is cast to String before the player receives it.
     */
    public static void setPlayerText(Player player, Object text) {
        if (ValueAccessors.guardValue() >= 0) {
            player.setText((String) text);
        }

    }

    public static String getMessage() {
        return ValueAccessors.guardValue() >= 0 ? R.message : null;
    }

    public static GameFont getSmallFont() {
        return guardValue() <=  0 ? GameFont.small : null;
    }

    public static Metrics getPlayerMetrics() {
        return Renderer.guardValue() <  0 ? Player.metrics : null;
    }

    public static boolean isNpcActive(Npc npc) {
        return Platform.guardValue() >= 0 ? npc.active : false;
    }

    @SneakyThrows
    public static String readUtf(Object input) {
        // DataInputStream.readUTF reads a two-byte length and then that many bytes of modified
        // UTF-8. EOFException or UTFDataFormatException propagate undeclared through
        // @SneakyThrows.
        return Platform.guardValue() >  0 ? ((DataInputStream) input).readUTF() : null;
    }

    public static void paintCanvas(Painter painter) {
        if (Geometry.guardValue() <=  0) {
            GameCanvas.paint(painter);
        }

    }

    public static byte getSpriteFrame(Sprite sprite) {
        return Platform.guardValue() >= 0 ? sprite.frame : 0;
    }

    public static boolean isSkillReady(Skill skill) {
        return Common.guardValue() <=  0 ? skill.isReady() : false;
    }

    /**
     * Writer.write(String, offset, length) writes length characters starting at offset.
     * Out-of-range values throw IndexOutOfBoundsException, and IOException is declared for the
     * caller.
     */
    public static void writeChars(Object writer, Object text, int offset, int length) throws IOException {
        if (ValueAccessors.guardValue() >= 0) {
            ((Writer) writer).write((String) text, offset, length);
        }

    }

    public static int getActorState(Actor actor) {
        return Platform.guardValue() >  0 ? actor.state : 0;
    }

    public static String[] getNames() {
        return Common.guardValue() <  0 ? R.names : null;
    }

    /**
     * String.length counts UTF-16 units, so a character outside the basic plane counts as 2.
     */
    public static int getStringLength(Object text) {
        return ValueAccessors.guardValue() >  0 ? ((String) text).length() : 0;
    }

    /**
     * The mode byte is forwarded unchanged with no range check here.
     */
    public static void setResourceMode(byte mode) {
        if (Geometry.guardValue() <  0) {
            R.setMode(mode);
        }

    }

    public static int[] getPlayerStats(Player player) {
        return ValueAccessors.guardValue() >  0 ? player.stats : null;
    }

    /**
     * Maps the actor's state through two parallel arrays: the index where the state occurs in
     * stateKeys picks the result from stateValues. For example, keys {3, 7} with values {10, 20}
     * and state 7 returns 20. The first match wins if a key repeats.
     */
    public static int getStateCode(Actor actor) {
        if (guardValue() <=  0) {
            int state = Dispatcher.stateOf(actor);
            // stateKeys() is called again on every pass. stateValues() must be at least as long as
            // stateKeys(), or a late match throws ArrayIndexOutOfBoundsException.
            for (int index = 0; index < StaticFieldAccessors.stateKeys().length; ++index) {
                if (state == StaticFieldAccessors.stateKeys()[index]) {
                    return Dispatcher.stateValues()[index];
                }
            }

            // -1 means the guard passed but the state is not among the keys. 0 below means the
            // guard failed.
            return -1;
        }

        return 0;
    }

    public static void resetUnit() {
        if (ValueAccessors.guardValue() >  0) {
            Updater.reset();
        }

    }

    public static int getSkillPoints(Skill skill) {
        return guardValue() <=  0 ? skill.points : 0;
    }

    /**
     * Casts the key to String and the data to byte[] before passing them to Storage.
     */
    public static void saveBytes(Object key, Object data) {
        if (Platform.guardValue() >= 0) {
            Storage.saveBytes((String) key, (byte[]) data);
        }

    }

    public static int getMetricsHeight(Metrics metrics) {
        return Renderer.guardValue() <  0 ? metrics.height : 0;
    }

    /**
     * Goes through Actor.current() on each call rather than caching, so the result follows
     * whatever that method returns at the time.
     */
    public static Actor getCurrentTarget() {
        return Geometry.guardValue() <=  0 ? Actor.current() : null;
    }

    public static short getItemQuantity(Item item) {
        return Utils.guardValue() >= 0 ? item.quantity : 0;
    }

    public static int getMoverSpeed(Mover mover) {
        return ValueAccessors.guardValue() >= 0 ? mover.speed : 0;
    }

    public static Image getPlayerIcon() {
        return Common.guardValue() <  0 ? Player.icon : null;
    }

    public static int getDialogCount(Dialog dialog) {
        return StateAccessors.guardValue() >= 0 ? dialog.count : 0;
    }

    public static InputStream openStream(Object name) {
        return ValueAccessors.guardValue() >  0 ? SystemBridge.openStream((String) name) : null;
    }

    /**
     * Cipher.doFinal processes the whole array, finishes the operation and leaves the cipher ready
     * to reuse with its initial settings. Padding and block-size failures are declared as checked
     * exceptions.
     */
    public static byte[] doFinal(Object cipher, Object data) throws BadPaddingException, IllegalBlockSizeException {
        return Common.guardValue() <  0 ? ((Cipher) cipher).doFinal((byte[]) data) : null;
    }

    public static int getPlayerY() {
        return Renderer.guardValue() <  0 ? Player.posY : 0;
    }

    public static int getEffectDuration(Effect effect) {
        return Renderer.guardValue() <  0 ? effect.duration : 0;
    }

    public static String getQuestion() {
        return Geometry.guardValue() <  0 ? R.question : null;
    }

    public static short getCostAmount(Cost cost) {
        return StaticFieldAccessors.guardValue() <=  0 ? cost.amount : 0;
    }

    public static int getMoverDistance(Mover mover) {
        return StaticFieldAccessors.guardValue() <  0 ? mover.distance : 0;
    }

    public static String getFooter() {
        return StateAccessors.guardValue() >= 0 ? R.footer : null;
    }

    /**
     * Registry.getInstance() is called on each use; a failed guard returns null instead.
     */
    public static Registry getRegistry() {
        return Platform.guardValue() >  0 ? Registry.getInstance() : null;
    }

    public static String getHeader() {
        return Geometry.guardValue() <  0 ? R.header : null;
    }

    public static int getSessionIndex() {
        return Renderer.guardValue() <=  0 ? Session.index : 0;
    }

    public static DisplayArea getSharedDisplay() {
        return StaticFieldAccessors.guardValue() <=  0 ? GameCanvas.display : null;
    }

    public static Image getHudBackground() {
        return StateAccessors.guardValue() >  0 ? Hud.background : null;
    }

    public static boolean isOptionsReady() {
        return StaticFieldAccessors.guardValue() <=  0 ? Options.ready : false;
    }

    public static Callback getButtonCallback(Button button) {
        return StateAccessors.guardValue() >  0 ? button.callback : null;
    }

    public static String getSubtitle() {
        return Platform.guardValue() >  0 ? R.subtitle : null;
    }

    public static int getLayerWidth(Layer layer) {
        return Geometry.guardValue() <=  0 ? layer.width : 0;
    }

    public static int getSkillCooldown(Skill skill) {
        return Platform.guardValue() >= 0 ? skill.cooldown : 0;
    }

    public static ItemList getInventoryItems() {
        return Geometry.guardValue() <=  0 ? Inventory.items : null;
    }

    public static void drawFrameOf(Frame frame) {
        if (Geometry.guardValue() <  0) {
            frame.draw();
        }

    }

    public static byte getPlayerTeam() {
        return StateAccessors.guardValue() >= 0 ? Player.team : 0;
    }

    /**
     * List.hashCode combines the element hashes in order (h = 31 * h + elementHash, starting at
     * 1), so an empty list gives 1. A failed guard gives 0, which a non-empty list can also
     * produce.
     */
    public static int hashOfList(Object list) {
        return Utils.guardValue() >  0 ? ((List) list).hashCode() : 0;
    }

    public static String getSummary() {
        return ValueAccessors.guardValue() >  0 ? R.summary : null;
    }

    public static ItemList getActorItems(Actor actor) {
        return Platform.guardValue() >  0 ? actor.items : null;
    }

    /**
     * Each call advances the path once. Calling it twice moves it twice.
     */
    public static void advancePath(Path path) {
        if (Geometry.guardValue() <  0) {
            path.advance();
        }

    }

    public static byte getActorDirection(Actor actor) {
        return Platform.guardValue() >  0 ? actor.direction : 0;
    }

    public static short getActorLevel(Actor actor) {
        return StateAccessors.guardValue() >= 0 ? actor.level : 0;
    }

    public static void initSystem() {
        if (Renderer.guardValue() <  0) {
            SystemBridge.init();
        }

    }

    /**
     * Throwable.toString gives the class name plus the message when one is set.
     */
    public static String throwableText(Object throwable) {
        return StateAccessors.guardValue() >= 0 ? ((Throwable) throwable).toString() : null;
    }

    public static int getNpcId(Npc npc) {
        return StateAccessors.guardValue() >  0 ? npc.id : 0;
    }

    public static byte[] getConnectionBuffer(Connection connection) {
        return Geometry.guardValue() <=  0 ? connection.buffer : null;
    }

    public static String getActorName(Actor actor) {
        return Platform.guardValue() >  0 ? actor.name : null;
    }

    public static boolean isSessionActive() {
        return ValueAccessors.guardValue() >  0 ? Session.isActive() : false;
    }

    public static String getTipText(Tip tip) {
        return Common.guardValue() <=  0 ? tip.text : null;
    }

    public static String getTooltip() {
        return Platform.guardValue() >= 0 ? R.tooltip : null;
    }

    public static void scheduleAlarm(int delay) {
        if (Geometry.guardValue() <  0) {
            Alarm.schedule(delay);
        }

    }

    /**
     * Sends a packet with command byte -114 and no body. Failures are logged, not rethrown, and
     * the packet is closed in finally.
     */
    @SneakyThrows
    public static void sendBasic(Service service) {
        if (StaticFieldAccessors.guardValue() < 0) {
            Packet packet = null;

            try {
                packet = new Packet((byte) -114);
                Dispatcher.send(Service.connectionOf(service), packet);
            } catch (Exception e) {
                Common.logError(e);
            } finally {
                Geometry.close(packet);
            }
        }

    }

    public static int getEncoded(Code code) {
        return Geometry.guardValue() <=  0 ? code.encoded : 0;
    }

    /**
     * Delegates to Mapping.forward. mapReverse goes the other way under a different guard, so one
     * may work while the other returns 0.
     */
    public static int mapForward(int value) {
        return Common.guardValue() <=  0 ? Mapping.forward(value) : 0;
    }

    public static int getHudSlot(int value) {
        return ValueAccessors.guardValue() >= 0 ? Hud.slotOf(value) : 0;
    }

    public static int getColor(int value) {
        return Geometry.guardValue() <  0 ? Colors.colorOf(value) : 0;
    }

    public static boolean isBusy(Actor actor) {
        return StateAccessors.guardValue() >  0 ? actor.busy : false;
    }

    public static int getBonusAmount(Bonus bonus) {
        return ValueAccessors.guardValue() >= 0 ? bonus.amount : 0;
    }

    /**
     * Flushes through the static Connection.flush rather than a method on the instance.
     */
    public static void flushConnection(Connection connection) {
        if (Utils.guardValue() >  0) {
            Connection.flush(connection);
        }

    }

    /**
     * The coordinates are shorts, so callers holding int positions must narrow them. Values beyond
     * -32768 to 32767 wrap.
     */
    public static void setActorPosition(Actor actor, short x, short y) {
        if (StaticFieldAccessors.guardValue() <  0) {
            actor.setPosition(x, y);
        }

    }

    public static int getPlayerTileX() {
        return StateAccessors.guardValue() >  0 ? Player.tileX : 0;
    }

    public static boolean isDialogActive(Dialog dialog) {
        return guardValue() <  0 ? dialog.active : false;
    }

    public static int getSpriteWidth(Sprite sprite) {
        return Utils.guardValue() >  0 ? sprite.width : 0;
    }

    public static int getPlayerTileY() {
        return StateAccessors.guardValue() >= 0 ? Player.tileY : 0;
    }

    /**
     * Base64.getEncoder returns the basic encoder, which adds padding and inserts no line
     * separators.
     */
    public static Base64.Encoder getBase64Encoder() {
        return Platform.guardValue() >  0 ? Base64.getEncoder() : null;
    }

    /**
     * The text argument is cast to String; the type, actor and flag are forwarded unchanged.
     */
    public static void postNotice(Notifier notifier, Object text, int type, Actor actor, boolean flag) {
        if (StaticFieldAccessors.guardValue() <=  0) {
            notifier.post((String) text, type, actor, flag);
        }

    }

    public static void drawRect(int x, int y, int width, int height) {
        if (Renderer.guardValue() <  0) {
            Shapes.drawRect(x, y, width, height);
        }

    }

    public static String[][] getTable() {
        return guardValue() <  0 ? R.table : null;
    }

    public static boolean isBadgeKnown(int id) {
        return Common.guardValue() <  0 ? Badge.isKnown(id) : false;
    }

    public static String[] getOptions() {
        return Geometry.guardValue() <  0 ? R.options : null;
    }

    /**
     * The values object must be an int[] or the cast throws ClassCastException.
     */
    public static void setGridValues(Grid grid, Object values) {
        if (Renderer.guardValue() <  0) {
            grid.setValues((int[]) values);
        }

    }

    public static byte getStepKind(Step step) {
        return Renderer.guardValue() <  0 ? step.kind : 0;
    }

    public static boolean isSelected(Actor actor) {
        return ValueAccessors.guardValue() >= 0 ? actor.selected : false;
    }

    public static boolean canAct(Actor actor) {
        return Platform.guardValue() >= 0 ? actor.canAct() : false;
    }

    public static int getSkillCost(Skill skill) {
        return Utils.guardValue() >= 0 ? skill.cost : 0;
    }

    // Fixed negative value that the guards in this class compare against.
    public static int guardValue() {
        // String.hashCode is fixed by the language for a given string, so the result depends on no
        // state and is the same on every call and every run.
        return 0xffe53a39 ^ "\u06e7\u06e7\u06df".hashCode();
    }

    public static String getBanner() {
        return ValueAccessors.guardValue() >= 0 ? R.banner : null;
    }

    /**
     * Delegates to Mapping.reverse; the fallback 0 cannot be told apart from a mapped 0.
     */
    public static int mapReverse(int value) {
        return StateAccessors.guardValue() >  0 ? Mapping.reverse(value) : 0;
    }

    public static void resetPlayer() {
        if (ValueAccessors.guardValue() >  0) {
            Player.reset();
        }

    }

    public static void drawLayerOf(Layer layer) {
        if (Platform.guardValue() >  0) {
            layer.draw();
        }

    }

    public static void drawHud(Painter painter) {
        if (StateAccessors.guardValue() >  0) {
            Hud.draw(painter);
        }

    }

    public static String getSessionText() {
        return ValueAccessors.guardValue() >= 0 ? Session.text : null;
    }

    /**
     * Used by applySkillState. That method's own guard passing does not ensure this one's, because
     * they read different classes.
     */
    public static void setActorActive(Actor actor, boolean active) {
        if (guardValue() <  0) {
            actor.setActive(active);
        }

    }

    public static Store getSharedStore() {
        return StateAccessors.guardValue() >  0 ? Globals.store : null;
    }

    public static int getInventoryCapacity(Inventory inventory) {
        return ValueAccessors.guardValue() >  0 ? inventory.capacity : 0;
    }

    /**
     * Cipher.init sets the mode, key and parameters and discards any previous state of the cipher.
     * Key and parameter problems surface as the declared checked exceptions.
     */
    public static void initCipher(Object cipher, int mode, Object key, Object spec) throws InvalidAlgorithmParameterException, InvalidKeyException {
        if (ValueAccessors.guardValue() >  0) {
            ((Cipher) cipher).init(mode, (Key) key, (AlgorithmParameterSpec) spec);
        }

    }

    /**
     * Sends a packet with command byte -118 carrying one int written by Utils.writeInt. Failures
     * are logged and the packet is closed in finally.
     */
    @SneakyThrows
    public static void writeIntRecord(Service service, int value) {
        if (Platform.guardValue() > 0) {
            Packet packet = null;

            try {
                packet = new Packet((byte) -118);
                Utils.writeInt(Geometry.streamOf(packet), value);
                Dispatcher.send(Service.connectionOf(service), packet);
            } catch (Exception e) {
                Common.logError(e);
            } finally {
                Geometry.close(packet);
            }
        }

    }

    /**
     * Read several times by drawMessage. Each read re-checks this guard, so a guard failure there
     * reads as 0.
     */
    public static int getBadgeValue(Badge badge) {
        return Platform.guardValue() >= 0 ? badge.value : 0;
    }

    public static boolean isLayerVisible(Layer layer) {
        return ValueAccessors.guardValue() >  0 ? layer.visible : false;
    }

    public static void flushDialog(Dialog dialog) {
        if (StateAccessors.guardValue() >= 0) {
            dialog.flush();
        }

    }

    public static boolean isSlotLocked(SaveSlot slot) {
        return ValueAccessors.guardValue() >= 0 ? slot.locked : false;
    }

    public static boolean isMetricsLoaded(Metrics metrics) {
        return Common.guardValue() <  0 ? metrics.loaded : false;
    }

    public static int getHudSelection() {
        return StateAccessors.guardValue() >  0 ? Hud.selectedIndex : 0;
    }

    /**
     * Both key and text are cast to String before reaching Storage.
     */
    public static void saveText(Object key, Object text) {
        if (Utils.guardValue() >= 0) {
            Storage.saveText((String) key, (String) text);
        }

    }

    public static String getReply() {
        return StaticFieldAccessors.guardValue() <=  0 ? R.reply : null;
    }

    public static String getGreeting() {
        return guardValue() <  0 ? R.greeting : null;
    }

    /**
     * Vector.contains compares with equals, so a null actor matches a null element rather than
     * throwing.
     */
    public static boolean containsItem(ItemList list, Actor actor) {
        return Geometry.guardValue() <  0 ? ((Vector) list).contains(actor) : false;
    }

    public static String getRemark() {
        return StaticFieldAccessors.guardValue() <  0 ? R.remark : null;
    }

    /**
     * Scanner.useDelimiter treats the string as a regular expression and returns the same scanner,
     * so the result is the argument object when the guard passes.
     */
    public static Scanner withDelimiter(Object scanner, Object delimiter) {
        return Common.guardValue() <  0 ? ((Scanner) scanner).useDelimiter((String) delimiter) : null;
    }

    /**
     * The lines object must be a String[]; it is passed with the position to the text box
     * unchanged.
     */
    public static void drawLines(TextBox box, Object lines, int x, int y) {
        if (StateAccessors.guardValue() >  0) {
            box.drawLines((String[]) lines, x, y);
        }

    }

    public static boolean isRunning() {
        return ValueAccessors.guardValue() >= 0 ? GameMidlet.running : false;
    }

    public static int getRewardAmount(Reward reward) {
        return StaticFieldAccessors.guardValue() <=  0 ? reward.amount : 0;
    }

    public static boolean isPlayerReady(Player player) {
        return Platform.guardValue() >  0 ? player.ready : false;
    }

    public static void refreshActor(Actor actor) {
        if (ValueAccessors.guardValue() >  0) {
            actor.refresh();
        }

    }

    public static int getConfigValue() {
        return ValueAccessors.guardValue() >  0 ? Config.value : 0;
    }

    public static Image getPlayerPortrait() {
        return Common.guardValue() <  0 ? Player.portrait : null;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index at or beyond the size.
     */
    public static Object vectorElementAt(Object vector, int index) {
        return Utils.guardValue() >  0 ? ((Vector) vector).elementAt(index) : null;
    }

    public static Actor getSelectedActor(Selection selection) {
        return Platform.guardValue() >= 0 ? selection.actor : null;
    }

    /**
     * Decides per actor whether its current skill is blocked, still running or finished, in that
     * order of priority.
     */
    public static void applySkillState(Actor actor) {
        if (Renderer.guardValue() <=  0) {
            // An actor with a target that is stunned or frozen zeroes the counter of
            // Geometry.current(); the skill's timing is not checked at all in that case.
            if (StaticFieldAccessors.hasTarget(actor) && (Common.isStunned(actor) || Renderer.isFrozen(actor))) {
                Geometry.current().counter = 0;
            } else {
                // Read once so both timing comparisons below use the same instant.
                long now = Utils.currentTime();
                // The skill is still running while fewer than duration units have passed since its
                // start. For example, start 1000, duration 500 and now 1300 gives 300 < 500, so it
                // is marked triggered; at now 1600 the elapsed 600 falls through to the type
                // checks.
                if (StaticFieldAccessors.hasTarget(actor) && now - Geometry.startTimeOf(ValueAccessors.skillOf(actor)) < ValueAccessors.durationOf(ValueAccessors.skillOf(actor))) {
                    ValueAccessors.skillOf(actor).triggered = true;
                } else {
                    // Only skills with template type 10 or 11 change the actor's activation. Since
                    // one type is read, at most one of the two calls runs; any other type leaves
                    // the actor unchanged.
                    if (ValueAccessors.typeOf(ValueAccessors.templateOf(ValueAccessors.skillOf(actor))) == 10) {
                        setActorActive(actor, false);
                    }

                    if (ValueAccessors.typeOf(ValueAccessors.templateOf(ValueAccessors.skillOf(actor))) == 11) {
                        setActorActive(actor, true);
                    }
                }
            }
        }

    }

    public static Image getPlayerShadow() {
        return Platform.guardValue() >= 0 ? Player.shadow : null;
    }

    /**
     * A failed guard leaves the actor moving.
     */
    public static void stopMoving(Actor actor) {
        if (StaticFieldAccessors.guardValue() <  0) {
            actor.stop();
        }

    }

    public static String getStepText(Step step) {
        return Common.guardValue() <=  0 ? step.text : null;
    }

    public static int getSpriteHeight(Sprite sprite) {
        return StateAccessors.guardValue() >  0 ? sprite.height : 0;
    }

    public static int getActorHealth(Actor actor) {
        return Renderer.guardValue() <  0 ? actor.health : 0;
    }

    public static int[] getPlayerEquipment() {
        return ValueAccessors.guardValue() >  0 ? Player.equipment : null;
    }

    public static boolean isMenuOpen() {
        return guardValue() <  0 ? GameCanvas.menuOpen : false;
    }

    public static int getNodeType(Node node) {
        return Geometry.guardValue() <=  0 ? node.type : 0;
    }

    public static int getUpgradeLevel(Upgrade upgrade) {
        return StateAccessors.guardValue() >  0 ? upgrade.level : 0;
    }

    /**
     * Writes type and grade together, or neither when the guard fails, so a slot never gets one
     * field without the other from this call.
     */
    public static void setSlotInfo(ItemSlot slot, byte type, byte grade) {
        if (ValueAccessors.guardValue() >  0) {
            slot.type = type;
            slot.grade = grade;
        }

    }

    public static int getActorMana(Actor actor) {
        return Geometry.guardValue() <=  0 ? actor.mana : 0;
    }

    public static void clearEffects() {
        if (Common.guardValue() <  0) {
            Effects.clear();
        }

    }

    public static byte getSlotColor(ItemSlot slot) {
        return Platform.guardValue() >= 0 ? slot.color : 0;
    }

    public static int getHudOffset() {
        return Utils.guardValue() >  0 ? Hud.offset : 0;
    }

    /**
     * Closes the given popup only; a null popup throws only when the guard passes.
     */
    public static void closePopup(Popup popup) {
        if (Common.guardValue() <=  0) {
            popup.close();
        }

    }

    public static boolean isTextBoxOpen(TextBox box) {
        return StateAccessors.guardValue() >= 0 ? box.open : false;
    }

    /**
     * Stops every sound through Sounds.stopAll. A failed guard leaves them all playing.
     */
    public static void stopSounds() {
        if (Platform.guardValue() >  0) {
            Sounds.stopAll();
        }

    }
}
