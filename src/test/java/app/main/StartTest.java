package app.main;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameScreen4;

/**
 * The program from its start against the stand-in server: the splash leads to the server list,
 * the fire key opens the login screen, and the login screen connects to the chosen server, does
 * the key exchange and logs in as a guest.
 */
public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    @Test
    public void theServerListLeadsToTheLoginScreenWhichLogsInAsGuest() throws Exception {
        assertTrue(Program.serverListShows());
        Program.press(-5);
        // The login screen is kept in gameScreen; after the login the program moves on.
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.gameScreen instanceof GameScreen4;
            }
        }));
        assertTrue(Program.logged("recv -29/0 login"));
        String lines = Program.log.toString();
        assertTrue(lines.indexOf("recv -27 key request") < lines.indexOf("recv -29/2 client info"));
        assertTrue(lines.contains("recv -101 guest name request"));
    }
}
