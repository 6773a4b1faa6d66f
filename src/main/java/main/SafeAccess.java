/*
 * Gives static, gated access to fields and methods on game, display, audio and I/O objects kept in
 * other classes. SafeAccess holds no state of its own. Almost every method compares one guard
 * number with zero, using <, <=, > or >= depending on the method. The number comes from one of
 * eight guardKey or hashKey methods on other classes, or from the local guardValue(). When the
 * check passes, the method reads the field or makes the call. Otherwise it returns 0, 0L, false or
 * null, or, for void methods, does nothing, and the caller gets no sign that the step was skipped.
 * decode turns XORed shorts into a String, and readShort uses rethrow so that checked stream
 * exceptions pass through unwrapped.
 */
package main;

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

import unnamed.Accessors;
import unnamed.Accessors2;
import unnamed.Action;
import unnamed.Actor2;
import unnamed.Animator;
import unnamed.AttackHelper;
import unnamed.Attributes;
import unnamed.Audio;
import unnamed.Battle;
import unnamed.Bounds;
import unnamed.Caption;
import unnamed.Cell;
import unnamed.Clock;
import unnamed.CommandHandler;
import unnamed.Config;
import unnamed.Counter;
import unnamed.Cursor;
import unnamed.DataBlock;
import unnamed.Dialog;
import unnamed.Display2;
import unnamed.Effect;
import unnamed.Enemy6;
import unnamed.Features;
import unnamed.Flags;
import unnamed.Frame;
import unnamed.GameAccessors;
import unnamed.GameAccessors2;
import unnamed.GameScreen;
import unnamed.Graphics2;
import unnamed.Icons;
import unnamed.InputBuffer;
import unnamed.Inventory;
import unnamed.ItemEntry;
import unnamed.ItemMenu;
import unnamed.Levels;
import unnamed.Loader;
import unnamed.LookupTables;
import unnamed.Marker;
import unnamed.MenuGroup;
import unnamed.MenuList;
import unnamed.MenuScreen;
import unnamed.Messages;
import unnamed.Movement;
import unnamed.ObjectList;
import unnamed.ObjectPool;
import unnamed.Offset;
import unnamed.Option;
import unnamed.Overlay;
import unnamed.Party;
import unnamed.Pointer;
import unnamed.Profile;
import unnamed.R;
import unnamed.Range;
import unnamed.Region;
import unnamed.Registry;
import unnamed.Score;
import unnamed.Sequence;
import unnamed.Sequencer;
import unnamed.Session;
import unnamed.Settings;
import unnamed.Shadow;
import unnamed.ShortTable;
import unnamed.Size;
import unnamed.Skill;
import unnamed.SkillSlot;
import unnamed.SlotData;
import unnamed.Sound;
import unnamed.Sprite;
import unnamed.Stat;
import unnamed.StatBlock;
import unnamed.Tag;
import unnamed.TextEntry;
import unnamed.TextRecord;
import unnamed.TextRenderer;
import unnamed.Tile;
import unnamed.TileLayer;
import unnamed.Timer;
import unnamed.Transition;
import unnamed.UnitInfo;
import unnamed.Util;
import unnamed.Vibration;
import unnamed.Viewport;
import unnamed.Widget;

/**
 * Guarded static accessors that forward to fields and methods of other classes.
 * Each one acts only when its guard value passes the check and otherwise
 * returns a default value.
 */
public final class SafeAccess {

    /**
     * Calls GameScreen.count() only when CommandHandler.guardKey() is zero or below. A positive
     * key gives 0, which a caller cannot tell apart from a real count of zero.
     */
    public static int getCount() {
        int count;
        if (CommandHandler.guardKey() <= 0) {
            count = GameScreen.count();
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Reads strength only when Accessors2.hashKey() is strictly negative; zero or positive yields
     * 0. A null argument throws NullPointerException only on the reading path.
     */
    public static int getStrength(Attributes attributes) {
        int strength;
        if (Accessors2.hashKey() < 0) {
            strength = ((Attributes) attributes).strength;
        } else {
            strength = 0;
        }
        return strength;
    }

    /**
     * When GameAccessors2.getHashKey() is not positive, overwrites every byte of the array with
     * SecureRandom output. Otherwise the array keeps its old contents, so callers must not assume
     * it was filled. Arguments that are not a SecureRandom and a byte[] throw ClassCastException
     * on the filling path.
     */
    public static void fillRandomBytes(Object random, Object bytes) {
        if (GameAccessors2.getHashKey() <= 0) {
            ((SecureRandom) random).nextBytes((byte[]) bytes);
            return;
        }
    }

    /**
     * Returns the Flags.defaultConfig reference itself when Accessors2.hashKey() is zero or below,
     * and null otherwise, so callers must handle a null config.
     */
    public static Config getDefaultConfig() {
        Config config;
        if (Accessors2.hashKey() <= 0) {
            config = Flags.defaultConfig;
        } else {
            config = null;
        }
        return config;
    }

    /**
     * Reads AttackHelper.enabled only for a strictly positive Platform.guardKey(). Zero or a
     * negative key reports false, which looks the same as attacks being disabled.
     */
    public static boolean isAttackEnabled() {
        boolean enabled;
        if (Platform.guardKey() > 0) {
            enabled = AttackHelper.enabled;
        } else {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Closes the display only when Accessors.guardKey() is not positive. With a positive key the
     * display stays open and nothing signals that.
     */
    public static void closeDisplay(Display2 display) {
        if (Accessors.guardKey() <= 0) {
            ((Display2) display).close();
            return;
        }
    }

    /**
     * A blocked CommandHandler.guardKey() (positive) reads as false, that is, as the game not
     * being over.
     */
    public static boolean isGameOverFlag() {
        boolean gameOver;
        if (CommandHandler.guardKey() <= 0) {
            gameOver = MenuScreen.gameOver;
        } else {
            gameOver = false;
        }
        return gameOver;
    }

    /**
     * Hands back the entry's own labels array, not a copy, when Accessors2.hashKey() is strictly
     * negative, so writes to the result change the entry. Otherwise it returns null.
     */
    public static String[] getTextEntryLabels(TextEntry entry) {
        String[] labels;
        if (Accessors2.hashKey() < 0) {
            labels = ((TextEntry) entry).labels;
        } else {
            labels = null;
        }
        return labels;
    }

    /**
     * guardValue() is built only from a constant and a fixed string's hashCode, so this >= 0 check
     * chooses the same branch on every call.
     */
    public static void addEventTo(Actor2 actor, Action event) {
        if (guardValue() >= 0) {
            ((Actor2) actor).addAction((Action) event);
            return;
        }
    }

    /**
     * A negative GameAccessors.guardKey() skips the HUD refresh without any signal to the caller.
     */
    public static void refreshHud() {
        if (GameAccessors.guardKey() >= 0) {
            GameScreen.refreshHud();
            return;
        }
    }

    /**
     * Returns the actor's friction field, but only when GameAccessors.guardKey() is strictly
     * positive; zero and negative keys give 0.
     */
    public static int getActorZ(Actor2 actor) {
        int friction;
        if (GameAccessors.guardKey() > 0) {
            friction = ((Actor2) actor).friction;
        } else {
            friction = 0;
        }
        return friction;
    }

    /**
     * Reports the enemy's latched flag for a non-positive Accessors.guardKey(); a positive key
     * reports false.
     */
    public static boolean isLatched(Enemy6 enemy) {
        boolean latched;
        if (Accessors.guardKey() <= 0) {
            latched = ((Enemy6) enemy).latched;
        } else {
            latched = false;
        }
        return latched;
    }

    /**
     * Uses the same field-or-zero pattern as getStrength, but is gated on
     * GameAccessors2.getHashKey() being zero or below rather than strictly negative.
     */
    public static int getAgility(Attributes attributes) {
        int agility;
        if (GameAccessors2.getHashKey() <= 0) {
            agility = ((Attributes) attributes).agility;
        } else {
            agility = 0;
        }
        return agility;
    }

    /**
     * Zero counts as blocked here, because Platform.guardKey() must be strictly above zero. Other
     * methods on the same key, such as getSkillCost, accept zero.
     */
    public static boolean isConfusedActor(Actor2 actor) {
        boolean confused;
        if (Platform.guardKey() > 0) {
            confused = ((Actor2) actor).confused;
        } else {
            confused = false;
        }
        return confused;
    }

    /**
     * Reads lastState when Accessors.guardKey() is not positive. The default of 0 cannot be told
     * apart from a stored state 0.
     */
    public static int getLastState(Actor2 actor) {
        int lastState;
        if (Accessors.guardKey() <= 0) {
            lastState = ((Actor2) actor).lastState;
        } else {
            lastState = 0;
        }
        return lastState;
    }

    /**
     * Reads the static ItemMenu.scrollTimer, shared by all menus, when RuntimeGuard.guardKey() is
     * zero or below.
     */
    public static int getScrollTimer() {
        int scrollTimer;
        if (RuntimeGuard.guardKey() <= 0) {
            scrollTimer = ItemMenu.scrollTimer;
        } else {
            scrollTimer = 0;
        }
        return scrollTimer;
    }

    /**
     * Passes on the >= 0 branch of guardValue(), so it always takes the same branch as addEventTo
     * and getDefense.
     */
    public static boolean isSlotEnabled(SlotData slot) {
        boolean enabled;
        if (guardValue() >= 0) {
            enabled = ((SlotData) slot).enabled;
        } else {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Delegates to the static Pointer.draw with unchanged coordinates when RuntimeGuard.guardKey()
     * is not positive. On a positive key nothing is drawn.
     */
    public static void drawAt(Graphics2 graphics, int x, int y) {
        if (RuntimeGuard.guardKey() <= 0) {
            Pointer.draw((Graphics2) graphics, x, y);
            return;
        }
    }

    /**
     * Returns R.caption for a non-negative GuardedAccess.guardKey() and null for a negative one.
     */
    public static String getCaption() {
        String caption;
        if (GuardedAccess.guardKey() >= 0) {
            caption = R.caption;
        } else {
            caption = null;
        }
        return caption;
    }

    /**
     * Needs a strictly negative GameAccessors2.getHashKey(); zero, which passes getAgility's
     * check, is blocked here.
     */
    public static boolean isBossActor(Actor2 actor) {
        boolean boss;
        if (GameAccessors2.getHashKey() < 0) {
            boss = ((Actor2) actor).boss;
        } else {
            boss = false;
        }
        return boss;
    }

    /**
     * guardValue() > 0 is stricter than the >= 0 used by addEventTo: a zero guard value would
     * block this read while allowing that call.
     */
    public static Image getFrameImage(Frame frame) {
        Image image;
        if (guardValue() > 0) {
            image = ((Frame) frame).image;
        } else {
            image = null;
        }
        return image;
    }

    /**
     * System.gc() is only a hint to the VM. With a non-negative GameAccessors2.getHashKey() even
     * the hint is not given.
     */
    public static void requestGc() {
        if (GameAccessors2.getHashKey() < 0) {
            System.gc();
            return;
        }
    }

    /**
     * Vector.removeElementAt shifts every later element down one place and throws
     * ArrayIndexOutOfBoundsException for an index outside 0..size-1. With a positive
     * CommandHandler.guardKey() the vector is left unchanged.
     */
    public static void removeAt(Object vector, int index) {
        if (CommandHandler.guardKey() <= 0) {
            ((Vector) vector).removeElementAt(index);
            return;
        }
    }

    /**
     * Returns the movement's name on a non-positive RuntimeGuard.guardKey(), else null.
     */
    public static String getMovementName(Movement movement) {
        String name;
        if (RuntimeGuard.guardKey() <= 0) {
            name = ((Movement) movement).name;
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Returns the region's Size object itself, so changes through it are seen by the region. Null
     * comes back on a positive Accessors.guardKey().
     */
    public static Size getRegionSize(Region region) {
        Size size;
        if (Accessors.guardKey() <= 0) {
            size = ((Region) region).size;
        } else {
            size = null;
        }
        return size;
    }

    /**
     * Reads the static SceneManager.images array only for a strictly positive
     * GameAccessors.guardKey().
     */
    public static Image[] getSceneImages() {
        Image[] images;
        if (GameAccessors.guardKey() > 0) {
            images = SceneManager.images;
        } else {
            images = null;
        }
        return images;
    }

    /**
     * System.arraycopy copies correctly even when src and dest are the same array with overlapping
     * ranges. It throws IndexOutOfBoundsException, ArrayStoreException or NullPointerException for
     * bad bounds, element types or null arrays. Nothing is copied unless CommandHandler.guardKey()
     * is strictly negative.
     */
    public static void copyArray(Object src, int srcPos, Object dest, int destPos, int length) {
        if (CommandHandler.guardKey() < 0) {
            System.arraycopy(src, srcPos, dest, destPos, length);
            return;
        }
    }

    /**
     * Reads the static GameScreen.score for a strictly negative Accessors2.hashKey(); zero or
     * positive gives a score of 0.
     */
    public static int getScore() {
        int score;
        if (Accessors2.hashKey() < 0) {
            score = GameScreen.score;
        } else {
            score = 0;
        }
        return score;
    }

    /**
     * Starts the battle only for a strictly positive GuardedAccess.guardKey(). endBattle is gated
     * on a different key, so a battle can start without being endable, or the other way round.
     */
    public static void startBattle(Battle battle) {
        if (GuardedAccess.guardKey() > 0) {
            ((Battle) battle).start();
            return;
        }
    }

    /**
     * Returns the tag's short code when Accessors.guardKey() is strictly negative, and (short) 0
     * otherwise.
     */
    public static short getTagCode(Tag tag) {
        short code;
        if (Accessors.guardKey() < 0) {
            code = ((Tag) tag).code;
        } else {
            code = 0;
        }
        return code;
    }

    /**
     * Returns the party's leader actor for a non-negative GameAccessors.guardKey(). A null result
     * can therefore mean a blocked guard as well as an empty leader field.
     */
    public static Actor2 getPartyLeader(Party party) {
        Actor2 leader;
        if (GameAccessors.guardKey() >= 0) {
            leader = ((Party) party).leader;
        } else {
            leader = null;
        }
        return leader;
    }

    /**
     * RuntimeGuard.guardKey() must be strictly negative here; getScrollTimer on the same key also
     * accepts zero.
     */
    public static String getHeading() {
        String heading;
        if (RuntimeGuard.guardKey() < 0) {
            heading = R.heading;
        } else {
            heading = null;
        }
        return heading;
    }

    /**
     * Reads the static Flags.mode only for a strictly positive GameAccessors.guardKey(), else 0.
     */
    public static int getMode() {
        int mode;
        if (GameAccessors.guardKey() > 0) {
            mode = Flags.mode;
        } else {
            mode = 0;
        }
        return mode;
    }

    /**
     * Returns R.prompt when CommandHandler.guardKey() is zero or below.
     */
    public static String getPrompt() {
        String prompt;
        if (CommandHandler.guardKey() <= 0) {
            prompt = R.prompt;
        } else {
            prompt = null;
        }
        return prompt;
    }

    /**
     * Unlike getPrompt, a zero CommandHandler.guardKey() blocks this read, because the check is
     * strictly negative.
     */
    public static String getNotice() {
        String notice;
        if (CommandHandler.guardKey() < 0) {
            notice = R.notice;
        } else {
            notice = null;
        }
        return notice;
    }

    /**
     * Returns the shared GameScreen.objects list itself for a strictly negative
     * RuntimeGuard.guardKey(), so removals through it affect the game screen.
     */
    public static ObjectList getObjects() {
        ObjectList objects;
        if (RuntimeGuard.guardKey() < 0) {
            objects = GameScreen.objects;
        } else {
            objects = null;
        }
        return objects;
    }

    /**
     * Returns R.hint when Accessors2.hashKey() is not positive, and null otherwise.
     */
    public static String getHint() {
        String hint;
        if (Accessors2.hashKey() <= 0) {
            hint = R.hint;
        } else {
            hint = null;
        }
        return hint;
    }

    /**
     * text is cast to String before Util.format sees it, so a non-String argument throws
     * ClassCastException when GuardedAccess.guardKey() is non-negative. A negative key returns
     * null without touching the argument.
     */
    public static String formatText(Object text) {
        String formatted;
        if (GuardedAccess.guardKey() >= 0) {
            formatted = Util.format((String) text);
        } else {
            formatted = null;
        }
        return formatted;
    }

    /**
     * Actor health, read on a non-positive Accessors.guardKey(). A blocked read returns 0, which
     * looks the same as an actor with no health left.
     */
    public static int getActorHealth(Actor2 actor) {
        int health;
        if (Accessors.guardKey() <= 0) {
            health = ((Actor2) actor).health;
        } else {
            health = 0;
        }
        return health;
    }

    /**
     * Returns R.message only for a strictly positive Platform.guardKey().
     */
    public static String getMessage() {
        String message;
        if (Platform.guardKey() > 0) {
            message = R.message;
        } else {
            message = null;
        }
        return message;
    }

    /**
     * Returns the unit's byte type for a non-negative GuardedAccess.guardKey(), else (byte) 0.
     */
    public static byte getUnitType(UnitInfo unit) {
        byte type;
        if (GuardedAccess.guardKey() >= 0) {
            type = ((UnitInfo) unit).type;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * Reads the static GameScreen.level only when Platform.guardKey() is above zero.
     * getCurrentLevel reads a different field, Levels.current.
     */
    public static int getLevel() {
        int level;
        if (Platform.guardKey() > 0) {
            level = GameScreen.level;
        } else {
            level = 0;
        }
        return level;
    }

    /**
     * Returns removeElement's own result when guardValue() is non-negative. The blocked default of
     * false looks the same as the element not being in the list.
     */
    public static boolean removeFromList(ObjectList list, Object element) {
        boolean removed;
        if (guardValue() >= 0) {
            removed = ((ObjectList) list).removeElement(element);
        } else {
            removed = false;
        }
        return removed;
    }

    /**
     * Reads the battle's finished flag when Accessors2.hashKey() is zero or below. A blocked read
     * reports the battle as unfinished.
     */
    public static boolean isBattleFinished(Battle battle) {
        boolean finished;
        if (Accessors2.hashKey() <= 0) {
            finished = ((Battle) battle).finished;
        } else {
            finished = false;
        }
        return finished;
    }

    /**
     * The blocked default of 0 is also a valid index, so a failed GameAccessors2.getHashKey()
     * check looks the same as the first item being selected.
     */
    public static int getSelectedIndex(MenuList list) {
        int selected;
        if (GameAccessors2.getHashKey() < 0) {
            selected = ((MenuList) list).selected;
        } else {
            selected = 0;
        }
        return selected;
    }

    /**
     * Calls getText() for a non-negative GameAccessors.guardKey(), so any work inside getText
     * happens only on that path.
     */
    public static String getRecordText(TextRecord record) {
        String text;
        if (GameAccessors.guardKey() >= 0) {
            text = ((TextRecord) record).getText();
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Reads the static Sequence.length, a short, when GameAccessors.guardKey() is strictly
     * positive.
     */
    public static short getSequenceLength() {
        short length;
        if (GameAccessors.guardKey() > 0) {
            length = Sequence.length;
        } else {
            length = 0;
        }
        return length;
    }

    /**
     * Returns the static GameScreen.backdrop image for a non-positive CommandHandler.guardKey().
     */
    public static Image getBackdrop() {
        Image backdrop;
        if (CommandHandler.guardKey() <= 0) {
            backdrop = GameScreen.backdrop;
        } else {
            backdrop = null;
        }
        return backdrop;
    }

    /**
     * Returns the table's own short array, not a copy, when RuntimeGuard.guardKey() is strictly
     * negative.
     */
    public static short[] getTableValues(ShortTable table) {
        short[] values;
        if (RuntimeGuard.guardKey() < 0) {
            values = ((ShortTable) table).values;
        } else {
            values = null;
        }
        return values;
    }

    /**
     * Ends the battle only on a strictly negative RuntimeGuard.guardKey(). This key differs from
     * the one startBattle checks.
     */
    public static void endBattle(Battle battle) {
        if (RuntimeGuard.guardKey() < 0) {
            ((Battle) battle).end();
            return;
        }
    }

    /**
     * Appends text to the buffer when Accessors2.hashKey() is strictly negative. A non-String
     * argument throws ClassCastException on that path.
     */
    public static void appendText(InputBuffer buffer, Object text) {
        if (Accessors2.hashKey() < 0) {
            ((InputBuffer) buffer).append((String) text);
            return;
        }
    }

    /**
     * Returns R.title for a non-positive GameAccessors2.getHashKey().
     */
    public static String getTitle() {
        String title;
        if (GameAccessors2.getHashKey() <= 0) {
            title = R.title;
        } else {
            title = null;
        }
        return title;
    }

    /**
     * Clears the list only when CommandHandler.guardKey() is strictly negative; otherwise its
     * items stay.
     */
    public static void clearList(MenuList list) {
        if (CommandHandler.guardKey() < 0) {
            ((MenuList) list).clear();
            return;
        }
    }

    /**
     * Reads the static Audio.volume when CommandHandler.guardKey() is not positive. A blocked read
     * reports 0, which looks like silence.
     */
    public static int getVolume() {
        int volume;
        if (CommandHandler.guardKey() <= 0) {
            volume = Audio.volume;
        } else {
            volume = 0;
        }
        return volume;
    }

    /**
     * Pauses only for a strictly positive GameAccessors.guardKey(). resumeGame is gated on
     * CommandHandler.guardKey(), so pause and resume do not share a guard.
     */
    public static void pauseGame() {
        if (GameAccessors.guardKey() > 0) {
            GameScreen.pause();
            return;
        }
    }

    /**
     * Returns R.subtitle when CommandHandler.guardKey() is zero or below.
     */
    public static String getSubtitle() {
        String subtitle;
        if (CommandHandler.guardKey() <= 0) {
            subtitle = R.subtitle;
        } else {
            subtitle = null;
        }
        return subtitle;
    }

    /**
     * Returns R.footer only when Accessors2.hashKey() is strictly negative.
     */
    public static String getFooter() {
        String footer;
        if (Accessors2.hashKey() < 0) {
            footer = R.footer;
        } else {
            footer = null;
        }
        return footer;
    }

    /**
     * Returns the caption's text field for a non-negative GuardedAccess.guardKey(), else null.
     */
    public static String getCaptionText(Caption caption) {
        String text;
        if (GuardedAccess.guardKey() >= 0) {
            text = ((Caption) caption).text;
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Reads a value only when GameAccessors2.getHashKey() is strictly negative. Otherwise it
     * returns 0 without consuming any bytes, so the stream position is then unchanged.
     */
    public static short readShort(Object stream) {
        try {
            short value;
            if (GameAccessors2.getHashKey() < 0) {
                // DataInputStream.readShort reads two bytes high byte first as a signed value:
                // 0xFF then 0xFE gives -2. EOFException follows if fewer than two bytes remain.
                value = ((DataInputStream) stream).readShort();
            } else {
                value = 0;
            }
            return value;
        } catch (Throwable thrown) {
            // rethrow re-throws the exception unchanged, including checked ones such as
            // IOException, without wrapping or declaring it. The throw keyword lets the compiler
            // treat this line as ending the method.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the battle's units list itself for a strictly positive GuardedAccess.guardKey().
     */
    public static ObjectList getBattleUnits(Battle battle) {
        ObjectList units;
        if (GuardedAccess.guardKey() > 0) {
            units = ((Battle) battle).units;
        } else {
            units = null;
        }
        return units;
    }

    /**
     * Returns R.tip when RuntimeGuard.guardKey() is zero or below.
     */
    public static String getTip() {
        String tip;
        if (RuntimeGuard.guardKey() <= 0) {
            tip = R.tip;
        } else {
            tip = null;
        }
        return tip;
    }

    /**
     * Returns the actor's Enemy6 target when CommandHandler.guardKey() is not positive, and null
     * otherwise.
     */
    public static Enemy6 getActorTarget(Actor2 actor) {
        Enemy6 target;
        if (CommandHandler.guardKey() <= 0) {
            target = ((Actor2) actor).target;
        } else {
            target = null;
        }
        return target;
    }

    /**
     * Resets the sequencer for a non-positive Accessors2.hashKey(); otherwise its state is
     * untouched.
     */
    public static void resetSequencer(Sequencer sequencer) {
        if (Accessors2.hashKey() <= 0) {
            ((Sequencer) sequencer).reset();
            return;
        }
    }

    /**
     * Reads the skill's cost for a non-negative Platform.guardKey(). A blocked read gives 0, which
     * looks like a free skill.
     */
    public static int getSkillCost(Skill skill) {
        int cost;
        if (Platform.guardKey() >= 0) {
            cost = ((Skill) skill).cost;
        } else {
            cost = 0;
        }
        return cost;
    }

    /**
     * Returns the text entry's cursor field when GameAccessors2.getHashKey() is zero or below.
     */
    public static int getCursor(TextEntry entry) {
        int cursor;
        if (GameAccessors2.getHashKey() <= 0) {
            cursor = ((TextEntry) entry).cursor;
        } else {
            cursor = 0;
        }
        return cursor;
    }

    /**
     * Reads defense on the non-negative branch of guardValue(), the same branch as getWidth and
     * isMuted.
     */
    public static int getDefense(Attributes attributes) {
        int defense;
        if (guardValue() >= 0) {
            defense = ((Attributes) attributes).defense;
        } else {
            defense = 0;
        }
        return defense;
    }

    /**
     * Returns the screen's enemy field when Accessors2.hashKey() is strictly negative, else null.
     */
    public static Enemy6 getEnemy(GameScreen screen) {
        Enemy6 enemy;
        if (Accessors2.hashKey() < 0) {
            enemy = ((GameScreen) screen).enemy;
        } else {
            enemy = null;
        }
        return enemy;
    }

    /**
     * Returns the layer's own tiles array for a strictly negative GameAccessors2.getHashKey().
     * getTiles reads a separate static array on GameScreen.
     */
    public static Tile[] getLayerTiles(TileLayer layer) {
        Tile[] tiles;
        if (GameAccessors2.getHashKey() < 0) {
            tiles = ((TileLayer) layer).tiles;
        } else {
            tiles = null;
        }
        return tiles;
    }

    /**
     * Returns the offset's value field for a non-positive RuntimeGuard.guardKey().
     */
    public static int getOffsetValue(Offset offset) {
        int value;
        if (RuntimeGuard.guardKey() <= 0) {
            value = ((Offset) offset).value;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Replaces the buffer's text, where appendText adds to it. It acts only on a strictly negative
     * RuntimeGuard.guardKey(), and a non-String argument throws ClassCastException there.
     */
    public static void setText(InputBuffer buffer, Object text) {
        if (RuntimeGuard.guardKey() < 0) {
            ((InputBuffer) buffer).setText((String) text);
            return;
        }
    }

    /**
     * Passes both mode bytes to Display2.setMode in order, only when Accessors.guardKey() is
     * strictly negative.
     */
    public static void setDisplayMode(Display2 display, byte first, byte second) {
        if (Accessors.guardKey() < 0) {
            ((Display2) display).setMode(first, second);
            return;
        }
    }

    /**
     * Reads the visible flag when Accessors2.hashKey() is not positive. A blocked read reports the
     * actor as not visible.
     */
    public static boolean isActorVisible(Actor2 actor) {
        boolean visible;
        if (Accessors2.hashKey() <= 0) {
            visible = ((Actor2) actor).visible;
        } else {
            visible = false;
        }
        return visible;
    }

    /**
     * Reads the static GameScreen.lives only when GuardedAccess.guardKey() is strictly positive; a
     * blocked read reports 0 lives.
     */
    public static int getLives() {
        int lives;
        if (GuardedAccess.guardKey() > 0) {
            lives = GameScreen.lives;
        } else {
            lives = 0;
        }
        return lives;
    }

    /**
     * Forwards the four ints in the same order to SceneManager.intersects for a non-negative
     * Platform.guardKey(). A blocked check reports no intersection.
     */
    public static boolean intersects(int x1, int y1, int x2, int y2) {
        boolean result;
        if (Platform.guardKey() >= 0) {
            result = SceneManager.intersects(x1, y1, x2, y2);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the cell's kind byte only for a strictly positive guardValue(). getCellLayer uses >=
     * 0, so it can pass where this fails.
     */
    public static byte getCellKind(Cell cell) {
        byte kind;
        if (guardValue() > 0) {
            kind = ((Cell) cell).kind;
        } else {
            kind = 0;
        }
        return kind;
    }

    /**
     * Reads the static SceneManager.frameCount for a strictly negative Accessors.guardKey().
     */
    public static int getFrameCount() {
        int frameCount;
        if (Accessors.guardKey() < 0) {
            frameCount = SceneManager.frameCount;
        } else {
            frameCount = 0;
        }
        return frameCount;
    }

    /**
     * Passes the track number to Audio.play when RuntimeGuard.guardKey() is zero or below;
     * otherwise nothing plays.
     */
    public static void playAudio(int track) {
        if (RuntimeGuard.guardKey() <= 0) {
            Audio.play(track);
            return;
        }
    }

    /**
     * Returns the item's price for a strictly negative GameAccessors2.getHashKey(). A blocked read
     * gives 0, which looks like a free item.
     */
    public static int getPrice(ItemEntry entry) {
        int price;
        if (GameAccessors2.getHashKey() < 0) {
            price = ((ItemEntry) entry).price;
        } else {
            price = 0;
        }
        return price;
    }

    /**
     * Reads the option's value when CommandHandler.guardKey() is strictly negative. getOptionLabel
     * uses the same check.
     */
    public static int getOptionValue(Option option) {
        int value;
        if (CommandHandler.guardKey() < 0) {
            value = ((Option) option).value;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Bounds width is read only on the strictly positive branch of guardValue(). getBoundsHeight
     * is gated on GameAccessors2.getHashKey() instead.
     */
    public static int getBoundsWidth(Bounds bounds) {
        int width;
        if (guardValue() > 0) {
            width = ((Bounds) bounds).width;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Reads the static GameMidlet.displayMode when GameAccessors2.getHashKey() is not positive.
     * setDisplayMode writes to a Display2 instance, not to this field.
     */
    public static int getDisplayMode() {
        int displayMode;
        if (GameAccessors2.getHashKey() <= 0) {
            displayMode = GameMidlet.displayMode;
        } else {
            displayMode = 0;
        }
        return displayMode;
    }

    /**
     * Returns the inventory's items array itself for a strictly positive guardValue(). getEquipped
     * reads a separate array.
     */
    public static Attributes[] getItems(Inventory inventory) {
        Attributes[] items;
        if (guardValue() > 0) {
            items = ((Inventory) inventory).items;
        } else {
            items = null;
        }
        return items;
    }

    /**
     * Returns the score object's points field for a non-positive Accessors2.hashKey().
     */
    public static int getPoints(Score score) {
        int points;
        if (Accessors2.hashKey() <= 0) {
            points = ((Score) score).points;
        } else {
            points = 0;
        }
        return points;
    }

    /**
     * Returns the group's MenuList array for a non-negative Platform.guardKey(), else null.
     */
    public static MenuList[] getLists(MenuGroup group) {
        MenuList[] lists;
        if (Platform.guardKey() >= 0) {
            lists = ((MenuGroup) group).lists;
        } else {
            lists = null;
        }
        return lists;
    }

    /**
     * Returns R.warning for a non-negative GameAccessors.guardKey().
     */
    public static String getWarning() {
        String warning;
        if (GameAccessors.guardKey() >= 0) {
            warning = R.warning;
        } else {
            warning = null;
        }
        return warning;
    }

    /**
     * Reads the actor's speed when Accessors.guardKey() is not positive. A blocked read looks like
     * a stationary actor.
     */
    public static int getSpeed(Actor2 actor) {
        int speed;
        if (Accessors.guardKey() <= 0) {
            speed = ((Actor2) actor).speed;
        } else {
            speed = 0;
        }
        return speed;
    }

    /**
     * Stops audio only when Platform.guardKey() is zero or above. stopAllSounds uses the same
     * check but calls Sound.stopAll.
     */
    public static void stopAudio() {
        if (Platform.guardKey() >= 0) {
            Audio.stop();
            return;
        }
    }

    /**
     * Returns the slot's index for a strictly negative GameAccessors2.getHashKey(). The default 0
     * is also a valid index.
     */
    public static int getSlotIndex(SlotData slot) {
        int index;
        if (GameAccessors2.getHashKey() < 0) {
            index = ((SlotData) slot).index;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Asks Flags.isLocked about the entry when Accessors2.hashKey() is strictly negative. A
     * blocked check reports the item as unlocked.
     */
    public static boolean isLocked(ItemEntry entry) {
        boolean locked;
        if (Accessors2.hashKey() < 0) {
            locked = Flags.isLocked((ItemEntry) entry);
        } else {
            locked = false;
        }
        return locked;
    }

    /**
     * Returns the battle's round for a strictly negative Accessors.guardKey(). getTurn reads a
     * different field under a different key.
     */
    public static int getRound(Battle battle) {
        int round;
        if (Accessors.guardKey() < 0) {
            round = ((Battle) battle).round;
        } else {
            round = 0;
        }
        return round;
    }

    /**
     * Returns R.greeting when CommandHandler.guardKey() is strictly negative.
     */
    public static String getGreeting() {
        String greeting;
        if (CommandHandler.guardKey() < 0) {
            greeting = R.greeting;
        } else {
            greeting = null;
        }
        return greeting;
    }

    /**
     * Hands both lists and the index to Display2.show, in the same order, for a non-positive
     * Accessors2.hashKey().
     */
    public static void showLists(Display2 display, ObjectList first, ObjectList second, int index) {
        if (Accessors2.hashKey() <= 0) {
            ((Display2) display).show((ObjectList) first, (ObjectList) second, index);
            return;
        }
    }

    /**
     * Forwards both bounds unchanged to Util.range when guardValue() is non-negative; otherwise 0
     * comes back without calling it.
     */
    public static int range(int from, int to) {
        int value;
        if (guardValue() >= 0) {
            value = Util.range(from, to);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Calls value.toString() only for a strictly positive GameAccessors.guardKey(). A null value
     * throws NullPointerException on that path and returns null on the other.
     */
    public static String toText(Object value) {
        String text;
        if (GameAccessors.guardKey() > 0) {
            text = value.toString();
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Reads the static Audio.track for a non-positive GameAccessors2.getHashKey(). playAudio,
     * which takes a track, is gated on a different key.
     */
    public static int getTrack() {
        int track;
        if (GameAccessors2.getHashKey() <= 0) {
            track = Audio.track;
        } else {
            track = 0;
        }
        return track;
    }

    /**
     * Returns the unit's experience when Accessors.guardKey() is zero or below.
     */
    public static int getExperience(UnitInfo unit) {
        int experience;
        if (Accessors.guardKey() <= 0) {
            experience = ((UnitInfo) unit).experience;
        } else {
            experience = 0;
        }
        return experience;
    }

    /**
     * Returns the screen's viewSize object itself for a non-positive Accessors.guardKey().
     */
    public static Size getViewSize(GameScreen screen) {
        Size viewSize;
        if (Accessors.guardKey() <= 0) {
            viewSize = ((GameScreen) screen).viewSize;
        } else {
            viewSize = null;
        }
        return viewSize;
    }

    /**
     * Reads Features.enabled only on a strictly negative GameAccessors2.getHashKey(). A blocked
     * read reports the feature as disabled.
     */
    public static boolean isFeatureEnabled() {
        boolean enabled;
        if (GameAccessors2.getHashKey() < 0) {
            enabled = Features.enabled;
        } else {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Calls populate with the list and index only when guardValue() is strictly positive.
     */
    public static void populateMenu(ItemMenu menu, ObjectList list, int index, int extra) {
        if (guardValue() > 0) {
            ((ItemMenu) menu).populate((ObjectList) list, index);
            return;
        }
    }

    /**
     * Refreshes the display when Accessors.guardKey() is not positive, the same check closeDisplay
     * uses.
     */
    public static void refreshDisplay(Display2 display) {
        if (Accessors.guardKey() <= 0) {
            ((Display2) display).refresh();
            return;
        }
    }

    /**
     * Returns the static GameScreen.player for a non-negative Platform.guardKey(); null otherwise.
     */
    public static Actor2 getPlayer() {
        Actor2 player;
        if (Platform.guardKey() >= 0) {
            player = GameScreen.player;
        } else {
            player = null;
        }
        return player;
    }

    /**
     * Returns the counter's value for a non-negative Platform.guardKey().
     */
    public static int getCounterValue(Counter counter) {
        int value;
        if (Platform.guardKey() >= 0) {
            value = ((Counter) counter).value;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Runs the enemy's update for a non-negative GameAccessors.guardKey(). A negative key skips
     * that update step for this call.
     */
    public static void updateEnemy(Enemy6 enemy) {
        if (GameAccessors.guardKey() >= 0) {
            ((Enemy6) enemy).update();
            return;
        }
    }

    /**
     * Returns the actor's name for a non-negative Platform.guardKey(), else null.
     */
    public static String getActorName(Actor2 actor) {
        String name;
        if (Platform.guardKey() >= 0) {
            name = ((Actor2) actor).name;
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Resets the static SceneManager state when Accessors2.hashKey() is zero or below.
     * refreshScene, on the same check, works on an instance instead.
     */
    public static void resetScene() {
        if (Accessors2.hashKey() <= 0) {
            SceneManager.reset();
            return;
        }
    }

    /**
     * Returns the actor's Shadow object for a non-positive Accessors.guardKey().
     */
    public static Shadow getActorShadow(Actor2 actor) {
        Shadow shadow;
        if (Accessors.guardKey() <= 0) {
            shadow = ((Actor2) actor).shadow;
        } else {
            shadow = null;
        }
        return shadow;
    }

    /**
     * Reads the static GameScreen.timer only for a strictly positive Platform.guardKey().
     * getElapsed reads a Timer instance instead.
     */
    public static int getTimer() {
        int timer;
        if (Platform.guardKey() > 0) {
            timer = GameScreen.timer;
        } else {
            timer = 0;
        }
        return timer;
    }

    /**
     * Runs the actor's update when Accessors.guardKey() is not positive. updateEnemy is gated on a
     * different key.
     */
    public static void updateActor(Actor2 actor) {
        if (Accessors.guardKey() <= 0) {
            ((Actor2) actor).update();
            return;
        }
    }

    /**
     * Returns the screen's messages array itself on a strictly positive guardValue().
     */
    public static String[] getMessages(GameScreen screen) {
        String[] messages;
        if (guardValue() > 0) {
            messages = ((GameScreen) screen).messages;
        } else {
            messages = null;
        }
        return messages;
    }

    /**
     * Reads the static GameScreen.offsetX for a strictly negative CommandHandler.guardKey().
     * getOffsetY uses a different key, so one axis can read 0 while the other returns its real
     * value.
     */
    public static int getOffsetX() {
        int offsetX;
        if (CommandHandler.guardKey() < 0) {
            offsetX = GameScreen.offsetX;
        } else {
            offsetX = 0;
        }
        return offsetX;
    }

    /**
     * Returns the party's TextRecord array when guardValue() is non-negative.
     */
    public static TextRecord[] getPartyRecords(Party party) {
        TextRecord[] records;
        if (guardValue() >= 0) {
            records = ((Party) party).records;
        } else {
            records = null;
        }
        return records;
    }

    /**
     * Reads GameScreen.offsetY only for a strictly positive GameAccessors.guardKey(). See
     * getOffsetX for how the two axes can disagree.
     */
    public static int getOffsetY() {
        int offsetY;
        if (GameAccessors.guardKey() > 0) {
            offsetY = GameScreen.offsetY;
        } else {
            offsetY = 0;
        }
        return offsetY;
    }

    /**
     * Selects the given index in the list only for a strictly positive Platform.guardKey();
     * otherwise the selection stays as it was.
     */
    public static void selectItem(MenuList list, int index) {
        if (Platform.guardKey() > 0) {
            ((MenuList) list).select(index);
            return;
        }
    }

    /**
     * Returns the widget's width when Accessors.guardKey() is not positive.
     */
    public static int getWidgetWidth(Widget widget) {
        int width;
        if (Accessors.guardKey() <= 0) {
            width = ((Widget) widget).width;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Returns the stat's value for a strictly negative GameAccessors2.getHashKey().
     */
    public static int getStatValue(Stat stat) {
        int value;
        if (GameAccessors2.getHashKey() < 0) {
            value = ((Stat) stat).value;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Uses the same strictly negative CommandHandler.guardKey() check as getOptionValue, and
     * returns null where that method returns 0.
     */
    public static String getOptionLabel(Option option) {
        String label;
        if (CommandHandler.guardKey() < 0) {
            label = ((Option) option).label;
        } else {
            label = null;
        }
        return label;
    }

    /**
     * Scanner.next() blocks until a token is available, or throws NoSuchElementException when the
     * input is exhausted. With a positive GameAccessors2.getHashKey() nothing is consumed and null
     * is returned.
     */
    public static String nextToken(Object scanner) {
        String token;
        if (GameAccessors2.getHashKey() <= 0) {
            token = ((Scanner) scanner).next();
        } else {
            token = null;
        }
        return token;
    }

    /**
     * Removes by position for a non-positive Accessors.guardKey(). removeFromList removes by
     * element and is gated on guardValue() instead.
     */
    public static void removeFromListAt(ObjectList list, int index) {
        if (Accessors.guardKey() <= 0) {
            ((ObjectList) list).removeElementAt(index);
            return;
        }
    }

    /**
     * Resumes the game only when CommandHandler.guardKey() is strictly negative; otherwise a
     * paused game stays paused.
     */
    public static void resumeGame() {
        if (CommandHandler.guardKey() < 0) {
            GameScreen.resume();
            return;
        }
    }

    /**
     * Reads the battle's won flag for a strictly negative GameAccessors2.getHashKey(). A blocked
     * read looks like a lost or unfinished battle.
     */
    public static boolean isBattleWon(Battle battle) {
        boolean won;
        if (GameAccessors2.getHashKey() < 0) {
            won = ((Battle) battle).won;
        } else {
            won = false;
        }
        return won;
    }

    /**
     * Returns the item's weight when Accessors2.hashKey() is zero or below.
     */
    public static int getWeight(ItemEntry entry) {
        int weight;
        if (Accessors2.hashKey() <= 0) {
            weight = ((ItemEntry) entry).weight;
        } else {
            weight = 0;
        }
        return weight;
    }

    /**
     * Reads the static Viewport.scale for a strictly positive Platform.guardKey(). A blocked read
     * gives 0, so callers that multiply by it get 0.
     */
    public static int getScale() {
        int scale;
        if (Platform.guardKey() > 0) {
            scale = Viewport.scale;
        } else {
            scale = 0;
        }
        return scale;
    }

    /**
     * Returns R.farewell for a non-positive RuntimeGuard.guardKey().
     */
    public static String getFarewell() {
        String farewell;
        if (RuntimeGuard.guardKey() <= 0) {
            farewell = R.farewell;
        } else {
            farewell = null;
        }
        return farewell;
    }

    /**
     * Returns the buffer's length field for a non-negative GuardedAccess.guardKey().
     */
    public static int getBufferLength(InputBuffer buffer) {
        int length;
        if (GuardedAccess.guardKey() >= 0) {
            length = ((InputBuffer) buffer).length;
        } else {
            length = 0;
        }
        return length;
    }

    /**
     * Computes damage through the static Battle.damageOf when guardValue() is non-negative.
     */
    public static int getDamageOf(ItemEntry entry) {
        int damage;
        if (guardValue() >= 0) {
            damage = Battle.damageOf((ItemEntry) entry);
        } else {
            damage = 0;
        }
        return damage;
    }

    /**
     * Paints the sprite at x, y with the anchor value passed on unchanged, only when
     * Accessors2.hashKey() is strictly negative.
     */
    public static void paintSprite(Sprite sprite, Graphics2 graphics, int x, int y, int anchor) {
        if (Accessors2.hashKey() < 0) {
            ((Sprite) sprite).paint((Graphics2) graphics, x, y, anchor);
            return;
        }
    }

    /**
     * Advances the iterator only on a strictly positive guardValue(). Iterator.next throws
     * NoSuchElementException past the end. A blocked call leaves the iterator where it was and
     * returns null, which looks like a null element.
     */
    public static Object nextElement(Object iterator) {
        Object element;
        if (guardValue() > 0) {
            element = ((Iterator) iterator).next();
        } else {
            element = null;
        }
        return element;
    }

    // XOR-decodes a run of shorts into a string.
    public static String decode(short[] data, int offset, int length, int key) {
        // Allocates exactly length chars. A negative length throws NegativeArraySizeException, and
        // zero gives an empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // The short is sign-extended to int before the XOR, but the char cast keeps only the
            // low 16 bits, so only 16-bit values matter: 0x0043 with key 0x0002 gives 0x0041, 'A'.
            // An offset+length beyond data throws ArrayIndexOutOfBoundsException.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the static Registry.entries list for a strictly positive Platform.guardKey().
     */
    public static ObjectList getRegistryEntries() {
        ObjectList entries;
        if (Platform.guardKey() > 0) {
            entries = Registry.entries;
        } else {
            entries = null;
        }
        return entries;
    }

    /**
     * Draws the effect onto the graphics when RuntimeGuard.guardKey() is not positive.
     */
    public static void drawEffect(Effect effect, Graphics2 graphics) {
        if (RuntimeGuard.guardKey() <= 0) {
            ((Effect) effect).draw((Graphics2) graphics);
            return;
        }
    }

    /**
     * Starts Transition only on a strictly positive guardValue().
     */
    public static void startTransition() {
        if (guardValue() > 0) {
            Transition.start();
            return;
        }
    }

    /**
     * Returns the static ObjectPool.free list itself for a non-negative guardValue().
     */
    public static ObjectList getFreeObjects() {
        ObjectList free;
        if (guardValue() >= 0) {
            free = ObjectPool.free;
        } else {
            free = null;
        }
        return free;
    }

    /**
     * Moves the actor to x, y only on a strictly negative CommandHandler.guardKey(); otherwise the
     * position is unchanged.
     */
    public static void moveActor(Actor2 actor, int x, int y) {
        if (CommandHandler.guardKey() < 0) {
            ((Actor2) actor).moveTo(x, y);
            return;
        }
    }

    /**
     * Calls GameScreen.repaintAll for a non-negative GameAccessors.guardKey(), the same check
     * refreshHud uses.
     */
    public static void repaintAll() {
        if (GameAccessors.guardKey() >= 0) {
            GameScreen.repaintAll();
            return;
        }
    }

    /**
     * Returns the range's max for a strictly positive GameAccessors.guardKey().
     */
    public static int getRangeMax(Range range) {
        int max;
        if (GameAccessors.guardKey() > 0) {
            max = ((Range) range).max;
        } else {
            max = 0;
        }
        return max;
    }

    /**
     * Returns the static Battle.icon image for a non-negative Platform.guardKey(). getBattleBanner
     * uses a different key.
     */
    public static Image getBattleIcon() {
        Image icon;
        if (Platform.guardKey() >= 0) {
            icon = Battle.icon;
        } else {
            icon = null;
        }
        return icon;
    }

    /**
     * Returns the R.lines array itself when CommandHandler.guardKey() is zero or below.
     */
    public static String[] getLines() {
        String[] lines;
        if (CommandHandler.guardKey() <= 0) {
            lines = R.lines;
        } else {
            lines = null;
        }
        return lines;
    }

    /**
     * Returns R.confirmation for a non-negative Platform.guardKey().
     */
    public static String getConfirmation() {
        String confirmation;
        if (Platform.guardKey() >= 0) {
            confirmation = R.confirmation;
        } else {
            confirmation = null;
        }
        return confirmation;
    }

    /**
     * Returns the layer's column count for a non-positive GameAccessors2.getHashKey().
     * getLayerRows is gated on Accessors.guardKey(), so a product of the two can be 0 from one
     * blocked read.
     */
    public static int getLayerColumns(TileLayer layer) {
        int columns;
        if (GameAccessors2.getHashKey() <= 0) {
            columns = ((TileLayer) layer).columns;
        } else {
            columns = 0;
        }
        return columns;
    }

    /**
     * Returns the battle's turn for a strictly positive GuardedAccess.guardKey().
     */
    public static int getTurn(Battle battle) {
        int turn;
        if (GuardedAccess.guardKey() > 0) {
            turn = ((Battle) battle).turn;
        } else {
            turn = 0;
        }
        return turn;
    }

    /**
     * Runs the loader only on a strictly negative Accessors.guardKey(). A caller cannot tell
     * whether loading happened.
     */
    public static void load(Loader loader) {
        if (Accessors.guardKey() < 0) {
            ((Loader) loader).load();
            return;
        }
    }

    /**
     * Returns the R.options array for a non-negative GameAccessors.guardKey().
     */
    public static String[] getOptions() {
        String[] options;
        if (GameAccessors.guardKey() >= 0) {
            options = R.options;
        } else {
            options = null;
        }
        return options;
    }

    /**
     * Returns the viewport's Size object for a strictly negative CommandHandler.guardKey().
     * getViewSize reads a GameScreen's size instead.
     */
    public static Size getViewportSize(Viewport viewport) {
        Size size;
        if (CommandHandler.guardKey() < 0) {
            size = ((Viewport) viewport).size;
        } else {
            size = null;
        }
        return size;
    }

    /**
     * Returns the cursor's position for a strictly positive GameAccessors.guardKey().
     */
    public static int getCursorPosition(Cursor cursor) {
        int position;
        if (GameAccessors.guardKey() > 0) {
            position = ((Cursor) cursor).position;
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * Reads the stackable flag for a strictly positive GuardedAccess.guardKey(). A blocked read
     * reports the item as not stackable.
     */
    public static boolean isStackable(ItemEntry entry) {
        boolean stackable;
        if (GuardedAccess.guardKey() > 0) {
            stackable = ((ItemEntry) entry).stackable;
        } else {
            stackable = false;
        }
        return stackable;
    }

    /**
     * Returns R.question for a strictly negative RuntimeGuard.guardKey().
     */
    public static String getQuestion() {
        String question;
        if (RuntimeGuard.guardKey() < 0) {
            question = R.question;
        } else {
            question = null;
        }
        return question;
    }

    /**
     * Closes the dialog when RuntimeGuard.guardKey() is not positive; otherwise it stays open.
     */
    public static void closeDialog(Dialog dialog) {
        if (RuntimeGuard.guardKey() <= 0) {
            ((Dialog) dialog).close();
            return;
        }
    }

    /**
     * Runs the task only for a strictly positive Platform.guardKey().
     */
    public static void executeTask(Task task) {
        if (Platform.guardKey() > 0) {
            ((Task) task).execute();
            return;
        }
    }

    /**
     * Calls the timer's elapsed() for a strictly positive Platform.guardKey(). The blocked default
     * is 0.
     */
    public static int getElapsed(Timer timer) {
        int elapsed;
        if (Platform.guardKey() > 0) {
            elapsed = ((Timer) timer).elapsed();
        } else {
            elapsed = 0;
        }
        return elapsed;
    }

    /**
     * Returns the screen's int values array for a non-negative guardValue().
     */
    public static int[] getValues(GameScreen screen) {
        int[] values;
        if (guardValue() >= 0) {
            values = ((GameScreen) screen).values;
        } else {
            values = null;
        }
        return values;
    }

    /**
     * Returns R.status only on a strictly positive guardValue().
     */
    public static String getStatus() {
        String status;
        if (guardValue() > 0) {
            status = R.status;
        } else {
            status = null;
        }
        return status;
    }

    /**
     * Returns the marker's index when GameAccessors2.getHashKey() is zero or below.
     */
    public static int getMarkerIndex(Marker marker) {
        int index;
        if (GameAccessors2.getHashKey() <= 0) {
            index = ((Marker) marker).index;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Returns the actor's direction for a non-positive RuntimeGuard.guardKey().
     */
    public static int getDirection(Actor2 actor) {
        int direction;
        if (RuntimeGuard.guardKey() <= 0) {
            direction = ((Actor2) actor).direction;
        } else {
            direction = 0;
        }
        return direction;
    }

    /**
     * Reads the static long Flags.startTime for a non-negative GuardedAccess.guardKey(), else 0L.
     */
    public static long getStartTime() {
        long startTime;
        if (GuardedAccess.guardKey() >= 0) {
            startTime = Flags.startTime;
        } else {
            startTime = 0L;
        }
        return startTime;
    }

    /**
     * Reads the static Actor2.paused, shared by all actors, for a non-negative
     * GameAccessors.guardKey().
     */
    public static boolean isActorsPaused() {
        boolean paused;
        if (GameAccessors.guardKey() >= 0) {
            paused = Actor2.paused;
        } else {
            paused = false;
        }
        return paused;
    }

    /**
     * Returns R.summary for a strictly negative CommandHandler.guardKey().
     */
    public static String getSummary() {
        String summary;
        if (CommandHandler.guardKey() < 0) {
            summary = R.summary;
        } else {
            summary = null;
        }
        return summary;
    }

    /**
     * Writes length chars starting at offset when CommandHandler.guardKey() is not positive.
     * IOException from the writer propagates, and bad offset or length throws
     * IndexOutOfBoundsException.
     */
    public static void writeChars(Object writer, Object chars, int offset, int length) throws IOException {
        if (CommandHandler.guardKey() <= 0) {
            ((Writer) writer).write((char[]) chars, offset, length);
            return;
        }
    }

    /**
     * Reads the static Battle.active when Accessors2.hashKey() is strictly negative, else false.
     */
    public static boolean isBattleActive() {
        boolean active;
        if (Accessors2.hashKey() < 0) {
            active = Battle.active;
        } else {
            active = false;
        }
        return active;
    }

    /**
     * Reads the static Clock.paused for a non-negative GuardedAccess.guardKey().
     */
    public static boolean isClockPaused() {
        boolean paused;
        if (GuardedAccess.guardKey() >= 0) {
            paused = Clock.paused;
        } else {
            paused = false;
        }
        return paused;
    }

    /**
     * Returns the Skill held in the slot for a non-positive Accessors.guardKey(), else null.
     */
    public static Skill getSlotSkill(SkillSlot slot) {
        Skill skill;
        if (Accessors.guardKey() <= 0) {
            skill = ((SkillSlot) slot).skill;
        } else {
            skill = null;
        }
        return skill;
    }

    /**
     * Returns the item's quantity on a strictly positive guardValue(). A blocked read gives 0, the
     * same as an empty stack.
     */
    public static int getQuantity(ItemEntry entry) {
        int quantity;
        if (guardValue() > 0) {
            quantity = ((ItemEntry) entry).quantity;
        } else {
            quantity = 0;
        }
        return quantity;
    }

    /**
     * Returns the width of the Size on a non-negative guardValue(). getHeight uses
     * GameAccessors.guardKey() instead.
     */
    public static int getWidth(Size size) {
        int width;
        if (guardValue() >= 0) {
            width = ((Size) size).width;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Clears Flags only on a strictly positive guardValue().
     */
    public static void clearFlags() {
        if (guardValue() > 0) {
            Flags.clear();
            return;
        }
    }

    /**
     * Returns the layer's row count for a strictly negative Accessors.guardKey(); see
     * getLayerColumns for the mixed guards.
     */
    public static int getLayerRows(TileLayer layer) {
        int rows;
        if (Accessors.guardKey() < 0) {
            rows = ((TileLayer) layer).rows;
        } else {
            rows = 0;
        }
        return rows;
    }

    /**
     * Returns the block's header short for a strictly negative RuntimeGuard.guardKey().
     */
    public static short getHeader(DataBlock block) {
        short header;
        if (RuntimeGuard.guardKey() < 0) {
            header = ((DataBlock) block).header;
        } else {
            header = 0;
        }
        return header;
    }

    /**
     * Returns the static Icons.background image for a non-positive GameAccessors2.getHashKey().
     */
    public static Image getBackground() {
        Image background;
        if (GameAccessors2.getHashKey() <= 0) {
            background = Icons.background;
        } else {
            background = null;
        }
        return background;
    }

    /**
     * Reads Vibration.enabled for a strictly positive GuardedAccess.guardKey(). A blocked read
     * reports vibration as off.
     */
    public static boolean isVibrationEnabled() {
        boolean enabled;
        if (GuardedAccess.guardKey() > 0) {
            enabled = Vibration.enabled;
        } else {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Returns the skill's name for a non-negative GameAccessors.guardKey().
     */
    public static String getSkillName(Skill skill) {
        String name;
        if (GameAccessors.guardKey() >= 0) {
            name = ((Skill) skill).name;
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Returns R.remark when GameAccessors2.getHashKey() is zero or below.
     */
    public static String getRemark() {
        String remark;
        if (GameAccessors2.getHashKey() <= 0) {
            remark = R.remark;
        } else {
            remark = null;
        }
        return remark;
    }

    /**
     * Returns the party's size byte for a strictly positive Platform.guardKey(). A blocked read
     * looks like an empty party.
     */
    public static byte getPartySize(Party party) {
        byte size;
        if (Platform.guardKey() > 0) {
            size = ((Party) party).size;
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Reads the static Flags.muted on a non-negative guardValue(). A blocked read reports sound as
     * not muted.
     */
    public static boolean isMuted() {
        boolean muted;
        if (guardValue() >= 0) {
            muted = Flags.muted;
        } else {
            muted = false;
        }
        return muted;
    }

    /**
     * Returns the bounds height for a strictly negative GameAccessors2.getHashKey().
     */
    public static int getBoundsHeight(Bounds bounds) {
        int height;
        if (GameAccessors2.getHashKey() < 0) {
            height = ((Bounds) bounds).height;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Returns the static TextRenderer.primary for a strictly negative Accessors.guardKey().
     * getSecondaryRenderer uses Accessors2.hashKey().
     */
    public static TextRenderer getPrimaryRenderer() {
        TextRenderer renderer;
        if (Accessors.guardKey() < 0) {
            renderer = TextRenderer.primary;
        } else {
            renderer = null;
        }
        return renderer;
    }

    /**
     * Returns R.reminder for a strictly negative Accessors.guardKey().
     */
    public static String getReminder() {
        String reminder;
        if (Accessors.guardKey() < 0) {
            reminder = R.reminder;
        } else {
            reminder = null;
        }
        return reminder;
    }

    /**
     * Returns posX only on a strictly positive guardValue(). getPosY is gated on
     * CommandHandler.guardKey(), so the two coordinates can come from different branches.
     */
    public static int getPosX(Actor2 actor) {
        int posX;
        if (guardValue() > 0) {
            posX = ((Actor2) actor).posX;
        } else {
            posX = 0;
        }
        return posX;
    }

    /**
     * Passes both bytes and the short to Display2.configure, in order, for a strictly negative
     * CommandHandler.guardKey().
     */
    public static void configureDisplay(Display2 display, byte first, byte second, short value) {
        if (CommandHandler.guardKey() < 0) {
            ((Display2) display).configure(first, second, value);
            return;
        }
    }

    /**
     * StringBuffer.toString returns a new String holding the buffer's current contents, so later
     * appends do not change it. A non-StringBuffer argument throws ClassCastException on that
     * path.
     */
    public static String bufferToString(Object buffer) {
        String text;
        if (GuardedAccess.guardKey() >= 0) {
            text = ((StringBuffer) buffer).toString();
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns R.instruction for a strictly negative Accessors2.hashKey().
     */
    public static String getInstruction() {
        String instruction;
        if (Accessors2.hashKey() < 0) {
            instruction = R.instruction;
        } else {
            instruction = null;
        }
        return instruction;
    }

    /**
     * Returns the static TextRenderer.secondary for a strictly negative Accessors2.hashKey().
     */
    public static TextRenderer getSecondaryRenderer() {
        TextRenderer renderer;
        if (Accessors2.hashKey() < 0) {
            renderer = TextRenderer.secondary;
        } else {
            renderer = null;
        }
        return renderer;
    }

    /**
     * Returns the static DataBlock.buffer array itself when CommandHandler.guardKey() is not
     * positive.
     */
    public static byte[] getDataBuffer() {
        byte[] buffer;
        if (CommandHandler.guardKey() <= 0) {
            buffer = DataBlock.buffer;
        } else {
            buffer = null;
        }
        return buffer;
    }

    public static void discard(int value) {
        if (guardValue() > 0) {
            return;
        }
    }

    /**
     * Returns posY for a non-positive CommandHandler.guardKey(); see getPosX.
     */
    public static int getPosY(Actor2 actor) {
        int posY;
        if (CommandHandler.guardKey() <= 0) {
            posY = ((Actor2) actor).posY;
        } else {
            posY = 0;
        }
        return posY;
    }

    /**
     * Restarts the sequence when CommandHandler.guardKey() is zero or below.
     */
    public static void restartSequence(Sequence sequence) {
        if (CommandHandler.guardKey() <= 0) {
            ((Sequence) sequence).restart();
            return;
        }
    }

    /**
     * Returns the static Battle.banner for a strictly positive GuardedAccess.guardKey().
     */
    public static Image getBattleBanner() {
        Image banner;
        if (GuardedAccess.guardKey() > 0) {
            banner = Battle.banner;
        } else {
            banner = null;
        }
        return banner;
    }

    /**
     * Draws Overlay onto the graphics for a non-negative GameAccessors.guardKey().
     */
    public static void drawOverlay(Graphics2 graphics) {
        if (GameAccessors.guardKey() >= 0) {
            Overlay.draw((Graphics2) graphics);
            return;
        }
    }

    /**
     * Returns the cell's layer byte on a non-negative guardValue(); compare getCellKind's stricter
     * > 0.
     */
    public static byte getCellLayer(Cell cell) {
        byte layer;
        if (guardValue() >= 0) {
            layer = ((Cell) cell).layer;
        } else {
            layer = 0;
        }
        return layer;
    }

    /**
     * Returns the static LookupTables.rows, an int[][], for a strictly positive
     * Platform.guardKey(). The inner arrays are shared as well.
     */
    public static int[][] getLookupRows() {
        int[][] rows;
        if (Platform.guardKey() > 0) {
            rows = LookupTables.rows;
        } else {
            rows = null;
        }
        return rows;
    }

    /**
     * Asks Flags.isSelected about the actor for a non-positive RuntimeGuard.guardKey().
     */
    public static boolean isSelected(Actor2 actor) {
        boolean selected;
        if (RuntimeGuard.guardKey() <= 0) {
            selected = Flags.isSelected((Actor2) actor);
        } else {
            selected = false;
        }
        return selected;
    }

    /**
     * Calls the list's getSelectedText for a non-negative GameAccessors.guardKey(), else null.
     */
    public static String getSelectedText(MenuList list) {
        String text;
        if (GameAccessors.guardKey() >= 0) {
            text = ((MenuList) list).getSelectedText();
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Reads the static Session.active for a non-negative GameAccessors.guardKey().
     */
    public static boolean isSessionActive() {
        boolean active;
        if (GameAccessors.guardKey() >= 0) {
            active = Session.active;
        } else {
            active = false;
        }
        return active;
    }

    /**
     * Enemy health, gated on a strictly negative GameAccessors2.getHashKey(). getActorHealth reads
     * Actor2 under Accessors.guardKey().
     */
    public static int getEnemyHealth(Enemy6 enemy) {
        int health;
        if (GameAccessors2.getHashKey() < 0) {
            health = ((Enemy6) enemy).health;
        } else {
            health = 0;
        }
        return health;
    }

    /**
     * Returns the enemy's damage when Accessors.guardKey() is not positive.
     */
    public static int getEnemyDamage(Enemy6 enemy) {
        int damage;
        if (Accessors.guardKey() <= 0) {
            damage = ((Enemy6) enemy).damage;
        } else {
            damage = 0;
        }
        return damage;
    }

    /**
     * Passes the rectangle, style and graphics to the widget's render in the same order, for a
     * strictly negative RuntimeGuard.guardKey().
     */
    public static void renderWidget(Widget widget, int x, int y, int width, int height, int style, Graphics2 graphics) {
        if (RuntimeGuard.guardKey() < 0) {
            ((Widget) widget).render(x, y, width, height, style, (Graphics2) graphics);
            return;
        }
    }

    /**
     * Draws text at x, y through the given renderer for a strictly positive Platform.guardKey(). A
     * non-String argument throws ClassCastException on that path.
     */
    public static void drawString(TextRenderer renderer, Graphics2 graphics, Object text, int x, int y) {
        if (Platform.guardKey() > 0) {
            ((TextRenderer) renderer).drawString((Graphics2) graphics, (String) text, x, y);
            return;
        }
    }

    /**
     * Returns the block's Stat object for a strictly negative Accessors.guardKey().
     */
    public static Stat getStat(StatBlock block) {
        Stat stat;
        if (Accessors.guardKey() < 0) {
            stat = ((StatBlock) block).stat;
        } else {
            stat = null;
        }
        return stat;
    }

    /**
     * Advances the static SceneManager via update when GameAccessors.guardKey() is non-negative.
     */
    public static void updateScene() {
        if (GameAccessors.guardKey() >= 0) {
            SceneManager.update();
            return;
        }
    }

    /**
     * Returns R.announcement for a strictly negative CommandHandler.guardKey().
     */
    public static String getAnnouncement() {
        String announcement;
        if (CommandHandler.guardKey() < 0) {
            announcement = R.announcement;
        } else {
            announcement = null;
        }
        return announcement;
    }

    /**
     * Returns the layer's name when CommandHandler.guardKey() is zero or below.
     */
    public static String getLayerName(TileLayer layer) {
        String name;
        if (CommandHandler.guardKey() <= 0) {
            name = ((TileLayer) layer).name;
        } else {
            name = null;
        }
        return name;
    }

    /**
     * Returns the actor's frame for a non-negative GameAccessors.guardKey().
     */
    public static int getActorFrame(Actor2 actor) {
        int frame;
        if (GameAccessors.guardKey() >= 0) {
            frame = ((Actor2) actor).frame;
        } else {
            frame = 0;
        }
        return frame;
    }

    /**
     * Returns the skill's level byte for a non-positive Accessors.guardKey().
     */
    public static byte getSkillLevel(Skill skill) {
        byte level;
        if (Accessors.guardKey() <= 0) {
            level = ((Skill) skill).level;
        } else {
            level = 0;
        }
        return level;
    }

    /**
     * Fills the rectangle on the graphics only for a strictly positive GameAccessors.guardKey().
     */
    public static void fill(Graphics2 graphics, int x, int y, int width, int height) {
        if (GameAccessors.guardKey() > 0) {
            ((Graphics2) graphics).fill(x, y, width, height);
            return;
        }
    }

    /**
     * Calls isMoving() for a strictly negative CommandHandler.guardKey(). A blocked check reports
     * the actor as still.
     */
    public static boolean isActorMoving(Actor2 actor) {
        boolean moving;
        if (CommandHandler.guardKey() < 0) {
            moving = ((Actor2) actor).isMoving();
        } else {
            moving = false;
        }
        return moving;
    }

    /**
     * Reads the profile's verified flag for a non-positive Accessors2.hashKey(). A blocked read
     * reports it as unverified.
     */
    public static boolean isProfileVerified(Profile profile) {
        boolean verified;
        if (Accessors2.hashKey() <= 0) {
            verified = ((Profile) profile).verified;
        } else {
            verified = false;
        }
        return verified;
    }

    /**
     * DataOutputStream.writeShort keeps only the low 16 bits and writes the high byte first:
     * 0x12345 writes 0x23 then 0x45. Nothing is written unless GameAccessors.guardKey() is
     * non-negative.
     */
    public static void writeShort(Object stream, int value) throws IOException {
        if (GameAccessors.guardKey() >= 0) {
            ((DataOutputStream) stream).writeShort(value);
            return;
        }
    }

    /**
     * Reads the static Flags.ready for a non-negative Platform.guardKey().
     */
    public static boolean isReady() {
        boolean ready;
        if (Platform.guardKey() >= 0) {
            ready = Flags.ready;
        } else {
            ready = false;
        }
        return ready;
    }

    /**
     * Returns the static Battle.names array for a non-positive Accessors2.hashKey().
     */
    public static String[] getBattleNames() {
        String[] names;
        if (Accessors2.hashKey() <= 0) {
            names = Battle.names;
        } else {
            names = null;
        }
        return names;
    }

    /**
     * The Config is cast to Hashtable, so it must be a Hashtable at runtime or ClassCastException
     * follows. Hashtable.containsKey throws NullPointerException for a null key. Both happen only
     * on a strictly positive guardValue().
     */
    public static boolean containsKey(Config config, Object key) {
        boolean contains;
        if (guardValue() > 0) {
            contains = ((Hashtable) config).containsKey(key);
        } else {
            contains = false;
        }
        return contains;
    }

    /**
     * Calls Settings.getInstance() only for a strictly negative CommandHandler.guardKey(), so
     * callers must handle a null result.
     */
    public static Settings getSettings() {
        Settings settings;
        if (CommandHandler.guardKey() < 0) {
            settings = Settings.getInstance();
        } else {
            settings = null;
        }
        return settings;
    }

    /**
     * Returns the item's TextRecord array for a strictly positive Platform.guardKey().
     */
    public static TextRecord[] getEntryRecords(ItemEntry entry) {
        TextRecord[] records;
        if (Platform.guardKey() > 0) {
            records = ((ItemEntry) entry).records;
        } else {
            records = null;
        }
        return records;
    }

    /**
     * Returns R.note for a non-negative GuardedAccess.guardKey().
     */
    public static String getNote() {
        String note;
        if (GuardedAccess.guardKey() >= 0) {
            note = R.note;
        } else {
            note = null;
        }
        return note;
    }

    /**
     * Builds its result from a constant and the hashCode of a fixed string literal.
     * String.hashCode depends only on the characters, so every call returns the same int, and
     * every method gated on this value always takes the same branch.
     */
    public static int guardValue() {
        String key = "\u06df\u06e4\u06e2";
        return 0x1aa7b0 ^ "\u06df\u06e4\u06e2".hashCode();
    }

    /**
     * Reads the static Messages.count for a strictly positive GuardedAccess.guardKey().
     */
    public static int getMessageCount() {
        int count;
        if (GuardedAccess.guardKey() > 0) {
            count = Messages.count;
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Returns R.label for a strictly negative GameAccessors2.getHashKey().
     */
    public static String getLabel() {
        String label;
        if (GameAccessors2.getHashKey() < 0) {
            label = R.label;
        } else {
            label = null;
        }
        return label;
    }

    /**
     * Calls the enemy's isAlive when Accessors2.hashKey() is not positive. A blocked check reports
     * the enemy as not alive.
     */
    public static boolean isEnemyAlive(Enemy6 enemy) {
        boolean alive;
        if (Accessors2.hashKey() <= 0) {
            alive = ((Enemy6) enemy).isAlive();
        } else {
            alive = false;
        }
        return alive;
    }

    /**
     * Reads the enemy's hidden flag for a strictly negative Accessors.guardKey().
     */
    public static boolean isEnemyHidden(Enemy6 enemy) {
        boolean hidden;
        if (Accessors.guardKey() < 0) {
            hidden = ((Enemy6) enemy).hidden;
        } else {
            hidden = false;
        }
        return hidden;
    }

    /**
     * Returns R.legend only on a strictly positive guardValue().
     */
    public static String getLegend() {
        String legend;
        if (guardValue() > 0) {
            legend = R.legend;
        } else {
            legend = null;
        }
        return legend;
    }

    /**
     * Sets the drawing colour for a strictly positive Platform.guardKey(); otherwise the previous
     * colour stays in effect.
     */
    public static void setColor(Graphics2 graphics, int color) {
        if (Platform.guardKey() > 0) {
            ((Graphics2) graphics).setColor(color);
            return;
        }
    }

    /**
     * Returns the actor's team for a strictly negative RuntimeGuard.guardKey(). The default 0 may
     * match a real team value.
     */
    public static int getTeam(Actor2 actor) {
        int team;
        if (RuntimeGuard.guardKey() < 0) {
            team = ((Actor2) actor).team;
        } else {
            team = 0;
        }
        return team;
    }

    /**
     * Reads the static GameScreen.stage only on a strictly positive guardValue().
     */
    public static int getStage() {
        int stage;
        if (guardValue() > 0) {
            stage = GameScreen.stage;
        } else {
            stage = 0;
        }
        return stage;
    }

    /**
     * Returns the actor's Effect for a strictly negative RuntimeGuard.guardKey().
     */
    public static Effect getActorEffect(Actor2 actor) {
        Effect effect;
        if (RuntimeGuard.guardKey() < 0) {
            effect = ((Actor2) actor).effect;
        } else {
            effect = null;
        }
        return effect;
    }

    /**
     * Returns the profile's nickname when Accessors.guardKey() is zero or below.
     */
    public static String getNickname(Profile profile) {
        String nickname;
        if (Accessors.guardKey() <= 0) {
            nickname = ((Profile) profile).nickname;
        } else {
            nickname = null;
        }
        return nickname;
    }

    /**
     * Reads the static Levels.current for a strictly negative Accessors2.hashKey(). getLevel reads
     * GameScreen.level instead.
     */
    public static int getCurrentLevel() {
        int current;
        if (Accessors2.hashKey() < 0) {
            current = Levels.current;
        } else {
            current = 0;
        }
        return current;
    }

    /**
     * Refreshes the given SceneManager instance when Accessors2.hashKey() is not positive.
     */
    public static void refreshScene(SceneManager scene) {
        if (Accessors2.hashKey() <= 0) {
            ((SceneManager) scene).refresh();
            return;
        }
    }

    /**
     * Reads the static Flags.finished for a strictly negative Accessors2.hashKey().
     * isBattleFinished reads a Battle's own flag.
     */
    public static boolean isFinished() {
        boolean finished;
        if (Accessors2.hashKey() < 0) {
            finished = Flags.finished;
        } else {
            finished = false;
        }
        return finished;
    }

    /**
     * Returns the height of the Size for a non-negative GameAccessors.guardKey(); see getWidth.
     */
    public static int getHeight(Size size) {
        int height;
        if (GameAccessors.guardKey() >= 0) {
            height = ((Size) size).height;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Reads the static Display2.visible on a non-negative guardValue().
     */
    public static boolean isDisplayVisible() {
        boolean visible;
        if (guardValue() >= 0) {
            visible = Display2.visible;
        } else {
            visible = false;
        }
        return visible;
    }

    /**
     * Returns the profile's long timestamp for a non-positive GameAccessors2.getHashKey(), else
     * 0L.
     */
    public static long getTimestamp(Profile profile) {
        long timestamp;
        if (GameAccessors2.getHashKey() <= 0) {
            timestamp = ((Profile) profile).timestamp;
        } else {
            timestamp = 0L;
        }
        return timestamp;
    }

    /**
     * Advances the animator one step only for a strictly positive Platform.guardKey().
     */
    public static void advanceAnimator(Animator animator) {
        if (Platform.guardKey() > 0) {
            ((Animator) animator).advance();
            return;
        }
    }

    /**
     * Reads the static Clock.ticks when Accessors.guardKey() is not positive.
     */
    public static int getTicks() {
        int ticks;
        if (Accessors.guardKey() <= 0) {
            ticks = Clock.ticks;
        } else {
            ticks = 0;
        }
        return ticks;
    }

    /**
     * Reads the static Flags.total for a non-negative GameAccessors.guardKey().
     */
    public static int getTotal() {
        int total;
        if (GameAccessors.guardKey() >= 0) {
            total = Flags.total;
        } else {
            total = 0;
        }
        return total;
    }

    /**
     * Returns luck for a strictly negative Accessors.guardKey(). Each of the four Attributes
     * getters uses its own guard.
     */
    public static int getLuck(Attributes attributes) {
        int luck;
        if (Accessors.guardKey() < 0) {
            luck = ((Attributes) attributes).luck;
        } else {
            luck = 0;
        }
        return luck;
    }

    /**
     * Resets the actor for a non-negative Platform.guardKey(), the same check resetEnemy uses.
     */
    public static void resetActor(Actor2 actor) {
        if (Platform.guardKey() >= 0) {
            ((Actor2) actor).reset();
            return;
        }
    }

    /**
     * Reads the dead flag only on a strictly positive guardValue(). A blocked read reports the
     * actor as alive.
     */
    public static boolean isActorDead(Actor2 actor) {
        boolean dead;
        if (guardValue() > 0) {
            dead = ((Actor2) actor).dead;
        } else {
            dead = false;
        }
        return dead;
    }

    /**
     * Runs one tick of the screen only for a strictly negative GameAccessors2.getHashKey().
     */
    public static void tick(GameScreen screen) {
        if (GameAccessors2.getHashKey() < 0) {
            ((GameScreen) screen).tick();
            return;
        }
    }

    /**
     * Calls Sound.stopAll for a non-negative Platform.guardKey(); stopAudio is the Audio
     * counterpart.
     */
    public static void stopAllSounds() {
        if (Platform.guardKey() >= 0) {
            Sound.stopAll();
            return;
        }
    }

    /**
     * Resets the enemy when Platform.guardKey() is zero or above.
     */
    public static void resetEnemy(Enemy6 enemy) {
        if (Platform.guardKey() >= 0) {
            ((Enemy6) enemy).reset();
            return;
        }
    }

    /**
     * Returns the enemy's kind for a non-negative GameAccessors.guardKey().
     */
    public static int getEnemyKind(Enemy6 enemy) {
        int kind;
        if (GameAccessors.guardKey() >= 0) {
            kind = ((Enemy6) enemy).kind;
        } else {
            kind = 0;
        }
        return kind;
    }

    /**
     * Returns the R.entries array for a strictly positive Platform.guardKey().
     */
    public static String[] getEntries() {
        String[] entries;
        if (Platform.guardKey() > 0) {
            entries = R.entries;
        } else {
            entries = null;
        }
        return entries;
    }

    /**
     * String.equals is true only when other is a String with the same characters, so a null other
     * gives false. A null or non-String text throws on the passing path.
     */
    public static boolean stringEquals(Object text, Object other) {
        boolean equal;
        if (GameAccessors.guardKey() >= 0) {
            equal = ((String) text).equals(other);
        } else {
            equal = false;
        }
        return equal;
    }

    /**
     * Selects the index on the display for a non-positive Accessors2.hashKey(). selectItem works
     * on a MenuList instead.
     */
    public static void selectOnDisplay(Display2 display, int index) {
        if (Accessors2.hashKey() <= 0) {
            ((Display2) display).select(index);
            return;
        }
    }

    /**
     * Shows text through the static Messages.show only for a strictly positive
     * GameAccessors.guardKey().
     */
    public static void showMessage(Object text) {
        if (GameAccessors.guardKey() > 0) {
            Messages.show((String) text);
            return;
        }
    }

    /**
     * Returns the item's title for a strictly positive GameAccessors.guardKey().
     */
    public static String getEntryTitle(ItemEntry entry) {
        String title;
        if (GameAccessors.guardKey() > 0) {
            title = ((ItemEntry) entry).title;
        } else {
            title = null;
        }
        return title;
    }

    /**
     * Returns the static GameScreen.tiles array for a non-negative GuardedAccess.guardKey().
     */
    public static Tile[] getTiles() {
        Tile[] tiles;
        if (GuardedAccess.guardKey() >= 0) {
            tiles = GameScreen.tiles;
        } else {
            tiles = null;
        }
        return tiles;
    }

    /**
     * Returns the inventory's equipped array itself for a non-negative GuardedAccess.guardKey().
     */
    public static Attributes[] getEquipped(Inventory inventory) {
        Attributes[] equipped;
        if (GuardedAccess.guardKey() >= 0) {
            equipped = ((Inventory) inventory).equipped;
        } else {
            equipped = null;
        }
        return equipped;
    }

    /**
     * Passes the graphics, entry, text and position to the static Flags.drawEntry, in that order,
     * for a strictly positive GameAccessors.guardKey().
     */
    public static void drawEntry(Graphics2 graphics, ItemEntry entry, Object text, int x, int y) {
        if (GameAccessors.guardKey() > 0) {
            Flags.drawEntry((Graphics2) graphics, (ItemEntry) entry, (String) text, x, y);
            return;
        }
    }

    /**
     * Returns R.headline on a non-negative guardValue().
     */
    public static String getHeadline() {
        String headline;
        if (guardValue() >= 0) {
            headline = R.headline;
        } else {
            headline = null;
        }
        return headline;
    }

    /**
     * Generic type erasure makes the cast to T unchecked at runtime, so any Throwable, checked or
     * not, is thrown as is without being declared. The RuntimeException return type is never
     * produced; it lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
