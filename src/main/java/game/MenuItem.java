/*
 * Holds one entry of the recent-items list and paints it in one of three layouts chosen by
 * styleOf, each built from a label, table-decoded text and elapsed seconds. updateElapsed must run
 * before paint for the shown time to be current. The static insertIntoList maintains that list: it
 * replaces an entry with the same id, drops completed entries it passes, and caps the list at 20.
 * The string table and the items atlas are built when the class is initialised.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class MenuItem implements Callback {
	/** Read by GameHelper.getLevelCount; the progress (tick) equals it when the entry is complete. */
	public int levelCount;
	public int posX;
	public int posY;

	private int elapsed;

	public static Atlas items;

	public int scroll;

	public long timestamp;

	public byte kind;

	public String label;

	public String[] lines;

	public int tick;
	public String[] options;

	public byte flags;

	public int state;

	/**
	 * Elapsed is whole seconds since the timestamp, which is kept in seconds: 1,000,500,000 ms
	 * gives 1,000,500, and a timestamp of 1,000,440 gives 60. A zero timestamp leaves elapsed
	 * unchanged.
	 */
	public final void updateElapsed() {
		if (GameHelper.timestampOf(this) != 0L) {
			this.elapsed = (int) (Dispatch.currentTimeMillis() / 1000L - GameHelper.timestampOf(this));
		}
	}

	@Override
	public final void onEvent(int type, Object payload) {
	}

	public final void paint(Graphics2 gr, int x, int y) {
		BitmapFont font = StaticHelpers.getPlainFont();

		// fontTypeOf 0, 1 and 2 pick the small, medium and large fonts; any other value keeps the
		// plain font.
		if (EventRouter.fontTypeOf(this) == 0) {
			font = GameHelper.getSmallFont();
		} else if (EventRouter.fontTypeOf(this) == 1) {
			font = FieldAccessors.getMediumFont();
		} else if (EventRouter.fontTypeOf(this) == 2) {
			font = GuardedAccess.getLargeFont();
		}

		if (Accessors.styleOf(this) == 0) {
			GameHelper.drawLabel(font, gr, GameHelper.labelOf(this), x + 3, y + 1, 0);

			// Kind counts only when flagSet is negative; otherwise it is treated as 0 and the
			// first branch runs.
			int drawKind = (GameHelper.flagSet() < 0) ? this.kind : 0;
			if (drawKind == 0) {
				BitmapFont lineFont = EventRouter.getLabelFont();

				StringBuffer note = new StringBuffer(GameHelper.asText(GameStateAccessors.linesOf(this)[0]));
				// The suffix is added only when the entry has more than one line; a single line is
				// shown as is.
				String t3 = (GameStateAccessors.linesOf(this).length > 1) ? AudioPlayer.decodeString(getValues(), 9, 3, 2541) : Accessors.emptyString();

				GameHelper.drawLabel(lineFont, gr, FieldAccessors.textOf(GameStateAccessors.append(note, t3)), x + 3, y + 11, 0);
			} else {
				BitmapFont lineFont = GuardedAccess.getModeX();

				StringBuffer note = new StringBuffer(GameHelper.asText(GameStateAccessors.linesOf(this)[0]));
				String t3 = (GameStateAccessors.linesOf(this).length > 1) ? AudioPlayer.decodeString(getValues(), 19, 3, 1521) : Accessors.emptyString();

				GameHelper.drawLabel(lineFont, gr, FieldAccessors.textOf(GameStateAccessors.append(note, t3)), x + 3, y + 11, 0);
			}

			StringBuffer timestamp = new StringBuffer(GameHelper.asText(GameStateAccessors.numberText(getElapsed(this))));
			timestamp = GameStateAccessors.append(timestamp, GameStateAccessors.xorShortsToString(getValues(), 12, 1, 590));
			timestamp = GameStateAccessors.append(timestamp, EventRouter.getTimeSuffix());
			// The elapsed text is placed at x plus the layout width minus 3, with 1 as the last
			// argument instead of 0.
			GameHelper.drawLabel(EventRouter.getLabelFont(), gr, FieldAccessors.textOf(timestamp), GameHelper.widthOf(Accessors.getLayout()) + x - 3, y + 1, 1);
		}

		// Layout 1 puts progress and level count into the label line and shows the elapsed time on
		// the second line.
		if (Accessors.styleOf(this) == 1) {
			StringBuffer name = new StringBuffer(GameHelper.asText(GameHelper.labelOf(this)));
			name = GameStateAccessors.append(name, GameHelper.decodeShortArray(getValues(), 13, 2, 1833));
			name = FieldReaders.appendInt(name, FieldReaders.progressOf(this));
			name = GameStateAccessors.append(name, GameHelper.decodeShortArray(getValues(), 15, 1, 768));
			name = FieldReaders.appendInt(name, GameHelper.getLevelCount(this));
			name = GameStateAccessors.append(name, FieldAccessors.decodeXorString(getValues(), 16, 1, 1040));

			GameHelper.drawLabel(font, gr, FieldAccessors.textOf(name), x + 3, y + 1, 0);

			StringBuffer name2 = new StringBuffer(GameHelper.asText(Accessors.getInfoPrefix()));
			name2 = GameStateAccessors.append(name2, FieldAccessors.decodeXorString(getValues(), 17, 1, 1403));
			name2 = GameStateAccessors.append(name2, GameStateAccessors.numberText(getElapsed(this)));
			name2 = GameStateAccessors.append(name2, GameStateAccessors.xorShortsToString(getValues(), 18, 1, 1849));
			name2 = GameStateAccessors.append(name2, EventRouter.getTimeSuffix());

			GameHelper.drawLabel(GuardedAccess.getModeY(), gr, FieldAccessors.textOf(name2), x + 3, y + 11, 0);
		}

		if (Accessors.styleOf(this) == 2) {
			GameHelper.drawLabel(font, gr, GameHelper.labelOf(this), x + 3, y + 1, 0);

			// Layout 2 shows the label over the fixed text R.cK.
			GameHelper.drawLabel(GuardedAccess.getModeY(), gr, (StaticHelpers.computeHash() <= 0) ? R.cK : null, x + 3, y + 11, 0);
		}
	}

	private static int getElapsed(MenuItem instance) {
		return (EventRouter.getHashValue() <= 0) ? instance.elapsed : 0;
	}

	private static short[] getValues() {
		return (GuardedAccess.getMagicGate() >= 0) ? values : null;
	}

	// Replaces an entry with the same id; returns whether one was found
	private static boolean buildItemList(MenuItem object, int offset, boolean param) {
		// Completed entries found before the match are removed along the way, and i is stepped
		// back so the next element is not skipped. Entries after a match are not checked. For
		// example, with [A id1, B complete, C id3] and a new id3 entry, B is removed and C is then
		// replaced at index 1, or at 0 if param is set.
		for (int i = 0; i < EventRouter.sizeOf(EventRouter.getRecentItems()); i++) {
			MenuItem t_object = (MenuItem) StaticHelpers.elementAt(EventRouter.getRecentItems(), i);
			if (GameStateAccessors.idOf(t_object) == GameStateAccessors.idOf(object)) {
				FieldAccessors.removeElementFromVector(EventRouter.getRecentItems(), t_object);

				if (param) {
					Accessors.insertAt(EventRouter.getRecentItems(), object, 0);
				} else {
					Accessors.insertAt(EventRouter.getRecentItems(), object, i);
				}
				return true;
			}

			// Complete means a nonzero level count equal to progress.
			boolean levelcountEqual = GameHelper.getLevelCount(t_object) != 0 && FieldReaders.progressOf(t_object) == GameHelper.getLevelCount(t_object);
			if (levelcountEqual) {
				FieldAccessors.removeElementFromVector(EventRouter.getRecentItems(), t_object);
				i--;
			}
		}

		return false;
	}

	public static void insertIntoList(MenuItem object, int pos, boolean param) {
		boolean contains = buildItemList(object, pos, param);

		if (!contains) {
			// When no entry matched, -1 appends at the end and any other pos inserts at index 0.
			if (pos == -1) {
				StaticHelpers.addElement(EventRouter.getRecentItems(), object);
			} else {
				Accessors.insertAt(EventRouter.getRecentItems(), object, 0);
			}

			// keep at most 20 entries
			if (EventRouter.sizeOf(EventRouter.getRecentItems()) > 20) {
				// At most one entry is added per call, so removing the last one keeps the size at
				// 20.
				FieldAccessors.removeElementAtIndex(EventRouter.getRecentItems(), EventRouter.sizeOf(EventRouter.getRecentItems()) - 1);
			}
		}
	}

	public static void clearStatics() {
		MenuItem.items = null;
		MenuItem.values = null;
	}

	private static short[] values;

	public static void initValues() {
		values = new short[] {
			(short) 2052, (short) 2130, (short) 2111, (short) 2071, (short) 2049, (short) 2049, (short) 2067, (short) 2069, (short) 2071, (short) 2499, (short) 2499, (short) 2499,
			(short) 622, (short) 1801, (short) 1793,(short) 815, (short) 1081, (short) 1371, (short) 1817, (short) 1503, (short) 1503, (short) 1503
		};
		// Marks init slot 59; the atlas is then built from the first nine table values only when
		// the gate value is positive.
		FieldAccessors.markInit(59);

		if (GuardedAccess.getMagicGate() > 0) {
			MenuItem.items = new Atlas(GameHelper.decodeShortArray(getValues(), 0, 9, 2162));
		}
	}

	static {
		// Registration precedes initValues, so the table and atlas are ready once the class is
		// initialised.
		Static.regClass(101);
		initValues();
	}
}
