package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameScreen4;
import game.MenuScreen5;
import game.MessageBox;

import server.StandInServer;

/**
 * Logging in with an account typed on the login screen, from the start. The server is down when
 * the server list's first entry is chosen, so the failed connect brings the login screen back with
 * its message; the account and the password are typed there with the keypad's multi-tap, each
 * into the field the up and down keys chose, continue keeps both and goes back to the server list,
 * whose first entry then connects and logs in with them, once: the guest request queued for the
 * failed connect is dropped with it. A re-login the server asks for (-102) sends the kept account
 * again.
 */
public class AccountLoginTest {

    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
        port = Program.server.port();
        Program.server.stop();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    private static Program.Condition current(final Class<?> screen) {
        return new Program.Condition() {
            public boolean holds() {
                return screen.isInstance(GameScreen.current);
            }
        };
    }

    @Test
    public void theTypedAccountIsKeptAndLogsIn() throws Exception {
        assertTrue(Program.waitFor(current(MenuScreen5.class)));
        Program.press(-5);
        Program.Condition message = new Program.Condition() {
            public boolean holds() {
                return GameScreen.nextScreen instanceof MessageBox;
            }
        };
        // DelayedSaveTask reports the failed connect after 20 seconds.
        assertTrue(Program.waitFor(message) || Program.waitFor(message));
        assertTrue(GameScreen.current instanceof GameScreen4);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.nextScreen == null;
            }
        }));

        GameScreen4 login = (GameScreen4) GameScreen.current;
        // Down, then up: the account field, whichever field had the focus.
        Program.press(-2);
        Program.press(-1);
        for (char key = '2'; key <= '6'; key++)
            Program.press(key);
        Program.press(-2);
        Program.press('3');
        Program.press('4');
        Program.press('6');
        String user = login.userField.getText();
        String password = login.passwordField.getText();
        assertEquals(5, user.length());
        assertEquals(3, password.length());

        Program.press(-6);
        assertTrue(Program.waitFor(current(MenuScreen5.class)));
        Program.server = new StandInServer(port, new PrintStream(Program.log, true));
        Program.server.start();
        Program.press(-5);

        final String account = "account=\"" + user + "\" password=\"" + password + "\"";
        assertTrue(Program.logged("recv -29/0 login length="));
        assertTrue(Program.logged(account));
        assertTrue(user.equals(GameScreen.gameScreen.userField.getText()));
        assertTrue(password.equals(GameScreen.gameScreen.passwordField.getText()));

        Program.server.sendRelogin();
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                String log = Program.log.toString();
                return log.indexOf(account) != log.lastIndexOf(account);
            }
        }));
        // A guest login would have come before the re-login's: the server answers in order.
        assertFalse(Program.log.toString().contains("account=\"guest"));
    }
}
