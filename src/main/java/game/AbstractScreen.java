/*
 * Base for screens with up to three buttons, each fetched through its own accessor
 * (FieldAccessors, Clock, GameStateAccessors). paint clears the whole screen and draws the
 * buttons. update checks each button in a fixed order, and the shared input state is then
 * processed once per call. A button fires when its key flag in Collision.keyStates() is set or
 * when it is pressed. Firing consumes the key and clears the shared GameScreen pointer and key
 * flags.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public abstract class AbstractScreen {
	public Button first = null;
	public Button second = null;
	public Button third = null;

	public void paint(Graphics2 graphics) {
		// Translating by the negated current offset puts the origin back at 0,0, so the fill below
		// covers the full screen whatever translation an earlier draw left.
		FieldReaders.translate(graphics, -GuardedAccess.translateX(graphics), -GuardedAccess.translateY(graphics));
		GameStateAccessors.fillRect(graphics, 0, 0, Display2.screenWidth(), FieldReaders.screenHeight());
		FieldReaders.drawButtons(graphics, Clock.buttonOf(this), FieldAccessors.buttonOf(this), GameStateAccessors.buttonOf(this));
	}

	public void update() {
		// Key index 5 or a press on the button fires it; the null check comes first because
		// Renderer.isPressed receives the button itself.
		if (FieldAccessors.buttonOf(this) != null && (Collision.keyStates()[5] || Renderer.isPressed(FieldAccessors.buttonOf(this)))) {
			// Clearing the key flag consumes the press, so the same key does not fire the button
			// again on the next update.
			Collision.keyStates()[5] = false;
			GameScreen.pointerActive = false;
			GameScreen2.selectedSide = -1;
			GameScreen.keyHeld = false;
			if (FieldAccessors.buttonOf(this) != null) {
				Renderer.activate(FieldAccessors.buttonOf(this));
			}
			// selectedSide is cleared again after activation, so any side chosen while the button
			// ran is dropped too.
			GameScreen2.selectedSide = -1;
		}
		if (Clock.buttonOf(this) != null && (Collision.keyStates()[12] || Renderer.isPressed(Clock.buttonOf(this)))) {
			Collision.keyStates()[12] = false;
			GameScreen.pointerActive = false;
			GameScreen2.selectedSide = -1;
			GameScreen.keyHeld = false;
			if (Clock.buttonOf(this) != null) {
				Renderer.activate(Clock.buttonOf(this));
			}
			GameScreen2.selectedSide = -1;
		}
		if (GameStateAccessors.buttonOf(this) != null && (Collision.keyStates()[13] || Renderer.isPressed(GameStateAccessors.buttonOf(this)))) {
			Collision.keyStates()[13] = false;
			GameScreen.pointerActive = false;
			GameScreen.keyHeld = false;
			GameScreen2.selectedSide = -1;
			if (GameStateAccessors.buttonOf(this) != null) {
				Renderer.activate(GameStateAccessors.buttonOf(this));
			}
			GameScreen2.selectedSide = -1;
		}
		// Runs once, after all three buttons are checked, whether or not one fired.
		Renderer.processInput();
		Renderer.finishInput();
	}
}
