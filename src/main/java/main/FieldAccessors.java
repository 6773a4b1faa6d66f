/*
 * Exposes fields, static calls and library calls of the game's classes through static methods,
 * each of which first calls a check method and compares its result with zero. When the comparison
 * holds, the method reads the field, calls through or performs the side effect; otherwise it
 * returns the type's default (0, false, null, '\0', 0L, 0.0) or does nothing. The operator varies
 * (<, <=, >, >=), so a check returning 0 enables accessors using <=0 or >=0 but disables those
 * using <0 or >0. decodeChars runs unguarded, and rethrow lets the stream readers pass on checked
 * exceptions.
 */
package main;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.microedition.lcdui.Image;

import unnamed.Actor;
import unnamed.Actor2;
import unnamed.Background;
import unnamed.BitmapFont;
import unnamed.BoundedTable;
import unnamed.Buff;
import unnamed.Buffer;
import unnamed.Callback;
import unnamed.Camera;
import unnamed.CombatUnit;
import unnamed.CommandHandler;
import unnamed.Config;
import unnamed.Counter;
import unnamed.Display2;
import unnamed.DurationFormat;
import unnamed.Enemy2;
import unnamed.Enemy4;
import unnamed.Enemy6;
import unnamed.Event;
import unnamed.Flags;
import unnamed.GameLoop;
import unnamed.GameMenu;
import unnamed.GameMenuScreen;
import unnamed.GameScreen;
import unnamed.GameState;
import unnamed.Graphics2;
import unnamed.HashGuard;
import unnamed.InputField;
import unnamed.ItemMenu;
import unnamed.KeyCheck;
import unnamed.KeyCode;
import unnamed.Label;
import unnamed.Level;
import unnamed.Limits;
import unnamed.LoadingScreen;
import unnamed.MapData;
import unnamed.MapEntity;
import unnamed.MenuButton;
import unnamed.MenuScreen;
import unnamed.MessageBubble;
import unnamed.MessagePopup;
import unnamed.Monster;
import unnamed.MoveController;
import unnamed.MoveTarget;
import unnamed.Movement;
import unnamed.Named;
import unnamed.Navigator;
import unnamed.ObjectMover;
import unnamed.Packed;
import unnamed.PackedEntry;
import unnamed.Panel;
import unnamed.PlayerData;
import unnamed.Point;
import unnamed.PollTask;
import unnamed.RandomStringGenerator;
import unnamed.Registry;
import unnamed.Renderer;
import unnamed.SaltCheck;
import unnamed.ScrollMenu;
import unnamed.SettingsStore2;
import unnamed.Slot2;
import unnamed.Sprite;
import unnamed.Sprite2;
import unnamed.SpriteRecord;
import unnamed.StarField;
import unnamed.StateCheck;
import unnamed.StatusReporter;
import unnamed.Tagged;
import unnamed.Tank;
import unnamed.TextEntry;
import unnamed.TextEntry2;
import unnamed.Texts;
import unnamed.TileMap;
import unnamed.Ticker;
import unnamed.Unit2;
import unnamed.Unit3;
import unnamed.UnitState;

/**
 * Static access points to fields and methods of other game classes,
 * each one behind an opaque guard check.
 */
public final class FieldAccessors {
    /**
     * A failed check returns 0 without dereferencing t, so a null screen causes a
     * NullPointerException only when the salt code is zero or more.
     */
    public static int getBTCount(GameScreen t) {
        return SaltCheck.getSaltCode()>=0 ? ((GameScreen)t).columns : 0;
    }
    /**
     * A null result can mean either that the check failed or that the name field itself holds
     * null; callers cannot tell the two apart.
     */
    public static String getAFName(Named f) {
        return SaltCheck.getSaltCode()>=0 ? ((Named)f).name : (String)null;
    }
    /**
     * Uses a strict >0 on the same SaltCheck value that getAFName tests with >=0, so a salt code
     * of exactly 0 yields the name but not the cache.
     */
    public static Label getBLItem(Config l1) {
        return SaltCheck.getSaltCode()>0 ? ((Config)l1).cache : (Label)null;
    }
    /**
     * The key is passed to BoundedTable.get as given; a null result may come from the failed check
     * as well as from the lookup itself.
     */
    public static Object getFromMap(BoundedTable x, Object o1) {
        return HashGuard.guardHash()<=0 ? ((BoundedTable)x).get(o1) : (Object)null;
    }
    /**
     * The cast throws ClassCastException if o1 is not a String, and String.toLowerCase() applies
     * the default locale's case rules.
     */
    public static String toLowerStr(Object o1) {
        return MarkerCheck.getMarker()>=0 ? ((String)o1).toLowerCase() : (String)null;
    }
    /**
     * Returns the shared static array itself, not a copy, so any writes through the result change
     * PollTask.pollIds for every other reader.
     */
    public static int[] getPollIds() {
        return CommandHandler.getStatus()<=0 ? PollTask.pollIds : (int[])null;
    }
    /**
     * The length argument is forwarded unchanged; when the salt code is negative no generator call
     * happens and null comes back.
     */
    public static String getRandomString(int i1) {
        return SaltCheck.getSaltCode()>=0 ? RandomStringGenerator.randomString(i1) : (String)null;
    }
    public static String[] getTextC3() {
        return ModeCheck.getMode()>0 ? Texts.textC3 : (String[])null;
    }
    /**
     * Requires a strictly negative getHashCheck result, so a result of 0 returns 0 here even
     * though the <=0 accessors further down would pass.
     */
    public static int getBaseY(Enemy4 y1) {
        return getHashCheck()<0 ? ((Enemy4)y1).baseY : 0;
    }
    /**
     * Forwards all five arguments to drawFrame in the same order; when the mode is negative
     * nothing is drawn and the call is silently dropped.
     */
    public static void sendDisplay(Display2 o1, byte b, int i1, byte b1, int i2, int i3) {
        if (ModeCheck.getMode()>=0) {
            ((Display2)o1).drawFrame(b, i1, b1, i2, i3);
        }
    }
    public static int getScreenState() {
        return StateCheck.getState()<0 ? GameScreen.state : 0;
    }
    public static byte getEventType(Event av1) {
        return HashGuard.guardHash()<=0 ? ((Event)av1).type : 0;
    }
    public static int getStepX(MoveController bh1) {
        return StateCheck.getState()<=0 ? ((MoveController)bh1).stepX : 0;
    }
    public static int getViewStatus() {
        return CommandHandler.getStatus()<0 ? GameView.status : 0;
    }
    public static boolean isActorActive(Actor2 d1) {
        return Scheduler.execute()>=0 ? ((Actor2)d1).active : false;
    }
    public static boolean isEarlyStageFlag() {
        return ModeCheck.getMode()>0 ? GameScreen.isEarlyStage() : false;
    }
    public static int getHomeY(Enemy2 b) {
        return Scheduler.execute()>0 ? ((Enemy2)b).homeY : 0;
    }
    /**
     * When the check fails the stream is left open, so the caller still owns it; any IOException
     * thrown by close propagates as declared.
     */
    public static void closeStream(Object o1) throws IOException {
        if (CommandHandler.getStatus()<=0) {
            ((OutputStream)o1).close();
        }
    }
    public static boolean isGamePaused() {
        return MarkerCheck.getMarker()>0 ? GameState.paused : false;
    }
    public static boolean isUnitFlagged(Unit3 k1) {
        // Delegates the decision to Flags.check; false is returned both for an unflagged unit and
        // for a failed guard.
        return HashGuard.guardHash()<=0 ? Flags.check((Unit3)k1) : false;
    }
    public static String getUnitLabel(UnitState bs1) {
        return Scheduler.execute()>0 ? ((UnitState)bs1).label : (String)null;
    }
    /**
     * Reads the static instance field directly, so the result is null until that field has been
     * assigned, regardless of the check.
     */
    public static GameMidlet getGameMidlet() {
        return CommandHandler.getStatus()<=0 ? GameMidlet.instance : (GameMidlet)null;
    }
    public static String getTextEf() {
        return KeyCheck.getHashKey()<0 ? Texts.textEf : (String)null;
    }
    public static ObjectMover getEffect(Actor2 d1) {
        return ModeCheck.getMode()>0 ? ((Actor2)d1).effect : (ObjectMover)null;
    }
    /**
     * The mode byte goes to setMode unchanged, but only when the marker is strictly positive; a
     * marker of 0 skips the update.
     */
    public static void setUnitMode(UnitState bs1, byte b) {
        if (MarkerCheck.getMarker()>0) {
            ((UnitState)bs1).setMode(b);
        }
    }
    public static int getPosX(Actor x) {
        return HashGuard.guardHash()<0 ? ((Actor)x).posX : 0;
    }
    public static int getWidth(Actor2 d1) {
        return HashGuard.guardHash()<=0 ? ((Actor2)d1).width : 0;
    }
    /**
     * The offsets are handed to translate only when the status is strictly negative; otherwise the
     * graphics origin is left unchanged.
     */
    public static void translateGraphics(Graphics2 c, int i1, int i2) {
        if (CommandHandler.getStatus()<0) {
            ((Graphics2)c).translate(i1, i2);
        }
    }
    public static short getPackedShort(Packed by1) {
        return HashGuard.guardHash()<0 ? ((Packed)by1).value : 0;
    }
    public static short getKind(Actor x) {
        return HashGuard.guardHash()<0 ? ((Actor)x).kind : 0;
    }
    public static String[] getLabels(Config l1) {
        return MarkerCheck.getMarker()>=0 ? ((Config)l1).labels : (String[])null;
    }
    public static String[] getTextH3() {
        return ModeCheck.getMode()>0 ? Texts.textH3 : (String[])null;
    }
    public static boolean isFlagQ() {
        return HashGuard.guardHash()<0 ? GameView.flagQ : false;
    }
    public static boolean isFlagV() {
        return getHashCheck()<0 ? Flags.flagV : false;
    }
    public static InputField getInput(Named f) {
        return SaltCheck.getSaltCode()>=0 ? ((Named)f).input : (InputField)null;
    }
    /**
     * Calls the static refresh only when the state value is zero or below; no instance is needed.
     */
    public static void refreshSettings() {
        if (StateCheck.getState()<=0) {
            StatusReporter.refreshSettings();
        }
    }
    /**
     * The GameScreen argument is cast to Callback and o1 to String before the call, so the screen
     * must also implement Callback and o1 must be a String or null, or a ClassCastException is
     * thrown.
     */
    public static void applyNamed(Named f, int i1, GameScreen t, Object o1) {
        if (getHashCheck()<=0) {
            ((Named)f).apply(i1, (Callback)t, (String)o1);
        }
    }
    public static void sendActorAction(Actor2 d1, byte b) {
        if (KeyCheck.getHashKey()<0) {
            ((Actor2)d1).sendAction(b);
        }
    }
    /**
     * Returns the owner reference held by the unit state; null results from either a missing owner
     * or a positive guard hash.
     */
    public static Enemy6 getOwner(UnitState bs1) {
        return HashGuard.guardHash()<=0 ? ((UnitState)bs1).owner : (Enemy6)null;
    }
    public static int getTargetX(Enemy6 y1) {
        return HashGuard.guardHash()<=0 ? ((Enemy6)y1).targetX : 0;
    }
    public static void clearFlags() {
        if (Scheduler.execute()>=0) {
            Flags.clearAll();
        }
    }
    public static int getGridSize(Actor2 d1) {
        return Scheduler.execute()>=0 ? ((Actor2)d1).gridSize : 0;
    }
    /**
     * Writes the short through the display only when the state check is zero or below; otherwise
     * the value is dropped.
     */
    public static void sendShort(Display2 o1, short s1) {
        if (StateCheck.getState()<=0) {
            ((Display2)o1).writeShort(s1);
        }
    }
    public static int getTickerValue() {
        return MarkerCheck.getMarker()>0 ? Ticker.value : 0;
    }
    public static String getTextCg() {
        return CommandHandler.getStatus()<=0 ? Texts.textCg : (String)null;
    }
    public static byte getSkillLevel(Actor2 d1) {
        return MarkerCheck.getMarker()>0 ? ((Actor2)d1).skillLevel : 0;
    }
    public static int getCameraOffset() {
        return HashGuard.guardHash()<=0 ? Camera.offset : 0;
    }
    public static boolean isFlagR() {
        return SaltCheck.getSaltCode()>=0 ? Flags.flagR : false;
    }
    /**
     * o1 is the algorithm name given to MessageDigest.getInstance, e.g. "SHA-1"; an unknown name
     * raises NoSuchAlgorithmException, and each successful call returns a fresh digest object.
     */
    public static MessageDigest getDigest(Object o1) throws NoSuchAlgorithmException {
        return ModeCheck.getMode()>0 ? MessageDigest.getInstance((String)o1) : (MessageDigest)null;
    }
    public static Registry getRegistry() {
        return ModeCheck.getMode()>0 ? Registry.getInstance() : (Registry)null;
    }
    public static int getMenuFocus() {
        return Scheduler.execute()>0 ? MenuScreen.focus : 0;
    }
    /**
     * o2 must be a byte[] (or null), and the int is passed ahead of the array to
     * Display2.writeBytes.
     */
    public static void writeBytes(Display2 o1, int i1, Object o2) {
        if (MarkerCheck.getMarker()>0) {
            ((Display2)o1).writeBytes(i1, (byte[])o2);
        }
    }
    public static short[] getShortTable() {
        return HashGuard.guardHash()<=0 ? Actor2.shortTable : (short[])null;
    }
    public static boolean isInRangeOf(GameView s1, int i1, int i2, int i3) {
        return CommandHandler.getStatus()<0 ? ((GameView)s1).isInRange(i1, i2, i3) : false;
    }
    /**
     * The argument is in radians: cosValue(0.0) gives 1.0 when Scheduler.execute() is zero or more
     * and 0.0 when it is negative.
     */
    public static double cosValue(double d1) {
        return Scheduler.execute()>=0 ? Math.cos(d1) : 0.0;
    }
    public static void setFlag(int i1) {
        if (MarkerCheck.getMarker()>0) {
            Flags.set(i1);
        }
    }
    /**
     * o1 is cast to int[] before being handed to setFrames; any other type causes a
     * ClassCastException.
     */
    public static void applyFrames(Monster h1, Object o1) {
        if (getHashCheck()<0) {
            ((Monster)h1).setFrames((int[])o1);
        }
    }
    public static boolean hasSpriteEntry(Object o1) {
        return getHashCheck()<0 ? Sprite2.hasEntry((String)o1) : false;
    }
    /**
     * DataOutputStream.writeLong emits eight bytes, high byte first; nothing is written if the
     * guard hash is positive.
     */
    public static void writeLong(Object o1, long l1) throws IOException {
        if (HashGuard.guardHash()<=0) {
            ((DataOutputStream)o1).writeLong(l1);
        }
    }
    /**
     * Empties the table only when the marker is zero or more; the same marker value also gates
     * toLowerStr and getLabels.
     */
    public static void clearTable(BoundedTable x) {
        if (MarkerCheck.getMarker()>=0) {
            ((BoundedTable)x).clear();
        }
    }
    public static String getTextDN() {
        return HashGuard.guardHash()<0 ? Texts.textDN : (String)null;
    }
    public static boolean isScreenHidden(GameScreen t) {
        return Scheduler.execute()>=0 ? ((GameScreen)t).isHidden : false;
    }
    public static String[] getTextA3() {
        return CommandHandler.getStatus()<0 ? Texts.textA3 : (String[])null;
    }
    public static int[] getColorTable() {
        return KeyCheck.getHashKey()<=0 ? GameScreen.colorTable : (int[])null;
    }
    public static int getKeyCode(KeyCode ay1) {
        return ModeCheck.getMode()>0 ? ((KeyCode)ay1).code : 0;
    }
    public static void drawNamed(Named f, Graphics2 c) {
        if (MarkerCheck.getMarker()>=0) {
            ((Named)f).render((Graphics2)c);
        }
    }
    public static int getBuffAmount(Buff i1) {
        return CommandHandler.getStatus()<0 ? ((Buff)i1).getAmount() : 0;
    }
    public static boolean isFlagI() {
        return KeyCheck.getHashKey()<0 ? Flags.flagI : false;
    }
    public static int getLastKeyCode() {
        return SaltCheck.getSaltCode()>0 ? GameView.lastKeyCode : 0;
    }
    public static String getTextAD() {
        return ModeCheck.getMode()>=0 ? Texts.textAD : (String)null;
    }
    public static void drawRenderer(Graphics2 c) {
        if (SaltCheck.getSaltCode()>0) {
            Renderer.draw((Graphics2)c);
        }
    }
    public static MenuButton getCenterItem(GameMenu v) {
        return KeyCheck.getHashKey()<0 ? ((GameMenu)v).centerItem : (MenuButton)null;
    }
    /**
     * Builds a string by XOR-ing each 16-bit value with the key: for ss = {75, 106}, i1 = 0, i2 =
     * 2, i3 = 3, the loop gives 75^3 = 72 ('H') and 106^3 = 105 ('i'), so the result is "Hi".
     */
    public static String decodeChars(short[] ss, int i1, int i2, int i3) {
        // i2 sets the output length; a negative i2 throws NegativeArraySizeException, and i1 + i2
        // larger than ss.length throws ArrayIndexOutOfBoundsException inside the loop.
        char[] arrc = new char[i2];
        int k = 0;
        while (k < i2) {
            // The short is sign-extended to int before the XOR, but the cast to char keeps only
            // the low 16 bits, so the result matches a plain 16-bit XOR.
            arrc[k] = (char)(ss[i1 + k] ^ i3);
            ++k;
        }
        return new String(arrc);
    }
    public static GameMenuScreen getMenuScreen() {
        return MarkerCheck.getMarker()>0 ? GameView.menuScreen : (GameMenuScreen)null;
    }
    public static String getTextBS() {
        return Scheduler.execute()>=0 ? Texts.textBS : (String)null;
    }
    public static String getTextBP() {
        return ModeCheck.getMode()>0 ? Texts.textBP : (String)null;
    }
    public static boolean isScreenActive() {
        return StateCheck.getState()<=0 ? GameScreen.active : false;
    }
    public static int getSlotIndex(SpriteRecord f) {
        return Scheduler.execute()>0 ? ((SpriteRecord)f).slotIndex : 0;
    }
    public static String[][] getTextC4Table() {
        return HashGuard.guardHash()<=0 ? Texts.textC4 : (String[][])null;
    }
    /**
     * StringBuffer.append returns the same buffer, so calls can be nested; when the salt code is
     * negative nothing is appended and null is returned.
     */
    public static StringBuffer appendCharBuf(Object o1, char c) {
        return SaltCheck.getSaltCode()>=0 ? ((StringBuffer)o1).append(c) : (StringBuffer)null;
    }
    public static void paintFrame(TileMap a1, Graphics2 c, int i1, int i2, int i3, int i4, int i5) {
        if (StateCheck.getState()<0) {
            ((TileMap)a1).paintFrame((Graphics2)c, i1, i2, i3, i4, i5);
        }
    }
    public static boolean isStarFieldFinished() {
        return KeyCheck.getHashKey()<=0 ? StarField.finished : false;
    }
    public static boolean isFlagG3() {
        return getHashCheck()<=0 ? GameView.flagG3 : false;
    }
    public static String getTextBG() {
        return CommandHandler.getStatus()<=0 ? Texts.textBG : (String)null;
    }
    public static String getTextDz() {
        return ModeCheck.getMode()>=0 ? Texts.textDz : (String)null;
    }
    public static int[] getSpacingX(CombatUnit n1) {
        return HashGuard.guardHash()<0 ? ((CombatUnit)n1).spacingX : (int[])null;
    }
    public static Enemy4 getPrimaryTarget() {
        return Scheduler.execute()>=0 ? Enemy6.findPrimaryTarget() : (Enemy4)null;
    }
    public static short[] getWidths(MapData ap1) {
        return SaltCheck.getSaltCode()>=0 ? ((MapData)ap1).widths : (short[])null;
    }
    /**
     * The colour conversion is delegated to Graphics2.toColor; a failed check returns 0, which
     * callers cannot tell apart from a real conversion result of 0.
     */
    public static int toColor(int i1) {
        return getHashCheck()<=0 ? Graphics2.toColor(i1) : 0;
    }
    public static void refreshLevelTargets() {
        if (Scheduler.execute()>=0) {
            Level.refreshTargets();
        }
    }
    /**
     * String.charAt throws StringIndexOutOfBoundsException for an index outside 0..length-1; a
     * failed check returns '\0', which is the same as a genuine NUL character.
     */
    public static char charAtStr(Object o1, int i1) {
        return KeyCheck.getHashKey()<=0 ? ((String)o1).charAt(i1) : '\0';
    }
    public static int getPanelX(ScrollMenu u1) {
        return KeyCheck.getHashKey()<0 ? ((ScrollMenu)u1).panelX : 0;
    }
    public static Image getOverlayImage() {
        return getHashCheck()<=0 ? GameScreen.overlayImage : (Image)null;
    }
    public static String getTextCr() {
        return MarkerCheck.getMarker()>0 ? Texts.textCr : (String)null;
    }
    public static Label getPanelLabelFont() {
        return getHashCheck()<0 ? Panel.labelFont : (Label)null;
    }
    public static String getTextCo() {
        return MarkerCheck.getMarker()>0 ? Texts.textCo : (String)null;
    }
    public static TileMap getPayload(PackedEntry bk1) {
        return getHashCheck()<0 ? ((PackedEntry)bk1).payload : (TileMap)null;
    }
    public static String[] getNames(DurationFormat d1) {
        return getHashCheck()<=0 ? ((DurationFormat)d1).names : (String[])null;
    }
    public static String getTextV2() {
        return HashGuard.guardHash()<0 ? Texts.textV2 : (String)null;
    }
    public static LoadingScreen getCursor(GameScreen t) {
        return MarkerCheck.getMarker()>0 ? ((GameScreen)t).cursor : (LoadingScreen)null;
    }
    public static GameView getGameView() {
        return SaltCheck.getSaltCode()>=0 ? GameView.getSharedScreen() : (GameView)null;
    }
    public static Label getConfigInstance() {
        return getHashCheck()<0 ? Config.instance : (Label)null;
    }
    public static void applyWaypoint(Actor2 d1, Enemy6 y1) {
        if (SaltCheck.getSaltCode()>0) {
            ((Actor2)d1).setWaypoint((Enemy6)y1);
        }
    }
    /**
     * Runs the static screen setup only when getHashCheck() is zero or below; because that value
     * never changes, repeated calls either always initialise or never do.
     */
    public static void initScreen() {
        if (getHashCheck()<=0) {
            GameScreen.init();
        }
    }
    public static void setConfigValue(Config l1, int i1, Object o1) {
        if (StateCheck.getState()<0) {
            ((Config)l1).setValue(i1, o1);
        }
    }
    /**
     * o1 must be a java.util.Random; nextInt() draws from the full 32-bit range, so 0 is also a
     * possible genuine result.
     */
    public static int nextRandomInt(Object o1) {
        return HashGuard.guardHash()<=0 ? ((Random)o1).nextInt() : 0;
    }
    /**
     * XORs a fixed 32-bit constant with the hashCode of a fixed string literal; String.hashCode is
     * fully specified, so every call on every JVM returns the same value. Every accessor gated on
     * getHashCheck is therefore fixed as enabled or disabled, except that <0 and <=0 tests
     * disagree when the value is exactly 0.
     */
    public static int getHashCheck() {
        String s1 = "\u06e6\u06e6\u06e1";
        return 0xffe53d84 ^ "\u06e6\u06e6\u06e1".hashCode();
    }
    public static Label getCameraOverlayLabel() {
        return StateCheck.getState()<=0 ? Camera.overlayLabel : (Label)null;
    }
    public static Label getBubbleSkin() {
        return ModeCheck.getMode()>0 ? MessageBubble.skin : (Label)null;
    }
    public static boolean containsEnemyName(Object o1) {
        return KeyCheck.getHashKey()<0 ? Enemy6.containsName((String)o1) : false;
    }
    public static String getTextEd() {
        return getHashCheck()<0 ? Texts.textEd : (String)null;
    }
    public static int getPackedValue(Packed by1) {
        return StateCheck.getState()<=0 ? ((Packed)by1).level : 0;
    }
    public static int getStartIndex(TextEntry as1) {
        return HashGuard.guardHash()<=0 ? ((TextEntry)as1).startIndex : 0;
    }
    public static int getDelayMs() {
        return SaltCheck.getSaltCode()>=0 ? MessagePopup.delayMs : 0;
    }
    public static int getFlags(DurationFormat d1) {
        return Scheduler.execute()>=0 ? ((DurationFormat)d1).flags : 0;
    }
    /**
     * Appends the decimal form of the int, e.g. 42 adds the characters "42", and returns the same
     * buffer; null is returned when the hash key is positive.
     */
    public static StringBuffer appendIntBuf(Object o1, int i1) {
        return KeyCheck.getHashKey()<=0 ? ((StringBuffer)o1).append(i1) : (StringBuffer)null;
    }
    public static void fillRect(Graphics2 c, int i1, int i2, int i3, int i4) {
        if (SaltCheck.getSaltCode()>0) {
            ((Graphics2)c).fillRect(i1, i2, i3, i4);
        }
    }
    public static int[][][] getFrameTable() {
        return CommandHandler.getStatus()<=0 ? Actor2.frameTable : (int[][][])null;
    }
    public static long getLoopTimestamp() {
        return KeyCheck.getHashKey()<0 ? GameLoop.timestamp : 0L;
    }
    public static boolean isHidden(MessageBubble ag1) {
        return CommandHandler.getStatus()<=0 ? ((MessageBubble)ag1).hidden : false;
    }
    public static Label getCastTarget(Actor2 d1) {
        return MarkerCheck.getMarker()>0 ? ((Actor2)d1).castTarget : (Label)null;
    }
    public static void updateAllBubbles() {
        if (Scheduler.execute()>=0) {
            MessageBubble.updateAll();
        }
    }
    public static int getGoldAmount(Actor2 d1) {
        return Scheduler.execute()>=0 ? ((Actor2)d1).gold : 0;
    }
    public static String[] getTextO3() {
        return getHashCheck()<=0 ? Texts.textO3 : (String[])null;
    }
    public static Image getLargeIcon() {
        return StateCheck.getState()<0 ? Config.largeIcon : (Image)null;
    }
    public static Label getDeathSound(Actor2 d1) {
        return KeyCheck.getHashKey()<0 ? ((Actor2)d1).deathSound : (Label)null;
    }
    public static int getSelectedIndex(ScrollMenu u1) {
        return HashGuard.guardHash()<0 ? ((ScrollMenu)u1).selectedIndex : 0;
    }
    public static String getMovementText(Movement bv1) {
        return KeyCheck.getHashKey()<0 ? ((Movement)bv1).label : (String)null;
    }
    public static int getStepY(MoveController bh1) {
        return Scheduler.execute()>0 ? ((MoveController)bh1).stepY : 0;
    }
    /**
     * Pushes buffered bytes to the underlying stream, so it belongs after writes such as
     * writeLong; it is skipped under the same guard-hash condition those writes use.
     */
    public static void flushStream(Object o1) throws IOException {
        if (HashGuard.guardHash()<=0) {
            ((DataOutputStream)o1).flush();
        }
    }
    /**
     * String.getBytes() encodes with the platform default charset, so the array length can exceed
     * the string length for non-ASCII text.
     */
    public static byte[] getBytes(Object o1) {
        return SaltCheck.getSaltCode()>0 ? ((String)o1).getBytes() : (byte[])null;
    }
    public static String getTextDq() {
        return MarkerCheck.getMarker()>0 ? Texts.textDq : (String)null;
    }
    public static Image getPlaceholderImage() {
        return getHashCheck()<=0 ? Camera.placeholderImage : (Image)null;
    }
    public static int getBaseDamage(Actor2 d1) {
        return ModeCheck.getMode()>=0 ? ((Actor2)d1).baseDamage : 0;
    }
    public static String getTextDo() {
        return KeyCheck.getHashKey()<=0 ? Texts.textDo : (String)null;
    }
    public static int getBubbleWidth(MessageBubble ag1) {
        return CommandHandler.getStatus()<=0 ? ((MessageBubble)ag1).width : 0;
    }
    public static void detachEntry(GameScreen t, PlayerData aa1, boolean z) {
        if (MarkerCheck.getMarker()>0) {
            ((GameScreen)t).detachEntry((PlayerData)aa1);
        }
    }
    public static void reloadAllConfig(Config l1) {
        if (Scheduler.execute()>0) {
            ((Config)l1).reloadAll();
        }
    }
    public static int getHeight(Actor2 d1) {
        return MarkerCheck.getMarker()>=0 ? ((Actor2)d1).height : 0;
    }
    public static void updateMovement(Enemy6 y1) {
        if (getHashCheck()<=0) {
            ((Enemy6)y1).updateMovement();
        }
    }
    /**
     * Thread.sleep rejects a negative duration with IllegalArgumentException and ends early with
     * InterruptedException if the thread is interrupted; when the guard fails there is no pause at
     * all.
     */
    public static void sleepMillis(long l1) throws InterruptedException {
        if (HashGuard.guardHash()<0) {
            Thread.sleep(l1);
        }
    }
    public static void updateAnimFrame(Actor2 d1) {
        if (CommandHandler.getStatus()<=0) {
            ((Actor2)d1).updateAnimFrame();
        }
    }
    public static void drawPair(Display2 o1, int i1, int i2) {
        if (SaltCheck.getSaltCode()>=0) {
            ((Display2)o1).drawPair(i1, i2);
        }
    }
    public static int getMovementCount(Movement bv1) {
        return Scheduler.execute()>0 ? ((Movement)bv1).count : 0;
    }
    public static boolean isReady() {
        return MarkerCheck.getMarker()>=0 ? GameView.ready : false;
    }
    public static int getDelay(Event av1) {
        return getHashCheck()<=0 ? ((Event)av1).delay : 0;
    }
    public static void setMenuIndex(int i1) {
        if (getHashCheck()<=0) {
            ItemMenu.setSelectedIndex(i1);
        }
    }
    public static void startTimer(GameScreen t) {
        if (StateCheck.getState()<=0) {
            ((GameScreen)t).startTimer();
        }
    }
    public static void applyKeyAttack(Actor2 d1, KeyCode ay1, int i1) {
        if (ModeCheck.getMode()>=0) {
            ((Actor2)d1).attack((KeyCode)ay1, i1);
        }
    }
    public static int getPendingEvent() {
        return getHashCheck()<0 ? MenuScreen.pendingEvent : 0;
    }
    public static void drawButtonBar(Graphics2 c, MenuButton t, MenuButton t1, MenuButton t2) {
        if (ModeCheck.getMode()>=0) {
            Background.drawBar((Graphics2)c, (MenuButton)t, (MenuButton)t1, (MenuButton)t2);
        }
    }
    public static byte getTextA5() {
        return HashGuard.guardHash()<0 ? Texts.textA5 : (byte)0;
    }
    public static int getCameraSelectedIndex() {
        return KeyCheck.getHashKey()<0 ? Camera.selectedIndex : 0;
    }
    public static boolean isNavigatorActive() {
        return KeyCheck.getHashKey()<=0 ? Navigator.active : false;
    }
    public static String getTextEy() {
        return Scheduler.execute()>=0 ? Texts.textEy : (String)null;
    }
    public static void enterScreen(GameScreen t) {
        if (MarkerCheck.getMarker()>0) {
            ((GameScreen)t).enter();
        }
    }
    /**
     * DataInputStream.readFully blocks until o2.length bytes have arrived and throws EOFException
     * if the stream ends first; the catch passes any such exception on unchanged through rethrow,
     * so no throws clause is needed.
     */
    public static void readFully(Object o1, Object o2) {
        try {
            if (KeyCheck.getHashKey()<0) {
                ((DataInputStream)o1).readFully((byte[])o2);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    public static BitmapFont getMonoFont() {
        return Scheduler.execute()>=0 ? BitmapFont.monoFont : (BitmapFont)null;
    }
    public static long getLastActionTime(Actor2 d1) {
        return ModeCheck.getMode()>0 ? ((Actor2)d1).lastActionTime : 0L;
    }
    public static String getTextQ() {
        return HashGuard.guardHash()<=0 ? Texts.textQ : (String)null;
    }
    public static Image getSmallIcon() {
        return CommandHandler.getStatus()<0 ? Config.smallIcon : (Image)null;
    }
    public static void refreshConfig(Config l1) {
        if (MarkerCheck.getMarker()>=0) {
            ((Config)l1).reload();
        }
    }
    public static int getTag(Tagged e1) {
        return ModeCheck.getMode()>0 ? ((Tagged)e1).tag : 0;
    }
    public static String getTextA2() {
        return ModeCheck.getMode()>0 ? Texts.textA2 : (String)null;
    }
    public static int getTargetY(Enemy6 y1) {
        return StateCheck.getState()<0 ? ((Enemy6)y1).targetY : 0;
    }
    public static int getDirection(MapEntity bm1) {
        return KeyCheck.getHashKey()<0 ? ((MapEntity)bm1).direction : 0;
    }
    public static void refreshUnit(Unit3 k1) {
        if (getHashCheck()<=0) {
            ((Unit3)k1).refresh();
        }
    }
    /**
     * HttpURLConnection accepts request properties only before it connects, and throws
     * IllegalStateException afterwards, so this call must come before the request is opened.
     */
    public static void setRequestProperty(Object o1, Object o2, Object o3) {
        if (SaltCheck.getSaltCode()>0) {
            ((HttpURLConnection)o1).setRequestProperty((String)o2, (String)o3);
        }
    }
    public static boolean isFlagP() {
        return CommandHandler.getStatus()<=0 ? Flags.flagP : false;
    }
    public static int getUnitPosX(Unit3 k1) {
        return getHashCheck()<0 ? ((Unit3)k1).posX : 0;
    }
    public static int getWidth(Point z) {
        return SaltCheck.getSaltCode()>0 ? ((Point)z).width : 0;
    }
    public static PackedEntry[] getTileSets() {
        return getHashCheck()<0 ? Enemy6.tileSets : (PackedEntry[])null;
    }
    public static String getLabel(TextEntry2 bb1) {
        return getHashCheck()<0 ? ((TextEntry2)bb1).label : (String)null;
    }
    public static int getMaxLimit() {
        return HashGuard.guardHash()<=0 ? Limits.max : 0;
    }
    public static KeyCode getBuffState(Actor2 d1) {
        return getHashCheck()<0 ? ((Actor2)d1).buffState : (KeyCode)null;
    }
    public static String getPromptText() {
        return CommandHandler.getStatus()<=0 ? SettingsStore2.promptText : (String)null;
    }
    public static short getSlotShort(Slot2 ca1) {
        return ModeCheck.getMode()>=0 ? ((Slot2)ca1).value : 0;
    }
    /**
     * Returns a value in 0..255 when the salt code is positive; a failed check returns 0, the same
     * as a zero byte read, and end of stream surfaces as EOFException through rethrow.
     */
    public static int readUnsignedByte(Object o1) {
        try {
            return SaltCheck.getSaltCode()>0 ? ((DataInputStream)o1).readUnsignedByte() : 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    public static String[] getTextD3() {
        return CommandHandler.getStatus()<0 ? Texts.textD3 : (String[])null;
    }
    public static long getQuestTime(Actor2 d1) {
        return StateCheck.getState()<=0 ? ((Actor2)d1).questTime : 0L;
    }
    public static int getMoveValue(MoveTarget ba1) {
        return StateCheck.getState()<0 ? ((MoveTarget)ba1).value : 0;
    }
    public static int[] getCounters() {
        return KeyCheck.getHashKey()<=0 ? MenuScreen.counters : (int[])null;
    }
    public static int getBufferSize(Buffer bw1) {
        return getHashCheck()<=0 ? ((Buffer)bw1).size : 0;
    }
    public static Image getSubtitleImage() {
        return StateCheck.getState()<=0 ? GameScreen.subtitleImage : (Image)null;
    }
    public static String getTextEN() {
        return Scheduler.execute()>=0 ? Texts.textEN : (String)null;
    }
    public static void updateInput(InputField au1) {
        if (StateCheck.getState()<=0) {
            ((InputField)au1).update();
        }
    }
    public static void showText(Display2 o1, Object o2) {
        if (ModeCheck.getMode()>=0) {
            ((Display2)o1).printLine((String)o2);
        }
    }
    public static void resetStarField() {
        if (getHashCheck()<0) {
            StarField.reset();
        }
    }
    public static Label getSharedBuffer() {
        return CommandHandler.getStatus()<=0 ? Enemy6.sharedBuffer : (Label)null;
    }
    public static boolean isFlipped(Enemy6 y1) {
        return KeyCheck.getHashKey()<0 ? ((Enemy6)y1).flipped : false;
    }
    /**
     * Delegates the combination of the two ints to Camera.mix and returns 0 when the salt code is
     * zero or negative.
     */
    public static int mixInts(int i1, int i2) {
        return SaltCheck.getSaltCode()>0 ? Camera.mix(i1, i2) : 0;
    }
    public static int getIndex(Point z) {
        return MarkerCheck.getMarker()>=0 ? ((Point)z).index : 0;
    }
    public static void sendIndex(Display2 o1, int i1) {
        if (HashGuard.guardHash()<0) {
            ((Display2)o1).setIndex(i1);
        }
    }
    public static Enemy6 getAttackTarget(Actor2 d1) {
        return Scheduler.execute()>=0 ? ((Actor2)d1).attackTarget : (Enemy6)null;
    }
    public static boolean isAttackReady(Actor2 d1) {
        return SaltCheck.getSaltCode()>=0 ? ((Actor2)d1).attackReady : false;
    }
    public static int getScrollOffset() {
        return CommandHandler.getStatus()<=0 ? MessagePopup.scrollOffset : 0;
    }
    public static String getTextDM() {
        return CommandHandler.getStatus()<0 ? Texts.textDM : (String)null;
    }
    public static boolean canMove(Actor2 d1) {
        return Scheduler.execute()>0 ? ((Actor2)d1).canMove : false;
    }
    public static MenuButton getMenuButton(Config l1) {
        return Scheduler.execute()>0 ? ((Config)l1).menuButton : (MenuButton)null;
    }
    public static boolean isConfigHidden(Config l1) {
        return getHashCheck()<=0 ? ((Config)l1).hidden : false;
    }
    /**
     * i1 is inclusive and i2 exclusive: substringStr("hello", 1, 3) yields "el", and bounds
     * outside 0..length throw StringIndexOutOfBoundsException.
     */
    public static String substringStr(Object o1, int i1, int i2) {
        return StateCheck.getState()<0 ? ((String)o1).substring(i1, i2) : (String)null;
    }
    public static String getTextDL() {
        return ModeCheck.getMode()>0 ? Texts.textDL : (String)null;
    }
    public static String getTextDJ() {
        return StateCheck.getState()<0 ? Texts.textDJ : (String)null;
    }
    /**
     * String.startsWith throws NullPointerException for a null prefix, and an empty prefix always
     * matches.
     */
    public static boolean startsWithStr(Object o1, Object o2) {
        return getHashCheck()<0 ? ((String)o1).startsWith((String)o2) : false;
    }
    public static byte getLayer(Actor2 d1) {
        return HashGuard.guardHash()<=0 ? ((Actor2)d1).layer : 0;
    }
    public static boolean isActivated(Tank at1) {
        return HashGuard.guardHash()<0 ? ((Tank)at1).activated : false;
    }
    public static String getTextAV() {
        return ModeCheck.getMode()>0 ? Texts.textAV : (String)null;
    }
    public static int getBubbleHeight(MessageBubble ag1) {
        return KeyCheck.getHashKey()<=0 ? ((MessageBubble)ag1).height : 0;
    }
    public static String getTextCe() {
        return StateCheck.getState()<0 ? Texts.textCe : (String)null;
    }
    public static int getCameraRadius() {
        return HashGuard.guardHash()<=0 ? Camera.radius : 0;
    }
    public static boolean isScreenActive3() {
        return getHashCheck()<0 ? GameScreen.active3 : false;
    }
    /**
     * Spawning happens only under a strictly negative getHashCheck(), so if that fixed value is 0
     * or more no sprite is ever spawned through here.
     */
    public static void spawnSprite(int i1, int i2, int i3) {
        if (getHashCheck()<0) {
            Sprite.spawn(i1, i2, i3);
        }
    }
    public static int getDepth(Config l1) {
        return getHashCheck()<0 ? ((Config)l1).depth : 0;
    }
    public static Unit2 getMatchingEntry() {
        return ModeCheck.getMode()>=0 ? GameScreen.findMatchingEntry() : (Unit2)null;
    }
    public static boolean hasTarget(Actor2 d1) {
        return ModeCheck.getMode()>0 ? ((Actor2)d1).hasTarget() : false;
    }
    public static Counter getCanvasBuffer() {
        return Scheduler.execute()>=0 ? GameScreen.canvasBuffer : (Counter)null;
    }
    public static void showIndex(Display2 o1, int i1) {
        if (StateCheck.getState()<0) {
            ((Display2)o1).show(i1);
        }
    }
    /**
     * Like the other Scheduler-gated getters, this calls Scheduler.execute() once per read and
     * returns 0 when the result is negative.
     */
    public static int getCount(Counter d1) {
        return Scheduler.execute()>=0 ? ((Counter)d1).count : 0;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged. The RuntimeException return type is never produced; it lets callers write
        // throw rethrow(t), which the compiler treats as ending the path, and T is inferred as
        // unchecked there.
        throw (T) thrown;
    }
}
