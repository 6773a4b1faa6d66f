package game;

import app.main.GameMidlet;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Vector;
import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static gateway methods. Each one checks the sign of the guard and then reads a field, forwards a
 * call, or returns a fallback: 0, false or null.
 */
public final class EventRouter {
    public static void drawString(Graphics2 a, String b, int c, int d, int e, BitmapFont f) { if (getHashValue() < 0) { f.drawAligned(a, b, c, d, e); return; } }
    public static void dispatchEvent(GameScreen3 screen, Unit2 target, Object sprite) { if (getHashValue() < 0) GameScreen3.dispatchEvent(screen, target, sprite); }
    public static void resetList(MenuScreen7 a, int b, String c) { if (getHashValue() < 0) { a.setContent(b, c); return; } }

    /**
     * The result is fixed for a given build. Only its sign matters to the callers.
     */
    public static int getHashValue() {
        int mask = 0xFFE54DBF;
        String seed = "\u06e2\u06e0\u06e6";
        return mask ^ seed.hashCode();
    }

    public static int accessLevel() { return getHashValue(); }
    public static int checkState() { return getHashValue(); }
    public static int frameState() { return getHashValue(); }
    public static int gate() { return getHashValue(); }
    public static int gateValue() { return getHashValue(); }
    public static int getLayerCount() { return getHashValue(); }
    public static int getPaused() { return getHashValue(); }
    public static int getState() { return getHashValue(); }
    public static int guard() { return getHashValue(); }
    public static int guardCheck() { return getHashValue(); }
    public static int guardValue() { return getHashValue(); }
    public static int readLevel() { return getHashValue(); }
    public static int stateFlag() { return getHashValue(); }
    public static int status() { return getHashValue(); }
    public static String decode(short[] t, int o, int l, int k) { if (getHashValue() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeString(short[] t, int o, int l, int k) { if (getHashValue() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeText(short[] t, int o, int l, int k) { if (getHashValue() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String getLabelText(short[] t, int o, int l, int k) { if (getHashValue() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static void advance(Actor2 a, int[] b) { if (getHashValue() < 0) { a.advanceFrame(b); return; } }
    public static StringBuilder append(StringBuilder a, int b) { if (getHashValue() < 0) return a.append(b); return null; }
    public static StringBuffer appendBoolean(StringBuffer a, boolean b) { if (getHashValue() < 0) return a.append(b); return null; }
    public static void applyInts(int a, int b) { if (getHashValue() < 0) { GameScreen3.setCursor(a, b); return; } }
    public static void attachEffect(Unit2 a, Unit2 b) { if (getHashValue() < 0) { a.attach(b); return; } }
    public static int centerX(Object a) { if (getHashValue() < 0) return ((GameScreen3) a).centerX; return 0; }
    public static boolean checkRange(int a, int b, int c, int d) { if (getHashValue() < 0) return app.main.GameScreen.isPointerIn(a, b, c, d); return false; }
    public static void cleanup() { if (getHashValue() < 0) { LevelScreen.loadLevel(); return; } }
    public static void closeBuffer(PacketBuffer a) { if (getHashValue() < 0) { a.close(); return; } }
    public static void closeOutput(DataOutputStream a) throws IOException { if (getHashValue() < 0) { a.close(); return; } }
    public static void closePacket(PacketBuffer a) { if (getHashValue() < 0) { a.close(); return; } }
    public static void closePopup() { if (getHashValue() < 0) { app.main.GameScreen.closePopup(); return; } }
    public static void closeStream(DataOutputStream a) throws IOException { if (getHashValue() < 0) { a.close(); return; } }
    public static boolean containsPointer(int a, int b, int c, int d) { if (getHashValue() < 0) return app.main.GameScreen.isPointerIn(a, b, c, d); return false; }
    public static void continueStartup() { if (getHashValue() < 0) { GameMidlet.continueStartup(); return; } }
    public static byte[] copy16(byte[] a, int b) { if (getHashValue() < 0) return Arrays.copyOf(a, b); return null; }
    public static int count(Vector a) { if (getHashValue() < 0) return a.size(); return 0; }
    public static int countOf(Object a) { if (getHashValue() < 0) return ((Vector) a).size(); return 0; }
    public static int[] countsOf(GameScreen3 a) { if (getHashValue() < 0) return a.itemCounts; return null; }
    public static GameScreen2 currentScreen() { if (getHashValue() < 0) return app.main.GameScreen.current; return null; }
    public static void dismiss() { if (getHashValue() < 0) { app.main.GameScreen.closeDialog(); return; } }
    public static void dispatchPointer(MenuScreen a) { if (getHashValue() < 0) { a.handleInput(); return; } }
    public static void drawAttack(Unit2 a, Graphics2 b) { if (getHashValue() < 0) { a.drawAttack(b); return; } }
    public static void drawBackground(Graphics2 a) { if (getHashValue() < 0) { Backdrop.render(a); return; } }
    public static void drawBox(Graphics2 a, int b, int c, int d, int e, int f) { if (getHashValue() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static void drawIcon(Graphics2 a, int b, int c, int d, int e, int f) { if (getHashValue() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static void drawImage(Graphics2 a, Image b, int c, int d, int e, int f) { if (getHashValue() < 0) { a.drawImage(b, c, d, f); return; } }
    public static void drawImage(Graphics2 a, int b, int c, int d, int e, int f) { if (getHashValue() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static void drawLayer(Graphics2 a) { if (getHashValue() < 0) { Camera.drawOverlays(a); return; } }
    public static void drawMiddleLayer(Graphics2 a) { if (getHashValue() < 0) { Camera.drawMap(a); return; } }
    public static void drawNumber(Graphics2 a, int b, int c, int d, int e, BitmapFont f) { if (getHashValue() < 0) { f.drawAligned(a, String.valueOf(b), c, d, e); return; } }
    public static void drawRect(Graphics2 a, int b, int c, int d, int e, int f) { if (getHashValue() < 0) { a.drawSprite(b, c, d, e); return; } }
    public static void drawScene(Graphics2 a) { if (getHashValue() < 0) { EffectsManager.paint(a); return; } }
    public static void drawSprite(Graphics2 a) { if (getHashValue() < 0) { EntityRenderer.drawSprites(a, Camera.cameraX, Camera.cameraY, 0); return; } }
    public static void drawSprite(Graphics2 a, int b, int c, int d, int e, int f) { if (getHashValue() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static void drawSpriteId(Graphics2 a, int b, int c, int d, int e, int f) { if (getHashValue() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static void drawString(BitmapFont a, Graphics2 b, String c, int d, int e, int f) { if (getHashValue() < 0) { a.drawAligned(b, c, d, e, f); return; } }
    public static void drawTile(Graphics2 a, int b, int c, int d, int e, int f) { if (getHashValue() < 0) { SpriteCache.drawImage(a, b, c, d, e, f); return; } }
    public static int fontTypeOf(MenuItem a) { if (getHashValue() < 0) return a.kind; return 0; }
    public static String formatTime(long a) { if (getHashValue() < 0) return TimeFormatter.formatDuration(a); return null; }
    public static BitmapFont getAccentFont() { if (getHashValue() < 0) return BitmapFont.fontBold; return null; }
    public static String getActionLabel() { if (getHashValue() < 0) return R.selectLabel; return null; }
    public static AbstractScreen getActiveScreen() { if (getHashValue() < 0) return app.main.GameScreen.nextScreen; return null; }
    public static int getActorCenterX(Object a) { if (getHashValue() < 0) return ((Actor2) a).getX(); return 0; }
    public static int getAmount(Object a) { if (getHashValue() < 0) return ((Vector) a).size(); return 0; }
    public static int getAnchorX(DialogScreen a) { if (getHashValue() < 0) return a.anchorX; return 0; }
    public static byte[] getAngleFrames() { if (getHashValue() < 0) return Monster.pattern; return null; }
    public static int getAnimOffset(Animation a) { if (getHashValue() < 0) return a.originX; return 0; }
    public static int getAnimOffset(Slot2 a) { if (getHashValue() < 0) return a.type; return 0; }
    public static Object getArea() { if (getHashValue() < 0) return GameScreen3.area; return null; }
    public static int getArrayLength(Vector a) { if (getHashValue() < 0) return a.size(); return 0; }
    public static String getBackLabel() { if (getHashValue() < 0) return R.backLabel; return null; }
    public static short[][] getBodyFrames(Animation a) { if (getHashValue() < 0) return a.tiles; return null; }
    public static int getBottomRightAnchor() { if (getHashValue() < 0) return Graphics.BOTTOM | Graphics.RIGHT; return 0; }
    public static int getCAa(SpriteSheet a) { if (getHashValue() < 0) return a.width; return 0; }
    public static String getCaption() { if (getHashValue() < 0) return ""; return null; }
    public static int getCellTeam(Object a) { if (getHashValue() < 0) return ((Unit2) a).team; return 0; }
    public static Cipher getCipher(String a) throws NoSuchAlgorithmException, NoSuchPaddingException { if (getHashValue() < 0) return Cipher.getInstance(a); return null; }
    public static GameState getClient() { if (getHashValue() < 0) return GameState.getConnection(); return null; }
    public static int getCount(ItemRegistry a) { if (getHashValue() < 0) return a.level; return 0; }
    public static int getCount(SpriteRecord a) { if (getHashValue() < 0) return a.width; return 0; }
    public static ConfigRecord getCurrentMessage(DialogScreen a) { if (getHashValue() < 0) return a.currentMessage; return null; }
    public static ConfigRecord getCurrentRecord(Object a) { if (getHashValue() < 0) return ((DialogScreen) a).currentMessage; return null; }
    public static int getDeathTimer(GameScreen3 a) { if (getHashValue() < 0) return a.deathTimer; return 0; }
    public static String getDefaultMenuData() { if (getHashValue() < 0) return GameMidlet.defaultServerList; return null; }
    public static boolean getDefaultName(PacketConnection a) { if (getHashValue() < 0) return a.ready; return false; }
    public static GameScreen2 getDialog() { if (getHashValue() < 0) return app.main.GameScreen.currentDialog; return null; }
    public static int getDirection(BossActor a) { if (getHashValue() < 0) return a.direction; return 0; }
    public static int getDirection(Enemy2 a) { if (getHashValue() < 0) return a.direction; return 0; }
    public static String getDisplayName(int a) { if (getHashValue() < 0) return String.valueOf(a); return null; }
    public static Object getEffectSheet() { if (getHashValue() < 0) return Actor2.effectBucket; return null; }
    public static Object getEntrySource() { if (getHashValue() < 0) return GameScreen3.inventory; return null; }
    public static Image getFallbackImage() { if (getHashValue() < 0) return ImageLoader.cachedImage; return null; }
    public static BitmapFont getFontPrimary() { if (getHashValue() < 0) return BitmapFont.fontPrimary; return null; }
    public static int getFrameCount() { if (getHashValue() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static int getFrameCounter() { if (getHashValue() < 0) return GameScreen3.frameCounter; return 0; }
    public static int getFrameWidth(SpriteSheet a) { if (getHashValue() < 0) return a.width; return 0; }
    public static int getGameMode() { if (getHashValue() < 0) return GameScreen3.mode; return 0; }
    public static Graphics getGraphics(Graphics2 a) { if (getHashValue() < 0) return a.graphics; return null; }
    public static byte getHashValueOf(PacketBuffer a) { if (getHashValue() < 0) return a.command(); return (byte)0; }
    public static BitmapFont getHintFont() { if (getHashValue() < 0) return BitmapFont.fontSmall; return null; }
    public static Image getIcon(Button a) { if (getHashValue() < 0) return a.icon; return null; }
    public static Image getIconOf(Object a) { if (getHashValue() < 0) return ((Item3) a).sprite.icon; return null; }
    public static int getIndex(ItemSlot a) { if (getHashValue() < 0) return a.index; return 0; }
    public static StatusPanel getInputState() { if (getHashValue() < 0) return GameScreen3.statusPanel; return null; }
    public static byte[] getItemLevels() { if (getHashValue() < 0) return MenuScreen5.itemLevels; return null; }
    public static Vector getItems(Unit2 a) { if (getHashValue() < 0) return a.items; return null; }
    public static int getK(Monster2 a) { if (getHashValue() < 0) return a.frameWidth; return 0; }
    public static String getLabel(ItemRegistry a) { if (getHashValue() < 0) return a.label; return null; }
    public static BitmapFont getLabelFont() { if (getHashValue() < 0) return BitmapFont.fontNormal; return null; }
    public static long getLastUsed(SpriteRecord a) { if (getHashValue() < 0) return a.timestamp; return 0L; }
    public static String[] getLines(DialogScreen a) { if (getHashValue() < 0) return a.lines; return null; }
    public static int getLoadProgress(GameScreen3 a) { if (getHashValue() < 0) return a.loadProgress; return 0; }
    public static PrintStream getLog() { if (getHashValue() < 0) return System.out; return null; }
    public static PrintStream getLogTag() { if (getHashValue() < 0) return System.out; return null; }
    public static long getLongB23() { if (getHashValue() < 0) return Timing.syncSentTime; return 0L; }
    public static int getM() { if (getHashValue() < 0) return GameScreen3.mode; return 0; }
    public static GameScreen3 getMainCanvas() { if (getHashValue() < 0) return GameScreen3.instance; return null; }
    public static GameScreen3 getMainScreen() { if (getHashValue() < 0) return GameScreen3.instance; return null; }
    public static Object getMarker(Object a) { if (getHashValue() < 0) return ((Unit2) a).marker; return null; }
    public static int getMaxHealth(BossActor a) { if (getHashValue() < 0) return a.frameWidth; return 0; }
    public static int getMaxHealth(Enemy2 a) { if (getHashValue() < 0) return a.frameWidth; return 0; }
    public static int getMaxValue(Item3 a) { if (getHashValue() < 0) return a.row; return 0; }
    public static Object getMenu() { if (getHashValue() < 0) return MenuScreen.activeMenu; return null; }
    public static short[] getNames(Animation a) { if (getHashValue() < 0) return a.yOffsets; return null; }
    public static int getOffsetX(Object a) { if (getHashValue() < 0) return ((Scroller) a).offsetX; return 0; }
    public static int[] getPalette(Object a) { if (getHashValue() < 0) return ((Unit2) a).palette; return null; }
    public static int getPendingCount(Object a) { if (getHashValue() < 0) return ((Unit2) a).pending; return 0; }
    public static int getPlayerX(Object a) { if (getHashValue() < 0) return ((Unit2) a).posX; return 0; }
    public static boolean[] getPressedKeys() { if (getHashValue() < 0) return app.main.GameScreen.keyStates; return null; }
    public static Record getRecord(short a) { if (getHashValue() < 0) return Registry.lookupItem(a); return null; }
    public static Vector getRecords(Object a) { if (getHashValue() < 0) return ((GameScreen3) a).records; return null; }
    public static int getRegionWidth(Object a) { if (getHashValue() < 0) return ((IntBag) a).width; return 0; }
    public static short[][] getRows(Animation a) { if (getHashValue() < 0) return a.frames; return null; }
    public static int getScene() { if (getHashValue() < 0) return GameScreen3.mapId; return 0; }
    public static int getSceneId() { if (getHashValue() < 0) return GameScreen3.mapId; return 0; }
    public static GameScreen3 getScreen() { if (getHashValue() < 0) return GameScreen3.instance; return null; }
    public static int getScreenX(TextMenu a) { if (getHashValue() < 0) return a.marginX; return 0; }
    public static int getScrollLimit(MenuScreen a) { if (getHashValue() < 0) return a.scrollLimit; return 0; }
    public static ItemInfo getSelectedItem(GameScreen3 a) { if (getHashValue() < 0) return a.currentItem; return null; }
    public static Image getSelectedKeyImage() { if (getHashValue() < 0) return GameScreen3.keyImage; return null; }
    public static Object getSelection() { if (getHashValue() < 0) return GameScreen3.selection; return null; }
    public static int[] getSelectionPath() { if (getHashValue() < 0) return GameScreen3.selectionPath; return null; }
    public static int getShakeTicks() { if (getHashValue() < 0) return GameScreen3.shakeTicks; return 0; }
    public static SpriteSheet getSheet(int a) { if (getHashValue() < 0) return Actor3.findById(a); return null; }
    public static int getSheetWidth(SpriteSheet a) { if (getHashValue() < 0) return a.width; return 0; }
    public static int getSize(Unit a) { if (getHashValue() < 0) return a.remaining; return 0; }
    public static SpriteSheet getSpriteSet(int a) { if (getHashValue() < 0) return Actor2.tiles[a].payload; return null; }
    public static int getStage() { if (getHashValue() < 0) return GameScreen3.mapId; return 0; }
    public static int getState(Actor4 a) { if (getHashValue() < 0) return a.phase; return 0; }
    public static int getState(Unit2 a) { if (getHashValue() < 0) return a.state; return 0; }
    public static long getStartTime(Object a) { if (getHashValue() < 0) return ((ConfigRecord) a).startTime; return 0L; }
    public static StatusPanel getStatusPanel() { if (getHashValue() < 0) return StatusPanel.getInstance(); return null; }
    public static DataOutputStream getStream(PacketBuffer a) { if (getHashValue() < 0) return a.output(); return null; }
    public static Object getStringArray(Object a) { if (getHashValue() < 0) return ((Unit2) a).descriptor; return null; }
    public static int getTargetX(Object a) { if (getHashValue() < 0) return ((Unit2) a).posX; return 0; }
    public static String[] getTextLines(Object a) { if (getHashValue() < 0) return ((DialogScreen) a).lines; return null; }
    public static int getTick() { if (getHashValue() < 0) return app.main.GameScreen.frameCount; return 0; }
    public static long getTime(Object a) { if (getHashValue() < 0) return ((ConfigRecord) a).startTime; return 0L; }
    public static String getTimeSuffix() { if (getHashValue() < 0) return R.timeSuffix; return null; }
    public static int getTopOffset() { if (getHashValue() < 0) return GameScreen3.topOffset; return 0; }
    public static short[] getTrailGlow(Animation a) { if (getHashValue() < 0) return a.xOffsets; return null; }
    public static int getUnitX(Object a) { if (getHashValue() < 0) return ((Unit2) a).posX; return 0; }
    public static int getViewportX(Scroller a) { if (getHashValue() < 0) return a.spanX; return 0; }
    public static Unit2 getWaitState() { if (getHashValue() < 0) return GameScreen3.currentUnit; return null; }
    public static int getX(MenuScreen a) { if (getHashValue() < 0) return a.x; return 0; }
    public static short[] getXs(TileData a) { if (getHashValue() < 0) return a.values; return null; }
    public static boolean hasDialog() { if (getHashValue() < 0) return app.main.GameScreen.currentDialog != null; return false; }
    public static boolean[] heldKeys() { if (getHashValue() < 0) return app.main.GameScreen.heldKeys; return null; }
    public static void holdPosition(Object a) { if (getHashValue() < 0) { ((Unit2) a).hold(); return; } }
    public static int[] idsOf(GameScreen3 a) { if (getHashValue() < 0) return a.itemIds; return null; }
    public static boolean isA9(Monster2 a) { if (getHashValue() < 0) return a.active7; return false; }
    public static boolean isActive(PacketConnection a) { if (getHashValue() < 0) return a.ready; return false; }
    public static boolean isAttacking(Actor2 a) { if (getHashValue() < 0) return a.hurt; return false; }
    public static boolean isFlagged(BossActor a) { if (getHashValue() < 0) return a.active; return false; }
    public static boolean isHit(Enemy2 a) { if (getHashValue() < 0) return a.changeHit; return false; }
    public static boolean isOpen(PacketConnection a) { if (getHashValue() < 0) return a.closing; return false; }
    public static boolean isPaused() { if (getHashValue() < 0) return GameScreen3.paused; return false; }
    public static boolean isRunning(PacketConnection a) { if (getHashValue() < 0) return a.closing; return false; }
    public static boolean isSlotSelected() { if (getHashValue() < 0) return GameScreen3.instance.hasMessages; return false; }
    public static boolean isTouched(int a, int b, int c, int d) { if (getHashValue() < 0) return app.main.GameScreen.isPointerIn(a, b, c, d); return false; }
    public static boolean isValid(Object a) { if (getHashValue() < 0) return a != null; return false; }
    public static boolean isVisible(Unit a) { if (getHashValue() < 0) return a.visible; return false; }
    public static PrintStream logTag() { if (getHashValue() < 0) return System.out; return null; }
    public static void openMenu(MenuScreen5 a) { if (getHashValue() < 0) { a.show(); return; } }
    public static void paintBackground(Object a, Graphics2 b) { if (getHashValue() < 0) { Backdrop.render(b); return; } }
    public static short parseShort(String a) { if (getHashValue() < 0) return Short.parseShort(a); return (short)0; }
    public static short parseShortValue(String a) { if (getHashValue() < 0) return Short.parseShort(a); return (short)0; }
    public static void putStrings(Listener2 a, String b, String c) { if (getHashValue() < 0) { a.onResult(b, c); return; } }
    public static Unit2 readAttacker(Actor2 a) { if (getHashValue() < 0) return a.target; return null; }
    public static byte readByte(DataInputStream a) throws IOException { if (getHashValue() < 0) return a.readByte(); return (byte)0; }
    public static int readBytes(InputStream a, byte[] b, int c, int d) throws IOException { if (getHashValue() < 0) return a.read(b, c, d); return 0; }
    public static int readDirection(Actor2 a) { if (getHashValue() < 0) return a.direction; return 0; }
    public static void readFully(DataInputStream a, byte[] b, int c, int d) { try { if (getHashValue() < 0) a.readFully(b, c, d); } catch (IOException e) { throw rethrow(e); } }
    public static int readHitStun(Actor2 a) { if (getHashValue() < 0) return a.hitStun; return 0; }
    public static int readHomeX(Actor2 a) { if (getHashValue() < 0) return a.homeX; return 0; }
    public static void readInto(DataInputStream a, byte[] b) throws IOException { if (getHashValue() < 0) { a.readFully(b); return; } }
    public static int readLength(DataInputStream a) throws IOException { if (getHashValue() < 0) return a.readInt(); return 0; }
    public static int readMaxHealth(Actor2 a) { if (getHashValue() < 0) return a.frameWidth; return 0; }
    public static byte readSignedByte(DataInputStream a) { try { if (getHashValue() < 0) return a.readByte(); } catch (IOException e) { throw rethrow(e); } return (byte)0; }
    public static int readX(Object a) { if (getHashValue() < 0) return ((Unit2) a).posX; return 0; }
    public static void refresh(Object a) { if (getHashValue() < 0) { ((DialogScreen) a).layout(); return; } }
    public static void relayout(DialogScreen a) { if (getHashValue() < 0) { a.layout(); return; } }
    public static void resetList(Vector a, int b, String c) { if (getHashValue() < 0) { a.removeAllElements(); return; } }
    public static void setRange(Object a, int b, int c) { if (getHashValue() < 0) { ((Unit2) a).setRange(b, c); return; } }
    public static int sheetWidth(SpriteSheet a) { if (getHashValue() < 0) return a.width; return 0; }
    public static void shutdown() { if (getHashValue() < 0) { GameMidlet.midlet.destroyApp(true); return; } }
    public static int size(Vector a) { if (getHashValue() < 0) return a.size(); return 0; }
    public static int sizeOf(Vector a) { if (getHashValue() < 0) return a.size(); return 0; }
    public static void sortEntries() { if (getHashValue() < 0) { GameScreen3.sortItems(); return; } }
    public static int stateOf(Object a) { if (getHashValue() < 0) return ((MenuScreen) a).state; return 0; }
    public static String substring2(String a, int b) { if (getHashValue() < 0) return a.substring(b); return null; }
    public static void switchTo(GameScreen4 a) { if (getHashValue() < 0) { a.onSelect(); return; } }
    public static byte[] toByteArray(ByteArrayOutputStream a) { if (getHashValue() < 0) return a.toByteArray(); return null; }
    public static byte[] toByteArray2(ByteArrayOutputStream a) { if (getHashValue() < 0) return a.toByteArray(); return null; }
    public static int xOf(Object a) { if (getHashValue() < 0) return ((Unit2) a).posX; return 0; }
    public static String getExtra(StatusPanel a) { if (getHashValue() < 0) return a.extra; return null; }
    public static int getMode() { if (getHashValue() < 0) return GameScreen3.mode; return 0; }
    public static int getN2(Monster2 a) { if (getHashValue() < 0) return a.direction4; return 0; }
    public static PrintStream getOut() { if (getHashValue() < 0) return System.out; return null; }
    public static Unit2 getOwner(ItemSlot a) { if (getHashValue() < 0) return a.owner; return null; }
    public static long getPingSentTime() { if (getHashValue() < 0) return GameState.lastSentTime; return 0L; }
    public static String getPlayLabel() { if (getHashValue() < 0) return R.playAccLabel; return null; }
    public static int getStatus(GameState a) { if (getHashValue() < 0) return a.status; return 0; }
    public static void send(Object a, byte b, byte c, String d) { if (getHashValue() < 0) { ((GameState) a).sendMinus46(b, c, d); return; } }
    public static void finish(Object a) { if (getHashValue() < 0) { ((GameState) a).sendMovement(); return; } }
    public static Atlas getRecentItems() { if (getHashValue() < 0) return MenuItem.items; return null; }
    public static int getPosX(Unit2 a) { if (getHashValue() < 0) return a.posX; return 0; }
    public static int getY2(Unit2 a) { if (getHashValue() < 0) return a.posX; return 0; }
    public static MenuScreen getPopup(Object a) { if (getHashValue() < 0) return ((GameScreen2) a).popup; return null; }
    public static Displayable getDisplayable() { if (getHashValue() < 0) return app.main.GameScreen.instance; return null; }
    public static byte readFlag(PacketBuffer a) { if (getHashValue() < 0) return a.command(); return (byte)0; }
    public static int getX(Unit2 a) { if (getHashValue() < 0) return a.posX; return 0; }
    public static Vector getItems() { if (getHashValue() < 0) return GameScreen3.items; return null; }
    public static CappedTable getRecords() { if (getHashValue() < 0) return Registry.catalog; return null; }
    public static void drawText(Unit2 a, Graphics2 b, short[] c, int d, int e, int f, boolean g) { if (getHashValue() < 0) { a.draw(b, d, e, f); return; } }
    public static void drawText(BitmapFont a, Graphics2 b, String c, int d, int e, int f, BitmapFont g) { if (getHashValue() < 0) { a.drawShadowed(b, c, d, e, f, g); return; } }
    public static void drawString(BitmapFont a, Graphics2 b, String c, int d, int e, int f, BitmapFont g) { if (getHashValue() < 0) { a.drawShadowed(b, c, d, e, f, g); return; } }
    public static BitmapFont getTextColor() { if (getHashValue() < 0) return BitmapFont.fontOutlineAlt; return null; }
    public static BitmapFont hasShadow() { if (getHashValue() < 0) return BitmapFont.fontShadowAlt; return null; }
    public static Atlas getItemList() { if (getHashValue() < 0) return GameScreen3.activeList; return null; }
    public static int getActiveLayer() { if (getHashValue() < 0) return Camera.loadedTileSet; return 0; }
    public static int getTicks(ImageEntry a) { if (getHashValue() < 0) return a.offsetX; return 0; }
    public static int getMappingIndex(Unit2 a) { if (getHashValue() < 0) return a.headId; return 0; }
    public static SpriteRecord getItemDef(short a) { if (getHashValue() < 0) return ItemStore.loadItem(a); return null; }
    public static Descriptor descriptorOf(Actor2 a) { if (getHashValue() < 0) return Actor2.tiles[a.kind]; return null; }

    /**
     * Rethrows a checked exception without declaring it, as the compiled callers expect.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    public static void drawItemBadge(Item3 a, Graphics2 b, int c, int d) { if (getHashValue() < 0) a.drawBadge(b, c, d); }
    public static Unit2 getCurrentTarget() { if (getHashValue() < 0) return GameScreen3.currentTarget; return null; }
    public static int maxScroll(MenuScreen a) { if (getHashValue() < 0) return a.scrollLimit; return 0; }
    public static void onSync(GameState a) { if (getHashValue() < 0) a.sendClockSync(); }
    public static void removeUnit(Unit2 a) { if (getHashValue() < 0) GameScreen3.removeUnit(a); }
    public static void reset(GameState a) { if (getHashValue() < 0) a.reset(); }
    public static void request(GameState a, byte b, byte c, int d) { if (getHashValue() < 0) { a.sendMinus59(b, c, d); return; } }
    public static void safeSaveO(long a) { if (getHashValue() < 0) GameState.lastSentTime = a; }
    public static void trigger(int a) { if (getHashValue() < 0) GameScreen3.trigger(a); }
    public static Marker currentRecord(Marker a) { if (getHashValue() < 0) return a.record; return null; }
}
