package game;

import app.main.FieldAccessors;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Slot 125. The static values that A's files keep under this name: the label lists MenuActions
 * builds for the main and in-game menus, values set from server messages, and the images and flags
 * the accessor classes read.
 */
public final class Options {
	/** Called by Settings.refreshInventory (B Flags: Assets.enterStatsMenu); no copy holds its body. */
	public void enterStatsMenu() {
	}
	/** Map-object templates by id (B Assets.getTemplate(id), C GameAccessors2.getSpriteTemplate); no copy fills it. */
	public static java.util.Hashtable templates = new java.util.Hashtable();
	/** Called only by the first commit's game.Accessors applyEvent, rebuildOptions and refreshOptions, which nothing calls; no copy holds them. */
	public void applyTo(Graphics2 g) {
	}
	public void rebuild() {
	}
	public void refresh() {
	}
	/** Targets of GameHelper.closeOptions and GameHelper.updateOptions; no copy holds their bodies. */
	public void close() {
	}
	public void update() {
	}
	/** Written by GameScreen3; no copy declares it. */
	public boolean visibleFlag;
	public static int valueFor(PlayerState state) {
		return 0;
	}
	public void stop() {
	}
	/** Cooldown end (GameStateAccessors.onCooldownEnd), before the cache is marked stale; no copy
	 * holds a body and nothing reads the cache. */
	public void release() {
	}
	/** The shop page (-100, B applySlots, C updateLayout) and list (-103 kind 0, B updateSlots, C
	 * rebuild) of the shop panel: nothing creates it (GameScreen3.shopPanel) and no copy holds
	 * their bodies, so both handlers stop before them. */
	public void clearCache() {
	}
	public void reload() {
	}

	/** Labels of the main menu, rebuilt by MenuActions on each change of settings. */
	public static String[] mainMenuItems;

	/** Labels of the in-game menu, rebuilt by MenuActions. */
	public static String[] gameMenuItems;

	/** Read through FieldAccessors.getMenuLabels. */
	public static String[] menuLabels;

	/**
	 * Set by PacketHandler from server command -116 and read through GuardedAccess, GameHelper and
	 * Display2.
	 */
	public static boolean enabled;

	/** Frame at which PacketHandler last read a shop page (command -100). */
	public static int openedAt;

	/** Set by PacketHandler from the message's byte (action 3). */
	public static byte level;

	/** Read through Dispatch.isLocked and Dispatch.isReady. */
	public static boolean locked;

	/** Read through GameHelper.getOptionsByte. */
	public static byte defaultByte;

	/** Read through GameHelper.getCountValue. */
	public static int count;

	/** Read through FieldAccessors.isOptionsLoaded. */
	public static boolean loaded;

	/** Read through FieldAccessors.getIconImage. */
	public static Image iconImage;

	/** Read through FieldAccessors.getLogoImage. */
	public static Image logoImage;

	/** The icon MenuScreen shows for an entry that has none of its own. */
	public static Image emptyIcon;

	/*
	 * The instance: the panel that GameScreen3 keeps as options and shopPanel. No copy holds its
	 * body; these are the fields its readers and writers name.
	 */

	/** First row shown; PacketHandler sets it to 0 after filling a shop page. */
	public int scroll;

	/** Selected row; PacketHandler sets it to 0 after filling a shop page. */
	public int selected;

	/** Filled by Settings with one entry per slot id. */
	public String[] nameList;

	/** Filled by Settings beside nameList. */
	public String[] keyNames;

	/** Newest first; DialogScreen inserts at 0 and cuts it back to 20 entries. */
	public Vector model = new Vector();

	/** Read through FieldAccessors.getOptionsCache. */
	public Atlas cache;

	/** Read through FieldAccessors.isCacheValid. */
	public boolean cacheValid;

	/** Read through FieldAccessors.getRowCount. */
	public int rowCount;

	/** Read through FieldAccessors.isDirty. */
	public boolean dirtyFlag;

	/** Read through FieldAccessors.getItemCount. */
	public int itemCount;

	/** Read through Accessors.readStrings2D. */
	public String[][] table;

	/** Read through Accessors.readLabels. */
	public String[] labels;

	/** Read through Accessors.readPadding. */
	public int pad;

	/** Read through Accessors.readVisible. */
	public boolean visible;

	/** One byte per shop page, stored by PacketHandler (command -100) through GameHelper.getPageKinds. */
	public byte[] pageKinds;

	/** Stored beside pageKinds, through GameHelper.getPageLevels. */
	public byte[] pageLevels;

	/** Read through GuardedAccess.getGameLabel; Settings stores page 7. */
	public String[][][] pages;

	/** Read through GameHelper.widthOf; MenuItem places the timestamp label by it. */
	public int width;

	/** Read through Accessors.readData. */
	public Holder data;

	static {
		Static.regClass(125);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static Vector getModel(Options options) {
		return FieldAccessors.computeHashBase() > 0 ? options.model : null;
	}

	public static void clears() {
		mainMenuItems = null;
		gameMenuItems = null;
		menuLabels = null;
		enabled = false;
		openedAt = 0;
		level = 0;
		locked = false;
		defaultByte = 0;
		count = 0;
		loaded = false;
		iconImage = null;
		logoImage = null;
		emptyIcon = null;
	}
}
