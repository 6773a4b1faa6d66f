package app.main;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.Emulator;
import game.GameScreen4;
import game.R;

import server.StandInServer;

/**
 * A link lost after the login: the connection's listener (game.Sound2.setSelectable) brings the
 * login screen back in its login form with the lost-connection message, as after a failed
 * connect. Once the message has gone the form shows (its panel is drawn in the screen's middle,
 * the logo above it).
 * Its left soft key goes back to the server list, whose fire key logs in again.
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
    public void aLostLinkLeadsBackToALogin() throws Exception {
        assertTrue(Program.serverListShows());
        Program.press(-5);
        assertTrue(Program.logged("recv -29/0 login"));
        int port = Program.server.port();
        // A link that ends within 500 ms of opening counts as a failed connect (PacketReader.run).
        Thread.sleep(1000);
        Program.server.stop();

        // Other boxes may show on the way back; the login screen ends up with the lost-connection one.
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                try {
                    return GameScreen.current instanceof GameScreen4 && Emulator.showsMessage(R.connectionLostMessage);
                } catch (Exception e) {
                    return false;
                }
            }
        }));
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.nextScreen == null;
            }
        }));
        // The logo the program loads is a blank placeholder; a filled one shows where it is drawn.
        GameScreen4.cachedImage = Program.filledImage();
        Image screen = Program.paintScreen();
        int[] background = new int[1];
        int[] panel = new int[1];
        int[] logo = new int[1];
        screen.getRGB(background, 0, 1, 0, GameScreen.height / 2, 1, 1);
        screen.getRGB(panel, 0, 1, GameScreen.width / 2, GameScreen.height / 2 - 25, 1, 1);
        assertNotEquals(background[0], panel[0]);
        // The logo is centred 50 pixels above the user field, above the panel.
        screen.getRGB(logo, 0, 1, GameScreen.width / 2, ((GameScreen4) GameScreen.current).userField.offsetY - 50, 1, 1);
        assertNotEquals(background[0], logo[0]);
        Program.log.reset();
        Program.server = new StandInServer(port, new PrintStream(Program.log, true));
        Program.server.start();

        Program.press(-6);
        assertTrue(Program.serverListShows());
        Program.press(-5);
        assertTrue(Program.logged("recv -29/0 login"));
    }
}
