package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.main.GameScreen;
import server.StandInServer;

/**
 * The link to the game server (PacketConnection, ConnectionThread, QueueWorker, PacketReader,
 * SocketLink) against the stand-in server, in process on a free port. What the client sent is
 * read from the stand-in's log, which decodes each frame with the key it handed out.
 */
public class NetworkTest {

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    private StandInServer server;

    @BeforeClass
    public static void emulator() {
        Emulator.start();
        R.loadLanguage((byte) 0);
    }

    @Before
    public void startServer() throws Exception {
        server = startStandIn();
    }

    @After
    public void dropLink() throws Exception {
        server.stop();
        assertTrue("the client lets go of a dropped link", waitUntilClosed());
    }

    private StandInServer startStandIn() throws Exception {
        StandInServer standIn = new StandInServer(0, new PrintStream(log, true));
        standIn.start();
        return standIn;
    }

    private static PacketConnection link() {
        return PacketConnection.getInstance();
    }

    private void connect() throws Exception {
        int from = log.toString().length();
        link().connect(StandInServer.HOST, server.port());
        awaitLog("recv -29/2 client info", from);
    }

    /** reset() clears the flags first and lets go of the reader thread last, after the streams. */
    private static boolean waitUntilClosed() throws InterruptedException {
        return Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return !link().closing && !link().ready && link().readerThread == null;
            }
        }, 5000);
    }

    private void awaitLog(String text) throws InterruptedException {
        awaitLog(text, 0);
    }

    /** Waits for text logged at or after the offset from, not for an earlier session's line. */
    private void awaitLog(final String text, final int from) throws InterruptedException {
        boolean seen = Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return log.toString().indexOf(text, from) >= 0;
            }
        }, 5000);
        // The log is not echoed: fields the client fills from its own texts would show there.
        assertTrue("stand-in log lacks [" + text + "]", seen);
    }

    private int countInLog(String text) {
        String all = log.toString();
        int count = 0;
        for (int at = all.indexOf(text); at >= 0; at = all.indexOf(text, at + 1))
            count++;
        return count;
    }

    /**
     * Job: the client connects, asks for the key (-27), sends its client info and a login built by
     * GameState through the cipher, and the server's ping (-121) reaches handle0, which answers it.
     */
    @Test
    public void loginTravelsEncodedAndThePingIsAnswered() throws Exception {
        connect();
        GameState.getConnection().sendLogin("player1", "secret", "1.0", (byte) 3);

        awaitLog("recv -29/0 login length=25 account=\"player1\" password=\"secret\" version=\"1.0\" flag=3");
        awaitLog("recv -121");
        String all = log.toString();
        assertTrue(all.indexOf("recv -27 key request") < all.indexOf("recv -29/2 client info"));
    }

    /** Job: the server's clock sync (-120) reaches handle0, which answers it as it answers the ping. */
    @Test
    public void theClockSyncIsAnswered() throws Exception {
        connect();
        server.sendClockSync();
        awaitLog("recv -120");
    }

    /**
     * A request made before the key has come stays in the write queue: the key request is the
     * first frame the server reads, and the request follows it encoded.
     */
    @Test
    public void requestsWaitForTheKeyExchange() throws Exception {
        GameState.getConnection().sendMinus101("early");
        link().connect(StandInServer.HOST, server.port());

        awaitLog("recv -101 guest name request length=8 name=\"early\" constant=1");
        String all = log.toString();
        int firstReceived = all.indexOf("recv ");
        assertEquals(all.indexOf("recv -27 key request"), firstReceived);
    }

    /**
     * Frames of both length forms, with payloads past one byte of length, are read whole: a ping
     * sent after them is still read in step and answered.
     */
    @Test
    public void longFramesOfBothLengthFormsKeepTheReaderInStep() throws Exception {
        connect();
        server.sendFrame(1, new byte[300]);
        server.sendFrame(66, new byte[70000]);
        server.sendFrame(-32, new byte[5]);
        server.sendPing();

        awaitLog("recv -121");
    }

    /**
     * A second connect while the link is open does nothing; once the server drops the link the
     * client resets, and a new connect does a fresh exchange whose cipher starts from the key's
     * first byte.
     */
    @Test
    public void reconnectAfterADroppedLinkStartsAFreshExchange() throws Exception {
        connect();
        link().connect(StandInServer.HOST, server.port());
        GameState.getConnection().sendLogin("first", "pw", "1.0", (byte) 0);
        awaitLog("account=\"first\"");
        assertEquals(1, server.sessionCount());

        server.stop();
        assertTrue(waitUntilClosed());
        server = startStandIn();
        connect();
        GameState.getConnection().sendLogin("second", "pw", "1.0", (byte) 0);

        awaitLog("account=\"second\" password=\"pw\"");
        assertEquals(2, countInLog("recv -27 key request"));
    }

    /**
     * A write that the last link still had under way when it reset, after its key went, moves
     * the outgoing cipher cursor: the next link still encodes its requests from the key's start.
     */
    @Test
    public void aWriteCutOffByTheResetLeavesTheNextLinkReadable() throws Exception {
        link().encrypted = true;
        try {
            PacketConnection.sendPacket(link(), new PacketBuffer((byte) -121));
        } catch (NullPointerException keyGone) {
        }
        connect();
    }

    /**
     * What is still queued when a link closes goes with it: requests made on a link the server
     * drops before the key exchange are not sent on the next link.
     */
    @Test
    public void requestsQueuedOnAClosedLinkAreDropped() throws Exception {
        ServerSocket silent = new ServerSocket(0);
        link().connect(StandInServer.HOST, silent.getLocalPort());
        Socket accepted = silent.accept();
        GameState.getConnection().sendMinus101("stale");
        accepted.close();
        silent.close();
        assertTrue(waitUntilClosed());

        connect();
        GameState.getConnection().sendLogin("after", "pw", "1.0", (byte) 0);
        awaitLog("account=\"after\"");
        assertEquals(-1, log.toString().indexOf("name=\"stale\""));
    }

    /**
     * The server's -101 answer reaches the listener: with the login screen up, the client logs
     * in with the guest name the server gave.
     */
    @Test
    public void guestNameFromTheServerIsUsedToLogIn() throws Exception {
        if (GameScreen.gameScreen == null)
            GameScreen.gameScreen = new GameScreen4();
        connect();
        GameState.getConnection().sendMinus101("device");

        awaitLog("recv -29/0 login length=");
        awaitLog("account=\"guest1\" password=\"\"");
    }

    /**
     * A connect nobody answers is given up after 20 seconds: the lost-connection message shows,
     * and the link is free for a later connect.
     */
    @Test
    public void unansweredConnectIsGivenUpAndTheLinkFreed() throws Exception {
        ServerSocket probe = new ServerSocket(0);
        int closedPort = probe.getLocalPort();
        probe.close();
        GameScreen.nextScreen = null;
        long started = System.currentTimeMillis();
        link().connect(StandInServer.HOST, closedPort);
        Thread.sleep(500);

        assertTrue(link().ready);
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return !link().ready && !link().closing;
            }
        }, 25000));
        // The listener is told once the flags are down, and the box takes its text after it shows.
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                try {
                    return Emulator.showsMessage(R.connectionLostMessage);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }, 5000));
        // Each connect's 20-second timer frees whatever connect is pending when it fires, so the
        // timers of the earlier tests' connects are let run out before the next one.
        Thread.sleep(Math.max(0, started + 21000 - System.currentTimeMillis()));
        connect();
    }
}
