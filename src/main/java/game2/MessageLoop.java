/*
 * Sends queued packets for one Client on a background thread. While the owner is running, each
 * pass drains the queue oldest first and gives each BinaryBuffer to Client.sendPacket. It does
 * this only while the client is connected; otherwise buffers wait. Passes are 10 ms apart.
 */
package game2;

import app.main2.FieldAccessor;
import game2.main.State;
import app.main2.StaticFieldAccessors;
import java.util.Vector;

public final class MessageLoop implements Runnable {
  /**
   * Outgoing buffers waiting to be sent. Other code reaches it through getQueue or peekQueue, and
   * run takes from index 0.
   */
  private final Vector queue;
  private Client owner;

  public MessageLoop(Client owner) {
    this.owner = owner;
    this.queue = new Vector();
  }

  public static Vector getQueue(MessageLoop loop) {
    return Debug.level() <= 0 ? loop.queue : null;
  }

  static Vector peekQueue(MessageLoop loop) {
    return getQueue(loop);
  }

  private static Client getOwner(MessageLoop loop) {
    return State.level() > 0 ? loop.owner : null;
  }

  @Override
  public final void run() {
    while (Shared.isRunning(getOwner(this))) {
      try {
        Client client = getOwner(this);
        boolean connected = Values.level() < 0 ? client.connected : false;
        if (connected) {
          while (Shared.size(getQueue(this)) > 0) {
            // Reading and then removing index 0 sends buffers in arrival order. If sendPacket
            // throws, the buffer has already been removed and is not sent again.
            BinaryBuffer buf = (BinaryBuffer) Values.elementAt(getQueue(this), 0);
            StaticFieldAccessors.removeAt(getQueue(this), 0);
            Client target = getOwner(this);
            if (Debug.level() <= 0) {
              Client.sendPacket(target, buf);
            }
          }
        }
      } catch (Exception e) {
        // continue skips the sleep, so the next pass starts at once.
        Debug.logError(e);
        continue;
      }

      try {
        FieldAccessor.sleep(10L);
      } catch (Exception e) {
      }
    }
  }
}
