package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * its entries, and the fire key there asks for the picked entry (127, kind 1 and its id).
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
    public void theStoreListOpensTheStoreScreenAndTheFireKeyAsksForThePickedEntry() throws Exception {
        Program.server.sendStoreList(new String[] { "first", "second" });
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen.current instanceof InventoryScreen;
            }
        }));
        assertEquals(2, GameScreen3.shopEntries.size());
        assertEquals("second", ((Item3) GameScreen3.shopEntries.elementAt(1)).title);
        // The screen opens on its third slot; left stops at the first one (entry id 1). Frames clear
        // the keys, so a key pressed while one does is lost: each key is pressed more than once.
        for (int i = 0; i < 3; i++)
            Program.press(-3);
        String request = "recv 127 send127 length=3 value=1 value2=1";
        for (int i = 0; i < 3 && !Program.log.toString().contains(request); i++)
            Program.press(-5);
        assertTrue(Program.logged(request));
    }
}
