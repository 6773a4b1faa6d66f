/*
 * Keeps one static status banner, made of a main line, an optional detail line and a tick
 * countdown, and draws it in a panel at the top centre of the screen. setStatus fills the banner,
 * tick counts it down and calls FieldReaders.statusExpired when it reaches zero, and render draws
 * it. reset restores the default text, while clears sets every static to null, false or zero. Each
 * instance separately builds a list of 72 randomly coloured PacketHandler items.
 */
package game;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class Backdrop {

	public Backdrop() {
		
	}

	public static boolean hasStatus = false;
	public static boolean active = false;

	private static String statusText;
	private static String detailText = null;
	/**
	 * Ticks left for the current status; zero means no countdown is running.
	 */
	private static int statusCount = 0;

	Vector items;
	private Random random;
	private int[] palette;

	public static void cinitclone() {
		FieldAccessors.onClassInit(53);
		if (Geometry.guard() < 0) {
		}
	}

	public Backdrop(int w, int h) {
		this.random = new Random();
		this.items = new Vector();
		this.palette = new int[] { 0xff0000, 0xffff00, 0x00ff00, 0xffffff, 0x0000ff, 0x00ffff, 0xf0f0f0, 0xc0c0c0 };
		// Each item gets abs(nextInt % 8) + 3, a value from 3 to 10, then i * 5, from 0 to 355,
		// and a colour whose index abs(nextInt % 8) falls inside the eight-entry palette.
		for (int i = 0; i < 72; i++) {
			Vector list = Renderer.guard() <= 0 ? this.items : null;
			GameStateAccessors.addElement(list,
					new PacketHandler(w, h, GuardedAccess.abs(FieldReaders.nextInt(getRandom(this)) % 8) + 3, i * 5, getPalette(this)[GuardedAccess.abs(FieldReaders.nextInt(getRandom(this)) % getPalette(this).length)]));
		}
	}

	public static InputStream openResource(String fname) {
		return GuardedAccess.openStream(Renderer.resourceBase(Collision.defaultText()), fname);
	}

	public static void startTimer() {
		Display2.showFor(Geometry.loadingScreen(), null, 1000);
		active = true;
	}

	/**
	 * Draws nothing until the renderer is ready, nor while loading once the countdown exceeds
	 * 4990. Otherwise a 150 by 55 panel sits at the top centre; while loading, the spinner goes
	 * left of the text, so centre 320 and text width 100 put it at x 260.
	 */
	public static void render(Graphics2 g) {
		if (!Renderer.isReady())
			;
		else if (FieldReaders.isLoading() && getStatusCount() > 4990)
			;
		else {
			Geometry.drawPanel(Renderer.centerX() - 75, 10, 150, 55, g);
			if (FieldReaders.isLoading()) {
				Display2.drawSpinner(Renderer.centerX() - Renderer.textWidth(GuardedAccess.mainFont(), getStatusText()) / 2 - 10, 38, g);
				Renderer.drawText(GuardedAccess.mainFont(), g, getStatusText(), Renderer.centerX() + 5, 31, 2);
			} else if (getDetailText() != null) {
				Renderer.drawText(GuardedAccess.mainFont(), g, getStatusText(), Renderer.centerX(), 23, 2);
				Renderer.drawText(Collision.smallFont(), g, getDetailText(), Renderer.centerX(), 40, 2);
			} else {
				Renderer.drawText(GuardedAccess.mainFont(), g, getStatusText(), Renderer.centerX(), 31, 2);
			}
		}
	}

	/**
	 * A null first line is ignored and keeps the old status; a null second line selects the
	 * single-line layout.
	 */
	public static void setStatus(String textLine1, String textLine2, int factor) {
		if (textLine1 == null)
			return;
		hasStatus = true;
		statusText = textLine1;
		detailText = textLine2;
		statusCount = factor;
	}

	/**
	 * Only the step from 1 to 0 calls statusExpired; a count of zero or below is left alone.
	 */
	public static void tick() {
		if (getStatusCount() > 0) {
			int remaining;
			statusCount = remaining = getStatusCount() - 1;
			if (remaining == 0) {
				FieldReaders.statusExpired();
			}
		}
	}

	public static void reset() {
		statusText = Collision.defaultText();
		detailText = null;
		active = false;
		statusCount = 0;
		hasStatus = false;
	}

	private static Random getRandom(Backdrop backdrop) {
		return AudioPlayer.guard() > 0 ? backdrop.random : null;
	}

	private static int[] getPalette(Backdrop backdrop) {
		return Renderer.guard() < 0 ? backdrop.palette : null;
	}

	private static String getDetailText() {
		return Display2.guard() < 0 ? detailText : null;
	}

	private static int getStatusCount() {
		return Geometry.guard() <= 0 ? statusCount : 0;
	}

	private static String getStatusText() {
		return FieldReaders.guard() <= 0 ? statusText : null;
	}

	public static void clears() {
		Backdrop.hasStatus = false;
		Backdrop.active = false;
		Backdrop.statusText = null;
		Backdrop.detailText = null;
		Backdrop.statusCount = 0;
	}

	static {
		Static.regClass(36);
		cinitclone();
	}
}
