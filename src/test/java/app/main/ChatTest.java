package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameScreen3;
import game.Settings;
import game.StatusPanel;

/**
 * Chatting in the world: a key typed on the world screen opens the chat line, the left soft key
 * sends its text (44) and closes the line, and the stand-in's echo (93) is queued on the screen's
 * message strip; a text that starts with one of the code's own command words is handled in the
 * client and never sent.
 */
public class ChatTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
        Program.enterWorld();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    @Test
    public void chatIsSentAndShownButLocalCommandsStayInTheClient() throws Exception {
        final StatusPanel chat = GameScreen3.statusPanel;

        // A local command: the field holds it as the phone's text editor leaves it.
        Program.press(52);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return chat.showing;
            }
        }));
        chat.input.setContent(Settings.commandWords());
        Program.press(-6);
        assertEquals("", chat.input.getText());
        Thread.sleep(1200);

        // An ordinary chat, typed with the keypad.
        Program.press(53);
        Thread.sleep(1200);
        Program.press(54);
        Thread.sleep(1200);
        final String typed = chat.input.getText();
        Program.press(-6);
        assertTrue(Program.logged("recv 44 chat"));
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen3.messageQueue.contains(typed);
            }
        }));
        assertEquals(1, Program.log.toString().split("recv 44 ", -1).length - 1);

        // The chat line closes once it has sent, so the next left soft key sends nothing.
        assertTrue(!chat.showing);
        Thread.sleep(1200);
        Program.press(-6);
        Thread.sleep(1200);
        assertEquals(1, Program.log.toString().split("recv 44 ", -1).length - 1);
    }
}
