/*
 * Resets a connection whose connect is still pending, run on its own thread after a delay. It
 * reaches its PacketConnection through two guarded static getters, from the ConnectionThread fixed
 * at construction to that thread's owner. Either getter yields null instead when its guard value
 * falls the other way.
 */
package game;

import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class DelayedSaveTask
        implements Runnable {
    private ConnectionThread owner;

    DelayedSaveTask(ConnectionThread connectionThread) {
        this.owner = connectionThread;
    }

    private static ConnectionThread getOwner(DelayedSaveTask task) {
        if (Accessors.hashGuard() < 0) {
            return task.owner;
        }
        return null;
    }

    private static PacketConnection getSession(ConnectionThread connectionThread) {
        if (GuardedAccess.getMagicGate() > 0) {
            return connectionThread.owner;
        }
        return null;
    }

    // Waits 20 seconds, then releases the client if it is still pending.
    @Override
    public final void run() {
        try {
            // An interrupt during the pause is swallowed, so an interrupted task still goes on to
            // the pending check rather than returning early.
            FieldReaders.pause(20000L);
        } catch (InterruptedException ignored) {
        }
        if (GameStateAccessors.isPending(getSession(getOwner(this)))) {
            try {
                PacketConnection client = getSession(getOwner(this));
                SocketLink session;
                // The listener is fetched only while Dispatch reports a positive pending count;
                // otherwise the dispatch session is set to null. Any exception here is ignored so
                // the reset below still runs.
                if (Dispatch.pendingCount() > 0) {
                    session = PacketConnection.getListener(client);
                } else {
                    session = null;
                }
                Dispatch.setSession(session);
            } catch (Exception ignored) {
            }
            // What was queued for the failed connect is dropped before the link is freed.
            getSession(getOwner(this)).drainQueue();
            // The static enabled flag is shared by all connections, while ready and closing are
            // cleared on this session only.
            PacketConnection.enabled = true;
            getSession(getOwner(this)).ready = false;
            getSession(getOwner(this)).closing = false;
            GuardedAccess.appendText(StaticHelpers.getMessageLog(getSession(getOwner(this))),
                    EventRouter.getDefaultName(getSession(getOwner(this))));
        }
    }
}
