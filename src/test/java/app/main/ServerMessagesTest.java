package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameScreen3;
import game.ScheduledItem;

/**
 * Messages the server sends to a player in the world, each kept where the program reads it: the
 * world screen's active items (-106), the five stat bytes (-113) and the player's casting (-128).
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
