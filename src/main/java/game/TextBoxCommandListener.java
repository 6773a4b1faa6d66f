/*
 * Handles commands from a text box opened for a TextInputScreen. An OK command submits the box's
 * text to the owner through Clock.submitText. Any command then shows the game screen in
 * full-screen mode and re-enables the owner.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.TextBox;

public final class TextBoxCommandListener implements CommandListener {
	private TextInputScreen owner;
	private final TextBox textBox;

	TextBoxCommandListener(TextInputScreen owner, TextBox textBox) {
		this.owner = owner;
		this.textBox = textBox;
	}

	private static String getTextValue(Object textBox) {
		String value = null;
		if (AudioPlayer.guard() >= 0) {
			value = ((TextBox)textBox).getString();
		}
		return value;
	}

	private static TextBox getTextBox(TextBoxCommandListener self) {
		TextBox result = null;
		if (Geometry.guard() < 0) {
			result = self.textBox;
		}
		return result;
	}

	private static TextInputScreen getOwner(TextBoxCommandListener self) {
		TextInputScreen result = null;
		if (AudioPlayer.guard() >= 0) {
			result = self.owner;
		}
		return result;
	}

	/**
	 * renderChanged ends true only after OK with text that differs from Collision.defaultText.
	 * Text equal to the default is still submitted, but like any other command it then leads to
	 * Display2.cancelInput.
	 */
	@Override
	public final void commandAction(Command command, Displayable displayable) {
		String label = (Renderer.guard() <= 0) ? ((Command)command).getLabel() : null;
		boolean renderChanged = false;
		if (FieldAccessors.textEquals(label, FieldAccessors.okLabel())) {
			Clock.submitText(getOwner(this), getTextValue(getTextBox(this)));
			renderChanged = true;
			if (FieldAccessors.textEquals(getTextValue(getTextBox(this)), Collision.defaultText())) {
				renderChanged = false;
			}
		}
		GameStateAccessors.setCurrent(FieldReaders.getMidlet());
		GameScreen gameScreen = GameStateAccessors.getGameScreen();
		if (FieldAccessors.guard() >= 0) {
			gameScreen.setFullScreenMode(true);
		}
		getOwner(this).enabled = true;
		if (!renderChanged) {
			Display2.cancelInput();
		}
	}
}
