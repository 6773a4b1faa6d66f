package app.main;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameScreen3;
import game.Monster2;

/**
 * Fighting in the world: the map's monsters and other characters join the world screen's lists
 * (-28 / 4), a monster's attack on the player (102 / 11) turns the monster to its target, and the
 * fire key, which picks the player's action, leaves the world running.
 */
public class AttackTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
        Program.enterWorld();
        Program.server.sendSpawn();
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    @Test
    public void monstersAndCharactersJoinTheWorld() throws Exception {
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen3.enemyList.size() == 1 && GameScreen3.units.size() == 1;
            }
        }));
    }

    @Test
    public void aMonsterAttackTurnsTheMonsterToThePlayer() throws Exception {
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return GameScreen3.enemyList.size() == 1;
            }
        }));
        final Monster2 monster = (Monster2) GameScreen3.enemyList.elementAt(0);
        Program.server.sendMonsterHit(0, GameScreen3.currentUnit.id, 10);
        assertTrue(Program.waitFor(new Program.Condition() {
            public boolean holds() {
                return monster.state == 3;
            }
        }));
    }

    @Test
    public void theFireKeyLeavesTheWorldRunning() throws Exception {
        Program.press(-5);
        Program.press(-1);
        assertTrue(Program.logged("recv -7 movement"));
        assertTrue(GameScreen.current instanceof GameScreen3);
    }
}
