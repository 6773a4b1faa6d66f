/*
 * Static pass-through members let other game code read fields, call methods and send packets on
 * units, sprites, menus, screens, fonts, text resources and network state. Most members first
 * compare one integer gate value with zero and act only when the sign matches. That value comes
 * either from the local hashGuard or from a static call on StaticHelpers, FieldReaders,
 * GameHelper, EventRouter, Dispatch, GuardedAccess, AudioPlayer or FieldAccessors. When the gate
 * is closed, a read yields 0, false, the zero char or null, and a call does nothing. No state is
 * held here, so each read returns the owning object's live field. IOExceptions, and throwables
 * escaping the packet senders, are rethrown unchecked through sneakyThrow.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.PathTracker;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Holds only static members and no fields. The gate comparison differs member by member: < 0, <=
 * 0, >= 0 or > 0. A gate that returns exactly 0 opens the <= 0 and >= 0 forms but closes the
 * strict ones, so two accessors for the same field can disagree.
 */
public final class Accessors {
    /**
     * Passes only when hashGuard is negative. A closed gate gives null, which is also what an
     * unset GameScreen4.pendingText gives, so callers cannot tell the two cases apart from the
     * result.
     */
    public static String readDp() { return hashGuard() < 0 ? GameScreen4.pendingText : null; }
    /** Settings.performAction shows the slot label at y (B GuardedAccess.showAt); no copy holds its target. */
    public static void showAt(int y, String label) { }
    /**
     * Overloaded with isPressed(Button), and Java picks the overload by the argument's static
     * type. Both overloads read a pressed field under the same hashGuard < 0 test.
     */
    public static boolean isPressed(Unit2 unit) { return hashGuard() < 0 ? unit.pressed : false; }
    /**
     * Compares by reference with ==, so only the very Unit2 instance stored as owner counts. An
     * equal but distinct object gives false, and a null unit matches a building whose owner is
     * null.
     */
    public static boolean isOwnedBy(Building building, Unit2 unit) { return hashGuard() < 0 ? building.owner == unit : false; }
    /**
     * With a closed gate the bytes are not stored and nothing is returned, so the caller cannot
     * learn that the store was skipped.
     */
    public static void storeStats(byte[] stats) {
        if (hashGuard() < 0) GameScreen3.storeStats(stats);
    }

    /**
     * Forwards both arguments unchanged to the static GameScreen3.sendStep, only when hashGuard is
     * negative.
     */
    public static void sendStep(GameScreen3 screen, Unit2 target) { if (hashGuard() < 0) GameScreen3.sendStep(screen, target); }
    public static BitmapFont getPrimaryFont() { if (hashGuard() < 0) return BitmapFont.fontNormal; return null; }
    /**
     * Draws at (0, 0) and passes anchor value 0 straight to Graphics2.drawImage; nothing is scaled
     * or clipped here.
     */
    public static void drawBackground(Image image, Graphics2 g) { if (hashGuard() < 0) { g.drawImage(image, 0, 0, 0); return; } }
    /**
     * Returns the shared Actor2.frameTables object itself, so any put or remove by the caller
     * changes the table that all actors read.
     */
    public static java.util.Hashtable readSharedX() { if (hashGuard() < 0) return Actor2.frameTables; return null; }
    public static int readIntI3(Monster2 monster) { if (hashGuard() < 0) return monster.idleTime; return 0; }
    public static String getDefaultAnimation() { if (hashGuard() < 0) return R.defaultName; return null; }
    /**
     * Passes mode and count unchanged to GameState.sendMinus127; neither byte is range-checked
     * here.
     */
    public static void finishRound(GameState state, byte mode, byte count) { if (hashGuard() < 0) { state.sendMinus127(mode, count); return; } }
    /**
     * Reads the health field; getTargetHealth reads the same field under the same test.
     */
    public static int stateOf(Unit2 unit) { if (hashGuard() < 0) return unit.health; return 0; }
    public static Object getSettings() { return hashGuard() < 0 ? MenuScreen.labelOwner : null; }
    public static java.util.Vector getRecords(Marker script) { return hashGuard() < 0 ? script.records : null; }
    /** The list MenuScreen drops a closed box from beside the widget list (C Accessors.getDefaultList, the list getSecondaryCommand reads). */
    public static java.util.Vector callbackList() { return hashGuard() < 0 ? GameScreen3.queue : null; }
    /** The selected unit is this one (TextMenu; B GuardedAccess.isEqual(findTarget(id), this)). */
    public static boolean isSelected(Unit2 selected, Object unit) { return hashGuard() < 0 ? selected == unit : false; }
    /**
     * The byte mode and short offsets select the setPattern overload taking (byte, int[], short,
     * short). writeIntsAt further down reaches a different overload with int arguments.
     */
    public static void configureSprite(Sprite2 sprite, byte mode, int[] pattern, short offsetX, short offsetY) {
        if (hashGuard() < 0) sprite.setPattern(mode, pattern, offsetX, offsetY);
    }

    public static void stopCd(String text) { if (hashGuard() < 0) MonitorThread.stopOnMatch(text); }
    /**
     * The cast to Point3 happens only after the gate opens. A wrong type then throws
     * ClassCastException and null throws NullPointerException, while a closed gate returns 0 for
     * any argument; getSecondCoordinate behaves the same way for y.
     */
    public static int getFirstCoordinate(Object point) { return hashGuard() < 0 ? ((Point3) point).x : 0; }
    public static int getSecondCoordinate(Object point) { return hashGuard() < 0 ? ((Point3) point).y : 0; }
    public static int getCapacity(ItemInfo info) { return hashGuard() < 0 ? info.capacity : 0; }
    public static int getRequiredLevel(Object selection) { return hashGuard() < 0 ? ((Item3) selection).requiredLevel : 0; }
    /**
     * Reads element 0 cast to Descriptor. An empty array throws ArrayIndexOutOfBoundsException and
     * a non-Descriptor first element throws ClassCastException. The Unit overload below reads
     * type.descriptor instead.
     */
    public static Descriptor getDefinition(Object[] equipment) { return hashGuard() < 0 ? (Descriptor) equipment[0] : null; }
    public static Descriptor getDefinition(Unit type) { return hashGuard() < 0 ? (Descriptor) type.descriptor : null; }
    public static int getLayer(Sprite sprite) { return hashGuard() < 0 ? sprite.mode : 0; }
    public static byte getKind(SpriteRecord record) { return hashGuard() < 0 ? record.kind : 0; }
    public static boolean isInside(int x, int y) { return hashGuard() < 0 ? GameScreen3.isInside(x, y) : false; }
    public static void poll() { if (hashGuard() < 0) GameScreen3.poll(); }
    public static String nextHint() { return hashGuard() < 0 ? GameScreen3.nextHint() : null; }
    public static void resetArrows() { if (hashGuard() < 0) GameScreen3.resetArrows(); }
    public static void report(Object stats) { if (hashGuard() < 0) GameScreen3.report(stats); }

    /**
     * Gated on StaticHelpers.computeHash instead of hashGuard and needs a strictly negative value;
     * at zero the pair is not sent.
     */
    public static void sendBytes(GameState addr, byte typeCode, byte data) {
        if (StaticHelpers.computeHash() < 0) {
            addr.sendPair(typeCode, data);
            return;
        }
    }

    /**
     * The count is returned when FieldReaders.guardCode() is 0 or below. Only a positive code
     * yields the default 0, which is also a legitimate count.
     */
    public static int readCount(ItemInfo info) {
        if (FieldReaders.guardCode() <= 0) {
            return info.count;
        }
        return 0;
    }

    /**
     * Returns whatever CappedTable.remove returns for the key. Null comes back both when the gate
     * is closed and when remove itself reports null, so the caller cannot tell which occurred.
     */
    public static Object removeEntry(CappedTable l, Object key) {
        if (GameHelper.checkStatus() <= 0) {
            return l.remove(key);
        }
        return null;
    }

    /**
     * Builds a packet and writes value as its payload: Dispatch.dispatchInt writes it into the
     * packet's stream from EventRouter.getStream. The packet then goes to the channel taken from
     * addr. Nothing is sent unless EventRouter.getHashValue() is negative.
     */
    public static void sendIndexed(GameState addr, int value) {
        try {
            if (EventRouter.getHashValue() < 0) {
                // Starts as null so the finally block still has a defined value to pass if the
                // constructor throws.
                PacketBuffer packet = null;
                try {
                    // The type byte 77 is fixed at construction, before any payload is written.
                    packet = new PacketBuffer((byte)77);
                    Dispatch.dispatchInt(EventRouter.getStream(packet), value);
                    GameStateAccessors.forwardPacket(GameState.getChannel(addr), packet);
                } catch (Exception e) {
                    // An exception from building or forwarding is reported, not thrown. printTrace
                    // has its own gate, so when that gate is closed the failure prints nothing and
                    // the method returns normally.
                    printTrace(e);
                } finally {
                    // Runs after success or failure. If PacketBuffer construction failed, packet
                    // is still null here, and that null is what closePacket receives.
                    EventRouter.closePacket(packet);
                }
            }
        } catch (Throwable thrown) {
            // Catches anything escaping the inner block, including errors thrown from closePacket,
            // and rethrows it unchanged. sneakyThrow never returns; the throw keyword is there for
            // the compiler's flow analysis.
            throw Accessors.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * Reads idx.value; the gate is open at zero as well as below it.
     */
    public static int readTotal(ItemPosition idx) {
        if (StaticHelpers.computeHash() <= 0) {
            return idx.value;
        }
        return 0;
    }

    public static String readTitleText() {
        if (FieldReaders.guardCode() <= 0) {
            return R.titleText;
        }
        return null;
    }

    public static String readLabel(Button g) {
        if (hashGuard() < 0) {
            return g.label;
        }
        return null;
    }

    /**
     * Returns the TileData's own byte array, so writes through the result change the tile data.
     * The gate is open when Dispatch.isEnabled() is zero or positive.
     */
    public static byte[] readPayload(TileData tiles) {
        if (Dispatch.isEnabled() >= 0) {
            return tiles.bytes;
        }
        return null;
    }

    public static int[] readTileFlags() {
        if (Dispatch.isEnabled() >= 0) {
            return Camera.tileHits;
        }
        return null;
    }

    public static Atlas readSharedState() {
        if (FieldReaders.guardCode() <= 0) {
            return GameScreen3.footerPanel;
        }
        return null;
    }

    public static String[] readNames(Session r) {
        if (FieldReaders.guardCode() <= 0) {
            return r.tags;
        }
        return null;
    }

    /**
     * Requires Dispatch.isEnabled() to be strictly positive. At zero, where readPayload and
     * readTileFlags still act, the options are not applied to g.
     */
    public static void applyEvent(Options obj, Graphics2 g) {
        if (Dispatch.isEnabled() > 0) {
            obj.applyTo(g);
            return;
        }
    }

    /**
     * Returns the GameScreen.backgroundImage array itself. A GuardedAccess.getMagicGate() of zero
     * still opens this gate.
     */
    public static Image[] readImages() {
        if (GuardedAccess.getMagicGate() >= 0) {
            return GameScreen.backgroundImage;
        }
        return null;
    }

    public static String readSavedName() {
        if (EventRouter.getHashValue() < 0) {
            return BotThread.savedName;
        }
        return null;
    }

    /**
     * Needs getMagicGate() to be strictly positive, unlike readImages and readButtonImage, which
     * also accept zero. At zero this reports false even when the player is alive.
     */
    public static boolean readPlayerAlive(GameScreen3 s) {
        if (GuardedAccess.getMagicGate() > 0) {
            return s.playerAlive;
        }
        return false;
    }

    public static BitmapFont readRuntimeFont() {
        if (StaticHelpers.computeHash() <= 0) {
            return BitmapFont.fontRuntime;
        }
        return null;
    }

    /**
     * Calls update only when AudioPlayer.isPlaying() is above zero; otherwise the unit is not
     * advanced on this call.
     */
    public static void updateUnit(Unit2 obj) {
        if (AudioPlayer.isPlaying() > 0) {
            obj.update();
            return;
        }
    }

    public static Image readButtonImage(Button i) {
        if (GuardedAccess.getMagicGate() >= 0) {
            return i.icon;
        }
        return null;
    }

    public static int readDepth(MenuScreen obj) {
        if (GuardedAccess.getMagicGate() > 0) {
            return obj.depth;
        }
        return 0;
    }

    /**
     * Reads frameIndex2, not frameIndex. readSpriteFrame reads Actor2.frameIndex under a different
     * gate.
     */
    public static int readFrameIndex(Unit2 obj) {
        if (FieldAccessors.computeHashBase() > 0) {
            return obj.frameIndex2;
        }
        return 0;
    }

    public static String readPromptText() {
        if (FieldAccessors.computeHashBase() > 0) {
            return R.promptText;
        }
        return null;
    }

    /**
     * The gate is open at zero or above. A closed gate reports false, the same value as an
     * inactive touch.
     */
    public static boolean readTouchActive(TextInputScreen screen) {
        if (FieldAccessors.computeHashBase() >= 0) {
            return screen.touchActive;
        }
        return false;
    }

    /**
     * The Object argument is cast to String and passed to TextFormatter.formatChars, so a
     * non-String throws ClassCastException. The four-argument overload of the same name decodes a
     * short array instead.
     */
    public static String decodeString(Object text) {
        if (hashGuard() <= 0) {
            return TextFormatter.formatChars((String)text);
        }
        return null;
    }

    /**
     * Returns an empty string when EventRouter.getHashValue() is zero or below, and null
     * otherwise. getCurrentName calls this under a second gate, so both gates must pass for a
     * non-null result.
     */
    public static String emptyString() {
        if (EventRouter.getHashValue() <= 0) {
            return "";
        }
        return null;
    }

    /**
     * Keeps the byte and is gated on AudioPlayer.isPlaying() being zero or above. readIntBO reads
     * the same GameScreen3.controlMode under hashGuard and widens it to int.
     */
    public static byte readControlMode() {
        if (AudioPlayer.isPlaying() >= 0) {
            return GameScreen3.controlMode;
        }
        return (byte)0;
    }

    public static int[] readTableValues() {
        if (Dispatch.isEnabled() >= 0) {
            return Tables.values;
        }
        return null;
    }

    /**
     * Written the other way round: the early return covers zero and below, so
     * Settings.featureEnabled is read only when computeHashBase() is strictly positive.
     */
    public static boolean readFeatureEnabled() {
        if (FieldAccessors.computeHashBase() <= 0) {
            return false;
        }
        return Settings.featureEnabled;
    }

    /**
     * Forwards typeCode and data to Unit.setState only when isPlaying() is positive. updateObject
     * reaches the same setState under hashGuard instead.
     */
    public static void dispatchByteInt(Unit playerBody, byte typeCode, int data) {
        if (AudioPlayer.isPlaying() <= 0) {
            return;
        }
        playerBody.setState(typeCode, data);
    }

    public static String readStatusLabel() {
        if (Dispatch.isEnabled() <= 0) {
            return null;
        }
        return BotThread.statusLabel;
    }

    public static BitmapFont readStatusFont() {
        if (hashGuard() < 0) {
            return BitmapFont.fontStatus;
        }
        return null;
    }

    public static boolean readEnabled(Unit2 obj) {
        if (AudioPlayer.isPlaying() <= 0) {
            return false;
        }
        return obj.enabled;
    }

    /**
     * Returns the SpriteSheet's indices array itself. getIndices returns the same array under
     * hashGuard < 0.
     */
    public static short[] readShortTable(SpriteSheet img) {
        if (StaticHelpers.computeHash() < 0) {
            return img.indices;
        }
        return null;
    }

    /**
     * Reads baseY, and the gate is open at zero or below. getMaxX reads the same field but needs
     * hashGuard to be negative.
     */
    public static int readBaseY(PathTracker r) {
        if (StaticHelpers.computeHash() <= 0) {
            return r.baseY;
        }
        return 0;
    }

    public static int readTagValue(Tag c) {
        if (EventRouter.getHashValue() < 0) {
            return c.value;
        }
        return 0;
    }

    public static int readEntryLength(Entry l) {
        if (Dispatch.isEnabled() <= 0) {
            return 0;
        }
        return l.length;
    }

    public static boolean readSelected(Button2 keyInfo) {
        if (StaticHelpers.computeHash() <= 0) {
            return keyInfo.selected;
        }
        return false;
    }

    /**
     * Forwards val and parent unchanged to AnimatedSprite.spawnOnRoute, so spawning happens only
     * while computeHash() is zero or below.
     */
    public static void spawnOnRoute(int val, Actor2 parent) {
        if (StaticHelpers.computeHash() <= 0) {
            AnimatedSprite.spawnOnRoute(val, parent);
            return;
        }
    }

    /**
     * The early return covers zero and above, so mousePos.y is read only when checkStatus() is
     * negative. The default 0 is also a valid coordinate.
     */
    public static int readPointY(Point mousePos) {
        if (GameHelper.checkStatus() >= 0) {
            return 0;
        }
        return mousePos.y;
    }

    /**
     * Reads the same field as getTargetIndex, but is gated on GameHelper.checkStatus() instead of
     * hashGuard.
     */
    public static int readTargetIndex(Scroller scroller) {
        if (GameHelper.checkStatus() >= 0) {
            return 0;
        }
        return scroller.targetIndex;
    }

    /**
     * Takes Object and casts to Throwable, so a non-Throwable argument throws ClassCastException
     * once the gate is open. The packet senders route their caught exceptions through here, so
     * this gate decides whether those failures print.
     */
    public static void printTrace(Object error) {
        if (StaticHelpers.computeHash() >= 0) {
            return;
        }
        ((Throwable)error).printStackTrace();
    }

    public static int readActorFrame(Actor3 actor) {
        if (EventRouter.getHashValue() >= 0) {
            return 0;
        }
        return actor.frame;
    }

    public static int[] readRowTable() {
        if (StaticHelpers.computeHash() < 0) {
            return RowTable.table;
        }
        return null;
    }

    /**
     * Arguments go to startTimer in the order received: the two shorts, then the byte. A negative
     * Dispatch.isEnabled() skips the call.
     */
    public static void dispatchShorts(Unit2 obj, short arg1, short arg2, byte arg3) {
        if (Dispatch.isEnabled() >= 0) {
            obj.startTimer(arg1, arg2, arg3);
            return;
        }
    }

    public static String[][] readStrings2D(Options obj) {
        if (hashGuard() < 0) {
            return obj.table;
        }
        return null;
    }

    /**
     * Returns 0 only for a negative computeHashBase(); zero and above read actor.state. readState
     * reads the same field under a hashGuard() < 0 test.
     */
    public static int readActorState(Actor3 actor) {
        if (FieldAccessors.computeHashBase() < 0) {
            return 0;
        }
        return actor.state;
    }

    public static Holder readData(Options obj) {
        if (EventRouter.getHashValue() <= 0) {
            return obj.data;
        }
        return null;
    }

    /**
     * Passes the rectangle arguments straight to Graphics2.drawRect without adjusting width or
     * height.
     */
    public static void dispatchRect(Graphics2 g, int x, int yPos, int w, int h) {
        if (FieldReaders.guardCode() <= 0) {
            g.drawRect(x, yPos, w, h);
            return;
        }
    }

    public static int readAnimationFrame(Animation anim) {
        if (EventRouter.getHashValue() <= 0) {
            return anim.frame;
        }
        return 0;
    }

    public static String readHintText() {
        if (StaticHelpers.computeHash() <= 0) {
            return R.hintText;
        }
        return null;
    }

    public static int readAttackCooldown(Unit2 obj) {
        if (hashGuard() <= 0) {
            return obj.attackCooldown;
        }
        return 0;
    }

    public static TextInputScreen readTextInput(GameScreen4 s) {
        if (GameHelper.checkStatus() <= 0) {
            return s.textInput;
        }
        return null;
    }

    /**
     * Delegates to Settings.checkFlag; a closed GuardedAccess gate returns false without calling
     * it.
     */
    public static boolean checkUnitFlag(Unit2 obj) {
        if (GuardedAccess.getMagicGate() >= 0) {
            return Settings.checkFlag(obj);
        }
        return false;
    }

    public static int readSpriteHeight(Sprite n) {
        if (EventRouter.getHashValue() <= 0) {
            return n.height;
        }
        return 0;
    }

    public static int readTimer(Sprite2 sprite) {
        if (FieldAccessors.computeHashBase() >= 0) {
            return sprite.timer;
        }
        return 0;
    }

    public static boolean readMenuSelected(MenuState2 obj) {
        if (StaticHelpers.computeHash() < 0) {
            return obj.selected;
        }
        return false;
    }

    public static String readNoticeText() {
        if (Dispatch.isEnabled() > 0) {
            return R.noticeText;
        }
        return null;
    }

    public static Options readScreenOptions() {
        if (hashGuard() <= 0) {
            return GameScreen.options;
        }
        return null;
    }

    public static String readCaptionText() {
        if (GuardedAccess.getMagicGate() > 0) {
            return R.captionText;
        }
        return null;
    }

    public static Unit2 readOwner(Stats bn) {
        if (StaticHelpers.computeHash() < 0) {
            return bn.unit;
        }
        return null;
    }

    public static String readHeaderText() {
        if (Dispatch.isEnabled() >= 0) {
            return R.headerText;
        }
        return null;
    }

    /**
     * Metrics.ticks is read only when isPlaying() is strictly positive, and 0 is returned
     * otherwise.
     */
    public static int readTicks() {
        if (AudioPlayer.isPlaying() <= 0) {
            return 0;
        }
        return Metrics.ticks;
    }

    public static String readRecordName(ConfigRecord pane) {
        if (Dispatch.isEnabled() <= 0) {
            return null;
        }
        return pane.name;
    }

    public static short[] readFrameData(Unit2 obj) {
        if (StaticHelpers.computeHash() <= 0) {
            return obj.frameData;
        }
        return null;
    }

    /**
     * The options are rebuilt only when getMagicGate() is strictly positive. refreshOptions tests
     * computeHashBase instead.
     */
    public static void rebuildOptions(Options options) {
        if (GuardedAccess.getMagicGate() <= 0) {
            return;
        }
        options.rebuild();
    }

    public static short[][] readAnimationFrames(Animation anim) {
        if (AudioPlayer.isPlaying() >= 0) {
            return anim.frames;
        }
        return null;
    }

    public static int readColorValue() {
        if (EventRouter.getHashValue() >= 0) {
            return 0;
        }
        return Graphics2.colorValue;
    }

    public static int readLineCount() {
        if (hashGuard() >= 0) {
            return 0;
        }
        return Camera.lineCount;
    }

    public static Button readSubMenu(MenuScreen a) {
        if (FieldReaders.guardCode() <= 0) {
            return a.subMenu;
        }
        return null;
    }

    public static boolean checkMapLoaded() {
        if (FieldAccessors.computeHashBase() >= 0) {
            return Camera.isLoaded();
        }
        return false;
    }

    public static long readEndTime(Unit2 obj) {
        if (Dispatch.isEnabled() > 0) {
            return obj.endTime;
        }
        return 0L;
    }

    /**
     * Casts obj to a raw Collection and offers each element of objs in array order through
     * Collections.addAll. It returns true when the collection changed. A null array throws
     * NullPointerException, and a collection that rejects additions throws its own exception.
     * Example: an empty list and a two-element array give true and a list of size 2.
     */
    public static boolean addAllStates(Object obj, PlayerState[] objs) {
        if (AudioPlayer.isPlaying() >= 0) {
            return Collections.addAll((Collection)obj, (Object[])objs);
        }
        return false;
    }

    public static String[] readFormatterNames(TimeFormatter obj) {
        if (AudioPlayer.isPlaying() <= 0) {
            return null;
        }
        return obj.names;
    }

    public static int readTagExtra(Tag c) {
        if (StaticHelpers.computeHash() >= 0) {
            return 0;
        }
        return c.extra;
    }

    public static int readColumn(Cursor cursor) {
        if (GameHelper.checkStatus() >= 0) {
            return 0;
        }
        return cursor.column;
    }

    public static boolean readStunned(Unit2 obj) {
        if (EventRouter.getHashValue() > 0) {
            return false;
        }
        return obj.stunned;
    }

    /**
     * Treats slotIndex as an id for GameScreen3.findItemById. lookupD, getUnit(int) and unitById
     * do the same lookup under hashGuard < 0 rather than checkStatus() < 0.
     */
    public static Unit2 findUnit(int slotIndex) {
        if (GameHelper.checkStatus() >= 0) {
            return null;
        }
        return GameScreen3.findItemById(slotIndex);
    }

    public static RemoteState readScreenLayer() {
        if (EventRouter.getHashValue() >= 0) {
            return null;
        }
        return GameScreen.screenLayer;
    }

    /**
     * Returns the shared Sound2.table, so the caller works on the live table, not a snapshot.
     */
    public static CappedTable readSoundTable() {
        if (FieldAccessors.computeHashBase() >= 0) {
            return Sound2.table;
        }
        return null;
    }

    public static String readFooterText() {
        if (FieldReaders.guardCode() >= 0) {
            return null;
        }
        return R.footerText;
    }

    public static int readFrameCount(Animation2 anim) {
        if (FieldAccessors.computeHashBase() >= 0) {
            return anim.frameCount;
        }
        return 0;
    }

    /**
     * Delegates to TrigMath.square; square further down makes the same call under hashGuard.
     */
    public static int computeSquare(int val) {
        if (FieldAccessors.computeHashBase() >= 0) {
            return TrigMath.square(val);
        }
        return 0;
    }

    public static byte readPageDirection(MenuScreen p) {
        if (FieldAccessors.computeHashBase() >= 0) {
            return p.pageDirection;
        }
        return (byte)0;
    }

    public static String readStatusText() {
        if (FieldReaders.guardCode() >= 0) {
            return null;
        }
        return R.statusText;
    }

    public static MenuData readTemplate(Unit bc) {
        if (GuardedAccess.getMagicGate() <= 0) {
            return null;
        }
        return bc.template;
    }

    /**
     * Passes x, y, width, height, owner and kind to Monster.spawn in that order, only while
     * computeHash() is zero or below.
     */
    public static void spawnMonster(int x, int y, boolean ignored, int width, int height, Unit2 owner, int kind) {
        if (StaticHelpers.computeHash() <= 0) {
            Monster.spawn(x, y, width, height, owner, kind);
            return;
        }
    }

    /**
     * Returns the shared TrigMath.random generator, so draws made by the caller advance the same
     * sequence that its other users see.
     */
    public static Random readRandom() {
        if (GuardedAccess.getMagicGate() <= 0) {
            return null;
        }
        return TrigMath.random;
    }

    public static boolean isSpriteAlive(Actor2 s) {
        if (hashGuard() < 0) {
            return s.isAlive();
        }
        return false;
    }

    public static short readDelay(Unit2 obj) {
        if (FieldReaders.guardCode() < 0) {
            return obj.delayValue;
        }
        return (short)0;
    }

    public static int readClockPeriod() {
        if (GameHelper.checkStatus() >= 0) {
            return 0;
        }
        return Metrics.period;
    }

    public static long readSettingsTimestamp() {
        if (FieldReaders.guardCode() <= 0) {
            return Settings.timestamp;
        }
        return 0L;
    }

    /**
     * Casts to String, then calls TextFormatter.localize. The gate is open when
     * EventRouter.getHashValue() is zero or below.
     */
    public static String localize(Object text) {
        if (EventRouter.getHashValue() <= 0) {
            return TextFormatter.localize((String)text);
        }
        return null;
    }

    public static Button readSelectedButton(StatusPanel f) {
        if (FieldReaders.guardCode() <= 0) {
            // the field is read but its value is not returned
            Object selected = f.selected;
        }
        return null;
    }

    public static int readUnitLevel(Unit2 obj) {
        if (StaticHelpers.computeHash() >= 0) {
            return 0;
        }
        return obj.level;
    }

    public static boolean[] readItemEnabled() {
        if (GuardedAccess.getMagicGate() <= 0) {
            return null;
        }
        return MenuScreen5.itemEnabled;
    }

    public static int readVectorZ(Vector3 c) {
        if (FieldAccessors.computeHashBase() >= 0) {
            return c.z;
        }
        return 0;
    }

    public static int readQuantity(Counter counter) {
        if (AudioPlayer.isPlaying() >= 0) {
            return counter.quantity;
        }
        return 0;
    }

    public static int readBaseValue(Actor3 actor) {
        if (FieldAccessors.computeHashBase() <= 0) {
            return 0;
        }
        return actor.baseValue;
    }

    public static Listener2 readListener(StatusPanel f) {
        if (GameHelper.checkStatus() < 0) {
            return f.listener;
        }
        return null;
    }

    public static int readSpawnCount(Unit2 obj) {
        if (FieldAccessors.computeHashBase() >= 0) {
            return obj.spawnCount;
        }
        return 0;
    }

    public static CappedTable readSpriteCache() {
        if (EventRouter.getHashValue() >= 0) {
            return null;
        }
        return Sprite.font;
    }

    public static boolean checkUsable(Unit2 obj) {
        if (StaticHelpers.computeHash() >= 0) {
            return false;
        }
        return obj.isUsable();
    }

    public static int readOffsetX(Scroller obj) {
        if (Dispatch.isEnabled() >= 0) {
            return obj.offsetX;
        }
        return 0;
    }

    public static String readConfirmText() {
        if (Dispatch.isEnabled() >= 0) {
            return R.confirmText;
        }
        return null;
    }

    public static int readLayoutFrame(SpriteLayout e) {
        if (AudioPlayer.isPlaying() >= 0) {
            return e.frameIndex;
        }
        return 0;
    }

    /**
     * The item is cast to Transport before GameScreen3.applyAction, so any other Actor2 subclass
     * throws ClassCastException. Nothing happens unless isPlaying() is positive.
     */
    public static void addItem(GameScreen3 s, Actor2 item) {
        if (AudioPlayer.isPlaying() <= 0) {
            return;
        }
        s.applyAction((Transport)item);
    }

    public static String readCancelText() {
        if (FieldAccessors.computeHashBase() >= 0) {
            return R.cancelText;
        }
        return null;
    }

    public static Atlas readWidgetItems() {
        if (FieldAccessors.computeHashBase() <= 0) {
            return null;
        }
        return Widget.items;
    }

    public static String readBackText() {
        if (Dispatch.isEnabled() >= 0) {
            return R.backText;
        }
        return null;
    }

    /**
     * Inserts obj at idx only when EventRouter.getHashValue() is zero or below. The Vector
     * overload addItem(Vector, ConfigRecord, int) makes a similar insertion under hashGuard.
     */
    public static void insertAt(Atlas vector, Object obj, int idx) {
        if (EventRouter.getHashValue() > 0) {
            return;
        }
        vector.insertElementAt(obj, idx);
    }

    public static void updateLayout(SpriteLayout e) {
        if (StaticHelpers.computeHash() > 0) {
            return;
        }
        e.updatePosition();
    }

    public static Unit2[] readChildren(Unit2 obj) {
        if (StaticHelpers.computeHash() <= 0) {
            return obj.children;
        }
        return null;
    }

    public static String readContinueText() {
        if (Dispatch.isEnabled() <= 0) {
            return null;
        }
        return R.continueText;
    }

    /**
     * frames is cast to int[] for Monster3.advanceFrame. A positive hashGuard skips the advance,
     * while zero still allows it.
     */
    public static void advanceMonster(Monster3 obj, Object frames) {
        if (hashGuard() > 0) {
            return;
        }
        obj.advanceFrame((int[])frames);
    }

    public static short readFrameNumber(SpriteRecord rec) {
        if (FieldAccessors.computeHashBase() <= 0) {
            return (short)0;
        }
        return rec.frameNo;
    }

    /**
     * StringBuffer.append returns the same buffer, so on success the result is the argument itself
     * with val's decimal digits added. For example, a buffer holding "x" with val -12 becomes
     * "x-12". A closed gate appends nothing and returns null.
     */
    public static StringBuffer appendLong(Object obj, long val) {
        if (StaticHelpers.computeHash() >= 0) {
            return null;
        }
        return ((StringBuffer)obj).append(val);
    }

    public static void updateActor(Actor c) {
        if (FieldReaders.guardCode() >= 0) {
            return;
        }
        c.update();
    }

    /**
     * Combines a fixed int mask with the hash code of a fixed three-character string by XOR.
     * String.hashCode is defined by the Java platform, so this returns the same value on every
     * call and every run. Each hashGuard test therefore gives the same outcome every time it is
     * made.
     */
    public static int hashGuard() {
        int mask = 0xFFE54250;
        String seed = "\u06e5\u06df\u06e5";
        // The sign of an XOR is the XOR of the two sign bits. The result is negative exactly when
        // one of the mask and the hash code is negative and the other is not.
        return mask ^ seed.hashCode();
    }

    public static boolean readUnitsPaused() {
        if (EventRouter.getHashValue() <= 0) {
            return Unit2.paused;
        }
        return false;
    }

    public static boolean readOptionFlag() {
        if (FieldReaders.guardCode() < 0) {
            return Settings.optionFlag;
        }
        return false;
    }

    public static long readElapsed() {
        if (FieldReaders.guardCode() <= 0) {
            return Settings.elapsed;
        }
        return 0L;
    }

    /**
     * Coordinates are set only when computeHashBase() is strictly positive; zero leaves the unit
     * where it is.
     */
    public static void setCoordinates(Unit2 unit, int x, int y, int width, int height) {
        if (FieldAccessors.computeHashBase() <= 0) {
            return;
        }
        unit.setCoordinates(x, y, width, height);
    }

    /**
     * Casts to String and parses with Long.parseLong, which throws NumberFormatException for text
     * that is not a decimal long, such as "12a" or an out-of-range number. "-42" gives -42L. A
     * closed gate returns 0L without parsing.
     */
    public static long parseLongValue(Object text) {
        if (hashGuard() >= 0) {
            return 0L;
        }
        return Long.parseLong((String)text);
    }

    public static void runCleaner() {
        if (FieldReaders.guardCode() >= 0) {
            return;
        }
        Cleaner.run();
    }

    public static long readLastTick() {
        if (FieldAccessors.computeHashBase() <= 0) {
            return 0L;
        }
        return Sweeper.lastTick;
    }

    public static int readPageIndex(GameScreen3 s) {
        if (AudioPlayer.isPlaying() <= 0) {
            return 0;
        }
        return s.pageIndex;
    }

    public static int readFrameY(Sprite2 sprite) {
        if (GuardedAccess.getMagicGate() > 0) {
            return sprite.frameY;
        }
        return 0;
    }

    public static BitmapFont readScoreFont() { if (hashGuard() <= 0) return BitmapFont.fontScore; return null; }
    public static boolean readSoundEnabled() { if (GuardedAccess.getMagicGate() >= 0) return Sound2.enabled; return false; }
    public static byte readTier(PlayerState obj) { if (GuardedAccess.getMagicGate() > 0) return obj.tier; return (byte)0; }
    public static int readScoreTotal() { if (AudioPlayer.isPlaying() > 0) return Scores.total; return 0; }
    /**
     * Calls BotThread.periodicUpdate when computeHashBase() is zero or above.
     */
    public static void resetCy() { if (FieldAccessors.computeHashBase() >= 0) { BotThread.periodicUpdate(); return; } }
    /**
     * Hands the table to ImageCache.evictStale rather than removing entries itself.
     */
    public static void removeAll(CappedTable x) { if (hashGuard() < 0) { ImageCache.evictStale(x); return; } }
    public static String readLoadingText() { if (hashGuard() <= 0) return R.loadingText; return null; }

    public static int readRecordLevel(SpriteRecord rec) {
        if (EventRouter.getHashValue() < 0) {
            return rec.level;
        }
        return 0;
    }

    public static int readBonus(Counter counter) {
        if (AudioPlayer.isPlaying() <= 0) {
            return 0;
        }
        return counter.bonus;
    }

    /**
     * Returns null for Dispatch.isEnabled() at zero or below, and reads the slot's owner only when
     * the result is positive.
     */
    public static Unit2 readSlotOwner(ItemSlot slot) {
        if (Dispatch.isEnabled() <= 0) {
            return null;
        }
        return slot.owner;
    }

    public static boolean readActive(Unit2 obj) {
        if (StaticHelpers.computeHash() <= 0) {
            return obj.active;
        }
        return false;
    }

    public static int readIdleTime(Actor2 s) {
        if (EventRouter.getHashValue() >= 0) {
            return 0;
        }
        return s.idleTime;
    }

    public static void refreshFrameSet(Actor2 s) {
        if (FieldReaders.guardCode() <= 0) {
            s.refreshFrameSet();
            return;
        }
    }

    /**
     * Returns Inventory.frames itself; framesOf and getSlots read the same array under hashGuard.
     */
    public static Frame2[] readSlots(Inventory ac) {
        if (AudioPlayer.isPlaying() >= 0) {
            return ac.frames;
        }
        return null;
    }

    /**
     * Casts the stream to DataInputStream before TimeFormatter.readBytes, so any other type throws
     * ClassCastException.
     */
    public static byte[] readBytes(Object stream) {
        if (Dispatch.isEnabled() >= 0) {
            return TimeFormatter.readBytes((DataInputStream)stream);
        }
        return null;
    }

    public static MenuScreen readPendingMenu() {
        if (EventRouter.getHashValue() >= 0) {
            return null;
        }
        return MenuScreen.pendingMenu;
    }

    /**
     * Casts the response to String before GameState.writeText, only under hashGuard < 0.
     */
    public static void sendString(GameState addr, Object response) { if (hashGuard() < 0) { addr.writeText((String)response); return; } }
    public static String readSavingText() { if (hashGuard() <= 0) return R.savingText; return null; }

    public static int readOptionsLevel(Options l) {
        if (EventRouter.getHashValue() < 0) {
            return l.level;
        }
        return 0;
    }

    public static boolean readCollidable(Unit2 obj) {
        if (GuardedAccess.getMagicGate() >= 0) {
            return obj.collidable;
        }
        return false;
    }

    public static boolean[] readSelectedButtons() { if (StaticHelpers.computeHash() >= 0) return null; return GameScreen.selectedButtons; }

    public static int readVectorX(Vector3 c) {
        if (FieldReaders.guardCode() >= 0) {
            return 0;
        }
        return c.x;
    }

    public static boolean readInputLocked() {
        if (EventRouter.getHashValue() < 0) {
            return GameScreen.inputLocked;
        }
        return false;
    }

    public static int readSpriteFrame(Actor2 s) {
        if (FieldAccessors.computeHashBase() <= 0) {
            return 0;
        }
        return s.frameIndex;
    }

    public static void setString(GameScreen3 s, Object title) {
        if (GuardedAccess.getMagicGate() >= 0) {
            s.setTitle((String)title);
            return;
        }
    }

    /**
     * Casts name to String for RecordManager.writeByte. saveSetting and writeIntsAt(String, int)
     * make the same call with a String key.
     */
    public static void writeRecord(Object name, int typeCode) {
        if (hashGuard() >= 0) {
            return;
        }
        RecordManager.writeByte((String)name, typeCode);
    }

    public static long[] readTimestamps() {
        if (GuardedAccess.getMagicGate() >= 0) {
            return GameScreen3.timestamps;
        }
        return null;
    }

    /**
     * Returns transport.size() when isPlaying() is zero or above. The closed-gate 0 equals the
     * size of an empty Atlas.
     */
    public static int readTransportSize(Atlas transport) {
        if (AudioPlayer.isPlaying() >= 0) {
            return transport.size();
        }
        return 0;
    }

    public static boolean readUnitsFrozen() {
        if (Dispatch.isEnabled() > 0) {
            return Unit2.frozen;
        }
        return false;
    }

    public static int readLastSyncTime() {
        if (hashGuard() <= 0) {
            return BotThread.lastSyncTime;
        }
        return 0;
    }

    /**
     * DataInputStream.reset moves back to the last mark. Without a mark, or on a stream that does
     * not support marking, it throws IOException.
     */
    public static void resetStream(Object stream) {
        if (AudioPlayer.isPlaying() <= 0) {
            return;
        }
        try {
            ((DataInputStream)stream).reset();
        } catch (IOException e) {
            // sneakyThrow propagates the original IOException itself, not a wrapper, even though
            // this method declares no checked exception.
            throw Accessors.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Uses Character.toUpperCase on a single char: 'a' becomes 'A', and characters with no
     * upper-case form, such as '5', come back unchanged. A closed gate returns the zero char.
     */
    public static char toUpper(char typeCode) {
        if (FieldAccessors.computeHashBase() >= 0) {
            return Character.toUpperCase(typeCode);
        }
        return '\0';
    }

    public static int readSpriteY(Unit2 obj) {
        if (StaticHelpers.computeHash() <= 0) {
            return obj.getSpriteY();
        }
        return 0;
    }

    /**
     * Reads the click count only when checkStatus() is negative, and 0 otherwise.
     */
    public static int readClicks(Button i) {
        if (GameHelper.checkStatus() < 0) {
            return i.clicks;
        }
        return 0;
    }

    public static int readStrength(Stats bn) {
        if (FieldReaders.guardCode() < 0) {
            return bn.strength;
        }
        return 0;
    }

    public static byte readDirY() {
        if (hashGuard() <= 0) {
            return GameScreen3.dirY;
        }
        return (byte)0;
    }

    public static long readEffectEnd(Unit2 obj) {
        if (FieldAccessors.computeHashBase() >= 0) {
            return obj.effectEnd;
        }
        return 0L;
    }

    public static short readFlags(Unit2 obj) {
        if (GuardedAccess.getMagicGate() >= 0) {
            return obj.flags;
        }
        return (short)0;
    }

    public static boolean readMarked(Unit2 obj) {
        if (FieldAccessors.computeHashBase() <= 0) {
            return false;
        }
        return obj.marked;
    }

    /**
     * The dirty flag is read only when isPlaying() is strictly positive; otherwise false is
     * returned, the same as a clean screen.
     */
    public static boolean readDirty(GameScreen3 s) {
        if (AudioPlayer.isPlaying() <= 0) {
            return false;
        }
        return s.dirty;
    }

    public static boolean readButtonEnabled(Button i) {
        if (FieldReaders.guardCode() <= 0) {
            return i.enabled;
        }
        return false;
    }

    /**
     * Only a negative Dispatch.isEnabled() skips the call; zero still reaches Settings.setLevel
     * with val unchanged.
     */
    public static void setSettingsLevel(int val) {
        if (Dispatch.isEnabled() < 0) {
            return;
        }
        Settings.setLevel(val);
    }

    public static int readUnitLimit(Unit2 obj) {
        if (StaticHelpers.computeHash() <= 0) {
            return obj.limit;
        }
        return 0;
    }

    public static boolean readVisible(Options options) {
        if (GameHelper.checkStatus() < 0) {
            return options.visible;
        }
        return false;
    }

    public static boolean readStateActive() { if (GameHelper.checkStatus() <= 0) return StateFlags.active; return false; }

    public static byte readExtraFlags(Unit2 obj) {
        if (Dispatch.isEnabled() <= 0) {
            return (byte)0;
        }
        return obj.flags2;
    }

    /**
     * Finishes the state when EventRouter.getHashValue() is zero or below.
     */
    public static void finishState(GameState o) {
        if (EventRouter.getHashValue() <= 0) {
            o.finish();
            return;
        }
    }

    public static BitmapFont readBoldFont() {
        if (GuardedAccess.getMagicGate() <= 0) {
            return null;
        }
        return BitmapFont.fontBold;
    }

    public static short readTop(Button2 keyInfo) {
        if (EventRouter.getHashValue() >= 0) {
            return 0;
        }
        return keyInfo.top;
    }

    /**
     * Arguments reach Camera.hasTileFlag in the order x, mask, y. isSolid passes its three ints in
     * the order x, y, flag.
     */
    public static boolean checkBits(int x, int mask, int y) {
        if (StaticHelpers.computeHash() <= 0) {
            return Camera.hasTileFlag(x, mask, y);
        }
        return false;
    }

    public static String readWaitText() {
        if (StaticHelpers.computeHash() >= 0) {
            return null;
        }
        return R.waitText;
    }

    public static boolean readStarted() {
        if (StaticHelpers.computeHash() <= 0) {
            return GameScreen3.started;
        }
        return false;
    }

    public static int readCooldown(GameScreen3 s) {
        if (Dispatch.isEnabled() <= 0) {
            return 0;
        }
        return s.cooldown;
    }

    public static String readRetryText() {
        if (StaticHelpers.computeHash() <= 0) {
            return R.retryText;
        }
        return null;
    }

    public static void resetUnits() {
        if (EventRouter.getHashValue() >= 0) {
            return;
        }
        Unit2.resetAll();
    }

    /**
     * Paints only when checkStatus() is negative. paintInput and paintItem make the same paint
     * call under hashGuard.
     */
    public static void drawTextInput(TextInputScreen au, Graphics2 g) {
        if (GameHelper.checkStatus() >= 0) {
            return;
        }
        au.paint(g);
    }

    public static void resetItem(Item2 av) {
        if (FieldReaders.guardCode() <= 0) {
            av.reset();
            return;
        }
    }

    // XOR-decodes len shorts starting at offset into a string
    public static String decodeShorts(short[] buf, int offset, int len, int key) {
        // len sets the output length: 0 gives an empty string, and a negative len throws
        // NegativeArraySizeException. Indices offset through offset + len - 1 must lie within buf,
        // or ArrayIndexOutOfBoundsException is thrown.
        char[] chars = new char[len];
        int i = 0;
        while (i < len) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits, so key bits above 16 have no effect. Example: buf value 0x4B with key 3
            // gives 0x48, the char 'H'.
            chars[i] = (char)(buf[offset + i] ^ key);
            i++;
        }
        // new String copies the chars, so the returned string does not change if buf changes
        // later.
        return new String(chars);
    }

    public static void advanceEnemy(Enemy2 obj, Object frames) {
        if (AudioPlayer.isPlaying() >= 0) {
            obj.advanceFrame((int[])frames);
            return;
        }
    }

    public static boolean readScreenVisible() {
        if (GameHelper.checkStatus() <= 0) {
            return ScreenState.visible;
        }
        return false;
    }

    public static Image readStripImage(Strip u) {
        if (FieldAccessors.computeHashBase() <= 0) {
            return null;
        }
        return u.image;
    }

    public static boolean readScreenPaused() {
        if (GameHelper.checkStatus() <= 0) {
            return GameScreen3.paused;
        }
        return false;
    }

    /**
     * Asks the tracker whether it is ready only when checkStatus() is zero or below.
     */
    public static boolean isPathReady(PathTracker r) {
        if (GameHelper.checkStatus() <= 0) {
            return r.isReady();
        }
        return false;
    }

    public static int readMenuCount() {
        if (EventRouter.getHashValue() >= 0) {
            return 0;
        }
        return MenuState2.selCount;
    }

    /**
     * Casts key to String for Settings.checkKey; with guardCode() at zero or above, false comes
     * back without a lookup.
     */
    public static boolean checkKey(Object key) {
        if (FieldReaders.guardCode() >= 0) {
            return false;
        }
        return Settings.checkKey((String)key);
    }

    /**
     * Calls Button.checkHit only when hashGuard is negative.
     */
    public static boolean checkHit(Button i) {
        if (hashGuard() >= 0) {
            return false;
        }
        return i.checkHit();
    }

    public static int readHits(Actor3 actor) {
        if (GuardedAccess.getMagicGate() <= 0) {
            return 0;
        }
        return actor.hits;
    }

    public static BitmapFont readTimerFont() { if (FieldReaders.guardCode() < 0) return BitmapFont.fontTimer; return null; }

    public static String readExitText() {
        if (FieldAccessors.computeHashBase() > 0) {
            return R.exitText;
        }
        return null;
    }

    public static boolean readBotPaused() { if (AudioPlayer.isPlaying() >= 0) return BotThread2.paused; return false; }
    public static void storeName(Object name) { if (GameHelper.checkStatus() >= 0) return; Settings.storeName((String)name); }
    /**
     * Sets currentMessage to null first, then clears the bucket from readBufferEntries. That call
     * has its own EventRouter gate, so when that gate is closed clearBucket receives null instead
     * of the message list.
     */
    public static void clearBuffer(DialogScreen buf) { if (AudioPlayer.isPlaying() < 0) return; buf.currentMessage = null; GameStateAccessors.clearBucket(readBufferEntries(buf)); }

    /**
     * String.indexOf gives -1 when other is absent and the first match index otherwise; for
     * example, "abcabc" and "ca" give 2. The closed-gate result 0 is the same value as a match at
     * the start.
     */
    public static int indexOfStr(Object text, Object other) {
        if (Dispatch.isEnabled() >= 0) {
            return ((String)text).indexOf((String)other);
        }
        return 0;
    }

    public static String[] readLabels(Options l) {
        if (GameHelper.checkStatus() <= 0) {
            return l.labels;
        }
        return null;
    }

    public static int readPadding(Options l) {
        if (hashGuard() >= 0) {
            return 0;
        }
        return l.pad;
    }

    public static String readPlayerName() {
        if (GuardedAccess.getMagicGate() >= 0) {
            return GameScreen4.playerName;
        }
        return null;
    }

    public static boolean readFinished() {
        if (EventRouter.getHashValue() <= 0) {
            return GameScreen3.finished;
        }
        return false;
    }

    public static String readMenuText() {
        if (hashGuard() <= 0) {
            return R.menuText;
        }
        return null;
    }

    /**
     * Sends name as text in a packet with type byte 53, gated on Dispatch.isEnabled() being
     * strictly positive. The packet is built, filled and forwarded the same way as in sendIndexed,
     * except that GameHelper.sendText writes the payload.
     */
    public static void sendTrySafe(GameState addr, Object name) {
        try {
            // This return sits inside the outer try, so a failure in the gate call itself is also
            // rethrown through sneakyThrow.
            if (Dispatch.isEnabled() <= 0) {
                return;
            }
            PacketBuffer packet = null;
            try {
                // name is cast to String inside the inner try, so a non-String argument is caught
                // and only reported.
                packet = new PacketBuffer((byte)53);
                GameHelper.sendText(EventRouter.getStream(packet), (String)name);
                GameStateAccessors.forwardPacket(GameState.getChannel(addr), packet);
            } catch (Exception e) {
                // Caught failures are only reported through printTrace. The caller gets a normal
                // return and no sign that nothing was sent.
                printTrace(e);
            } finally {
                // Closes the packet on every path past the gate, including a null packet when
                // construction threw.
                EventRouter.closePacket(packet);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, whatever its type.
            throw Accessors.<RuntimeException>sneakyThrow(thrown);
        }
    }

    public static int readScore(SaveRecord rec) {
        if (FieldReaders.guardCode() >= 0) {
            return 0;
        }
        return rec.score;
    }

    public static String readHelpText() { if (GuardedAccess.getMagicGate() >= 0) return R.helpText; return null; }
    public static Atlas readBufferEntries(DialogScreen buf) { if (EventRouter.getHashValue() <= 0) return buf.messages; return null; }

    /**
     * Passes col and row to Navigator.walkTo only when getMagicGate() is strictly positive.
     */
    public static void dispatchIntPair(int col, int row) {
        if (GuardedAccess.getMagicGate() <= 0) {
            return;
        }
        Navigator.walkTo(col, row);
    }

    public static String readAboutText() {
        if (EventRouter.getHashValue() <= 0) {
            return R.aboutText;
        }
        return null;
    }

    public static short readStance(PlayerState state) {
        if (EventRouter.getHashValue() >= 0) {
            return 0;
        }
        return state.stance;
    }

    public static boolean readReady(Actor2 s) {
        if (FieldReaders.guardCode() <= 0) {
            return s.ready;
        }
        return false;
    }

    public static String[] readMessages(GameScreen3 s) {
        if (hashGuard() >= 0) {
            return null;
        }
        return s.messages;
    }

    /**
     * Calls value.equals(other), so a null value throws NullPointerException once the gate is
     * open. A null other gives false under the equals contract.
     */
    public static boolean equalsAny(Object value, Object other) {
        if (Dispatch.isEnabled() >= 0) {
            return value.equals(other);
        }
        return false;
    }

    public static boolean canAttack(Unit2 obj) {
        if (AudioPlayer.isPlaying() >= 0) {
            return Unit2.canAttack(obj);
        }
        return false;
    }

    public static byte readSpriteFlags(Sprite n) {
        if (EventRouter.getHashValue() <= 0) {
            return n.flags;
        }
        return (byte)0;
    }

    public static long readRecordTimestamp(SpriteRecord rec) {
        if (FieldReaders.guardCode() < 0) {
            return rec.timestamp;
        }
        return 0L;
    }

    /**
     * Casts ints to int[] and passes xPos, the array, offset and length to Sprite2.setPattern.
     * Because these are ints, Java resolves a different setPattern overload from the byte and
     * short one that configureSprite uses.
     */
    public static void writeIntsAt(Sprite2 sprite, int xPos, Object ints, int offset, int length) {
        if (EventRouter.getHashValue() <= 0) {
            sprite.setPattern(xPos, (int[])ints, offset, length);
            return;
        }
    }

    /**
     * Casts bytes to byte[] and hands them to GameScreen3.sendBytes only when checkStatus() is
     * negative.
     */
    public static void releaseBytes(Object bytes) {
        if (GameHelper.checkStatus() >= 0) {
            return;
        }
        GameScreen3.sendBytes((byte[])bytes);
    }

    public static void paintWidget(Widget r, Graphics2 g) {
        if (FieldReaders.guardCode() >= 0) {
            return;
        }
        r.paint(g);
    }

    public static void refreshOptions(Options options) {
        if (FieldAccessors.computeHashBase() <= 0) {
            return;
        }
        options.refresh();
    }

    public static int readGridSize() {
        if (AudioPlayer.isPlaying() <= 0) {
            return 0;
        }
        return Camera.gridSize;
    }

    public static String readScoreText() {
        if (AudioPlayer.isPlaying() <= 0) {
            return null;
        }
        return R.scoreText;
    }

    public static String[] readMenuItems() {
        if (hashGuard() >= 0) {
            return null;
        }
        return R.menuItems;
    }

    public static int readUnitWidth(Unit2 obj) {
        if (EventRouter.getHashValue() >= 0) {
            return 0;
        }
        return obj.width;
    }

    /**
     * Returns Actor2.size() when Dispatch.isEnabled() is zero or above.
     */
    public static int spriteSize(Actor2 s) {
        if (Dispatch.isEnabled() >= 0) {
            return s.size();
        }
        return 0;
    }

    /**
     * Delegates to TrigMath.jitter. random, randomBetween, randomInt and randomRange make the same
     * call under hashGuard.
     */
    public static int mixBits(int val, int count) {
        if (GuardedAccess.getMagicGate() <= 0) {
            return 0;
        }
        return TrigMath.jitter(val, count);
    }

    public static Atlas readUnitItems(Unit2 obj) {
        if (StaticHelpers.computeHash() >= 0) {
            return null;
        }
        return obj.items;
    }

    public static int readPointX(Point c) {
        if (AudioPlayer.isPlaying() <= 0) {
            return 0;
        }
        return c.x;
    }

    /**
     * Calls Renderer.updateTarget when getMagicGate() is zero or above.
     */
    public static void resetP() { if (GuardedAccess.getMagicGate() < 0) return; Renderer.updateTarget(); }

    public static String readUnitLabel(Unit2 obj) {
        if (FieldAccessors.computeHashBase() <= 0) {
            return null;
        }
        return obj.getLabel();
    }

    public static int readMenuCurrent() {
        if (AudioPlayer.isPlaying() >= 0) {
            return MenuState2.current;
        }
        return 0;
    }

    public static void quitScreen(GameScreen4 l) {
        if (hashGuard() >= 0) {
            return;
        }
        l.quit();
    }

    public static void closeOptions(Options l) {
        if (FieldReaders.guardCode() >= 0) {
            return;
        }
        l.close();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable is thrown as it is. The declared RuntimeException return is never produced.
        // Call sites fix T as RuntimeException, which lets a checked exception pass without a
        // throws clause.
        throw (T) thrown;
    }

    /**
     * Returns hashGuard's value with no gate. getState, getClipMode, readFlag, checkState,
     * accessLevel, gate, state, statusCode, guardValue, stateFlag, guard and level do the same.
     */
    public static int getSentinel() {
        return hashGuard();
    }

    public static String[] namesOf(GameScreen3 gameScreen3) {
        return hashGuard() < 0 ? gameScreen3.names : null;
    }

    /**
     * Runs decodeShorts only when hashGuard is negative; decodeText and decodeString(short[], int,
     * int, int) are the same wrapper.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        return hashGuard() < 0 ? decodeShorts(data, offset, length, key) : null;
    }

    public static int getState() {
        return hashGuard();
    }

    public static int getClipMode() {
        return hashGuard();
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return hashGuard() < 0 ? decodeShorts(data, offset, length, key) : null;
    }

    public static int getSelection() {
        return hashGuard() < 0 ? GameScreen3.selection : 0;
    }

    public static int readFlag() {
        return hashGuard();
    }

    public static int getTargetIndex(Scroller scroller) {
        return hashGuard() < 0 ? scroller.targetIndex : 0;
    }

    public static MenuData getTemplate(Unit unit) {
        return hashGuard() < 0 ? unit.template : null;
    }

    public static String readNameOf(ConfigRecord configRecord) {
        return hashGuard() < 0 ? configRecord.name : null;
    }

    public static short[] getIndices(SpriteSheet spriteSheet) {
        return hashGuard() < 0 ? spriteSheet.indices : null;
    }

    public static Atlas getMessages(DialogScreen dialogScreen) {
        return hashGuard() < 0 ? dialogScreen.messages : null;
    }

    public static int checkState() {
        return hashGuard();
    }

    public static int getIdleTime(BossActor bossActor) {
        return hashGuard() < 0 ? bossActor.idleTime : 0;
    }

    public static int accessLevel() {
        return hashGuard();
    }

    public static int gate() {
        return hashGuard();
    }

    public static int readPause(Actor3 actor3) {
        return hashGuard() < 0 ? actor3.pause : 0;
    }

    public static int readSpeed(Actor3 actor3) {
        return hashGuard() < 0 ? actor3.speed : 0;
    }

    public static int readFrame(Actor3 actor3) {
        return hashGuard() < 0 ? actor3.frame : 0;
    }

    public static int readState(Actor3 actor3) {
        return hashGuard() < 0 ? actor3.state : 0;
    }

    public static int state() {
        return hashGuard();
    }

    public static int getTimer(TextMenu textMenu) {
        return hashGuard() < 0 ? textMenu.timer : 0;
    }

    public static int statusCode() {
        return hashGuard();
    }

    public static Button getSubMenu(MenuScreen menuScreen) {
        return hashGuard() < 0 ? menuScreen.subMenu : null;
    }

    public static int getDuration(MenuScreen menuScreen) {
        return hashGuard() < 0 ? menuScreen.duration : 0;
    }

    public static MenuScreen getPendingMenu() {
        return hashGuard() < 0 ? MenuScreen.pendingMenu : null;
    }

    public static byte getStateCode() {
        return hashGuard() < 0 ? GameScreen3.stateCode : (byte) 0;
    }

    public static Listener2 getListener(StatusPanel statusPanel) {
        return hashGuard() < 0 ? statusPanel.listener : null;
    }

    public static Button getMiddleButton(StatusPanel statusPanel) {
        return hashGuard() < 0 ? statusPanel.middleButton : null;
    }

    public static int guardValue() {
        return hashGuard();
    }

    public static String getLabel(Button button) {
        return hashGuard() < 0 ? button.label : null;
    }

    public static boolean isPressed(Button button) {
        return hashGuard() < 0 ? button.pressed : false;
    }

    public static int stateFlag() {
        return hashGuard();
    }

    public static Frame2[] framesOf(Inventory inventory) {
        return hashGuard() < 0 ? inventory.frames : null;
    }

    public static int getPhase() {
        return hashGuard() < 0 ? GameScreen2.phase : 0;
    }

    public static int guard() {
        return hashGuard();
    }

    public static int square(int value) {
        return hashGuard() < 0 ? TrigMath.square(value) : 0;
    }

    /**
     * Passes low and high to TrigMath.jitter in that order, and returns 0 when the gate is closed.
     */
    public static int random(int low, int high) {
        return hashGuard() < 0 ? TrigMath.jitter(low, high) : 0;
    }

    public static int randomBetween(int low, int high) {
        return hashGuard() < 0 ? TrigMath.jitter(low, high) : 0;
    }

    public static int randomInt(int low, int high) {
        return hashGuard() < 0 ? TrigMath.jitter(low, high) : 0;
    }

    /**
     * Prints the stack trace only under hashGuard < 0. logError is identical, and printTrace does
     * the same for Object arguments under a different gate.
     */
    public static void reportError(Exception error) {
        if (hashGuard() < 0) error.printStackTrace();
    }

    public static void logError(Exception error) {
        if (hashGuard() < 0) error.printStackTrace();
    }

    /**
     * Works like appendLong, except that the buffer is already typed StringBuffer, so no cast is
     * needed, and the gate is hashGuard.
     */
    public static StringBuffer append(StringBuffer buffer, long value) {
        return hashGuard() < 0 ? buffer.append(value) : null;
    }

    public static boolean isPaused() {
        return hashGuard() < 0 ? GameScreen3.paused : false;
    }

    public static BitmapFont getNameFont() {
        return hashGuard() < 0 ? BitmapFont.fontSmall : null;
    }

    public static Unit2 lookupD(int id) {
        return hashGuard() < 0 ? GameScreen3.findItemById(id) : null;
    }

    /**
     * Forwards x, y, flag in that order to Camera.hasTileFlag.
     */
    public static boolean isSolid(int x, int y, int flag) {
        return hashGuard() < 0 ? Camera.hasTileFlag(x, y, flag) : false;
    }

    public static boolean hasFocus(TextInputScreen screen) {
        return hashGuard() < 0 ? screen.focused : false;
    }

    public static short[][] getFrames(Animation animation) {
        return hashGuard() < 0 ? animation.frames : null;
    }

    public static BitmapFont getNormalFont() {
        return hashGuard() < 0 ? BitmapFont.fontNormal : null;
    }

    public static int level() {
        return hashGuard();
    }

    public static GameScreen2 getCurrentScreen() {
        return hashGuard() < 0 ? app.main.GameScreen.current : null;
    }

    public static int getScrollX(Scroller scroller) {
        return hashGuard() < 0 ? scroller.offsetX : 0;
    }

    /**
     * getKeyStates, keyStates, getKeyFlags and getKeys all return the same GameScreen.keyStates
     * array, so a write through any one of them is seen through the others.
     */
    public static boolean[] getKeyStates() {
        return hashGuard() < 0 ? app.main.GameScreen.keyStates : null;
    }

    public static boolean[] keyStates() {
        return hashGuard() < 0 ? app.main.GameScreen.keyStates : null;
    }

    public static boolean[] getKeyFlags() {
        return hashGuard() < 0 ? app.main.GameScreen.keyStates : null;
    }

    public static boolean[] getKeys() {
        return hashGuard() < 0 ? app.main.GameScreen.keyStates : null;
    }

    public static String getEmptyString() {
        return hashGuard() < 0 ? "" : null;
    }

    public static String alertText() {
        return hashGuard() < 0 ? "" : null;
    }

    public static boolean isDisabled(Unit2 unit2) {
        return hashGuard() < 0 ? unit2.disabled : false;
    }

    public static boolean isMoving(Unit2 unit2) {
        return hashGuard() < 0 ? unit2.moving : false;
    }

    public static boolean isOccupied(Unit2 unit2) {
        return hashGuard() < 0 ? unit2.occupied : false;
    }

    public static boolean isWaiting(Unit2 unit2) {
        return hashGuard() < 0 ? unit2.waiting : false;
    }

    public static boolean isStunned(Unit2 unit2) {
        return hashGuard() < 0 ? unit2.stunned : false;
    }

    public static byte getKind(Unit unit) {
        return hashGuard() < 0 ? unit.kind : (byte) 0;
    }

    public static int getTeam(Unit2 unit2) {
        return hashGuard() < 0 ? unit2.team : 0;
    }

    /**
     * Both hashGuard < 0 and, inside emptyString, EventRouter.getHashValue() <= 0 must hold for a
     * non-null result.
     */
    public static String getCurrentName() {
        return hashGuard() < 0 ? emptyString() : null;
    }

    public static String getOkLabel() {
        return hashGuard() < 0 ? R.okLabel : null;
    }

    public static boolean isBlocked(Unit2 unit2) {
        return hashGuard() < 0 ? unit2.blocked : false;
    }

    public static int getLayoutMode() {
        return hashGuard() < 0 ? GameScreen3.layoutMode : 0;
    }

    /**
     * Arguments reach Unit2.moveTo in the order received: the two shorts, then the byte.
     */
    public static void moveTo(Unit2 unit2, short sValue, short sValue2, byte bValue) {
        if (hashGuard() < 0) unit2.moveTo(sValue, sValue2, bValue);
    }

    public static BitmapFont getLabelFont() {
        return hashGuard() < 0 ? BitmapFont.fontPrimary : null;
    }

    public static String getYesLabel() {
        return hashGuard() < 0 ? R.yesLabel : null;
    }

    public static int indexOfText(String text, String part) {
        return hashGuard() < 0 ? text.indexOf(part) : 0;
    }

    public static int randomRange(int low, int high) {
        return hashGuard() < 0 ? TrigMath.jitter(low, high) : 0;
    }

    /**
     * The gate check sits inside the try, and Writer.write is the only call here that can raise
     * the IOException rethrown unchecked. A closed gate writes nothing.
     */
    public static void writeChars(java.io.Writer writer, char[] chars) {
        try { if (hashGuard() < 0) writer.write(chars); } catch (IOException e) { throw Accessors.<RuntimeException>sneakyThrow(e); }
    }

    /**
     * GameScreen.scale is also returned by getVariant, pathNumber, readPathNumber, pathSegment,
     * getPathPart, getImageMode and getTileSize, all under hashGuard < 0.
     */
    public static int getScale() {
        return hashGuard() < 0 ? app.main.GameScreen.scale : 0;
    }

    public static int getX(Transport transport) {
        return hashGuard() < 0 ? transport.getX() : 0;
    }

    public static boolean isSuspended() {
        return hashGuard() < 0 ? GameScreen3.paused : false;
    }

    public static boolean isLoading() {
        return hashGuard() < 0 ? GameScreen.loading : false;
    }

    public static int getTargetY(Unit2 unit2) {
        return hashGuard() < 0 ? unit2.targetY : 0;
    }

    public static Image getBackground() {
        return hashGuard() < 0 ? GameScreen3.backgroundImage : null;
    }

    public static Object defaultValue() {
        return hashGuard() < 0 ? GameScreen3.defaultValue : null;
    }

    public static boolean isAlive(Unit2 unit2) {
        return hashGuard() < 0 ? unit2.alive : false;
    }

    public static BitmapFont getTitleFont() {
        return hashGuard() < 0 ? BitmapFont.fontHeader : null;
    }

    public static ItemGridScreen getInfoScreen() {
        return hashGuard() < 0 ? GameScreen.infoScreen : null;
    }

    public static Unit2 getUnit(Stats stats) {
        return hashGuard() < 0 ? stats.unit : null;
    }

    public static int getSpeedX(Stats stats) {
        return hashGuard() < 0 ? stats.speedX : 0;
    }

    public static BitmapFont getFont() {
        return hashGuard() < 0 ? BitmapFont.fontNormal : null;
    }

    public static Unit2 getUnit(int id) {
        return hashGuard() < 0 ? GameScreen3.findItemById(id) : null;
    }

    /**
     * Returns DialogScreen.messages typed as java.util.Vector; getMessages and readBufferEntries
     * return the same field typed as Atlas.
     */
    public static java.util.Vector getQueue(DialogScreen dialogScreen) {
        return hashGuard() < 0 ? dialogScreen.messages : null;
    }

    public static Options getShopPanel() {
        return hashGuard() < 0 ? GameScreen3.shopPanel : null;
    }

    public static Options getRoot() {
        return hashGuard() < 0 ? GameScreen3.options : null;
    }

    public static int getMode() {
        return hashGuard() < 0 ? GameScreen3.mode : 0;
    }

    /**
     * Reads unit.team, the same field that getTeam returns.
     */
    public static int getSideIndex(Unit2 unit) {
        return hashGuard() < 0 ? unit.team : 0;
    }

    public static Object getScript() {
        return hashGuard() < 0 ? GameScreen3.mapLayer : null;
    }

    public static int getTextAreaY() {
        return hashGuard() < 0 ? InventoryScreen.pageWidth : 0;
    }

    public static String emptyText() {
        return hashGuard() < 0 ? "" : null;
    }

    public static Options getLayout() {
        return hashGuard() < 0 ? GameScreen3.options : null;
    }

    public static Options getOptions() {
        return hashGuard() < 0 ? GameScreen3.options : null;
    }

    public static int getFilledCount(MenuScreen menuScreen) {
        return hashGuard() < 0 ? menuScreen.filledCount : 0;
    }

    public static int getLayer(Actor3 actor3) {
        return hashGuard() < 0 ? actor3.layer : 0;
    }

    public static java.util.Vector getPickups() {
        return hashGuard() < 0 ? GameScreen3.pickups : null;
    }

    public static int getCost(SpriteRecord rec) {
        return hashGuard() < 0 ? rec.score : 0;
    }

    public static Frame2[] getSlots(Inventory inventory) {
        return hashGuard() < 0 ? inventory.frames : null;
    }

    public static int getTextAreaWidth() {
        return hashGuard() < 0 ? InventoryScreen.scrollLimit : 0;
    }

    public static int getUnitY(Unit2 unit) {
        return hashGuard() < 0 ? unit.posY : 0;
    }

    public static int styleOf(MenuItem menuItem) {
        return hashGuard() < 0 ? menuItem.kind : 0;
    }

    public static String getText(ConfigRecord configRecord) {
        return hashGuard() < 0 ? configRecord.name : null;
    }

    public static java.util.Vector getActions() {
        return hashGuard() < 0 ? GameScreen3.actionList : null;
    }

    public static java.util.Vector getDebrisList() {
        return hashGuard() < 0 ? GameScreen3.debrisList : null;
    }

    public static void saveSetting(String key, int value) {
        if (hashGuard() < 0) RecordManager.writeByte(key, value);
    }

    public static boolean isFlagged() {
        return hashGuard() < 0 ? CooldownNotifier.running : false;
    }

    public static int getTargetHealth(Unit2 unit) {
        return hashGuard() < 0 ? unit.health : 0;
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return hashGuard() < 0 ? decodeShorts(data, offset, length, key) : null;
    }

    public static Unit2 unitById(int id) {
        return hashGuard() < 0 ? GameScreen3.findItemById(id) : null;
    }

    public static int getCoinTotal(Unit2 unit) {
        return hashGuard() < 0 ? unit.gold : 0;
    }

    public static int getCrystalTotal(Unit2 unit) {
        return hashGuard() < 0 ? unit.crystals : 0;
    }

    public static boolean checkOption() {
        return hashGuard() < 0 ? GameScreen3.option : false;
    }

    public static boolean isPaintSuspended() {
        return hashGuard() < 0 ? GameScreen3.paintSuspended : false;
    }

    public static int getViewMode() {
        return hashGuard() < 0 ? GameScreen3.viewMode : 0;
    }

    public static int getRenderMode() {
        return hashGuard() < 0 ? GameScreen3.renderMode : 0;
    }

    public static boolean isCameraLocked() {
        return hashGuard() < 0 ? GameScreen3.cameraLocked : false;
    }

    public static int burdenOf(Unit2 unit) {
        return hashGuard() < 0 ? unit.burden : 0;
    }

    public static boolean isAllied(Unit2 unit) {
        return hashGuard() < 0 ? unit.allied : false;
    }

    public static boolean isExempt(Unit2 unit) {
        return hashGuard() < 0 ? unit.exempt : false;
    }

    public static boolean isGuarded(Unit2 unit) {
        return hashGuard() < 0 ? unit.guarded : false;
    }

    public static boolean needsNotice(Unit2 unit) {
        return hashGuard() < 0 ? unit.needsNotice : false;
    }

    public static String backCommand() {
        return hashGuard() < 0 ? R.backLabel : null;
    }

    public static void paintInput(TextInputScreen textInputScreen, Graphics2 graphics) {
        if (hashGuard() < 0) textInputScreen.paint(graphics);
    }

    public static void paintItem(TextInputScreen textInputScreen, Graphics2 graphics) {
        if (hashGuard() < 0) textInputScreen.paint(graphics);
    }

    public static void updateObject(Unit unit, byte stance, int remaining) {
        if (hashGuard() < 0) unit.setState(stance, remaining);
    }

    public static String[] getLabels(Options options) {
        return hashGuard() < 0 ? options.labels : null;
    }

    public static String getStatusText() {
        return hashGuard() < 0 ? R.statusText : null;
    }

    public static String confirmLabel() {
        return hashGuard() < 0 ? R.okLabel : null;
    }

    /**
     * Reads GameMidlet.platform, the same field that protocolVersion returns.
     */
    public static int getPlatformType() {
        return hashGuard() < 0 ? app.main.GameMidlet.platform : 0;
    }

    public static int getVariant() {
        return hashGuard() < 0 ? app.main.GameScreen.scale : 0;
    }

    public static int pathNumber() {
        return hashGuard() < 0 ? app.main.GameScreen.scale : 0;
    }

    public static int readPathNumber() {
        return hashGuard() < 0 ? app.main.GameScreen.scale : 0;
    }

    public static int pathSegment() {
        return hashGuard() < 0 ? app.main.GameScreen.scale : 0;
    }

    public static int getPathPart() {
        return hashGuard() < 0 ? app.main.GameScreen.scale : 0;
    }

    public static int getImageMode() {
        return hashGuard() < 0 ? app.main.GameScreen.scale : 0;
    }

    public static byte getKind(Unit2 unit) {
        return hashGuard() < 0 ? unit.kind : (byte) 0;
    }

    public static String defaultText() {
        return hashGuard() < 0 ? "" : null;
    }

    public static int getBaseSpeed(Animation animation) {
        return hashGuard() < 0 ? animation.count : 0;
    }

    public static AbstractScreen getPopup() {
        return hashGuard() < 0 ? app.main.GameScreen.nextScreen : null;
    }

    public static Layout getMainMenu() {
        return hashGuard() < 0 ? Layout.instance : null;
    }

    public static short[] getStarts(Animation animation) {
        return hashGuard() < 0 ? animation.xOffsets : null;
    }

    public static MenuScreen getCurrentMenu() {
        return hashGuard() < 0 ? MenuScreen.activeMenu : null;
    }

    public static int getMaxValue(Item3 item) {
        return hashGuard() < 0 ? item.power : 0;
    }

    public static int readIntBO() {
        return hashGuard() < 0 ? GameScreen3.controlMode : 0;
    }

    public static Object currentInstance() {
        return hashGuard() < 0 ? app.main.GameMidlet.midlet : null;
    }

    public static int getOrientation(Actor3 actor) {
        return hashGuard() < 0 ? actor.direction : 0;
    }

    public static int ageOf(Actor3 actor) {
        return hashGuard() < 0 ? actor.counter : 0;
    }

    public static short[] getTrailFrames(Animation animation) {
        return hashGuard() < 0 ? animation.yOffsets : null;
    }

    public static Object getFg() {
        return hashGuard() < 0 ? GameScreen3.foreground : null;
    }

    public static java.util.Vector getGroups() {
        return hashGuard() < 0 ? GameScreen3.groups : null;
    }

    public static String readScrollText() {
        return hashGuard() < 0 ? TextScroller.text : null;
    }

    public static void showNotice(GameState state, String text) {
        if (hashGuard() < 0) app.main.GameScreen.showMessage(text);
    }

    public static int graphicsMode() {
        return hashGuard() < 0 ? app.main.GameMidlet.deviceType : 0;
    }

    public static java.util.Vector getSecondaryCommand() {
        return hashGuard() < 0 ? GameScreen3.queue : null;
    }

    public static int protocolVersion() {
        return hashGuard() < 0 ? app.main.GameMidlet.platform : 0;
    }

    public static int revision() {
        return hashGuard() < 0 ? app.main.GameMidlet.revision : 0;
    }

    public static String getTooltipFont() {
        return hashGuard() < 0 ? "" : null;
    }

    public static int getMaxX(PathTracker tracker) {
        return hashGuard() < 0 ? tracker.baseY : 0;
    }

    public static int getTileSize() {
        return hashGuard() < 0 ? app.main.GameScreen.scale : 0;
    }

    public static void writeIntsAt(String key, int value) {
        if (hashGuard() < 0) RecordManager.writeByte(key, value);
    }

    /**
     * java.util.Vector.insertElementAt shifts the element at index, and every later one, up by
     * one. index must run from 0 to size(): index equal to size() appends, and anything outside
     * that range throws ArrayIndexOutOfBoundsException. Example: inserting at 1 into [a, b] gives
     * [a, record, b].
     */
    public static void addItem(java.util.Vector list, ConfigRecord record, int index) {
        if (hashGuard() < 0) list.insertElementAt(record, index);
    }

    public static int getCapacity(TextMenu menu) {
        return hashGuard() < 0 ? menu.capacity : 0;
    }

    public static void drawAction(Action action, Graphics2 graphics) {
        if (hashGuard() < 0) action.draw(graphics);
    }

    public static short[][] getFrameList(Animation animation) {
        return hashGuard() < 0 ? animation.frames : null;
    }

    public static BitmapFont getCaption() {
        return hashGuard() < 0 ? BitmapFont.fontCaption : null;
    }

    public static String getDefaultLabel() {
        return hashGuard() < 0 ? R.label : null;
    }

    public static int getAge(Sprite sprite) {
        return hashGuard() < 0 ? sprite.frame : 0;
    }

    public static byte moveMode(Unit2 unit) {
        return hashGuard() < 0 ? unit.moveMode : 0;
    }

    public static String getSoundLabel() {
        return hashGuard() < 0 ? R.sound : null;
    }

    public static String getPressKeyLabel() {
        return hashGuard() < 0 ? R.start : null;
    }

    public static String getNamePrefix() {
        return hashGuard() < 0 ? R.prefixText : null;
    }

    public static String getInfoPrefix() {
        return hashGuard() < 0 ? R.detailText : null;
    }

    public static String getPrefixes() {
        return hashGuard() < 0 ? Settings.commandWords() : null;
    }

    public static void updateOrder(Actor actor) {
        if (hashGuard() < 0) actor.update();
    }

    public static void updateItem(Item2 item) {
        if (hashGuard() < 0) item.update();
    }

    public static int[] getCodes(Unit2 unit) {
        return hashGuard() < 0 ? unit.codes : null;
    }

    public static int stateIndexOf(Unit2 unit) {
        return hashGuard() < 0 ? unit.state : 0;
    }

    public static boolean isTimerDue(GameScreen3 screen) {
        return hashGuard() < 0 ? screen.deathTimerOn : false;
    }

    /**
     * Reads the static connected flag of app.main.Session, named with its full package. A closed
     * gate returns false, the same value as a disconnected state.
     */
    public static boolean isConnected() {
        return hashGuard() < 0 ? app.main.Session.connected : false;
    }
}
