package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.Frame2;
import game.GameScreen3;
import game.Inventory;
import game.ScheduledItem;
import game.Unit2;

/**
 * Messages the server sends to a player in the world, each kept where the program reads it: the
 * world screen's active items (-106), the five stat bytes (-113) and the player's casting (-128);
 * and an effect on the player (123), which the world's frame update plays and then drops.
 */
public class ServerMessagesTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
        Program.enterWorld();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    /** Job: a second -106 for an id the world holds restarts that item's time in place. */
    @Test
    public void anActiveItemOfAKnownIdIsUpdatedNotAddedAgain() throws Exception {
        Program.server.sendQuest(7, 90);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen3.activeItems.size() == 1;
            }
        }));
        final ScheduledItem item = (ScheduledItem) GameScreen3.activeItems.elementAt(0);
        assertEquals(1, item.hours);
        Program.server.sendQuest(7, 30);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return item.hours == 0;
            }
        }));
        Program.frames(10);
        assertEquals(1, GameScreen3.activeItems.size());
    }

    /** Job: the five bytes of -113 are sent back and kept as the statistics the world reports. */
    @Test
    public void theStatBytesAreAnsweredAndKept() throws Exception {
        final byte[] stats = { 1, 2, 3, 4, 5 };
        Program.server.sendStats(stats);
        assertTrue(Program.logged("recv -113 sendMinus113 length=5 rest=0102030405"));
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen3.stats instanceof byte[] && Arrays.equals(stats, (byte[]) GameScreen3.stats);
            }
        }));
    }

    /** Job: 123 plays effect 60 on the player and walks it; played once, the effect leaves the list. */
    @Test
    public void anEffectOnThePlayerLeavesTheEffectListOncePlayed() throws Exception {
        // No line of A loads the effect frame table (GameScreen3.loadSprites has no caller), so the
        // test sets it: effect 60 with one frame.
        Inventory effect = new Inventory();
        effect.frames = new Frame2[] { new Frame2() };
        Inventory[] table = new Inventory[60];
        table[59] = effect;
        GameScreen3.inventories = table;
        final Unit2 player = GameScreen3.currentUnit;
        final int x = player.posX + 1;
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(payload);
        out.writeInt(player.id);
        out.writeShort(x);
        out.writeShort(player.posY);
        out.writeByte(0);
        Program.server.sendFrame(123, payload.toByteArray());
        // The walk is set after the effect is spawned.
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return player.moveX == x;
            }
        }));
        Program.frames(10);
        assertEquals(0, GameScreen3.effectQueue.size());
    }

    /** Job: -128 action 1 starts the player's casting, action 2 stops it. */
    @Test
    public void thePlayerCastsFromStartToStop() throws Exception {
        Program.server.sendCast(GameScreen3.currentUnit.id, 12);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen3.currentUnit.casting;
            }
        }));
        Program.server.sendCast(GameScreen3.currentUnit.id, -1);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return !GameScreen3.currentUnit.casting;
            }
        }));
    }
}
