package game;

import app.main.GameMidlet;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Vector;
import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static gateway methods. Each one checks the sign of the guard and then reads a field, forwards a
 * call, or returns a fallback: 0, false or null.
 */
public final class Geometry {
    public static void sendTarget(GameState a, int b) { if (hashState() < 0) { a.sendTarget(b); return; } }
    public static void closeMenu(Atlas a) { if (hashState() < 0) GameScreen3.closeMenu(a); }
    public static Item2[] getEntries(Unit2 a) { if (hashState() < 0) return a.entries; return null; }
    public static InventoryScreen inventoryControls() { if (hashState() < 0) return InventoryScreen.getInstance(); return null; }
    public static Object lookup(DialogScreen screen) { if (hashState() < 0) return screen.currentMessage; return null; }
    private static java.util.Timer scheduler;
    public static void schedule(java.util.TimerTask task) { if (hashState() < 0) { if (scheduler == null) scheduler = new java.util.Timer(); scheduler.schedule(task, 0L); } }

    /**
     * The result is fixed for a given build. Only its sign matters to the callers.
     */
    public static int hashState() {
        int mask = 0xFFE5498A;
        String seed = "\u06e3\u06e1\u06df";
        return mask ^ seed.hashCode();
    }

    public static void focusOn(int a, int b) { if (hashState() < 0) { GameScreen3.setCursor(a, b); return; } }
    public static int gate() { return hashState(); }
    public static int getHashValue() { return hashState(); }
    public static int getHpPercent() { if (hashState() < 0) return Settings.hpPercent; return 0; }
    public static Vector getInventory(GameState a) { if (hashState() < 0) return a.inventory; return null; }
    public static Vector getObjects() { if (hashState() < 0) return GameScreen3.fieldObjects; return null; }
    public static int getPhase() { return hashState(); }
    public static long getStartTime(Effect a) { if (hashState() < 0) return a.startTime; return 0L; }
    public static int getStatus() { return hashState(); }
    public static int getTargetMode() { if (hashState() < 0) return GameScreen3.targetModeCode; return 0; }
    public static int getTargetY() { if (hashState() < 0) return Settings.targetY; return 0; }
    public static Object getViewport() { if (hashState() < 0) return GameScreen3.statusPanel; return null; }
    public static int guard() { return hashState(); }
    public static int guardFlag() { return hashState(); }
    public static int guardLevel() { return hashState(); }
    public static int guardState() { return hashState(); }
    public static int guardValue() { return hashState(); }
    public static String decode(short[] t, int o, int l, int k) { if (hashState() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeChars(short[] t, int o, int l, int k) { if (hashState() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeInPlace(short[] t, int o, int l, int k) { if (hashState() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeString(short[] t, int o, int l, int k) { if (hashState() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeText(short[] t, int o, int l, int k) { if (hashState() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static GameScreen2 loadingScreen() { if (hashState() < 0) return app.main.GameScreen.loadingScreen; return null; }
    public static String musicOnLabel() { if (hashState() < 0) return R.musicOnLabel; return null; }
    public static GameScreen3 prepareFrame() { if (hashState() < 0) return GameScreen3.instance; return null; }
    public static void releaseMinions() { if (hashState() < 0) { app.main.GameScreen.closePopup(); return; } }
    public static byte requestValue() { if (hashState() < 0) return GameState.requestValue; return (byte) 0; }
    public static void resetCursor() { if (hashState() < 0) { Settings.resetAction(); return; } }
    public static void startPlay() { if (hashState() < 0) { GameScreen4.start(); return; } }
    public static String substringOf(short[] t, int o, int l, int k) { if (hashState() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static BitmapFont accentFont() { if (hashState() < 0) return BitmapFont.fontAccent; return null; }
    public static void append(Object a, Object b) { if (hashState() < 0) { ((Vector) a).addElement(b); return; } }
    public static void appendFlag(StringBuffer a, boolean b) { if (hashState() < 0) { a.append(b); return; } }
    public static Vector buttonList() { if (hashState() < 0) return app.main.GameScreen.buttons; return null; }
    public static boolean checkRange(int a, int b, int c, int d) { if (hashState() < 0) return app.main.GameScreen.isPointerIn(a, b, c, d); return false; }
    public static void clear(Graphics2 a) { if (hashState() < 0) { a.drawSprite(0, 0, app.main.GameScreen.width, app.main.GameScreen.height); return; } }
    public static void closeDialog() { if (hashState() < 0) { app.main.GameScreen.closePopup(); return; } }
    public static void closePacket(PacketBuffer a) { if (hashState() < 0) { a.close(); return; } }
    public static void closeStream(DataOutputStream a) throws IOException { if (hashState() < 0) { a.close(); return; } }
    public static Object controls() { if (hashState() < 0) return app.main.GameScreen.controls; return null; }
    public static byte[] copy16(byte[] a, int b) { if (hashState() < 0) return Arrays.copyOf(a, b); return null; }
    public static void dismiss() { if (hashState() < 0) { app.main.GameScreen.closePopup(); return; } }
    public static void dispatch(Object a, int b, Object c) { if (hashState() < 0) { ((Callback) a).onEvent(b, c); return; } }
    public static void drawBox(int a, int b, int c, int d, Graphics2 e) { if (hashState() < 0) { FrameRenderer.drawBox(a, b, c, d, e); return; } }
    public static void drawOutlinedText(BitmapFont a, Graphics2 b, String c, int d, int e, BitmapFont f) { if (hashState() < 0) { a.drawShadowed(b, c, d, e, 0, f); return; } }
    public static void drawPanel(int a, int b, int c, int d, Graphics2 e) { if (hashState() < 0) { FrameRenderer.drawFrame(a, b, c, d, e); return; } }
    public static void drawSprite(Graphics2 a, int b, int c, int d, int e, int f) { if (hashState() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static boolean exists(PacketConnection a) { if (hashState() < 0) return a.closing; return false; }
    public static int facingOf(Monster3 a) { if (hashState() < 0) return a.direction; return 0; }
    public static void finishCommand(Object a) { if (hashState() < 0) { ((PacketBuffer) a).close(); return; } }
    public static void focus(TextInputScreen a) { if (hashState() < 0) { a.showEditor(); return; } }
    public static int frameCount() { if (hashState() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static long frameCountLong(MenuScreen2 a) { if (hashState() < 0) return System.currentTimeMillis(); return 0L; }
    public static int getAlertCount() { if (hashState() < 0) return GameScreen3.alertCount; return 0; }
    public static byte[] getBottomRow() { if (hashState() < 0) return MenuScreen5.itemLevels; return null; }
    public static Cipher getCipher(String a) throws NoSuchAlgorithmException, NoSuchPaddingException { if (hashState() < 0) return Cipher.getInstance(a); return null; }
    public static GameMidlet getContext() { if (hashState() < 0) return GameMidlet.midlet; return null; }
    public static int getCountOf(Atlas a) { if (hashState() < 0) return a.size(); return 0; }
    public static GameScreen3 getCurrent() { if (hashState() < 0) return GameScreen3.instance; return null; }
    public static int getCurrentLevel() { if (hashState() < 0) return GameScreen3.getStage(); return 0; }
    public static GameScreen2 getDialog() { if (hashState() < 0) return app.main.GameScreen.currentDialog; return null; }
    public static int getFinalStage() { if (hashState() < 0) return GameScreen3.finalStage; return 0; }
    public static int getFrame() { if (hashState() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static int getFrameCount() { if (hashState() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static Graphics getGraphics(Graphics2 a) { if (hashState() < 0) return a.graphics; return null; }
    public static int getHealth(Object a) { if (hashState() < 0) return ((Unit2) a).health; return 0; }
    public static boolean[] getHeldKeys() { if (hashState() < 0) return app.main.GameScreen.heldKeys; return null; }
    public static Image getImage(Button a) { if (hashState() < 0) return a.icon; return null; }
    public static Atlas getItems() { if (hashState() < 0) return GameScreen3.activeList; return null; }
    public static int getKey() { if (hashState() < 0) return app.main.GameScreen.lastKeyCode; return 0; }
    public static int[][] getLayerMasks() { if (hashState() < 0) return Camera.layerMasks; return null; }
    public static int getLevelId() { if (hashState() < 0) return GameScreen3.mapId; return 0; }
    public static int getMode() { if (hashState() < 0) return GameScreen3.mode; return 0; }
    public static int[] getNoticeX() { if (hashState() < 0) return GameScreen3.xPositions; return null; }
    public static int[] tileXs() { if (hashState() < 0) return GameScreen3.xPositions; return null; }
    public static int[] getOffsetTable() { if (hashState() < 0) return GameScreen3.xPositions; return null; }
    public static PrintStream getOutput() { if (hashState() < 0) return System.out; return null; }
    public static int getPixelX(Object a) { if (hashState() < 0) return ((Unit2) a).posX; return 0; }
    public static int getPosX(Object a) { if (hashState() < 0) return ((Unit2) a).posX; return 0; }
    public static int getPositionX(Object a) { if (hashState() < 0) return ((Unit2) a).posX; return 0; }
    public static Vector getRemovedList() { if (hashState() < 0) return GameScreen3.removedList; return null; }
    public static int getSize(Atlas a) { if (hashState() < 0) return a.size(); return 0; }
    public static Object getState() { if (hashState() < 0) return GameScreen3.state; return null; }
    public static StatusPanel getStatusPanel() { if (hashState() < 0) return GameScreen3.statusPanel; return null; }
    public static DataOutputStream getStream(PacketBuffer a) { if (hashState() < 0) return a.output(); return null; }
    public static int getTerrainId() { if (hashState() < 0) return GameScreen3.mapId; return 0; }
    public static int getTick() { if (hashState() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static int getTouchX() { if (hashState() < 0) return app.main.GameScreen.pointerX; return 0; }
    public static int getType(Actor4 a) { if (hashState() < 0) return a.type; return 0; }
    public static int getVerticalSpeed(Object a) { if (hashState() < 0) return ((Unit2) a).velocityY; return 0; }
    public static int getX(Object a) { if (hashState() < 0) return ((Unit2) a).posX; return 0; }
    public static void handleKey(GameScreen3 a, int b) { if (hashState() < 0) { a.onKeyEvent(b); return; } }
    public static boolean hitTest(int a, int b, int c, int d) { if (hashState() < 0) return app.main.GameScreen.isPointerIn(a, b, c, d); return false; }
    public static int homeXOf(Monster3 a) { if (hashState() < 0) return a.homeX; return 0; }
    public static Image iconOf(Button a) { if (hashState() < 0) return a.icon; return null; }
    public static boolean isActive(PacketConnection a) { if (hashState() < 0) return !a.closing; return false; }
    public static boolean isCompact() { if (hashState() < 0) return app.main.GameScreen.compact; return false; }
    public static boolean isConnected(PacketConnection a) { if (hashState() < 0) return a.ready; return false; }
    public static boolean isHealthFlashing(GameScreen3 a) { if (hashState() < 0) return a.healthFlashing; return false; }
    public static boolean isHurt(Monster3 a) { if (hashState() < 0) return a.hurt; return false; }
    public static boolean isMainConnection(PacketConnection a) { if (hashState() < 0) return a == PacketConnection.instance; return false; }
    public static boolean isPaused() { if (hashState() < 0) return GameScreen3.paused; return false; }
    public static boolean isPointerIn(int a, int b, int c, int d) { if (hashState() < 0) return app.main.GameScreen.isPointerIn(a, b, c, d); return false; }
    public static boolean isPointerInside(int a, int b, int c, int d) { if (hashState() < 0) return app.main.GameScreen.isPointerIn(a, b, c, d); return false; }
    public static boolean isPointerPressed() { if (hashState() < 0) return app.main.GameScreen.pointerPressed; return false; }
    public static boolean isPresent(String a) { if (hashState() < 0) return a != null; return false; }
    public static boolean isSelectable(Button a) { if (hashState() < 0) return a.visible; return false; }
    public static boolean isStunned(Object a) { if (hashState() < 0) return ((Unit2) a).stunned; return false; }
    public static boolean isWaterMode() { if (hashState() < 0) return GameScreen3.finished; return false; }
    public static void leave(GameScreen4 a) { if (hashState() < 0) { a.quit(); return; } }
    public static void link(Object a, Object b) { if (hashState() < 0) { ((Unit2) a).link((Unit2) b); return; } }
    public static PrintStream logOutput() { if (hashState() < 0) return System.out; return null; }
    public static PrintStream logTarget() { if (hashState() < 0) return System.out; return null; }
    public static String mapLabel() { if (hashState() < 0) return R.mapLabel; return null; }
    public static int maxHealthOf(Monster3 a) { if (hashState() < 0) return a.frameWidth; return 0; }
    public static ByteArrayOutputStream ofCommand(PacketBuffer a) { if (hashState() < 0) return PacketBuffer.payload(a); return null; }
    public static byte opcode(PacketBuffer a) { if (hashState() < 0) return a.command(); return (byte)0; }
    public static DataOutputStream outputOf(PacketBuffer a) { if (hashState() < 0) return a.output(); return null; }
    public static void playAttack(Object a) { if (hashState() < 0) { ((Unit2) a).attack(); return; } }
    public static boolean pointerIn(int a, int b, int c, int d) { if (hashState() < 0) return app.main.GameScreen.isPointerIn(a, b, c, d); return false; }
    public static int positionX(Object a) { if (hashState() < 0) return ((Unit2) a).posX; return 0; }
    public static int progressOf(Object a) { if (hashState() < 0) return ((GameScreen3) a).progress; return 0; }
    public static String quitLabel() { if (hashState() < 0) return R.exitLabel; return null; }
    public static void release(Object a) { if (hashState() < 0) { ((PacketBuffer) a).close(); return; } }
    public static String rememberLabel() { if (hashState() < 0) return R.rememberLabel; return null; }
    public static String resumeLabel() { if (hashState() < 0) return R.continueLabel; return null; }
    public static int screenId() { if (hashState() < 0) return GameScreen3.mapId; return 0; }
    public static void setCursor(int a, int b) { if (hashState() < 0) { GameScreen3.setCursor(a, b); return; } }
    public static int size(Vector a) { if (hashState() < 0) return a.size(); return 0; }
    public static int sizeOf(Atlas a) { if (hashState() < 0) return a.size(); return 0; }
    public static int sizeOf(Sprite a) { if (hashState() < 0) return a.ids.length; return 0; }
    public static int sizeOf(Vector a) { if (hashState() < 0) return a.size(); return 0; }
    public static int spriteXOf(Object a) { if (hashState() < 0) return ((Actor2) a).getX(); return 0; }
    public static DataOutputStream streamOf(PacketBuffer a) { if (hashState() < 0) return a.output(); return null; }
    public static Object targetOf(Button a) { if (hashState() < 0) return a.tag; return null; }
    public static int tick() { if (hashState() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static int ticks() { if (hashState() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static byte[] toByteArray(ByteArrayOutputStream a) { if (hashState() < 0) return a.toByteArray(); return null; }
    public static byte[] toBytes(Object a) { if (hashState() < 0) return ((ByteArrayOutputStream) a).toByteArray(); return null; }
    public static void trigger(Object a) { if (hashState() < 0) { ((GameState) a).sendMovement(); return; } }
    public static void updateEffect(Effect a) { if (hashState() < 0) { a.play(); return; } }
    public static void updateSprite(Actor2 a) { if (hashState() < 0) { a.update(); return; } }
    public static int vectorSize(Vector a) { if (hashState() < 0) return a.size(); return 0; }
    public static Object world() { if (hashState() < 0) return GameScreen3.instance; return null; }
    public static DataOutputStream getOutput(PacketBuffer a) { if (hashState() < 0) return a.output(); return null; }
    public static void drawFrame(Graphics2 a, int b, int c, int d, int e, int f) { if (hashState() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static boolean isAvailable(PacketConnection a) { if (hashState() < 0) return a.closing; return false; }
    public static void writeBoolean(DataOutputStream a, boolean b) throws IOException { if (hashState() < 0) { a.writeBoolean(b); return; } }
    public static GameScreen3 hud() { if (hashState() < 0) return GameScreen3.instance; return null; }
    public static int getSeed() { if (hashState() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static Vector getDefaultTarget() { if (hashState() < 0) return app.main.GameScreen.buttons; return null; }
    public static int getMaxCount() { if (hashState() < 0) return GameScreen3.mapId; return 0; }
    public static void setState(byte a) { if (hashState() < 0) { GameScreen3.stateCode = a; return; } }
    public static void close(PacketBuffer a) { if (hashState() < 0) { a.close(); return; } }
    public static void close(DataOutputStream a) throws IOException { if (hashState() < 0) { a.close(); return; } }
    public static int xOf(Unit2 a) { if (hashState() < 0) return a.posX; return 0; }
    public static Unit2 getActor() { if (hashState() < 0) return GameScreen3.currentUnit; return null; }
    public static short getLevel(Object a) { if (hashState() < 0) return ((Record) a).level; return (short)0; }
    public static int getLevel() { if (hashState() < 0) return GameScreen3.mapId; return 0; }
    public static boolean exists(Unit2 a) { if (hashState() < 0) return a.ignored; return false; }
    public static void render(Unit2 a, Graphics2 b) { if (hashState() < 0) { a.draw(b); return; } }
    public static void fillQuad(Graphics2 a, int b, int c, int d, int e, int f) { if (hashState() < 0) { a.drawSprite(b, c, d, e); return; } }
    /** The shared confirm box is shown with its commands and stays until one is chosen (B CommandRouter.showDialog). */
    public static void showAlert(MessageBox a, String b, Button c, Button d, Button e) { if (hashState() < 0) { a.setCommands(b, c, d, e); a.resume(); return; } }
    public static void drawText(BitmapFont a, Graphics2 b, String c, int d, int e, int f, BitmapFont g) { if (hashState() < 0) { a.drawShadowed(b, c, d, e, f, g); return; } }
    public static void drawTextWith(BitmapFont a, Graphics2 b, String c, int d, int e, int f, BitmapFont g) { if (hashState() < 0) { a.drawShadowed(b, c, d, e, f, g); return; } }
    public static void drawString(BitmapFont a, Graphics2 b, String c, int d, int e, int f, BitmapFont g) { if (hashState() < 0) { a.drawShadowed(b, c, d, e, f, g); return; } }
    public static BitmapFont shadowColor() { if (hashState() < 0) return BitmapFont.fontShadowAlt; return null; }
    public static BitmapFont textColor() { if (hashState() < 0) return BitmapFont.fontOutlineAlt; return null; }
    public static int panelLeft() { if (hashState() < 0) return GameScreen3.panelX; return 0; }
    public static int panelTop() { if (hashState() < 0) return GameScreen3.panelY; return 0; }
    public static DataOutputStream output(PacketBuffer a) { if (hashState() < 0) return a.output(); return null; }
    public static Image selectedBoxImage() { if (hashState() < 0) return GameScreen3.boxImage; return null; }
    public static boolean isDone() { if (hashState() < 0) return BotController.paused; return false; }
    public static int getHp(Unit2 a) { if (hashState() < 0) return a.health; return 0; }
    public static int getIndexOf(Unit2 a) { if (hashState() < 0) return a.index; return 0; }
    public static void setPosition(Unit2 a, int b, int c) { if (hashState() < 0) { a.moveTo((short) b, (short) c); return; } }
    public static int getLevelCode() { if (hashState() < 0) return PacketSender.mode; return 0; }
    public static boolean isPaused(Unit2 a) { if (hashState() < 0) return a.paused; return false; }
    public static Object getAttackSlot() { if (hashState() < 0) return GameScreen3.instance.pendingItem; return null; }
    public static int getMoveSlot() { if (hashState() < 0) return GameScreen3.selection; return 0; }
    public static BitmapFont getFontIndex() { if (hashState() < 0) return BitmapFont.fontOutlineAlt; return null; }
    public static int getHeight(Unit2 a) { if (hashState() < 0) return a.height; return 0; }
    public static String getDefaultStyle() { if (hashState() < 0) return ""; return null; }
    public static void open(MessageBox a, String b, Button c, Button d, Button e) { if (hashState() < 0) { a.setCommands(b, c, d, e); return; } }
    public static int scrollLimitOf(MenuScreen a) { if (hashState() < 0) return a.scrollLimit; return 0; }
    public static void applyBonus(ContentFrame a, int b) { if (hashState() < 0) { a.applyBonus(b); return; } }
    public static int offsetXOf(Object a) { if (hashState() < 0) return ((Slot2) a).type; return 0; }
    public static void drawOutlinedText(BitmapFont a, Graphics2 b, String c, int d, int e, int f, BitmapFont g) { if (hashState() < 0) { a.drawShadowed(b, c, d, e, f, g); return; } }
    public static int sizeOf(Object[] a) { if (hashState() < 0) return a.length; return 0; }
    public static Atlas getBuildings() { if (hashState() < 0) return GameScreen3.buildings; return null; }
    public static void drawImage(Graphics2 a, Image b, int c, int d, int e, int f) { if (hashState() < 0) { a.drawRegion(b, 0, Graphics2.getRawWidth(b), Graphics2.getRawHeight(b), e, c, d, f); return; } }
    public static void drawImage(Graphics2 a, int b, int c, int d, int e, int f) { if (hashState() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static int sizeOf(SpriteSheet a) { if (hashState() < 0) return a.width; return 0; }
    public static StringBuilder appendCode(StringBuilder a, short b) { if (hashState() < 0) return a.append(b); return null; }
}
