/*
 * Gives static, gated access to fields and methods of game classes and to a few platform library
 * calls. Each accessor first calls a gate method (GameAccessors.checkState,
 * GuardedAccess.computeKeyHash, ValueAccessors.gateValue, CommandRouter.computeMask,
 * ConfigAccess.getSpecialKey, SyncFlags.checkSyncFlags, Platform.checkReady,
 * StaticFieldAccessors.checkFlags or the local guardValue) and compares its result with zero. On a
 * pass it reads the field or forwards the call; otherwise it returns 0, 0L, 0d, false or null, or
 * does nothing for void methods. Parameters typed Object are cast to their real type only on the
 * passing branch. The class keeps no state of its own, and guardValue, getPackedText and rethrow
 * take no gate.
 */
package app.main2;

import game2.Actor;
import game2.Actor2;
import game2.Actor3;
import game2.Animator;
import game2.Assets;
import game2.AudioState;
import game2.Banner;
import game2.BattleScreen;
import game2.BitFlags;
import game2.Bot;
import game2.Button;
import game2.ButtonRenderer;
import game2.Cache;
import game2.Cell;
import game2.Clock;
import game2.CommandRouter;
import game2.Config;
import game2.Creature2;
import game2.CreatureStats;
import game2.Dialog2;
import game2.Effect;
import game2.Enemy;
import game2.Flags;
import game2.FrameInfo;
import game2.GameAccessors;
import game2.GameScreen;
import game2.GameTimer;
import game2.GlyphFont;
import game2.Graphics2;
import game2.GuardedAccess;
import game2.Hud;
import game2.ImageSet;
import game2.Item2;
import game2.Item3;
import game2.ItemInfo;
import game2.ItemList;
import game2.ItemSlot;
import game2.Layer;
import game2.Marker;
import game2.Measurable;
import game2.Menu;
import game2.Mover;
import game2.NameRules;
import game2.NamedValue;
import game2.Option;
import game2.PanelManager;
import game2.Position;
import game2.Projectile;
import game2.Quest;
import game2.RandomId;
import game2.RecordCount;
import game2.Registry;
import app.main2.Scene;
import game2.Scenery;
import game2.Settings;
import game2.SlotData;
import game2.SlotGroup;
import game2.Sound;
import game2.SpeechBubble;
import game2.SpriteUnit;
import game2.StarField;
import app.main2.StaticFieldAccessors;
import game2.StatusPoller;
import game2.Strings;
import game2.SyncFlags;
import game2.SyncTable;
import game2.Target;
import game2.Targeting;
import game2.TextBlock;
import game2.TextInputField;
import game2.TileData;
import game2.TileMap;
import game2.TileMap2;
import game2.TimedEvent;
import game2.TitleBar;
import game2.Wave;
import game2.Widget;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Static accessors for fields and methods of other classes,
 * each guarded by a state check that decides between the real value and a default.
 */
public final class FieldAccessor {

    /**
     * Returns the screen's scroll target only when checkState gives zero or more; a negative
     * result yields 0, which callers cannot tell apart from a real target of 0.
     */
    public static int getScrollTarget(GameScreen screen) {
        return GameAccessors.checkState() >= 0
                ? screen.scrollTarget
                : 0;
    }

    /**
     * Yields null whenever checkState is negative, so callers must handle null even when the bar
     * has a title set.
     */
    public static String getTitle(TitleBar bar) {
        return GameAccessors.checkState() >= 0
                ? bar.title
                : null;
    }

    /**
     * Uses a strict greater-than test on the same gate that getTitle tests with greater-or-equal,
     * so a checkState result of exactly 0 returns the title there but null here.
     */
    public static ImageSet getItems(Assets assets) { return GameAccessors.checkState() > 0
                ? assets.items
                : null; }

    /**
     * Passes when computeKeyHash is zero or negative, the reverse sense of the checkState
     * accessors; the lookup itself is whatever SyncTable.get does for the key.
     */
    public static Object getEntry(SyncTable table, Object key) {
        return GuardedAccess.computeKeyHash() <= 0
                ? table.get(key)
                : null;
    }

    /**
     * The argument is cast to String on the passing branch, so a non-String object throws
     * ClassCastException and a null one throws NullPointerException; the failing branch never
     * touches the argument.
     */
    public static String toLowerCase2(Object text) {
        return ValueAccessors.gateValue() >= 0
                ? ((String) text).toLowerCase()
                : null;
    }

    /**
     * Hands back the StatusPoller.idList reference itself, so writes into the returned array are
     * seen by every other reader of that field.
     */
    public static int[] getIntArray() { return CommandRouter.computeMask() <= 0
                ? StatusPoller.idList : null; }

    public static String getStringById(int id) { return GameAccessors.checkState() >= 0 ? RandomId.randomString(id)
                : null; }

    public static String[] getStringArray() { return ConfigAccess.getSpecialKey() > 0 ? Strings.menuItems
                : null; }

    public static int getBaseY(CreatureStats stats) { return guardValue() < 0 ? stats.baseY
                : 0; }

    /**
     * Forwards all five arguments unchanged and in the same order; when the gate fails the record
     * is silently not shown and the caller gets no signal.
     */
    public static void dispatchRecord(Dialog2 dialog, byte type, int id, byte mode, int x, int y) {
        if (ConfigAccess.getSpecialKey() >= 0) {
            dialog.showRecord(type, id, mode, x, y);
        }
    }

    /**
     * Passes only on a strictly negative sync-flag result, so a result of 0 already falls back to
     * the default speed of 0.
     */
    public static int getGameSpeed() { return SyncFlags.checkSyncFlags() < 0 ? GameScreen.gameSpeed
                : 0; }

    public static byte getItemKind(Item3 item) {
        return GuardedAccess.computeKeyHash() <= 0
                ? item.kind
                : 0;
    }

    public static int getTargetY(Mover mover) { return SyncFlags.checkSyncFlags() <= 0
                ? mover.targetY : 0; }

    public static int getOffsetY() { return CommandRouter.computeMask() < 0 ? GameCanvas.offsetY
                : 0; }

    /**
     * A false result may mean the actor is not alive or that the readiness gate failed; the two
     * cases look the same to a caller.
     */
    public static boolean isAlive(Actor2 actor) { return Platform.checkReady() >= 0 ? actor.alive : false; }

    public static boolean isScreenReady() { return ConfigAccess.getSpecialKey() > 0 ? GameScreen.checkReadyState()
                : false; }

    public static int getDepth(SpriteUnit unit) { return Platform.checkReady() > 0 ? unit.depth : 0; }

    /**
     * Casting to OutputStream accepts any stream subclass, DataOutputStream included; an
     * IOException from close propagates as declared.
     */
    public static void closeStream(Object stream) throws IOException { 
        if (CommandRouter.computeMask() <= 0) {
            ((OutputStream)stream).close();
        }
    }
    public static boolean isLoadedFlag() { return ValueAccessors.gateValue() > 0 ? Cache.isLoaded
                : false; }

    public static boolean isFlagOnActor(Actor3 actor) {
        return GuardedAccess.computeKeyHash() <= 0
                ? Flags.check(actor)
                : false;
    }

    public static String getQuestDescription(Quest quest) { return Platform.checkReady() > 0
                ? quest.description : null; }

    /**
     * Returns the shared midlet reference held in GameMidlet.midlet, or null when computeMask is
     * positive.
     */
    public static GameMidlet getMidlet() { return CommandRouter.computeMask() <= 0 ? GameMidlet.midlet
                : null; }

    public static String getErrorText() { return StaticFieldAccessors.checkFlags() < 0 ? Strings.errorText
                : null; }

    public static SlotGroup getSlots(Actor2 actor) { return ConfigAccess.getSpecialKey() > 0
                ? actor.slots : null; }

    public static void setQuestLevel(Quest quest, byte level) { if (ValueAccessors.gateValue() > 0) quest.setLevel(level); }

    public static int getDelay(TimedEvent event) { return GuardedAccess.computeKeyHash() < 0
                ? event.delay : 0; }

    public static int getCooldownOf(Actor2 actor) { return GuardedAccess.computeKeyHash() <= 0
                ? actor.cooldown : 0; }

    public static void setPointer(Graphics2 graphics, int x, int y) {
        if (CommandRouter.computeMask() < 0) {
            graphics.setPointer(x, y);
        }
    }

    public static short getItemWidth(ItemInfo info) { return GuardedAccess.computeKeyHash() < 0 ? info.width
                : 0; }

    public static short getPeriod(TimedEvent event) { return GuardedAccess.computeKeyHash() < 0
                ? event.period : 0; }

    public static String[] getNamesOf(Assets assets) { return ValueAccessors.gateValue() >= 0 ? assets.names
                : null; }

    public static String[] getHintsList() { return ConfigAccess.getSpecialKey() > 0 ? Strings.hints
                : null; }

    public static boolean isSelected() { return GuardedAccess.computeKeyHash() < 0 ? GameCanvas.selected
                : false; }

    public static boolean isDisabledFlag() { return guardValue() < 0 ? Flags.disabled
                : false; }

    public static Widget getWidget(TitleBar bar) { return GameAccessors.checkState() >= 0
                ? bar.widget : null; }

    public static void resetPanel() { if (SyncFlags.checkSyncFlags() <= 0) PanelManager.reset(); }

    /**
     * The screen is passed on after a cast to Actor, so at run time it must also be an Actor, and
     * text must be a String or null, or the cast throws before setEntry runs.
     */
    public static void setBarValue(TitleBar bar, int index, GameScreen screen, Object text) {
        if (guardValue() <= 0) {
            bar.setEntry(index, (Actor) screen, (String) text);
        }
    }

    /**
     * The item byte is forwarded as is; nothing happens when checkFlags is zero or positive.
     */
    public static void useItem(Actor2 actor, byte item) {
        if (StaticFieldAccessors.checkFlags() < 0) {
            actor.useItem(item);
        }
    }

    public static Creature2 getCreatureOf(Quest quest) { return GuardedAccess.computeKeyHash() <= 0
                ? quest.creature : null; }

    public static int getLevelOf(Creature2 creature) { return GuardedAccess.computeKeyHash() <= 0
                ? creature.level : 0; }

    public static void resetTimers() { if (Platform.checkReady() >= 0) Flags.resetTimers(); }

    public static int getCounter(Actor2 actor) { return Platform.checkReady() >= 0 ? actor.counter
                : 0; }

    public static void setShortValue(Dialog2 dialog, short value) {
        if (SyncFlags.checkSyncFlags() <= 0) {
            dialog.setShortValue(value);
        }
    }

    public static int getRecordCount() { return ValueAccessors.gateValue() > 0 ? RecordCount.count
                : 0; }

    public static String getLoadingText() { return CommandRouter.computeMask() <= 0 ? Strings.loadingText
                : null; }

    public static byte getDirection(Actor2 actor) { return ValueAccessors.gateValue() > 0
                ? actor.direction : 0; }

    public static int getMapOffset() { return GuardedAccess.computeKeyHash() <= 0 ? TileMap2.offset
                : 0; }

    public static boolean isAvailable() { return GameAccessors.checkState() >= 0 ? Flags.available
                : false; }

    /**
     * Each passing call asks MessageDigest.getInstance for a fresh digest object; an algorithm
     * name the platform lacks throws NoSuchAlgorithmException, which the method declares, and a
     * non-String argument throws ClassCastException.
     */
    public static MessageDigest getDigest(Object algorithm)
            throws NoSuchAlgorithmException { return ConfigAccess.getSpecialKey() > 0 ? MessageDigest
                .getInstance((String) algorithm)
                : null; }

    public static Registry getRegistry() { return ConfigAccess.getSpecialKey() > 0 ? Registry.getInstance()
                : null; }

    public static int getBlink() { return Platform.checkReady() > 0 ? Settings.blink
                : 0; }

    /**
     * The data object must be a byte array at run time; the cast is the only check made before
     * setData receives it.
     */
    public static void setDataOf(Dialog2 dialog, int index, Object data) {
        if (ValueAccessors.gateValue() > 0) {
            dialog.setData(index, (byte[]) data);
        }
    }

    public static short[] getFrameData() { return GuardedAccess.computeKeyHash() <= 0 ? Actor2.frameData
                : null; }

    /**
     * The three numbers go to the canvas unchanged; when computeMask is zero or more the answer is
     * false, as if the pointer were outside.
     */
    public static boolean isPointerInRect(GameCanvas canvas, int x, int y,
            int size) { return CommandRouter.computeMask() < 0 ? canvas.isPointerInRect(x, y, size)
                : false; }

    /**
     * Math.cos takes radians, so an angle of Math.PI gives -1.0; the gated default 0d is also a
     * genuine cosine value, e.g. near an angle of Math.PI / 2.
     */
    public static double getCos(double angle) { return Platform.checkReady() >= 0 ? Math.cos(angle)
                : 0d; }

    public static void setFlagValue(int value) {
        if (ValueAccessors.gateValue() > 0) {
            Flags.set(value);
        }
    }

    /**
     * frames must be an int array at run time or the cast throws ClassCastException before the
     * animator is touched.
     */
    public static void setFrames(Animator animator, Object frames) {
        if (guardValue() < 0)
            animator.setFrames((int[]) frames);
    }

    /**
     * Casts name to String and asks NameRules; the failing gate reports false, the same answer as
     * an invalid name.
     */
    public static boolean isIdentName(Object name) {
        return guardValue() < 0
                ? NameRules.isValidName((String) name)
                : false;
    }

    /**
     * DataOutputStream.writeLong writes eight bytes, high byte first; the stream must be a
     * DataOutputStream or the cast throws.
     */
    public static void writeLong(Object stream, long value) throws IOException {
        if (GuardedAccess.computeKeyHash() <= 0)
            ((DataOutputStream) stream).writeLong(value);
    }

    public static void clearSyncTable(SyncTable table) { if (ValueAccessors.gateValue() >= 0) table.clear(); }

    public static String getNoteText() { return GuardedAccess.computeKeyHash() < 0 ? Strings.noteText
                : null; }

    public static boolean isPausedScreen(GameScreen screen) { return Platform.checkReady() >= 0 ? screen.paused
                : false; }

    public static String[] getLabels() { return CommandRouter.computeMask() < 0 ? Strings.labels
                : null; }

    public static int[] getLayerOffsets() { return StaticFieldAccessors.checkFlags() <= 0 ? GameScreen.layerOffsets
                : null; }

    public static int getAmount(ItemSlot slot) { return ConfigAccess.getSpecialKey() > 0 ? slot.amount
                : 0; }

    /**
     * Drawing is skipped entirely, not replaced, when gateValue is negative.
     */
    public static void drawTitleBar(TitleBar bar, Graphics2 graphics) {
        if (ValueAccessors.gateValue() >= 0) {
            bar.draw(graphics);
        }
    }

    /**
     * Delegates to the object's own getSize; a gated-off call reports size 0.
     */
    public static int getSize(Measurable item) { return CommandRouter.computeMask() < 0 ? item.getSize()
                : 0; }

    public static boolean isInitialized() { return StaticFieldAccessors.checkFlags() < 0 ? Flags.initialized
                : false; }

    public static int getScreenHeight() { return GameAccessors.checkState() > 0 ? GameCanvas.screenHeight
                : 0; }

    public static String getAboutText() { return ConfigAccess.getSpecialKey() >= 0 ? Strings.aboutText
                : null; }

    /**
     * Draws through the static Hud.drawTitle, so no screen instance is needed, only the graphics
     * wrapper.
     */
    public static void drawTitle(Graphics2 graphics) { if (GameAccessors.checkState() > 0) Hud.drawTitle(graphics); }
    
    public static Button getConfirmButton(BattleScreen screen) { return StaticFieldAccessors.checkFlags() < 0 ? screen.confirmButton
                : null; }

    /** Decodes a string by XOR-ing each of the given codes with the key. */
    public static String getPackedText(short[] codes, int start, int length,
            int key) {
        // Allocates exactly length characters: a length of 0 gives the empty string and a negative
        // length throws NegativeArraySizeException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is sign-extended to int before the XOR and the char cast keeps the low 16
            // bits; e.g. codes {65, 66}, start 0, length 2, key 3 give 66 and 65, so the result is
            // "BA". Reading past codes.length throws ArrayIndexOutOfBoundsException.
            chars[i] = (char) (codes[start + i] ^ key);
        }
        // Builds a new String from the array, so later changes to codes do not affect a string
        // already returned.
        return new String(chars);
    }

    public static Menu getMenu() { return ValueAccessors.gateValue() > 0 ? GameCanvas.menu
                : null; }

    public static String getLevelText() { return Platform.checkReady() >= 0 ? Strings.levelText
                : null; }

    public static String getPauseText() { return ConfigAccess.getSpecialKey() > 0 ? Strings.pauseText
                : null; }

    public static boolean isScreenVisible() { return SyncFlags.checkSyncFlags() <= 0 ? GameScreen.visible
                : false; }

    public static int getFrameIndex(FrameInfo info) { return Platform.checkReady() > 0 ? info.index
                : 0; }

    public static String[][] getTableStrings() { return GuardedAccess.computeKeyHash() <= 0 ? Strings.tableStrings
                : null; }

    /**
     * StringBuffer.append returns the same buffer, so calls can be chained; on a failed gate the
     * result is null and a chained call on it throws.
     */
    public static StringBuffer appendChar(Object buffer, char c) {
        return GameAccessors.checkState() >= 0 ? ((StringBuffer) buffer).append(c)
                : null;
    }

    /**
     * All six arguments after the map are forwarded in order; the drawing happens only on a
     * strictly negative sync-flag result.
     */
    public static void drawTile(TileMap map, Graphics2 graphics,
            int index, int x, int y, int width, int height) {
        if (SyncFlags.checkSyncFlags() < 0) {
            map.drawTile(graphics, index, x, y, width, height);
        }
    }

    public static boolean isStarFieldActive() { return StaticFieldAccessors.checkFlags() <= 0 ? StarField.active
                : false; }

    public static boolean isCanvasActive() { return guardValue() <= 0 ? GameCanvas.active
                : false; }

    public static String getLocalizedText() { return CommandRouter.computeMask() <= 0 ? Strings.localizedText
                : null; }

    public static String getDoneText() { return ConfigAccess.getSpecialKey() >= 0 ? Strings.doneText
                : null; }

    public static int[] getCounts(Bot bot) { return GuardedAccess.computeKeyHash() < 0 ? bot.counts
                : null; }

    public static CreatureStats getCreatureStats() { return Platform.checkReady() >= 0 ? Creature2
                .getStats()
                : null; }

    public static short[] getTiles(TileData data) { return GameAccessors.checkState() >= 0
                ? data.tiles : null; }

    /**
     * Delegates to Graphics2.maskBits; a gate result above zero gives 0 instead.
     */
    public static int getBitsByMask(int value) { return guardValue() <= 0 ? Graphics2.maskBits(value)
                : 0; }

    public static void updateTargeting() { if (Platform.checkReady() >= 0) Targeting.update(); }

    /**
     * An index outside the string throws StringIndexOutOfBoundsException on the passing branch;
     * the failing branch returns the char with code 0.
     */
    public static char charAtIndex(Object text, int index) {
        return StaticFieldAccessors.checkFlags() <= 0
                ? ((String) text).charAt(index)
                : 0;
    }

    public static int getSelectedIndex(ItemList list) { return StaticFieldAccessors.checkFlags() < 0 ? list.selectedIndex
                : 0; }

    public static Image getPlaceholderImage() { return guardValue() <= 0 ? GameScreen.placeholder
                : null; }

    public static String getIconText() { return ValueAccessors.gateValue() > 0 ? Strings.iconText
                : null; }

    public static ImageSet getSceneryImages() { return guardValue() < 0 ? Scenery.images
                : null; }

    public static String getContinueText() { return ValueAccessors.gateValue() > 0 ? Strings.continueText
                : null; }
    
    public static TileMap getLayerMap(Layer layer) { return guardValue() < 0 ? layer.map
                : null; }

    public static String[] getTextsOf(TextBlock block) { return guardValue() <= 0 ? block.lines
                : null; }

    public static String getVersionText() { return GuardedAccess.computeKeyHash() < 0 ? Strings.versionText
                : null; }

    public static Banner getBannerOf(GameScreen screen) { return ValueAccessors.gateValue() > 0 ? screen.banner
                : null; }

    /**
     * Returns whatever GameCanvas.getInstance yields, or null when checkState is negative.
     */
    public static GameCanvas getCanvas() { return GameAccessors.checkState() >= 0 ? GameCanvas
                .getInstance()
                : null; }

    public static ImageSet getEmptyItems() { return guardValue() < 0 ? Assets.emptyItems
                : null; }

    public static void attachCreature(Actor2 actor, Creature2 creature) {
        if (GameAccessors.checkState() > 0) {
            actor.attach(creature);
        }
    }

    public static void initGame() { if (guardValue() <= 0) GameScreen.init(); }

    /**
     * The item is stored as a plain Object with no cast, so its type is left to Assets.put.
     */
    public static void setItemAt(Assets assets, int index, Object item) {
        if (SyncFlags.checkSyncFlags() < 0) {
            assets.put(index, item);
        }
    }

    /**
     * Random.nextInt draws from the whole int range, so the default 0 is also a possible real
     * draw; the argument must be a java.util.Random.
     */
    public static int nextRandom(Object random) {
        return GuardedAccess.computeKeyHash() <= 0
                ? ((Random) random).nextInt()
                : 0;
    }

    /**
     * Gate used by many accessors here; both operands below are constants, so every call returns
     * the same number and each caller's comparison picks the same branch for the whole run.
     */
    public static int guardValue() { 
        String seed = "\u06e6\u06e6\u06e1";
        // String.hashCode is fixed by the language over the characters, so the XOR gives the same
        // result on every device.
        return seed.hashCode()^0xFFE53D84; }

    public static ImageSet getMapTiles() { return SyncFlags.checkSyncFlags() <= 0 ? TileMap2.tiles
                : null; }

    public static ImageSet getItemIcons() { return ConfigAccess.getSpecialKey() > 0 ? Item2.icons
                : null; }

    public static boolean isValidCreatureName(Object name) {
        return StaticFieldAccessors.checkFlags() < 0
                ? Creature2.isValid((String) name)
                : false;
    }

    public static String getEditText() { return guardValue() < 0 ? Strings.editText
                : null; }

    public static int getItemCount(ItemInfo info) { return SyncFlags.checkSyncFlags() <= 0 ? info.count
                : 0; }

    public static int getDamage(Projectile projectile) { return GuardedAccess.computeKeyHash() <= 0 ? projectile.damage
                : 0; }

    public static int getActiveEnemyCount() { return GameAccessors.checkState() >= 0 ? Enemy.activeCount
                : 0; }

    public static int getLineCount(TextBlock block) { return Platform.checkReady() >= 0 ? block.lineCount
                : 0; }

    /**
     * Appends the decimal form of the int, e.g. 42 adds the two chars '4' and '2', and returns the
     * same buffer for chaining.
     */
    public static StringBuffer appendInt(Object buffer, int value) {
        return StaticFieldAccessors.checkFlags() <= 0 ? ((StringBuffer) buffer).append(value)
                : null;
    }

    /**
     * Coordinates and size are passed through unchanged; the clip is left as it was when
     * checkState is zero or less.
     */
    public static void setClip(Graphics2 graphics, int x, int y, int width, int height) {
        if (GameAccessors.checkState() > 0) {
            graphics.setClip(x, y, width, height);
        }
    }

    public static int[][][] getAnimations() { return CommandRouter.computeMask() <= 0 ? Actor2.animations
                : null; }

    public static long getStartTime() { return StaticFieldAccessors.checkFlags() < 0 ? Clock.startTime
                : 0L; }

    public static boolean isEquipped(Item2 item) { return CommandRouter.computeMask() <= 0 ? item.equipped
                : false; }

    public static ImageSet getFrontImages(Actor2 actor) { return ValueAccessors.gateValue() > 0 ? actor.frontImages
                : null; }

    public static void resetItems() { if (Platform.checkReady() >= 0) Item2.resetAll(); }

    public static int getTeam(Actor2 actor) { return Platform.checkReady() >= 0 ? actor.team
                : 0; }

    public static String[] getOptions() { return guardValue() <= 0 ? Strings.options
                : null; }

    public static Image getLogo() { return SyncFlags.checkSyncFlags() < 0 ? Assets.logo
                : null; }

    public static ImageSet getBackImages(Actor2 actor) { return StaticFieldAccessors.checkFlags() < 0 ? actor.backImages
                : null; }

    public static int getListItemCount(ItemList list) { return GuardedAccess.computeKeyHash() < 0 ? list.itemCount
                : 0; }

    public static String getOptionLabel(Option option) { return StaticFieldAccessors.checkFlags() < 0 ? option.label
                : null; }

    public static int getTargetX(Mover mover) { return Platform.checkReady() > 0 ? mover.targetX
                : 0; }

    /**
     * Flushing pushes buffered bytes to the underlying stream; an IOException from flush
     * propagates as declared.
     */
    public static void flushStream(Object stream) throws IOException {
        if (GuardedAccess.computeKeyHash() <= 0) {
            ((DataOutputStream) stream).flush();
        }
    }

    /**
     * String.getBytes uses the platform default encoding, so non-ASCII text may give different
     * bytes on different devices.
     */
    public static byte[] getBytesOf(Object text) { return GameAccessors.checkState() > 0 ? ((String) text).getBytes()
                : null; }

    public static String getQuitText() { return ValueAccessors.gateValue() > 0 ? Strings.quitText
                : null; }

    public static Image getMapImage() { return guardValue() <= 0 ? TileMap2.image
                : null; }

    public static int getHealth(Actor2 actor) { return ConfigAccess.getSpecialKey() >= 0 ? actor.health
                : 0; }

    public static String getOkText() { return StaticFieldAccessors.checkFlags() <= 0 ? Strings.okText
                : null; }

    public static int getItemLevel(Item2 item) { return CommandRouter.computeMask() <= 0 ? item.level
                : 0; }

    public static void applySlot(GameScreen screen, SlotData slot, boolean flag) {
        if (ValueAccessors.gateValue() > 0)
            screen.applySlot(slot);
    }

    public static void reloadAssets(Assets assets) { if (Platform.checkReady() > 0) assets.reload(); }

    public static int getDefense(Actor2 actor) {
        return ValueAccessors.gateValue() >= 0
                ? actor.defense
                : 0;
    }

    public static void updateStatus(Creature2 creature) {
        if (guardValue() <= 0)
            creature.updateStatus();
    }

    /**
     * A negative millis makes Thread.sleep throw IllegalArgumentException, and an interrupt
     * surfaces as InterruptedException; when the gate fails the method returns at once without
     * waiting.
     */
    public static void sleep(long millis) throws InterruptedException { if (GuardedAccess.computeKeyHash() < 0) Thread.sleep(millis); }

    public static void refreshActor(Actor2 actor) { if (CommandRouter.computeMask() <= 0) actor.refresh(); }

    public static void setPairValues(Dialog2 dialog, int first, int second) {
        if (GameAccessors.checkState() >= 0)
            dialog.setPair(first, second);
    }

    public static int getOptionValue(Option option) { return Platform.checkReady() > 0 ? option.value
                : 0; }

    public static boolean isCanvasReady() { return ValueAccessors.gateValue() >= 0 ? GameCanvas.ready
                : false; }

    public static int getItemValue(Item3 item) { return guardValue() <= 0 ? item.value
                : 0; }

    public static void setBitBy(int index) {
        if (guardValue() <= 0)
            BitFlags.setBit(index);
    }

    public static void resetStatus(GameScreen screen) { if (SyncFlags.checkSyncFlags() <= 0) screen.resetStatus(); }

    public static void useSkillOn(Actor2 actor, ItemSlot slot, int value) {
        if (ConfigAccess.getSpecialKey() >= 0) {
            actor.useSkill(slot, value);
        }
    }

    public static int getVolume() { return guardValue() < 0 ? Settings.volume
                : 0; }

    /**
     * The three buttons are forwarded in the order given; any of them may be whatever
     * ButtonRenderer accepts.
     */
    public static void drawButtons(Graphics2 graphics, Button first,
            Button second, Button third) { if (ConfigAccess.getSpecialKey() >= 0) {        ButtonRenderer.drawButtons(graphics, first, second, third);
    } }

    public static byte getLanguage() {
        return GuardedAccess.computeKeyHash() < 0
                ? Strings.language
                : 0;
    }

    public static int getMapRows() {
        return StaticFieldAccessors.checkFlags() < 0
                ? TileMap2.rows
                : 0;
    }

    public static boolean isAudioEnabled() { return StaticFieldAccessors.checkFlags() <= 0 ? AudioState.enabled
                : false; }

    public static String getYesText() { return Platform.checkReady() >= 0 ? Strings.yesText
                : null; }

    public static void invalidateScreen(GameScreen screen) { if (ValueAccessors.gateValue() > 0) screen.invalidate(); }

    /**
     * DataInputStream.readFully blocks until the whole buffer is filled and throws EOFException if
     * the stream ends first; any throwable, checked or not, leaves through rethrow unchanged.
     */
    public static void readFully(Object stream, Object buffer) {
        try {
            if (StaticFieldAccessors.checkFlags() < 0) {
                ((DataInputStream) stream).readFully((byte[]) buffer);
            }
        } catch (Throwable thrown) {
            // Lets the IOException from readFully escape even though the method declares no throws
            // clause, and also passes on ClassCastException from the two casts.
            throw rethrow(thrown);
        }
    }

    public static GlyphFont getDefaultFont() { return Platform.checkReady() >= 0 ? GlyphFont.defaultFont
                : null; }

    public static long getLastActionTime(Actor2 actor) { return ConfigAccess.getSpecialKey() > 0 ? actor.lastActionTime
                : 0L; }

    public static String getQuestionText() { return GuardedAccess.computeKeyHash() <= 0 ? Strings.questionText
                : null; }

    public static Image getSplash() { return CommandRouter.computeMask() < 0 ? Assets.splash
                : null; }

    public static void flushAssets(Assets assets) { if (ValueAccessors.gateValue() >= 0) assets.flush(); }

    public static int getWaveSize(Wave wave) { return ConfigAccess.getSpecialKey() > 0 ? wave.size
                : 0; }

    public static String getTitleText() {
        return ConfigAccess.getSpecialKey() > 0
                ? Strings.titleText
                : null;
    }

    public static int getMana(Creature2 creature) {
        return SyncFlags.checkSyncFlags() < 0
                ? creature.mana
                : 0;
    }

    public static int getLineIndex(SpeechBubble bubble) { return StaticFieldAccessors.checkFlags() < 0 ? bubble.lineIndex
                : 0; }

    public static void releaseActor(Actor3 actor) { if (guardValue() <= 0) actor.release(); }

    /**
     * HttpURLConnection accepts request properties only before it connects and throws
     * IllegalStateException afterwards; all three arguments are cast, so connection, key and value
     * must have the expected types.
     */
    public static void setRequestProperty(Object connection, Object key, Object value) {
        if (GameAccessors.checkState() > 0)
            ((HttpURLConnection) connection).setRequestProperty((String) key, (String) value);
    }

    public static boolean isPending() { return CommandRouter.computeMask() <= 0 ? Flags.pending
                : false; }

    public static int getActorFlags(Actor3 actor) { return guardValue() < 0 ? actor.flags
                : 0; }

    public static int getColumn(Position position) { return GameAccessors.checkState() > 0 ? position.column
                : 0; }

    public static Layer[] getLayers() { return guardValue() < 0 ? Creature2.layers
                : null; }

    public static String getName(NamedValue value) {
        return guardValue() < 0
                ? value.name
                : null;
    }

    public static int getTicks() {
        return GuardedAccess.computeKeyHash() <= 0
                ? GameTimer.ticks
                : 0;
    }

    public static ItemSlot getActiveSlot(Actor2 actor) {
        return guardValue() < 0
                ? actor.activeSlot
                : null;
    }

    public static String getDefaultName() { return CommandRouter.computeMask() <= 0 ? Config.defaultName
                : null; }

    public static short getCellValue(Cell cell) { return ConfigAccess.getSpecialKey() >= 0 ? cell.value
                : 0; }

    /**
     * readUnsignedByte yields 0 to 255, so the gated default 0 is also a valid byte; the end of
     * the stream throws EOFException.
     */
    public static int readUnsignedByte(Object stream) {
        try {
            return GameAccessors.checkState() > 0
                    ? ((DataInputStream) stream).readUnsignedByte()
                    : 0;
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked IOException included, without wrapping it.
            throw rethrow(thrown);
        }
    }

    public static String[] getDescriptions() { return CommandRouter.computeMask() < 0 ? Strings.descriptions
                : null; }

    public static long getSpawnTime(Actor2 actor) { return SyncFlags.checkSyncFlags() <= 0 ? actor.spawnTime
                : 0L; }

    public static int getMarkerIndex(Marker marker) { return SyncFlags.checkSyncFlags() < 0 ? marker.index
                : 0; }

    public static int[] getLevels() { return StaticFieldAccessors.checkFlags() <= 0 ? Settings.levels
                : null; }

    public static int getEffectFrame(Effect effect) { return guardValue() <= 0 ? effect.frame
                : 0; }

    public static Image getBackground() { return SyncFlags.checkSyncFlags() <= 0 ? GameScreen.background : null; }
    
    public static String getNoText() { return Platform.checkReady() >= 0 ? Strings.noText
                : null; }

    public static void finishWidget(Widget widget) { if (SyncFlags.checkSyncFlags() <= 0) widget.finish();}

    public static void setOutputText(Dialog2 dialog, Object text) {
        if (ConfigAccess.getSpecialKey() >= 0) {
            dialog.setText((String) text);
        }
    }

    public static void initStarField() { if (guardValue() < 0) StarField.init(); }

    public static ImageSet getCreatureSprites() { return CommandRouter.computeMask() <= 0 ? Creature2.sprites
                : null; }

    public static boolean isDead(Creature2 creature) { return StaticFieldAccessors.checkFlags() < 0 ? creature.dead
                : false; }

    /**
     * Converts the two coordinates through TileMap2.indexOf; a zero or negative checkState gives
     * index 0, which is also a real index.
     */
    public static int getMapIndex(int x, int y) { return GameAccessors.checkState() > 0 ? TileMap2.indexOf(x, y)
                : 0; }

    public static int getRow(Position position) { return ValueAccessors.gateValue() >= 0 ? position.row
                : 0; }

    public static void setFlagOn(Dialog2 dialog, int flag) {
        if (GuardedAccess.computeKeyHash() < 0) {
            dialog.setFlag(flag);
        }
    }

    public static Creature2 getCreatureOfActor(Actor2 actor) { return Platform.checkReady() >= 0 ? actor.creature
                : null; }

    public static boolean isMoving(Actor2 actor) {
        return GameAccessors.checkState() >= 0
                ? actor.moving
                : false;
    }

    public static int getSpawnCount() { return CommandRouter.computeMask() <= 0 ? Enemy.spawnCount : 0; }

    public static String getMenuText() { return CommandRouter.computeMask() < 0 ? Strings.menuText
                : null; }

    public static boolean isMarked(Actor2 actor) { return Platform.checkReady() > 0 ? actor.marked
                : false; }

    public static Button getBackButton(Assets assets) { return Platform.checkReady() > 0 ? assets.backButton
                : null; }

    public static boolean isLoaded(Assets assets) { return guardValue() <= 0 ? assets.loaded
                : false; }

    /**
     * end is exclusive, so substringOf("hello", 1, 3) gives "el"; out-of-range bounds throw
     * StringIndexOutOfBoundsException.
     */
    public static String substringOf(Object text, int start, int end) {
        return SyncFlags.checkSyncFlags() < 0
                ? ((String) text).substring(start, end)
                : null;
    }

    public static String getLoseText() {
        return ConfigAccess.getSpecialKey() > 0
                ? Strings.loseText
                : null;
    }

    public static String getJoinText() {
        return SyncFlags.checkSyncFlags() < 0
                ? Strings.joinText
                : null;
    }

    /**
     * Both arguments are cast to String; an empty prefix gives true for any text on the passing
     * branch.
     */
    public static boolean startsWithText(Object text, Object prefix) {
        return guardValue() < 0
                ? ((String) text).startsWith((String) prefix)
                : false;
    }

    public static byte getActorState(Actor2 actor) { return GuardedAccess.computeKeyHash() <= 0 ? actor.state
                : 0; }

    public static boolean isEditable(TextInputField field) { return GuardedAccess.computeKeyHash() < 0 ? field.editable : false; }

    public static String getAcceptText() { return ConfigAccess.getSpecialKey() > 0 ? Strings.acceptText
                : null; }

    public static int getExperience(Item2 item) { return StaticFieldAccessors.checkFlags() <= 0 ? item.experience
                : 0; }

    public static String getCancelText() { return SyncFlags.checkSyncFlags() < 0 ? Strings.cancelText
                : null; }

    public static int getMapColumns() { return GuardedAccess.computeKeyHash() <= 0 ? TileMap2.columns
                : 0; }

    public static boolean isSoundOn() { return guardValue() < 0 ? GameScreen.soundOn
                : false; }

    /**
     * Sound number, volume and repeat are passed straight to Sound.play without range checks here.
     */
    public static void playSound(int sound, int volume, int repeat) { if (guardValue() < 0) Sound.play(sound, volume, repeat); }

    public static int getAssetsSize(Assets assets) { return guardValue() < 0 ? assets.size
                : 0; }

    public static Scene getScene() { return ConfigAccess.getSpecialKey() >= 0 ? GameScreen.getScene()
                : null; }

    public static boolean isIdle(Actor2 actor) { return ConfigAccess.getSpecialKey() > 0 ? actor.isIdle()
                : false; }

    public static Target getTarget() { return Platform.checkReady() >= 0 ? GameScreen.target
                : null; }

    public static void selectEntry(Dialog2 dialog, int index) {
        if (SyncFlags.checkSyncFlags() < 0) {
            dialog.select(index);
        }
    }

    public static int getDistance(Target target) { return Platform.checkReady() >= 0 ? target.distance
                : 0; }


    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(
            Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check happens at run time and the original
        // throwable is thrown as is; the declared RuntimeException return type lets callers write
        // throw rethrow(thrown) so the compiler sees that path end.
        throw (T) thrown;
    }

}
