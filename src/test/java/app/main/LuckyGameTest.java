package app.main;

import static org.junit.Assert.assertTrue;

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

    @Test
    public void theRoundMessageShowsTheLuckyScreen() throws Exception {
        Program.server.sendLuckyRound(new short[] { 1, 2, 3 }, 0, 0, 5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.current instanceof game.GameScreen;
            }
        }));
    }
}
