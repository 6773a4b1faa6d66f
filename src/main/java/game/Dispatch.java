package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Static gateway methods. Each method checks the sign of one guard and then either reads a field,
 * forwards a call, or returns a fallback: 0, false, null, '\0' or 0L.
 */
public final class Dispatch {
    public static void drawCentered(Unit2 unit, Graphics2 g, int x, int y, int anchor, String caption, boolean flag) { if (guard() > 0) BitmapFont.fontNormal.drawAligned(g, caption, x, y, anchor); }
    public static void drawAnimation(MenuScreen anim, Graphics2 g, int x, int y, int mode, int frame, boolean flag) { if (guard() > 0) GameScreen3.drawAnimation(anim, g, x, y, mode, frame, flag); }
    /** TextMenu tooltip button 1 (B GameAccessors.showDialog(session, 1), C GameAccessors.setLevelByte(session, 1)): no copy holds its target. */
    public static void sendCommand(GameState state, byte value) { }
    public static boolean hasFlag(GameScreen2 screen) { return guard() > 0 ? screen.overlay : false; }

    /**
     * The result is fixed for a given build: the XOR of the mask with the hash of a fixed string.
     * Only its sign matters to the callers.
     */
    public static int guard() {
        int mask = 0x001AB182;
        String seed = "\u06e2\u06d9\u06e8";
        return mask ^ seed.hashCode();
    }

    public static Vector actions() { return guard() > 0 ? app.main.GameScreen.widgets : null; }
    public static Object activeDialog(Unit2 unit) { return guard() > 0 ? unit.dialog : null; }
    public static int actorId(Actor2 npc) { return guard() > 0 ? npc.itemId : 0; }
    public static MessageBox alert() { return guard() > 0 ? GameScreen3.dialogBox : null; }
    public static PacketConnection alternateConnection() { return guard() > 0 ? PacketConnection.fallbackInstance : null; }
    public static void applyStats(GameState state, byte[] stats) { if (guard() > 0) state.sendMinus113(stats); }
    public static int bottomY(Unit2 unit) { return guard() > 0 ? unit.baseY : 0; }
    public static boolean canInteract(Actor2 actor) { return guard() > 0 ? actor.active : false; }
    public static boolean canMove(Unit2 unit) { return guard() > 0 ? unit.canMove : false; }
    public static int check() { return guard(); }
    public static int checkState() { return guard(); }
    public static void cleanupItem(ScheduledItem item) { if (guard() > 0) item.tick(); }
    public static int compareLevel(String name) { return guard() > 0 ? RecordManager.loadByte(name) : 0; }
    public static void confirm(String text, Button left, Button right) { if (guard() > 0) app.main.GameScreen.showChoice(text, left, right); }
    public static boolean containsPoint(int x, int y, int w, int h, int px, int py) { return guard() > 0 ? px >= x && px <= x + w && py >= y && py <= y + h : false; }
    public static PacketBuffer createPacket(byte type) { return guard() > 0 ? GameState.newRequestPacket(type) : null; }
    public static int currentTick() { return guard() > 0 ? GameScreen3.tick : 0; }
    public static long currentTime() { return guard() > 0 ? System.currentTimeMillis() : 0L; }
    public static long currentTimeMillis() { return guard() > 0 ? System.currentTimeMillis() : 0L; }
    public static MessageBox currentTimer() { return guard() > 0 ? GameScreen3.uiTimer : null; }
    public static String decode(short[] table, int offset, int length, int key) { return guard() > 0 ? GameHelper.decode(table, offset, length, key) : null; }
    public static String decodeKeys(short[] table, int offset, int length, int key) { return guard() > 0 ? GameHelper.decode(table, offset, length, key) : null; }
    public static String decodeString(short[] table, int offset, int length, int key) { return guard() > 0 ? GameHelper.decode(table, offset, length, key) : null; }
    public static String decodeXorChars(short[] table, int offset, int length, int key) { return guard() > 0 ? GameHelper.decode(table, offset, length, key) : null; }
    public static PacketConnection defaultConnection() { return guard() > 0 ? PacketConnection.instance : null; }
    public static GameScreen2 defaultTarget() { return guard() > 0 ? app.main.GameScreen.current : null; }
    public static void dispatch(Object label, Object text) { if (guard() > 0) ((TextInputScreen) label).setContent((String) text); }
    public static void dispatchInt(Object stream, int value) throws IOException { if (guard() > 0) ((DataOutputStream) stream).writeInt(value); }
    public static int dispatchState() { return guard(); }
    public static void draw(Object unit, Graphics2 g, int x, int y, int anchor) { if (guard() > 0) ((Unit2) unit).draw(g, x, y, anchor); }
    public static void drawAt(Graphics2 g, int x, int y, int size) { if (guard() > 0) g.drawSprite(x, y, size, size); }
    public static void drawEntry(Object entry, Graphics2 g, int x, int y, int anchor) { if (guard() > 0) ((Unit2) entry).drawEntry(g, x, y, anchor); }
    public static void drawRegion(Graphics2 g, String text, int x, int y, int w, int h, BitmapFont font) { if (guard() > 0) GameHelper.drawWrapped(g, text, x, y, w, h, font); }
    public static void drawShape(Actor2 shape, Graphics2 g) { if (guard() > 0) shape.draw(g); }
    public static void emit(Object root, Object text) { if (guard() > 0) app.main.GameScreen.showMessage((String) text); }
    public static void endStun(Object unit) { if (guard() > 0) ((Unit2) unit).endStun(); }
    public static void enter(Object screen) { if (guard() > 0) ((GameScreen2) screen).show(); }
    public static void fillScreen(Graphics2 g, int color) { if (guard() > 0) app.main.GameScreen.fillScreen(g, color); }
    public static Unit2 findTarget(Unit2 unit) { return guard() > 0 ? (Unit2) unit.target : null; }
    public static int gate() { return guard(); }
    public static int getActiveId() { return guard() > 0 ? GameScreen3.activeId : 0; }
    public static Atlas getActiveList() { return guard() > 0 ? GameScreen3.activeList : null; }
    public static GameScreen2 getActiveScene() { return guard() > 0 ? app.main.GameScreen.current : null; }
    public static GameScreen2 getActiveScreen() { return guard() > 0 ? app.main.GameScreen.current : null; }
    public static int getAnchorY(DialogScreen dialog) { return guard() > 0 ? dialog.anchorY : 0; }
    public static int[] getAngleRotations() { return guard() > 0 ? Monster.levelThresholds : null; }
    public static Object getArmorOf(Object unit) { return guard() > 0 ? ((Unit2) unit).armor2 : null; }
    /** The world screen's HUD gate asks it of the screen; CooldownNotifier's same gate counts the player's entries (getEntryOf), and so does this one. */
    public static Object getArmorOf(GameScreen3 screen) { return guard() > 0 ? GameScreen3.currentUnit.items : null; }
    public static int getBaseY() { return guard() > 0 ? Camera.viewHeight : 0; }
    public static Button getButtonFor(LoadingScreen screen) { return guard() > 0 ? screen.primary : null; }
    public static GameScreen3 getCamera() { return guard() > 0 ? GameScreen3.instance : null; }
    public static int getCameraX() { return guard(); }
    public static int getCellSize() { return guard() > 0 ? GameScreen3.cellSize : 0; }
    public static int getCenterX() { return guard() > 0 ? GameScreen3.centerX : 0; }
    public static int getCenterY(TextMenu menu) { return guard() > 0 ? menu.posY : 0; }
    public static String getCloseIcon() { return guard() > 0 ? R.backLabel : null; }
    public static int getCode(Actor2 actor) { return guard() > 0 ? actor.kindId : 0; }
    public static Image getCoinIcon() { return guard() > 0 ? GameScreen3.coinImage : null; }
    public static String getCoinName() { return guard() > 0 ? R.goldLabel : null; }
    public static int getCol(Object unit) { return guard() > 0 ? ((Unit2) unit).frame : 0; }
    public static int getConnectionState() { return guard(); }
    public static GameScreen2 getCurrent() { return guard() > 0 ? app.main.GameScreen.current : null; }
    public static Object getCurrentPanel() { return guard() > 0 ? app.main.GameScreen.current : null; }
    public static MenuScreen5 getCurrentScreen() { return guard() > 0 ? MenuScreen5.instance : null; }
    public static int getDefaultFrame() { return guard() > 0 ? GameScreen3.frameCount : 0; }
    public static BitmapFont getDefaultState() { return guard() > 0 ? BitmapFont.fontItalic : null; }
    public static int getDestX(Enemy2 enemy) { return guard() > 0 ? enemy.startY : 0; }
    public static StatusPanel getDialog() { return guard() > 0 ? StatusPanel.getInstance() : null; }
    public static int getDispatchLevel() { return guard(); }
    public static Object getDrawBuf() { return guard() > 0 ? GameScreen3.drawBuffer : null; }
    public static RecordManager[] getEffects() { return guard() > 0 ? GameScreen3.effectList : null; }
    public static Image getEmptySlotImage() { return guard() > 0 ? Options.emptyIcon : null; }
    public static Vector getEntityList() { return guard() > 0 ? GameScreen3.entityList : null; }
    public static Atlas getEntryOf(Unit2 unit) { return guard() > 0 ? unit.items : null; }
    public static int getExtentX(IntBag region) { return guard() > 0 ? region.srcY : 0; }
    public static int getFacingOffset(Unit2 unit) { return guard() > 0 ? unit.posY : 0; }
    public static int getFlagCount() { return guard(); }
    public static int getFlagValue() { return guard(); }
    public static BitmapFont getFont() { return guard() > 0 ? BitmapFont.fontNormal : null; }
    public static BitmapFont getFontSmall() { return guard() > 0 ? BitmapFont.fontSmall : null; }
    public static int getFrame(Point32 p) { return guard() > 0 ? p.total : 0; }
    public static int getFrameCount() { return guard() > 0 ? GameScreen3.frameCount2 : 0; }
    public static RecordManager[] getFrames() { return guard() > 0 ? GameScreen3.effectList : null; }
    public static Slot2[] getFrames(RecordManager set) { return guard() > 0 ? set.parts : null; }
    public static int getHealthOf(Session type) { return guard() > 0 ? type.health : 0; }
    public static int getHeight() { return guard() > 0 ? app.main.GameScreen.height : 0; }
    public static int getHintCount(GameScreen3 screen) { return guard() > 0 ? screen.directionChange : 0; }
    public static Unit2 getHudEntry(Unit2 unit) { return guard() > 0 ? (Unit2) unit.hudEntry : null; }
    public static BitmapFont getIcon() { return guard() > 0 ? BitmapFont.fontSmall : null; }
    public static int getIcon(ScheduledItem item) { return guard() > 0 ? item.kind : 0; }
    public static int[] getIconOffsetsX(TextMenu menu) { return guard() > 0 ? menu.xOffsets : null; }
    public static Object getInfo(Unit2 unit) { return guard() > 0 ? unit.info : null; }
    public static int getIntSetting(String name) { return guard() > 0 ? RecordManager.loadByte(name) : 0; }
    public static Object getItemFor(Object unit) { return guard() > 0 ? ((Unit2) unit).dialog : null; }
    public static String[] getKeyNames(Object screen) { return guard() > 0 ? ((Options) screen).keyNames : null; }
    public static short getKindOf(ScheduledItem item) { return guard() > 0 ? item.kind : 0; }
    public static String getLabelText(Object text) { return guard() > 0 ? (String) text : null; }
    public static String getLabelText(short[] table, int offset, int length, int key) { return guard() > 0 ? GameHelper.decode(table, offset, length, key) : null; }
    public static long getLastPressTime(GameScreen3 screen) { return guard() > 0 ? screen.lastPressTime : 0L; }
    public static Unit2 getLastTarget(Object unit) { return guard() > 0 ? ((Unit2) unit).lastTarget : null; }
    public static int getLayer() { return guard() > 0 ? GameScreen3.layer : 0; }
    public static Atlas getLayerList() { return guard() > 0 ? GameScreen3.visibleList : null; }
    public static Object getLevelIndexOf(Unit2 unit) { return guard() > 0 ? unit.levels : null; }
    public static Image getLoadingImage() { return guard() > 0 ? app.main.GameScreen.buttonImage : null; }
    public static int getLoadState() { return guard(); }
    public static Object getMainPanel() { return guard() > 0 ? GameScreen3.instance : null; }
    public static int getMargin() { return guard() > 0 ? app.main.GameScreen.height : 0; }
    public static int getMaxCol() { return guard() > 0 ? GameScreen3.maxScrollX : 0; }
    public static int getMaxEnergy() { return guard() > 0 ? GameScreen3.maxScrollX : 0; }
    public static int getMaxX() { return guard() > 0 ? GameScreen3.maxScrollX : 0; }
    public static Monster3 getMeleeUnit() { return guard() > 0 ? GameScreen3.meleeUnit : null; }
    public static Button getMessageBox(StatusPanel panel) { return guard() > 0 ? panel.okButton : null; }
    public static int[] getOffsetArray() { return guard() > 0 ? GameScreen3.xOffsets : null; }
    public static int getOffsetY(Object anchor) { return guard() > 0 ? ((Actor2) anchor).drawOffsetY : 0; }
    public static Vector getOtherList() { return guard() > 0 ? GameScreen3.pendingEvents : null; }
    public static Object getOutput() { return guard() > 0 ? GameScreen3.header : null; }
    public static int getPanelBottom() { return guard() > 0 ? GameScreen3.bottomY : 0; }
    public static int getPendingCount() { return guard(); }
    public static int getPlayerY(Unit2 unit) { return guard() > 0 ? unit.posY : 0; }
    public static Button getPointerTarget(GameScreen2 screen) { return guard() > 0 ? screen.leftCommand : null; }
    public static int getPointerX() { return guard() > 0 ? app.main.GameScreen.pointerX : 0; }
    public static int getPointerY() { return guard() > 0 ? app.main.GameScreen.pointerY : 0; }
    public static int getPointY(Point32 p) { return guard() > 0 ? p.step : 0; }
    public static StatusPanel getPopup() { return guard() > 0 ? StatusPanel.getInstance() : null; }
    public static int getPositionY(Unit2 unit) { return guard() > 0 ? unit.posY : 0; }
    public static GameScreen2 getPreviousScreen() { return guard() > 0 ? GameScreen3.instance : null; }
    public static int getPosX(Unit2 unit) { return guard() > 0 ? unit.posX : 0; }
    public static int getPosY(Object unit) { return guard() > 0 ? ((Unit2) unit).posY : 0; }
    public static Unit2 getPrimary(Unit2 unit) { return guard() > 0 ? unit.primary : null; }
    public static Vector getPrimaryCommand() { return guard() > 0 ? GameScreen3.queue : null; }
    public static Object getPrimaryEntry(Unit2 unit) { return guard() > 0 ? unit.primaryEntry : null; }
    public static Unit2 getQueuedAction(Unit2 unit) { return guard() > 0 ? unit.focusTarget : null; }
    public static Button getQueuedOrOther(GameScreen2 screen) { return guard() > 0 ? screen.middleCommand : null; }
    public static int getQueueSize() { return guard(); }
    public static int getRow(Object unit) { return guard() > 0 ? ((Unit2) unit).posY : 0; }
    public static int getRowCount() { return guard() > 0 ? Camera.mapHeight : 0; }
    public static int[] getRowOffsets() { return guard() > 0 ? GameScreen3.rowOffsets : null; }
    public static int getRows() { return guard() > 0 ? Camera.mapHeight : 0; }
    public static GameScreen2 getScore() { return guard() > 0 ? MenuScreen5.instance : null; }
    public static int getScreenHeight() { return guard() > 0 ? app.main.GameScreen.height : 0; }
    public static ScrollMenu getScreenKind() { return guard() > 0 ? MenuScreen5.listMenu : null; }
    public static int getScreenY(Object unit) { return guard() > 0 ? ((Unit2) unit).posY : 0; }
    public static int getScrollX() { return guard() > 0 ? GameScreen3.cameraX : 0; }
    public static Object getSecondaryEntry(Unit2 unit) { return guard() > 0 ? unit.secondaryEntry : null; }
    public static byte getSelectedKind() { return guard() > 0 ? GameScreen3.currentGroup : 0; }
    public static GameScreen2 getSelectedTarget() { return guard() > 0 ? app.main.GameScreen.current : null; }
    public static String getSelectText() { return guard() > 0 ? R.selectLabel : null; }
    public static Object getShadow(Object unit) { return guard() > 0 ? ((Unit2) unit).shadow : null; }
    public static Vector getShopEntries() { return guard() > 0 ? GameScreen3.shopEntries : null; }
    public static int[] getSlotOrigin() { return guard() > 0 ? GameScreen3.cursorPair : null; }
    public static Slot2[] getSlots(RecordManager set) { return guard() > 0 ? set.parts : null; }
    public static BitmapFont getSmallFont() { return guard() > 0 ? BitmapFont.fontSmall : null; }
    public static int getSpeedY(Stats stats) { return guard() > 0 ? stats.speedY : 0; }
    public static int getSprite(Session skill) { return guard() > 0 ? skill.index : 0; }
    public static Sprite2 getSprite(Unit2 unit) { return guard() > 0 ? unit.sprite : null; }
    public static Image[] getSpriteArray() { return guard() > 0 ? GameScreen3.images : null; }
    public static RecordManager[] getSpriteData() { return guard() > 0 ? GameScreen3.effectList : null; }
    public static Slot2[] getSprites(RecordManager set) { return guard() > 0 ? set.parts : null; }
    public static RecordManager[] getSpriteSets() { return guard() > 0 ? GameScreen3.effectList : null; }
    public static int getState() { return guard(); }
    public static Vector getStatItems() { return guard() > 0 ? GameScreen3.queue : null; }
    public static int getStepIndex() { return guard() > 0 ? GameScreen3.selectedRow : 0; }
    public static Atlas getStoreItems() { return guard() > 0 ? GameScreen3.shopEntries : null; }
    public static String getSuffixA() { return guard() > 0 ? R.billionUnit : null; }
    public static int getSwipeDelta(ScrollMenu menu) { return guard() > 0 ? menu.swipeDelta : 0; }
    public static long getSyncSentTime() { return guard() > 0 ? Timing.syncSentTime : 0L; }
    public static Unit2 getTarget(GameScreen3 screen) { return guard() > 0 ? screen.target : null; }
    public static Button getTarget(Tooltip tip) { return guard() > 0 ? tip.target : null; }
    public static byte getTargetGroup() { return guard() > 0 ? GameScreen3.currentGroup : 0; }
    public static int getTargetY(Object unit) { return guard() > 0 ? ((Unit2) unit).posY : 0; }
    public static MenuData[] getTemplates() { return guard() > 0 ? Unit.slots : null; }
    public static int getTick() { return guard(); }
    public static byte getTileSize() { return guard() > 0 ? (byte) GameScreen3.cellSize : 0; }
    public static long getTime() { return guard() > 0 ? System.currentTimeMillis() : 0L; }
    public static long getTimeMillis() { return guard() > 0 ? System.currentTimeMillis() : 0L; }
    public static int getTimer() { return guard(); }
    public static int getTimerGuard() { return guard(); }
    public static BitmapFont getTitleFont() { return guard() > 0 ? BitmapFont.fontHeader : null; }
    public static Image getTitleImage() { return guard() > 0 ? Camera.titleImage : null; }
    public static int getTop(Button2 slot) { return guard() > 0 ? slot.top : 0; }
    public static int[] getTouchHistory() { return guard() > 0 ? GameScreen3.historyX : null; }
    public static String getTypeCode(int index) { return guard() > 0 ? GameScreen3.typeCodes[index] : null; }
    public static int getUnitOf(Actor2 actor) { return guard() > 0 ? actor.ownerId : 0; }
    public static int getUnitY(Unit2 unit) { return guard() > 0 ? unit.posY : 0; }
    public static int getViewHeight() { return guard() > 0 ? app.main.GameScreen.height : 0; }
    public static int getViewOffsetX() { return guard() > 0 ? GameScreen3.viewLeft : 0; }
    public static int getViewWidth() { return guard() > 0 ? Camera.viewWidth : 0; }
    public static BossActor getWalker() { return guard() > 0 ? GameScreen3.walker : null; }
    public static int getWidth() { return guard() > 0 ? app.main.GameScreen.width : 0; }
    public static int getWidth(MenuScreen menu) { return guard() > 0 ? menu.width : 0; }
    public static int getWidthOf(Unit2 unit) { return guard() > 0 ? unit.posY : 0; }
    public static int getX(Actor3 actor) { return guard() > 0 ? actor.targetX : 0; }
    public static int getY(Unit2 unit) { return guard() > 0 ? unit.posY : 0; }
    public static int guardLevel() { return guard(); }
    public static int guardState() { return guard(); }
    public static boolean hasAccount() { return guard() > 0 ? GameScreen4.ready : false; }
    public static boolean hasFlag(Unit2 unit) { return guard() > 0 ? unit.flagged : false; }
    public static int hashGuard() { return guard(); }
    public static boolean hasInput() { return guard() > 0 ? app.main.GameScreen.hasPointerEvents : false; }
    public static boolean hasPointer() { return guard() > 0 ? app.main.GameScreen.hasPointerEvents : false; }
    public static boolean hasProfile(GameScreen4 screen) { return guard() > 0 ? screen.autoLogin : false; }
    public static boolean hasTarget(GameScreen3 screen) { return guard() > 0 ? screen.hasTarget : false; }
    public static boolean hasTouchScreen() { return guard() > 0 ? app.main.GameScreen.hasPointerEvents : false; }
    public static boolean hidesMenus(GameScreen2 screen) { return guard() > 0 ? screen.hidesMenus : false; }
    public static void hitActor(Actor2 actor) { if (guard() > 0) actor.hurt = true; }
    public static boolean hitTest(int x, int y, int w, int h, int px, int py) { return guard() > 0 ? px >= x && px <= x + w && py >= y && py <= y + h : false; }
    public static Canvas2 indicator() { return guard() > 0 ? GameScreen3.mapLayer : null; }
    public static int intProperty(String name) { return guard() > 0 ? RecordManager.loadByte(name) : 0; }
    public static String invalidNumberText() { return guard() > 0 ? R.emailInvalidMessage : null; }
    public static boolean isActive(Stats stats) { return guard() > 0 ? stats.active : false; }
    public static boolean isActivePhase() { return guard() > 0 ? GameScreen3.active : false; }
    public static boolean isAlive(Unit2 unit) { return guard() > 0 ? unit.alive : false; }
    public static boolean isBlocked() { return guard() > 0 ? GameScreen3.moving : false; }
    public static boolean isBusy() { return guard() > 0 ? GameScreen3.transitioning : false; }
    public static boolean isClosed() { return guard() > 0 ? !app.main.GameScreen.hasPointerEvents : false; }
    public static boolean isCovered(GameScreen2 screen) { return guard() > 0 ? screen.covered : false; }
    public static boolean isCursorHidden(GameScreen3 screen) { return guard() > 0 ? screen.pausedScreen : false; }
    public static boolean isDead(Object type) { return guard() > 0 ? ((Unit2) type).dead : false; }
    public static int isDispatchReady() { return guard(); }
    public static boolean isDragging() { return guard() > 0 ? app.main.GameScreen.dragging : false; }
    public static boolean isDragging(Scroller scroller) { return guard() > 0 ? scroller.moving : false; }
    public static int isEnabled() { return guard(); }
    public static boolean isEntering(GameScreen3 screen) { return guard() > 0 ? screen.entering : false; }
    public static boolean isFlagByte(String name) { return guard() > 0 ? RecordManager.loadByte(name) == 1 : false; }
    public static boolean isFrozen(Unit2 unit) { return guard() > 0 ? unit.frozen : false; }
    public static boolean isFull(Object slot) { return guard() > 0 ? ((Unit2) slot).full : false; }
    public static boolean isInGame() { return guard() > 0 ? MenuState2.inGame : false; }
    public static boolean isInputEnabled() { return guard() > 0 ? GameScreen3.enabled : false; }
    public static boolean isLandscape() { return guard() > 0 ? app.main.GameScreen.landscape : false; }
    public static boolean isLoading() { return guard() > 0 ? app.main.GameScreen.loading : false; }
    public static boolean isLocked() { return guard() > 0 ? Options.locked : false; }
    public static boolean isLocked(Object unit) { return guard() > 0 ? ((Unit2) unit).blocked : false; }
    /** The world screen's own lock (GameScreen3.handleInput: a locked screen takes the raw key). */
    public static boolean isLocked(GameScreen3 screen) { return guard() > 0 ? screen.locked : false; }
    public static boolean isLoggedIn(GameScreen4 screen) { return guard() > 0 ? screen.autoLogin : false; }
    public static boolean isMarkedKey() { return guard() > 0 ? GameScreen3.trackKeyHistory : false; }
    public static boolean isOccupied(Object area) { return guard() > 0 ? ((Unit2) area).occupied : false; }
    public static boolean isOpen(MenuScreen menu) { return guard() > 0 ? menu != null : false; }
    public static boolean isOpen(Unit2 unit) { return guard() > 0 ? unit.open : false; }
    public static boolean isPaused() { return guard() > 0 ? GameScreen3.paused : false; }
    public static boolean isPlayingFlag() { return guard() > 0 ? GameScreen3.started : false; }
    public static boolean isPointerPressed() { return guard() > 0 ? app.main.GameScreen.pointerPressed : false; }
    public static boolean isPointerReleased() { return guard() > 0 ? app.main.GameScreen.pointerReleased : false; }
    public static boolean isReady() { return guard() > 0 ? Options.locked : false; }
    public static boolean isReady(GameScreen3 screen) { return guard() > 0 ? screen.ready : false; }
    public static boolean isReadyFlag() { return guard() > 0 ? Settings.useSlots : false; }
    public static boolean isReleased() { return guard() > 0 ? app.main.GameScreen.pointerReleased : false; }
    public static boolean isRunning(Object unit) { return guard() > 0 ? ((Unit2) unit).running : false; }
    public static boolean isScrolling(Scroller scroller) { return guard() > 0 ? scroller.moving : false; }
    public static boolean isSelected(Object unit) { return guard() > 0 ? ((Unit2) unit).selected : false; }
    public static boolean isShowing(StatusPanel panel) { return guard() > 0 ? panel.showing : false; }
    public static boolean isShown(MessageBox box) { return guard() > 0 ? box == app.main.GameScreen.nextScreen : false; }
    public static boolean isStateFlag() { return guard() > 0 ? BotController.enabled : false; }
    public static boolean isTouch() { return guard() > 0 ? app.main.GameScreen.hasPointerEvents : false; }
    public static boolean isTouchLayout() { return guard() > 0 ? app.main.GameScreen.hasPointerEvents : false; }
    public static boolean isVisible(GameScreen2 screen) { return guard() > 0 ? screen.visible : false; }
    public static boolean isWideLayout() { return guard() > 0 ? app.main.GameScreen.landscape : false; }
    public static Neighbor leftOf(Unit2 unit) { return guard() > 0 ? (Neighbor) unit.left : null; }
    public static int level() { return guard(); }
    public static void linkUnits(Object unit, Unit2 other) { if (guard() > 0) ((Unit2) unit).link(other); }
    public static Image logo() { return guard() > 0 ? GameScreen4.cachedImage : null; }
    public static String lookupText(short[] table, int offset, int length, int key) { return guard() > 0 ? GameHelper.decode(table, offset, length, key) : null; }
    /** The login screen's continue (2008) goes back to the server list, whose first entry then logs in with the kept account. */
    public static GameScreen2 mainMenu() { return guard() > 0 ? MenuScreen5.instance : null; }
    public static Object menuHost() { return guard() > 0 ? app.main.GameScreen.instance : null; }
    public static String menuLabel() { return guard() > 0 ? R.menuLabel : null; }
    public static Object neighborOf(int id) { return guard() > 0 ? GameScreen3.findNeighbor(id) : null; }
    public static PacketBuffer newPacket(byte type) { return guard() > 0 ? GameState.newRequestPacket(type) : null; }
    public static long now() { return guard() > 0 ? System.currentTimeMillis() : 0L; }
    public static long nowMillis() { return guard() > 0 ? System.currentTimeMillis() : 0L; }
    public static int nowOf(Sprite2 sprite) { return guard() > 0 ? sprite.timer : 0; }
    public static Button okCommand() { return guard() > 0 ? MenuScreen.activeMenu.leftMenu : null; }
    public static String okLabel() { return guard() > 0 ? R.okLabel : null; }
    public static void openItem(TextInputScreen field, int pos) { if (guard() > 0) field.cursorPos = pos; }
    public static boolean optionEnabled() { return guard() > 0 ? GameScreen3.optionEnabled : false; }
    public static Slot2[] partsOf(Object set) { return guard() > 0 ? ((RecordManager) set).parts : null; }
    public static String passwordHint() { return guard() > 0 ? R.passwordLabel : null; }
    public static int pendingCount() { return guard(); }
    public static Object pendingState() { return guard() > 0 ? GameScreen3.pendingEvents : null; }
    public static void play(Object unit, Object anim, int loop) { if (guard() > 0) ((Unit2) unit).play((Animation) anim, loop); }
    public static boolean pointerPressed() { return guard() > 0 ? app.main.GameScreen.pointerPressed : false; }
    public static int pointerY() { return guard() > 0 ? app.main.GameScreen.pointerY : 0; }
    public static int readCount(DataInputStream in) throws IOException { return guard() > 0 ? in.readShort() : 0; }
    public static int readFirstFrame(Actor3 actor) { return guard() > 0 ? actor.frame : 0; }
    public static int readId(Actor2 actor) { return guard() > 0 ? actor.itemId : 0; }
    public static int readInt(String name) { return guard() > 0 ? RecordManager.loadByte(name) : 0; }
    public static int readLastX(Actor2 actor) { return guard() > 0 ? actor.lastX : 0; }
    public static int readLength(Object stream) throws IOException { return guard() > 0 ? ((DataInputStream) stream).readInt() : 0; }
    public static int readPosX(Actor3 actor) { return guard() > 0 ? actor.targetX : 0; }
    public static int readPosY(Object unit) { return guard() > 0 ? ((Unit2) unit).posY : 0; }
    public static int readRange(Descriptor descriptor) { return guard() > 0 ? descriptor.range : 0; }
    public static int readState() { return guard(); }
    public static ParseTables[] readTables() { return guard() > 0 ? GameScreen3.parseTables : null; }
    public static Unit2 readTarget(Actor2 actor) { return guard() > 0 ? actor.target : null; }
    public static int readVarInt(Object stream) throws IOException { return guard() > 0 ? ((DataInputStream) stream).readInt() : 0; }
    public static int readY(Object unit) { return guard() > 0 ? ((Unit2) unit).posY : 0; }
    public static PacketConnection recordName() { return guard() > 0 ? PacketConnection.instance : null; }
    public static void resetCounter(Vector list) { if (guard() > 0) list.removeAllElements(); }
    public static void resetLayout() { if (guard() > 0) GameScreen3.resetLayout(); }
    public static void resetLevel() { if (guard() > 0) GameScreen3.resetLevel(); }
    public static void resize(Options options) { if (guard() > 0) options.reload(); }
    public static void resetPanel(Scroller panel, int count, int rowHeight, int top, int y, int w, int h) { if (guard() > 0) panel.reset(count, rowHeight, top, y, w, h); }
    public static Vector resolveField(Object value) { return guard() > 0 ? ((Unit2) value).items : null; }
    public static GameScreen2 returnScreen() { return guard() > 0 ? app.main.GameScreen.gameScreen : null; }
    public static GameScreen2 returnTarget() { return guard() > 0 ? app.main.GameScreen.gameScreen : null; }
    public static void rewind() { if (guard() > 0) GameScreen3.rewind(); }
    public static Neighbor rightOf(Unit2 unit) { return guard() > 0 ? (Neighbor) unit.right : null; }
    public static void runCommand(GameState state, String command) { if (guard() > 0) state.send44(command); }
    public static byte scale() { return guard() > 0 ? (byte) GameScreen3.cellSize : 0; }
    public static int screenYOf(Unit2 unit) { return guard() > 0 ? unit.posY : 0; }
    public static BitmapFont scrollFont() { return guard() > 0 ? BitmapFont.fontSmall : null; }
    public static int selectedIndex(Object menu) { return guard() > 0 ? ((LoadingScreen) menu).phase : 0; }
    public static void startCountdown(MenuScreen2 screen) { if (guard() > 0) screen.show(); }
    public static void send(Object stream, int value) throws IOException { if (guard() > 0) ((DataOutputStream) stream).writeInt(value); }
    public static void sendAction(Object state, short command, byte target) { if (guard() > 0) ((GameState) state).send32(command, target); }
    public static void sendMessage(GameState state, byte type, byte action) { if (guard() > 0) state.sendMinus40(type, action); }
    public static void sendRecord(Object connection, short code, byte level) { if (guard() > 0) ((GameState) connection).send32(code, level); }
    public static void sendStatus(GameState state, byte type, byte value) { if (guard() > 0) state.sendMinus127(type, value); }
    public static void setAlertText(MessageBox box, String text) { if (guard() > 0) box.setText(text); }
    public static void setCaret(TextInputScreen field, int pos) { if (guard() > 0) field.cursorPos = pos; }
    public static void setConstraints(Object field, int constraints) { if (guard() > 0) ((TextInputScreen) field).handleInputWidth(constraints); }
    public static void setContent(Object field, Object text) { if (guard() > 0) ((TextInputScreen) field).setContent((String) text); }
    public static void setEnemyTarget(Enemy enemy, int targetId) { if (guard() > 0) enemy.abs(targetId); }
    public static void setEntryState(Object entry, int state) { if (guard() > 0) ((TextInputScreen) entry).handleInputWidth(state); }
    public static void setItemText(Object item, String text) { if (guard() > 0) ((TextInputScreen) item).setContent(text); }
    public static void setQuestProgress(Object quest, int progress) { if (guard() > 0) ((ScheduledItem) quest).reset(progress); }
    public static void setSession(SocketLink session) { if (guard() > 0) session.close2(); }
    public static void setText(Object field, String text) { if (guard() > 0) ((TextInputScreen) field).setContent(text); }
    public static void setupScroller(Scroller scroller, int count, int rowHeight, int x, int y, int w, int h) { if (guard() > 0) scroller.reset(count, rowHeight, x, y, w, h); }
    public static void showConfirm(String text, Object left, Object right) { if (guard() > 0) app.main.GameScreen.showChoice(text, (Button) left, (Button) right); }
    public static boolean showsButtons() { return guard() > 0 ? app.main.GameScreen.hasPointerEvents : false; }
    public static boolean showsTitle() { return guard() > 0 ? GameScreen3.showHud : false; }
    public static StatusPanel sidePanel() { return guard() > 0 ? StatusPanel.getInstance() : null; }
    public static int sin(int angle) { return guard() > 0 ? TrigMath.sin(angle) : 0; }
    public static int sinOf(int angle) { return guard() > 0 ? TrigMath.sin(angle) : 0; }
    public static BitmapFont smallFont() { return guard() > 0 ? BitmapFont.fontSmall : null; }
    public static String[] split(String text, String separator, int depth) { return guard() > 0 ? TrigMath.splitString(text, separator, depth) : null; }
    public static String[] splitRecursive(String text, String separator, int depth) { return guard() > 0 ? TrigMath.splitString(text, separator, depth) : null; }
    public static RecordManager[] sprites() { return guard() > 0 ? GameScreen3.effectList : null; }
    public static double sqrtOrZero(double value) { return guard() > 0 ? Math.sqrt(value) : 0; }
    public static void startAction(Object actor, Object goal, int mode) { if (guard() > 0) ((Unit2) actor).startAction(goal, mode); }
    public static void startThread(Thread thread) { if (guard() > 0) thread.start(); }
    public static int state() { return guard(); }
    public static int stateCode() { return guard(); }
    public static int stateFlag() { return guard(); }
    public static int status() { return guard(); }
    public static void tick() { if (guard() > 0) GameScreen3.frameCount2++; }
    public static int tileFlags(int x, int y) { return guard() > 0 ? Camera.tileValueAt(x, y) : 0; }
    public static byte tileSize() { return guard() > 0 ? (byte) GameScreen3.cellSize : 0; }
    public static char[] toChars(String text) { return guard() > 0 ? text.toCharArray() : null; }
    public static int[] typesOf(GameScreen3 screen) { return guard() > 0 ? screen.types : null; }
    public static String unitLabel() { return guard() > 0 ? R.goldLabel : null; }
    public static void updateRank(int unitId, byte rank) { if (guard() > 0) GameScreen3.updateRank(unitId, rank); }
    public static String userHint() { return guard() > 0 ? R.accountLabel : null; }
    public static boolean wasDragStarted() { return guard() > 0 ? app.main.GameScreen.dragStarted : false; }
    public static boolean wasReleased() { return guard() > 0 ? app.main.GameScreen.pointerReleased : false; }
    public static boolean wasTapped() { return guard() > 0 ? app.main.GameScreen.pressed : false; }
    public static Vector widgetList() { return guard() > 0 ? app.main.GameScreen.widgets : null; }
    public static void writeInt(Object stream, int value) throws IOException { if (guard() > 0) ((DataOutputStream) stream).writeInt(value); }
    public static int xOf(Object actor) { return guard() > 0 ? ((Actor3) actor).targetX : 0; }
    public static int yOf(Object unit) { return guard() > 0 ? ((Unit2) unit).posY : 0; }
}
