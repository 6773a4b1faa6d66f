package game2;

import app.main2.FieldAccessor;
import app.main2.GameCanvas;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.TextBox;

public final class TextBoxListener implements CommandListener
{
	private TextInputField owner;

	private final TextBox textBox;

	TextBoxListener(TextInputField f, TextBox t) {
		owner = f;
		textBox = t;
	}

	private static String getText(Object o) {
		return Platform.checkToken() >= 0? ((TextBox) o).getString(): null;
	}

	private static TextBox getTextBoxOf(TextBoxListener l) {
		return Geometry.checkCount() < 0? l.textBox: null;
	}

	private static TextInputField getOwnerOf(TextBoxListener l) {
		return Platform.checkToken() >= 0? l.owner: null;
	}

	@Override
	public final void commandAction(Command c, Displayable d) {
		// Cancel, or OK with the default text, both lead to confirm. OK with changed text skips
		// it.
		boolean asVar = false;
		if(StaticFieldAccessors.equalsText((GuardedAccessors.checkLevel() <= 0? c.getLabel(): null), StaticFieldAccessors.okLabel()))
		{
			TextInputField owner = getOwnerOf(this);
			// The text is copied to the owner only on OK. inputDone is set on every command, so
			// the owner stops waiting whichever button was pressed.
			GameAccessors.setText(owner, getText(getTextBoxOf(this)));
			if(!StaticFieldAccessors.equalsText(getText(getTextBoxOf(this)), GuardedAccess.defaultText()))
			{
				asVar = true;
			}
		}
		StateAccessors.showMidlet(FieldAccessor.midlet());
		GameCanvas gcv = StateAccessors.canvas();
		if(StaticFieldAccessors.checkIndex() >= 0)
		{
			gcv.setFullScreenMode(true);
		}
		getOwnerOf(this).inputDone = true;
		if(!asVar)
		{
			ConfigAccess.confirm();
		}
	}
}
