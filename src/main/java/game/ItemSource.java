/*
 * Implements a modal item-picker panel over the shared list from Clock.getItems, with OK and
 * Cancel buttons that report back through onEvent. open must be called first: it centres a 170 by
 * 170 panel, places the buttons beneath it and builds a new Scroller sized to the item rows. paint
 * draws the frame and title, the selected item's slot image and only the list rows visible in the
 * scrolled area, then the buttons. OK with a selection sends the chosen item's id to the root game
 * state, while Cancel only recomputes anchorY. The static codeTable supplies segments for decoded
 * strings and is rebuilt by cinitclone after clears.
 */
package game;

import app.main.Clock;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.TextCodec;

public final class ItemSource implements Callback {
	public int itemCount;
	public int anchorY;
	public int margin;
	public int padding;
	public int gap;
	public boolean active;
	private boolean dirty;
	int panelWidth;
	Button okButton;
	Button cancelButton;
	public String title;
	/**
	 * Shared by all instances; each open replaces it.
	 */
	public static Scroller panel;
	private int listY;
	int scrollOffset;
	int topY;
	int selectedIndex;
	/**
	 * Pixel height of one list row, used both for the Scroller and for row placement in paint.
	 */
	private int rowHeight = 24;
	private int contentInset;
	private int panelHeight;
	/**
	 * Read by decode calls with an offset and a length; its contents are set in cinitclone.
	 */
	private static short[] codeTable;

	public ItemSource() {
		itemCount = 0;
		contentInset = 50;
		// The Atlas is built from decoded text and not kept.
		new Atlas(TextCodec.decode(getCodeTable(), 0, 6, 361));
		okButton = new Button(Dispatch.okLabel(), this, 1, null);
		cancelButton = new Button(GameHelper.cancelLabel(), this, 2, null);
	}

	@Override
	public void onEvent(int code, Object payload) {
		// Code 2 comes from the cancel button and 1 from the OK button, matching the ids passed to
		// their constructors.
		if (code == 2)
			computeLayout();
		if (code == 1 && selectedIndexOf(this) >= 0) {
			computeLayout();
			GameState session;
			byte kind;
			byte itemId;
			String text;
			// Chooses the message: kind 2 with this dialog's title when the context lookup is
			// null, otherwise kind 4 with the default text.
			if (Display2.lookup(Display2.getContext()) == null) {
				session = GuardedAccess.getRoot();
				kind = 2;
				// The id is narrowed to a byte, so ids above 127 wrap to negative values.
				itemId = (byte) FieldReaders.getId(
						(ItemRegistry) Display2.elementAt(Clock.getItems(), selectedIndexOf(this)));
				text = FieldReaders.guard() < 0 ? this.title : null;
			} else {
				session = GuardedAccess.getRoot();
				kind = 4;
				itemId = (byte) FieldReaders.getId(
						(ItemRegistry) Display2.elementAt(Clock.getItems(), selectedIndexOf(this)));
				text = Accessors.defaultText();
			}
			EventRouter.send(session, kind, itemId, text);
		}
	}

	public void open() {
		Display2.getContext();
		active = true;
		dirty = false;
		panelWidth = 170;
		panelHeight = 170;
		// topY is used as the left edge. Example: width 240 gives 120 - 85 = 35.
		topY = Display2.getWidth() / 2 - panelWidthOf(this) / 2;
		listY = FieldReaders.getHeight() / 2 - panelHeightOf(this) / 2;
		// Screens shorter than 240 px move the panel up 10 px. Example: height 200 gives listY 15,
		// then 5.
		if (FieldReaders.getHeight() < 240)
			listY = listYOf(this) - 10;
		margin = topYOf(this);
		this.anchorY = 0;
		itemCount = EventRouter.sizeOf(Clock.getItems());
		if (Dispatch.showsButtons()) {
			// Both buttons sit 5 px under the panel, and cancel starts panelWidth - 68 px to the
			// right of OK.
			okButtonOf(this).x = topYOf(this);
			okButtonOf(this).y = listYOf(this) + panelHeightOf(this) + 5;
			cancelButtonOf(this).x = topYOf(this) + panelWidthOf(this) - 68;
			cancelButtonOf(this).y = listYOf(this) + panelHeightOf(this) + 5;
		}
		panel = new Scroller();
		// The Scroller covers the area below the 50 px content inset, 170 - 50 = 120 px high,
		// which is five rows of 24.
		Dispatch.resetPanel(panel, GameHelper.countItems(this), rowHeightOf(this),
				topYOf(this), listYOf(this) + contentInsetOf(this), panelWidthOf(this),
				panelHeightOf(this) - contentInsetOf(this));
	}

	private void computeLayout() {
		// Sets anchorY to the panel's right edge, topY plus panelWidth.
		if (EventRouter.guard() < 0)
			anchorY = topYOf(this) + panelWidthOf(this);
	}

	public void paint(Graphics2 g) {
		int offset = TextCodec.guard() >= 0 ? this.margin : 0;
		// Shifts drawing left by margin, which open set to topY.
		FieldReaders.applyRange(g, -offset, 0);
		// The frame starts 17 px above listY, so the title drawn at listY-7 sits inside it.
		GameHelper.drawPanel(g, topYOf(this), listYOf(this) - 17, panelWidthOf(this),
				panelHeightOf(this) + 17, -1, true);
		BitmapFont font = Display2.getFont();
		String lbl = FieldReaders.guard() < 0 ? R.titleText : null;
		int left = topYOf(this);
		GameHelper.drawText(font, g, lbl, panelWidthOf(this) / 2 + left,
				listYOf(this) - 7, 2);
		ItemRegistry selected;
		// The range check runs before elementAt, so a selection beyond the list end is skipped.
		if (selectedIndexOf(this) >= 0
				&& selectedIndexOf(this) <= EventRouter.sizeOf(Clock.getItems()) - 1
				&& GameHelper.getSlots(selected = (ItemRegistry) Display2.elementAt(Clock.getItems(),
						selectedIndexOf(this))) != null) {
			EventRouter.drawText(Display2.getContext(), g,
					GameHelper.getSlots(selected), Display2.getWidth() / 2,
					listYOf(this) + 45, 1, false);
		}
		Dispatch.drawCentered(Display2.getContext(), g, Display2.getWidth() / 2,
				listYOf(this) + 45, 1, GuardedAccess.getStyle(Display2.getContext()), false);
		GameStateAccessors.drawRectOn(g, topYOf(this), listYOf(this) + contentInsetOf(this),
				panelWidthOf(this), panelHeightOf(this) - contentInsetOf(this) - 10);
		// Translates by the scroll offset, so rows below are laid out in unscrolled coordinates.
		if (Display2.getScrollBar() != null)
			FieldReaders.applyRange(g, 0, -Display2.getOffset(Display2.getScrollBar()));
		for (int i = 0; i < GameHelper.countItems(this); i++) {
			int x = topYOf(this) + 10;
			int y = listYOf(this) + rowHeightOf(this) * i + contentInsetOf(this);
			int h = rowHeightOf(this);
			int scrollY = Display2.getScrollBar() != null ? Display2.getOffset(Display2.getScrollBar()) : 0;
			// Culling example: with listY 75, inset 50 and scroll 0, row i sits at 125+24i; the
			// second check skips rows with y above 295, so rows 0 to 7 are drawn.
			if (y + h - scrollY < listYOf(this) + contentInsetOf(this))
				continue;
			scrollY = Display2.getScrollBar() != null ? Display2.getOffset(Display2.getScrollBar()) : 0;
			if (y - scrollY > listYOf(this) + contentInsetOf(this) + panelHeightOf(this))
				continue;
			ItemRegistry o = (ItemRegistry) Display2.elementAt(Clock.getItems(), i);
			BitmapFont f = EventRouter.getFontPrimary();
			if (i == selectedIndexOf(this))
				f = GuardedAccess.highlightFont();
			if (EventRouter.getLabel(o) != null)
				GameHelper.drawText(f, g, EventRouter.getLabel(o), x + 20, y, 0);
			// A positive count wins and is drawn right-aligned at x + panelWidth - 20 with a
			// decoded table segment and a unit label; the index is shown only when the count is 0
			// or less.
			if (EventRouter.getCount(o) > 0)
				GameHelper.drawText(
						f,
						g,
						Clock.toText(GameStateAccessors.appendStringToBuffer(
								GameStateAccessors.appendStringToBuffer(
										new StringBuffer(GuardedAccess.formatNumber(EventRouter.getCount(o))),
										Dispatch.decode(getCodeTable(), 6, 1, 2091)),
								Dispatch.unitLabel())),
						panelWidthOf(this) + x - 20, y, 1);
			else if (GameHelper.getIndex(o) > 0)
				GameHelper.drawText(
						f,
						g,
						Clock.toText(GameStateAccessors.appendStringToBuffer(
								GameStateAccessors.appendStringToBuffer(
										new StringBuffer(GuardedAccess.formatNumber(GameHelper.getIndex(o))),
										Clock.decode(getCodeTable(), 7, 1, 2563)),
								Display2.suffixText())),
						panelWidthOf(this) + x - 20, y, 1);
			if (GameHelper.getSlots(o) != null)
				EventRouter.drawRect(g, GameHelper.getSlots(o)[0], x, y, 0, 0);
		}
		// Translates by the negated current vertical translation, cancelling the scroll shift
		// before the full-screen rect and buttons are drawn.
		FieldReaders.applyRange(g, 0, -GuardedAccess.getTranslateY(g));
		GameStateAccessors.drawRectOn(g, 0, 0, Display2.getWidth(),
				FieldReaders.getHeight());
		FieldReaders.drawWithThree(g, okButtonOf(this), null, cancelButtonOf(this));
	}

	// Field reads go through runtime guards; a failed guard yields a default value.
	private static Button cancelButtonOf(ItemSource source) {
		return Clock.guard() >= 0 ? source.cancelButton : null;
	}

	private static int listYOf(ItemSource source) {
		return Display2.guard() <= 0 ? source.listY : 0;
	}

	private static short[] getCodeTable() {
		return Display2.guard() < 0 ? codeTable : null;
	}

	private static int rowHeightOf(ItemSource source) {
		return Accessors.guard() <= 0 ? source.rowHeight : 0;
	}

	private static Button okButtonOf(ItemSource source) {
		return Dispatch.guard() > 0 ? source.okButton : null;
	}

	private static int topYOf(ItemSource source) {
		return Display2.guard() < 0 ? source.topY : 0;
	}

	private static int selectedIndexOf(ItemSource source) {
		return GameHelper.guard() < 0 ? source.selectedIndex : 0;
	}

	private static int contentInsetOf(ItemSource source) {
		return Display2.guard() <= 0 ? source.contentInset : 0;
	}

	private static int panelHeightOf(ItemSource source) {
		return GameHelper.guard() < 0 ? source.panelHeight : 0;
	}

	private static int panelWidthOf(ItemSource source) {
		return TextCodec.guard() >= 0 ? source.panelWidth : 0;
	}

	/**
	 * Nulls the panel and the table; cinitclone must run before decode reads the table again.
	 */
	public static void clears() {
		panel = null;
		codeTable = null;
	}

	static {
		Static.regClass(83);
		cinitclone();
	}

	/**
	 * Rebuilds codeTable and registers the class, so the pair clears and cinitclone restores
	 * usable state.
	 */
	public static void cinitclone() {
		codeTable = new short[] { 287, 288, 285, 268, 260, 282, 2059, 2595 };
		Clock.register(81);
		if (TextCodec.guard() >= 0) {
		}
	}

}
