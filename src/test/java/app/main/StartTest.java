package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import javax.microedition.lcdui.Image;

import game.GameScreen3;
import game.GameScreen4;
import game.LevelScreen;

/**
 * The program from its start against the stand-in server: the splash leads to the server list,
 * the fire key opens the login screen, and the login screen connects to the chosen server, does
 * the key exchange and logs in as a guest. A start after the first reads the list the first kept.
 * The second start runs first, before the login's messages change the screen under it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    /**
     * Job: the splash run again, as the program's start runs it (GameScreen.start), over the list
     * the first start kept in RMS and with no list setting, leads to the server list and its server.
     */
    @Test
    public void aSecondStartReadsTheKeptListAndShowsTheServerList() throws Exception {
        // The first start has shown the server list, so it has kept the list, and has ended its
        // frame.
        assertTrue(Program.serverListShows());
        final int shown = GameScreen.frameCount;
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.frameCount > shown + 1;
            }
        }));
        GameMidlet.defaultServerList = null;
        GameMidlet.selectedId = 0;
        LevelScreen.resetFrames();
        new LevelScreen().show();
        assertTrue(Program.serverListShows());
        assertEquals(Program.server.port(), GameMidlet.selectedId);
    }

    /**
     * The server list's entries stand around the screen's middle: the play entry, which the arrow
     * marks, is below it.
     */
    @Test
    public void bTheServerListIsLaidOutAroundTheScreensMiddle() throws Exception {
        assertTrue(Program.serverListShows());
        // The arrows the program loads are a blank placeholder; a filled one shows where it is drawn.
        GameScreen3.arrowImage = Program.filledImage();
        Image screen = Program.paintScreen();
        int[] pixels = new int[GameScreen.width * GameScreen.height];
        screen.getRGB(pixels, 0, GameScreen.width, 0, 0, GameScreen.width, GameScreen.height);
        int above = 0;
        int below = 0;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xffffff) == 0xff0000) {
                if (i / GameScreen.width < GameScreen.height / 2) {
                    above++;
                } else {
                    below++;
                }
            }
        }
        assertEquals(0, above);
        assertTrue(below > 0);
    }

    @Test
    public void theServerListLeadsToTheLoginScreenWhichLogsInAsGuest() throws Exception {
        assertTrue(Program.serverListShows());
        // Left up a while (past the frame counts of its auto-launch), it keeps its server.
        final int shown = GameScreen.frameCount;
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.frameCount > shown + 120;
            }
        }));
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
