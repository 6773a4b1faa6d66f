package app.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import game.RecordManager;

/**
 * The server's data kept in the client's RMS (PacketHandler.handle0, command -110), from the
 * program's start: once logged in, the stand-in stores bytes under an id, then newer bytes under
 * the same id, and asks for them back. No line of the client compares a data or resource version
 * with RMS; this is the one exchange in which its code keeps the server's data there.
 */
public class ServerDataTest {

    @BeforeClass
    public static void start() throws Exception {
        Program.start();
        assertTrue(Program.serverListShows());
        Program.press(-5);
        assertTrue(Program.logged("recv -29/0 login"));
    }

    @AfterClass
    public static void stop() {
        Program.stop();
    }

    @Test
    public void newerBytesReplaceTheStoredOnesAndAreSentBack() throws Exception {
        Program.server.sendStoreRecord(9, new byte[] { 1 });
        Program.server.sendStoreRecord(9, new byte[] { 2, 3, 4 });
        Program.server.sendRecordRequest(9);
        assertTrue(Program.logged("recv -110 sendMinus110 length=10 constant=1 id=9 length=3 rest=020304"));
        assertArrayEquals(new byte[] { 2, 3, 4 }, RecordManager.loadBytes("9"));
    }

    @Test
    public void anIdTheClientHoldsNoRecordForIsAnsweredWithMinusOne() throws Exception {
        Program.server.sendRecordRequest(1000000 + (int) (System.nanoTime() % 1000000));
        assertTrue(Program.logged("recv -110 sendMinus110 length=5 constant=1 id=-1"));
    }
}
