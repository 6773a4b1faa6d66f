package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameScreen3;
import game.InventoryScreen;
import game.Item3;
import game.Unit2;

/**
 * The player's items in the world: the stand-in's item message (100) lands in the slot it names,
 * list 0 in the equipment and list 1 in the bag; the store list (127 / 0) opens the store screen on
 * its entries, Up and Down scroll the picked entry's description, and the fire key there asks for
 * the picked entry (127, kind 1 and its id).
 */
public class InventoryTest {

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
    public void anItemLandsInTheListAndSlotTheMessageNames() throws Exception {
        final Unit2 player = GameScreen3.currentUnit;
        Program.server.sendItemSlot(0, 1, 7, 3);
        Program.server.sendItemSlot(1, 2, 8, 4);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return player.inventory[2].count == 4;
            }
        }));
        assertEquals(3, player.equipment[1].count);
        assertEquals(0, player.inventory[1].count);
        assertEquals(0, player.equipment[2].count);
    }

    @Test
    public void theStoreListOpensTheStoreWhereUpAndDownScrollTheDescriptionAndFireAsksForTheEntry()
            throws Exception {
        // Five entries fill the store's page: it opens on its middle slot, and Up or Down on a
        // slot with no entry reads no box (the same in every copy). Each description wraps to more
        // lines than the text area shows.
        String text = "";
        for (int i = 0; i < 80; i++)
            text += "word ";
        String[] names = { "first", "second", "third", "fourth", "fifth" };
        for (int i = 0; i < names.length; i++)
            names[i] += ":" + text;
        Program.server.sendStoreList(names);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.current instanceof InventoryScreen;
            }
        }));
        assertEquals(5, GameScreen3.shopEntries.size());
        assertEquals("second", ((Item3) GameScreen3.shopEntries.elementAt(1)).title);
        Program.frames(5);
        // Down scrolls the picked entry's description a line (12 pixels) a press, to the end of its
        // box; Up scrolls it back. Frames clear the keys, so a key pressed while one does is lost:
        // each key is pressed until its effect shows.
        final int limit = ((Item3) GameScreen3.shopEntries.elementAt(2)).anim.scrollLimit;
        assertTrue(limit > 12);
        Field offset = InventoryScreen.class.getDeclaredField("cursorOffset");
        offset.setAccessible(true);
        for (int i = 0; i < 20 && offset.getInt(null) < limit; i++)
            Program.press(-2);
        assertEquals(limit, offset.getInt(null));
        for (int i = 0; i < 20 && offset.getInt(null) > 0; i++)
            Program.press(-1);
        assertEquals(0, offset.getInt(null));
        // The frame loop runs on, and the store paints without printing an error.
        final int frame = GameScreen.frameCount;
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.frameCount > frame + 5;
            }
        }));
        assertTrue(Program.drawFrame().isEmpty());
        // Left stops at the first slot (entry id 1).
        for (int i = 0; i < 3; i++)
            Program.press(-3);
        String request = "recv 127 send127 length=3 value=1 value2=1";
        for (int i = 0; i < 3 && !Program.log.toString().contains(request); i++)
            Program.press(-5);
        assertTrue(Program.logged(request));
    }
}
