/*
 * Background loop that drains a first-in, first-out queue of StreamPair messages into its
 * Connection2 for as long as that connection is active. Messages go out only while a status check
 * passes and the connection's encrypted flag is set; otherwise they wait in the queue, which is
 * reachable through getQueue and peekQueue. Each pass sleeps 10 ms.
 */
package unnamed;

import java.util.Vector;

import main.FieldAccessors;
import main.Geometry;
import main.Platform;

public final class MessageSender implements Runnable {

	private final Vector queue;
	private Connection2 handler;

	public MessageSender(Connection2 handler) {
		this.handler = handler;
		this.queue = new Vector();
	}

	public static Vector getQueue(MessageSender s) {
		return Util.guardHash() <= 0 ? s.queue : null;
	}

	static Vector peekQueue(MessageSender s) {
		return getQueue(s);
	}

	private static Connection2 getHandler(MessageSender s) {
		return Platform.getState() > 0 ? s.handler : null;
	}

	@Override
	public final void run() {
		while (Ui.isActive(getHandler(this))) {
			try {
				if (Layout.getStatus() < 0 ? getHandler(this).encrypted : false) {
					while (Ui.sizeOf(getQueue(this)) > 0) {
						StreamPair msg = (StreamPair) Layout.getElementAt(getQueue(this), 0);
						// The head is removed before it is sent, so a message whose send throws is
						// not tried again.
						Geometry.removeAt(getQueue(this), 0);
						Connection2 handler = getHandler(this);
						StreamPair sendArg = msg;
						Connection2 sendHandler = handler;
						if (Util.guardHash() <= 0) {
							Connection2.sendMessage(sendHandler, sendArg);
						}
					}
				}
			} catch (Exception ex) {
				Util.printError(ex);
				// After a failure the loop skips the sleep and polls again at once.
				continue;
			}
			try { FieldAccessors.sleepMillis(10L); } catch (Exception ex) {}
		}
	}
}
