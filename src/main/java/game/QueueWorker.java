/*
 * Sends queued packets over one connection from its own thread. Other code adds PacketBuffer items
 * to the Vector reached through getQueue or getQueueView. run loops while EventRouter.isRunning is
 * true for the connection and, when the connection's encrypted flag is set, drains the queue
 * oldest first into PacketConnection.sendPacket. It sleeps 10 ms between passes; after an
 * exception it prints the trace and retries at once without sleeping.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import java.util.Vector;

public final class QueueWorker implements Runnable {
    /**
     * Expected to hold only PacketBuffer items, since run casts each one; index 0 is the next to
     * send.
     */
    private final Vector queue;
    private PacketConnection worker;

    public QueueWorker(PacketConnection connection) {
        this.worker = connection;
        queue = new Vector();
    }

    @Override
    public final void run() {
        while (EventRouter.isRunning(QueueWorker.getWorker(this))) {
            try {
                PacketConnection connection = QueueWorker.getWorker(this);
                boolean encrypted;
                // The encrypted flag is read only when computeHash() is negative; otherwise the
                // pass sends nothing and items stay queued.
                if (StaticHelpers.computeHash() < 0) {
                    encrypted = connection.encrypted;
                } else {
                    encrypted = false;
                }
                if (encrypted) {
                    while (EventRouter.sizeOf(QueueWorker.getQueue(this)) > 0) {
                        PacketBuffer packet = (PacketBuffer) StaticHelpers.elementAt(QueueWorker.getQueue(this), 0);
                        // The head is removed before the guard check below, so a packet skipped by
                        // that check is gone without being sent.
                        FieldAccessors.removeElementAtIndex(QueueWorker.getQueue(this), 0);
                        PacketConnection target = QueueWorker.getWorker(this);
                        if (Accessors.hashGuard() <= 0) {
                            PacketConnection.sendPacket(target, packet);
                        }
                    }
                }
            } catch (Exception e) {
                Accessors.printTrace(e);
                continue;
            }
            try {
                FieldReaders.pause(10L);
            } catch (Exception e) {
            }
        }
    }

    public static Vector getQueue(QueueWorker queueWorker) {
        Vector value;
        if (Accessors.hashGuard() <= 0) {
            value = queueWorker.queue;
        } else {
            value = null;
        }
        return value;
    }

    static Vector getQueueView(QueueWorker queueWorker) {
        return QueueWorker.getQueue(queueWorker);
    }

    private static PacketConnection getWorker(QueueWorker queueWorker) {
        PacketConnection value;
        // Returns null when AudioPlayer.getLevel() is zero or less.
        if (AudioPlayer.getLevel() > 0) {
            value = queueWorker.worker;
        } else {
            value = null;
        }
        return value;
    }
}
