/*
 * Gives other classes one static entry point for reading game fields, calling game methods and
 * running a few library operations, each behind an integer guard: computeHashBase here, or a guard
 * method from EventRouter, StaticHelpers, GameHelper, AudioPlayer, Accessors, Dispatch,
 * FieldReaders or GuardedAccess. When a guard test fails, getters hand back 0, false or null and
 * void methods do nothing, so a caller cannot tell a blocked read from a real zero, false or null.
 * The class keeps no state of its own; every value comes from, or goes to, static fields or fields
 * of the game objects passed in. Several methods take Object and cast it to Vector, Scanner,
 * Writer, SecureRandom, a stream type or a game type, so a wrong argument fails with
 * ClassCastException once the guard lets the call reach the cast. Checked IOExceptions from stream
 * helpers are either declared or rethrown unchanged through rethrowUnchecked, and short arrays are
 * turned into text by XOR with a key in decodeXorString.
 */
package app.main;

import game.MenuScreen;
import game.TimeFormatter;
import game.ItemRegistry;
import game.MenuData;
import game.InventoryScreen;
import game.GameContext;
import game.GameScreen2;
import game.SpriteSheet;
import game.Vector3;
import game.StatusPanel;
import game.ScheduledItem;
import game.Sprite;
import game.Layer;
import game.Widget;
import game.Record;
import game.Button;
import game.Strip;
import game.BitmapFont;
import game.Tables;
import game.SpriteRecord;
import game.Actor2;
import game.SpriteFrame;
import game.Tooltip;
import game.Transport;
import game.PacketConnection;
import game.Camera;
import game.Button2;
import game.Animation;
import game.Section;
import game.Monster3;
import game.TextInputScreen;
import game.Item2;
import game.Goal;
import game.Atlas;
import game.ImageCache;
import game.Graphics2;
import game.Frame2;
import game.ButtonGroup;
import game.Painter;
import game.Session;
import game.Entry;
import game.Options;
import game.Notice;
import game.TaskQueue;
import game.AbstractScreen;
import game.GameScreen3;
import game.SaveRecord;
import game.ConfigRecord;
import game.CappedTable;
import game.MenuState2;
import game.Point3;
import game.Unit;
import game.TrigMath;
import game.Descriptor;
import game.LoadingScreen;
import game.Actor3;
import game.Actor4;
import game.Slot;
import game.Item3;
import game.Animation2;
import game.DialogScreen;
import game.Label;
import game.PacketBuffer;
import game.Settings;
import game.UpdateChecker;
import game.ImageLoader;
import game.MonitorThread;
import game.Accessors;
import game.Dispatch;
import game.BotThread;
import game.Actor2;
import game.Unit2;
import game.EventRouter;
import game.GameHelper;
import game.StaticHelpers;
import game.PlayerState;
import game.GameScreen4;
import game.GameState;
import game.MenuScreen5;
import game.Movement;
import game.StatusReport;
import game.NotificationThread;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Scanner;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class FieldAccessors {
    /** Y of the text line LevelScreen draws on the blank screen after the splash frames. */
    public static int getTextY() {
        // Halves the screen height with integer division, so odd heights round down: a height of
        // 321 gives 160. When computeHashBase is not positive the result is 0, which is also what
        // getMidY and getD2Value, computing the same expression, give in that case.
        return computeHashBase() > 0 ? GameScreen.height / 2 : 0;
    }
    /**
     * Reads the same count field as getPlayerCount under the same guard; a 0 result can mean
     * either a real count of zero or a failed guard.
     */
    public static int getAmount(game.PlayerState state) { return computeHashBase() > 0 ? state.count : 0; }
    /**
     * Returns the array reference stored in Settings.screenActions, so element writes by a caller
     * change the shared table; null when the guard fails.
     */
    public static game.ScreenAction[] getActions() { return computeHashBase() > 0 ? game.Settings.screenActions : null; }
    public static void fillStore(game.InventoryScreen window, game.Atlas entries, int stocked, int count) {
        // All three arguments pass through unchanged to InventoryScreen.fillStore; with a
        // non-positive guard the window is left as it was.
        if (computeHashBase() > 0) window.fillStore(entries, stocked, count);
    }

    /**
     * Widening a byte to int keeps its sign, so a kind of -3 comes back as -3, not 253.
     */
    public static int getGroup(byte kind) { return computeHashBase() > 0 ? kind : 0; }
    /**
     * Reads the same unit.enemy field as getEnemy and getOpponent, but typed as Object here.
     */
    public static Object enemyOf(game.Unit2 unit) { return computeHashBase() > 0 ? unit.enemy : null; }
    /**
     * Returns the effect's kind field, which is typed Session.
     */
    public static game.Session getKind(game.Effect effect) { return computeHashBase() > 0 ? effect.kind : null; }
    public static int getTypeId(game.Session session) { return computeHashBase() > 0 ? session.stateType : 0; }
    /**
     * Returns button.x, the same field xOf, hitXOf and getScreenX(Button) read under the same
     * guard.
     */
    public static int getState(game.Button button) { return computeHashBase() > 0 ? button.x : 0; }
    /**
     * Identity when computeHashBase is positive (7 gives 7); otherwise 0 for any input.
     */
    public static int mapValue(int value) { return computeHashBase() > 0 ? value : 0; }
    public static String timerLabel() { return computeHashBase() > 0 ? game.R.timerLabel : null; }
    public static void refresh() { if (computeHashBase() > 0) game.GameScreen3.refresh(); }
    /**
     * Reads the same descriptor.code field that readProjectileType returns.
     */
    public static int getDefinitionId(game.Descriptor definition) { return computeHashBase() > 0 ? definition.code : 0; }
    public static void resetSelection(game.GameScreen3 screen) { if (computeHashBase() > 0) game.GameScreen3.clearSelection(); }
    /**
     * Forwards state and index in that order to the static GameScreen3.setTargetIndex.
     */
    public static void setTargetIndex(game.GameState state, int index) { if (computeHashBase() > 0) game.GameScreen3.setTargetIndex(state, index); }
    /**
     * Returns the sprite's frame field; the kindOf, getId and getImageId overloads for Sprite read
     * kind instead.
     */
    public static int getState(game.Sprite sprite) { return computeHashBase() > 0 ? sprite.frame : 0; }
    public static void refresh(game.GameScreen3 screen) { if (computeHashBase() > 0) game.GameScreen3.refresh(); }
    public static void drawFrame(game.Graphics2 g) { if (computeHashBase() > 0) game.GameScreen3.drawFrame(g); }
    /**
     * Returns session.index as a short; getKindOf and getCostType read the separate priority
     * field.
     */
    public static short kindOf(game.Session session) { return computeHashBase() > 0 ? session.index : 0; }
    /**
     * Returns the primary frame array; getAltFrames below returns the separate altFrames array of
     * the same animation.
     */
    public static game.AnimationFrame[] getFrames(game.FrameAnimation animation) { return computeHashBase() > 0 ? animation.frames : null; }
    public static game.AnimationFrame[] getAltFrames(game.FrameAnimation animation) { return computeHashBase() > 0 ? animation.altFrames : null; }

    public static int getSelectedSlot() {
        // The test runs the other way from most computeHashBase users: the slot is read only when
        // EventRouter.getHashValue is zero or negative.
        return EventRouter.getHashValue() <= 0 ? GameScreen3.getSelectedSlot() : 0;
    }

    public static int getEntryValue(Entry entry) {
        // Requires a strictly negative StaticHelpers.computeHash; a result of exactly 0 blocks the
        // read, unlike getPrimaryHandle, which accepts 0.
        return StaticHelpers.computeHash() < 0 ? entry.value : 0;
    }

    public static void nextRandomBytes(Object random, Object bytes) {
        // Fills every element of the given array with SecureRandom output; a zero-length array
        // gets nothing. When GameHelper.getMode is positive the array keeps its previous contents,
        // and the caller has no way to see that.
        if (GameHelper.getMode() <= 0) {
            ((SecureRandom) random).nextBytes((byte[]) bytes);
        }
    }

    public static CappedTable getPrimaryHandle() {
        // Hands back the shared Settings.cache table itself, the same object any other caller
        // reaches.
        return StaticHelpers.computeHash() <= 0 ? Settings.cache : null;
    }

    public static boolean isMovementActive() {
        // Short-circuit: Movement.active is read only after AudioPlayer.getLevel is found
        // positive; otherwise the result is false.
        return AudioPlayer.getLevel() > 0 && Movement.active;
    }

    public static void closeStream(GameState state) {
        // Runs GameState.flushAll; resetConnection and resetState near the end call the same
        // method but gate on computeHashBase instead.
        if (Accessors.hashGuard() <= 0) {
            state.flushAll();
        }
    }

    public static boolean isRestartPending() {
        // MenuScreen5.restartPending is also read by isAutoLaunch, which gates on computeHashBase
        // rather than EventRouter.
        return (EventRouter.getHashValue() <= 0 && MenuScreen5.restartPending);
    }

    public static String[] getSectionLabels(Section section) {
        return StaticHelpers.computeHash() < 0 ? section.labels : null;
    }

    public static void dispatchToUnit(Unit2 unit, Actor3 item) {
        // Uses >= 0, so it dispatches even when computeHashBase is exactly 0; addEffect makes the
        // same dispatchEvent call but needs a strictly positive value.
        if (computeHashBase() >= 0) {
            unit.dispatchEvent(item);
        }
    }

    public static void flushPending() {
        if (Dispatch.getDispatchLevel() >= 0) {
            GameScreen3.processSelection();
        }
    }

    public static int getDefense2(Unit2 unit) {
        return Dispatch.getDispatchLevel() > 0 ? unit.defense2 : 0;
    }

    public static boolean canSwim(Actor2 sprite) {
        // false from a positive guard looks the same to callers as an actor that cannot swim.
        return Accessors.hashGuard() <= 0 ? sprite.canSwim : false;
    }

    public static int getEntryIndex(Entry entry) {
        return GameHelper.getMode() <= 0 ? entry.index : 0;
    }

    public static boolean hasArmorCue(Unit2 unit) {
        // Needs a strictly positive level, while getRecordCount and getCurrentDialog accept a
        // level of 0.
        return AudioPlayer.getLevel() > 0 ? unit.hasArmorCue : false;
    }

    public static int getUnitScore(Unit2 unit) {
        return Accessors.hashGuard() <= 0 ? unit.score : 0;
    }

    public static int getMarginTop() {
        return FieldReaders.guardCode() <= 0 ? InventoryScreen.marginTop : 0;
    }

    public static boolean isVisible(ConfigRecord record) {
        return computeHashBase() >= 0 ? record.visible : false;
    }

    public static void drawAtPosition(Graphics2 graphics, int x, int y) {
        if (FieldReaders.guardCode() <= 0) {
            Painter.drawAt(graphics, x, y);
        }
    }

    public static String getAOText() {
        // Getters returning game.R strings like this one give null when their guard fails, so any
        // caller that measures or draws the text must handle null.
        return GuardedAccess.getMagicGate() >= 0 ? game.R.captionAO : null;
    }

    public static boolean isClimbing(Unit2 unit) {
        // Needs a strictly negative mode; getEntryIndex above accepts a mode of 0.
        return GameHelper.getMode() < 0 ? unit.climbing : false;
    }

    public static Image getSpriteFrameImage(SpriteFrame frame) {
        return computeHashBase() > 0 ? frame.image : null;
    }

    public static void runGarbageCollection() {
        // System.gc only asks the runtime to collect; it may return before, or without, freeing
        // any memory.
        if (GameHelper.getMode() < 0) {
            System.gc();
        }
    }

    public static void removeElementAtIndex(Object list, int index) {
        // Vector.removeElementAt shifts later elements down one place: removing index 1 from [a,
        // b, c] leaves [a, c]. An index outside 0..size-1 throws ArrayIndexOutOfBoundsException,
        // and a list that is not a Vector throws ClassCastException.
        if (EventRouter.getHashValue() <= 0) {
            ((Vector) list).removeElementAt(index);
        }
    }

    public static String getAnimationLabel(Animation2 anim) {
        return FieldReaders.guardCode() <= 0 ? anim.label : null;
    }

    public static Button getSecond(AbstractScreen screen) {
        // buttonOf and getMiddleCommand(AbstractScreen) read the same screen.second field, gated
        // on computeHashBase instead.
        return Accessors.hashGuard() <= 0 ? screen.second : null;
    }

    public static Image[] getHudImages() {
        return Dispatch.getDispatchLevel() > 0 ? GameScreen.hudImages : null;
    }

    public static void copyArrayRange(Object src, int srcPos, Object dest, int destPos, int length) {
        // Needs a strictly negative EventRouter value. System.arraycopy copies correctly even when
        // src and dest are the same array with overlapping ranges; bad bounds throw
        // IndexOutOfBoundsException, mismatched element types ArrayStoreException, and a null
        // array NullPointerException.
        if (EventRouter.getHashValue() < 0) {
            System.arraycopy(src, srcPos, dest, destPos, length);
        }
    }

    public static int getBottomY() {
        return StaticHelpers.computeHash() < 0 ? GameScreen3.bottomY : 0;
    }

    public static void reloadOptions(Options options) {
        // Requires a strictly positive GuardedAccess.getMagicGate, while getSheetSize and
        // getLabelText in this class also accept a gate of 0.
        if (GuardedAccess.getMagicGate() > 0) {
            options.reload();
        }
    }

    public static int getAnimationSpeed(Animation anim) {
        // Starts at 0 so the method yields 0 when Accessors.hashGuard is zero or positive; only a
        // negative guard copies anim.count.
        int result = 0;
        if (Accessors.hashGuard() < 0) {
            result = anim.count;
        }
        return result;
    }

    public static Unit2 getItemOwner(Item3 item) {
        return Dispatch.getDispatchLevel() >= 0 ? item.owner : null;
    }

    public static String getEQText() {
        return FieldReaders.guardCode() < 0 ? game.R.captionEQ : null;
    }

    public static int getMaxRetries() {
        return Dispatch.getDispatchLevel() > 0 ? Settings.maxRetries : 0;
    }

    public static String getDCText() {
        return EventRouter.getHashValue() <= 0 ? game.R.captionDC : null;
    }

    public static String getDKText() {
        return EventRouter.getHashValue() < 0 ? game.R.captionDK : null;
    }

    public static Atlas getLabelFont() {
        return FieldReaders.guardCode() < 0 ? GameScreen3.labelFont : null;
    }

    public static String getAsText() {
        return StaticHelpers.computeHash() <= 0 ? game.R.captionAs : null;
    }

    public static String normalizeText(Object text) {
        // Casts text to String before calling TrigMath.normalizeText, so a non-String argument
        // throws ClassCastException once the gate is non-negative.
        return GuardedAccess.getMagicGate() >= 0 ? TrigMath.normalizeText((String) text) : null;
    }

    public static int getExp(Unit2 unit) {
        return Accessors.hashGuard() <= 0 ? unit.exp : 0;
    }

    public static String getKText() {
        return AudioPlayer.getLevel() > 0 ? game.R.captionK : null;
    }

    public static byte getSelectMode(MenuScreen menu) {
        // The default 0 stands when GuardedAccess.getMagicGate is negative; otherwise the menu's
        // selectMode byte is copied.
        byte result = 0;
        if (GuardedAccess.getMagicGate() >= 0) {
            result = menu.selectMode;
        }
        return result;
    }

    public static int getCameraX() {
        // Reads GameScreen3.cameraX, the same static getScrollX, cameraX, getViewX, viewX,
        // getZ4Value and scrollValue read under computeHashBase.
        return AudioPlayer.getLevel() > 0 ? GameScreen3.cameraX : 0;
    }

    public static boolean removeElementFromVector(Atlas atlas, Object item) {
        // Returns what Atlas.removeElement reports, or false when computeHashBase is negative, so
        // false alone doesn't show whether the item is still in the atlas.
        return computeHashBase() >= 0 ? atlas.removeElement(item) : false;
    }

    public static boolean isCacheValid(Options options) {
        // Reads the flag that finishCooldown and layoutShop clear.
        return StaticHelpers.computeHash() <= 0 ? options.cacheValid : false;
    }

    public static int getOffsetY(TextInputScreen screen) {
        // yOf, topOf and getItemY read this same offsetY field, gated on computeHashBase > 0.
        return GameHelper.getMode() < 0 ? screen.offsetY : 0;
    }

    public static String describeSlot(Slot slot) {
        // Calls slot.describe, so a null slot throws NullPointerException whenever the dispatch
        // level is non-negative.
        return Dispatch.getDispatchLevel() >= 0 ? slot.describe() : null;
    }

    public static short getLives() {
        return Dispatch.getDispatchLevel() > 0 ? GameScreen4.lives : 0;
    }

    public static Image getScreenFrameImage() {
        return EventRouter.getHashValue() <= 0 ? GameScreen3.frameImage : null;
    }

    public static short[] getFormatterFlags(TimeFormatter formatter) {
        return FieldReaders.guardCode() < 0 ? formatter.flags : null;
    }

    public static void clearOptionsCache(Options options) {
        if (FieldReaders.guardCode() < 0) {
            options.clearCache();
        }
    }

    public static void loadSpriteSheet(SpriteSheet sheet, Object text) {
        // Casts text to String and hands it to SpriteSheet.load; loadSprite(SpriteSheet, String)
        // and loadSheet near the end call the same load under computeHashBase instead.
        if (StaticHelpers.computeHash() < 0) {
            sheet.load((String) text);
        }
    }

    public static String getArText() {
        return GameHelper.getMode() <= 0 ? game.R.captionAr : null;
    }

    public static void backspace(TextInputScreen screen) {
        if (EventRouter.getHashValue() < 0) {
            screen.backspace();
        }
    }

    public static int getMenuOffset() {
        return EventRouter.getHashValue() <= 0 ? MenuState2.offset : 0;
    }

    public static void initGameScreen() {
        // GameScreen3.init runs only for a strictly positive dispatch level, while initGameScreen2
        // calls init2 for a level of 0 as well.
        if (Dispatch.getDispatchLevel() > 0) {
            GameScreen3.init();
        }
    }

    public static String getCzText() {
        return EventRouter.getHashValue() <= 0 ? game.R.captionCz : null;
    }

    public static String getCyText() {
        return StaticHelpers.computeHash() < 0 ? game.R.captionCy : null;
    }

    public static String getLabelText(Label label) {
        // Null start, so a negative gate yields null, the same result as a label whose text is
        // null.
        String text = null;
        if (GuardedAccess.getMagicGate() >= 0) {
            text = label.text;
        }
        return text;
    }

    public static short readShortFromStream(Object stream) {
        // The catch covers every Throwable, including ClassCastException from the cast and
        // EOFException when fewer than two bytes remain; each is rethrown as the same object
        // through rethrowUnchecked.
        try {
            // Stays 0, with no bytes taken from the stream, unless GameHelper.getMode is negative.
            short result = 0;
            if (GameHelper.getMode() < 0) {
                // DataInputStream.readShort reads two bytes, high byte first: 0x01 then 0x02 gives
                // 258, and 0xFF then 0xFE gives -2.
                result = ((DataInputStream) stream).readShort();
            }
            return result;
        } catch (Throwable e) {
            // rethrowUnchecked never returns normally; writing throw in front lets this path end
            // without a return statement.
            throw rethrowUnchecked(e);
        }
    }

    public static Atlas getOptionsCache(Options options) {
        return GuardedAccess.getMagicGate() > 0 ? options.cache : null;
    }

    public static String getFdText() {
        return FieldReaders.guardCode() <= 0 ? game.R.captionFd : null;
    }

    public static game.Sprite2 getUnitSprite(Unit2 unit) {
        return EventRouter.getHashValue() <= 0 ? unit.sprite : null;
    }

    public static void flushTransport(Transport transport) {
        // Calls Transport.reset, the same call pickUp makes under computeHashBase.
        if (StaticHelpers.computeHash() <= 0) {
            transport.reset();
        }
    }

    public static int getRecordCount(Record record) {
        // An AudioPlayer level of 0 still allows the read here, unlike hasArmorCue, which needs a
        // positive level.
        return AudioPlayer.getLevel() >= 0 ? record.count : 0;
    }

    public static int getSectionIndex(Section section) {
        return GameHelper.getMode() <= 0 ? section.index : 0;
    }

    public static int getEntryDepth(Entry entry) {
        return computeHashBase() >= 0 ? entry.depth : 0;
    }

    public static Actor2 getPlayer(GameScreen3 screen) {
        return StaticHelpers.computeHash() < 0 ? screen.player : null;
    }

    public static SpriteRecord[] getSessionRecords(Session session) {
        // Returns session.children, typed SpriteRecord[], only for a strictly negative GameHelper
        // mode.
        return GameHelper.getMode() < 0 ? session.children : null;
    }

    public static int getLayerCount(Layer layer) {
        return FieldReaders.guardCode() <= 0 ? layer.count : 0;
    }

    public static void loadSpriteSheetShort(SpriteSheet sheet, Object text) {
        if (FieldReaders.guardCode() < 0) {
            sheet.loadShort((String) text);
        }
    }

    public static void sendPair(GameState state, byte b1, byte b2) {
        // Both bytes go to GameState.sendPair in argument order; callCloseMethodOnO passes a byte
        // pair to GameHelper.writeBytesTo instead.
        if (Accessors.hashGuard() < 0) {
            state.sendPair(b1, b2);
        }
    }

    public static boolean isBlocked(Unit2 unit) {
        return StaticHelpers.computeHash() <= 0 ? unit.blocked : false;
    }

    public static int getCellSize() {
        return GuardedAccess.getMagicGate() > 0 ? GameScreen3.cellSize : 0;
    }

    public static boolean isInRectangle(int x1, int y1, int x2, int y2) {
        // Argument order x1, y1, x2, y2 is kept for GameScreen.isPointerIn; a negative level gives
        // false, the same answer as a point outside.
        return AudioPlayer.getLevel() >= 0 ? GameScreen.isPointerIn(x1, y1, x2, y2) : false;
    }

    public static byte getDescriptorLevel(Descriptor descriptor) {
        byte result = 0;
        if (computeHashBase() > 0) {
            result = descriptor.level;
        }
        return result;
    }

    public static int getScreenHeight() {
        return Accessors.hashGuard() < 0 ? GameScreen.height : 0;
    }

    public static void selectMenuItem(int index) {
        if (FieldReaders.guardCode() <= 0) {
            MenuState2.selectItem(index);
        }
    }

    public static int getAnchorY(PlayerState state) {
        return GameHelper.getMode() < 0 ? state.anchorY : 0;
    }

    public static int getSaveRecordCount(SaveRecord record) {
        return EventRouter.getHashValue() < 0 ? record.count : 0;
    }

    public static int getFrameStart(Frame2 frame) {
        return computeHashBase() > 0 ? frame.start : 0;
    }

    public static int getLaunchCount() {
        return GameHelper.getMode() <= 0 ? GameMidlet.launchCount : 0;
    }

    public static Entry[] getGoalEntries(Goal goal) {
        return computeHashBase() > 0 ? goal.entries : null;
    }

    public static int getPointX(Point3 point) {
        return StaticHelpers.computeHash() <= 0 ? point.x : 0;
    }

    public static TextInputScreen[] getGroupButtons(ButtonGroup group) {
        return AudioPlayer.getLevel() >= 0 ? group.buttons : null;
    }

    public static String getFlText() {
        return Dispatch.getDispatchLevel() >= 0 ? game.R.captionFl : null;
    }

    public static int getUnitWidth(Unit2 unit) {
        return Accessors.hashGuard() <= 0 ? unit.width : 0;
    }

    public static void selectFirstMenuItem() {
        if (AudioPlayer.getLevel() >= 0) {
            MenuState2.selectFirst();
        }
    }

    public static int getConfigLevel(ConfigRecord record) {
        return GameHelper.getMode() < 0 ? record.level : 0;
    }

    public static boolean isEnabledFor(PlayerState state) {
        // false from a non-negative hash can't be told apart from Settings.isEnabledFor answering
        // false.
        return StaticHelpers.computeHash() < 0 ? Settings.isEnabledFor(state) : false;
    }

    public static int getRowCount(Options options) {
        return Accessors.hashGuard() < 0 ? options.rowCount : 0;
    }

    public static String getMText() {
        return EventRouter.getHashValue() < 0 ? game.R.captionM : null;
    }

    public static void writeRange(GameState state, Atlas a1, Atlas a2, int i1) {
        // The two atlases and the int go to GameState.sendActorsAndUnits in this order; sendList
        // near the end makes the same call under computeHashBase.
        if (StaticHelpers.computeHash() <= 0) {
            state.sendActorsAndUnits(a1, a2, i1);
        }
    }

    public static int atan2(int a, int b) {
        // Arguments pass in order (a, b) to TrigMath.atan2. computeAngle, angleTo and angleOf make
        // the same call but need a strictly positive computeHashBase, so if that value were
        // exactly 0 only this method would compute.
        return computeHashBase() >= 0 ? TrigMath.atan2(a, b) : 0;
    }

    public static String toStringObject(Object obj) {
        // obj.toString is called directly, so a null obj throws NullPointerException once the
        // dispatch level is positive.
        return Dispatch.getDispatchLevel() > 0 ? obj.toString() : null;
    }

    public static int getMenuSelY() {
        return GameHelper.getMode() <= 0 ? MenuState2.selY : 0;
    }

    public static int getHighlightIndex(MenuScreen menu) {
        return Accessors.hashGuard() <= 0 ? menu.highlightIndex : 0;
    }

    public static Button getBackButton(GameScreen3 screen) {
        // getState(GameScreen3) near the end reads the same backButton field under
        // computeHashBase.
        return Accessors.hashGuard() <= 0 ? screen.backButton : null;
    }

    public static boolean isPaused() {
        // Short-circuit: Actor4.paused is read only when GameHelper.getMode is negative.
        return (GameHelper.getMode() < 0 && Actor4.paused);
    }

    public static void insertInventoryItem(InventoryScreen screen, Atlas a1, int i1, int i2) {
        if (computeHashBase() > 0) {
            screen.insertItem(a1, i1);
        }
    }

    public static void closeAll(GameState state) {
        if (Accessors.hashGuard() <= 0) {
            state.closeAll();
        }
    }

    public static Unit2 getCurrentDialog() {
        return AudioPlayer.getLevel() >= 0 ? GameScreen3.currentDialog : null;
    }

    public static int getMenuDataId(MenuData data) {
        return AudioPlayer.getLevel() >= 0 ? data.id : 0;
    }

    public static void loadSprite(Actor2 sprite) {
        if (Dispatch.getDispatchLevel() >= 0) {
            sprite.loadSprite();
        }
    }

    public static String getUnitLabel(Unit2 unit) {
        return AudioPlayer.getLevel() >= 0 ? unit.label : null;
    }

    public static void writeScreenStats() {
        if (StaticHelpers.computeHash() <= 0) {
            GameScreen.writeStats();
        }
    }

    public static Unit getUnitInventory(Unit2 unit) {
        // Returns the unit's inventory2 field, typed Unit.
        return Accessors.hashGuard() <= 0 ? unit.inventory2 : null;
    }

    public static int getScrollOffset() {
        return AudioPlayer.getLevel() > 0 ? GameScreen3.scrollOffset : 0;
    }

    public static void detachUnit(Unit2 unit) {
        if (Accessors.hashGuard() <= 0) {
            unit.detach();
        }
    }

    public static String[] getDescriptions(GameScreen3 screen) {
        // descriptionsOf reads the same screen.descriptions array under the same guard.
        return computeHashBase() > 0 ? screen.descriptions : null;
    }

    public static int getAlphaLevel() {
        return EventRouter.getHashValue() < 0 ? GameScreen3.alphaLevel : 0;
    }

    public static Slot[] getItemSlots(Item3 item) {
        // Accepts a guard of 0; getSlots(Item3) reads the same slots field but needs a positive
        // guard.
        return computeHashBase() >= 0 ? item.slots : null;
    }

    public static int getScreenCount() {
        return Dispatch.getDispatchLevel() > 0 ? GameScreen3.count : 0;
    }

    public static void setMaxLength(TextInputScreen screen, int i1) {
        // setInputLimit near the end makes the same setMaxLength call, gated on computeHashBase
        // instead.
        if (AudioPlayer.getLevel() > 0) {
            screen.setMaxLength(i1);
        }
    }

    public static int getStripFrameCount(Strip strip) {
        return Accessors.hashGuard() <= 0 ? strip.frameCount : 0;
    }

    public static int getTooltipWidth(Tooltip tooltip) {
        // getWidth(Tooltip) reads the same width field under computeHashBase.
        return GameHelper.getMode() < 0 ? tooltip.width : 0;
    }

    public static String getSaveRecordTitle(SaveRecord record) {
        return EventRouter.getHashValue() < 0 ? record.title : null;
    }

    public static String scanNextToken(Object scanner) {
        // Scanner.next returns the next whitespace-delimited token and throws
        // NoSuchElementException when none is left; the argument is cast to Scanner first.
        return GameHelper.getMode() <= 0 ? ((Scanner) scanner).next() : null;
    }

    public static void removeAtlasElementAt(Atlas atlas, int index) {
        if (Accessors.hashGuard() <= 0) {
            atlas.removeElementAt(index);
        }
    }

    public static void loadStages() {
        if (EventRouter.getHashValue() < 0) {
            GameScreen3.loadStages();
        }
    }

    public static boolean isDirty(Options options) {
        return GameHelper.getMode() < 0 ? options.dirtyFlag : false;
    }

    public static int getGroup(PlayerState state) {
        return StaticHelpers.computeHash() <= 0 ? state.group : 0;
    }

    public static int getScreenMode() {
        return AudioPlayer.getLevel() > 0 ? GameScreen2.mode : 0;
    }

    public static String getCDText() {
        return FieldReaders.guardCode() <= 0 ? game.R.captionCd : null;
    }

    public static int getSheetSize(SpriteSheet sheet) {
        return GuardedAccess.getMagicGate() >= 0 ? sheet.size : 0;
    }

    public static int computeOptionValue(PlayerState state) {
        // Delegates to the static Options.valueFor with the given player state.
        return computeHashBase() >= 0 ? Options.valueFor(state) : 0;
    }

    public static void renderBuffer(DialogScreen buffer, Graphics2 graphics, int i1, int i2, int i3) {
        if (StaticHelpers.computeHash() < 0) {
            // Hands graphics and the three ints to DialogScreen.draw unchanged; drawBubble does
            // the same under computeHashBase.
            buffer.draw(graphics, i1, i2, i3);
        }
    }

    public static Object nextIteratorValue(Object iterator) {
        // Iterator.next advances the iterator, so each call that passes the guard consumes one
        // element and an exhausted iterator throws NoSuchElementException. When computeHashBase is
        // not positive nothing is consumed and null is returned.
        return computeHashBase() > 0 ? ((Iterator) iterator).next() : null;
    }

    // Each char is the short at ss[i1 + i] XORed with the key i3
    public static String decodeXorString(short[] ss, int i1, int i2, int i3) {
        // i2 sets the output length; a negative i2 throws NegativeArraySizeException, and 0 yields
        // the empty string without touching ss.
        char[] cs = new char[i2];
        for (int i = 0; i < i2; i++) {
            // The short is widened to int with its sign, XORed with i3, then narrowed to char,
            // which keeps only the low 16 bits, so only the key's low 16 bits matter. With i1 = 2
            // and i2 = 3 the chars come from ss[2], ss[3] and ss[4]; a stored 0x0043 with key
            // 0x0002 gives char 0x0041. Reading past the array throws
            // ArrayIndexOutOfBoundsException.
            cs[i] = (char) (ss[i1 + i] ^ i3);
        }
        // new String(char[]) copies the array, so later changes to cs could not reach the returned
        // string.
        return new String(cs);
    }

    public static Atlas getNormalFont() {
        return AudioPlayer.getLevel() > 0 ? Widget.normalFont : null;
    }

    public static void drawActor(Actor2 actor, Graphics2 graphics) {
        if (FieldReaders.guardCode() <= 0) {
            actor.draw(graphics);
        }
    }

    public static void flushLog() {
        if (computeHashBase() > 0) {
            ImageLoader.flushLog();
        }
    }

    public static Atlas getRegistryAtlas() {
        // getFAObject reads the same ItemRegistry.atlas but needs a strictly positive guard.
        return computeHashBase() >= 0 ? ItemRegistry.atlas : null;
    }

    public static void handleUnitInput(Unit2 unit, int i1, int i2) {
        if (EventRouter.getHashValue() < 0) {
            unit.handleInput(i1, i2);
        }
    }

    public static void initGameScreen2() {
        if (Dispatch.getDispatchLevel() >= 0) {
            GameScreen3.init2();
        }
    }

    public static int getVectorY(Vector3 vector) {
        return Dispatch.getDispatchLevel() > 0 ? vector.y : 0;
    }

    public static Image getIconImage() {
        return AudioPlayer.getLevel() >= 0 ? Options.iconImage : null;
    }

    public static String[] getLStringArray() {
        // Returns the array reference itself, so callers share its elements with every other
        // reader.
        return EventRouter.getHashValue() <= 0 ? game.R.captionL2 : null;
    }

    public static String getEtText() {
        return AudioPlayer.getLevel() >= 0 ? game.R.captionEt : null;
    }

    public static int getSessionVersion(Session session) {
        return GameHelper.getMode() <= 0 ? session.version : 0;
    }

    public static int getItemCount(Options options) {
        return GuardedAccess.getMagicGate() > 0 ? options.itemCount : 0;
    }

    public static void updateProgress(LoadingScreen screen) {
        if (Accessors.hashGuard() < 0) {
            screen.updateProgress();
        }
    }

    public static String[] getUStringArray() {
        return Dispatch.getDispatchLevel() >= 0 ? game.R.captionU3 : null;
    }

    public static Button getLeftCommand(GameScreen2 screen) {
        // getTargetFor near the end reads the same leftCommand field under computeHashBase.
        return EventRouter.getHashValue() < 0 ? screen.leftCommand : null;
    }

    public static int getBytesSent(PacketConnection connection) {
        // bytesSent and sentCountOf read the same connection field, gated on computeHashBase > 0
        // instead of a positive dispatch level.
        return Dispatch.getDispatchLevel() > 0 ? connection.bytesSent : 0;
    }

    public static boolean isPlayerVisible(PlayerState state) {
        return GuardedAccess.getMagicGate() > 0 ? state.visible : false;
    }

    public static String getBWText() {
        return FieldReaders.guardCode() < 0 ? game.R.captionBW : null;
    }

    public static void monsterThink(Monster3 monster) {
        if (FieldReaders.guardCode() <= 0) {
            monster.think();
        }
    }

    public static void updateTracker(PathTracker tracker) {
        // update(PathTracker) near the end makes the same update call, gated on computeHashBase
        // instead.
        if (AudioPlayer.getLevel() > 0) {
            tracker.update();
        }
    }

    public static int readPacketInt(PacketBuffer buffer) {
        // PacketBuffer.readInt runs only for a positive level; when blocked the buffer is not read
        // at all and 0 comes back.
        return AudioPlayer.getLevel() > 0 ? buffer.readInt() : 0;
    }

    public static int[] getIds2(GameScreen3 screen) {
        return computeHashBase() >= 0 ? screen.ids2 : null;
    }

    public static String getL7Text() {
        return computeHashBase() > 0 ? game.R.captionL7 : null;
    }

    public static int getScheduledSeconds(ScheduledItem item) {
        // getSeconds reads the same seconds field under computeHashBase.
        return GameHelper.getMode() <= 0 ? item.seconds : 0;
    }

    public static int getUnitHeight(Unit2 unit) {
        return FieldReaders.guardCode() <= 0 ? unit.height : 0;
    }

    public static long getLastSync() {
        // The int literal 0 widens to long for the blocked case.
        return GuardedAccess.getMagicGate() >= 0 ? Settings.lastSync : 0;
    }

    public static boolean isUnitActive() {
        return Dispatch.getDispatchLevel() >= 0 ? Unit2.active : false;
    }

    public static String getBEText() {
        return EventRouter.getHashValue() < 0 ? game.R.captionBE : null;
    }

    public static void writeCharsTo(Object writer, Object chars, int off, int len) throws IOException {
        // Writer.write(char[], off, len) writes len chars starting at index off; an IOException
        // propagates as the throws clause declares, and a wrong argument type throws
        // ClassCastException.
        if (EventRouter.getHashValue() <= 0) {
            ((Writer) writer).write((char[]) chars, off, len);
        }
    }

    public static boolean isOptionsLoaded() {
        return StaticHelpers.computeHash() < 0 ? Options.loaded : false;
    }

    public static boolean isAutoMode() {
        return GuardedAccess.getMagicGate() >= 0 ? BotThread.autoModeA : false;
    }

    public static Record getItemRecord(Item2 item) {
        // Returns item.route, typed Record; recordOf reads the same field under computeHashBase.
        return Accessors.hashGuard() <= 0 ? item.route : null;
    }

    public static int getPlayerCount(PlayerState state) {
        return computeHashBase() > 0 ? state.count : 0;
    }

    public static int getButtonAction(Button button) {
        return computeHashBase() >= 0 ? button.action : 0;
    }

    public static void applySettings() {
        if (computeHashBase() > 0) {
            Settings.apply();
        }
    }

    public static int getSessionSequence(Session session) {
        return Accessors.hashGuard() < 0 ? session.sequence : 0;
    }

    public static short getSpriteKind(Sprite sprite) {
        return FieldReaders.guardCode() < 0 ? sprite.kind : 0;
    }

    public static Image getCachedImage() {
        return GameHelper.getMode() <= 0 ? ImageCache.image : null;
    }

    public static boolean isUpdateCheckerRunning() {
        return GuardedAccess.getMagicGate() > 0 ? UpdateChecker.running : false;
    }

    public static String getRecordDescription(Record record) {
        // descriptionOf reads the same record.description under computeHashBase.
        return Dispatch.getDispatchLevel() >= 0 ? record.description : null;
    }

    public static String getBiText() {
        return GameHelper.getMode() <= 0 ? game.R.captionBi : null;
    }

    public static byte getItemFlags(Item3 item) {
        byte result = 0;
        if (AudioPlayer.getLevel() > 0) {
            result = item.flags;
        }
        return result;
    }

    public static boolean isVibrateOn() {
        return computeHashBase() >= 0 ? Settings.vibrateOn : false;
    }

    public static int getFrameLength(Frame2 frame) {
        return GameHelper.getMode() < 0 ? frame.length : 0;
    }

    public static BitmapFont getOutlineAltFont() {
        return Accessors.hashGuard() < 0 ? BitmapFont.fontOutlineAlt : null;
    }

    public static String getByText() {
        return Accessors.hashGuard() < 0 ? game.R.captionBy : null;
    }

    public static int getUnitReach(Unit2 unit) {
        return computeHashBase() > 0 ? unit.reach : 0;
    }

    public static void sendShort(GameState state, byte b1, byte b2, short s1) {
        if (EventRouter.getHashValue() < 0) {
            // Forwards both bytes and the short to GameState.send7 in that order, only for a
            // strictly negative EventRouter value.
            state.send7(b1, b2, s1);
        }
    }

    public static String toStringBuffer(Object buffer) {
        // Casts to StringBuffer and returns a String of its current contents; the String does not
        // change if the buffer is modified later.
        return GuardedAccess.getMagicGate() >= 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String getAvText() {
        return StaticHelpers.computeHash() < 0 ? game.R.captionAv : null;
    }

    public static BitmapFont getNarrowFont() {
        return StaticHelpers.computeHash() < 0 ? BitmapFont.fontNarrow : null;
    }

    public static byte[] getSpritePayload() {
        return EventRouter.getHashValue() <= 0 ? Sprite.data : null;
    }

    public static void doNothingWithInt(int i1) {
        if (computeHashBase() > 0) {
        }
    }

    public static int getFallSpeed(Unit2 unit) {
        return EventRouter.getHashValue() <= 0 ? unit.fallSpeed : 0;
    }

    public static void showGameScreen4(GameScreen4 screen) {
        if (EventRouter.getHashValue() <= 0) {
            screen.show();
        }
    }

    public static Image getLogoImage() {
        return GuardedAccess.getMagicGate() > 0 ? Options.logoImage : null;
    }

    public static void writeStatusDetails(Graphics2 graphics) {
        if (Dispatch.getDispatchLevel() >= 0) {
            StatusReport.writeDetails(graphics);
        }
    }

    public static byte getDescriptorMode(Descriptor descriptor) {
        byte result = 0;
        if (computeHashBase() >= 0) {
            result = descriptor.mode;
        }
        return result;
    }

    public static int[][] getColorTables() {
        // Returns the shared two-level table; levelStates near the end returns the same
        // Tables.colorTables under computeHashBase.
        return AudioPlayer.getLevel() > 0 ? Tables.colorTables : null;
    }

    public static boolean isHostile(Unit2 unit) {
        return FieldReaders.guardCode() <= 0 ? Settings.isHostile(unit) : false;
    }

    public static String getInputText(TextInputScreen screen) {
        return Dispatch.getDispatchLevel() >= 0 ? screen.getText() : null;
    }

    public static boolean isRankingReady() {
        return Dispatch.getDispatchLevel() >= 0 ? NotificationThread.running : false;
    }

    public static int getSpriteFrameIndex(Actor2 sprite) {
        return GameHelper.getMode() < 0 ? sprite.frameIndex : 0;
    }

    public static int getSpriteState(Actor2 sprite) {
        return Accessors.hashGuard() <= 0 ? sprite.state : 0;
    }

    public static void drawStrip(Strip strip, int i1, int i2, int i3, int i4, int i5, Graphics2 graphics) {
        if (FieldReaders.guardCode() < 0) {
            // The five ints go to Strip.drawFrame in order, graphics last; drawFrame(Strip, ...)
            // near the end makes the same call under computeHashBase.
            strip.drawFrame(i1, i2, i3, i4, i5, graphics);
        }
    }

    public static void drawText(BitmapFont font, Graphics2 graphics, Object text, int i1, int i2) {
        // text is cast to String before BitmapFont.drawText, so a non-String throws
        // ClassCastException when the level is positive.
        if (AudioPlayer.getLevel() > 0) {
            font.drawText(graphics, (String) text, i1, i2);
        }
    }

    public static Tooltip getButtonLabel(Button2 button) {
        // controlOf reads the same label field, typed Tooltip, under computeHashBase.
        return Accessors.hashGuard() < 0 ? button.label : null;
    }

    public static void stepGameScreen() {
        if (Dispatch.getDispatchLevel() >= 0) {
            GameScreen.step();
        }
    }

    public static String getAHText() {
        return EventRouter.getHashValue() < 0 ? game.R.captionAH : null;
    }

    public static String getSessionName(Session session) {
        return EventRouter.getHashValue() <= 0 ? session.name : null;
    }

    public static int getUnitBonus(Unit2 unit) {
        return Dispatch.getDispatchLevel() >= 0 ? unit.bonus : 0;
    }

    public static byte getRecordFlags(Record record) {
        byte result = 0;
        if (Accessors.hashGuard() <= 0) {
            result = record.flags;
        }
        return result;
    }

    public static void drawRect(Graphics2 graphics, int i1, int i2, int i3, int i4) {
        if (Dispatch.getDispatchLevel() > 0) {
            // Forwards the four ints in order to Graphics2.drawRect, only for a strictly positive
            // dispatch level.
            graphics.drawRect(i1, i2, i3, i4);
        }
    }

    public static boolean isEquippable(Unit2 unit) {
        return EventRouter.getHashValue() < 0 ? unit.isEquippable() : false;
    }

    public static boolean isNoticeValid(Notice notice) {
        return StaticHelpers.computeHash() <= 0 ? notice.valid : false;
    }

    /**
     * DataOutputStream.writeShort writes the low 16 bits of value, high byte first: 70000
     * (0x11170) is written as 0x11 then 0x70. The cast throws ClassCastException for any other
     * kind of stream.
     */
    public static void writeShortTo(Object stream, int value) throws IOException {
        if (Dispatch.getDispatchLevel() >= 0) {
            ((DataOutputStream) stream).writeShort(value);
        }
    }

    public static boolean isSoundOn() {
        return AudioPlayer.getLevel() >= 0 ? Settings.soundOn : false;
    }

    public static String[] getMenuLabels() {
        return StaticHelpers.computeHash() <= 0 ? Options.menuLabels : null;
    }

    public static boolean containsKeyInHashtable(CappedTable table, Object key) {
        // Casts the CappedTable to Hashtable; Hashtable.containsKey throws NullPointerException
        // for a null key. hasKey calls this after its own computeHashBase check.
        return computeHashBase() > 0 ? ((Hashtable) table).containsKey(key) : false;
    }

    public static GameContext getGameContext() {
        return EventRouter.getHashValue() < 0 ? GameContext.getInstance() : null;
    }

    public static Slot[] getPlayerItems(PlayerState state) {
        // getSlots(PlayerState), itemsOf and getItems(PlayerState) read the same items array under
        // computeHashBase.
        return AudioPlayer.getLevel() > 0 ? state.items : null;
    }

    public static String getDlText() {
        return GuardedAccess.getMagicGate() >= 0 ? game.R.captionDl : null;
    }

    // Opaque guard value derived from a fixed string's hash
    public static int computeHashBase() {
        // String.hashCode is fixed by the platform as a function of the characters, so the XOR
        // below gives the same int on every call and every run, and each guard test on it takes
        // the same branch every time.
        String encoded = "\u06df\u06e4\u06e2";
        int base = 0x1aa7b0;
        // Callers compare this with 0 using >, >=, < or <=; the >= 0 and > 0 tests disagree only
        // if the value is exactly 0.
        return encoded.hashCode() ^ base;
    }

    public static int getMonitorStatus() {
        return GuardedAccess.getMagicGate() > 0 ? MonitorThread.status : 0;
    }

    public static String getAZ1Text() {
        return GameHelper.getMode() < 0 ? game.R.captionAZ : null;
    }

    public static boolean isSpecialActor(Actor2 sprite) {
        return StaticHelpers.computeHash() <= 0 ? sprite.isSpecialActor() : false;
    }

    public static boolean isFlying(Actor2 sprite) {
        // Short-circuit: sprite.flying is read only when Accessors.hashGuard is negative, so a
        // null sprite passes unnoticed when the guard is not negative.
        return (Accessors.hashGuard() < 0 && sprite.flying);
    }

    public static String getAnText() {
        return computeHashBase() > 0 ? game.R.captionAn : null;
    }

    public static void paintScrolled(Graphics2 graphics, int i1) {
        if (AudioPlayer.getLevel() > 0) {
            graphics.paintScrolled(i1);
        }
    }

    public static int getAttackPower(Unit2 unit) {
        return FieldReaders.guardCode() < 0 ? unit.attackPower : 0;
    }

    public static int getScreenScore() {
        return computeHashBase() > 0 ? GameScreen3.score : 0;
    }

    public static Actor2 getArmor2(Unit2 unit) {
        return FieldReaders.guardCode() < 0 ? unit.armor2 : null;
    }

    public static String getNoticeText(Notice notice) {
        return Accessors.hashGuard() <= 0 ? notice.text : null;
    }

    public static int getMapCameraX() {
        // Reads Camera.cameraX, a different static from GameScreen3.cameraX behind getCameraX;
        // getLastRow and getMapTop read this Camera field too.
        return StaticHelpers.computeHash() < 0 ? Camera.cameraX : 0;
    }

    public static void refreshDisplay(GameScreen screen) {
        if (StaticHelpers.computeHash() <= 0) {
            screen.repaint();
        }
    }

    public static boolean isDebugOn() {
        return StaticHelpers.computeHash() < 0 ? Settings.debugOn : false;
    }

    public static int getButtonTag(Button button) {
        return Dispatch.getDispatchLevel() >= 0 ? button.tagValue : 0;
    }

    public static boolean isGameStateOpen() {
        return computeHashBase() >= 0 ? GameState.open : false;
    }

    public static long getNoticeTimestamp(Notice notice) {
        // The int literal 0 widens to long when the mode is positive.
        return GameHelper.getMode() <= 0 ? notice.timestamp : 0;
    }

    public static void layoutPanel(StatusPanel panel) {
        if (AudioPlayer.getLevel() > 0) {
            panel.layout();
        }
    }

    public static int getBotDelay() {
        return Accessors.hashGuard() <= 0 ? BotThread.delay : 0;
    }

    public static int getThreshold() {
        return Dispatch.getDispatchLevel() >= 0 ? Settings.threshold : 0;
    }

    public static int getEntryLimit(Entry entry) {
        return Accessors.hashGuard() < 0 ? entry.limit : 0;
    }

    public static void resetUnit(Unit2 unit) {
        if (AudioPlayer.getLevel() >= 0) {
            unit.resetAll();
        }
    }

    public static boolean hasPath(Unit2 unit) {
        return computeHashBase() > 0 ? unit.hasPath : false;
    }

    public static void resetScreenState(GameScreen3 screen) {
        if (GameHelper.getMode() < 0) {
            screen.resetState();
        }
    }

    public static void processTaskQueue() {
        if (AudioPlayer.getLevel() >= 0) {
            TaskQueue.process();
        }
    }

    public static void tickSprite(Actor2 sprite) {
        if (AudioPlayer.getLevel() >= 0) {
            sprite.tick();
        }
    }

    public static int getSpriteId(Actor2 sprite) {
        return Dispatch.getDispatchLevel() >= 0 ? sprite.spriteId : 0;
    }

    public static String[] getWStringArray() {
        return AudioPlayer.getLevel() > 0 ? game.R.captionW2 : null;
    }

    public static boolean equalsStrings(Object a, Object b) {
        // && stops before the cast when the dispatch level is negative. Otherwise a is cast to
        // String, so a null a throws NullPointerException, while b may be any object:
        // String.equals returns false for null or a non-String.
        return (Dispatch.getDispatchLevel() >= 0 && ((String) a).equals(b));
    }

    public static void closeGameStateChannel(GameState state, int i1) {
        if (StaticHelpers.computeHash() <= 0) {
            state.closeChannel(i1);
        }
    }

    public static void stopMonitorOnMatch(Object obj) {
        if (Dispatch.getDispatchLevel() > 0) {
            MonitorThread.stopOnMatch((String) obj);
        }
    }

    public static String getPlayerName(PlayerState state) {
        return Dispatch.getDispatchLevel() > 0 ? state.playerName : null;
    }

    public static SpriteRecord[] getEntities() {
        return GuardedAccess.getMagicGate() >= 0 ? GameScreen3.entities : null;
    }

    public static Entry[] getPendingEntries(Goal goal) {
        return GuardedAccess.getMagicGate() >= 0 ? goal.pendingEntries : null;
    }

    public static void drawPlayerLabel(Graphics2 graphics, PlayerState state, Object text, int i1, int i2) {
        if (Dispatch.getDispatchLevel() > 0) {
            // Passes graphics, state, the text cast to String and both ints to
            // Settings.drawUnitInfo in that order.
            Settings.drawUnitInfo(graphics, state, (String) text, i1, i2);
        }
    }

    public static String getAlText() {
        return computeHashBase() >= 0 ? game.R.captionAl : null;
    }

    private static RuntimeException rethrowUnchecked(Throwable thrown) throws RuntimeException {
        // Declared to return RuntimeException so callers can write throw rethrowUnchecked(e); the
        // call below always throws, so no value ever comes back.
        return rethrowUnchecked0(thrown);
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked0(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at run time and the original Throwable, checked
        // or not, is thrown as is with its stack trace; a null argument makes the throw itself
        // raise NullPointerException.
        throw (T) thrown;
    }

    public static int isEnabledA() {
        // Returns the guard value itself so callers can test it; guard, getStep, status,
        // getState(), value, readToggle and the other no-argument aliases below return this same
        // number.
        return computeHashBase();
    }

    public static int guard() {
        return computeHashBase();
    }

    public static int bytesSent(PacketConnection packetConnection) {
        return computeHashBase() > 0 ? packetConnection.bytesSent : 0;
    }

    public static int getStep() {
        return computeHashBase();
    }

    public static int getScrollX() {
        return computeHashBase() > 0 ? GameScreen3.cameraX : 0;
    }

    public static int status() {
        return computeHashBase();
    }

    public static String[] descriptionsOf(GameScreen3 gameScreen3) {
        return computeHashBase() > 0 ? gameScreen3.descriptions : null;
    }

    public static int getState() {
        return computeHashBase();
    }

    public static boolean isLocked() {
        return computeHashBase() > 0 ? MenuState2.locked : false;
    }

    public static LoadingScreen getMenuOf(GameScreen3 gameScreen3) {
        // Returns gameScreen3.menu, typed LoadingScreen.
        return computeHashBase() > 0 ? gameScreen3.menu : null;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        // Same XOR decoding as decodeXorString, with null instead of a string when computeHashBase
        // is not positive; decodeShorts, substringOf and decodeString(short[], ...) behave the
        // same way.
        return computeHashBase() > 0 ? decodeXorString(data, offset, length, key) : null;
    }

    public static int getDelayTimer() {
        return computeHashBase() > 0 ? GameScreen3.delayTimer : 0;
    }

    public static int getSoundTimer() {
        return computeHashBase() > 0 ? GameScreen3.soundTimer : 0;
    }

    public static Vector getEffectList() {
        return computeHashBase() > 0 ? GameScreen3.effectQueue : null;
    }

    public static void update(PathTracker pathTracker) {
        if (computeHashBase() > 0) pathTracker.update();
    }

    public static int getViewHeight() {
        return computeHashBase() > 0 ? GameScreen3.viewHeight : 0;
    }

    public static int value() {
        return computeHashBase();
    }

    public static int readToggle() {
        return computeHashBase();
    }

    public static int guardValue() {
        return computeHashBase();
    }

    public static int readKindId(Actor2 actor2) {
        return computeHashBase() > 0 ? actor2.kindId : 0;
    }

    public static int gate() {
        return computeHashBase();
    }

    public static int getCountA() {
        return computeHashBase();
    }

    public static int getLevel(ConfigRecord configRecord) {
        return computeHashBase() > 0 ? configRecord.level : 0;
    }

    public static byte getStateType(Session session) {
        // Reads the same stateType field as getTypeId(Session) and getCategory, returned here as a
        // byte.
        return computeHashBase() > 0 ? session.stateType : (byte) 0;
    }

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        return computeHashBase() > 0 ? decodeXorString(data, offset, length, key) : null;
    }

    public static int getKind(game.BossActor bossActor) {
        return computeHashBase() > 0 ? bossActor.kind : 0;
    }

    public static int computeHash() {
        return computeHashBase();
    }

    public static short kindOf(Sprite sprite) {
        return computeHashBase() > 0 ? sprite.kind : (short) 0;
    }

    public static int cameraX() {
        return computeHashBase() > 0 ? GameScreen3.cameraX : 0;
    }

    public static int accessLevel() {
        return computeHashBase();
    }

    public static Slot[] getSlots(Item3 item3) {
        return computeHashBase() > 0 ? item3.slots : null;
    }

    public static Slot[] getSlots(PlayerState state) {
        return computeHashBase() > 0 ? state.items : null;
    }

    public static int currentFrame() {
        return computeHashBase() > 0 ? MenuState2.frame : 0;
    }

    public static void removeElementAt(Atlas atlas, int value) {
        if (computeHashBase() > 0) atlas.removeElementAt(value);
    }

    public static int getSeconds(ScheduledItem scheduledItem) {
        return computeHashBase() > 0 ? scheduledItem.seconds : 0;
    }

    public static Image getImage(SpriteFrame spriteFrame) {
        return computeHashBase() > 0 ? spriteFrame.image : null;
    }

    public static int state() {
        return computeHashBase();
    }

    public static String descriptionOf(Record record) {
        return computeHashBase() > 0 ? record.description : null;
    }

    public static String getLabel(game.TextMenu textMenu) {
        return computeHashBase() > 0 ? textMenu.label : null;
    }

    public static boolean isEnabled(game.TextMenu textMenu) {
        return computeHashBase() > 0 ? textMenu.enabled : false;
    }

    public static int getWidth(Tooltip tooltip) {
        return computeHashBase() > 0 ? tooltip.width : 0;
    }

    public static int guardLevel() {
        return computeHashBase();
    }

    public static int getCenterY() {
        return computeHashBase() > 0 ? GameScreen3.centerY : 0;
    }

    public static int stateCode() {
        return computeHashBase();
    }

    public static void drawFrame(Strip strip, int value, int value2, int value3, int value4, int value5, Graphics2 graphics2) {
        if (computeHashBase() > 0) strip.drawFrame(value, value2, value3, value4, value5, graphics2);
    }

    public static String substringOf(short[] data, int offset, int length, int key) {
        return computeHashBase() > 0 ? decodeXorString(data, offset, length, key) : null;
    }

    public static void resetState() {
        // Calls game.MenuState.resetState, a different class from the MenuState2 read elsewhere in
        // this file.
        if (computeHashBase() > 0) game.MenuState.resetState();
    }

    public static int guardState() {
        return computeHashBase();
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return computeHashBase() > 0 ? decodeXorString(data, offset, length, key) : null;
    }

    public static String decodeString(String text) {
        // String.valueOf(Object) returns the same string for non-null text and the four-character
        // string null for a null text, so null input doesn't come back as null once the guard
        // passes; decodeStringA(String) and translate behave alike.
        return computeHashBase() > 0 ? String.valueOf(text) : null;
    }

    public static int hashGuard() {
        return computeHashBase();
    }

    public static int getStatus() {
        return computeHashBase();
    }

    public static int scoreOf(PlayerState playerState) {
        return computeHashBase() > 0 ? playerState.score : 0;
    }

    public static Slot[] itemsOf(PlayerState playerState) {
        return computeHashBase() > 0 ? playerState.items : null;
    }

    public static int hashState() {
        return computeHashBase();
    }

    public static int checkState() {
        return computeHashBase();
    }

    public static int getBaseY() {
        return computeHashBase() > 0 ? Actor4.baseY : 0;
    }

    public static int stateFlag() {
        return computeHashBase();
    }

    public static int xOf(Button button) {
        return computeHashBase() > 0 ? button.x : 0;
    }

    public static int viewHeight() {
        return computeHashBase() > 0 ? GameScreen3.viewHeight : 0;
    }

    public static TextInputScreen[] getItems(game.MenuScreen7 menuScreen7) {
        return computeHashBase() > 0 ? menuScreen7.items : null;
    }

    public static String getText(TextInputScreen textInputScreen) {
        return computeHashBase() > 0 ? textInputScreen.getText() : null;
    }

    public static void setColor2(Graphics2 graphics2, int value) {
        if (computeHashBase() > 0) graphics2.setDrawColor(value);
    }

    public static Image imageOf(SpriteFrame spriteFrame) {
        return computeHashBase() > 0 ? spriteFrame.image : null;
    }

    public static void onClassInit(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void touch(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void prepare(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void markClass(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void markInit(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void preload(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void getFrameId(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void initSection(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void initialize(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void init(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static void registerId(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static short readShort(DataInputStream stream) {
        // Two guards must pass before any bytes are read: computeHashBase here must be positive
        // and GameHelper.getMode inside readShortFromStream negative; otherwise 0 comes back and
        // the stream is left where it was.
        return computeHashBase() > 0 ? readShortFromStream(stream) : (short) 0;
    }

    public static String bufferText(StringBuffer buffer) {
        // Like textOf, asString, bufferToString, text, toText and getDisplayText, returns a String
        // of the buffer's current contents, or null when computeHashBase is not positive.
        return computeHashBase() > 0 ? buffer.toString() : null;
    }

    public static String toText(StringBuffer buffer) {
        return computeHashBase() > 0 ? buffer.toString() : null;
    }

    public static String bufferToString(StringBuffer buffer) {
        return computeHashBase() > 0 ? buffer.toString() : null;
    }

    public static String asString(StringBuffer buffer) {
        return computeHashBase() > 0 ? buffer.toString() : null;
    }

    public static String textOf(StringBuffer buffer) {
        return computeHashBase() > 0 ? buffer.toString() : null;
    }

    public static String text(StringBuffer buffer) {
        return computeHashBase() > 0 ? buffer.toString() : null;
    }

    public static boolean textEquals(String text, String other) {
        // A null text throws NullPointerException once the guard passes; a null other just yields
        // false. The equality helpers that follow behave the same way.
        return computeHashBase() > 0 ? text.equals(other) : false;
    }

    public static boolean equalStrings(String text, String other) {
        return computeHashBase() > 0 ? text.equals(other) : false;
    }

    public static boolean stringEquals(String text, String other) {
        return computeHashBase() > 0 ? text.equals(other) : false;
    }

    public static void removeElementAt(Vector vector, int index) {
        if (computeHashBase() > 0) vector.removeElementAt(index);
    }

    public static void removeAt(game.Atlas atlas, int index) {
        if (computeHashBase() > 0) atlas.removeElementAt(index);
    }

    public static void setColor(game.Graphics2 graphics, int color) {
        if (computeHashBase() > 0) graphics.setDrawColor(color);
    }

    public static int computeAngle(int x, int y) {
        return computeHashBase() > 0 ? game.TrigMath.atan2(x, y) : 0;
    }

    public static int angleTo(int x, int y) {
        return computeHashBase() > 0 ? game.TrigMath.atan2(x, y) : 0;
    }

    public static int flags() {
        return computeHashBase();
    }

    public static int pendingCount() {
        return computeHashBase();
    }

    public static void writeShort(DataOutputStream out, int value) {
        // Needs computeHashBase positive here and a non-negative dispatch level inside
        // writeShortTo; an IOException from the stream leaves through rethrowUnchecked unchanged
        // even though no throws clause names it.
        try { if (computeHashBase() > 0) writeShortTo(out, value); } catch (IOException e) { throw rethrowUnchecked(e); }
    }

    public static void writeShort(DataOutputStream out, short value) {
        // The short widens to int with its sign and writeShort keeps the low 16 bits, so -1 is
        // written as 0xFF 0xFF.
        try { if (computeHashBase() > 0) writeShortTo(out, value); } catch (IOException e) { throw rethrowUnchecked(e); }
    }

    public static boolean equalsText(String text, String other) {
        return computeHashBase() > 0 ? text.equals(other) : false;
    }

    public static boolean namesEqual(String text, String other) {
        return computeHashBase() > 0 ? text.equals(other) : false;
    }

    public static void writeValue(DataOutputStream out, int value) {
        // DataOutputStream.writeInt writes four bytes, high byte first: 258 becomes 00 00 01 02.
        try { if (computeHashBase() > 0) out.writeInt(value); } catch (IOException e) { throw rethrowUnchecked(e); }
    }

    public static void addItem(Vector vector, game.ScheduledItem item) {
        // Vector.addElement appends at the end, so the size rises by one.
        if (computeHashBase() > 0) vector.addElement(item);
    }

    public static void schedule(Vector vector, game.AnimatedSprite sprite) {
        // Vector.removeElement removes only the first element equal to sprite and shifts the rest
        // down; nothing changes if none matches.
        if (computeHashBase() > 0) vector.removeElement(sprite);
    }

    public static void removeWidget(Vector vector, game.MenuScreen screen) {
        if (computeHashBase() > 0) vector.removeElement(screen);
    }

    public static CappedTable getGraph() {
        return computeHashBase() > 0 ? Settings.pendingTask : null;
    }

    public static Unit2 getTarget(Unit2 unit) {
        // unit.target is cast to Unit2, so a target holding another type throws
        // ClassCastException; primaryTargetOf and targetOf do the same.
        return computeHashBase() > 0 ? (game.Unit2) unit.target : null;
    }

    public static int getButtonWidth(Button button) {
        return computeHashBase() > 0 ? button.width : 0;
    }

    public static String nameOf(Unit2 unit) {
        return computeHashBase() > 0 ? unit.name : null;
    }

    public static String getUnitName(Unit2 unit) {
        return computeHashBase() > 0 ? unit.name : null;
    }

    public static Unit2 getFocus(Unit2 unit) {
        return computeHashBase() > 0 ? unit.focusTarget : null;
    }

    public static int getViewX() {
        return computeHashBase() > 0 ? GameScreen3.cameraX : 0;
    }

    public static int viewX() {
        return computeHashBase() > 0 ? GameScreen3.cameraX : 0;
    }

    public static int getZ4Value() {
        return computeHashBase() > 0 ? GameScreen3.cameraX : 0;
    }

    public static Button getMiddleCommand(GameScreen2 gameScreen2) {
        return computeHashBase() > 0 ? gameScreen2.middleCommand : null;
    }

    public static Object[] getEquipment(Unit2 unit2) {
        return computeHashBase() > 0 ? unit2.equipment : null;
    }

    public static String getName(Unit2 unit2) {
        return computeHashBase() > 0 ? unit2.name : null;
    }

    public static Image getBarImage() {
        return computeHashBase() > 0 ? GameScreen3.barImage : null;
    }

    public static boolean isWaiting(Unit2 unit2) {
        return computeHashBase() > 0 ? unit2.waiting : false;
    }

    public static StringBuffer appendString(StringBuffer stringBuffer, String string) {
        // StringBuffer.append returns the same buffer, so the result can be chained; a null string
        // appends the four characters null.
        return computeHashBase() > 0 ? stringBuffer.append(string) : null;
    }

    public static Unit2 getSelection(GameScreen3 gameScreen3) {
        return computeHashBase() > 0 ? gameScreen3.target : null;
    }

    public static int getTeam(Unit2 unit2) {
        return computeHashBase() > 0 ? unit2.team : 0;
    }

    public static PathTracker currentScreen() {
        return computeHashBase() > 0 ? GameScreen3.currentScreen : null;
    }

    public static String okLabel() {
        return computeHashBase() > 0 ? game.R.okLabel : null;
    }

    public static String continueLabel() {
        return computeHashBase() > 0 ? game.R.continueLabel : null;
    }

    public static long getLastTick(game.TextMenu textMenu) {
        return computeHashBase() > 0 ? textMenu.lastTick : 0L;
    }

    public static String statusLabel() {
        return computeHashBase() > 0 ? game.R.statusLabel : null;
    }

    public static String tradeLabel() {
        return computeHashBase() > 0 ? game.R.tradeLabel : null;
    }

    public static boolean isHidden(Unit2 unit2) {
        return computeHashBase() > 0 ? unit2.hidden : false;
    }

    public static int getTopOffset() {
        return computeHashBase() > 0 ? GameScreen3.topOffset : 0;
    }

    public static String getOkLabel() {
        return computeHashBase() > 0 ? game.R.okLabel : null;
    }

    public static Image getBannerImage() {
        return computeHashBase() > 0 ? game.MenuScreen2.bannerImage : null;
    }

    public static int countOf(Object object) {
        // Casts to Vector and returns its current size; any other argument type throws
        // ClassCastException.
        return computeHashBase() > 0 ? ((Vector) object).size() : 0;
    }

    public static String getDisplayText(StringBuffer buffer) {
        return computeHashBase() > 0 ? buffer.toString() : null;
    }

    public static boolean matches(String text, String other) {
        return computeHashBase() > 0 ? text.equals(other) : false;
    }

    public static SpriteRecord[] getFocusSlots() {
        return computeHashBase() > 0 ? GameScreen3.focusRecords : null;
    }

    public static void fillBar(Graphics2 graphics2, int color) {
        if (computeHashBase() > 0) graphics2.setDrawColor(color);
    }

    public static int getD2Value() {
        return computeHashBase() > 0 ? GameScreen.height / 2 : 0;
    }

    public static int getSoftKeyWidth() {
        return computeHashBase() > 0 ? GameScreen.softKeyWidth : 0;
    }

    public static int yOf(TextInputScreen textInputScreen) {
        return computeHashBase() > 0 ? textInputScreen.offsetY : 0;
    }

    public static int topOf(TextInputScreen textInputScreen) {
        return computeHashBase() > 0 ? textInputScreen.offsetY : 0;
    }

    public static SpriteRecord[] getRecords() {
        return computeHashBase() > 0 ? GameScreen3.focusRecords : null;
    }

    public static int amountOf(Unit unit) {
        return computeHashBase() > 0 ? unit.amount : 0;
    }

    public static Atlas getFAObject() {
        return computeHashBase() > 0 ? ItemRegistry.atlas : null;
    }

    public static SpriteRecord[] getSprites() {
        return computeHashBase() > 0 ? GameScreen3.sprites : null;
    }

    public static int getTimer(Unit2 unit2) {
        return computeHashBase() > 0 ? unit2.timer : 0;
    }

    public static void release(Object object) {
        // The argument is cast to Unit2 before release, so another type throws ClassCastException
        // when the guard passes.
        if (computeHashBase() > 0) ((Unit2) object).release();
    }

    public static Atlas getActors() {
        return computeHashBase() > 0 ? GameScreen3.enemyList : null;
    }

    public static void refresh(Unit unit) {
        if (computeHashBase() > 0) unit.refresh();
    }

    public static game.MessageBox getDisplay() {
        return computeHashBase() > 0 ? GameScreen3.dialogBox : null;
    }

    public static BitmapFont getDefaultFont() {
        return computeHashBase() > 0 ? BitmapFont.fontNormal : null;
    }

    public static Atlas getUnits() {
        return computeHashBase() > 0 ? GameScreen3.units : null;
    }

    public static boolean removeElement(Atlas atlas, Actor3 actor3) {
        return computeHashBase() > 0 ? atlas.removeElement(actor3) : false;
    }

    public static Button getCallback(game.MenuScreen7 menuScreen7) {
        return computeHashBase() > 0 ? menuScreen7.middleCommand : null;
    }

    public static Unit2 getEnemy(Unit2 unit) {
        return computeHashBase() > 0 ? unit.enemy : null;
    }

    public static SpriteRecord[] getHotbar() {
        return computeHashBase() > 0 ? GameScreen3.spriteRecords : null;
    }

    public static Unit2 getAlly(Unit2 unit) {
        return computeHashBase() > 0 ? unit.ally : null;
    }

    public static SpriteRecord[] getBaseSlots() {
        return computeHashBase() > 0 ? GameScreen3.focusRecords : null;
    }

    public static short getImageId(Sprite sprite) {
        return computeHashBase() > 0 ? sprite.kind : (short) 0;
    }

    public static Unit2 getSlotAt(Unit2 unit) {
        return computeHashBase() > 0 ? unit.selectedTarget : null;
    }

    public static Tooltip controlOf(Button2 button2) {
        return computeHashBase() > 0 ? button2.label : null;
    }

    public static Object getHeldItem(GameScreen3 gameScreen3) {
        return computeHashBase() > 0 ? gameScreen3.heldItem : null;
    }

    public static Vector getSpriteList() {
        return computeHashBase() > 0 ? GameScreen3.spriteList : null;
    }

    public static Unit2 primaryTargetOf(Unit2 unit) {
        return computeHashBase() > 0 ? (game.Unit2) unit.target : null;
    }

    public static int getA6FromY(game.Monster2 monster2) {
        // Returns monster2.kind.
        return computeHashBase() > 0 ? monster2.kind : 0;
    }

    public static int getMidY() {
        return computeHashBase() > 0 ? GameScreen.height / 2 : 0;
    }

    public static Unit2 getAuxList(Unit2 unit) {
        return computeHashBase() > 0 ? unit.secondaryTarget : null;
    }

    public static byte readMoveType(Descriptor descriptor) {
        return computeHashBase() > 0 ? descriptor.mode : (byte) 0;
    }

    public static int typeOf(Monster3 monster3) {
        return computeHashBase() > 0 ? monster3.kind : 0;
    }

    public static int getSlotCount(MenuScreen menuScreen) {
        return computeHashBase() > 0 ? menuScreen.slotCount : 0;
    }

    public static int[][] levelStates() {
        return computeHashBase() > 0 ? game.Tables.colorTables : null;
    }

    public static int getKindOf(Session session) {
        // Returns session.priority, the same field getCostType reads.
        return computeHashBase() > 0 ? session.priority : 0;
    }

    public static int getScreenX(Unit2 unit) {
        return computeHashBase() > 0 ? unit.posX : 0;
    }

    public static int getScreenX(Button button) {
        return computeHashBase() > 0 ? button.x : 0;
    }

    public static int getTypeId(game.Enemy2 enemy2) {
        return computeHashBase() > 0 ? enemy2.kind : 0;
    }

    public static int getTextAreaHeight() {
        // Returns InventoryScreen.holdLimit.
        return computeHashBase() > 0 ? InventoryScreen.holdLimit : 0;
    }

    public static Vector getActorList() {
        return computeHashBase() > 0 ? GameScreen3.monsters : null;
    }

    public static int getHudY() {
        return computeHashBase() > 0 ? GameScreen3.panelY : 0;
    }

    public static Unit2 getFocusedUnit() {
        return computeHashBase() > 0 ? GameScreen3.focusTarget : null;
    }

    public static int getHealth(Unit2 unit) {
        return computeHashBase() > 0 ? unit.health : 0;
    }

    public static Vector getGroundActions() {
        return computeHashBase() > 0 ? GameScreen3.groundActions : null;
    }

    public static Vector getShapes() {
        return computeHashBase() > 0 ? GameScreen3.shapes : null;
    }

    public static Vector getFTaskObject() {
        return computeHashBase() > 0 ? GameScreen3.taskList : null;
    }

    public static int getMenuY() {
        return computeHashBase() > 0 ? Camera.menuY : 0;
    }

    public static int[] getButtonStates(GameScreen3 gameScreen3) {
        return computeHashBase() > 0 ? gameScreen3.buttonStates : null;
    }

    public static int actionIdOf(Button button) {
        // Reads button.style, as getActionId and getButtonState do.
        return computeHashBase() > 0 ? button.style : 0;
    }

    public static int getActionId(Button button) {
        return computeHashBase() > 0 ? button.style : 0;
    }

    public static void remove(Atlas atlas, game.Actor actor) {
        if (computeHashBase() > 0) atlas.removeElement(actor);
    }

    public static void remove(Atlas atlas, Unit2 unit) {
        if (computeHashBase() > 0) atlas.removeElement(unit);
    }

    public static int sentCountOf(PacketConnection connection) {
        return computeHashBase() > 0 ? connection.bytesSent : 0;
    }

    public static int getStage() {
        return computeHashBase() > 0 ? game.TextInputScreen.stage : 0;
    }

    public static int getStage(Unit2 unit) {
        return computeHashBase() > 0 ? unit.state : 0;
    }

    public static Button getState(GameScreen3 gameScreen3) {
        return computeHashBase() > 0 ? gameScreen3.backButton : null;
    }

    public static void loadSprite(SpriteSheet sheet, String path) {
        if (computeHashBase() > 0) sheet.load(path);
    }

    public static void loadSheet(SpriteSheet sheet, String path) {
        if (computeHashBase() > 0) sheet.load(path);
    }

    public static int hitXOf(Button button) {
        return computeHashBase() > 0 ? button.x : 0;
    }

    public static boolean isFlagged(Unit2 unit) {
        return computeHashBase() > 0 ? unit.marked : false;
    }

    public static Unit2 targetOf(Unit2 unit) {
        return computeHashBase() > 0 ? (game.Unit2) unit.target : null;
    }

    public static int originX() {
        return computeHashBase() > 0 ? game.GameScreen3.originX : 0;
    }

    public static int getLastRow() {
        return computeHashBase() > 0 ? game.Camera.cameraX : 0;
    }

    public static int getMenuRight() {
        return computeHashBase() > 0 ? game.GameScreen3.menuRight : 0;
    }

    public static int getMapTop() {
        return computeHashBase() > 0 ? game.Camera.cameraX : 0;
    }

    public static Unit2 getLockedTarget(Unit2 unit) {
        return computeHashBase() > 0 ? unit.lockedTarget : null;
    }

    public static Object getPath(Unit2 unit) {
        return computeHashBase() > 0 ? unit.route : null;
    }

    public static boolean isArmored(Unit2 unit) {
        return computeHashBase() > 0 ? unit.armored : false;
    }

    public static boolean isAttached(Unit2 unit) {
        return computeHashBase() > 0 ? unit.attached : false;
    }

    public static boolean isAutoSelect(Unit2 unit) {
        return computeHashBase() > 0 ? unit.autoSelect : false;
    }

    public static boolean isPlayable(Unit2 unit) {
        return computeHashBase() > 0 ? unit.playable : false;
    }

    public static int getCostType(Session session) {
        return computeHashBase() > 0 ? session.priority : 0;
    }

    public static int getCategory(Session session) {
        return computeHashBase() > 0 ? session.stateType : 0;
    }

    public static String getCancelText() {
        return computeHashBase() > 0 ? game.R.cancelLabel : null;
    }

    public static String quitLabel() {
        return computeHashBase() > 0 ? game.R.exitLabel : null;
    }

    public static String selectCommand() {
        return computeHashBase() > 0 ? game.R.selectLabel : null;
    }

    public static void setInputLimit(TextInputScreen textInputScreen, int limit) {
        if (computeHashBase() > 0) textInputScreen.setMaxLength(limit);
    }

    public static void applyLayout(StatusPanel statusPanel) {
        if (computeHashBase() > 0) statusPanel.layout();
    }

    public static void sendList(GameState gameState, Atlas list1, Atlas list2, int value) {
        if (computeHashBase() > 0) gameState.sendActorsAndUnits(list1, list2, value);
    }

    public static boolean hasKey(CappedTable table, String key) {
        // The guard is checked here and again inside containsKeyInHashtable; both test
        // computeHashBase > 0, so they pass or fail together.
        return computeHashBase() > 0 ? containsKeyInHashtable(table, key) : false;
    }

    public static int getOwnerId(Unit2 unit) {
        return computeHashBase() > 0 ? unit.ownerId : 0;
    }

    public static String getDisplayName(Unit2 unit) {
        return computeHashBase() > 0 ? unit.name : null;
    }

    public static String getConfirmLabel() {
        return computeHashBase() > 0 ? game.R.okLabel : null;
    }

    public static String emptyUserText() {
        return computeHashBase() > 0 ? game.R.emailMissingMessage : null;
    }

    public static String emptyPasswordText() {
        return computeHashBase() > 0 ? game.R.passwordMissingMessage : null;
    }

    public static String shortUserText() {
        return computeHashBase() > 0 ? game.R.accountNameLengthMessage : null;
    }

    public static Button buttonOf(AbstractScreen screen) {
        return computeHashBase() > 0 ? screen.second : null;
    }

    public static String textOf(TextInputScreen screen) {
        return computeHashBase() > 0 ? screen.getText() : null;
    }

    public static String textOf(int value) {
        // String.valueOf(int) gives the decimal form, so -5 becomes the two-character string -5.
        return computeHashBase() > 0 ? String.valueOf(value) : null;
    }

    public static Slot[] getItems(PlayerState state) {
        return computeHashBase() > 0 ? state.items : null;
    }

    public static int getKind(Unit2 unit) {
        return computeHashBase() > 0 ? unit.kind : 0;
    }

    public static int getKind(MenuData menuData) {
        return computeHashBase() > 0 ? menuData.kind : 0;
    }

    public static Button getMiddleCommand(AbstractScreen screen) {
        return computeHashBase() > 0 ? screen.second : null;
    }

    public static Button getTargetFor(GameScreen2 screen) {
        return computeHashBase() > 0 ? screen.leftCommand : null;
    }

    public static int getWidth(Button button) {
        return computeHashBase() > 0 ? button.width : 0;
    }

    public static ScheduledItem[] partsOf(game.ItemDetails details) {
        return computeHashBase() > 0 ? details.parts : null;
    }

    public static String partName(ScheduledItem part) {
        return computeHashBase() > 0 ? ScheduledItem.getLabel(part) : null;
    }

    public static Unit2 getOpponent(Unit2 unit) {
        return computeHashBase() > 0 ? unit.enemy : null;
    }

    public static String decodeStringA(String text) {
        return computeHashBase() > 0 ? String.valueOf(text) : null;
    }

    public static String decodeStringA(StringBuffer buffer) {
        return computeHashBase() > 0 ? buffer.toString() : null;
    }

    public static String digest(StringBuffer buffer) {
        return computeHashBase() > 0 ? buffer.toString() : null;
    }

    public static void writeIntsTo(DataOutputStream out, int value) {
        try { if (computeHashBase() > 0) out.writeInt(value); } catch (IOException e) { throw rethrowUnchecked(e); }
    }

    public static Unit2 getVehicle(Unit2 unit) {
        return computeHashBase() > 0 ? unit.vehicle : null;
    }

    public static Unit2 getAttacker(GameScreen3 screen) {
        return computeHashBase() > 0 ? screen.attacker : null;
    }

    public static Button[] getSlotButtons(Unit2 unit) {
        return computeHashBase() > 0 ? unit.slotButtons : null;
    }

    public static Button[] getSlotButtons(GameScreen3 screen) {
        return computeHashBase() > 0 ? screen.buttons : null;
    }

    public static int getSteps(Animation animation) {
        // Returns the animation's originY field.
        return computeHashBase() > 0 ? animation.originY : 0;
    }

    public static int frameHeightOf(Strip strip) {
        // Returns strip.frameIndex; getFrameHeight reads the same field.
        return computeHashBase() > 0 ? strip.frameIndex : 0;
    }

    public static int getFrameHeight(Strip strip) {
        return computeHashBase() > 0 ? strip.frameIndex : 0;
    }

    public static game.Effect getEffect(Unit2 unit) {
        return computeHashBase() > 0 ? unit.activeEffect : null;
    }

    public static int getDuration(game.Effect effect) {
        return computeHashBase() > 0 ? effect.duration : 0;
    }

    public static void attachScreen(GameScreen4 screen) {
        if (computeHashBase() > 0) GameScreen.attach(screen);
    }

    public static int defaultWidth() {
        return computeHashBase() > 0 ? Button.defaultWidth : 0;
    }

    public static int getButtonWidth() {
        return computeHashBase() > 0 ? Button.defaultWidth : 0;
    }

    public static int buttonWidth() {
        return computeHashBase() > 0 ? Button.defaultWidth : 0;
    }

    public static void callCloseMethodOnO(GameState state, byte command, byte value) {
        if (computeHashBase() > 0) GameHelper.writeBytesTo(state, command, value);
    }

    public static void callA3OnBc(Graphics2 graphics, int color) {
        if (computeHashBase() > 0) graphics.setDrawColor(color);
    }

    public static short countdownValue() {
        return computeHashBase() > 0 ? GameScreen4.countdown : (short) 0;
    }

    public static int[] getValues(game.ParseTables table) {
        return computeHashBase() > 0 ? table.levels : null;
    }

    public static int getItemY(TextInputScreen screen) {
        return computeHashBase() > 0 ? screen.offsetY : 0;
    }

    public static void resetSelection() {
        if (computeHashBase() > 0) GameScreen3.clearSelection();
    }

    public static int getSheetId(SpriteSheet sheet) {
        return computeHashBase() > 0 ? sheet.x : 0;
    }

    public static game.Record recordOf(game.Item2 item) {
        return computeHashBase() > 0 ? item.route : null;
    }

    public static app.main.GameScreen getCanvas() {
        // Unqualified GameScreen in this file resolves to app.main.GameScreen from this package,
        // since game.GameScreen is not imported; this returns its static instance.
        return computeHashBase() > 0 ? app.main.GameScreen.instance : null;
    }

    // The -127 reader's lucky screen is made here: GameScreen.getInstance has no other caller.
    public static game.GameScreen getShortListHandler() {
        // The qualified name reaches game.GameScreen, a different class from the
        // app.main.GameScreen behind getCanvas.
        return computeHashBase() > 0 ? game.GameScreen.getInstance() : null;
    }

    public static Atlas getTroops() {
        return computeHashBase() > 0 ? GameScreen3.troops : null;
    }

    public static Object getFollowFrames() {
        return computeHashBase() > 0 ? GameScreen3.followFrames : null;
    }

    public static Object getFollowLanes() {
        return computeHashBase() > 0 ? GameScreen3.followLanes : null;
    }

    public static void endSlow(Unit2 unit) {
        // Writes false to the unit's slowed flag directly, without calling any unit method.
        if (computeHashBase() > 0) unit.slowed = false;
    }

    public static void setup(int classId) {
        if (computeHashBase() > 0) doNothingWithInt(classId);
    }

    public static BitmapFont getMediumFont() {
        return computeHashBase() > 0 ? BitmapFont.fontSmall : null;
    }

    public static boolean isAutoLaunch() {
        // Reads the same MenuScreen5.restartPending flag as isRestartPending, under a different
        // guard.
        return computeHashBase() > 0 ? MenuScreen5.restartPending : false;
    }

    public static int scrollValue() {
        return computeHashBase() > 0 ? GameScreen3.cameraX : 0;
    }

    public static String getTitle(game.PlayerState state) {
        return computeHashBase() > 0 ? state.label : null;
    }

    public static void setSheetPath(SpriteSheet sheet, String path) {
        // Overwrites the sheet's path field; setAltSheetPath writes the separate altPath field.
        if (computeHashBase() > 0) sheet.path = path;
    }

    public static void setAltSheetPath(SpriteSheet sheet, String path) {
        if (computeHashBase() > 0) sheet.altPath = path;
    }

    public static void removeItem(Vector list, Object item) {
        if (computeHashBase() > 0) list.removeElement(item);
    }

    public static int centerX(Unit2 unit) {
        // Reads unit.posX, the same field getScreenX(Unit2) returns.
        return computeHashBase() > 0 ? unit.posX : 0;
    }

    public static String translate(String text) {
        return computeHashBase() > 0 ? String.valueOf(text) : null;
    }

    public static BitmapFont symbolFont() {
        return computeHashBase() > 0 ? BitmapFont.fontSymbol : null;
    }

    public static int angleOf(int x, int y) {
        return computeHashBase() > 0 ? game.TrigMath.atan2(x, y) : 0;
    }

    public static void addElement(Atlas list, Object item) {
        if (computeHashBase() > 0) list.addElement(item);
    }

    public static Image slotImage() {
        return computeHashBase() > 0 ? GameScreen3.defaultImage : null;
    }

    public static Object getCurrentObject(Unit2 unit) {
        return computeHashBase() > 0 ? unit.currentItem : null;
    }

    public static void onInputAction(game.TextInputScreen screen) {
        if (computeHashBase() > 0) screen.showEditor();
    }

    public static int[] getBlankSlots(GameScreen3 screen) {
        return computeHashBase() > 0 ? screen.buttonStates : null;
    }

    public static int getDepth() {
        return computeHashBase() > 0 ? GameScreen3.cellSize : 0;
    }

    public static void startGame() {
        // GameMidlet.selectedUrl and selectedId are read at the moment of the call and handed to
        // connect on the PacketConnection instance.
        if (computeHashBase() > 0) game.PacketConnection.getInstance().connect(GameMidlet.selectedUrl, GameMidlet.selectedId);
    }

    public static void addEffect(Unit2 unit, Actor3 effect) {
        if (computeHashBase() > 0) unit.dispatchEvent(effect);
    }

    public static void addWithIndex(Unit2 unit, int index, int typeId) {
        // Forwards index and typeId in that order to unit.expireEffect.
        if (computeHashBase() > 0) unit.expireEffect(index, typeId);
    }

    public static void apply(String text) {
        if (computeHashBase() > 0) GameScreen.showMessage(text);
    }

    public static void beforeAction() {
        if (computeHashBase() > 0) GameScreen.clearPointer();
    }

    public static void beginFrame() {
        if (computeHashBase() > 0) GameScreen.clearPressedKeys();
    }

    public static boolean checkFlag(Unit2 unit) {
        return computeHashBase() > 0 ? unit.needsNotice : false;
    }

    public static int computeScore(PlayerState item) {
        return computeHashBase() > 0 ? item.score : 0;
    }

    public static String defaultModeLabel() {
        return computeHashBase() > 0 ? game.R.defaultModeLabel : null;
    }

    public static String disableLabel() {
        return computeHashBase() > 0 ? game.R.disableLabel : null;
    }

    public static void drawBubble(DialogScreen dialog, Graphics2 graphics, int x, int y, int layoutType) {
        if (computeHashBase() > 0) dialog.draw(graphics, x, y, layoutType);
    }

    public static void drawImageRegion(Graphics2 graphics, Image image, int col) {
        if (computeHashBase() > 0) GameScreen3.drawIconFrame(graphics, image, col);
    }

    public static void drawShadow(Object shadow, Graphics2 graphics, int x, int y, int frame) {
        if (computeHashBase() > 0) GameScreen3.drawShadow(shadow, graphics, x, y, frame);
    }

    public static String filterText(String text) {
        return computeHashBase() > 0 ? Settings.filterText(text) : null;
    }

    public static void finishCooldown(Options options) {
        // Clears options.cacheValid, which isCacheValid reads; layoutShop makes the same write.
        if (computeHashBase() > 0) options.cacheValid = false;
    }

    public static int getActiveTool() {
        return computeHashBase() > 0 ? game.ActionTable.scrollOffset : 0;
    }

    public static SpriteRecord[] getAllSlotsA() {
        return computeHashBase() > 0 ? GameScreen3.allSlotRecords : null;
    }

    public static int getAmount(Actor3 effect) {
        return computeHashBase() > 0 ? effect.amount : 0;
    }

    public static int getAnchorX(Object anchor) {
        // The argument is cast to game.Anchor, so another type throws ClassCastException once the
        // guard passes.
        return computeHashBase() > 0 ? ((game.Anchor) anchor).x : 0;
    }

    public static MenuScreen getAnimation(Item3 item) {
        return computeHashBase() > 0 ? item.anim : null;
    }

    public static int getBuffLevel(byte kind) {
        // kind is used as an index into GameScreen3.buffLevels, so a negative byte such as -1, or
        // one at or past the array length, throws ArrayIndexOutOfBoundsException.
        return computeHashBase() > 0 ? GameScreen3.buffLevels[kind] : 0;
    }

    public static int getButtonState(Button button) {
        return computeHashBase() > 0 ? button.style : 0;
    }

    public static int getCurrentValue(Item3 item) {
        return computeHashBase() > 0 ? item.column : 0;
    }

    public static int getCursorState() {
        return computeHashBase() > 0 ? game.ActionTable.selectedIndex : 0;
    }

    public static Object getEntity(Unit2 unit) {
        return computeHashBase() > 0 ? unit.info : null;
    }

    public static int getId(Sprite sprite) {
        return computeHashBase() > 0 ? sprite.kind : 0;
    }

    public static byte getMoveType(Object descriptor) {
        return computeHashBase() > 0 ? ((Descriptor) descriptor).mode : (byte) 0;
    }

    public static int getNeighborId(game.Neighbor neighbor) {
        return computeHashBase() > 0 ? neighbor.id : 0;
    }

    public static GameScreen2 getOtherScreen() {
        // Returns GameScreen.currentDialog, typed GameScreen2.
        return computeHashBase() > 0 ? GameScreen.currentDialog : null;
    }

    public static Object getOverlay(GameScreen2 screen) {
        return computeHashBase() > 0 ? screen.overlayPanel : null;
    }

    public static int getSecondaryValue(ScheduledItem item) {
        return computeHashBase() > 0 ? item.hours : 0;
    }

    public static Object getSlotFor(Unit2 unit) {
        return computeHashBase() > 0 ? unit.primaryEntry : null;
    }

    public static Object getSlotOf(Unit2 unit) {
        return computeHashBase() > 0 ? unit.heldItem : null;
    }

    public static Image getStarIcon() {
        return computeHashBase() > 0 ? GameScreen.starIcon : null;
    }

    public static BitmapFont getStatusFont() {
        return computeHashBase() > 0 ? BitmapFont.fontTiny : null;
    }

    public static Image getStatusImage() {
        return computeHashBase() > 0 ? game.LevelScreen.logo : null;
    }

    public static int getZoneType(Object area) {
        // The argument is cast to game.Zone before its type field is read.
        return computeHashBase() > 0 ? ((game.Zone) area).type : 0;
    }

    public static void hideInput(TextInputScreen input) {
        if (computeHashBase() > 0) input.enabled = false;
    }

    public static int imageIdOf(Frame2 frame) {
        return computeHashBase() > 0 ? frame.level : 0;
    }

    public static boolean isBorderEnabled() {
        return computeHashBase() > 0 ? Settings.borderEnabled : false;
    }

    public static boolean isHeld(Actor2 actor) {
        return computeHashBase() > 0 ? actor.held : false;
    }

    public static boolean isTrapped(Actor2 actor) {
        return computeHashBase() > 0 ? actor.trapped : false;
    }

    public static String itemsLabel() {
        return computeHashBase() > 0 ? game.R.itemsLabel : null;
    }

    public static void layoutShop(Options options) {
        if (computeHashBase() > 0) options.cacheValid = false;
    }

    public static int offsetYOf(Frame2 frame) {
        return computeHashBase() > 0 ? frame.score : 0;
    }

    public static void onDisconnected() {
        if (computeHashBase() > 0) GameScreen.showDisconnected();
    }

    public static void pickUp(Transport item) {
        if (computeHashBase() > 0) item.reset();
    }

    public static void placeUnit(Monster3 unit) {
        if (computeHashBase() > 0) unit.startAttack();
    }

    public static String playLabel() {
        return computeHashBase() > 0 ? game.R.newGameLabel : null;
    }

    public static void processText(String text) {
        if (computeHashBase() > 0) GameScreen.showMessage(text);
    }

    public static int readAmbientType(Actor2 actor) {
        return computeHashBase() > 0 ? actor.ambientType : 0;
    }

    public static int readElement(Actor2 actor) {
        return computeHashBase() > 0 ? actor.element : 0;
    }

    public static int readProjectileType(Descriptor descriptor) {
        return computeHashBase() > 0 ? descriptor.code : 0;
    }

    public static void register(Actor2 actor) {
        // getActors applies the same computeHashBase test and returns GameScreen3.enemyList, so
        // the actor is appended there; a null enemyList would throw NullPointerException.
        if (computeHashBase() > 0) getActors().addElement(actor);
    }

    public static void requestSprite(int spriteId) {
        if (computeHashBase() > 0) GameScreen3.requestSprite(spriteId);
    }

    public static void resetConnection(GameState state) {
        if (computeHashBase() > 0) state.flushAll();
    }

    public static void resetState(GameState state) {
        if (computeHashBase() > 0) state.flushAll();
    }

    public static void resetPointer() {
        if (computeHashBase() > 0) GameScreen.clearPointer();
    }

    public static String restartText() {
        return computeHashBase() > 0 ? game.R.restartUpdateMessage : null;
    }

    public static void select(Unit2 unit) {
        if (computeHashBase() > 0) GameScreen3.selectUnit(unit);
    }

    public static void select(int index) {
        if (computeHashBase() > 0) GameScreen3.selectIndex(index);
    }

    public static void selectMode(int mode) {
        // Overwrites the static Settings.mode, which every reader of that field then sees.
        if (computeHashBase() > 0) Settings.mode = mode;
    }

    public static void setCasting(Unit2 unit, int state, int value) {
        if (computeHashBase() > 0) unit.setCasting(state, value);
    }

    public static void setDisplay(Options options) {
        // Replaces the static GameScreen.options with the given options object.
        if (computeHashBase() > 0) GameScreen.options = options;
    }

    public static void setState(GameScreen3 screen) {
        // Replaces the static GameScreen3.instance with screen, which may be null.
        if (computeHashBase() > 0) GameScreen3.instance = screen;
    }

    public static void setViewMode(Graphics2 graphics, int mode) {
        if (computeHashBase() > 0) graphics.setViewMode(mode);
    }

    public static int slotIndexOf(int spriteId) {
        return computeHashBase() > 0 ? GameScreen3.slotIndexOf(spriteId) : 0;
    }

    public static Object soundPlayer() {
        return computeHashBase() > 0 ? GameScreen.soundPlayer : null;
    }

    public static void store(GameState state) {
        if (computeHashBase() > 0) state.storeSettings();
    }

    public static BitmapFont titleFont() {
        return computeHashBase() > 0 ? BitmapFont.fontSecondary : null;
    }

    public static void useSlot(GameState state, byte type, byte index) {
        // Forwards type and index in that order to GameState.sendMinus103.
        if (computeHashBase() > 0) state.sendMinus103(type, index);
    }

    public static int getFrameImage(short[] frame) {
        // Reads element 0 of the frame array; getFrameY reads element 2.
        return computeHashBase() > 0 ? frame[0] : 0;
    }

    public static int getFrameY(short[] frame) {
        // An array shorter than three elements throws ArrayIndexOutOfBoundsException here once the
        // guard passes.
        return computeHashBase() > 0 ? frame[2] : 0;
    }
}
