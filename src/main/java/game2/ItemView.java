/*
 * ItemView is one entry of the list CommandRouter.getPrimaryItem, drawn as two text lines in one
 * of three layouts chosen by GuardedAccess.getY. linkEntry puts an entry into that list. It
 * replaces an entry with the same offset, removes finished entries while scanning, and keeps the
 * list at no more than 20 entries after an insert. tickTimer turns the start tick into elapsed
 * seconds, and draw shows that value through getFlag. The static label font and the key table that
 * feeds the decoded text are built in cinitclone.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class ItemView implements ResultCallback {
	/**
	 * Built from the text decoded from slice 0 to 8 of keyTable, and only when
	 * ValueAccessors.gateValue is positive.
	 */
	public static ItemList labelFont;
	/**
	 * Holds the slices draw decodes: 9 to 11 and 19 to 21 for name suffixes, then 12 to 18 for the
	 * separators.
	 */
	private static short[] keyTable;
	/**
	 * Elapsed seconds since the start tick; stays unchanged until tickTimer finds a nonzero start
	 * tick.
	 */
	private int timer;
	public int xPos;
	public int yPos;
	public int rowIndex;
	public int width;
	public int height;
	public long startTick;
	public String caption;
	public byte state;
	public byte mode;
	public String[] options;
	public String[] hints;

	static {
		Static.regClass(101);
		cinitclone();
	}

	public static void cinitclone() {
		keyTable = new short[] { (short) 2052, (short) 2130, (short) 2111, (short) 2071,
				(short) 2049, (short) 2049, (short) 2067, (short) 2069, (short) 2071, (short) 2499, (short) 2499,
				(short) 2499, (short) 622, (short) 1801, (short) 1793, (short) 815, (short) 1081, (short) 1371,
				(short) 1817, (short) 1503, (short) 1503, (short) 1503 };
		StaticFieldAccessors.markInit(59);
		if (ValueAccessors.gateValue() > 0) {
			ItemView.labelFont = new ItemList(GuardedAccessors.decode(loadTable(), 0, 9, 2162));
		}
	}

	private static short[] loadTable() {
		return ValueAccessors.gateValue() >= 0 ? ItemView.keyTable : null;
	}

	/**
	 * The first entry with the same offset is replaced: the new entry goes into its index, or to
	 * the front when hasId is true. That path returns before the size cap is checked.
	 */
	public static void linkEntry(ItemView list, int limit, boolean hasId) {
		for (int j = 0; j < CommandRouter.sizeOf(CommandRouter.getPrimaryItem()); j++) {
			ItemView ne = (ItemView) ConfigAccess.elementOf(CommandRouter.getPrimaryItem(), j);
			if (StateAccessors.getOffset(ne) == StateAccessors.getOffset(list)) {
				StaticFieldAccessors.removeItem(CommandRouter.getPrimaryItem(), ne);
				if (!hasId) {
					GuardedAccess.insertItem(CommandRouter.getPrimaryItem(), list, j);
					return;
				}
				GuardedAccess.insertItem(CommandRouter.getPrimaryItem(), list, 0);
				return;
			}
			// finished entries are dropped from the list
			if (GuardedAccessors.getTarget(ne) != 0 && FieldAccessor.getProgress(ne) == GuardedAccessors.getTarget(ne)) {
				StaticFieldAccessors.removeItem(CommandRouter.getPrimaryItem(), ne);
				// The removal shifts the next entry into index j, so stepping back keeps it from
				// being skipped.
				j--;
			}
		}
		// Only -1 appends at the end; any other limit inserts at the front.
		if (limit == -1) {
			ConfigAccess.addItem(CommandRouter.getPrimaryItem(), list);
		} else {
			GuardedAccess.insertItem(CommandRouter.getPrimaryItem(), list, 0);
		}
		// One entry is removed per call, so with 21 entries the last one is dropped and 20 remain.
		if (CommandRouter.sizeOf(CommandRouter.getPrimaryItem()) > 20) {
			ItemList items;
			StaticFieldAccessors.removeAt(items = CommandRouter.getPrimaryItem(), CommandRouter.sizeOf(items) - 1);
		}
	}

	private static int getFlag(ItemView o) {
		return CommandRouter.computeMask() <= 0 ? o.timer : 0;
	}

	/**
	 * The start tick is compared with Clock.now() divided by 1000. With now at 125000 and a start
	 * tick of 100, the timer becomes 25.
	 */
	public final void tickTimer() {
		if (GuardedAccessors.getStartTick(this) != 0L) {
			timer = (int) (Clock.now() / 1000L - GuardedAccessors.getStartTick(this));
		}
	}

	@Override
	public final void onEvent(int id, Object arg) {
	}

	/**
	 * Tiers 0, 1 and 2 pick their own fonts; any other tier keeps the font from
	 * ConfigAccess.getNAppearance.
	 */
	public final void draw(Graphics2 g, int x, int y) {
		GlyphFont c = ConfigAccess.getNAppearance();
		if (CommandRouter.getTier(this) == 0) {
			c = GuardedAccessors.getPrimaryFont();
		} else if (CommandRouter.getTier(this) == 1) {
			c = StaticFieldAccessors.getSecondaryFont();
		} else if (CommandRouter.getTier(this) == 2) {
			c = ValueAccessors.getCenterAlign();
		}
		if (GuardedAccess.getY(this) == 0) {
			GuardedAccessors.drawText(c, g, GuardedAccessors.getCaption(this), x + 3, y + 1, 0);
			byte currentState;
			// Unless GuardedAccessors.checkLevel is negative, state is read as 0 and the first
			// style branch is used.
			if (GuardedAccessors.checkLevel() < 0) {
				currentState = state;
			} else {
				currentState = 0;
			}
			if (currentState == 0) {
				GlyphFont f = CommandRouter.getDefaultStyle();
				StringBuffer buffer = new StringBuffer(GuardedAccessors.valueOf(StateAccessors.getNamesAs(this)[0]));
				String comboTags;
				// The decoded suffix is used only when there is more than one name; a single name
				// gets GuardedAccess.getDefaultSuffix.
				if (StateAccessors.getNamesAs(this).length > 1) {
					comboTags = Platform.decode(loadTable(), 9, 3, 2541);
				} else {
					comboTags = GuardedAccess.getDefaultSuffix();
				}
				GuardedAccessors.drawText(f, g, StaticFieldAccessors.asString(StateAccessors.appendText(buffer, comboTags)),
						x + 3, y + 11, 0);
			} else {
				GlyphFont f = ValueAccessors.getXAlign();
				StringBuffer buffer = new StringBuffer(GuardedAccessors.valueOf(StateAccessors.getNamesAs(this)[0]));
				String comboTags;
				if (StateAccessors.getNamesAs(this).length > 1) {
					comboTags = Platform.decode(loadTable(), 19, 3, 1521);
				} else {
					comboTags = GuardedAccess.getDefaultSuffix();
				}
				GuardedAccessors.drawText(f, g, StaticFieldAccessors.asString(StateAccessors.appendText(buffer, comboTags)),
						x + 3, y + 11, 0);
			}
			// The timer label is placed from the scaled panel width minus 3 relative to x, with
			// anchor 1; the caption uses anchor 0.
			GuardedAccessors.drawText(CommandRouter.getDefaultStyle(), g,
					StaticFieldAccessors.asString(StateAccessors.appendText(
							StateAccessors.appendText(
									new StringBuffer(GuardedAccessors.valueOf(StateAccessors.formatLabel(getFlag(this)))),
									StateAccessors.decodeShorts(loadTable(), 12, 1, 590)),
							CommandRouter.getDefaultLabel())),
					GuardedAccessors.scale(GuardedAccess.getPanelWidth()) + x - 3, y + 1, 1);
		}
		if (GuardedAccess.getY(this) == 1) {
			// Builds the caption followed by progress and target, joined by three decoded
			// separators.
			GuardedAccessors.drawText(
					c,
					g,
					StaticFieldAccessors.asString(
							StateAccessors.appendText(
									FieldAccessor.appendInt(
											StateAccessors.appendText(
													FieldAccessor.appendInt(
															StateAccessors.appendText(
																	new StringBuffer(
																			GuardedAccessors.valueOf(GuardedAccessors.getCaption(this))),
																	GuardedAccessors.decode(loadTable(), 13, 2, 1833)),
															FieldAccessor.getProgress(this)),
											GuardedAccessors.decode(loadTable(), 15, 1, 768)), GuardedAccessors.getTarget(this)),
							StaticFieldAccessors.decodeShorts(loadTable(), 16, 1, 1040))), x + 3,
					y + 1, 0);
			// The second line is the path name and the timer label, joined by two decoded
			// separators and ended with the default label.
			GuardedAccessors.drawText(
					ValueAccessors.getVerticalAlign(),
					g,
					StaticFieldAccessors.asString(
							StateAccessors.appendText(
									StateAccessors.appendText(
											StateAccessors.appendText(
													StateAccessors.appendText(new StringBuffer(GuardedAccessors.valueOf(GuardedAccess.getPathName())),
															StaticFieldAccessors.decodeShorts(loadTable(), 17, 1, 1403)),
											StateAccessors.formatLabel(getFlag(this))),
									StateAccessors.decodeShorts(loadTable(), 18, 1, 1849)),
							CommandRouter.getDefaultLabel())),
					x + 3, y + 11, 0);
		}
		if (GuardedAccess.getY(this) == 2) {
			GuardedAccessors.drawText(c, g, GuardedAccessors.getCaption(this), x + 3, y + 1, 0);
			GlyphFont f = ValueAccessors.getVerticalAlign();
			String statusText;
			if (ConfigAccess.getSpecialKey() <= 0) {
				statusText = R.statusText;
			} else {
				statusText = null;
			}
			GuardedAccessors.drawText(f, g, statusText, x + 3, y + 11, 0);
		}
	}

	/**
	 * Both statics stay null until cinitclone runs again.
	 */
	public static void clears() {
		ItemView.labelFont = null;
		ItemView.keyTable = null;
	}
}
