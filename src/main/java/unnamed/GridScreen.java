/*
 * Runs a menu screen that lays out one button per label from main.text.getLabels() as a centred
 * grid and tracks a selected index moved by direction-key flags. enter() must run first: it builds
 * the cells, reads the starting selection and computes the columns, rows and offsets that draw,
 * exit and updateInput rely on. updateInput moves and clamps the index, then activates the chosen
 * cell. onValue receives button callbacks, stores the chosen index in MenuScreen.pendingEvent and
 * leaves and re-enters the current screen.
 */
package unnamed;

// Grid of selectable buttons moved through with the direction keys
public final class GridScreen extends GameMenu implements ValueListener {
	private MenuButton cursorItem;
	private int cellHeight;
	private int originY;
	private int rows;
	private int cellWidth;
	private MenuButton[] cells;
	private int columns;
	private int selectedIndex;

	/**
	 * Each static getter returns its field when its stateCode() check holds and a fallback of 0 or
	 * null otherwise; enter, draw, exit and updateInput read the grid through these getters.
	 */
	private static int getCellWidth(final GridScreen grid) {
		return (main.core.stateCode() >= 0 ?  ( grid.cellWidth) : ( 0));
	}

	private static int getSelectedIndex(final GridScreen grid) {
		return (Engine.stateCode() < 0 ?  ( grid.selectedIndex) : ( 0));
	}

	private static int getCellHeight(final GridScreen grid) {
		return (main.text.stateCode() >= 0 ?  ( grid.cellHeight) : ( 0));
	}

	private static short[] getCellCodes() {
		return (Input.stateCode() <= 0 ?  ( cellCodes) : ( null));
	}

	private static MenuButton[] getCells(final GridScreen grid) {
		return (main.util.stateCode() < 0 ?  ( grid.cells) : ( null));
	}

	private static int getColumns(final GridScreen grid) {
		return (main.util.stateCode() < 0 ?  ( grid.columns) : ( 0));
	}

	private static int getRows(final GridScreen grid) {
		return (Platform.getSaltCode() >= 0 ?  ( grid.rows) : ( 0));
	}

	private static int getOriginY(final GridScreen grid) {
		return (main.core.stateCode() >= 0 ?  ( grid.originY) : ( 0));
	}

	@Override
	public final void onValue(final int widgetId, final Object payload) {
		// Id 99 belongs to the cursor button and reports the current selection; grid buttons carry
		// ids of 100 plus their index, so id 102 reports 2.
		if (widgetId == 99) {
			MenuScreen.pendingEvent = getSelectedIndex(this);
		}
		else {
			MenuScreen.pendingEvent = widgetId - 100;
		}
		Engine.leaveScreen(Platform.getScreen());
		Engine.enterScreen(Platform.getScreen());
	}

	@Override
	public final void draw(final DrawContext canvas) {
		Scene.drawBackground(canvas);
		int i = 0;
		while (i < getCells(this).length) {
			if (getCells(this)[i] != null) {
				Engine.paintItem(getCells(this)[i], canvas);
			}
			++i;
		}
		super.draw(canvas);
	}

	@Override
	public final void enter() {
		main.text.reload();
		super.enter();
		// Cells are rebuilt on every enter, and cells stays null until then, so the other methods
		// fail if called earlier.
		cells = new MenuButton[main.text.getLabels().length];
		int i = 0;
		while (i < main.text.getLabels().length) {
			getCells(this)[i] = new MenuButton(main.text.getLabels()[i], this, 100 + i, null);
			++i;
		}
		selectedIndex = main.util.getSelection();
		cellWidth = 5;
		originY = 76;
		cellHeight = main.ui.getLineHeight();
		columns = 2;
		// Starts at 2 columns and uses 3 only when the screen is wider than (76 + 5) * 3 = 243
		// pixels.
		if (Screen.getWidth() <= (getOriginY(this) + getCellWidth(this)) * 3) {
		}
		else {
			columns = 3;
		}
		// Rounds up: 7 cells in 3 columns give 7 / 3 = 2 full rows plus 1 for the remainder, so 3
		// rows.
		final int rowsFromCells = getCells(this).length / getColumns(this);
		int rowCarry;
		if (getCells(this).length % getColumns(this) == 0) {
			rowCarry = 0;
		}
		else {
			rowCarry = 1;
		}
		rows = rowsFromCells + rowCarry;
		// centre the grid on screen
		int i2 = 0;
		while (i2 < getCells(this).length) {
			if (getCells(this)[i2] != null) {
				final int centerX = Engine.getCenterX();
				final int cols = getColumns(this);
				final int spanX = getOriginY(this);
				final int gapX = getCellWidth(this);
				final int centerY = main.core.getCenterY();
				final int crows = getRows(this);
				final int spanY = getCellHeight(this);
				final int gapY = getCellWidth(this);
				// Each step is span plus gap, and the half-width is subtracted from the centre;
				// with 3 columns the step is 81 and the half-width 121, so cell 4 (column 1, row
				// 1) gets offsetX = centerX - 121 + 81 = centerX - 40. The vertical gap also uses
				// cellWidth.
				final int gridWidth = cols * (spanX + gapX) / 2;
				final int gridHeight = crows * (spanY + gapY) / 2;
				final int col = (i2 % cols);
				final int row = (i2 / cols);
				getCells(this)[i2].offsetX = centerX - gridWidth + col * (spanX + gapX);
				getCells(this)[i2].offsetY = centerY - gridHeight + row * (spanY + gapY);
			}
			++i2;
		}
		// The cursor button exists only outside touch mode, and becomes centerItem only when
		// main.text.stateCode() is positive; otherwise centerItem is set to null.
		if (!Platform.isTouchMode()) {
			cursorItem = new MenuButton(Platform.getSelectText(), this, 99, null);
			MenuButton cursor = null;
			if (main.text.stateCode() > 0) {
				cursor = cursorItem;
			}
			super.centerItem = cursor;
		}
	}

	@Override
	public final void exit() {
		// Sets cameraX2 one past the camera x and resets it to 100 once it exceeds three screen
		// widths plus 100.
		GameScreen.cameraX2 = (main.core.getCameraX() + 1);
		if (GameScreen.cameraX2 > Screen.getWidth() * 3 + 100) {
			GameScreen.cameraX2 = (100);
		}
		int i = 0;
		while (i < getCells(this).length) {
			if (!Platform.isTouchMode()) {
				// The selected cell blinks: it is marked selected on frames whose value mod 10 is
				// 0 to 3, and every other cell is unmarked.
				if (i == getSelectedIndex(this)) {
					if (Scene.getFrame() % 10 < 4) {
						getCells(this)[i].selected = (true);
					}
					else {
						getCells(this)[i].selected = (false);
					}
				}
				else {
					getCells(this)[i].selected = (false);
				}
			}
			else if (getCells(this)[i] != null && Input.isDisabled(getCells(this)[i])) {
				Engine.activate(getCells(this)[i]);
			}
			++i;
		}
	}

	@Override
	public final void updateInput() {
		super.updateInput();
		// With 3 columns, index 5 sits in column 2 and row 1.
		final int columnIndex = getSelectedIndex(this) % getColumns(this);
		final int rowIndex = getSelectedIndex(this) / getColumns(this);
		// The else-if chain handles one direction per call, and each flag is cleared after use so
		// one press moves one step. Moves that would leave the row or the grid are ignored.
		if (Input.getBoolArray()[4]) {
			if (columnIndex > 0) {
				selectedIndex = getSelectedIndex(this) - 1;
			}
			Input.getBoolArray()[4] = false;
		}
		else if (Input.getBoolArray()[6]) {
			if (columnIndex < getColumns(this) - 1) {
				selectedIndex = getSelectedIndex(this) + 1;
			}
			Input.getBoolArray()[6] = false;
		}
		else if (Input.getBoolArray()[2]) {
			if (rowIndex > 0) {
				selectedIndex = getSelectedIndex(this) - getColumns(this);
			}
			Input.getBoolArray()[2] = false;
		}
		else if (Input.getBoolArray()[8]) {
			// Before moving down, prints a log line of the text decoded from cellCodes followed by
			// the current index.
			main.text.printLine(Scene.getLogTarget(),
					main.core.bufferToString(main.util.appendIntBuf(new StringBuffer(main.util.decodeChars(getCellCodes(), 0, 15, 1106)), getSelectedIndex(this))));
			if (rowIndex < getRows(this) - 1) {
				selectedIndex = getSelectedIndex(this) + getColumns(this);
			}
			Input.getBoolArray()[8] = false;
		}
		// Clamps the index into 0 to length - 1; with 7 cells and 3 columns, moving down from 5
		// yields 8, which becomes 6.
		if (getSelectedIndex(this) < 0) {
			selectedIndex = (0);
		}
		if (getSelectedIndex(this) >= getCells(this).length) {
			selectedIndex = (getCells(this).length - 1);
		}
		// Flag 5 activates the selected cell and is then cleared.
		if (Input.getBoolArray()[5]) {
			Engine.activate(getCells(this)[getSelectedIndex(this)]);
			Input.getBoolArray()[5] = false;
		}
		Engine.updateStats();
	}

	public static void clears() {
		cellCodes = null;
	}

	public GridScreen() {
		// Picks a variant from the clock mod 9, replacing it with 4 when it is 5 or when
		// Input.getPriority() returns 6.
		Prefs.variant = (byte) (Platform.currentTimeMillis() % 9);
		if (Prefs.variant == 5 || Input.getPriority() == 6) {
			Prefs.variant = (4);
		}
		Scene.setPosition(-1, -1);
		GameScreen.cameraX2 = (100);
		GameScreen.agility = (200);
	}

	/**
	 * Coded characters for the log text; cinitclone fills the array and clears empties it.
	 */
	private static short[] cellCodes;

	public static void cinitclone() {
		cellCodes = new short[] { 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1151, 1060, 1085, 1128, 1138};
	}

	static {
		// Registers the class under id 82 and then fills cellCodes.
		Static.regClass(82);
		cinitclone();
	}
}
