package app.main;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import game.TextInputScreen;

/**
 * Test support for the login screen's fields: a touch on a field, as the phone's touch screen
 * gives it, and the phone's native text editor (the TextBox the field opens), whose commands are
 * run by calling its listener as the emulator does.
 */
final class NativeEditor {

    private NativeEditor() {
    }

    /** Touches the middle of the field's left part and lifts. */
    static void touch(TextInputScreen field) throws Exception {
        int x = field.offsetX + 5;
        int y = field.offsetY + field.height / 2;
        Method pressed = Canvas.class.getDeclaredMethod("pointerPressed", int.class, int.class);
        Method released = Canvas.class.getDeclaredMethod("pointerReleased", int.class, int.class);
        pressed.setAccessible(true);
        released.setAccessible(true);
        pressed.invoke(GameScreen.instance, x, y);
        Thread.sleep(150);
        released.invoke(GameScreen.instance, x, y);
        Thread.sleep(150);
    }

    /** The editor once it is shown, or null after the wait. */
    static TextBox open() throws InterruptedException {
        Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return display().getCurrent() instanceof TextBox;
            }
        });
        Displayable current = display().getCurrent();
        return current instanceof TextBox ? (TextBox) current : null;
    }

    /** Runs the editor's command of the type (Command.OK or Command.CANCEL) through its listener. */
    static void choose(TextBox editor, int commandType) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        Vector all = (Vector) commands.invoke(editor);
        for (int i = 0; i < all.size(); i++) {
            Command command = (Command) all.elementAt(i);
            if (command.getCommandType() == commandType) {
                ((CommandListener) listener.invoke(editor)).commandAction(command, editor);
                return;
            }
        }
    }

    /** Touches the field, types the text in its editor and chooses OK. */
    static void type(TextInputScreen field, String text) throws Exception {
        touch(field);
        TextBox editor = open();
        editor.setString(text);
        choose(editor, Command.OK);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }
}
