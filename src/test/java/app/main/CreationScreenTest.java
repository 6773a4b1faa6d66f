package app.main;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Character creation as the guest login opens it against the stand-in: the sprite table arrives
 * first (-28 / 5), and the screen's frame paints to its end, the preview of the chosen character
 * included.
 */
public class CreationScreenTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    @Test
    public void theCreationScreenPaintsItsFrameWithThePreview() throws Exception {
        assertTrue(Program.serverListShows());
        Program.press(-5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.current instanceof game.MenuScreen3;
            }
        }));
        assertTrue(Program.drawFrame().isEmpty());
    }
}
