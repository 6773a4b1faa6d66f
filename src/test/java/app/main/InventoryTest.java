package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameScreen3;
import game.Unit2;

/**
 * The player's items in the world: the stand-in's item message (100) lands in the slot it names,
 * list 0 in the equipment and list 1 in the bag.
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
}
