/*
 * Gives the rest of the program one set of static entry points that read game fields, call game
 * methods or wrap Java library calls, each behind a check of a value fetched from a guard source
 * such as Platform.getState, CommandRouter.computeMask or HashGuard.computeKeyHash. The comparison
 * differs per method (above zero, at least zero, below zero, at most zero), so one guard value can
 * let one accessor through and block another: a value of 0 passes ">= 0" and "<= 0" checks but
 * fails "> 0" and "< 0". When a check fails, readers return 0, 0L, false or null and actions
 * return without touching their arguments. Nothing is stored here, and the guard is fetched again
 * on every call. decodeShorts is the one method with no guard.
 */
package app.main2;

import game2.Actor2;
import game2.Actor3;
import game2.Actor4;
import game2.AlignedItem;
import game2.Animation;
import game2.Assets;
import game2.BattleScreen;
import game2.Bounds;
import game2.ButtonHolder;
import game2.CacheRefresher;
import game2.CommandRouter;
import game2.ConfigAccess;
import game2.Counter;
import game2.Creature3;
import game2.CursorState;
import game2.DescribedItem;
import game2.Dialog;
import game2.Dialog2;
import game2.Entity;
import game2.EntryPurger;
import game2.FlagState;
import game2.GameListener;
import game2.GameObject;
import game2.GameScreen;
import game2.GlyphFont;
import game2.GraphicsContext;
import game2.GridBuffer;
import game2.GuardedAccessors;
import game2.HashGuard;
import game2.IconHolder;
import game2.ImageTile;
import game2.ItemInfo;
import game2.ItemList;
import game2.ItemSlot;
import game2.LabelItem;
import game2.Launcher;
import game2.ListenerHub;
import game2.LookupTable;
import game2.Marker;
import game2.MenuData;
import game2.MenuScreen;
import game2.MenuScreen2;
import game2.MenuScreen3;
import game2.ObjectPool;
import game2.PanelSize;
import game2.PollThread;
import game2.PortState;
import game2.Position;
import game2.RangeStep;
import game2.RankHolder;
import game2.Record;
import game2.RefreshTask;
import game2.SaveSlot2;
import game2.ScoreStats;
import game2.ScrollView;
import game2.Selector;
import game2.SharedService;
import game2.Slot2;
import game2.SlotView;
import game2.Span;
import game2.SpriteSheet;
import game2.StateGuard;
import game2.StatusReporter;
import game2.SyncStore;
import game2.Tag;
import game2.TargetingLogic;
import game2.TextStore;
import game2.Texts;
import game2.Ticker;
import game2.TileData;
import game2.TileMap2;
import game2.TileSheet;
import game2.TimeFormat;
import game2.Toggle;
import game2.UpdateTask;
import game2.ValueList;
import game2.ViewState;
import game2.Waypoint;
import game2.Widget;

import java.util.Calendar;

import javax.microedition.lcdui.Image;

/**
 * Guarded static accessors for game state; each returns a default value or does
 * nothing when its guard check fails.
 */
public final class StateAccessors {

	/**
	 * A blocked read returns 0, which callers cannot tell apart from a stored reserved5 of 0.
	 */
	public static int getLimit() {
		return Platform.getState() > 0 ? TileMap2.reserved5 : 0;
	}

	/**
	 * When the mask is positive the method returns before touching b or g, so null arguments only
	 * throw NullPointerException once the guard passes.
	 */
	public static void dispatchTo(Widget b, GraphicsContext g) {
		if (CommandRouter.computeMask() <= 0)
			b.draw(g);
	}

	/**
	 * Returns the visitedFlags array itself, not a copy, so writes through the result change
	 * TileMap2's array; null means the hash check failed.
	 */
	public static int[] getOffsets() {
		if (HashGuard.computeKeyHash() <= 0)
			return TileMap2.visitedFlags;
		return null;
	}

	public static Image getLogoImage() {
		return ConfigAccess.getSpecialKey() < 0 ? Assets.fallbackImage : null;
	}

	/**
	 * Nothing reports whether the rank was set, so a caller cannot tell a blocked call from a
	 * completed one.
	 */
	public static void sendByte(RankHolder e, byte b) {
		if (ConfigAccess.getSpecialKey() < 0)
			e.setRank(b);
	}

	/**
	 * Reads the field only when the hash is zero or negative; with a null b the read throws
	 * NullPointerException only in that case.
	 */
	public static int getSlot(SlotView b) {
		return FieldAccessor.guardHash() <= 0 ? b.slotIndex : 0;
	}

	/**
	 * Hands out MenuScreen3.codes directly, so changes made by the caller are seen by every other
	 * reader of that array.
	 */
	public static short[] getShortTable() {
		if (CommandRouter.computeMask() <= 0)
			return MenuScreen3.codes;
		return null;
	}

	public static String[] getScreenLines() {
		return StateGuard.stateCode() > 0 ? GameScreen.lines : null;
	}

	/**
	 * Needs a strictly positive level, whereas getHolder below accepts level 0 on the same Dialog.
	 */
	public static String[] getNames(Dialog d) {
		return StaticFieldAccessors.getLevel() > 0 ? d.messageLines : null;
	}

	public static String getTitle() {
		return ConfigAccess.getSpecialKey() < 0 ? Texts.infoLabel : null;
	}

	public static int getMargin(Actor2 t) {
		return ConfigAccess.getSpecialKey() < 0 ? t.attackPower : 0;
	}

	/**
	 * With a level of exactly 0, this returns extraMenu while getNames returns null for the same
	 * dialog.
	 */
	public static Animation getHolder(Dialog d) {
		return StaticFieldAccessors.getLevel() >= 0 ? d.extraMenu : null;
	}

	/**
	 * a and b are passed to FlagState.setRange unchanged and in the same order.
	 */
	public static void updateRange(int a, int b) {
		if (Platform.getState() > 0)
			FlagState.setRange(a, b);
	}

	public static LookupTable getDefaultHandler() {
		return StaticFieldAccessors.getLevel() > 0 ? SyncStore.syncTable : null;
	}

	public static ItemList[] getItemArray() {
		return Platform.getState() > 0 ? SpriteSheet.sprites : null;
	}

	/**
	 * Whether anything is refreshed is decided inside CacheRefresher.refreshIfStale; this method
	 * only adds the state-code check in front of it.
	 */
	public static void flushPending() {
		if (StateGuard.stateCode() >= 0)
			CacheRefresher.refreshIfStale();
	}

	/**
	 * The key comes from GuardedAccessors, not from ConfigAccess as in getMargin, so two reads of
	 * one Actor2 can pass or fail independently.
	 */
	public static int getIndex(Actor2 t) {
		return GuardedAccessors.getSpecialKey() < 0 ? t.rank : 0;
	}

	public static ImageTile[] getEntries() {
		if (CommandRouter.computeMask() <= 0)
			return TileData.tiles;
		return null;
	}

	public static int getBaseValue() {
		return ValueAccessors.gateValue() >= 0 ? ScoreStats.total : 0;
	}

	/**
	 * Only a is used: it is cast to byte[], so another type throws ClassCastException, while null
	 * passes the cast and reaches GameScreen.applyRoute as null.
	 */
	public static void setTitle(GameScreen s, Object a) {
		if (GuardedAccessors.getSpecialKey() <= 0)
			GameScreen.applyRoute((byte[]) a);
	}

	/**
	 * The cast expects a StringBuilder; passing the StringBuffer that appendItem and appendText
	 * work with throws ClassCastException.
	 */
	public static String toText(Object sb) {
		return HashGuard.computeKeyHash() <= 0 ? ((StringBuilder) sb).toString() : null;
	}

	public static int[] getCodes(GameScreen s) {
		return HashGuard.computeKeyHash() <= 0 ? s.flags : null;
	}

	/**
	 * Uses a strict "< 0" test, so a hash of exactly 0 returns null here while getCodes, using "<=
	 * 0", still returns s.flags.
	 */
	public static Object lookupValue(LookupTable m, Object k) {
		return HashGuard.computeKeyHash() < 0 ? m.get(k) : null;
	}

	public static void attach(Actor2 t, GraphicsContext g) {
		if (StaticFieldAccessors.getLevel() >= 0)
			t.drawUnit(g);
	}

	public static Object peekLast(ItemList v) {
		return ValueAccessors.gateValue() > 0 ? v.lastElement() : null;
	}

	public static void resetState(GridBuffer a) {
		if (ValueAccessors.gateValue() > 0)
			a.flush();
	}

	/**
	 * bb must be an Actor2 at run time and a must be a String; either mismatch throws
	 * ClassCastException once the guard passes.
	 */
	public static void setLabel(Entity bb, Object a) {
		if (HashGuard.computeKeyHash() <= 0)
			((Actor2) bb).showMessage((String) a);
	}

	/**
	 * The four ints reach setIds in the same order they arrive.
	 */
	public static void drawRect(Actor3 u, int a, int b, int c, int d) {
		if (GuardedAccessors.getSpecialKey() < 0)
			u.setIds(a, b, c, d);
	}

	public static ItemList getRowItems(Assets e) {
		return FieldAccessor.guardHash() < 0 ? e.itemRows : null;
	}

	public static Image getIcon() {
		return GuardedAccessors.getSpecialKey() < 0 ? IconHolder.image : null;
	}

	public static Actor3[] getChildren(Actor2 t) {
		return StateGuard.stateCode() > 0 ? t.debuffs : null;
	}

	public static int getLayer(Actor3 u) {
		return CommandRouter.computeMask() <= 0 ? u.typeId : 0;
	}

	public static void refresh(UpdateTask v) {
		if (ValueAccessors.gateValue() >= 0)
			v.update();
	}

	/**
	 * A blocked call returns 0 without calling TileMap2.snapToTile.
	 */
	public static int encodeValue(int v) {
		return HashGuard.computeKeyHash() < 0 ? TileMap2.snapToTile(v) : 0;
	}

	public static Image getPreview(TileSheet v) {
		return StateGuard.stateCode() >= 0 ? v.tileset : null;
	}

	/**
	 * Only the selected branch of the conditional runs, so when the platform state is negative
	 * getOrStartInstance is never called and no instance is started.
	 */
	public static SharedService getSharedInstance() {
		return Platform.getState() >= 0 ? SharedService.getOrStartInstance() : null;
	}

	public static int getAlpha(PanelSize d) {
		return StaticFieldAccessors.getLevel() > 0 ? d.maxWidth : 0;
	}

	public static int getSize() {
		return StaticFieldAccessors.getLevel() >= 0 ? ScoreStats.peak : 0;
	}

	/**
	 * Both arguments are cast to String; a null str throws NullPointerException only when the
	 * guard passes.
	 */
	public static String[] splitText(Object str, Object sep) {
		return GuardedAccessors.getSpecialKey() <= 0 ? ((String) str).split((String) sep) : null;
	}

	public static int getLength() {
		return StateGuard.stateCode() >= 0 ? GameScreen.cellSize : 0;
	}

	public static boolean isEnabled() {
		return FieldAccessor.guardHash() < 0 ? PollThread.enabled : false;
	}

	/**
	 * msg is cast to String before it is shown, so any other type throws ClassCastException.
	 */
	public static void logMessage(Object msg) {
		if (ValueAccessors.gateValue() > 0)
			GameCanvas.showDialog((String) msg);
	}

	public static int getGravity() {
		return GuardedAccessors.getSpecialKey() < 0 ? GameCanvas.scale : 0;
	}

	public static String getPrefixLabel() {
		return FieldAccessor.guardHash() <= 0 ? Texts.prefixLabel : null;
	}

	public static int getPriority(Ticker e) {
		return FieldAccessor.guardHash() <= 0 ? e.ticks : 0;
	}

	/**
	 * A mask of exactly 0 skips ObjectPool.reset here, although dispatchTo and the other "<= 0"
	 * checks on the same mask let it through.
	 */
	public static void shutdownAll() {
		if (CommandRouter.computeMask() < 0)
			ObjectPool.reset();
	}

	/**
	 * Accepts a platform state of 0, unlike updateRange and runTask, which need it above 0.
	 */
	public static void startApp(GameMidlet m) {
		if (Platform.getState() >= 0)
			Launcher.start(m);
	}

	public static int getVersion(Actor4 t) {
		return Platform.getState() > 0 ? t.offsetY : 0;
	}

	/**
	 * a, b, c and d are forwarded to fillRect in the same order.
	 */
	public static void drawRegion(GraphicsContext g, int a, int b, int c, int d) {
		if (GuardedAccessors.getSpecialKey() < 0)
			g.fillRect(a, b, c, d);
	}

	public static void drawAt(GraphicsContext g, int a) {
		if (FieldAccessor.guardHash() < 0)
			GameScreen.drawOverlay(g, a);
	}

	public static void runTask(RefreshTask u) {
		if (Platform.getState() > 0)
			u.refresh();
	}

	public static int getBound(RangeStep a) {
		return Platform.getState() >= 0 ? a.lower : 0;
	}

	public static void paintAll(GraphicsContext g) {
		if (ConfigAccess.getSpecialKey() < 0)
			GameScreen.paintFrame(g);
	}

	public static int getTarget(Animation b) {
		return CommandRouter.computeMask() <= 0 ? b.duration : 0;
	}

	public static int getKind(Selector e) {
		return FieldAccessor.guardHash() <= 0 ? e.selected : 0;
	}

	public static ItemList getDefaultItems() {
		return FieldAccessor.guardHash() < 0 ? GameScreen.levelText : null;
	}

	/**
	 * Requires a strictly positive level, while attach needs only a level of 0 or more.
	 */
	public static void finishLayout(Actor2 t) {
		if (StaticFieldAccessors.getLevel() > 0)
			t.collectTargets();
	}

	/**
	 * Each passing call makes a new Calendar set to the current time in the default time zone;
	 * nothing is cached between calls.
	 */
	public static Calendar getCalendar() {
		return ValueAccessors.gateValue() > 0 ? Calendar.getInstance() : null;
	}

	public static void clearAll(ItemList v) {
		if (ValueAccessors.gateValue() > 0)
			v.removeAllElements();
	}

	public static int[] getDimensions() {
		return GuardedAccessors.getSpecialKey() <= 0 ? GameCanvas.gridOffsets : null;
	}

	public static String getTag(GameScreen s) {
		return ValueAccessors.gateValue() > 0 ? s.title : null;
	}

	public static int[] getFlags() {
		return ConfigAccess.getSpecialKey() < 0 ? GameScreen.healthBars : null;
	}

	public static int getStride(PanelSize d) {
		return ConfigAccess.getSpecialKey() <= 0 ? d.panelHeight : 0;
	}

	/**
	 * a is forwarded unchanged to GameCanvas.loadLevel.
	 */
	public static void selectIndex(int a) {
		if (CommandRouter.computeMask() <= 0)
			GameCanvas.loadLevel(a);
	}

	public static Image getImage(ImageTile a) {
		return ConfigAccess.getSpecialKey() < 0 ? a.image : null;
	}

	public static int getRetries(ObjectPool e) {
		return ConfigAccess.getSpecialKey() <= 0 ? e.size : 0;
	}

	public static String getHeaderLabel() {
		return HashGuard.computeKeyHash() <= 0 ? Texts.headerLabel : null;
	}

	public static ItemList getQueue() {
		return ValueAccessors.gateValue() > 0 ? GameScreen.bottomMenu : null;
	}

	public static byte getMode(Tag t) {
		return HashGuard.computeKeyHash() < 0 ? t.code : 0;
	}

	public static String[] getTokens() {
		return ValueAccessors.gateValue() > 0 ? Texts.tokens : null;
	}

	public static int getWeight(RangeStep a) {
		return StateGuard.stateCode() > 0 ? a.upper : 0;
	}

	public static int getTop(Actor2 t) {
		return ConfigAccess.getSpecialKey() <= 0 ? t.cooldown : 0;
	}

	public static void closeSession(GameCanvas g) {
		if (ValueAccessors.gateValue() >= 0)
			g.markDirty();
	}

	/**
	 * Formats n in base 10, so -255 becomes "-255"; a field guard of 0 or above returns null.
	 */
	public static String formatNumber(int n, int radix) {
		return FieldAccessor.guardHash() < 0 ? Integer.toString(n, 10) : null;
	}

	public static ItemList getCenterAlign() {
		return GuardedAccessors.getSpecialKey() <= 0 ? Creature3.entries : null;
	}

	public static void resetRows(Assets e) {
		if (StaticFieldAccessors.getLevel() > 0)
			e.reload();
	}

	public static int getActiveIndex(GameScreen s) {
		return ConfigAccess.getSpecialKey() <= 0 ? s.activeIndex : 0;
	}

	public static String getHelpLabel() {
		return StateGuard.stateCode() >= 0 ? Texts.helpLabel : null;
	}

	public static int isMarked(PortState e) {
		return StaticFieldAccessors.getLevel() >= 0 ? e.port : 0;
	}

	public static int lookupShort(short s) {
		return Platform.getState() > 0 ? FlagState.findFlag(s) : 0;
	}

	public static int getFlagCount() {
		return GuardedAccessors.getSpecialKey() <= 0 ? TileMap2.reserved2 : 0;
	}

	public static String[] getLabelList(Assets e) {
		return GuardedAccessors.getSpecialKey() < 0 ? e.labelNames : null;
	}

	/**
	 * Returns 0L when blocked, so a stored start tick of 0 looks the same as a failed check.
	 */
	public static long getStartTime(Actor2 t) {
		return HashGuard.computeKeyHash() < 0 ? t.startTick : 0L;
	}

	/**
	 * The cast narrows the result to short; if bottom is wider than short, a value outside -32768
	 * to 32767 wraps, so 40000 becomes -25536.
	 */
	public static short getBottom(Bounds b) {
		return (short) (GuardedAccessors.getSpecialKey() <= 0 ? b.bottom : 0);
	}

	public static Waypoint getStyle(Actor2 t) {
		return ConfigAccess.getSpecialKey() <= 0 ? t.currentWaypoint : null;
	}

	public static void bindListener(ListenerHub e, GameListener h) {
		if (GuardedAccessors.getSpecialKey() <= 0)
			e.register(h);
	}

	public static int[][] getMatrix() {
		return HashGuard.computeKeyHash() <= 0 ? TileData.tileInfo : null;
	}

	/**
	 * v must be a java.util.Vector at run time; addElement appends o at the end, keeps duplicates
	 * and accepts a null element.
	 */
	public static void addItem(Object v, Object o) {
		if (Platform.getState() > 0)
			((java.util.Vector) v).addElement(o);
	}

	public static void selectOption(Dialog2 f, int i) {
		if (StateGuard.stateCode() > 0)
			f.select(i);
	}

	public static boolean isReady(GameScreen s) {
		return StateGuard.stateCode() >= 0 ? s.finished2 : false;
	}

	public static void commit(Dialog2 f) {
		if (ConfigAccess.getSpecialKey() < 0)
			f.close();
	}

	public static boolean isActive(CursorState v) {
		return ConfigAccess.getSpecialKey() < 0 ? v.active : false;
	}

	public static String getKeyLabel() {
		return ConfigAccess.getSpecialKey() < 0 ? Texts.keyLabel : null;
	}

	public static boolean isDirty(PortState e) {
		return StaticFieldAccessors.getLevel() > 0 ? e.ready : false;
	}

	/**
	 * Paints only when the config key is zero or negative; otherwise the scene is not asked to
	 * draw.
	 */
	public static void renderWith(Scene c, GraphicsContext g) {
		if (ConfigAccess.getSpecialKey() <= 0)
			c.paint(g);
	}

	public static boolean isVisible() {
		return FieldAccessor.guardHash() <= 0 ? FlagState.active : false;
	}

	public static String getBaseName() {
		return CommandRouter.computeMask() <= 0 ? TextStore.secondaryText : null;
	}

	public static int[][] getGrid(GridBuffer a) {
		return ValueAccessors.gateValue() >= 0 ? a.grid : null;
	}

	/**
	 * The short type code goes straight to GameScreen.findEntryByType; null covers both a blocked
	 * call and whatever that lookup returns for no match.
	 */
	public static Entity findHandler(short t) {
		return GuardedAccessors.getSpecialKey() < 0 ? GameScreen.findEntryByType(t) : null;
	}

	public static String[] getKeys() {
		return GuardedAccessors.getSpecialKey() <= 0 ? Texts.keys : null;
	}

	public static int getSourceY(Creature3 e) {
		return StateGuard.stateCode() >= 0 ? e.sourceY : 0;
	}

	public static String getName() {
		return ConfigAccess.getSpecialKey() <= 0 ? Texts.nameText : null;
	}

	/**
	 * a, b and c are each cast to String before configure is called, so a non-String throws
	 * ClassCastException; dd passes through unchanged.
	 */
	public static void configure(Dialog2 f, Object a, Object b, Object c, byte dd) {
		if (ConfigAccess.getSpecialKey() < 0)
			f.configure((String) a, (String) b, (String) c, dd);
	}

	public static int getIndexValue() {
		return ConfigAccess.getSpecialKey() < 0 ? GameCanvas.menuIndex : 0;
	}

	public static String getHintLabel() {
		return CommandRouter.computeMask() < 0 ? Texts.hintLabel : null;
	}

	public static String getBadge() {
		return StateGuard.stateCode() > 0 ? Texts.badgeText : null;
	}

	public static void tearDown(Dialog2 f) {
		if (HashGuard.computeKeyHash() < 0)
			f.dismiss();
	}

	public static void flushBuffer(Actor2 t) {
		if (ValueAccessors.gateValue() > 0)
			t.buildOptions();
	}

	public static ItemList getSlots(Assets e) {
		return ValueAccessors.gateValue() >= 0 ? e.cache : null;
	}

	public static String[] getOptions() {
		return GuardedAccessors.getSpecialKey() <= 0 ? MenuScreen3.labels : null;
	}

	public static String getAlias() {
		return ValueAccessors.gateValue() > 0 ? Texts.aliasText : null;
	}

	public static String getCaption() {
		return ConfigAccess.getSpecialKey() < 0 ? Texts.caption : null;
	}

	public static String getBorderLabel() {
		return ConfigAccess.getSpecialKey() < 0 ? Texts.borderLabel : null;
	}

	public static GameCanvas getSharedSession() {
		return GuardedAccessors.getSpecialKey() < 0 ? GameCanvas.instance : null;
	}

	public static int getCursor(CursorState v) {
		return HashGuard.computeKeyHash() < 0 ? v.originY : 0;
	}

	public static boolean isRunning(Actor2 t) {
		return HashGuard.computeKeyHash() <= 0 ? t.falling : false;
	}

	public static boolean isHidden(Actor4 t) {
		return StaticFieldAccessors.getLevel() > 0 ? t.hidden : false;
	}

	/**
	 * StringBuffer.append(Object) appends String.valueOf(t), so a null actor adds "null"; the same
	 * buffer is returned for chaining, or null when the state code is negative.
	 */
	public static StringBuffer appendItem(Object sb, Actor2 t) {
		return StateGuard.stateCode() >= 0 ? ((StringBuffer) sb).append(t) : null;
	}

	/**
	 * Narrows to short like getBottom, so a wider limitValue outside the short range wraps.
	 */
	public static short getMaxValue(Tag t) {
		return (short) (Platform.getState() >= 0 ? t.limitValue : 0);
	}

	/**
	 * A null s is appended as "null"; sb must be a StringBuffer at run time.
	 */
	public static StringBuffer appendText(Object sb, Object s) {
		return ValueAccessors.gateValue() > 0 ? ((StringBuffer) sb).append((String) s) : null;
	}

	public static int getRank(Marker m) {
		return ConfigAccess.getSpecialKey() <= 0 ? m.posY : 0;
	}

	public static String getFooterLabel() {
		return StateGuard.stateCode() >= 0 ? Texts.footerLabel : null;
	}

	public static int getTotal(Actor4 t) {
		return ConfigAccess.getSpecialKey() <= 0 ? t.homeY : 0;
	}

	public static MenuScreen getDefaultConfig() {
		return GuardedAccessors.getSpecialKey() < 0 ? MenuScreen.instance : null;
	}

	public static void applyRange(Dialog2 f, byte a, int b) {
		if (ConfigAccess.getSpecialKey() < 0)
			f.applyRange(a, b);
	}

	public static byte getCode(Slot2 b) {
		return HashGuard.computeKeyHash() < 0 ? b.code : 0;
	}

	public static void setActive(Assets e, boolean a) {
		if (ConfigAccess.getSpecialKey() < 0)
			e.setActive(a);
	}

	public static String getDescription() {
		return FieldAccessor.guardHash() <= 0 ? GameMidlet.currentScene : null;
	}

	public static ItemSlot getAnchor(Actor2 t) {
		return ValueAccessors.gateValue() >= 0 ? t.animation : null;
	}

	/**
	 * Boxes s only for a negative config key; otherwise null is returned instead of a Short.
	 */
	public static Short boxShort(short s) {
		return ConfigAccess.getSpecialKey() < 0 ? Short.valueOf(s) : null;
	}

	public static String getValueText(LabelItem o) {
		return StateGuard.stateCode() > 0 ? o.label : null;
	}

	public static int isPaused() {
		return CommandRouter.computeMask() < 0 ? BattleScreen.mode : 0;
	}

	/**
	 * secs goes unchanged to TimeFormat.formatTime.
	 */
	public static String formatLabel(int secs) {
		return GuardedAccessors.getSpecialKey() < 0 ? TimeFormat.formatTime(secs) : null;
	}

	public static int[] getPalette() {
		return HashGuard.computeKeyHash() <= 0 ? SpriteSheet.widths : null;
	}

	public static short[] getDeadline() {
		return CommandRouter.computeMask() <= 0 ? Actor2.frameTable : null;
	}

	public static String getHeader() {
		return StateGuard.stateCode() > 0 ? Texts.headerText : null;
	}

	public static int getExtent(Actor2 t) {
		return StaticFieldAccessors.getLevel() > 0 ? t.jumpCounter : 0;
	}

	public static ScrollView getDefaultHolder() {
		return StaticFieldAccessors.getLevel() >= 0 ? Dialog.overlay : null;
	}

	public static int getMaxLength() {
		return ValueAccessors.gateValue() > 0 ? GameScreen.cursorX : 0;
	}

	public static String getNote(GameScreen s) {
		return StaticFieldAccessors.getLevel() >= 0 ? s.statusText : null;
	}

	public static int getSlotCount(ScrollView b) {
		return StateGuard.stateCode() >= 0 ? b.scaleX : 0;
	}

	public static int getOffset(Span s) {
		return Platform.getState() > 0 ? s.length : 0;
	}

	public static void attachTo(Ticker e, GraphicsContext g) {
		if (CommandRouter.computeMask() <= 0)
			e.draw(g);
	}

	public static Actor3[] getBuffs(Actor2 t) {
		return StaticFieldAccessors.getLevel() > 0 ? t.buffs2 : null;
	}

	public static void setLevel(Dialog2 f, byte a) {
		if (ConfigAccess.getSpecialKey() < 0)
			f.setLevel(a);
	}

	/**
	 * a is cast to String and b is passed as the second argument of wrapText.
	 */
	public static String[] splitWith(GlyphFont e, Object a, int b) {
		return StateGuard.stateCode() >= 0 ? e.wrapText((String) a, b) : null;
	}

	public static boolean isLoaded() {
		return Platform.getState() >= 0 ? GameCanvas.restartFlag : false;
	}

	public static String getLabelX() {
		return StateGuard.stateCode() > 0 ? Texts.labelX : null;
	}

	public static String getSubtitle() {
		return ConfigAccess.getSpecialKey() <= 0 ? Texts.subtitle : null;
	}

	public static int getDepthIndex(Position t) {
		return HashGuard.computeKeyHash() <= 0 ? t.height : 0;
	}

	public static int[] getValues(ValueList b) {
		return Platform.getState() >= 0 ? b.values : null;
	}

	public static ItemList getFallback() {
		return GuardedAccessors.getSpecialKey() < 0 ? ObjectPool.objects : null;
	}

	public static int getR() {
		return StateGuard.stateCode() >= 0 ? GameScreen.fadeTimer : 0;
	}

	public static int getY() {
		return StaticFieldAccessors.getLevel() > 0 ? GameScreen.accelX : 0;
	}

	public static Animation getFirst(ButtonHolder a) {
		return ConfigAccess.getSpecialKey() < 0 ? a.button : null;
	}

	public static short getSecond(ItemInfo a) {
		return (short) (StateGuard.stateCode() > 0 ? a.range : 0);
	}

	public static int getYValue(Entity bb) {
		return FieldAccessor.guardHash() < 0 ? ((Actor2) bb).cooldown5 : 0;
	}

	public static short getShort(Counter a) {
		// The result is narrowed to short, so a wider count outside -32768 to 32767 wraps.
		return (short) (GuardedAccessors.getSpecialKey() < 0 ? a.count : 0);
	}

	public static GlyphFont getDefaultMap() {
		return HashGuard.computeKeyHash() < 0 ? GlyphFont.italicFont : null;
	}

	/**
	 * The mark lets a later reset() on the stream return to this point while no more than 100000
	 * bytes have been read since; a must be a DataInputStream.
	 */
	public static void markStream(Object a, int b) {
		if (ValueAccessors.gateValue() > 0)
			((java.io.DataInputStream) a).mark(100000);
	}

	public static Animation getLast(GameScreen s) {
		return StaticFieldAccessors.getLevel() >= 0 ? s.animator : null;
	}

	public static ItemList getBackup(Assets e) {
		return StateGuard.stateCode() >= 0 ? e.backup : null;
	}

	public static int getMargin2(Actor3 u) {
		// Needs a strictly positive platform state, unlike getBound, which also reads at 0.
		return Platform.getState() > 0 ? u.subtype : 0;
	}

	public static int getHueValue() {
		return ValueAccessors.gateValue() > 0 ? BattleScreen.selection : 0;
	}

	public static void reset(Assets e) {
		if (ValueAccessors.gateValue() > 0)
			e.release();
	}

	// XORs each of the c values starting at b with key to build the string.
	public static String decodeShorts(short[] a, int b, int c, int key) {
		// c fixes the output length: 0 yields an empty string, and a negative c throws
		// NegativeArraySizeException before the loop starts.
		char[] tmp = new char[c];
		// Reads a[b] through a[b + c - 1]; for b = 4 and c = 3 that is a[4], a[5] and a[6], and
		// any index at or past a.length throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < c; i++)
			tmp[i] = (char) (a[b + i] ^ key);
		return new String(tmp);
	}

	public static void finishLoad(MenuScreen2 i) {
		if (CommandRouter.computeMask() < 0)
			i.refreshInfo();
	}

	public static void layoutWidget(Widget b) {
		if (HashGuard.computeKeyHash() <= 0)
			b.layout();
	}

	/**
	 * String.indexOf gives -1 when ch is absent, but a blocked call returns 0, which is also the
	 * result of a match at the first position.
	 */
	public static int indexOfChar(Object s, int ch) {
		return CommandRouter.computeMask() <= 0 ? ((String) s).indexOf(ch) : 0;
	}

	public static String getBase() {
		return CommandRouter.computeMask() < 0 ? Texts.baseText : null;
	}

	public static int getCountRows(Assets e) {
		return ConfigAccess.getSpecialKey() <= 0 ? e.rowCount : 0;
	}

	/**
	 * The byte index goes unchanged to GameScreen.findEntryByIndex.
	 */
	public static Actor4 lookupByte(byte b) {
		return ConfigAccess.getSpecialKey() < 0 ? GameScreen.findEntryByIndex(b) : null;
	}

	public static Dialog getNextDialog() {
		return FieldAccessor.guardHash() < 0 ? Dialog.nextDialog : null;
	}

	public static String[] getSpanNames(Span s) {
		return FieldAccessor.guardHash() <= 0 ? s.names : null;
	}

	public static int getCapacity(RangeStep a) {
		return StaticFieldAccessors.getLevel() > 0 ? a.step : 0;
	}

	public static void connectTo(Actor2 t, GraphicsContext g) {
		if (StateGuard.stateCode() >= 0)
			t.drawFrame(g);
	}

	public static boolean isReadable() {
		return Platform.getState() > 0 ? FlagState.locked : false;
	}

	public static String getSubject() {
		return ValueAccessors.gateValue() > 0 ? Texts.subject : null;
	}

	public static String getSuffix() {
		return CommandRouter.computeMask() < 0 ? Texts.suffix : null;
	}

	public static int getFrame(IconHolder o) {
		return CommandRouter.computeMask() < 0 ? o.value : 0;
	}

	/**
	 * Narrowed to byte, so a wider level outside -128 to 127 wraps, for example 200 becomes -56;
	 * StaticFieldAccessors.getLevel supplies the guard, not this method.
	 */
	public static byte getLevel(Assets e) {
		return (byte) (StaticFieldAccessors.getLevel() > 0 ? e.level : 0);
	}

	public static String getFooter() {
		return FieldAccessor.guardHash() < 0 ? Texts.footerText : null;
	}

	public static String getHelp() {
		return StaticFieldAccessors.getLevel() > 0 ? Texts.helpText : null;
	}

	public static byte getTypeByte(AlignedItem b) {
		return ConfigAccess.getSpecialKey() < 0 ? b.alignment : 0;
	}

	public static boolean isFlipped(Actor2 t) {
		return GuardedAccessors.getSpecialKey() <= 0 ? t.active : false;
	}

	public static ItemList getSpare(Assets e) {
		return CommandRouter.computeMask() < 0 ? e.spare : null;
	}

	public static String[] getTimeOptions(TimeFormat f) {
		return ValueAccessors.gateValue() >= 0 ? f.options : null;
	}

	public static boolean isLocked(GameScreen s) {
		return GuardedAccessors.getSpecialKey() <= 0 ? s.finished : false;
	}

	/**
	 * Hands the battle screen to GameCanvas.attach only for a special key of zero or below.
	 */
	public static void openSession(BattleScreen b) {
		if (GuardedAccessors.getSpecialKey() <= 0)
			GameCanvas.attach(b);
	}

	public static void toggleStatusMode() {
		if (ConfigAccess.getSpecialKey() <= 0)
			StatusReporter.toggleMode();
	}

	public static int getEnergy(Actor2 t) {
		return FieldAccessor.guardHash() <= 0 ? t.energy2 : 0;
	}

	public static boolean isStarted() {
		return StaticFieldAccessors.getLevel() > 0 ? EntryPurger.showPets : false;
	}

	public static String getCodeLabel() {
		return StaticFieldAccessors.getLevel() >= 0 ? Texts.codeLabel : null;
	}

	public static String getSignature() {
		return ValueAccessors.gateValue() > 0 ? Assets.signature : null;
	}

	public static int getUnit(GameScreen s) {
		return StaticFieldAccessors.getLevel() > 0 ? s.gravity : 0;
	}

	public static int getDepthValue(TileSheet v) {
		return StateGuard.stateCode() >= 0 ? v.height : 0;
	}

	public static byte getParam(Actor2 t) {
		return CommandRouter.computeMask() < 0 ? t.direction : 0;
	}

	public static GlyphFont getStatusFont() {
		return HashGuard.computeKeyHash() < 0 ? GlyphFont.statusFont : null;
	}

	public static void applyAll(Dialog2 f, byte a, byte b, byte c, short d) {
		if (HashGuard.computeKeyHash() < 0)
			f.applyAll(a, b, c, d);
	}

	public static int getGuardValue() {
		return CommandRouter.computeMask() <= 0 ? GameScreen.cellStartX : 0;
	}

	public static String decodeValue(int v) {
		return ConfigAccess.getSpecialKey() < 0 ? ItemInfo.getLabel(v) : null;
	}

	public static boolean isSet() {
		return Platform.getState() >= 0 ? TargetingLogic.aiming : false;
	}

	public static void updateAllObjects() {
		if (FieldAccessor.guardHash() <= 0)
			GameObject.updateAll();
	}

	public static void stopRows(Assets e) {
		if (CommandRouter.computeMask() < 0)
			e.stop();
	}

	public static int getFlag(Actor2 t) {
		return Platform.getState() >= 0 ? t.ammo : 0;
	}

	public static String getDetail(DescribedItem a) {
		return GuardedAccessors.getSpecialKey() < 0 ? a.description : null;
	}

	public static boolean isGranted() {
		return StaticFieldAccessors.getLevel() > 0 ? ViewState.flagB : false;
	}

	/**
	 * String.endsWith returns true for an empty suffix, so "" matches every s; a level of 0 or
	 * below gives false without reading either argument.
	 */
	public static boolean endsWithText(Object s, Object suffix) {
		return StaticFieldAccessors.getLevel() > 0 ? ((String) s).endsWith((String) suffix) : false;
	}

	/**
	 * Shares its name with the int-valued ValueAccessors.gateValue that the other methods here
	 * call by class name; this one returns the boolean FlagState.ready behind the command mask.
	 */
	public static boolean gateValue() {
		return CommandRouter.computeMask() < 0 ? FlagState.ready : false;
	}

	public static void setSlot(ScrollView b, int a) {
		if (StaticFieldAccessors.getLevel() >= 0)
			b.setScroll(a);
	}

	public static GlyphFont getLabelFont() {
		return GuardedAccessors.getSpecialKey() <= 0 ? GlyphFont.labelFont : null;
	}

	/**
	 * When the gate is 0 or below GameScreen.claimSlot is not called at all, and false is returned
	 * just as for a refused claim.
	 */
	public static boolean checkRange(int a, int b, int c) {
		return ValueAccessors.gateValue() > 0 ? GameScreen.claimSlot(a, b, c) : false;
	}

	public static boolean matchesActor(Actor3 u) {
		return ConfigAccess.getSpecialKey() <= 0 ? FlagState.matchesActor(u) : false;
	}

	/**
	 * Narrows r.value to short, so a wider value outside the short range wraps.
	 */
	public static short getMode2(Record r) {
		return (short) (Platform.getState() >= 0 ? r.value : 0);
	}

	public static short getDefaultShort() {
		return StaticFieldAccessors.getLevel() >= 0 ? Actor2.defaultValue : 0;
	}

	public static void resetDialog(Dialog2 f) {
		if (FieldAccessor.guardHash() < 0)
			f.reset();
	}

	public static String[][] getTable(MenuData d) {
		return ConfigAccess.getSpecialKey() <= 0 ? d.rows : null;
	}

	public static int getTotalTime(Assets e) {
		return CommandRouter.computeMask() <= 0 ? e.totalTime : 0;
	}

	/**
	 * x and y are forwarded to moveTo only while the platform state is positive.
	 */
	public static void setPosition(Dialog2 f, int x, int y) {
		if (Platform.getState() > 0)
			f.moveTo(x, y);
	}

	/**
	 * Calls hasValidTarget on each passing call rather than reading a stored flag.
	 */
	public static boolean isFull(Actor4 t) {
		return FieldAccessor.guardHash() < 0 ? t.hasValidTarget() : false;
	}

	public static boolean isOn(Toggle e) {
		return HashGuard.computeKeyHash() < 0 ? e.enabled : false;
	}

	/**
	 * i is passed to show, unlike selectOption, which passes its index to select under the
	 * state-code guard.
	 */
	public static void setIndex(Dialog2 f, int i) {
		if (Platform.getState() > 0)
			f.show(i);
	}

	/**
	 * Returns 0L for a positive key, the same value a slot with a zero timestamp holds.
	 */
	public static long getStamp(SaveSlot2 s) {
		return GuardedAccessors.getSpecialKey() <= 0 ? s.timestamp : 0L;
	}
}
