/*
 * Draws a marker that follows the player on screen, together with a white box showing the current
 * scene's label, using only static state shared across calls to render. Each call sets a target
 * (posX, posY): while busy it tracks the given world point for five calls, and otherwise it sits
 * 20 pixels behind the player's facing and 40 pixels above. The drawn position (baseX, baseY)
 * eases toward that target, a three-frame sprite animation advances, and a pending popup spawns
 * one MapEntity.
 */
package unnamed;

import javax.microedition.lcdui.Image;

// Animated marker drawn next to the player, with a label box above it
public final class HudRenderer {
	private static Image icon;
	private static int posY;
	private static int baseY;
	/**
	 * Despite its name, targetX holds the leftover fraction of the vertical easing, while stepX
	 * holds the horizontal one.
	 */
	private static int targetX;
	private static int stepY;
	private static int posX;
	private static int baseX;
	private static int stepX;
	private static int distX;
	private static int frameCounter;
	private static int tickCounter;
	private static int phase;
	private static int direction;
	public static boolean showPopup;
	public static boolean busy;

	private static int getStepX() {
		return (main.text.stateCode() > 0 ?  ( stepX) : ( 0));
	}

	private static int getPosX() {
		return (main.util.stateCode() < 0 ?  ( posX) : ( 0));
	}

	private static int getTargetX() {
		return (main.core.stateCode() > 0 ?  ( targetX) : ( 0));
	}

	public static void render(final DrawContext canvas, final int worldX, final int worldY) {
		// While busy, the target is the passed world point in screen space; on the fifth call
		// frameCounter wraps to 0 and busy ends.
		if ((main.core.stateCode() >= 0 ?  ( busy) : ( false))) {
			posX = worldX - main.core.getCameraX();
			posY = worldY - Engine.getCameraY();
			frameCounter = (main.text.stateCode() >= 0 ?  ( frameCounter) : ( 0));
			frameCounter = frameCounter + 1;
			if (frameCounter == 5) {
				busy = false;
				frameCounter = 0;
			}
		}
		else {
			// The horizontal target is updated only every third frame, 20 pixels against the
			// facing, and is not changed when the facing is neither 1 nor -1.
			if (Scene.getFrame() % 3 == 0) {
				if (Engine.getFacing(Screen.getPlayer()) == 1) {
					posX = worldX - 20 - main.core.getCameraX();
				}
				if (Engine.getFacing(Screen.getPlayer()) == -1) {
					posX = worldX + 20 - main.core.getCameraX();
				}
			}
			posY = Platform.getEntityY(Screen.getPlayer()) - 40 - Engine.getCameraY();
		}
		// Direction is -1 when the marker is drawn to the right of the given point, and 1
		// otherwise.
		direction = (getBaseX() > worldX - main.core.getCameraX() ?  ( -1) : ( 1));
		Image hudImage = (Engine.stateCode() <= 0 ?  (GameScreen.footerImage) : ( null));
		if (main.util.stateCode() < 0) {
			canvas.drawImageAt(hudImage, getBaseX(), getBaseY() - 40, 3);
		}
		// The label box is 50 by 20 pixels, centred on baseX and 70 pixels above baseY, with the
		// label drawn 5 pixels lower inside it.
		Engine.drawCell(canvas, getBaseX() - 25, getBaseY() - 70, 50, 20, 0xffffff, false);
		Engine.drawBtSimple(Screen.getFont(), canvas, main.ui.getLabel(Scene.getCurrent()), getBaseX(), getBaseY() - 65, 2);
		// A pending popup is consumed once: it adds a MapEntity at the marker's world position,
		// clears the scene attachment and sends the target to the world origin.
		if ((main.core.stateCode() >= 0 ?  ( showPopup) : ( false))) {
			showPopup = false;
			Engine.addEntity(new MapEntity(18, getBaseX() + main.core.getCameraX(), getBaseY() + Engine.getCameraY(), 2, 10, -1));
			Scene.getCurrent().attachment = null;
			posX = -main.core.getCameraX();
			posY = -Engine.getCameraY();
		}
		final Image frameImage = (Engine.stateCode() < 0 ?  (icon ) : ( null));
		final int animFrame = getPhase();
		int animDirection;
		if ((main.text.stateCode() >= 0 ?  ( direction) : ( 0)) == 1) {
			animDirection = 0;
		}
		else {
			animDirection = 2;
		}
		int bobOffset;
		if (Scene.getFrame() % 10 > 5) {
			bobOffset = 1;
		}
		else {
			bobOffset = 0;
		}
		if (Input.stateCode() < 0) {
			// Frames are 40-pixel squares stacked vertically in icon, chosen by phase; transform 0
			// or 2 follows direction, and the sprite sits one pixel lower on frames whose value
			// mod 10 is 6 to 9.
			canvas.drawRegionScaledAt(frameImage, 0, animFrame * 40, 40, 40, animDirection, getBaseX(), getBaseY() + 3 + bobOffset, 3);
		}
		// ease the drawn position toward the target, keeping a 4-bit fraction between frames
		if (getBaseY() != getPosY()) {
			// Each frame adds four times the gap to the accumulator, moves by the accumulator
			// shifted right by 4, and keeps the low 4 bits, so the marker covers about a quarter
			// of the gap. A gap of 30 adds 120, giving a move of 7 and a remainder of 8; a gap of
			// -10 gives -40, a move of -3 and a remainder of 8.
			stepY = ((getPosY() - getBaseY()) << 2);
			targetX = getTargetX() + (Engine.stateCode() < 0 ?  ( stepY) : ( 0));
			baseY = getBaseY() + (getTargetX() >> 4);
			targetX = getTargetX() & 15;
		}
		if (getBaseX() != getPosX()) {
			distX = ((getPosX() - getBaseX()) << 2);
			stepX = getStepX() + (main.core.stateCode() > 0 ?  ( distX) : ( 0));
			baseX = getBaseX() + (getStepX() >> 4);
			stepX = getStepX() & 15;
		}
		tickCounter = (Input.stateCode() < 0 ?  ( tickCounter) : ( 0));
		tickCounter = tickCounter + 1;
		// Every fifth call the phase advances through 0, 1, 2 and back to 0.
		if (tickCounter == 5) {
			tickCounter = 0;
			phase = getPhase() + 1;
			if (phase > 2) {
				phase = 0;
			}
		}
	}
	private static int getBaseY() {
		return (main.app.stateCode() > 0 ?  ( baseY) : ( 0));
	}

	private static int getPosY() {
		return (main.text.stateCode() > 0 ?  ( posY) : ( 0));
	}

	private static int getPhase() {
		return (Input.stateCode() < 0 ?  ( phase) : ( 0));
	}

	private static int getBaseX() {
		return (main.util.stateCode() < 0 ?  ( baseX) : ( 0));
	}

	private static short[] encodedText;

	/**
	 * Resets all state to zero, false or null, including the loaded icon.
	 */
	public static void clears() {
		direction = 0;
		showPopup = false;
		busy = false;
		encodedText = null;
		phase = 0;
		frameCounter = 0;
		tickCounter = 0;
		stepX = 0;
		baseX = 0;
		stepY = 0;
		baseY = 0;
		posY = 0;
		posX = 0;
		distX = 0;
		icon = null;
		targetX = 0;
	}

	public static void cinitclone() {
		// Loads icon from the path decoded from encodedText, after main.core.prepare(91).
		encodedText = new short[] {831, 893, 881, 889, 894, 857, 893, 881, 887, 885, 831, 893, 873, 836, 885, 872, 868, 869,
				866, 885, 802, 884, 893, 895, 882, 851, 881, 864, 883, 888, 881, 830, 864, 894, 887};
		main.core.prepare(91);
		if (Engine.stateCode() <= 0) {
			final String string = main.text.decodeChars(main.text.stateCode() > 0 ?  ( encodedText) : ( null), 0, 35, 784);
			icon = (main.app.stateCode() >= 0 ?  ( ImageLoader.tryLoadImage(string)) : ( null));
			frameCounter = 0;
		}
	}

	static {
		// Registers the class under id 32 and then loads the icon.
		Static.regClass(32);
		cinitclone();
	}
}
