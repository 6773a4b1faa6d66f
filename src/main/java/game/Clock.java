package game;

import app.main.GameMidlet;
import app.main.GameScreen;
import app.main.GuardedAccess;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static gateway methods behind one constant guard, guardValue(), which callers also reach as
 * guard(), guardState(), guardCount(), getState(), getStatus(), getTick(), getFlag() and
 * checkReady(). Each one reads a field or forwards a call only while the guard is positive;
 * otherwise a getter returns 0, false or null and a void method does nothing.
 */
public final class Clock {

    public static int guardValue() {
        int mask = 0x1ac9d2;
        String seed = "\u06e8\u06e5\u06e5";
        return mask ^ seed.hashCode();
    }

    public static int guard() { return guardValue(); }
    public static int guardState() { return guardValue(); }
    public static int guardCount() { return guardValue(); }
    public static int getState() { return guardValue(); }
    public static int getStatus() { return guardValue(); }
    public static int getTick() { return guardValue(); }
    public static int getFlag() { return guardValue(); }
    public static int checkReady() { return guardValue(); }

    public static Object activeDialog(Unit2 u) { return guardValue() > 0 ? u.heldItem : null; }
    public static int baseX(Sprite s) { return guardValue() > 0 ? s.x : 0; }
    public static Button buttonOf(AbstractScreen s) { return guardValue() > 0 ? s.first : null; }
    public static Button buttonOf(Object panel) { return guardValue() > 0 ? ((InfoPanel) panel).titleButton : null; }
    public static Object carriedItem(Unit2 u) { return guardValue() > 0 ? u.carried : null; }
    public static void close(SocketLink link) { if (guardValue() > 0) link.close2(); }
    public static PacketConnection currentConnection() { return guardValue() > 0 ? PacketConnection.instance : null; }
    public static int currentStage() { return guardValue() > 0 ? GameMidlet.currentStage : 0; }
    public static String decode(short[] data, int offset, int length, int key) { return guardValue() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeChars(short[] data, int offset, int length, int key) { return guardValue() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeShorts(short[] data, int offset, int length, int key) { return guardValue() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeString(short[] data, int offset, int length, int key) { return guardValue() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeXorString(short[] data, int offset, int length, int key) { return guardValue() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String defaultLabel() { return guardValue() > 0 ? R.finalLabel : null; }
    public static void dispatch(Callback handler, int action, Object argument) { if (guardValue() > 0) handler.onEvent(action, argument); }
    public static void drawWrapped(Graphics2 g, String text, int x, int y, int width, int height, BitmapFont font) { if (guardValue() > 0) GameHelper.drawWrapped(g, text, x, y, width, height, font); }
    public static Vector effectList() { return guardValue() > 0 ? GameScreen3.effectQueue : null; }
    public static int finalStage() { return guardValue() > 0 ? GameMidlet.finalStage : 0; }
    public static Unit2 findSprite(Unit2 owner) { return guardValue() > 0 ? owner.secondaryTarget : null; }
    public static Button firstItemOf(ContentFrame frame) { return guardValue() > 0 ? frame.firstItem : null; }
    public static Image getBannerImage() { return guardValue() > 0 ? MenuScreen2.bannerImage : null; }
    public static BitmapFont getBodyFont() { return guardValue() > 0 ? BitmapFont.fontNormal : null; }
    public static int getColorScheme() { return guardValue() > 0 ? Camera.weatherType : 0; }
    public static int getCount(Unit2 owner) { return guardValue() > 0 ? owner.count : 0; }
    public static GameScreen2 getCurrentScreen() { return guardValue() > 0 ? GameScreen.current : null; }
    public static String getFooterImage() { return guardValue() > 0 ? R.continueLabel : null; }
    public static int getHeight() { return guardValue() > 0 ? GameScreen.height : 0; }
    public static Item3 getItem(Unit selected) { return guardValue() > 0 ? selected.item : null; }
    public static Button getLeftCommand(GameScreen2 s) { return guardValue() > 0 ? s.leftCommand : null; }
    public static Button getLeftCommand(AbstractScreen s) { return guardValue() > 0 ? s.first : null; }
    public static int getLevelHeight() { return guardValue() > 0 ? GameScreen.height : 0; }
    public static ScrollMenu getListMenu() { return guardValue() > 0 ? MenuScreen5.listMenu : null; }
    public static int getMapHeight() { return guardValue() > 0 ? Camera.mapHeight : 0; }
    public static int getMappingIndex(Unit2 u) { return guardValue() > 0 ? u.bottomIndex : 0; }
    public static int getMaxScrollX() { return guardValue() > 0 ? GameScreen3.maxScrollX : 0; }
    public static MenuScreen5 getMenuScreen() { return guardValue() > 0 ? MenuScreen5.instance : null; }
    public static int getMode() { return guardValue() > 0 ? GameScreen3.mode : 0; }
    public static int getOffsetX() { return guardValue() > 0 ? Camera.slideOffset : 0; }
    public static StatusPanel getPanel() { return guardValue() > 0 ? StatusPanel.instance : null; }
    public static Unit2 getPartner(Unit2 u) { return guardValue() > 0 ? u.partner : null; }
    public static String getPendingGame() { return guardValue() > 0 ? MenuScreen5.pendingMessage : null; }
    public static Object getSelection(Object selected) { return guardValue() > 0 ? ((Unit) selected).item : null; }
    public static int getStage() { return guardValue() > 0 ? GameScreen3.stateCode : 0; }
    public static Unit2 getTarget() { return guardValue() > 0 ? GameScreen3.currentUnit : null; }
    public static byte getTileSize() { return guardValue() > 0 ? (byte) GameScreen3.cellSize : 0; }
    public static int getWorldHeight() { return guardValue() > 0 ? GameScreen3.contentHeight : 0; }
    public static int getY(Unit2 u) { return guardValue() > 0 ? u.posY : 0; }
    public static boolean hasState(Unit2 u) { return guardValue() > 0 ? u.hasState : false; }
    public static boolean hitReady() { return guardValue() > 0 ? GameScreen.released : false; }
    public static boolean isAvailable(Object entry) { return guardValue() > 0 ? ((ItemInfo) entry).enabled : false; }
    public static boolean isBusy() { return guardValue() > 0 ? ImageLoader.loadState != 0 : false; }
    public static boolean isCompact() { return guardValue() > 0 ? GameScreen.compact : false; }
    public static boolean isEnabled() { return guardValue() > 0 ? GameScreen3.optionEnabled : false; }
    public static boolean isFinished(Object level) { return guardValue() > 0 ? ((LevelData) level).finished : false; }
    public static boolean isInGame() { return guardValue() > 0 ? MenuState2.inGame : false; }
    public static boolean isOnline(Object game) { return guardValue() > 0 ? ((PacketConnection) game).ready : false; }
    public static boolean isOpen(ContentFrame frame) { return guardValue() > 0 ? frame.open : false; }
    public static boolean isPaused() { return guardValue() > 0 ? GameScreen3.paused : false; }
    public static boolean isPointerPressed() { return guardValue() > 0 ? GameScreen.pressed : false; }
    public static boolean isReady() { return guardValue() > 0 ? GameScreen.isShown : false; }
    public static boolean isRemote() { return guardValue() > 0 ? GameScreen.pointerActive : false; }
    public static boolean isTouchScreen() { return guardValue() > 0 ? GameScreen.instance.hasPointerEvents() : false; }
    public static boolean isVisible(GameScreen2 s) { return guardValue() > 0 ? s != null : false; }
    public static short leftOf(Button2 b) { return guardValue() > 0 ? b.left : 0; }
    public static int lookupCode(String key) { return guardValue() > 0 ? RecordManager.loadByte(key) : 0; }
    public static String musicOffLabel() { return guardValue() > 0 ? R.musicOffLabel : null; }
    public static long now() { return guardValue() > 0 ? System.currentTimeMillis() : 0L; }
    public static String onlinePrefix() { return guardValue() > 0 ? R.onlineLabel : null; }
    public static void openScreen(GameScreen2 screen) { if (guardValue() > 0) GameScreen.attach(screen); }
    public static String optionsLabel() { return guardValue() > 0 ? R.optionLabel : null; }
    public static byte parseByte(String text) { return guardValue() > 0 ? Byte.parseByte(text) : 0; }
    public static int partLevel(Object part) { return guardValue() > 0 ? ((ScheduledItem) part).level : 0; }
    public static Unit2 partnerOf(Unit2 u) { return guardValue() > 0 ? u.partner : null; }
    public static Vector partyOf(Unit2 u) { return guardValue() > 0 ? u.party : null; }
    public static String portOf(Session s) { return guardValue() > 0 ? s.tags[1] : null; }
    public static void processAll(Vector queue) { if (guardValue() > 0) queue.removeAllElements(); }
    public static Object primaryTimer() { return guardValue() > 0 ? GameScreen.soundChannel : null; }
    public static int readCount(DataInputStream in) { try { return guardValue() > 0 ? in.readShort() : 0; } catch (IOException e) { throw rethrowUnchecked(e); } }
    public static int readIntSetting(String key) { return guardValue() > 0 ? RecordManager.loadByte(key) : 0; }
    public static int readLength(DataInputStream in) { try { return guardValue() > 0 ? in.readUnsignedShort() : 0; } catch (IOException e) { throw rethrowUnchecked(e); } }
    public static int readSetting(String key) { return guardValue() > 0 ? RecordManager.loadByte(key) : 0; }
    public static void restore(int state) { if (guardValue() > 0) { } }
    public static String savedLabel() { return guardValue() > 0 ? R.savedLabel : null; }
    public static Object savedSettings() { return guardValue() > 0 ? GameScreen.options : null; }
    public static int savedStage() { return guardValue() > 0 ? GameMidlet.savedStage : 0; }
    public static void schedule(String text, Button first, Button second) { if (guardValue() > 0) GameScreen.showChoice(text, first, second); }
    public static Object secondaryTimer() { return guardValue() > 0 ? GameScreen.musicChannel : null; }
    public static void setLoadProgress(int step) { if (guardValue() > 0) { } }
    public static void showDialog(String text, Button first, Button second) { if (guardValue() > 0) GameScreen.showChoice(text, first, second); }
    public static boolean showsIcon(MessageBox box) { return guardValue() > 0 ? box.needsLayout : false; }
    public static String[] split(String text, String separator, int limit) { return guardValue() > 0 ? TrigMath.splitString(text, separator, limit) : null; }
    public static String[] splitFields(String text, String separator, int limit) { return guardValue() > 0 ? TrigMath.splitString(text, separator, limit) : null; }
    public static int spriteYOf(Unit2 u) { return guardValue() > 0 ? u.posY : 0; }
    public static void start(Thread thread) { if (guardValue() > 0) thread.start(); }
    public static void submitText(TextInputScreen screen, String text) { if (guardValue() > 0) screen.setContent(text); }
    public static String substringOf(short[] data, int offset, int length, int key) { return guardValue() > 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static void sync() { if (guardValue() > 0) { } }
    public static void tick() { if (guardValue() > 0) GameScreen.repaintNow(); }
    public static int tileSize() { return guardValue() > 0 ? GameScreen3.cellSize : 0; }
    public static BitmapFont timerFont() { return guardValue() > 0 ? BitmapFont.fontTimer : null; }
    public static char[] toCharArray(String text) { return guardValue() > 0 ? text.toCharArray() : null; }
    public static char toLowerCase(char c) { return guardValue() > 0 ? Character.toLowerCase(c) : '\0'; }
    public static void trigger(Object target) { if (guardValue() > 0) ((Runnable) target).run(); }
    public static int viewHeight() { return guardValue() > 0 ? GameScreen3.viewHeight : 0; }
    public static int widthOf(MenuScreen m) { return guardValue() > 0 ? m.width : 0; }
    public static void writeNumber(DataOutputStream out, int value) { try { if (guardValue() > 0) out.writeInt(value); } catch (IOException e) { throw rethrowUnchecked(e); } }
    public static void writeValue(DataOutputStream out, int value) { try { if (guardValue() > 0) out.writeInt(value); } catch (IOException e) { throw rethrowUnchecked(e); } }
    public static int yOf(Unit2 u) { return guardValue() > 0 ? u.posY : 0; }

    /**
     * Rethrows the stream's IOException unchanged, without wrapping it, so a read or write failure
     * reaches the caller as the original exception.
     */
    private static RuntimeException rethrowUnchecked(Throwable thrown) {
        return Clock.<RuntimeException>rethrowUnchecked0(thrown);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked0(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
