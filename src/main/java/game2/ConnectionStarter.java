/*
 * ConnectionStarter is a Runnable that connects a SocketLink to a host and port. It starts a
 * delayed helper thread and flags the link as ready and closing. It then creates a socket session
 * and stores it on the link, and opens output and input streams from that stored session. Next it
 * starts the link's sender thread and a PacketReader thread, stamps the link's activity time,
 * sends an opening packet, clears ready and sets the input listener's paused state. The session
 * must be stored before the streams are opened, because they are read back from the link. Any
 * exception leads to a 500 ms pause before run ends.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class ConnectionStarter implements Runnable {
    /**
     * The link that run fills in. Every step reads it back through connectionOf, not through this
     * field directly.
     */
    final SocketLink connection;
    private final String host;
    private int port;

    ConnectionStarter(SocketLink connection, String host, int port) {
        this.connection = connection;
        this.host = host;
        this.port = port;
    }

    /**
     * These accessors return null when their guard fails. The calls in run that use them depend on
     * the guards passing.
     */
    private static SocketWrapper sessionOf(SocketLink connection) {
        return ConfigAccess.getSpecialKey() > 0 ? null : SocketLink.getSession(connection);
    }

    private static MessageLoop readerOf(SocketLink connection) {
        return GameAccessors.getStage() > 0 ? SocketLink.getSenderOf(connection) : null;
    }

    private static SocketLink connectionOf(ConnectionStarter starter) {
        return FieldAccessor.guardHash() < 0 ? starter.connection : null;
    }

    @Override
    public final void run() {
        // Cleared before any work; the catch block reads it back.
        SocketLink.initialized = false;
        GameAccessors.startThread(new Thread(new DelayedStarter(this)));
        connectionOf(this).ready = true;
        connectionOf(this).closing = true;

        try {
            String hostName = FieldAccessor.guardHash() < 0 ? host : null;
            int portNumber = ValueAccessors.gateValue() > 0 ? port : 0;

            SocketLink connection1 = connectionOf(this);
            SocketWrapper wrapper = new SocketWrapper(hostName, portNumber);
            // The session is stored on the link here; sessionOf reads it back for both stream
            // openings.
            if (Collision.computeKeyHash() < 0) SocketLink.setSession(connection1, wrapper);

            SocketLink connection2 = connectionOf(this);
            SocketWrapper wrapper1 = sessionOf(connectionOf(this));
            DataOutputStream stream = StaticFieldAccessors.getFlag() > 0 ? ((SocketWrapper) wrapper1).openOutput() : null;
            if (FieldAccessor.guardHash() <= 0) SocketLink.setOutput(connection2, stream);

            SocketLink connection3 = connectionOf(this);
            SocketWrapper wrapper2 = sessionOf(connectionOf(this));
            connection3.input = GuardedAccessors.getState() > 0 ? null : ((SocketWrapper) wrapper2).openInput();

            // The link's sender runs on its own thread, started before the reader thread is
            // created.
            GameAccessors.startThread(new Thread(readerOf(connectionOf(this))));
            // The reader thread is stored on the link first and then read back from the link to be
            // started.
            connectionOf(this).readerThread = new Thread(new PacketReader(connectionOf(this)));

            SocketLink connection4 = connectionOf(this);
            Thread readerThread = GuardedAccessors.getState() > 0 ? null : ((SocketLink) connection4).readerThread;
            GameAccessors.startThread(readerThread);

            // Stamped after the threads start, so activity timing begins once the streams are
            // live.
            connectionOf(this).lastActivity = GameAccessors.currentTime();

            SocketLink connection5 = connectionOf(this);
            // The opening packet is a BinaryBuffer built from the byte -27.
            BinaryBuffer buffer = new BinaryBuffer((byte) -27);
            if (GuardedAccessors.getState() < 0) SocketLink.sendPacket(connection5, buffer);

            connectionOf(this).ready = false;

            InputListener listener = ConfigAccess.getSource(connectionOf(this));
            boolean connected = CommandRouter.isMarked(connectionOf(this));
            if (FieldAccessor.guardHash() <= 0) listener.setPaused(connected);
        } catch (Exception ex) {
            // On failure run waits 500 ms and ignores an interrupt. Both branches of the
            // initialized check then end run.
            try { FieldAccessor.sleep(500L); } catch (InterruptedException ignored) {}
            boolean initialized = ConfigAccess.getSpecialKey() < 0 ? SocketLink.initialized : false;
            if (initialized) return;
        }
    }
}
