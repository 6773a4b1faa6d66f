package game;

import app.main.GameMidlet;
import app.main.PathTracker;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Static gateway methods. Each one checks the sign of the guard and then reads a field, forwards a
 * call, or returns a fallback: 0, false or null.
 */
public final class Renderer {
    public static FrameAnimation[] getFrameAnimations() { if (guardValue() < 0) return GameScreen3.frameAnimations; return null; }

    /**
     * The result is fixed for a given build. Only its sign matters to the callers.
     */
    public static int guardValue() {
        int mask = 0xFFE55082;
        String seed = "\u06e1\u06e5\u06e0";
        return mask ^ seed.hashCode();
    }

    public static int getFlag() { return guardValue(); }
    public static int getPending() { return guardValue(); }
    public static int getState() { return guardValue(); }
    public static int getStatus() { return guardValue(); }
    public static int guard() { return guardValue(); }
    public static int guardLevel() { return guardValue(); }
    public static int guardState() { return guardValue(); }
    public static int hashState() { return guardValue(); }
    public static int isLoaded() { return guardValue(); }
    public static int state() { return guardValue(); }
    public static int status() { return guardValue(); }
    public static String decode(short[] t, int o, int l, int k) { if (guardValue() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeChars(short[] t, int o, int l, int k) { if (guardValue() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeString(short[] t, int o, int l, int k) { if (guardValue() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String getLabelText(short[] t, int o, int l, int k) { if (guardValue() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String substringOf(short[] t, int o, int l, int k) { if (guardValue() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String aboutLabel() { if (guardValue() < 0) return R.about; return null; }
    public static void activate(Button a) { if (guardValue() < 0) { a.activate(); return; } }
    public static void add(Actor3 a) { if (guardValue() < 0) { GameHelper.addEffect(a); return; } }
    public static void addEffect(Actor3 a) { if (guardValue() < 0) { GameHelper.addEffect(a); return; } }
    public static String asString(String a) { if (guardValue() < 0) return a; return null; }
    public static String backLabel() { if (guardValue() < 0) return R.backLabel; return null; }
    public static String cacheKey(String a) { if (guardValue() < 0) return a; return null; }
    public static CappedTable cacheTable() { if (guardValue() < 0) return ImageCache.cache; return null; }
    public static int cameraY() { if (guardValue() < 0) return GameScreen3.cameraY; return 0; }
    public static int centerX() { if (guardValue() < 0) return app.main.GameScreen.width / 2; return 0; }
    public static void clearInput() { if (guardValue() < 0) { app.main.GameScreen.clearInput(); return; } }
    public static void clearKeys() { if (guardValue() < 0) { app.main.GameScreen.clearKeys(); return; } }
    public static void refresh() { if (guardValue() < 0) { app.main.GameScreen.clearKeys(); return; } }
    public static void clearPointer() { if (guardValue() < 0) { app.main.GameScreen.clearPointer(); return; } }
    public static Button commandFor(TextInputScreen a) { if (guardValue() < 0) return a.ticker; return null; }
    public static MessageBox currentAlert() { if (guardValue() < 0) return app.main.GameScreen.currentAlert; return null; }
    public static int decodeCount(int a) { if (guardValue() < 0) return a; return 0; }
    public static void dispatch(GameState a, byte b, byte c) { if (guardValue() < 0) { a.sendMinus40(b, c); return; } }
    public static void drawBox(Graphics2 a, int b, int c, int d, int e, int f, boolean g) { if (guardValue() < 0) { Tooltip.drawBox(a, b, c, d, e, f, g); return; } }
    public static void drawPanel(Graphics2 a, int b, int c, int d, int e, int f, boolean g) { if (guardValue() < 0) { Tooltip.drawBox(a, b, c, d, e, f, g); return; } }
    public static void drawPanel(int a, int b, int c, int d, Graphics2 e) { if (guardValue() < 0) { FrameRenderer.drawFrame(a, b, c, d, e); return; } }
    public static void drawString(BitmapFont a, Graphics2 b, String c, int d, int e, int f) { if (guardValue() < 0) { a.drawAligned(b, c, d, e, f); return; } }
    public static void drawText(BitmapFont a, Graphics2 b, String c, int d, int e, int f) { if (guardValue() < 0) { a.drawAligned(b, c, d, e, f); return; } }
    public static void execute(Button a) { if (guardValue() < 0) { a.activate(); return; } }
    public static void finishInput() { if (guardValue() < 0) { app.main.GameScreen.clearPointer(); return; } }
    public static String formatNumber(int a) { if (guardValue() < 0) return String.valueOf(a); return null; }
    public static int frameHeight(SpriteFrame a) { if (guardValue() < 0) return a.image.getHeight(); return 0; }
    public static Inventory[] frameTable() { if (guardValue() < 0) return GameScreen3.inventories; return null; }
    public static int frameWidthOf(Strip a) { if (guardValue() < 0) return a.frameWidth; return 0; }
    public static int[] getAlertXs() { if (guardValue() < 0) return GameScreen3.alertXs; return null; }
    public static int getAmount(Object a) { if (guardValue() < 0) return ((Item3) a).stack; return 0; }
    public static Animation[] getAnimations() { if (guardValue() < 0) return GameScreen3.animations; return null; }
    public static String getBackLabel() { if (guardValue() < 0) return R.backLabel; return null; }
    public static int getCameraY() { if (guardValue() < 0) return GameScreen3.cameraY; return 0; }
    public static String getCancelLabel() { if (guardValue() < 0) return R.cancelLabel; return null; }
    public static Unit2 getCarried(Object a) { if (guardValue() < 0) return ((Actor2) a).carried; return null; }
    public static int getCenterX() { if (guardValue() < 0) return app.main.GameScreen.width / 2; return 0; }
    public static int getCount(Item3 a) { if (guardValue() < 0) return a.stack; return 0; }
    public static int getCrystals(Object a) { if (guardValue() < 0) return ((Unit2) a).crystals; return 0; }
    public static int getDirection(Object a) { if (guardValue() < 0) return ((Actor2) a).direction; return 0; }
    public static Image getEffectImage() { if (guardValue() < 0) return Camera.effectImage; return null; }
    public static int getFallSpeed(Enemy2 a) { if (guardValue() < 0) return a.velX; return 0; }
    public static BitmapFont getFont() { if (guardValue() < 0) return BitmapFont.fontPrimary; return null; }
    public static int getFrameWidth(Strip a) { if (guardValue() < 0) return a.frameWidth; return 0; }
    public static int getHeight(Object a) { if (guardValue() < 0) return ((Actor2) a).frameHeight; return 0; }
    public static int getHudWidth() { if (guardValue() < 0) return GameScreen3.panelWidth; return 0; }
    public static int getItemKind(Object a) { if (guardValue() < 0) return ((Item3) a).rank; return 0; }
    public static int getItemWidth(Object a) { if (guardValue() < 0) return ((TextInputScreen) a).width; return 0; }
    public static int getItemX(Object a) { if (guardValue() < 0) return ((TextInputScreen) a).offsetX; return 0; }
    public static int getLevel(Object a) { if (guardValue() < 0) return ((Unit2) a).level; return 0; }
    public static int getMode(Unit a) { if (guardValue() < 0) return a.stance; return 0; }
    public static Button getRightCommand(GameScreen2 a) { if (guardValue() < 0) return a.rightCommand; return null; }
    public static int[] getRowWidths() { if (guardValue() < 0) return GameScreen3.rowWidths; return null; }
    public static int[] getRowYs() { if (guardValue() < 0) return GameScreen3.rowYs; return null; }
    public static int getScrollY() { if (guardValue() < 0) return GameScreen3.cameraY; return 0; }
    public static Object getSelectionTarget() { if (guardValue() < 0) return GameScreen3.selectionTarget; return null; }
    public static Object getSprite(Object a) { if (guardValue() < 0) return ((Unit2) a).sprite; return null; }
    public static Object[] getSprites() { if (guardValue() < 0) return GameScreen3.sprites; return null; }
    public static Unit2 getTarget(Object a) { if (guardValue() < 0) return ((Actor2) a).target; return null; }
    public static int getTargetY(Stats a) { if (guardValue() < 0) return a.targetY; return 0; }
    public static int getTick() { if (guardValue() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static int getTop(Object a) { if (guardValue() < 0) return ((Button) a).y; return 0; }
    public static int getType(Object a) { if (guardValue() < 0) return ((Item3) a).rank; return 0; }
    public static TextInputScreen getUserField(GameScreen4 a) { if (guardValue() < 0) return a.userField; return null; }
    public static int getViewY() { if (guardValue() < 0) return GameScreen3.cameraY; return 0; }
    public static int getX(Monster a) { if (guardValue() < 0) return a.x; return 0; }
    public static int getY(Monster a) { if (guardValue() < 0) return a.y; return 0; }
    public static String invalidLengthText() { if (guardValue() < 0) return R.phoneInvalidMessage; return null; }
    public static boolean isBusy() { if (guardValue() < 0) return app.main.GameScreen.busy; return false; }
    public static boolean isDocked(PathTracker a) { if (guardValue() < 0) return a.smallMode; return false; }
    public static boolean isPressed(Button a) { if (guardValue() < 0) return a != null && a.pressed; return false; }
    public static boolean isReady() { if (guardValue() < 0) return GameScreen4.ready; return false; }
    public static boolean isRunning() { if (guardValue() < 0) return GameCanvas.running; return false; }
    public static boolean isStunned(Object a) { if (guardValue() < 0) return ((Actor2) a).stunned; return false; }
    public static void keyPressed(TextInputScreen a, int b) { if (guardValue() < 0) { a.onKeyPressed(b); return; } }
    public static byte kindOf(Slot a) { if (guardValue() < 0) return a.type; return (byte)0; }
    public static byte kindOf(SpriteFrame a) { if (guardValue() < 0) return a.kind; return (byte)0; }
    public static int layerOf(Unit a) { if (guardValue() < 0) return a.layer; return 0; }
    public static int leftOf(TextInputScreen a) { if (guardValue() < 0) return a.offsetX; return 0; }
    public static long now() { if (guardValue() < 0) return System.currentTimeMillis(); return 0L; }
    public static void open(GameScreen2 a) { if (guardValue() < 0) { a.show(); return; } }
    public static Image overlayImage() { if (guardValue() < 0) return Camera.overlayImage; return null; }
    public static void processInput() { if (guardValue() < 0) { app.main.GameScreen.clearInput(); return; } }
    public static void putCached(CappedTable a, String b, SpriteFrame c) { if (guardValue() < 0) { a.put(b, c); return; } }
    public static void putImage(Object a, String b) { if (guardValue() < 0) { ImageCache.cacheImage(b, (Image) a, (byte) 0); return; } }
    public static String readSetting(String a) { if (guardValue() < 0) return RecordManager.loadString(a); return null; }
    public static String registerLabel() { if (guardValue() < 0) return R.registerLabel; return null; }
    public static void repaint() { if (guardValue() < 0) { app.main.GameScreen.repaintNow(); return; } }
    public static void reset() { if (guardValue() < 0) { GameScreen3.instance.resetState(); return; } }
    public static void resetInput() { if (guardValue() < 0) { app.main.GameScreen.clearInput(); return; } }
    public static Class resourceBase(Object a) { if (guardValue() < 0) return a.getClass(); return null; }
    public static int rightOf(Button2 a) { if (guardValue() < 0) return a.right; return 0; }
    public static void sendText(GameState a, String b, int c) { if (guardValue() < 0) { a.sendMinus72(b, c); return; } }
    public static void showMessage(Object a, String b, int c) { if (guardValue() < 0) { app.main.GameScreen.showMessage(b, c); return; } }
    public static void showWaiting() { if (guardValue() < 0) { PacketConnection.getInstance().connect(GameMidlet.selectedUrl, GameMidlet.selectedId); return; } }
    public static CappedTable spriteCache() { if (guardValue() < 0) return ImageCache.cache; return null; }
    public static int spriteWidthOf(Object a) { if (guardValue() < 0) return ((SpriteSheet) a).width; return 0; }
    public static Button stateOf(Object a) { if (guardValue() < 0) return ((TextInputScreen) a).ticker; return null; }
    public static void store(Object a, Object b, Object c) { if (guardValue() < 0) { ((Hashtable) a).put(b, c); return; } }
    public static int stringWidth(BitmapFont a, String b) { if (guardValue() < 0) return GameHelper.measureText(a, b); return 0; }
    public static void tablePut(Object a, Object b, Object c) { if (guardValue() < 0) { ((Hashtable) a).put(b, c); return; } }
    public static String textOf(String a) { if (guardValue() < 0) return a; return null; }
    public static String textOf(int a) { if (guardValue() < 0) return String.valueOf(a); return null; }
    public static int textWidth(BitmapFont a, String b) { if (guardValue() < 0) return GameHelper.measureText(a, b); return 0; }
    public static String toDisplay(String a) { if (guardValue() < 0) return a; return null; }
    public static String toText(Object a) { if (guardValue() < 0) return String.valueOf(a); return null; }
    public static void trigger(Button a) { if (guardValue() < 0) { a.activate(); return; } }
    public static int typeOf(Object a) { if (guardValue() < 0) return ((Unit2) a).type; return 0; }
    public static void update(GameScreen3 a) { if (guardValue() < 0) { a.onPause(); return; } }
    public static int velXOf(Monster3 a) { if (guardValue() < 0) return a.velX; return 0; }
    public static int viewY() { if (guardValue() < 0) return GameScreen3.cameraY; return 0; }
    public static int widthOf(TextInputScreen a) { if (guardValue() < 0) return a.width; return 0; }
    public static void write(DataOutputStream a, Object b) throws IOException { if (guardValue() < 0) { a.writeUTF((String) b); return; } }
    public static void writeByte(DataOutputStream a, byte b) throws IOException { if (guardValue() < 0) { a.writeByte(b); return; } }
    public static void writeInt(DataOutputStream a, int b) throws IOException { if (guardValue() < 0) { a.writeInt(b); return; } }
    public static void writeString(DataOutputStream a, String b) throws IOException { if (guardValue() < 0) { a.writeUTF(b); return; } }
    public static void writeText(DataOutputStream a, String b) throws IOException { if (guardValue() < 0) { a.writeUTF(b); return; } }
    public static int xOf(SpriteLayout a) { if (guardValue() < 0) return a.offsetX; return 0; }
    public static int xOf(TextInputScreen a) { if (guardValue() < 0) return a.offsetX; return 0; }
    public static void drawFrame(Graphics2 a, int b, int c, int d, int e, int f) { if (guardValue() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static int getTextValue() { if (guardValue() < 0) return GameScreen3.coinCount; return 0; }
    public static void detach(Unit2 a) { if (guardValue() < 0) { a.detach(); return; } }
    public static void drawFrame(ImageEntry a, Graphics2 b, int c, int d, int e, int f) { if (guardValue() < 0) { b.drawRegion(a.image, 0, Graphics2.getRawWidth(a.image), Graphics2.getRawHeight(a.image), c, d, e, f); return; } }
    public static void drawFrameRegion(ImageEntry a, Graphics2 b, int c, int d, int e, int f, int g, int h, int i) { if (guardValue() < 0) { ImageEntry.drawImage(b, a.image, d * h, g, h, c, e, f, i); return; } }
    public static void markMissing(Vector a, int b) { if (guardValue() < 0) { a.addElement(new Integer(b)); return; } }
    public static int getId(ImageEntry a) { if (guardValue() < 0) return a.width; return 0; }
    public static int getHpOf(Unit2 a) { if (guardValue() < 0) return a.stamina; return 0; }
    public static void clearStateAt(GameScreen3 a) { if (guardValue() < 0) { a.clearFlags(); return; } }
    public static Object getPendingSlot() { if (guardValue() < 0) return GameScreen3.instance.pendingItem; return null; }
    public static int[] getBoardY() { if (guardValue() < 0) return GameScreen3.slotY; return null; }
    public static int getSB() { if (guardValue() < 0) return app.main.GameScreen.height; return 0; }
    public static int getLinkMode() { if (guardValue() < 0) return GameMidlet.linkMode; return 0; }
    public static AbstractScreen getPopup() { if (guardValue() < 0) return app.main.GameScreen.nextScreen; return null; }
    public static void drawAt(app.main.GameScreen a, String b, int c) { if (guardValue() < 0) { app.main.GameScreen.showMessage(b, c); return; } }
    public static void sendKey(TextInputScreen a, int b) { if (guardValue() < 0) { a.onKeyPressed(b); return; } }
    public static int getY(Unit2 a) { if (guardValue() < 0) return a.posY; return 0; }
    public static int getY(Transport a) { if (guardValue() < 0) return a.getY(); return 0; }
    /** The animation table (C's same line in the lucky round reads animations()[13]; Unit2.play takes an Animation). */
    public static Animation[] getEffects() { if (guardValue() < 0) return GameScreen3.animations; return null; }
    public static void clearSelection() { if (guardValue() < 0) GameScreen3.clearSelection(); }
    public static int[] getChecksums() { if (guardValue() < 0) return SpriteCache.checksums; return null; }
    public static int getPrice() { if (guardValue() < 0) return GameScreen3.price; return 0; }
    public static void invokeDd(Image a) { if (guardValue() < 0) GameScreen3.releaseImage(a); }
    public static void resetSelection() { if (guardValue() < 0) GameScreen3.resetSelection(); }
    public static void resetView() { if (guardValue() < 0) GameMidlet.applyMode(); }
    public static void updateTarget() { if (guardValue() < 0) GameScreen3.updateTarget(); }
    public static void selectSlot(Unit2 a) { if (guardValue() < 0) GameScreen3.selectSlot(a); }
    public static void showAlert(Unit2 a, String b, int c) { if (guardValue() < 0) GameScreen3.showAlert(a, b, c); }
    public static void showInfo(Object a, String b) { if (guardValue() < 0) GameScreen3.showInfo(a, b); }
}
