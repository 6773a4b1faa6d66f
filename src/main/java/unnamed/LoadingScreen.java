/*
 * Runs a timed message screen. setup stores one message, gives the screen and panel the same
 * sprite and background, sizes both from the screen's icon and turns the text width into a
 * countdown. updateBar must then be called repeatedly: it places the bar, lowers the countdown
 * once per elapsed second and clears the current UI grid at zero. Fields are read through static
 * getters that return them only while a global status check passes, and zero or null otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.FieldAccessors;
import main.Geometry;

public final class LoadingScreen implements EventHandler {

	public MenuButton screen;
	private MenuButton panel;
	private String[] messages;
	private int barY;
	private int barOffset;
	/**
	 * Bar height in pixels; updateBar subtracts it from the layout height to place the bar.
	 */
	private int barHeight = 120;
	private int textRow;
	private int speed;
	private long startTick;
	private long lastTick;
	private static short[] table;

	static {
		Static.regClass(84);
		cinitclone();
	}

	public static void cinitclone() {
		short[] arr = {2908, 2890, 2893, 2893, 2847, 2834, 2847, 2899, 2910, 2892, 2891, 2818, 2847, 2782, 2152};
		table = arr;
	}

	public static int getSpeed(LoadingScreen s) {
		return FieldAccessors.getMode() <= 0 ? s.speed : 0;
	}

	private static long getLastTick(LoadingScreen s) {
		return Geometry.getFlags() >= 0 ? s.lastTick : 0L;
	}

	private static MenuButton getPanel(LoadingScreen s) {
		return Layout.getStatus() <= 0 ? s.panel : null;
	}

	private static long getStartTick(LoadingScreen s) {
		return Session.getStatus() < 0 ? s.startTick : 0L;
	}

	public static String[] getMessages(LoadingScreen s) {
		return Engine.getSaltCode() > 0 ? s.messages : null;
	}

	private static int imageWidth(Object obj) {
		return FieldAccessors.getMode() <= 0 ? Graphics2.getWidth((Image) obj) : 0;
	}

	private static int imageHeight(Object obj) {
		return Session.getStatus() < 0 ? Graphics2.getHeight((Image) obj) : 0;
	}

	public static int getBarY(LoadingScreen s) {
		return Engine.getSaltCode() > 0 ? s.barY : 0;
	}

	public static int getBarOffset(LoadingScreen s) {
		return Layout.getStatus() <= 0 ? s.barOffset : 0;
	}

	public static int getBarHeight(LoadingScreen s) {
		return Ui.getIndexValue() < 0 ? s.barHeight : 0;
	}

	public static short[] getTable() {
		return Util.guardHash() <= 0 ? table : null;
	}

	public static int getTextRow(LoadingScreen s) {
		return Util.guardHash() <= 0 ? s.textRow : 0;
	}

	public final void setup(String text, MenuButton screen, MenuButton panel) {
		String[] temp = new String[1];
		temp[0] = text;
		this.messages = temp;
		this.textRow = 29;
		this.screen = screen;
		this.panel = panel;
		MenuButton screenIconTarget = Engine.getScreenOf(this);
		MenuButton panelIconTarget = getPanel(this);
		Image sprite = Engine.getSprite();
		panelIconTarget.icon = sprite;
		screenIconTarget.icon = sprite;
		MenuButton screenBackgroundTarget = Engine.getScreenOf(this);
		MenuButton panelBackgroundTarget = getPanel(this);
		Image background = FieldAccessors.getBackground();
		panelBackgroundTarget.background = background;
		screenBackgroundTarget.background = background;
		// Width and height limits for both targets come from the icon of the screen argument, so
		// the panel is sized to match the screen.
		Engine.getScreenOf(this).maxWidth = imageWidth(Ui.getIcon(screen));
		getPanel(this).maxWidth = imageWidth(Ui.getIcon(screen));
		Engine.getScreenOf(this).maxHeight = imageHeight(Ui.getIcon(screen));
		getPanel(this).maxHeight = imageHeight(Ui.getIcon(screen));
		this.startTick = Engine.currentTimeMillis();
		int width = Layout.getTextWidth(getMessages(this)[0]);
		// The countdown starts at a third of the text width, with a floor of 15: a 90-pixel
		// message gives 30, and a 30-pixel one is raised from 10 to 15.
		this.speed = width / 3;
		if (getSpeed(this) < 15) this.speed = 15;
		if (Layout.getStatus() <= 0) Repainter.repaint();
	}

	public final void updateBar() {
		if (getMessages(this) != null) {
			// The bar sits 5 pixels above the bottom with offset 45, unless the height exceeds
			// barHeight plus 205; then it sits 55 above with offset 5. With barHeight 120, a
			// height of 400 gives barY 225 and screen offsetY 190, while a height of 300 gives
			// barY 175.
			this.barY = Layout.getHeight() - 5 - getBarHeight(this);
			this.barOffset = 45;
			if (Layout.getHeight() - 50 > getBarHeight(this) + 155) {
				this.barY = Layout.getHeight() - 55 - getBarHeight(this);
				this.barOffset = 5;
			}
			Engine.getScreenOf(this).offsetX = getBarOffset(this);
			Engine.getScreenOf(this).offsetY = getBarY(this) - 35;
			this.lastTick = Engine.currentTimeMillis();
			short[] cipherTable = getTable();
			int cipherStart = 0;
			int cipherKey = 13;
			int cipherBase = 2879;
			StringBuffer sb = new StringBuffer(Util.xorToString(cipherTable, cipherStart, cipherKey, cipherBase));
			long time = getLastTick(this) - getStartTick(this);
			Util.appendLong(sb, time);
			// count the speed down once per second
			if (getLastTick(this) - getStartTick(this) >= 1000L) {
				// Resetting startTick restarts the one-second window, so each call lowers the
				// speed by at most one, even after a longer gap.
				this.startTick = Engine.currentTimeMillis();
				this.speed = getSpeed(this) - 1;
			}
			if (getSpeed(this) == 0) Ui.getCurrent().grid = null;
		}
	}

	@Override
	public final void onValue(int value, Object obj) {}

	/**
	 * Drops the static table reference; cinitclone assigns it again.
	 */
	public static void clears() { table = null; }
}
