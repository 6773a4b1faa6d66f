package app.main;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.Button;
import game.GameScreen3;

/**
 * Moving the character in the world: the arrow key's movement request (-7) reaches the server
 * with the character's position, and after a walk with its new position; the world screen's
 * walk order (8002, a button with no handler of its own) reaches the world screen's actions.
 */
public class MovementTest {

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
    public void theArrowKeySendsTheNewPosition() throws Exception {
        assertTrue(GameScreen.current instanceof GameScreen3);
        Program.press(-1);
        assertTrue(Program.logged("recv -7 movement"));
        // Walking right moves the character, and once it stands the server gets the new x.
        final int start = GameScreen3.currentUnit.posX;
        Program.press(-4);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                int x = GameScreen3.currentUnit.posX;
                return x != start && Program.log.toString().contains("x=" + x);
            }
        }));
    }

    @Test
    public void theWalkOrderReachesTheWorldScreen() throws Exception {
        assertTrue(GameScreen.current instanceof GameScreen3);
        // Built as the world screen builds it when the character has to walk to its target.
        new Button(null, null, 8002, null).activate();
        assertTrue(GameScreen3.active);
    }
}
