package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameScreen4;

/**
 * The phone's native editor for a field of the login screen (TextInputScreen.showEditor and
 * TextBoxCommandListener): a touch on the field opens it with the field's text, OK puts the edited
 * text in the field, Cancel leaves the field as it was, and either brings the game's canvas back.
 * The server is down, so the login screen stays while the connect is pending.
 */
public class TextBoxTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
        Program.server.stop();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    private static boolean canvasShown() throws InterruptedException {
        return Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return NativeEditor.display().getCurrent() == GameScreen.instance;
            }
        });
    }

    @Test
    public void okTakesTheEditedTextAndCancelKeepsTheField() throws Exception {
        assertTrue(Program.serverListShows());
        Program.press(-5);
        assertTrue(GameScreen.current instanceof GameScreen4);
        GameScreen4 login = (GameScreen4) GameScreen.current;

        NativeEditor.touch(login.userField);
        TextBox editor = NativeEditor.open();
        editor.setString("first1");
        NativeEditor.choose(editor, Command.OK);
        assertEquals("first1", login.userField.getText());
        assertTrue(canvasShown());

        NativeEditor.touch(login.userField);
        editor = NativeEditor.open();
        assertEquals("first1", editor.getString());
        editor.setString("second2");
        NativeEditor.choose(editor, Command.CANCEL);
        assertEquals("first1", login.userField.getText());
        assertTrue(canvasShown());
    }
}
