package app.main;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.GameScreen3;
import game.MenuScreen5;

/**
 * A kick from the server (48) while in the world: the world gives way to the server list, the
 * screen whose fields the kick sets.
 */
public class KickTest {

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
    public void aKickLeadsFromTheWorldToTheServerList() throws Exception {
        assertTrue(GameScreen.current instanceof GameScreen3);
        Program.server.sendKick((byte) 1);
        assertTrue(Program.serverListShows());
        assertTrue(MenuScreen5.paused);
    }
}
