/*
 * Runs a Connection2's connect sequence on whatever thread executes it. A SocketWrapper is built
 * from the stored host and port, and the session and its output and input streams are stored on
 * the owner. Only then are the queue thread and a poll thread wrapping a WorkerThread started. The
 * owner's closing flag stays set from the start until the connect event has been delivered. If
 * anything inside the try throws, run sleeps 500 ms and returns without calling the listener.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import main.GuardedAccess;
import main.HandlerList;
import main.SafeAccess;

// Opens the connection and starts its worker threads
public final class ConnectTask implements Runnable {

    final Connection2 owner;
    private final String host;
    private int port;

    ConnectTask(Connection2 owner, String host, int port) {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }

    /**
     * These helpers return the field or null depending on the sign of another class's check()
     * result; a null reaching a dereference inside the try lands in the catch block.
     */
    private static SocketWrapper getSession(Connection2 owner) {
        return (GameState.check() <= 0) ? Connection2.getSession(owner) : null;
    }

    private static MessageSender getReader(Connection2 owner) {
        return (Clock.check() > 0) ? Connection2.getQueue(owner) : null;
    }

    private static Connection2 getOwner(ConnectTask task) {
        return (GuardedAccess.check() < 0) ? task.owner : null;
    }

    @Override
    public final void run() {
        Connection2.initialized = false;

        // Started before the socket is opened, so it runs even when connecting fails.
        Clock.startThread(new Thread(new DelayedTask(this)));
        getOwner(this).closing = true;
        getOwner(this).running = true;

        try {
            String host = (GuardedAccess.check() < 0) ? this.host : null;
            int port = (HandlerList.check() > 0) ? this.port : 0;
            Connection2 sessionOwner = getOwner(this);
            SocketWrapper session = new SocketWrapper(host, port);
            if (Collision.check() < 0) {
                Connection2.setSession(sessionOwner, session);
            }

            Connection2 outputOwner = getOwner(this);
            SocketWrapper outputSession = getSession(getOwner(this));
            DataOutputStream output = (SafeAccess.check() > 0) ? outputSession.openOutputStream() : null;
            if (GuardedAccess.check() <= 0) {
                Connection2.setOutput(outputOwner, output);
            }

            Connection2 inputOwner = getOwner(this);
            SocketWrapper inputSession = getSession(getOwner(this));
            DataInputStream input = (Renderer.check() <= 0) ? inputSession.openInputStream() : null;
            inputOwner.input = input;

            // Started only after both streams have been stored on the owner.
            Clock.startThread(new Thread(getReader(getOwner(this))));
            getOwner(this).pollThread = new Thread(new WorkerThread(getOwner(this)));
            Connection2 pollOwner = getOwner(this);
            Thread pollThread = (Renderer.check() <= 0) ? pollOwner.pollThread : null;
            Clock.startThread(pollThread);
            getOwner(this).lastTime = Clock.now();

            Connection2 eventOwner = getOwner(this);
            // Event built with code -27 and passed to the owner before closing is cleared and the
            // listener receives the result.
            Command2 command = new Command2((byte) -27);
            if (Renderer.check() < 0) {
                eventOwner.onEvent(command);
            }
            getOwner(this).closing = false;

            ConnectionListener listener = GameState.listenerOf(getOwner(this));
            boolean connected = Geometry.connectionResult(getOwner(this));
            if (GuardedAccess.check() <= 0) {
                listener.onConnected(connected);
            }
        } catch (Exception e) {
            try { GuardedAccess.sleep(500L); } catch (InterruptedException ignored) { }
            boolean initialized = (GameState.check() < 0) ? Connection2.initialized : false;
            if (initialized) {
                return;
            }
            return;
        }
    }
}
