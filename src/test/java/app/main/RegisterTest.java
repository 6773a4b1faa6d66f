package app.main;

import static org.junit.Assert.assertTrue;

import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.Emulator;
import game.GameScreen4;
import game.MessageBox;

import server.StandInServer;

/**
 * Registering, from the start. After the guest login the server sends a countdown (message 122);
 * once the link is lost the login screen comes back and counts it down, and at zero leaves
 * through its quit into its register form. A phone number and a password typed there are checked
 * as the screen checks them (GameScreen4, event 2002); No on its confirm box (8882) closes it, and
 * OK on it (event 4000) connects again and sends the register request, command -29 sub 1, which
 * the stand-in logs.
 */
public class RegisterTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    private static Program.Condition message(final boolean shown) {
        return new Program.Condition() {
            public boolean holds() {
                return (GameScreen.nextScreen instanceof MessageBox) == shown;
            }
        };
    }

    /**
     * Types a phone number and a password and asks to register; the first digit is tried as a
     * player would until the screen takes the number: its confirm box has an OK button, while a
     * rejected number gets a message without one.
     */
    private static void typeAcceptedNumber(GameScreen4 login) throws Exception {
        for (char first = '0'; first <= '9'; first++) {
            NativeEditor.type(login.userField, first + "1234567");
            NativeEditor.type(login.passwordField, "secret9");
            Program.press(-6);
            assertTrue(Program.waitFor(message(true)));
            if (((MessageBox) GameScreen.nextScreen).first != null)
                return;
            GameScreen.nextScreen = null;
        }
    }

    @Test
    public void aCheckedPhoneNumberIsSentAsARegisterRequest() throws Exception {
        assertTrue(Program.serverListShows());
        Program.press(-5);
        assertTrue(Program.logged("recv -29/0 login"));
        int port = Program.server.port();
        Program.server.sendCountdown((short) 1);
        // A link that ends within 500 ms of opening counts as a failed connect (PacketReader.run).
        Thread.sleep(1000);
        Program.server.stop();
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                try {
                    return Emulator.showsMessage(FieldReaders.loggedOutText());
                } catch (Exception e) {
                    return false;
                }
            }
        }));
        assertTrue(Program.waitFor(message(false)));
        Program.server = new StandInServer(port, new PrintStream(Program.log, true));
        Program.server.start();

        GameScreen4 login = (GameScreen4) GameScreen.current;
        typeAcceptedNumber(login);
        // No closes the confirm box; asked again, OK goes on.
        Program.press(-7);
        assertTrue(Program.waitFor(message(false)));
        Program.press(-6);
        assertTrue(Program.waitFor(message(true)));
        Program.press(-6);

        assertTrue(Program.logged("recv -29/1 register"));
        assertTrue(Program.logged("account=\"" + login.userField.getText() + "\" password=\"secret9\""));
    }
}
