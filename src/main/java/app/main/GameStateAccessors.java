package app.main;

import game.AbstractScreen;
import game.Actor;
import game.Actor2;
import game.Actor3;
import game.Animation;
import game.Atlas;
import game.BitmapFont;
import game.Button;
import game.Button2;
import game.Camera;
import game.Canvas2;
import game.DialogScreen;
import game.Display2;
import game.GameScreen2;
import game.GameScreen3;
import game.GameScreen4;
import game.GameState;
import game.Graphics2;
import game.InventoryScreen;
import game.Item2;
import game.MenuItem;
import game.MenuScreen;
import game.MenuScreen2;
import game.MenuScreen5;
import game.MessageBox;
import game.PacketBuffer;
import game.PacketConnection;
import game.ParseTables;
import game.R;
import game.Record;
import game.ScrollMenu;
import game.Scroller;
import game.Sprite;
import game.SpriteLayout;
import game.SpriteSheet;
import game.StatusPanel;
import game.Strip;
import game.TextMenu;
import game.TrigMath;
import game.Unit2;

import java.io.PrintStream;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static gateway methods behind one constant guard, guardCode(). Each one reads a field or forwards
 * a call only while the guard is negative; otherwise a getter returns 0, false or null and a void
 * method does nothing.
 */
public final class GameStateAccessors {
    public static int getTargetId(game.FieldObject object) { return guardCode() < 0 ? object.targetId : 0; }
    public static void sendCommand(GameState state, int kind, int id) { if (guardCode() < 0) state.send127(kind, id); }
    public static void showDialog(game.Atlas list) { if (guardCode() < 0) GameScreen3.showDialog(list); }
    public static int extentOf(game.SpriteSheet s) { return guardCode() < 0 ? s.height : 0; }
    public static game.PlayerState[] getEquipmentSlots(Unit2 u) { return guardCode() < 0 ? u.equipment : null; }
    public static short getTypeId(game.SpriteRecord record) { return guardCode() < 0 ? record.frameNo : 0; }
    public static int getRange(Object anchor) { return guardCode() < 0 ? ((game.Unit2) anchor).range : 0; }
    public static int getOrientation() { return guardCode() < 0 ? GameScreen3.orientation : 0; }
    public static int getTargetX(game.Unit2 target) { return guardCode() < 0 ? target.posX : 0; }
    public static int[][] getSpawnTable(int level) { return guardCode() < 0 ? GameScreen3.spawnTables[level] : null; }

    public static int guardCode() {
        int mask = 0xffe54997;
        String seed = "\u06e3\u06e1\u06e0";
        return mask ^ seed.hashCode();
    }

    public static void addElement(Vector v, Object o) { if (guardCode() < 0) v.addElement(o); }
    public static void addItem(Vector v, int id) { if (guardCode() < 0) v.addElement(new Integer(id)); }
    public static void addPending(Vector v, Object o) { if (guardCode() < 0) v.addElement(o); }
    public static void addToVector(Vector v, Object o) { if (guardCode() < 0) v.addElement(o); }
    public static int alignY(int y) { return guardCode() < 0 ? Camera.snapToGrid(y) : 0; }
    public static int[] amountsOf(GameScreen3 s) { return guardCode() < 0 ? s.amounts : null; }
    public static StringBuffer append(StringBuffer sb, String s) { return guardCode() < 0 ? sb.append(s) : null; }
    public static StringBuilder append(StringBuilder sb, String s) { return guardCode() < 0 ? sb.append(s) : null; }
    public static StringBuffer appendInt(StringBuffer sb, int i) { return guardCode() < 0 ? sb.append(i) : null; }
    public static StringBuffer appendString(StringBuffer sb, String s) { return guardCode() < 0 ? sb.append(s) : null; }
    public static StringBuffer appendStringToBuffer(StringBuffer sb, String s) { return guardCode() < 0 ? sb.append(s) : null; }
    public static StringBuilder appendStringToBuffer(StringBuilder sb, String s) { return guardCode() < 0 ? sb.append(s) : null; }
    public static StringBuffer appendText(StringBuffer sb, String s) { return guardCode() < 0 ? sb.append(s) : null; }
    public static void applyStats(GameState state, byte[] stats) { if (guardCode() < 0) state.sendMinus113(stats); }
    public static String asString(StringBuilder sb) { return guardCode() < 0 ? sb.toString() : null; }
    public static void beginDraw(Graphics2 g, int layer) { if (guardCode() < 0) GameScreen3.paintMenuItems(g, layer); }
    public static void beginDraw(Unit2 unit, Graphics2 g) { if (guardCode() < 0) unit.paintBase(g); }
    public static void beginPaint(Graphics2 g) { if (guardCode() < 0) GameScreen3.beginPaint(g); }
    public static Short boxKey(short key) { return guardCode() < 0 ? new Short(key) : null; }
    public static Short boxShort(short key) { return guardCode() < 0 ? new Short(key) : null; }
    public static Button buttonOf(AbstractScreen s) { return guardCode() < 0 ? s.third : null; }
    public static Unit2 cameraOf(Unit2 u) { return guardCode() < 0 ? u.companion : null; }
    public static boolean canAct(Unit2 u) { return guardCode() < 0 ? u.canAct() : false; }
    public static void clear(Vector v) { if (guardCode() < 0) v.removeAllElements(); }
    public static void clearBucket(Vector v) { if (guardCode() < 0) v.removeAllElements(); }
    public static void clearList(Vector v) { if (guardCode() < 0) v.removeAllElements(); }
    public static void clip(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClip2(x, y, w, h); }
    public static void closeScene(GameScreen2 scene) { if (guardCode() < 0) scene.show(); }
    public static Image cursorImage() { return guardCode() < 0 ? GameScreen3.cursorImage : null; }
    public static GameScreen2 currentDialog() { return guardCode() < 0 ? GameScreen.currentDialog : null; }
    public static int currentMode() { return guardCode() < 0 ? GameScreen3.mode : 0; }
    public static String decode(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeLabel(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeShorts(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeString(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static String decodeStringV(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static int defaultHeight() { return guardCode() < 0 ? Button.defaultHeight : 0; }
    public static void drawAt(Object item, Graphics2 g) { if (guardCode() < 0) GameScreen3.drawItem(item, g); }
    public static void drawBackground(Graphics2 g, int layer) { if (guardCode() < 0) GameScreen3.paintMenuItems(g, layer); }
    public static void drawMonster(Actor monster, Graphics2 g) { if (guardCode() < 0) monster.paint(g); }
    public static void drawOverlay(Graphics2 g) { if (guardCode() < 0) Display2.drawOverlay(g); }
    public static void drawProjectileTrail(Unit2 unit, Graphics2 g) { if (guardCode() < 0) unit.drawTrail(g); }
    public static void drawRectOn(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClip2(x, y, w, h); }
    public static void drawUnit(Unit2 unit, Graphics2 g) { if (guardCode() < 0) unit.draw(g); }
    public static void drawUnitShadow(Unit2 unit, Graphics2 g) { if (guardCode() < 0) unit.paintShadow(g); }
    public static boolean endsWithString(String s, String suffix) { return guardCode() < 0 ? s.endsWith(suffix) : false; }
    public static game.SpriteRecord[] entries(game.Session s) { return guardCode() < 0 ? s.children : null; }
    public static Atlas entryList() { return guardCode() < 0 ? Sprite.titleBar : null; }
    public static int extentOf(Sprite s) { return guardCode() < 0 ? s.height : 0; }
    public static void fillRect(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClip2(x, y, w, h); }
    public static Image filledImage() { return guardCode() < 0 ? GameScreen3.filledSlotImage : null; }
    public static game.Unit findObject(short id) { return guardCode() < 0 ? GameScreen3.findTypeByCode(id) : null; }
    public static void flushBuffer(Unit2 u) { if (guardCode() < 0) u.buildOptions(); }
    public static void focus(Unit2 unit) { if (guardCode() < 0) GameScreen3.focusOn(unit); }
    public static void forwardPacket(PacketConnection c, PacketBuffer packet) { if (guardCode() < 0) c.onEvent(packet); }
    public static int[] framesOf(ParseTables region) { return guardCode() < 0 ? region.levels : null; }
    public static int getAAd(SpriteSheet s) { return guardCode() < 0 ? s.height : 0; }
    public static BitmapFont getAccentFont() { return guardCode() < 0 ? BitmapFont.fontAccent : null; }
    public static MenuScreen getActiveMenu() { return guardCode() < 0 ? MenuScreen.activeMenu : null; }
    public static int[] getAlertYs() { return guardCode() < 0 ? GameScreen3.alertYs : null; }
    public static Object getAnchor(Unit2 u) { return guardCode() < 0 ? u.anchor : null; }
    public static int getAnchor() { return guardCode() < 0 ? Graphics.TOP | Graphics.LEFT : 0; }
    public static String getAppName() { return guardCode() < 0 ? GameMidlet.appName : null; }
    public static Image getBackground() { return guardCode() < 0 ? GameScreen3.backgroundImage : null; }
    public static int getBarHeight() { return guardCode() < 0 ? GameScreen3.barHeight : 0; }
    public static int getBarMode() { return guardCode() < 0 ? GameScreen3.barMode : 0; }
    public static int getBarX() { return guardCode() < 0 ? GameScreen3.barX : 0; }
    public static int getBoxHeight(DialogScreen d) { return guardCode() < 0 ? d.boxHeight : 0; }
    public static Button getCacheButton(GameScreen3 s) { return guardCode() < 0 ? s.cache : null; }
    public static Object getCachedValue(Hashtable cache, Object key) { return guardCode() < 0 ? cache.get(key) : null; }
    public static game.PlayerState[] getChildren(Unit2 u) { return guardCode() < 0 ? u.inventory : null; }
    public static Calendar getCalendar() { return guardCode() < 0 ? Calendar.getInstance() : null; }
    public static Calendar getCalendarNow() { return guardCode() < 0 ? Calendar.getInstance() : null; }
    public static Vector getCollection() { return guardCode() < 0 ? GameScreen3.units : null; }
    public static String getConfirmLabel() { return guardCode() < 0 ? R.okLabel : null; }
    public static byte getControlMode() { return guardCode() < 0 ? GameScreen3.controlMode : 0; }
    public static int getCooldown(Unit2 u) { return guardCode() < 0 ? u.cooldown : 0; }
    public static int getCooldown(GameScreen3 s) { return guardCode() < 0 ? s.cooldown : 0; }
    public static Object getCurrentLevelOrZero() { return guardCode() < 0 ? GameScreen3.activeDialog : null; }
    public static int getDY(Unit2 u) { return guardCode() < 0 ? u.unitNumber : 0; }
    public static byte[] getDefaultByteArray() { return guardCode() < 0 ? GameScreen3.upgradeLevels : null; }
    public static int getDepth(Unit2 u) { return guardCode() < 0 ? u.depth : 0; }
    public static Atlas getDefaultItems() { return guardCode() < 0 ? GameScreen3.unitAtlas : null; }
    public static BitmapFont getDefaultMap() { return guardCode() < 0 ? BitmapFont.fontItalic : null; }
    public static BitmapFont getDefaultZ() { return guardCode() < 0 ? BitmapFont.fontBold : null; }
    public static Scroller getDialog() { return guardCode() < 0 ? MenuScreen.dialog : null; }
    public static int getDialogWidth(DialogScreen d) { return guardCode() < 0 ? d.screenWidth : 0; }
    public static int getDp(Unit2 u) { return guardCode() < 0 ? u.height : 0; }
    public static String[] getDurations() { return guardCode() < 0 ? MenuScreen5.itemUrls : null; }
    public static int getDy() { return guardCode() < 0 ? GameScreen3.shakeOffset : 0; }
    public static Object getEffect(GameScreen3 s) { return guardCode() < 0 ? s.effect : null; }
    public static Atlas getEffectEntries() { return guardCode() < 0 ? GameScreen3.effectEntries : null; }
    public static Image getEncodedTitle(game.ImageEntry e) { return guardCode() < 0 ? e.image : null; }
    public static int getEnergyDisplay(GameScreen3 s) { return guardCode() < 0 ? s.energyDisplay : 0; }
    public static Object[] getEquipment(Unit2 u) { return guardCode() < 0 ? u.equipment : null; }
    public static int getFacing() { return guardCode() < 0 ? GameScreen3.facingDir : 0; }
    public static short[] getFlags() { return guardCode() < 0 ? MenuScreen5.itemIds : null; }
    public static BitmapFont getFont() { return guardCode() < 0 ? BitmapFont.fontPrimary : null; }
    public static int getFrameHeight(SpriteSheet s) { return guardCode() < 0 ? s.height : 0; }
    public static int[][] getFrameSizes() { return guardCode() < 0 ? game.SpriteCache.scaleTable : null; }
    public static int[] getFrames(Object item) { return guardCode() < 0 ? ((game.Item3) item).frames : null; }
    public static GameScreen getGameScreen() { return guardCode() < 0 ? GameScreen.instance : null; }
    public static int getGroundOffset() { return guardCode() < 0 ? GameScreen3.groundOffset : 0; }
    public static int getGroundY(Actor2 a) { return guardCode() < 0 ? a.homeY : 0; }
    public static int getHalfHeight(Actor2 a) { return guardCode() < 0 ? a.frameHeight : 0; }
    public static int getHeaderOffset() { return guardCode() < 0 ? GameScreen3.shakeOffset : 0; }
    public static Image getHighlightImage() { return guardCode() < 0 ? GameScreen3.highlightImage : null; }
    public static int getHitOffset() { return guardCode() < 0 ? GameScreen3.hitOffset : 0; }
    public static BitmapFont getHudFont() { return guardCode() < 0 ? BitmapFont.fontStatus : null; }
    public static int getHudMode() { return guardCode() < 0 ? GameScreen3.hudMode : 0; }
    public static Image getIconImage() { return guardCode() < 0 ? GameScreen3.iconImage : null; }
    public static game.ImageEntry[] getIcons() { return guardCode() < 0 ? game.SpriteCache.imageSlots : null; }
    public static short getId(Object data) { return guardCode() < 0 ? ((Record) data).code : 0; }
    public static Image getImage(Object sheet) { return guardCode() < 0 ? ((SpriteSheet) sheet).image : null; }
    public static int getIndexOf(Unit2 u) { return guardCode() < 0 ? u.typeIndex : 0; }
    public static String getInputText(GameScreen3 s) { return guardCode() < 0 ? s.inputText : null; }
    public static game.PlayerState[] getInventory(Unit2 u) { return guardCode() < 0 ? u.inventory : null; }
    public static short[] getItemIds() { return guardCode() < 0 ? MenuScreen5.itemIds : null; }
    public static String[] getItemUrls() { return guardCode() < 0 ? MenuScreen5.itemUrls : null; }
    public static Vector getItems(Object panel) { return guardCode() < 0 ? ((game.Options) panel).model : null; }
    public static short getKey(Record r) { return guardCode() < 0 ? r.code : 0; }
    public static String getKeyset(GameScreen3 s) { return guardCode() < 0 ? s.keyset : null; }
    public static String getLabel(Object entry) { return guardCode() < 0 ? ((game.ItemInfo) entry).name : null; }
    public static String getLabelText(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static BitmapFont getLargeFont() { return guardCode() < 0 ? BitmapFont.fontLarge : null; }
    public static int getLastColumn() { return guardCode() < 0 ? GameScreen3.tilesX : 0; }
    public static int getLayout() { return guardCode() < 0 ? GameScreen3.layoutMode : 0; }
    public static Button getLeftMenu(MenuScreen m) { return guardCode() < 0 ? m.leftMenu : null; }
    public static int getLift(Unit2 u) { return guardCode() < 0 ? u.lift : 0; }
    public static String[] getLines(MenuScreen m) { return guardCode() < 0 ? m.lines : null; }
    public static Vector getLoadedIds() { return guardCode() < 0 ? Actor3.sharedBuffer : null; }
    public static game.LoadingScreen getLoadingScreen(GameScreen3 s) { return guardCode() < 0 ? s.menu : null; }
    public static int getMargin() { return guardCode() < 0 ? GameScreen3.shakeOffset : 0; }
    public static int getMenuIndex(TextMenu t) { return guardCode() < 0 ? t.frameIndex2 : 0; }
    public static int getMenuX() { return guardCode() < 0 ? Camera.menuX : 0; }
    public static MessageBox getMessageBox() { return guardCode() < 0 ? GameScreen3.messageBox : null; }
    public static String[] getMessages() { return guardCode() < 0 ? GameScreen3.instance.messages : null; }
    public static int getMirrorAnchor() { return guardCode() < 0 ? Graphics.TOP | Graphics.RIGHT : 0; }
    public static int getMode(MenuScreen2 m) { return guardCode() < 0 ? m.kind : 0; }
    public static String getName(Unit2 u) { return guardCode() < 0 ? u.name : null; }
    public static String getName(game.NamedCount n) { return guardCode() < 0 ? n.label : null; }
    public static BitmapFont getNameFont() { return guardCode() < 0 ? BitmapFont.fontSmall : null; }
    public static int getOffset() { return guardCode() < 0 ? GameScreen3.shakeOffset : 0; }
    public static int getOriginY(ScrollMenu m) { return guardCode() < 0 ? m.originY : 0; }
    public static Image getPanelIcon() { return guardCode() < 0 ? GameScreen3.panelImage : null; }
    public static Object getPending() { return guardCode() < 0 ? GameScreen3.pendingPanel : null; }
    public static Object getPendingId() { return guardCode() < 0 ? GameScreen3.pendingId : null; }
    public static Unit2 getPet(byte slot) { return guardCode() < 0 ? Unit2.pets[slot] : null; }
    public static int getPointerX() { return guardCode() < 0 ? GameScreen.pointerX : 0; }
    public static int getPosY(Actor3 a) { return guardCode() < 0 ? a.targetY : 0; }
    public static Atlas getProjectiles() { return guardCode() < 0 ? GameScreen3.projectileList : null; }
    public static int getRemainingTurns(GameScreen3 s) { return guardCode() < 0 ? s.remainingTurns : 0; }
    public static Atlas getResources() { return guardCode() < 0 ? GameScreen3.resources : null; }
    public static Button getRightCommand(AbstractScreen s) { return guardCode() < 0 ? s.third : null; }
    public static int getRadius(Actor2 a) { return guardCode() < 0 ? a.frameHeight : 0; }
    public static int getRowHeight() { return guardCode() < 0 ? BitmapFont.fontNormal.getLineHeight() : 0; }
    public static int getSG() { return guardCode() < 0 ? GameScreen3.shakeOffset : 0; }
    public static GameScreen getScreen() { return guardCode() < 0 ? GameScreen.instance : null; }
    public static BitmapFont getSecondaryFont() { return guardCode() < 0 ? BitmapFont.fontNormal : null; }
    public static Image getSelectImage() { return guardCode() < 0 ? GameScreen3.selectorImage : null; }
    public static int getSelectedSoftKey() { return guardCode() < 0 ? GameScreen.selectedSoftKey : 0; }
    public static Object getSelection() { return guardCode() < 0 ? GameScreen.pendingEntry : null; }
    public static Image getSheet(Object sheet) { return guardCode() < 0 ? ((SpriteSheet) sheet).image : null; }
    public static Image getSheetData(SpriteSheet s) { return guardCode() < 0 ? s.image : null; }
    public static int getSheetHeight(SpriteSheet s) { return guardCode() < 0 ? s.height : 0; }
    public static Image getSheetImage(SpriteSheet s) { return guardCode() < 0 ? s.image : null; }
    public static int getShownEnergy(GameScreen3 s) { return guardCode() < 0 ? s.energyDisplay : 0; }
    public static Button getSlot(GameScreen3 s) { return guardCode() < 0 ? s.cache : null; }
    public static int[][] getSlotTable(Canvas2 c) { return guardCode() < 0 ? c.slotTable : null; }
    public static Object[] getSlots(Unit2 u) { return guardCode() < 0 ? u.slots : null; }
    public static Vector getSlotsOf(GameScreen3 s) { return guardCode() < 0 ? s.quickSlots : null; }
    public static BitmapFont getSmallFont() { return guardCode() < 0 ? BitmapFont.fontSmall : null; }
    public static int getSoftKeyHeight() { return guardCode() < 0 ? GameScreen.softKeyHeight : 0; }
    public static int getSoftkeyHeight() { return guardCode() < 0 ? GameScreen.softKeyHeight : 0; }
    public static int getSparkChance(Animation a) { return guardCode() < 0 ? a.originX : 0; }
    public static int getSpeedOf(MenuScreen2 m) { return guardCode() < 0 ? m.speed : 0; }
    public static int getSpriteOffset(Object sprite) { return guardCode() < 0 ? ((game.Slot2) sprite).amount : 0; }
    public static short[] getSteps(Animation a) { return guardCode() < 0 ? a.heights : null; }
    public static int getStride(game.DialogScreen b) { return guardCode() < 0 ? b.boxHeight : 0; }
    public static int getStepsOf(Scroller s) { return guardCode() < 0 ? s.stepCount : 0; }
    public static String[] getStringTable() { return guardCode() < 0 ? GameScreen3.labels : null; }
    public static int getStyle() { return guardCode() < 0 ? GameScreen3.style : 0; }
    public static BitmapFont getTextStyle() { return guardCode() < 0 ? GameScreen3.mainStyle : null; }
    public static Atlas getTargets() { return guardCode() < 0 ? GameScreen3.targets : null; }
    public static Unit2 getTarget(Unit2 u) { return guardCode() < 0 ? (Unit2) u.target : null; }
    public static Object getTargetMode() { return guardCode() < 0 ? GameScreen3.targetMode : null; }
    public static int getTargetOf(Actor a) { return guardCode() < 0 ? a.tag : 0; }
    public static int getTargetX() { return guardCode() < 0 ? GameScreen3.targetX : 0; }
    public static String[] getText(MenuScreen view) { return guardCode() < 0 ? view.lines : null; }
    public static byte getTier(Object selected) { return guardCode() < 0 ? ((game.Item3) selected).tier : 0; }
    public static int[] getTileFlags() { return guardCode() < 0 ? Camera.tileHits : null; }
    public static int getTileSize() { return guardCode() < 0 ? GameScreen3.cellSize : 0; }
    public static Atlas getTimeOfUnits() { return guardCode() < 0 ? GameScreen3.units : null; }
    public static long getTimestampOf(Object record) { return guardCode() < 0 ? ((game.ConfigRecord) record).endTime : 0L; }
    public static int getTopCenterAnchor() { return guardCode() < 0 ? Graphics.TOP | Graphics.HCENTER : 0; }
    public static int getTopRightAnchor() { return guardCode() < 0 ? Graphics.TOP | Graphics.RIGHT : 0; }
    public static int getType(Sprite s) { return guardCode() < 0 ? s.kind : 0; }
    public static int getTypeId(Object type) { return guardCode() < 0 ? ((game.Descriptor) type).code : 0; }
    public static int getTypeIndex(Unit2 u) { return guardCode() < 0 ? u.typeIndex : 0; }
    public static Atlas getTypes() { return guardCode() < 0 ? GameScreen3.typeList : null; }
    public static Atlas getUnitList() { return guardCode() < 0 ? GameScreen3.units : null; }
    public static Atlas getUnits() { return guardCode() < 0 ? GameScreen3.units : null; }
    public static int getVisibleEndCol() { return guardCode() < 0 ? Camera.scrollAmount : 0; }
    public static int[] getValues() { return guardCode() < 0 ? GameScreen3.slotValues : null; }
    public static int getWidth(Button b) { return guardCode() < 0 ? b.width : 0; }
    public static int getY(Actor3 a) { return guardCode() < 0 ? a.targetY : 0; }
    public static int getYOffset() { return guardCode() < 0 ? GameScreen3.shakeOffset : 0; }
    public static int getYV2(Actor2 a) { return guardCode() < 0 ? a.frameHeight : 0; }
    public static int getYt(Actor2 a) { return guardCode() < 0 ? a.homeY : 0; }
    public static int heightOf(DialogScreen d) { return guardCode() < 0 ? d.boxHeight : 0; }
    public static int heightOf(Actor2 a) { return guardCode() < 0 ? a.frameHeight : 0; }
    public static int heightOf(Unit2 u) { return guardCode() < 0 ? u.height : 0; }
    public static BitmapFont highlightFont() { return guardCode() < 0 ? BitmapFont.fontBold : null; }
    public static int hitWidthOf(Button b) { return guardCode() < 0 ? b.width : 0; }
    public static int homeYOf(Actor2 a) { return guardCode() < 0 ? a.homeY : 0; }
    public static int idOf(MenuItem m) { return guardCode() < 0 ? m.state : 0; }
    public static Image imageOf(game.ImageEntry e) { return guardCode() < 0 ? e.image : null; }
    public static Image imageOf(SpriteSheet s) { return guardCode() < 0 ? s.image : null; }
    public static int indexOfChar(String s, char c) { return guardCode() < 0 ? s.indexOf(c) : 0; }
    public static int indexOfGlyph(String glyphs, char c) { return guardCode() < 0 ? glyphs.indexOf(c) : 0; }
    public static void initialize() { if (guardCode() < 0) GameScreen.start(); }
    public static int invokeAFb3(Object entry) { return guardCode() < 0 ? ((game.Descriptor) entry).speed : 0; }
    public static boolean isActive(Actor2 a) { return guardCode() < 0 ? a.active : false; }
    public static boolean isActive(ScrollMenu m) { return guardCode() < 0 ? m.active : false; }
    public static boolean isActive(Object kind) { return guardCode() < 0 ? ((game.Overlay) kind).active : false; }
    public static boolean isBlank(String s) { return guardCode() < 0 ? s.length() == 0 : false; }
    public static boolean isBusy(PacketConnection c) { return guardCode() < 0 ? c.ready : false; }
    public static boolean isCasting(Unit2 u) { return guardCode() < 0 ? u.casting : false; }
    public static boolean isConnecting(PacketConnection c) { return guardCode() < 0 ? c.closing : false; }
    public static boolean isFlagSetOn(Actor2 a) { return guardCode() < 0 ? a.active : false; }
    public static boolean isInDialog(GameScreen3 s) { return guardCode() < 0 ? s.inDialog : false; }
    public static boolean isInMenu(GameScreen3 s) { return guardCode() < 0 ? s.menuOpen : false; }
    public static boolean isOpen(StatusPanel p) { return guardCode() < 0 ? p.showing : false; }
    public static boolean isOverlay(GameScreen2 s) { return guardCode() < 0 ? s.overlay : false; }
    public static boolean isPending(PacketConnection connection) { return guardCode() < 0 ? connection.ready : false; }
    public static boolean isPointerDown() { return guardCode() < 0 ? GameScreen.pressed : false; }
    public static boolean isPointerPressed() { return guardCode() < 0 ? GameScreen.pointerPressed : false; }
    public static boolean isPressed() { return guardCode() < 0 ? GameScreen.pressed : false; }
    public static boolean isShowing(StatusPanel p) { return guardCode() < 0 ? p.showing : false; }
    public static boolean isShown(StatusPanel p) { return guardCode() < 0 ? p.showing : false; }
    public static boolean isTargeted(Unit2 u) { return guardCode() < 0 ? u.targeted : false; }
    public static BitmapFont largeFont() { return guardCode() < 0 ? BitmapFont.fontLarge : null; }
    public static int lastFrameOf(Strip s) { return guardCode() < 0 ? s.frameCount - 1 : 0; }
    public static void launchCommand(PacketConnection sender, PacketBuffer command) { if (guardCode() < 0) sender.onEvent(command); }
    public static Atlas[] levelLayers() { return guardCode() < 0 ? game.Tables.regions : null; }
    public static int[] levelWidths() { return guardCode() < 0 ? game.Tables.widths : null; }
    public static String[] linesOf(MenuItem m) { return guardCode() < 0 ? m.lines : null; }
    public static String[] linesOf(MenuScreen m) { return guardCode() < 0 ? m.lines : null; }
    public static void logError(PrintStream out, int value) { if (guardCode() < 0) out.println(value); }
    public static Object lookup(Hashtable table, Object key) { return guardCode() < 0 ? table.get(key) : null; }
    public static Object lookupImage(Hashtable table, Object key) { return guardCode() < 0 ? table.get(key) : null; }
    public static GameScreen mainListener() { return guardCode() < 0 ? GameScreen.instance : null; }
    public static void markStream(PrintStream out, int value) { if (guardCode() < 0) out.println(value); }
    public static BitmapFont menuFont() { return guardCode() < 0 ? BitmapFont.fontHeader : null; }
    public static game.MenuScreen3 menuInstance() { return guardCode() < 0 ? game.MenuScreen3.instance : null; }
    public static String numberText(int value) { return guardCode() < 0 ? String.valueOf(value) : null; }
    public static String offlinePrefix() { return guardCode() < 0 ? R.offlineLabel : null; }
    public static int offsetYOf(Object part) { return guardCode() < 0 ? ((game.Slot2) part).amount : 0; }
    public static void onCooldownEnd(game.Options options) { if (guardCode() < 0) options.release(); }
    public static Object overlay() { return guardCode() < 0 ? GameScreen3.overlay : null; }
    public static int panelTop(StatusPanel p) { return guardCode() < 0 ? p.offsetY : 0; }
    public static Atlas pendingKeys() { return guardCode() < 0 ? Sprite.footer : null; }
    public static BitmapFont plainFont() { return guardCode() < 0 ? BitmapFont.fontNormal : null; }
    public static boolean pointerPressed() { return guardCode() < 0 ? GameScreen.pointerPressed : false; }
    public static Object peekLast(Atlas a) { return guardCode() < 0 ? a.lastElement() : null; }
    public static int pointerX() { return guardCode() < 0 ? GameScreen.pointerX : 0; }
    public static String prefixText() { return guardCode() < 0 ? R.phoneNumberLabel : null; }
    public static int rangeY(Actor2 a) { return guardCode() < 0 ? a.frameHeight : 0; }
    public static int readBodyHeight(Unit2 u) { return guardCode() < 0 ? u.halfHeight : 0; }
    public static int readHeight(Actor2 a) { return guardCode() < 0 ? a.frameHeight : 0; }
    public static int readHomeY(Actor2 a) { return guardCode() < 0 ? a.homeY : 0; }
    public static int readSheetHeight(SpriteSheet s) { return guardCode() < 0 ? s.height : 0; }
    public static byte readSpeed(game.Descriptor d) { return guardCode() < 0 ? d.speed : 0; }
    public static game.SpriteRecord[] records(game.Session s) { return guardCode() < 0 ? s.children : null; }
    public static void refresh() { if (guardCode() < 0) GameScreen.clearKeys(); }
    public static void refresh(Object view) { if (guardCode() < 0) ((StatusPanel) view).layout(); }
    public static void refresh(Canvas2 layer) { if (guardCode() < 0) layer.update(); }
    public static void releaseTarget(Unit2 u) { if (guardCode() < 0) u.releaseTarget(); }
    public static void removeAll(Vector v) { if (guardCode() < 0) v.removeAllElements(); }
    public static void removeCommand(Vector v) { if (guardCode() < 0) v.removeAllElements(); }
    public static void rename(Unit2 u, String name) { if (guardCode() < 0) u.name = name; }
    public static void report(PrintStream out, int value) { if (guardCode() < 0) out.println(value); }
    public static void resetClip(Graphics2 g) { if (guardCode() < 0) g.setClip2(0, 0, GameScreen.width, GameScreen.height); }
    public static void resetClip(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClip2(x, y, w, h); }
    public static void resumeGame(GameState state, String user, String password, String mode, byte flag) { if (guardCode() < 0) state.sendLogin(user, password, mode, flag); }
    public static BitmapFont scrollSmallFont() { return guardCode() < 0 ? BitmapFont.fontSmall : null; }
    public static int scrollY() { return guardCode() < 0 ? GameScreen.scale : 0; }
    public static void selectTab(int index) { if (guardCode() < 0) GameScreen.selectedSoftKey = index; }
    public static void send(PacketConnection c, PacketBuffer packet) { if (guardCode() < 0) c.onEvent(packet); }
    public static void sendCommand(GameState state, byte first, byte second, byte third, short extra) { if (guardCode() < 0) state.sendMinus43(first, second, third, extra); }
    public static void sendLogin(GameState state, String user, String password, String mode, byte flag) { if (guardCode() < 0) state.sendLogin(user, password, mode, flag); }
    public static void sendRecord(PacketConnection c, PacketBuffer packet) { if (guardCode() < 0) c.onEvent(packet); }
    public static void sendSlotAction(GameState state, byte first, byte second, byte third, short extra) { if (guardCode() < 0) state.sendMinus43(first, second, third, extra); }
    public static void setBounds(game.PlayerState slot, int x, int y, int w, int h) { if (guardCode() < 0) slot.setBounds(x, y, w, h); }
    public static void setClip(Graphics2 g, int x, int y, int w, int h) { if (guardCode() < 0) g.setClip2(x, y, w, h); }
    public static void setCurrent(Displayable d) { if (guardCode() < 0) Display.getDisplay(GameMidlet.midlet).setCurrent(d); }
    public static void setCurrent(GameMidlet m) { if (guardCode() < 0) Display.getDisplay(m).setCurrent(GameScreen.instance); }
    public static void setEntryPrice(game.Item3 entry, byte price) { if (guardCode() < 0) entry.setFlagF(price); }
    public static void setMode(int mode) { if (guardCode() < 0) GameScreen.selectedSoftKey = mode; }
    public static void setStatus(String text) { if (guardCode() < 0) GameScreen.showMessage(text); }
    public static String[] settingTable() { return guardCode() < 0 ? MenuScreen5.itemUrls : null; }
    public static int shift() { return guardCode() < 0 ? GameScreen3.shakeOffset : 0; }
    public static void show(GameScreen2 screen) { if (guardCode() < 0) GameScreen.attach(screen); }
    public static void showDialog(GameState state, String text, String first, String second, byte kind) { if (guardCode() < 0) state.sendLogin(text, first, second, kind); }
    public static void showDisplay(Displayable d) { if (guardCode() < 0) Display.getDisplay(GameMidlet.midlet).setCurrent(d); }
    public static BitmapFont smallFont() { return guardCode() < 0 ? BitmapFont.fontSmall : null; }
    public static int snap(int y) { return guardCode() < 0 ? Camera.snapToTile(y) : 0; }
    public static String[] split(String text, String separator) { return guardCode() < 0 ? TrigMath.splitString(text, separator, 0) : null; }
    public static Object splitString(Hashtable table, Object key) { return guardCode() < 0 ? table.get(key) : null; }
    public static int spriteHeightOf(Unit2 u) { return guardCode() < 0 ? u.height : 0; }
    public static int stageNumber() { return guardCode() < 0 ? GameMidlet.currentStage : 0; }
    public static void stopRows(game.Options options) { if (guardCode() < 0) options.stop(); }
    public static String stringOf(StringBuilder sb) { return guardCode() < 0 ? sb.toString() : null; }
    public static String stringOf(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static Object tableGet(Hashtable table, Object key) { return guardCode() < 0 ? table.get(key) : null; }
    public static String[] tileValues() { return guardCode() < 0 ? GameScreen3.labels : null; }
    public static int timeoutOf(PacketConnection c) { return guardCode() < 0 ? c.timeout : 0; }
    public static void toggle(Unit2 u) { if (guardCode() < 0) u.toggle(); }
    public static short topOf(Button2 b) { return guardCode() < 0 ? b.top : 0; }
    public static void updateAll() { if (guardCode() < 0) game.EntityRenderer.updateAll(); }
    public static int verticalOffset() { return guardCode() < 0 ? GameScreen3.offsetY : 0; }
    public static int widthOf(DialogScreen d) { return guardCode() < 0 ? d.boxWidth : 0; }
    public static int widthOf(Button b) { return guardCode() < 0 ? b.width : 0; }
    public static String[] wrap(BitmapFont font, String text, int width) { return guardCode() < 0 ? font.wrapText(text, width) : null; }
    public static String[] wrapText(BitmapFont font, String text, int width) { return guardCode() < 0 ? font.wrapText(text, width) : null; }
    public static int xOf(Item2 item) { return guardCode() < 0 ? item.posX : 0; }
    public static String xorShortsToString(short[] data, int offset, int length, int key) { return guardCode() < 0 ? GuardedAccess.decode(data, offset, length, key) : null; }
    public static int yOf(SpriteLayout l) { return guardCode() < 0 ? l.snapY : 0; }
    public static int yOf(Actor3 a) { return guardCode() < 0 ? a.targetY : 0; }
    public static void applyZone(int zone) { if (guardCode() < 0) game.Level.applyZone(zone); }
    public static void confirm(game.GameState s) { if (guardCode() < 0) s.confirm(); }
    public static int modeOf(game.Progress p) { return guardCode() < 0 ? p.code : 0; }
}
