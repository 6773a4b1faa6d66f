/*
 * Runs a single shared menu of input fields under a wrapped title. setup computes the layout and
 * creates the fields and two buttons. enter prepares either the field list or a single MessageBox
 * case, updateInput moves the highlighted field, and onValue handles the button ids 1 and 2. Id 2
 * checks that every name is filled in, saves the names through writeItems and returns to the
 * previous screen; id 1 returns without saving and drops the instance. setup must run before draw,
 * enter or updateInput, which read the items and lines it creates.
 */
package unnamed;

import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.SafeAccess;

public final class Menu extends GameMenu implements ValueListener {

	private int width;
	private int height;
	/**
	 * Title wrapped to the box width by setup; draw prints one line every 20 pixels.
	 */
	private String[] lines;
	private String title;
	public InputField[] items;
	private static Menu instance;
	/**
	 * Built only by enter in the single-field case; onValue then reads the name from its field.
	 */
	private MessageBox titleLabel;
	/**
	 * Index of the highlighted field, wrapped into 0..items.length-1 by updateInput.
	 */
	private int selected;
	private int x;
	private int y;
	private int itemCount;

	static {
		Static.regClass(12);
		cinitclone();
	}

	public static void cinitclone() {
		SafeAccess.init(90);
		if (Geometry.checkState() < 0) {}
	}

	// Each accessor below hands out its field only while the matching state check allows it.
	private static int getSelected(Menu menu) {
		int selected;
		if (Accessors.checkState() < 0) {
			selected = menu.selected;
		} else {
			selected = 0;
		}
		return selected;
	}

	private static String[] getLines(Menu menu) {
		String[] lines;
		if (Accessors2.checkState() <= 0) {
			lines = menu.lines;
		} else {
			lines = null;
		}
		return lines;
	}

	/**
	 * Creates a Menu lazily. clears and onValue id 1 null the instance, so the next call builds a
	 * fresh one.
	 */
	public static Menu getInstance() {
		if (getInstanceOrNull() == null) {
			instance = new Menu();
		}
		return getInstanceOrNull();
	}

	private static Menu getInstanceOrNull() {
		Menu menu;
		if (GuardedAccess.checkState() > 0) {
			menu = Menu.instance;
		} else {
			menu = null;
		}
		return menu;
	}

	private static MessageBox getTitleLabel(Menu menu) {
		MessageBox titleLabel;
		if (GameAccessors.checkState() >= 0) {
			titleLabel = menu.titleLabel;
		} else {
			titleLabel = null;
		}
		return titleLabel;
	}

	private static int getWidth(Menu menu) {
		int width;
		if (Accessors.checkState() <= 0) {
			width = menu.width;
		} else {
			width = 0;
		}
		return width;
	}

	/**
	 * Writes only when SafeAccess.checkState() is positive: an int count followed by each field's
	 * name, stored as a record in the display's store. Any exception is printed, and the stream is
	 * closed either way.
	 */
	private static void writeItems(Display2 display, InputField[] fields) {
		if (SafeAccess.checkState() > 0) {
			StreamPair stream = null;

			try {
				stream = new StreamPair((byte) -125);

				StringBuffer recordStore = new StringBuffer(GameAccessors2.decodeString(Display2.getKeyData(), 189, 12, 1905));
				FieldAccessors.appendIntBuf(recordStore, fields.length);
				GameAccessors2.writeInt(Geometry.getOutput(stream), fields.length);

				for (int index = 0; index < fields.length; index++) {
					GameAccessors2.writeByteTo(Geometry.getOutput(stream), SafeAccess.getItemName(fields[index]));
				}

				GuardedAccessor.writeRecord(Display2.getStore(display), stream);
			} catch (Exception exception) {
				Accessors.printError(exception);
			} finally {
				Geometry.closeQuietly(stream);
			}
		}
	}

	private static int getX(Menu menu) {
		int x;
		if (FieldAccessors.checkState() < 0) {
			x = menu.x;
		} else {
			x = 0;
		}
		return x;
	}

	private static int getY(Menu menu) {
		int y;
		if (Accessors2.checkState() < 0) {
			y = menu.y;
		} else {
			y = 0;
		}
		return y;
	}

	private static int getHeight(Menu menu) {
		int height;
		if (GameAccessors.checkState() > 0) {
			height = menu.height;
		} else {
			height = 0;
		}
		return height;
	}

	@Override
	public final void onAction(int key) {
		for (int index = 0; index < SafeAccess.getItems(this).length; index++) {
			if (Accessors.isEnabled(SafeAccess.getItems(this)[index])) {
				GameAccessors2.keyPressed(SafeAccess.getItems(this)[index], key);
				break;
			}
		}

		super.onAction(key);
	}

	@Override
	public final void onValue(int id, Object data) {
		// Id 1 leaves without saving and drops the instance, so the next getInstance starts over.
		if (id == 1) {
			FieldAccessors.setScreen(GameAccessors.getPreviousScreen());
			instance = null;
		}

		// The single-field case is a total of 5 or 3 with exactly one field; it is checked through
		// titleLabel instead.
		if (id == 2) {
			if (!(Accessors.getTotal() == 5 && SafeAccess.getItems(this).length == 1)
					&& (!(Accessors.getTotal() == 3 && SafeAccess.getItems(this).length == 1))) {
				// Any field whose name is null or still the default string aborts the save with a
				// warning and leaves the menu open.
				for (int index = 0; index < SafeAccess.getItems(this).length; index++) {
					if (SafeAccess.getItemName(SafeAccess.getItems(this)[index]) == null
							|| SafeAccess.stringEquals(SafeAccess.getItemName(SafeAccess.getItems(this)[index]), Accessors.getDefaultString())) {
						Accessors2.showMessage(GuardedAccess.getWarning());
						return;
					}
				}

				writeItems(GuardedAccess.getDisplay(), SafeAccess.getItems(this));
				FieldAccessors.setScreen(GameAccessors.getPreviousScreen());
			} else {
				if (SafeAccess.getItemName(FieldAccessors.getAFName(getTitleLabel(this))) == null
						|| SafeAccess.stringEquals(SafeAccess.getItemName(FieldAccessors.getAFName(getTitleLabel(this))), Accessors
								.getDefaultString())) {
					Accessors2.showMessage(GuardedAccess.getWarning());
					return;
				}

				// Copies the entered name into field 0 so that writeItems saves it.
				GameAccessors.setLabel(SafeAccess.getItems(this)[0], SafeAccess.getItemName(FieldAccessors.getAFName(getTitleLabel(this))));
				writeItems(GuardedAccess.getDisplay(), SafeAccess.getItems(this));
				FieldAccessors.setScreen(GameAccessors.getPreviousScreen());
			}
		}
	}

	/**
	 * Example: a 240x320 screen, two fields and one title line give width 220, x 10, height
	 * 2*35+0+40 = 110, y 320-110-40 = 170, and fields at y 205 and 240.
	 */
	public final void setup(int itemCount, String title) {
		this.itemCount = itemCount;
		this.title = title;
		width = Accessors2.getScreenWidth() - 20;
		// The width is capped at 320, so wide screens get a centred box.
		if (getWidth(this) > 320) {
			width = 320;
		}

		lines = GuardedAccessor.wrapText(Accessors2.getFontInfo(), title, getWidth(this) - 20);
		x = (Accessors2.getScreenWidth() - getWidth(this)) / 2;
		Menu menu = this;
		int count;
		if (SafeAccess.checkState() > 0) {
			count = menu.itemCount;
		} else {
			count = 0;
		}
		items = new InputField[count];
		height = SafeAccess.getItems(this).length * 35 + (getLines(this).length - 1) * 20 + 40;
		y = FieldAccessors.getScreenHeight() - getHeight(this) - 40 - (getLines(this).length - 1) * 20;
		for (int index = 0; index < SafeAccess.getItems(this).length; index++) {
			SafeAccess.getItems(this)[index] = new InputField();
			SafeAccess.getItems(this)[index].text = Accessors.getDefaultString();
			SafeAccess.getItems(this)[index].anchorX = getX(this) + 10;
			SafeAccess.getItems(this)[index].scrollOffset = getY(this) + 35 + (getLines(this).length - 1) * 20 + index * 35;
			SafeAccess.getItems(this)[index].cellWidth = getWidth(this) - 20;
			SafeAccess.getItems(this)[index].lineHeight = Accessors2.getSizeLimit() + 2;
			// This runs on every iteration but only touches field 0, which starts pressed only
			// when isSupported is false.
			if (GameAccessors.isSupported()) {
				SafeAccess.getItems(this)[0].pointerPressed = false;
			} else {
				SafeAccess.getItems(this)[0].pointerPressed = true;
			}
			if (!GameAccessors.isSupported()) {
				super.rightItem = GameAccessors2.getItemCommand(SafeAccess.getItems(this)[0]);
			}
		}

		// These button ids, 1 and 2, are the ones onValue dispatches on.
		this.leftItem = new MenuButton(GameAccessors2.getBackLabel(), this, 1, null);
		super.centerItem = new MenuButton(SafeAccess.getOkLabel(), this, 2, null);
		// When isSupported, both buttons sit 5 pixels below the box, left at centre minus 85 and
		// right at centre plus 18.
		if (GameAccessors.isSupported()) {
			FieldAccessors.getRightButton(this).offsetX = Accessors2.getScreenWidth() / 2 + 18;
			SafeAccess.getLeftButton(this).offsetX = Accessors2.getScreenWidth() / 2 - 85;
			MenuButton right = FieldAccessors.getRightButton(this);
			MenuButton left = SafeAccess.getLeftButton(this);
			int buttonY = getY(this) + getHeight(this) + 5;
			left.offsetY = buttonY;
			right.offsetY = buttonY;
		}

		Menu self = this;
		if (Accessors.checkState() < 0) {
			self.enter();
		}
	}

	@Override
	public final void draw(GraphicsContext g) {
		Geometry.renderFrame(Geometry.getCurrentScreen(), g);
		GameAccessors2.drawOutline(g, getX(this), getY(this), getWidth(this), getHeight(this), -1, true);
		for (int index = 0; index < getLines(this).length; index++) {
			GameAccessors2.drawText(GuardedAccess.getTextFont(), g, getLines(this)[index], Accessors2.getScreenWidth() / 2, index * 20 + (getY(this) + 15), 2);
		}

		for (int index = 0; index < SafeAccess.getItems(this).length; index++) {
			Accessors.attachTo(SafeAccess.getItems(this)[index], g);
		}

		super.draw(g);
	}

	@Override
	public final void enter() {
		if (Accessors.getTotal() == 5 && SafeAccess.getItems(this).length == 1 || (Accessors.getTotal() == 3 && SafeAccess.getItems(this).length == 1)) {
			titleLabel = new MessageBox();
			MessageBox label = getTitleLabel(this);
			Menu menu = this;
			String caption;
			if (GuardedAccess.checkState() > 0) {
				caption = menu.title;
			} else {
				caption = null;
			}
			label.title = caption;
			InputField field = FieldAccessors.getAFName(getTitleLabel(this));
			InputField first = SafeAccess.getItems(this)[0];
			String value;
			if (Geometry.checkState() < 0) {
				value = first.value;
			} else {
				value = null;
			}
			field.text = value;
			getTitleLabel(this).hint = Accessors.getDefaultString();
			getTitleLabel(this).highlighted = true;
			GameAccessors.setCaretPosition(FieldAccessors.getAFName(getTitleLabel(this)), 0);
			GameAccessors.isSupported();
			return;
		}

		selected = 0;
		super.enter();
	}

	@Override
	public final void exit() {
		GameAccessors2.getSB(Geometry.getCurrentScreen());
		for (int index = 0; index < SafeAccess.getItems(this).length; index++) {
			FieldAccessors.releaseItem(SafeAccess.getItems(this)[index]);
		}

	}

	@Override
	public final void updateInput() {
		// Key table entry 2 decrements selected and entry 8 increments it, both wrapping: with
		// three fields 2+1 = 3 wraps to 0 and 0-1 wraps to 2.
		if (Accessors.getKeyTable()[2]) {
			selected = getSelected(this) - 1;
			if (getSelected(this) < 0) {
				selected = SafeAccess.getItems(this).length - 1;
			}
		} else

		if (Accessors.getKeyTable()[8]) {
			selected = getSelected(this) + 1;
			if (getSelected(this) > SafeAccess.getItems(this).length - 1) {
				selected = 0;
			}
		}

		if (Accessors.getKeyTable()[2] || Accessors.getKeyTable()[8]) {
			GameAccessors2.updateStats();
			// After a move only the selected field is marked pressed. A hit test can override
			// selected and stops the loop, leaving later fields' flags unchanged.
			for (int index = 0; index < SafeAccess.getItems(this).length; index++) {
				if (getSelected(this) == index) {
					SafeAccess.getItems(this)[index].pointerPressed = true;
					if (!GameAccessors.isSupported()) {
						super.rightItem = GameAccessors2.getItemCommand(SafeAccess.getItems(this)[index]);
					}
				} else {
					SafeAccess.getItems(this)[index].pointerPressed = false;
				}

				if (GameAccessors.getSettingsFlag() && Geometry.isSelectedItem(GameAccessors2.getAnchorX(SafeAccess.getItems(this)[index]),
						SafeAccess.getTop(SafeAccess.getItems(this)[index]), GameAccessors2.getCellWidth(SafeAccess.getItems(this)[index]),
						GuardedAccess.getLineHeight(SafeAccess.getItems(this)[index]))) {
					selected = index;
					break;
				}
			}
		}

		super.updateInput();
		GameAccessors2.updateStats();
	}

	/**
	 * Drops the shared instance so getInstance builds a new one.
	 */
	public static void clears() {
		instance = null;
	}

}
