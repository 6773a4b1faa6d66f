package game;

import app.main.AudioPlayer;
import app.main.GameMidlet;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Vector;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.microedition.lcdui.Image;

/**
 * Static gateway methods. Each method checks the sign of one guard and then either reads a field,
 * forwards a call, or returns a fallback: 0, false, null, '\0' or 0L.
 */
public final class StaticHelpers {
    public static void drawTextAt(BitmapFont font, int y, Graphics2 g) { if (computeHash() < 0) GameScreen3.drawTextAt(font, y, g); }
    public static void useItem(GameState state, int kind, int first, int second) { if (computeHash() < 0) state.useItem(kind, first, second); }
    public static void callDispose(GameState state) { if (computeHash() < 0) state.dispose(); }
    public static int getCount(byte kind) { return computeHash() < 0 ? kind : 0; }
    public static Widget getMenuPanel() { return computeHash() < 0 ? GameScreen3.instance.panel : null; }
    /** MenuScreen draws a box at a non-positive position only when this holds (C !Accessors2.isEmptyKind(owner)); no copy holds the test. */
    public static boolean isFlagSet(Object owner) { return computeHash() < 0 ? owner != null : false; }
    /** Called with MenuScreen5.pendingMessage when it is set; B ConfigAccess.loadPending: no copy holds its target. */
    public static void prepare(String pending) { }
    /** Posts the event code to the canvas (C Support.post(Engine.instance(), 8885)). */
    public static void sendEvent(app.main.GameScreen canvas, int code) { if (computeHash() < 0) canvas.onEvent(code, null); }
    public static boolean isReady(Object layout) { return computeHash() < 0 ? GameScreen3.isReady(layout) : false; }
    public static void drawItem(ScheduledItem item, Graphics2 g, int x, int y) { if (computeHash() < 0) GameScreen3.drawScheduled(item, g, x, y); }
    public static void requestItem(GameState state) { if (computeHash() < 0) GameScreen3.requestItem(state); }

    /**
     * The result is fixed for a given build: the XOR of the mask with the hash of a fixed string.
     * Only its sign matters to the callers.
     */
    public static int computeHash() {
        int mask = 0xFFE56346;
        String seed = "\u06dc\u06e7\u06da";
        return mask ^ seed.hashCode();
    }

    public static int accessLevel() { return computeHash(); }
    public static void add(Vector list, Object item) { if (computeHash() < 0) list.addElement(item); }
    public static void addElement(Vector list, Object item) { if (computeHash() < 0) list.addElement(item); }
    public static void addEntry(Vector list, Object item) { if (computeHash() < 0) list.addElement(item); }
    public static void addItem(Vector list, Object item) { if (computeHash() < 0) list.addElement(item); }
    public static void addKey(Vector list, Object key) { if (computeHash() < 0) list.addElement(key); }
    public static void addLayer(Vector list, Object layer) { if (computeHash() < 0) list.addElement(layer); }
    public static void addWidget(Vector list, Object item) { if (computeHash() < 0) list.addElement(item); }
    public static void append(Vector list, Object item) { if (computeHash() < 0) list.addElement(item); }
    public static void appendLine(Vector list, Object item) { if (computeHash() < 0) list.addElement(item); }
    public static void appendMessage(Object sink, String text, int kind, Object icon, boolean bold) { if (computeHash() < 0) ((DialogScreen) sink).showMessage(text, kind, (Unit2) icon, bold); }
    public static void applyFrames(Monster2 monster, int[] frames) { if (computeHash() < 0) monster.advanceFrame(frames); }
    public static void applyLevel(byte level) { if (computeHash() < 0) R.loadLanguage(level); }
    /** BitmapFont.wrapText compares the candidate line trimmed (B ConfigAccess.trimString). */
    public static String asChars(String text) { return computeHash() < 0 ? text.trim() : null; }
    public static void attachTooltip(Tooltip tip) { if (computeHash() < 0) Tooltip.addTooltip(tip); }
    public static void beginRequest() { if (computeHash() < 0) GameScreen3.beginRequest(); }
    public static boolean blocksMenu(GameScreen2 screen) { return computeHash() < 0 ? screen.blocksMenu : false; }
    public static Image boxImage() { return computeHash() < 0 ? GameScreen3.boxImage : null; }
    public static boolean canScroll(GameScreen3 screen) { return computeHash() < 0 ? screen.scrollActive : false; }
    public static String[][] characterNames() { return computeHash() < 0 ? R.disciplesNames : null; }
    public static String charToString(char c) { return computeHash() < 0 ? String.valueOf(c) : null; }
    public static int check() { return computeHash(); }
    public static int checkState() { return computeHash(); }
    public static int checkValue() { return computeHash(); }
    public static byte[] computeDigest(Object digest, byte[] input) { return computeHash() < 0 ? ((MessageDigest) digest).digest(input) : null; }
    public static int cos(int angle) { return computeHash() < 0 ? TrigMath.cos(angle) : 0; }
    public static int cosOf(int angle) { return computeHash() < 0 ? TrigMath.cos(angle) : 0; }
    public static int countOf(Vector list) { return computeHash() < 0 ? list.size() : 0; }
    public static int currentIndex(Unit2 unit) { return computeHash() < 0 ? unit.index : 0; }
    public static int currentTick() { return computeHash() < 0 ? GameScreen3.tick : 0; }
    public static Unit2 currentUnit() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static String decode(short[] table, int offset, int length, int key) { return computeHash() < 0 ? Accessors.decodeShorts(table, offset, length, key) : null; }
    public static String describe(Exception e) { return computeHash() < 0 ? e.toString() : null; }
    public static void disconnectConnection(Graphics2 g) { if (computeHash() < 0) g.setClip2(0, 0, app.main.GameScreen.width, app.main.GameScreen.height); }
    public static byte[] doFinalCipher(Cipher cipher, byte[] input) throws javax.crypto.BadPaddingException, javax.crypto.IllegalBlockSizeException { return computeHash() < 0 ? cipher.doFinal(input) : null; }
    public static void drawBanner(Graphics2 g) { if (computeHash() < 0) GameScreen3.drawBanner(g); }
    public static void drawBox(Graphics2 g) { if (computeHash() < 0) Tooltip.drawAll(g); }
    public static void drawCursor(Graphics2 g) { if (computeHash() < 0) GameScreen3.drawCursor(g); }
    public static void drawScene(Graphics2 g) { if (computeHash() < 0) GameScreen3.drawScene(g); }
    public static Object elementAt(Vector list, int index) { return computeHash() < 0 ? list.elementAt(index) : null; }
    public static Object findOwner(Object selection) { return computeHash() < 0 ? ((Actor2) selection).carried : null; }
    public static void finish() { if (computeHash() < 0) GameScreen3.onLevelFinished(); }
    public static Object firstElement(Vector list) { return computeHash() < 0 ? list.firstElement() : null; }
    public static BitmapFont font() { return computeHash() < 0 ? BitmapFont.fontNormal : null; }
    public static String formatTime(long seconds) { return computeHash() < 0 ? TimeFormatter.formatDuration(seconds) : null; }
    public static int gate() { return computeHash(); }
    public static int gateValue() { return computeHash(); }
    public static Unit2 getActiveUnit() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static Animation[] getAnimations() { return computeHash() < 0 ? GameScreen3.animations : null; }
    public static Animation[] getAnimationsList() { return computeHash() < 0 ? GameScreen3.animations : null; }
    public static int getAnimationTotal() { return computeHash() < 0 ? GameScreen3.frameCount : 0; }
    public static Image getArrowImage() { return computeHash() < 0 ? GameScreen3.arrowImage : null; }
    public static int getBaseValue() { return computeHash() < 0 ? GameScreen3.baseX : 0; }
    public static Button getButtonBox(StatusPanel panel) { return computeHash() < 0 ? panel.cancelButton : null; }
    public static int getByString(String text) { return computeHash() < 0 ? Integer.parseInt(text) : 0; }
    public static int getCanvasHeight() { return computeHash() < 0 ? app.main.GameScreen.height : 0; }
    public static int getCanvasWidth() { return computeHash() < 0 ? app.main.GameScreen.width : 0; }
    public static Object getCell(Unit2 unit) { return computeHash() < 0 ? unit.cell : null; }
    public static int getCellSize(Scroller scroller) { return computeHash() < 0 ? scroller.cellSize : 0; }
    public static int getColumn(Unit2 unit) { return computeHash() < 0 ? unit.posX : 0; }
    public static int getColumnSpan() { return computeHash() < 0 ? Camera.viewWidth : 0; }
    public static int getCount(Enemy2 enemy) { return computeHash() < 0 ? enemy.retries : 0; }
    public static int getCount(ItemInfo info) { return computeHash() < 0 ? info.count : 0; }
    public static int getCount(TextMenu menu) { return computeHash() < 0 ? menu.frameCounter : 0; }
    public static int getCount(Vector list) { return computeHash() < 0 ? list.size() : 0; }
    public static int getCurrentIndex(Unit2 unit) { return computeHash() < 0 ? unit.id : 0; }
    public static GameScreen3 getCurrentScreen() { return computeHash() < 0 ? GameScreen3.instance : null; }
    public static Unit2 getCurrentUnit() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static Unit2 getCachedValue() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static Canvas2 getCursorUnit() { return computeHash() < 0 ? GameScreen3.mapLayer : null; }
    public static int getCursorY() { return computeHash() < 0 ? GameScreen3.tilesX2 : 0; }
    public static BitmapFont getDefaultColor() { return computeHash() < 0 ? BitmapFont.fontShadow : null; }
    public static BitmapFont getDefaultFont() { return computeHash() < 0 ? BitmapFont.fontNormal : null; }
    public static String getDefinitionName(Object definition) { return computeHash() < 0 ? ((Descriptor) definition).label : null; }
    public static String getDescription(Object target) { return computeHash() < 0 ? ((Unit2) target).description : null; }
    public static MenuScreen getDetailView(Item3 item) { return computeHash() < 0 ? item.anim : null; }
    public static int getDisplayWidth() { return computeHash() < 0 ? app.main.GameScreen.width : 0; }
    public static int getDurationOf(Object icon) { return computeHash() < 0 ? ((Unit2) icon).duration : 0; }
    public static Animation getEffect(TextMenu menu) { return computeHash() < 0 ? menu.effect : null; }
    public static Object getElement(Vector list, int index) { return computeHash() < 0 ? list.elementAt(index) : null; }
    public static Object getElementAt(Vector list, int index) { return computeHash() < 0 ? list.elementAt(index) : null; }
    public static Object getEncoder() { return computeHash() < 0 ? java.util.Base64.getEncoder() : null; }
    public static Object getEntry(Vector list, int index) { return computeHash() < 0 ? list.elementAt(index) : null; }
    public static BitmapFont getFallbackFont() { return computeHash() < 0 ? BitmapFont.fontSmall : null; }
    public static boolean getFlag() { return computeHash() < 0 ? GameMidlet.serverFlag : false; }
    public static int getFlag(Object entry) { return computeHash() < 0 ? ((Descriptor) entry).code : 0; }
    public static int getFlagValue(Unit2 unit) { return computeHash() < 0 ? unit.flag : 0; }
    public static Unit2 getFocus() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static int getFocusMax() { return computeHash() < 0 ? GameScreen3.focusY : 0; }
    public static int getFocusX() { return computeHash() < 0 ? GameScreen3.focusX : 0; }
    public static BitmapFont getFont() { return computeHash() < 0 ? BitmapFont.fontNormal : null; }
    public static Image getFrameIcon() { return computeHash() < 0 ? GameScreen3.frameImage : null; }
    public static Unit2 getGame() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static int getGroup(Unit2 unit) { return computeHash() < 0 ? unit.group : 0; }
    public static int getGroupId(Object entry) { return computeHash() < 0 ? ((Slot3) entry).value : 0; }
    public static int getHalfWidth(Object actor) { return computeHash() < 0 ? ((Unit2) actor).halfWidth : 0; }
    public static int getHealth(Object actor) { return computeHash() < 0 ? ((Unit2) actor).health : 0; }
    public static Image getHealthBarImage() { return computeHash() < 0 ? GameScreen3.barImage : null; }
    public static int getHealthValue(Monster2 monster) { return computeHash() < 0 ? monster.hitStun : 0; }
    public static Button getHeldOf(GameScreen2 screen) { return computeHash() < 0 ? screen.rightCommand : null; }
    public static Unit2 getHeroPos() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static int getHoursLeft(ScheduledItem item) { return computeHash() < 0 ? item.hours : 0; }
    public static int getHudX() { return computeHash() < 0 ? GameScreen3.panelX : 0; }
    public static Object getIndex(Vector list) { return computeHash() < 0 ? list.firstElement() : null; }
    public static GameScreen3 getInstance() { return computeHash() < 0 ? GameScreen3.instance : null; }
    public static Object getItemAt(Vector list, int index) { return computeHash() < 0 ? list.elementAt(index) : null; }
    public static Vector getItemList() { return computeHash() < 0 ? GameScreen3.queue : null; }
    public static Image getKeyImage() { return computeHash() < 0 ? GameScreen3.keyImage : null; }
    public static int getKind(Object type) { return computeHash() < 0 ? ((Descriptor) type).kind : 0; }
    public static String getLabel(Object name) { return computeHash() < 0 ? (String) name : null; }
    public static Image getLabelOf() { return computeHash() < 0 ? GameScreen3.bannerImage : null; }
    public static int getLastIndex() { return computeHash() < 0 ? GameScreen3.lastIndex : 0; }
    public static int getLayerWidth() { return computeHash() < 0 ? Camera.mapPixelWidth : 0; }
    public static int getLevel() { return computeHash() < 0 ? GameScreen3.maxLevel : 0; }
    public static int getLevelMode() { return computeHash(); }
    public static int getLineHeight() { return computeHash() < 0 ? BitmapFont.fontNormal.getLineHeight() : 0; }
    public static Listener getListener(PacketConnection connection) { return computeHash() < 0 ? connection.owner : null; }
    public static Listener getListenerOf(PacketConnection connection) { return computeHash() < 0 ? connection.owner : null; }
    public static Listener getMessageLog(PacketConnection connection) { return computeHash() < 0 ? connection.owner : null; }
    public static Object getListItem(Vector list, int index) { return computeHash() < 0 ? list.elementAt(index) : null; }
    public static int getLives() { return computeHash(); }
    public static String getLoadingLabel() { return computeHash() < 0 ? R.downloadingLabel : null; }
    public static Vector getMap() { return computeHash() < 0 ? GameScreen3.menuMaps : null; }
    public static int getMapHeight() { return computeHash() < 0 ? Camera.mapPixelHeight : 0; }
    public static Object getMenu() { return computeHash() < 0 ? GameScreen3.instance.menu : null; }
    public static BitmapFont getMenuFont() { return computeHash() < 0 ? BitmapFont.fontNormal : null; }
    public static Object getMode() { return computeHash() < 0 ? GameScreen3.tree : null; }
    public static String[] getNames() { return computeHash() < 0 ? GameScreen3.sectionKeys : null; }
    public static byte[] getNames(PacketConnection connection) { return computeHash() < 0 ? connection.buffer : null; }
    public static BitmapFont getNormalFont() { return computeHash() < 0 ? BitmapFont.fontNormal : null; }
    public static int[] getNoticeY() { return computeHash() < 0 ? GameScreen3.yPositions : null; }
    public static String getOffLabel() { return computeHash() < 0 ? R.turnOffAnalogLabel : null; }
    public static int getOffsetX(short[] frame) { return computeHash() < 0 ? frame[1] : 0; }
    public static String getOnLabel() { return computeHash() < 0 ? R.turnOnAnalogLabel : null; }
    public static int getOriginX() { return computeHash() < 0 ? GameScreen3.sideX : 0; }
    public static int[] getOwnerList() { return computeHash() < 0 ? GameScreen3.yPositions : null; }
    public static int getPanelWidth() { return computeHash() < 0 ? app.main.GameScreen.width : 0; }
    public static int getPaused(Enemy2 enemy) { return computeHash() < 0 ? enemy.savedY : 0; }
    public static int getPendingCount() { return computeHash(); }
    public static BitmapFont getPlainFont() { return computeHash() < 0 ? BitmapFont.fontNormal : null; }
    public static Unit2 getPlayer() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static Unit2 getPlayerActor() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static int getPointX(Point32 p) { return computeHash() < 0 ? p.offset : 0; }
    public static int getPosX(Canvas2 canvas) { return computeHash() < 0 ? canvas.posX : 0; }
    public static int getPosY(Canvas2 canvas) { return computeHash() < 0 ? canvas.posY : 0; }
    public static int getPower(Unit2 unit) { return computeHash() < 0 ? unit.power : 0; }
    public static int getPrimaryValue(ScheduledItem item) { return computeHash() < 0 ? item.seconds : 0; }
    public static int getRefreshInterval() { return computeHash() < 0 ? GameScreen3.delay : 0; }
    public static ResultDialog getResultDialog() { return computeHash() < 0 ? app.main.GameScreen.resultDialog : null; }
    public static int getRow(Unit2 unit) { return computeHash() < 0 ? unit.posY : 0; }
    public static Unit2 getScreen() { return computeHash() < 0 ? GameScreen3.currentDialog : null; }
    public static int getScreenHeight() { return computeHash() < 0 ? app.main.GameScreen.height : 0; }
    public static int getScreenWidth() { return computeHash() < 0 ? app.main.GameScreen.width : 0; }
    public static int getScrollOffset() { return computeHash() < 0 ? GameScreen3.scrollOffset : 0; }
    public static int getScrollPosition(Scroller scroller) { return computeHash() < 0 ? scroller.offsetY : 0; }
    public static Image getSelectionIcon() { return computeHash() < 0 ? Item2.marker : null; }
    public static Image getSelectionImage() { return computeHash() < 0 ? ScrollMenu.selectedImage : null; }
    public static Unit2 getSelf() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static int getSizeY(Object region) { return computeHash() < 0 ? ((IntBag) region).height : 0; }
    public static int getSlotCode(Unit2 unit) { return computeHash() < 0 ? unit.id : 0; }
    public static BitmapFont getSlotFont() { return computeHash() < 0 ? BitmapFont.fontSmall : null; }
    public static Vector getSprites() { return computeHash() < 0 ? GameScreen3.queue : null; }
    public static int getState() { return computeHash(); }
    public static int getStatus() { return computeHash(); }
    public static int getStatus(Item3 item) { return computeHash() < 0 ? item.flagF : 0; }
    public static int getTargetPos(Scroller scroller) { return computeHash() < 0 ? scroller.targetY : 0; }
    public static int getTargetY() { return computeHash() < 0 ? HudPainter.getTargetY() : 0; }
    public static int getTeam(Unit2 unit) { return computeHash() < 0 ? unit.team : 0; }
    public static int getTextOffset(MenuScreen menu) { return computeHash() < 0 ? menu.tag : 0; }
    public static int getTick() { return computeHash() < 0 ? GameScreen3.tick : 0; }
    public static int getTime() { return computeHash() < 0 ? GameScreen3.remainingSeconds : 0; }
    public static BitmapFont getTitleStyle() { return computeHash() < 0 ? BitmapFont.fontShadow : null; }
    public static Unit2 getTrackedEntity() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static int getType(Unit unit) { return computeHash() < 0 ? unit.stance : 0; }
    public static int getUnitId(Unit2 unit) { return computeHash() < 0 ? unit.id : 0; }
    public static String getUnitName(Object layout) { return computeHash() < 0 ? ((Unit2) layout).label : null; }
    public static int getViewColumns() { return computeHash() < 0 ? Camera.viewWidth : 0; }
    public static int getViewportY(Scroller scroller) { return computeHash() < 0 ? scroller.spanY : 0; }
    public static int getViewWidth() { return computeHash() < 0 ? Camera.viewWidth : 0; }
    public static int getWidth() { return computeHash() < 0 ? app.main.GameScreen.width : 0; }
    public static int getWidth(Sprite sprite) { return computeHash() < 0 ? sprite.width : 0; }
    public static short[] getYs(TileData data) { return computeHash() < 0 ? data.weights : null; }
    public static int guardLevel() { return computeHash(); }
    public static int guardValue() { return computeHash(); }
    public static int hashGuard() { return computeHash(); }
    public static boolean hasQuest(short questId) { return computeHash() < 0 ? GameScreen3.findQuest(questId) != null : false; }
    public static int idOf(Unit2 unit) { return computeHash() < 0 ? unit.id : 0; }
    public static int indexOfUnit(Unit2 unit) { return computeHash() < 0 ? GameScreen3.indexOfUnit(unit) : 0; }
    public static void initCipher(Cipher cipher, int mode, SecretKeySpec key, GCMParameterSpec spec) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException { if (computeHash() < 0) cipher.init(mode, key, spec); }
    public static boolean isActive(Object script) { return computeHash() < 0 ? ((Canvas2) script).active : false; }
    public static boolean isAirborne(Unit2 unit) { return computeHash() < 0 ? unit.airborne : false; }
    public static boolean isAlive(Unit2 unit) { return computeHash() < 0 ? unit.alive : false; }
    public static boolean isBusy(GameScreen2 screen) { return computeHash() < 0 ? screen.busy : false; }
    public static boolean isControlLocked(Unit2 unit) { return computeHash() < 0 ? unit.controlLocked : false; }
    public static boolean isDisabled(Unit2 unit) { return computeHash() < 0 ? unit.disabled : false; }
    public static boolean isEmptyLabel(Object text) { return computeHash() < 0 ? ((String) text).length() == 0 : false; }
    public static boolean isExiting(GameScreen3 screen) { return computeHash() < 0 ? screen.finished : false; }
    public static boolean isFlashing(SpriteRecord record) { return computeHash() < 0 ? record.visible : false; }
    public static boolean isFrozen(Unit2 unit) { return computeHash() < 0 ? unit.frozen : false; }
    public static boolean isLinked(Unit2 unit) { return computeHash() < 0 ? unit.linked : false; }
    public static boolean isPinned(Unit2 unit) { return computeHash() < 0 ? unit.pinned : false; }
    public static boolean isPointerActive() { return computeHash() < 0 ? app.main.GameScreen.hasPointerEvents : false; }
    public static int isReady() { return computeHash(); }
    public static boolean isReady(GameScreen2 screen) { return computeHash() < 0 ? screen.visible : false; }
    public static boolean isReady(Options options) { return computeHash() < 0 ? options.visible : false; }
    public static boolean isReloading(Object cursor) { return computeHash() < 0 ? ((Unit2) cursor).reloading : false; }
    public static boolean isScrollable(MenuScreen menu) { return computeHash() < 0 ? menu.finished : false; }
    public static boolean isShown(Tooltip tip) { return computeHash() < 0 ? tip.visible : false; }
    public static boolean isSkipped(SpriteRecord slot) { return computeHash() < 0 ? slot.visible : false; }
    public static boolean isTap() { return computeHash() < 0 ? app.main.GameScreen.pressed : false; }
    public static boolean isTargetable(Object unit) { return computeHash() < 0 ? ((Unit2) unit).targetable : false; }
    public static boolean isVisible(MenuScreen menu) { return computeHash() < 0 ? menu.visible : false; }
    public static boolean isVisibleFlag(Unit2 unit) { return computeHash() < 0 ? unit.visible : false; }
    public static Object itemAt(Vector list, int index) { return computeHash() < 0 ? list.elementAt(index) : null; }
    public static void layoutPanel(Widget panel) { if (computeHash() < 0) panel.update(); }
    public static int length(String text) { return computeHash() < 0 ? text.length() : 0; }
    public static int lengthOf(String text) { return computeHash() < 0 ? text.length() : 0; }
    public static int[] levelsOf(GameScreen3 screen) { return computeHash() < 0 ? screen.levels : null; }
    public static BitmapFont mainFont() { return computeHash() < 0 ? BitmapFont.fontNormal : null; }
    public static int measureText(String text) { return computeHash() < 0 ? GameHelper.measureText(BitmapFont.fontNormal, text) : 0; }
    public static String[] menuLabels() { return computeHash() < 0 ? StringTable.menuStrings : null; }
    public static int nextRandom(Random random, int bound) { return computeHash() < 0 ? random.nextInt(bound) : 0; }
    public static int normalizeAngle(int angle) { return computeHash() < 0 ? TrigMath.normalizeAngle(angle) : 0; }
    public static int offsetOf(Unit2 unit) { return computeHash() < 0 ? unit.sentX : 0; }
    public static String okLabel() { return computeHash() < 0 ? R.okLabel : null; }
    public static InputStream openDataStream(String path) { return computeHash() < 0 ? StaticHelpers.class.getResourceAsStream(path) : null; }
    public static InputStream openInput(String path) { return computeHash() < 0 ? StaticHelpers.class.getResourceAsStream(path) : null; }
    public static DataInputStream openInputStream(PacketConnection connection) { return computeHash() < 0 ? connection.input : null; }
    public static InputStream openResource(String path) { return computeHash() < 0 ? StaticHelpers.class.getResourceAsStream(path) : null; }
    public static InputStream openStream(String path) { return computeHash() < 0 ? StaticHelpers.class.getResourceAsStream(path) : null; }
    public static Unit2 player() { return computeHash() < 0 ? GameScreen3.currentUnit : null; }
    public static void playSound(int sound) { if (computeHash() < 0) AudioPlayer.play(sound); }
    public static void prepareDialog() { if (computeHash() < 0) MenuScreen.pendingMenu = null; }
    public static void prepareJump(Monster3 monster) { if (computeHash() < 0) monster.startAttack(); }
    public static void quit() { if (computeHash() < 0) GameMidlet.midlet.notifyDestroyed(); }
    public static int readCooldown(Actor2 actor) { return computeHash() < 0 ? actor.delay : 0; }
    public static int readDropItem(Object descriptor) { return computeHash() < 0 ? ((Descriptor) descriptor).code : 0; }
    public static String readString(Object in) throws IOException { return computeHash() < 0 ? ((DataInputStream) in).readUTF() : null; }
    public static String readText(Object in) throws IOException { return computeHash() < 0 ? ((DataInputStream) in).readUTF() : null; }
    public static int readWaitTimer(Actor2 actor) { return computeHash() < 0 ? actor.waitTimer : 0; }
    public static int readWidth(Actor2 actor) { return computeHash() < 0 ? actor.frameWidth : 0; }
    public static int reduceAngle(int angle) { return computeHash() < 0 ? TrigMath.normalizeAngle(angle) : 0; }
    public static void rebuildShop(Options options) { if (computeHash() < 0) options.reload(); }
    public static void refresh() { if (computeHash() < 0) ScrollMenu.maxScroll = 0; }
    public static void refreshPage(Options options) { if (computeHash() < 0) options.clearCache(); }
    public static void refreshStore() { if (computeHash() < 0) InventoryScreen.refreshItems(); }
    public static void resetClip(Graphics2 g) { if (computeHash() < 0) g.setClip2(0, 0, app.main.GameScreen.width, app.main.GameScreen.height); }
    public static void setIndex(GameState state, int index) { if (computeHash() < 0) GameScreen3.setIndex(state, index); }
    public static void reset() { if (computeHash() < 0) app.main.GameScreen.clearKeys(); }
    public static void resetEffects(Object unit) { if (computeHash() < 0) ((Unit2) unit).resetEffects(); }
    public static void saveRecord(String name, byte[] data) { if (computeHash() < 0) RecordManager.saveBytes(name, data); }
    public static void saveSetting(String name, String value) { if (computeHash() < 0) RecordManager.saveString(name, value); }
    public static int screenWidth() { return computeHash() < 0 ? app.main.GameScreen.width : 0; }
    public static Unit selectedUnit() { return computeHash() < 0 ? GameScreen3.selectedUnit : null; }
    public static void setCalendarTime(Calendar calendar, Date date) { if (computeHash() < 0) calendar.setTime(date); }
    public static void setElementAt(Vector list, Object item, int index) { if (computeHash() < 0) list.setElementAt(item, index); }
    public static void setState(byte state) { if (computeHash() < 0) GameScreen3.screenMode = state; }
    public static void setTime(Calendar calendar, Date date) { if (computeHash() < 0) calendar.setTime(date); }
    public static void showAnnouncement(GameState state, String text) { if (computeHash() < 0) GameScreen3.showAnnouncement(text); }
    public static void showMessage(String text) { if (computeHash() < 0) app.main.GameScreen.showMessage(text); }
    public static void showTooltip(Tooltip tip, String[] lines, int x, int y) { if (computeHash() < 0) tip.setLines(lines, x, y); }
    public static int sizeOf(Vector list) { return computeHash() < 0 ? list.size() : 0; }
    public static BitmapFont smallFont() { return computeHash() < 0 ? BitmapFont.fontSmall : null; }
    public static void spawnEffect(int kind, int x, int y, int dir) { if (computeHash() < 0) GameHelper.addActor(new Actor3(kind, x, y, 2, 1, dir)); }
    public static void startTurnAction(Unit2 unit) { if (computeHash() < 0) unit.startTurn(); }
    public static int state() { return computeHash(); }
    public static int status() { return computeHash(); }
    public static void stopMovement() { if (computeHash() < 0) GameScreen3.moving = false; }
    public static int stringLength(String text) { return computeHash() < 0 ? text.length() : 0; }
    public static void submitScore(GameScreen2 screen) { if (computeHash() < 0) screen.show(); }
    public static void switchTo(GameScreen2 screen) { if (computeHash() < 0) screen.show(); }
    public static int textLength(String text) { return computeHash() < 0 ? text.length() : 0; }
    public static String toAscii(String text) { return computeHash() < 0 ? TrigMath.normalizeText(text) : null; }
    public static int typeOf(Object record) { return computeHash() < 0 ? ((SpriteRecord) record).flags : 0; }
    public static int unbox(Integer value) { return computeHash() < 0 ? value.intValue() : 0; }
    public static void updateParticle(Widget particle) { if (computeHash() < 0) particle.update(); }
    public static void updateScroller(Scroller scroller) { if (computeHash() < 0) scroller.applyMotion(); }
    public static Vector usedKeys() { return computeHash() < 0 ? GameScreen3.menuMaps : null; }
    public static String valueOf(char c) { return computeHash() < 0 ? String.valueOf(c) : null; }
    public static int wrapAngle(int angle) { return computeHash() < 0 ? TrigMath.normalizeAngle(angle) / 15 : 0; }
    public static void writeBytesTo(String name, byte[] data) { if (computeHash() < 0) RecordManager.saveBytes(name, data); }
}
