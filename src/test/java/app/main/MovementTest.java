package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.Button;
import game.Camera;
import game.GameScreen3;
import game.Unit2;

/**
 * Moving the character in the world: after a jump and after a walk the movement request (-7)
 * reaches the server with the character's new position, and walking stops at the map's edge;
 * the world screen's walk order (8002, a button with no handler of its own) reaches the world
 * screen's actions.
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
        final Unit2 player = GameScreen3.currentUnit;
        // Up jumps; the jump comes down on the map's ground or its lowest row (the stand-in's map
        // has no ground), and once the character stands the server gets the new y.
        final int startY = player.posY;
        Program.press(-1);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return player.state == 1 && player.posY != startY
                        && Program.log.toString().contains("x=" + player.posX + " y=" + player.posY);
            }
        }));
        // Walking right moves the character, and once it stands the server gets the new x.
        final int start = player.posX;
        Program.press(-4);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                int x = player.posX;
                return x != start && Program.log.toString().contains("x=" + x);
            }
        }));
        // The walk stops at the map's edge, the last column the camera shows.
        int edge = (Camera.mapWidth - 1) * GameScreen3.cellSize;
        for (int i = 0; i < 200 && player.posX < edge; i++) {
            Program.press(-4);
        }
        assertEquals(edge, player.posX);
        assertTrue(Program.logged("x=" + edge));
    }

    @Test
    public void theWalkOrderReachesTheWorldScreen() throws Exception {
        assertTrue(GameScreen.current instanceof GameScreen3);
        // Built as the world screen builds it when the character has to walk to its target.
        new Button(null, null, 8002, null).activate();
        assertTrue(GameScreen3.active);
    }
}
