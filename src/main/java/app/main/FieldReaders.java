package app.main;

import game.Actor2;
import game.Animation;
import game.Atlas;
import game.Backdrop;
import game.BitmapFont;
import game.BossActor;
import game.BotController;
import game.Button;
import game.Camera;
import game.CappedTable;
import game.Canvas2;
import game.CooldownNotifier;
import game.Descriptor;
import game.DialogScreen;
import game.Display2;
import game.Enemy2;
import game.FrameRenderer;
import game.GameScreen2;
import game.GameScreen3;
import game.GameScreen4;
import game.GameState;
import game.Graphics2;
import game.ImageLoader;
import game.InventoryScreen;
import game.Item2;
import game.Item3;
import game.ItemRegistry;
import game.Listener2;
import game.MenuItem;
import game.MenuScreen;
import game.MenuScreen2;
import game.MenuScreen3;
import game.MenuScreen5;
import game.MenuScreen7;
import game.MenuState2;
import game.MessageBox;
import game.Monster3;
import game.Options;
import game.Pickup;
import game.R;
import game.RecordManager;
import game.ScrollMenu;
import game.Scroller;
import game.Settings;
import game.Slot;
import game.Slot2;
import game.Slot3;
import game.Sprite;
import game.Sprite2;
import game.SpriteSheet;
import game.StatusPanel;
import game.TextInputScreen;
import game.TextMenu;
import game.Ticker;
import game.Tooltip;
import game.Unit;
import game.Unit2;
import game.Widget;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static readers behind one constant guard, guardCode(). Each one reads a field or forwards a call
 * only while the guard is negative; otherwise a getter returns 0, false or null and a void method
 * does nothing. Callers must handle that default, since a null or 0 here does not mean the
 * underlying field holds it.
 */
public final class FieldReaders {
    public static int getId(game.FieldObject object) { return guardCode() < 0 ? object.id : 0; }
    /** PollingThread: asks for the watched player by id (B FieldAccessor.attach, C FieldAccessors.reconnect); no copy holds the request it sends. */
    public static void connect(GameState state, int playerId) { if (guardCode() < 0) { } }
    public static game.MenuScreen getActorOf(GameScreen2 screen) { return guardCode() < 0 ? screen.popup : null; }
    public static void dispatchKey(GameScreen3 target, int key, Listener2 source, String text) { if (guardCode() < 0) target.onKeyEvent(key); }

    /**
     * The result is fixed for a given build: String.hashCode is defined by the Java spec over the
     * chars, so the XOR with the mask yields the same negative int on every run. Only its sign
     * matters to the callers, which call it under many names.
     */
    public static int guardCode() {
        int mask = 0xFFE54D43;
        String seed = "\u06e2\u06e1\u06df";
        return mask ^ seed.hashCode();
    }

    public static int accessLevel() { return guardCode(); }
    public static int checkState() { return guardCode(); }
    public static int gate() { return guardCode(); }
    public static int getClipState() { return guardCode(); }
    public static int getFlag() { return guardCode(); }
    public static int getFlags() { return guardCode(); }
    public static int getGameCount() { return guardCode(); }
    public static int getGateValue() { return guardCode(); }
    public static int getGuard() { return guardCode(); }
    public static int getState() { return guardCode(); }
    public static int getTimeout() { return guardCode(); }
    public static int guard() { return guardCode(); }
    public static int guardLevel() { return guardCode(); }
    public static int guardState() { return guardCode(); }
    public static int guardValue() { return guardCode(); }
    public static int hashGuard() { return guardCode(); }
    public static int hashState() { return guardCode(); }
    public static int loadState() { return guardCode(); }
    public static int mode() { return guardCode(); }
    public static int readMarker() { return guardCode(); }
    public static int state() { return guardCode(); }

    public static GameState activeChannel() { return guardCode() < 0 ? GameState.getConnection() : null; }
    public static StringBuffer append(StringBuffer sb, int i) { return guardCode() < 0 ? sb.append(i) : null; }
    public static StringBuffer appendChar(StringBuffer sb, char c) { return guardCode() < 0 ? sb.append(c) : null; }
    public static StringBuffer appendInt(StringBuffer sb, int i) { return guardCode() < 0 ? sb.append(i) : null; }
    public static StringBuffer appendNumber(StringBuffer sb, int i) { return guardCode() < 0 ? sb.append(i) : null; }
    public static StringBuffer appendValue(StringBuffer sb, int i) { return guardCode() < 0 ? sb.append(i) : null; }
    public static void applyRange(Graphics2 g, int x, int y) { if (guardCode() < 0) g.translate2(x, y); }
    public static void attachPetEffect(Unit2 owner, Unit2 pet) { if (guardCode() < 0) owner.linkPet(pet); }
    public static String backLabel() { return guardCode() < 0 ? R.backLabel : null; }
    public static Image backgroundImage() { return guardCode() < 0 ? GameScreen3.backgroundImage : null; }
    public static boolean beginsWith(String s, String prefix) { return guardCode() < 0 ? s.startsWith(prefix) : false; }
    public static int bonus() { return guardCode() < 0 ? GameScreen3.bonus : 0; }
    public static String bufferToString(StringBuffer sb) { return guardCode() < 0 ? sb.toString() : null; }
    public static String buildStringFromXor(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static byte[] bytesOf(String s) { return guardCode() < 0 ? s.getBytes() : null; }
    public static char charAt(String s, int i) { return guardCode() < 0 ? s.charAt(i) : '\0'; }
    public static char charAtIndex(String s, int i) { return guardCode() < 0 ? s.charAt(i) : '\0'; }
    public static void clearInput() { if (guardCode() < 0) GameScreen.clearInput(); }
    public static byte clientType() { return guardCode() < 0 ? GameMidlet.clientType : 0; }
    public static void close(Object canvas) { if (guardCode() < 0) GameScreen3.instance.show(); }
    public static void closeDialog() { if (guardCode() < 0) GameScreen.closeDialog(); }
    public static void closeMenus() { if (guardCode() < 0) GameScreen3.closeMenus(); }
    public static int computeFromInt(int value) { return guardCode() < 0 ? Math.abs(value) : 0; }
    public static String confirmText() { return guardCode() < 0 ? R.recoverAccountHint : null; }
    public static void connect(GameState state, String text) { if (guardCode() < 0) state.sendMinus101(text); }
    public static boolean containsText(String s, String part) { return guardCode() < 0 ? s.startsWith(part) : false; }
    public static double cos(double angle) { return guardCode() < 0 ? Math.cos(angle) : 0d; }
    public static MessageDigest createDigest(String algorithm) throws NoSuchAlgorithmException { return guardCode() < 0 ? MessageDigest.getInstance(algorithm) : null; }
    public static PathTracker currentScreen() { return guardCode() < 0 ? GameScreen3.currentScreen : null; }
    public static int cursorAnchor() { return guardCode() < 0 ? Graphics.HCENTER | Graphics.VCENTER : 0; }
    public static String decode(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeName(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeString(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static void dispatchKey(StatusPanel target, int key, Listener2 source, String text) { if (guardCode() < 0) target.open(key, source, text); }
    public static int displayMode() { return guardCode() < 0 ? GameMidlet.displayMode : 0; }
    public static void drawAt(SpriteSheet sheet, Graphics2 g, int frame, int x, int y, int mode, int state) { if (guardCode() < 0) sheet.paint(g, frame, x, y, mode, state); }
    public static void drawButtons(Graphics2 g, Button left, Button middle, Button right) { if (guardCode() < 0) FrameRenderer.drawSlots(g, left, middle, right); }
    public static void drawCommands(Graphics2 g, Button left, Button middle, Button right) { if (guardCode() < 0) FrameRenderer.drawSlots(g, left, middle, right); }
    public static void drawFrame(SpriteSheet sheet, Graphics2 g, int frame, int x, int y, int mode, int state) { if (guardCode() < 0) sheet.paint(g, frame, x, y, mode, state); }
    public static void drawFrames(SpriteSheet sheet, Graphics2 g, int frame, int x, int y, int mode, int state) { if (guardCode() < 0) sheet.paint(g, frame, x, y, mode, state); }
    public static void drawMenu(Object menu, Graphics2 g) { if (guardCode() < 0 && menu != null) ((MenuScreen) menu).paint(g); }
    public static void drawQuad(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClipScaled(x, y, w, h); }
    public static void drawRect(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClipScaled(x, y, w, h); }
    public static void drawRegionOn(SpriteSheet sheet, Graphics2 g, int frame, int x, int y, int mode, int state) { if (guardCode() < 0) sheet.paint(g, frame, x, y, mode, state); }
    public static void drawSprite(SpriteSheet sheet, Graphics2 g, int frame, int x, int y, int mode, int state) { if (guardCode() < 0) sheet.paint(g, frame, x, y, mode, state); }
    public static void drawView(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClipScaled(x, y, w, h); }
    public static void drawWithThree(Graphics2 g, Button left, Button middle, Button right) { if (guardCode() < 0) FrameRenderer.drawSlots(g, left, middle, right); }
    public static long elapsedSince(long time) { return guardCode() < 0 ? System.currentTimeMillis() - time : 0L; }
    public static void enqueue(long millis) throws InterruptedException { if (guardCode() < 0) Thread.sleep(millis); }
    public static void fillRect(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClipScaled(x, y, w, h); }
    public static void fillRectSafe(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClipScaled(x, y, w, h); }
    public static void finishEffects() { if (guardCode() < 0) GameScreen3.finishEffects(); }
    public static void flush(DataOutputStream out) throws IOException { if (guardCode() < 0) out.flush(); }
    public static void flush(Graphics2 g) { if (guardCode() < 0) ImageLoader.drawTiles(g); }
    public static GameState game() { return guardCode() < 0 ? GameState.getConnection() : null; }
    public static Descriptor[] getA4Array() { return guardCode() < 0 ? Actor2.tiles : null; }
    public static int getAccountId() { return guardCode() < 0 ? GameMidlet.accountId : 0; }
    public static Actor2 getActor(Item3 item) { return guardCode() < 0 ? item.sprite : null; }
    public static Unit2 getActorOf(Unit2 u) { return guardCode() < 0 ? u.actor : null; }
    public static Object getAlternateSlot(Unit2 u) { return guardCode() < 0 ? u.secondaryEntry : null; }
    public static int[][][] getAnim() { return guardCode() < 0 ? Unit2.frameTable : null; }
    public static int getArrowAnchor() { return guardCode() < 0 ? Graphics.HCENTER | Graphics.VCENTER : 0; }
    public static int getArrowFrame() { return guardCode() < 0 ? MenuScreen5.animOffset : 0; }
    public static Unit2 getAttachment(Unit2 u) { return guardCode() < 0 ? u.attachment : null; }
    public static int getAvailableCount() { return guardCode() < 0 ? GameScreen.displayCount : 0; }
    public static SpriteSheet getB3(Descriptor d) { return guardCode() < 0 ? d.payload : null; }
    public static int getBase(Unit2 u) { return guardCode() < 0 ? u.posY : 0; }
    public static Image getBaseImage() { return guardCode() < 0 ? Unit2.baseImage : null; }
    public static int getBaseY(Unit2 u) { return guardCode() < 0 ? u.sentY : 0; }
    public static int getBoardX(Scroller s) { return guardCode() < 0 ? s.targetX : 0; }
    public static int getBoardY(Scroller s) { return guardCode() < 0 ? s.targetY : 0; }
    public static int getBottom() { return guardCode() < 0 ? GameScreen.height : 0; }
    public static int getBoxWidth(DialogScreen d) { return guardCode() < 0 ? d.boxWidth : 0; }
    public static Button getButton(Button b) { return guardCode() < 0 ? b : null; }
    public static Button getCallback(MenuScreen7 m) { return guardCode() < 0 ? m.middleCommand : null; }
    public static BitmapFont getChatFont() { return guardCode() < 0 ? BitmapFont.fontSmall : null; }
    public static int getClockMode() { return guardCode() < 0 ? GameScreen3.mode : 0; }
    public static int getColumnCount() { return guardCode() < 0 ? Camera.mapWidth : 0; }
    public static String[] getCommandLabels() { return guardCode() < 0 ? R.reviveOptions : null; }
    public static MenuScreen2 getCountdown() { return guardCode() < 0 ? MenuScreen2.sharedInstance() : null; }
    public static Image getCrystalIcon() { return guardCode() < 0 ? GameScreen.crystalIcon : null; }
    public static byte getCurrentLevel() { return guardCode() < 0 ? R.languageCode : 0; }
    public static int getCurrentSlot() { return guardCode() < 0 ? GameScreen3.currentSlot : 0; }
    public static int getCursor() { return guardCode() < 0 ? MenuScreen5.lastMenuItem : 0; }
    public static int getDefault() { return guardCode() < 0 ? Unit2.labelKey : 0; }
    public static Descriptor[] getDescriptors() { return guardCode() < 0 ? Actor2.tiles : null; }
    public static int getDestY(Enemy2 e) { return guardCode() < 0 ? e.targetY2 : 0; }
    public static String getDetailSuffix() { return guardCode() < 0 ? R.tradeRequestSuffix : null; }
    public static MessageBox getDialog(GameScreen3 s) { return guardCode() < 0 ? s.dialog : null; }
    public static Unit2 getDialog() { return guardCode() < 0 ? GameScreen3.currentDialog : null; }
    public static GameScreen2 getDialogPanel() { return guardCode() < 0 ? GameScreen.currentDialog : null; }
    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException { return guardCode() < 0 ? MessageDigest.getInstance(algorithm) : null; }
    public static BitmapFont getDigitFont() { return guardCode() < 0 ? BitmapFont.fontDisplay : null; }
    public static BitmapFont getDigits() { return guardCode() < 0 ? BitmapFont.fontDisplay : null; }
    public static int getDirection() { return guardCode() < 0 ? Settings.targetDirection : 0; }
    public static MessageBox getDisplay() { return guardCode() < 0 ? GameScreen3.dialogBox : null; }
    public static Unit2 getEscort(Unit2 u) { return guardCode() < 0 ? u.escort : null; }
    public static Image getFilledSlotImage() { return guardCode() < 0 ? GameScreen3.filledSlotImage : null; }
    public static byte getFlagIndex() { return guardCode() < 0 ? GameScreen3.flagIndex : 0; }
    public static int getFlagsAt(int col, int row) { return guardCode() < 0 ? Camera.tileValueAt(col, row) : 0; }
    public static Unit2 getFocusTarget() { return guardCode() < 0 ? GameScreen3.focusTarget : null; }
    public static BitmapFont getFont() { return guardCode() < 0 ? BitmapFont.fontNormal : null; }
    public static int getFrame() { return guardCode() < 0 ? GameScreen.animationFrame : 0; }
    public static int getFrame(Pickup p) { return guardCode() < 0 ? p.frame : 0; }
    public static SpriteSheet getFrames(Descriptor d) { return guardCode() < 0 ? d.payload : null; }
    public static int[][][] getFrameTable() { return guardCode() < 0 ? Unit2.frameTable : null; }
    public static GameScreen4 getGameScreen() { return guardCode() < 0 ? GameScreen.gameScreen : null; }
    public static Image getGemIcon() { return guardCode() < 0 ? GameScreen.gemIcon : null; }
    public static Image getGroundShadow() { return guardCode() < 0 ? Item2.icon : null; }
    public static Object getGroup() { return guardCode() < 0 ? GameScreen3.group : null; }
    public static int getGroupValue(Slot3 slot) { return guardCode() < 0 ? slot.value : 0; }
    public static int getHealthDisplay(GameScreen3 s) { return guardCode() < 0 ? s.healthDisplay : 0; }
    public static int getHeight() { return guardCode() < 0 ? GameScreen.height : 0; }
    public static int getHeight(Button b) { return guardCode() < 0 ? b.height : 0; }
    public static int getHeight(Tooltip t) { return guardCode() < 0 ? t.height : 0; }
    public static int getHeight2() { return guardCode() < 0 ? GameScreen.height : 0; }
    public static GameScreen4 getHelpScreen() { return guardCode() < 0 ? GameScreen.gameScreen : null; }
    public static Image getHighlightImage() { return guardCode() < 0 ? GameScreen3.floorImage : null; }
    public static GameScreen getHost() { return guardCode() < 0 ? GameScreen.instance : null; }
    public static Image getHoverImage() { return guardCode() < 0 ? GameScreen.hoverImage : null; }
    public static int[] getIconOffsetsY(TextMenu m) { return guardCode() < 0 ? m.yOffsets : null; }
    public static int getId(ItemRegistry item) { return guardCode() < 0 ? item.slotId : 0; }
    public static int[] getIds() { return guardCode() < 0 ? GameScreen3.slotIds : null; }
    public static short getImage(Slot2 frame) { return guardCode() < 0 ? frame.id : 0; }
    public static int getIndex(Item3 item) { return guardCode() < 0 ? item.rank : 0; }
    public static TextInputScreen getInput() { return guardCode() < 0 ? GameScreen.input : null; }
    public static TextInputScreen getInput(StatusPanel p) { return guardCode() < 0 ? p.input : null; }
    public static int[] getItemCounts() { return guardCode() < 0 ? MenuScreen5.itemCounts : null; }
    public static Slot getItemName(Vector slots, int index) { return guardCode() < 0 ? (Slot) slots.elementAt(index) : null; }
    public static Atlas getItems() { return guardCode() < 0 ? MenuItem.items : null; }
    public static int getKeyCode() { return guardCode() < 0 ? GameScreen.lastKeyCode : 0; }
    public static long getKeyCount(Unit2 u) { return guardCode() < 0 ? u.lastTime : 0L; }
    public static int getL(Actor2 a) { return guardCode() < 0 ? a.posX : 0; }
    public static String getLabel(StatusPanel p) { return guardCode() < 0 ? p.prompt : null; }
    public static TextInputScreen getLabelOf(StatusPanel p) { return guardCode() < 0 ? p.input : null; }
    public static String[] getLabels() { return guardCode() < 0 ? GameScreen3.labels : null; }
    public static Unit2 getLadder(Unit2 u) { return guardCode() < 0 ? u.ladder : null; }
    public static int getLastSelection() { return guardCode() < 0 ? MenuScreen5.lastMenuItem : 0; }
    public static int getLevel(Unit2 u) { return guardCode() < 0 ? u.level : 0; }
    public static GameScreen2 getLinked(GameScreen3 s) { return guardCode() < 0 ? s.focusedButton : null; }
    public static Vector getLoadedNames() { return guardCode() < 0 ? Actor2.commonBucket : null; }
    public static GameScreen4 getLoginState() { return guardCode() < 0 ? GameScreen.gameScreen : null; }
    public static int getMapColumns() { return guardCode() < 0 ? Camera.mapWidth : 0; }
    public static int getMapWidth() { return guardCode() < 0 ? Camera.mapWidth : 0; }
    public static int getMarginX() { return guardCode() < 0 ? GameScreen.width : 0; }
    public static Button getMarker(GameScreen2 s) { return guardCode() < 0 ? s.middleCommand : null; }
    public static Image getMarkerIcon() { return guardCode() < 0 ? GameScreen3.markerImage : null; }
    public static Image getMarkerImage() { return guardCode() < 0 ? Actor2.icon : null; }
    public static int getMaxHealth(Unit2 u) { return guardCode() < 0 ? u.maxHealth : 0; }
    public static int getMaxWidth(Tooltip t) { return guardCode() < 0 ? t.maxWidth : 0; }
    public static MessageBox getMessageBox() { return guardCode() < 0 ? GameScreen3.dialogBox : null; }
    public static MessageBox getMessageId() { return guardCode() < 0 ? GameScreen3.dialogBox : null; }
    public static Canvas2 getMessageLayer() { return guardCode() < 0 ? GameScreen3.dialogLayer : null; }
    public static Button getMiddleCommand(GameScreen2 s) { return guardCode() < 0 ? s.middleCommand : null; }
    public static GameMidlet getMidlet() { return guardCode() < 0 ? GameMidlet.midlet : null; }
    public static int getMirrorRotAnchor() { return guardCode() < 0 ? Graphics.TOP | Graphics.RIGHT : 0; }
    public static int getMOfY(Actor2 a) { return guardCode() < 0 ? a.posY : 0; }
    public static int[] getNoticeColors() { return guardCode() < 0 ? GameScreen3.bonusValues : null; }
    public static int getOriginX(ScrollMenu m) { return guardCode() < 0 ? m.originX : 0; }
    public static Object getOverlay() { return guardCode() < 0 ? GameScreen3.overlay : null; }
    public static Unit2 getOwner(Item3 item) { return guardCode() < 0 ? item.owner : null; }
    public static Unit2 getOwnerOf(Unit2 u) { return guardCode() < 0 ? u.owner : null; }
    public static Unit2 getOwner(game.Unit u) { return guardCode() < 0 ? u.owner : null; }
    public static Button getPanel(GameScreen2 s) { return guardCode() < 0 ? s.rightCommand : null; }
    public static Widget getPanel() { return guardCode() < 0 ? GameScreen3.instance.panel : null; }
    public static String getPendingText(GameScreen3 s) { return guardCode() < 0 ? s.pendingText : null; }
    public static long getPlayTime(Unit2 u) { return guardCode() < 0 ? u.playTime : 0L; }
    public static String getPrompt(StatusPanel p) { return guardCode() < 0 ? p.prompt : null; }
    public static Enemy2 getRangedUnit() { return guardCode() < 0 ? GameScreen3.rangedUnit : null; }
    public static int getRowCount() { return guardCode() < 0 ? R.languageCode : 0; }
    public static int getScreenHeight() { return guardCode() < 0 ? GameScreen.height : 0; }
    public static int getScreenWidth() { return guardCode() < 0 ? GameScreen.width : 0; }
    public static int getScreenX(Actor2 a) { return guardCode() < 0 ? a.posX : 0; }
    public static int getScreenY(Actor2 a) { return guardCode() < 0 ? a.posY : 0; }
    public static int getScrollOffset() { return guardCode() < 0 ? MenuScreen.scrollOffset : 0; }
    public static int getSeed() { return guardCode() < 0 ? GameMidlet.seed : 0; }
    public static int getSelectedIndex(ScrollMenu m) { return guardCode() < 0 ? m.selectedIndex : 0; }
    public static int getSelectedItem() { return guardCode() < 0 ? MenuScreen5.lastMenuItem : 0; }
    public static SpriteSheet getSheet(Descriptor d) { return guardCode() < 0 ? d.payload : null; }
    public static int getShownHealth(GameScreen3 s) { return guardCode() < 0 ? s.healthDisplay : 0; }
    public static int getSlotIndex() { return guardCode() < 0 ? CooldownNotifier.slotIndex : 0; }
    public static short[] getSparkFrames(Animation a) { return guardCode() < 0 ? a.heights : null; }
    public static Atlas getSparkList() { return guardCode() < 0 ? GameScreen3.spareList : null; }
    public static short getSpriteId(Slot2 frame) { return guardCode() < 0 ? frame.id : 0; }
    public static int getSpriteId(Item3 item) { return guardCode() < 0 ? item.tier : 0; }
    public static Descriptor[] getSpriteSets() { return guardCode() < 0 ? Actor2.tiles : null; }
    public static int getSpriteX(Actor2 a) { return guardCode() < 0 ? a.posX : 0; }
    public static int getSpriteY(Actor2 a) { return guardCode() < 0 ? a.posY : 0; }
    public static GameScreen getStatusBox() { return guardCode() < 0 ? GameScreen.instance : null; }
    public static MessageBox getStatusTable() { return guardCode() < 0 ? GameScreen3.dialogBox : null; }
    public static String getStatusText() { return guardCode() < 0 ? GameScreen3.statusText : null; }
    public static int getStep(Object dialog) { return guardCode() < 0 ? ((Unit2) dialog).step : 0; }
    public static int getT2() { return guardCode() < 0 ? GameScreen.width : 0; }
    public static Unit2 getTarget(Unit2 u) { return guardCode() < 0 ? (Unit2) u.target : null; }
    public static int getTargetY(Actor2 a) { return guardCode() < 0 ? a.targetY : 0; }
    public static int getTile(int col, int row) { return guardCode() < 0 ? Camera.tileValueAt(col, row) : 0; }
    public static int getTiles() { return guardCode() < 0 ? Graphics.HCENTER | Graphics.VCENTER : 0; }
    public static Atlas getUnits() { return guardCode() < 0 ? GameScreen3.units : null; }
    public static int getViewHeight() { return guardCode() < 0 ? GameScreen.height : 0; }
    public static int getViewWidth() { return guardCode() < 0 ? GameScreen.width : 0; }
    public static GameScreen4 getWaitPanel() { return guardCode() < 0 ? GameScreen.gameScreen : null; }
    public static Unit2 getWaypoint(Unit2 u) { return guardCode() < 0 ? u.waypoint : null; }
    public static Object getWeapon(Unit2 u) { return guardCode() < 0 ? u.weapon : null; }
    public static int getX(Actor2 a) { return guardCode() < 0 ? a.posX : 0; }
    public static int getY(Actor2 a) { return guardCode() < 0 ? a.posY : 0; }
    public static int getZOfB(Actor2 a) { return guardCode() < 0 ? a.targetY : 0; }
    public static Atlas getZones() { return guardCode() < 0 ? GameScreen3.buttonBar : null; }
    public static boolean hasEffect(Object target) { return guardCode() < 0 ? ((Unit2) target).effect != null : false; }
    public static short imageIdOf(Object part) { return guardCode() < 0 ? ((Slot2) part).id : 0; }
    public static int inputMode() { return guardCode() < 0 ? GameScreen4.inputMode : 0; }
    public static boolean isActive(Object options) { return guardCode() < 0 ? ((Options) options).visible : false; }
    public static boolean isBlocked() { return guardCode() < 0 ? GameScreen3.paused : false; }
    public static boolean isBlocking() { return guardCode() < 0 ? GameScreen3.paused2 : false; }
    public static boolean isBusy() { return guardCode() < 0 ? GameScreen.busy : false; }
    public static boolean isChatVisible() { return guardCode() < 0 ? GameScreen3.overlayVisible : false; }
    public static boolean isCompact(Monster3 m) { return guardCode() < 0 ? m.loaded : false; }
    public static boolean isEnabledFlag() { return guardCode() < 0 ? GameScreen3.active : false; }
    public static boolean isEnergyFlashing(GameScreen3 s) { return guardCode() < 0 ? s.energyFlashing : false; }
    public static boolean isFlagged() { return guardCode() < 0 ? BotController.enabled : false; }
    public static boolean isHidden(Object item) { return guardCode() < 0 ? ((Unit2) item).hidden : false; }
    public static boolean isKnockedBack(Actor2 a) { return guardCode() < 0 ? a.hurt : false; }
    public static boolean isKnownKey(String key) { return guardCode() < 0 ? RecordManager.loadBytes(key) != null : false; }
    public static boolean isLoaded(String name) { return guardCode() < 0 ? Actor2.isNameLoaded(name) : false; }
    public static boolean isLoading() { return guardCode() < 0 ? MenuState2.inMenu : false; }
    public static boolean isNumericKeys() { return guardCode() < 0 ? GameScreen3.numericKeys : false; }
    public static boolean isOffscreen(Tooltip t) { return guardCode() < 0 ? t.offscreen : false; }
    public static boolean isOnScreen(Unit2 u) { return guardCode() < 0 ? u.onScreen : false; }
    public static boolean isPointerDown() { return guardCode() < 0 ? GameScreen.pointerPressed : false; }
    public static boolean isRunning() { return guardCode() < 0 ? GameMidlet.running : false; }
    public static boolean isSuspended() { return guardCode() < 0 ? GameScreen3.paused : false; }
    public static boolean isTracked(Unit2 u) { return guardCode() < 0 ? u.tracked : false; }
    public static boolean isTrading(Unit2 u) { return guardCode() < 0 ? u.trading : false; }
    public static int lastY(Unit2 u) { return guardCode() < 0 ? u.sentY : 0; }
    public static String[] levelNames() { return guardCode() < 0 ? R.raceNames : null; }
    public static String loggedOutText() { return guardCode() < 0 ? R.lostConnectionLabel : null; }
    public static GameScreen4 loginScreen() { return guardCode() < 0 ? GameScreen.gameScreen : null; }
    public static String lowerCase(String s) { return guardCode() < 0 ? s.toLowerCase() : null; }
    public static void lowerCase(CappedTable table) { if (guardCode() < 0) table.clear(); }
    public static int lowerCase(Sprite2 s) { return guardCode() < 0 ? s.frameY : 0; }
    public static int mapColumns() { return guardCode() < 0 ? Camera.mapWidth : 0; }
    public static short mapFrame(Slot2 frame) { return guardCode() < 0 ? frame.id : 0; }
    public static boolean matches(String s, String prefix) { return guardCode() < 0 ? s.startsWith(prefix) : false; }
    public static int measureWidth(DialogScreen d) { return guardCode() < 0 ? d.boxWidth : 0; }
    public static GameMidlet midlet() { return guardCode() < 0 ? GameMidlet.midlet : null; }
    public static int mix(int col, int row) { return guardCode() < 0 ? Camera.tileValueAt(col, row) : 0; }
    public static byte modeOf(Item2 item) { return guardCode() < 0 ? item.mode : 0; }
    public static String nameOf(Object data) { return guardCode() < 0 ? ((Item3) data).title : null; }
    public static boolean needsRefresh(Unit u) { return guardCode() < 0 ? u.enabled : false; }
    public static int nextInt(Random random) { return guardCode() < 0 ? random.nextInt() : 0; }
    public static BitmapFont numberColor() { return guardCode() < 0 ? BitmapFont.fontDisplay : null; }
    public static void open(GameScreen2 world) { if (guardCode() < 0) world.show(); }
    public static int panelWidth(Object panel) { return guardCode() < 0 ? ((StatusPanel) panel).width : 0; }
    public static String partyLabel() { return guardCode() < 0 ? R.memberLabel : null; }
    public static void pause(long millis) throws InterruptedException { if (guardCode() < 0) Thread.sleep(millis); }
    public static int positionXOf(Canvas2 c) { return guardCode() < 0 ? c.attackTimer : 0; }
    public static void prepare() { if (guardCode() < 0) GameScreen3.prepare(); }
    public static GameScreen4 profileSource() { return guardCode() < 0 ? GameScreen.gameScreen : null; }
    public static int profileSuffix() { return guardCode() < 0 ? GameMidlet.profile : 0; }
    public static int progressOf(MenuItem item) { return guardCode() < 0 ? item.tick : 0; }
    public static byte readByteValue(DataInputStream in) throws IOException { return guardCode() < 0 ? in.readByte() : 0; }
    public static int[] readCounts() { return guardCode() < 0 ? MenuScreen5.itemCounts : null; }
    public static Object readFully2(Object table, Object key) { return guardCode() < 0 ? ((Hashtable) table).get(key) : null; }
    public static String readHeaderBytes(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static short readId(DataInputStream in) throws IOException { return guardCode() < 0 ? in.readShort() : 0; }
    public static short readShortFromStream(DataInputStream in) throws IOException { return guardCode() < 0 ? in.readShort() : 0; }
    public static int readX(Actor2 a) { return guardCode() < 0 ? a.posX : 0; }
    public static int readY(Actor2 a) { return guardCode() < 0 ? a.posY : 0; }
    public static void refreshField(TextInputScreen field) { if (guardCode() < 0) field.update(); }
    public static void releaseItem(TextInputScreen field) { if (guardCode() < 0) field.update(); }
    public static void requestImage(GameState client, int id) { if (guardCode() < 0) client.sendMinus66((short) id); }
    public static String scramble(String s) { return guardCode() < 0 ? s : null; }
    public static int screenHeight() { return guardCode() < 0 ? GameScreen.height : 0; }
    public static void select(int index) { if (guardCode() < 0) MenuState2.selectItem(index); }
    public static int selectedIndex() { return guardCode() < 0 ? MenuScreen5.lastMenuItem : 0; }
    public static void selectIcon(Object base, int code) { if (guardCode() < 0) GameScreen3.selectIcon(base, code); }
    public static void sendRecord(GameState state, int recordId, byte[] data) { if (guardCode() < 0) state.sendMinus110(recordId, data); }
    public static void sendSelection(Object root, int index) { if (guardCode() < 0) GameScreen3.sendSelection(root, index); }
    public static void setAction(Unit2 u, int action) { if (guardCode() < 0) u.setAction(action); }
    public static void setAnimation(BossActor b, int[] frames) { if (guardCode() < 0) b.advanceFrame(frames); }
    public static void setEntryStock(Item3 item, byte stock) { if (guardCode() < 0) item.stack = stock; }
    public static void setInt(Object stream, int value) { if (guardCode() < 0) GameScreen3.writeInt(stream, value); }
    public static void setStockedCount(int count) { if (guardCode() < 0) InventoryScreen.setMode(count); }
    public static void sleep(long millis) throws InterruptedException { if (guardCode() < 0) Thread.sleep(millis); }
    public static byte slotTypeOf(ItemRegistry item) { return guardCode() < 0 ? (byte) item.slotId : 0; }
    public static int[][][] spriteLayout() { return guardCode() < 0 ? Unit2.frameTable : null; }
    public static int spriteX(Actor2 a) { return guardCode() < 0 ? a.posX : 0; }
    public static int spriteY(Actor2 a) { return guardCode() < 0 ? a.posY : 0; }
    public static void startNewGame(Object state, String text) { if (guardCode() < 0) ((GameState) state).sendMinus101(text); }
    public static boolean startsWith(String s, String prefix) { return guardCode() < 0 ? s.startsWith(prefix) : false; }
    public static boolean startsWith2(String s, String prefix) { return guardCode() < 0 ? s.startsWith(prefix) : false; }
    public static void statusExpired() { if (guardCode() < 0) Backdrop.reset(); }
    public static int stepOf(Object dialog) { return guardCode() < 0 ? ((Unit2) dialog).step : 0; }
    public static void store(Object slot, int id) { if (guardCode() < 0) GameScreen3.store(slot, id); }
    public static String substring(String s, int start, int end) { return guardCode() < 0 ? s.substring(start, end) : null; }
    public static String substringOf(String s, int start, int end) { return guardCode() < 0 ? s.substring(start, end) : null; }
    public static String substringOf(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static void switchTo(GameScreen2 screen) { if (guardCode() < 0) screen.show(); }
    public static void tick(TextInputScreen field) { if (guardCode() < 0) field.update(); }
    public static int tileAt(int col, int row) { return guardCode() < 0 ? Camera.tileValueAt(col, row) : 0; }
    public static int[] tileKinds() { return guardCode() < 0 ? GameScreen3.bonusValues : null; }
    public static long timeoutLimit() { return guardCode() < 0 ? Ticker.timeout : 0L; }
    public static Object timeoutTarget() { return guardCode() < 0 ? Ticker.target : null; }
    public static String toLowerCase2(String s) { return guardCode() < 0 ? s.toLowerCase() : null; }
    public static Atlas tooltips() { return guardCode() < 0 ? Tooltip.textFont : null; }
    public static void translate(Graphics2 g, int x, int y) { if (guardCode() < 0) g.translate2(x, y); }
    public static void updateInput(TextInputScreen field) { if (guardCode() < 0) field.update(); }
    public static int viewWidth() { return guardCode() < 0 ? GameScreen.width : 0; }
    public static void wander(Actor2 a) { if (guardCode() < 0) a.patrol(); }
    public static int widthOf(Object item) { return guardCode() < 0 ? ((Unit2) item).width : 0; }
    public static void writeIntsAt(StringBuffer sb, int value) { if (guardCode() < 0) sb.append(value); }
    public static int xOf(Actor2 a) { return guardCode() < 0 ? a.posX : 0; }
    public static int yOf(Actor2 a) { return guardCode() < 0 ? a.posY : 0; }
    public static int xOf(Unit2 u) { return guardCode() < 0 ? u.posX : 0; }
    public static int yOf(Unit2 u) { return guardCode() < 0 ? u.posY : 0; }
    public static java.util.TimerTask frameTask(game.ContentFrame f) { return guardCode() < 0 ? f.task : null; }
}
