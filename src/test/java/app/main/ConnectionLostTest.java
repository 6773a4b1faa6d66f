package app.main;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.Emulator;
import game.GameScreen4;

/**
 * A link lost after the login: the connection's listener (game.Sound2.setSelectable) brings the
 * login screen back through its own quit, which shows the screen's message for it.
 */
public class ConnectionLostTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    @Test
    public void aLostLinkBringsBackTheLoginScreenWithItsMessage() throws Exception {
        assertTrue(Program.serverListShows());
        Program.press(-5);
        assertTrue(Program.logged("recv -29/0 login"));
        // A link that ends within 500 ms of opening counts as a failed connect (PacketReader.run).
        Thread.sleep(1000);
        Program.server.stop();

        // Other boxes may show on the way back; the login screen ends up with its logged-out one.
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                try {
                    return GameScreen.current instanceof GameScreen4 && Emulator.showsMessage(FieldReaders.loggedOutText());
                } catch (Exception e) {
                    return false;
                }
            }
        }));
    }
}
