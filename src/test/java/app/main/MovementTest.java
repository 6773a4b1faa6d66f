package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.Button;
import game.Camera;
import game.GameScreen3;
import game.Unit2;

/**
 * Moving the character in the world: after a jump and after a walk the movement request (-7)
 * reaches the server with the character's new position, and walking stops at the map's edge;
 * the fire key walks the character to its tracked target, and the walk order (8002) then
 * reaches the world screen's actions; beside the target the fire key links it to the character.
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

    /**
     * The world screen fades a unit that is going (a count each frame, a white flash every third
     * frame, removal at 100); the character that has just entered the world does not fade.
     */
    @Test
    public void theCharacterDoesNotFade() throws Exception {
        Program.frames(150);
        assertEquals(0, GameScreen3.currentUnit.fadeCounter);
    }

    @Test
    public void theFireKeyWalksToTheTargetAndItsOrderReachesTheWorldScreen() throws Exception {
        Program.server.sendSpawn();
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen3.units.size() == 1;
            }
        }));
        final Unit2 player = GameScreen3.currentUnit;
        final Unit2 other = (Unit2) GameScreen3.units.elementAt(0);
        // Out of the 60 pixels within which the fire key links a tracked target instead of
        // walking to it.
        while (player.posX < other.posX + 60) {
            Program.press(-4);
        }
        // No key of A sets the player's tracked target, enemy or ally, so the test sets it.
        player.target = other;
        assertFalse(GameScreen3.active);
        // The fire key's move choice stores a goal 20 to 39 pixels beside the target with the walk
        // order; the character walks there, the server gets the new x, and the order reaches the
        // world screen (8002 turns its active flag on).
        Program.press(-5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                int x = player.posX;
                return x >= other.posX + 20 && x < other.posX + 40 && player.state == 1
                        && Program.log.toString().contains("x=" + x) && GameScreen3.active;
            }
        }));
        // Now within the 60 pixels, the fire key links the tracked target to the character.
        Program.press(-5);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return player.companion == other;
            }
        }));
    }

    /**
     * The world screen draws its soft keys over the scene (GameScreen2.paint, which it runs while
     * the pointer lies on the screen). No line of A gives the world screen a left soft key, so the
     * test places one whose image is a red square, where the bar draws a button.
     */
    @Test
    public void theWorldScreenDrawsItsSoftKeys() throws Exception {
        GameScreen3 world = (GameScreen3) GameScreen.current;
        Image icon = Image.createImage(8, 8);
        Graphics red = icon.getGraphics();
        red.setColor(0xff0000);
        red.fillRect(0, 0, 8, 8);
        Button key = new Button("A", 4, GameScreen.height - 20);
        key.icon = icon;
        key.width = 8;
        key.height = 8;
        world.leftCommand = key;
        Image screen = Program.paintScreen();
        world.leftCommand = null;
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 6, GameScreen.height - 18, 1, 1);
        assertEquals(0xff0000, pixel[0] & 0xffffff);
    }

    /**
     * The world screen draws its map in the window of cells around the character that the frame
     * sets (Camera.drawMap). The tile images are hidden resources that no line of A loads (no copy
     * calls Camera.updateTileImages), so the test gives the map one green tile image and tile 1 in
     * every cell.
     */
    @Test
    public void theWorldScreenDrawsTheMapAroundTheCharacter() throws Exception {
        Image tile = Image.createImage(24, 24);
        Graphics green = tile.getGraphics();
        green.setColor(0x00ff00);
        green.fillRect(0, 0, 24, 24);
        Field images = Camera.class.getDeclaredField("tileImages");
        images.setAccessible(true);
        int[] ids = Camera.mapRecords.clone();
        Arrays.fill(Camera.mapRecords, 1);
        images.set(null, new Image[] { tile });
        Image screen;
        try {
            screen = Program.paintScreen();
        } finally {
            images.set(null, null);
            System.arraycopy(ids, 0, Camera.mapRecords, 0, ids.length);
        }
        int[] pixels = new int[GameScreen.width * GameScreen.height];
        screen.getRGB(pixels, 0, GameScreen.width, 0, 0, GameScreen.width, GameScreen.height);
        int drawn = 0;
        for (int i = 0; i < pixels.length; i++)
            if ((pixels[i] & 0xffffff) == 0x00ff00)
                drawn++;
        assertTrue(drawn > 0);
        // The window the frame sets follows the character: its cell lies inside it.
        Unit2 player = GameScreen3.currentUnit;
        int column = player.posX / GameScreen3.cellSize;
        int row = player.posY / GameScreen3.cellSize;
        assertTrue(Camera.animTick <= column && column < Camera.scrollAmount);
        assertTrue(Camera.cameraX <= row && row < Camera.cameraY);
    }
}
