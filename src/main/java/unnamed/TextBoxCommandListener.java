/*
 * Handles commands from a text box that edits an InputField. OK sends the entered text to the
 * owner. Every command then returns to the game screen in full-screen mode and marks the owner as
 * changed. When OK was not chosen, or the text equals the default text, restoreDefault runs
 * afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.TextBox;

public final class TextBoxCommandListener implements CommandListener {
    private InputField owner;
    private final TextBox textBox;

    /**
     * The getters here return null instead of the value when their guard check fails.
     */
    private static String getTextValue(Object tb) {
        return main.Platform.guardLevel() >= 0 ? ((TextBox)tb).getString() : null;
    }
    
    private static TextBox getTextBox(TextBoxCommandListener r) {
        return CommandHandler.guardIndex() < 0 ? r.textBox : null;
    }
    
    private static InputField getOwner(TextBoxCommandListener r) {
        return main.Platform.guardLevel() >= 0 ? r.owner : null;
    }
    
    TextBoxCommandListener(InputField owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(Command command, Displayable d) {
        boolean changed = false;
        String label = GameAccessors2.getHashKey() <= 0 ? command.getLabel() : null;
        // Only the OK label counts; every other command leaves changed false.
        if (main.SafeAccess.stringEquals(label, main.SafeAccess.getOkLabel())) {
            GameAccessors.sendText(getOwner(this), TextBoxCommandListener.getTextValue(getTextBox(this)));
            String text2 = TextBoxCommandListener.getTextValue(getTextBox(this));
            // Text equal to the default text counts as unchanged, so it also leads to
            // restoreDefault below.
            changed = !main.SafeAccess.stringEquals(text2, Accessors.getDefaultText());
        }
        main.GuardedAccessor.dispatchAVWithMidlet(main.FieldAccessors.getGameMidlet());
        main.GameScreen screen = main.GuardedAccessor.getGameScreen();
        boolean fullScreen = true;
        if (main.SafeAccess.guardValue() >= 0) {
            screen.setFullScreenMode(fullScreen);
        }
        // Set for every command, including cancel.
        getOwner(this).changed = true;
        if (!changed) {
            Accessors2.restoreDefault();
        }
    }
}
