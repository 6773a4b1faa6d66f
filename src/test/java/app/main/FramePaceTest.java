package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.MenuScreen3;
import game.TextInputScreen;

/**
 * The frame loop runs at the canvas's budget, which the code's frame counts are written for: the
 * splash stays up for its 30 frames, and two quick taps of one key fall inside the keypad's
 * multi-tap window and make one letter of the character name.
 */
public class FramePaceTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    @Test
    public void theSplashAndTheMultiTapWindowLastTheirFrames() throws Exception {
        long shown = System.currentTimeMillis();
        assertTrue(Program.serverListShows());
        assertTrue(System.currentTimeMillis() - shown >= 1000);

        Program.press(-5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.current instanceof MenuScreen3;
            }
        }));
        // The name field runs twice a frame (MenuScreen3.handleInput and onPause): its window is
        // 11 of those runs, under 6 frames.
        Program.press('4', 30);
        Program.press('4', 30);
        Field name = MenuScreen3.class.getDeclaredField("panel");
        name.setAccessible(true);
        assertEquals(1, ((TextInputScreen) name.get(null)).getText().length());
    }
}
