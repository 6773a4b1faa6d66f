package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The lucky round: the stand-in's -127 (kind 0, the round's item images) starts the round, and
 * its screen (slot 53) takes the place of the world screen.
 */
public class LuckyGameTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
        Program.enterWorld();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    /**
     * Sends a round and waits until the lucky screen shows and ten frames have run since: the
     * screen may show the last test's round already, and the new one is set up on the network
     * thread while frames paint, so a test paints only once it has landed.
     */
    private static void startRound() throws Exception {
        final int frame = GameScreen.frameCount;
        Program.server.sendLuckyRound(new short[] { 1, 2, 3 }, 0, 0, 5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.frameCount > frame + 10 && GameScreen.current instanceof game.GameScreen;
            }
        }));
    }

    @Test
    public void theRoundMessageShowsTheLuckyScreen() throws Exception {
        startRound();
    }

    /** The round's frame paints to its end: its paint prints nothing it caught. */
    @Test
    public void theRoundPaintsItsFrame() throws Exception {
        startRound();
        assertTrue(Program.drawFrame().isEmpty());
    }

    /**
     * The top bar is anchored to the screen's top right corner, whatever the round's view is
     * moved by: its colour fills the first rows at the screen's right edge.
     */
    @Test
    public void theTopBarDrawsAtTheScreensTopEdge() throws Exception {
        startRound();
        Image screen = Program.paintScreen();
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, GameScreen.width - 1, 1, 1, 1);
        assertEquals(13524492, pixel[0] & 0xffffff);
    }

    /**
     * Key 1 picks the first item (a key past the items picks none); the left soft key, twice, ends
     * the picking (the round's end plays entry 13 of the animation table), the client reports the
     * landed count (-127 / 2) and the stand-in's reveal slides the result panel down, whose left
     * button sends -127 / 0.
     */
    @Test
    public void theRoundRunsToItsEndWithTheFrameLoopRunning() throws Exception {
        Program.server.sendLuckyRound(new short[] { 1, 2, 3 }, 0, 0, 5);
        Thread.sleep(1000);
        // Key 7 lies past the round's three items: it picks nothing.
        Program.press(55);
        Program.press(49);
        for (int i = 0; i < 60 && !Program.log.toString().contains("recv -127 sendMinus127 length=1 first=0"); i++)
            Program.press(-6);
        assertTrue(Program.logged("recv -127 sendMinus127 length=2 first=2 second=1"));
        assertTrue(Program.logged("recv -127 sendMinus127 length=1 first=0"));
        // The result panel's frame paints with its corners: its paint prints nothing it caught.
        assertTrue(Program.drawFrame().isEmpty());
        final int frame = GameScreen.frameCount;
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.frameCount > frame + 10 && GameScreen.current instanceof game.GameScreen;
            }
        }));
    }
}
