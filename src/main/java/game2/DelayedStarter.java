/*
 * Waits through a 20000 sleep, then, if the host's SocketLink is active, closes its session, marks
 * SocketLink initialized, clears the link's ready and closing flags and reports the connection
 * state through setConnected.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.ValueAccessors;

public final class DelayedStarter implements Runnable {

    private Host host;

    DelayedStarter(Host host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            // An interrupt is swallowed so the close-down still runs after an early wake.
            FieldAccessor.sleep(20000L);
        } catch (InterruptedException e) {
        }
        if (StateAccessors.isActive(getLink(getHost(this)))) {
            try {
                SocketLink sl = getLink(getHost(this));
                SocketWrapper session = null;
                // The session is fetched only when pendingCount() is positive; otherwise
                // closeSession receives null.
                if (GameAccessors.pendingCount() > 0) session = SocketLink.getSession(sl);
                GameAccessors.closeSession(session);
            } catch (Exception e) {
            }
            SocketLink.initialized = true;
            getLink(getHost(this)).ready = false;
            getLink(getHost(this)).closing = false;
            ValueAccessors.setConnected(ConfigAccess.getSource(getLink(getHost(this))), CommandRouter.isMarked(getLink(getHost(this))));
        }
    }

    private static Host getHost(DelayedStarter delayedStarter) {
        // Yields the host only while guardValue() is negative, otherwise null.
        return GuardedAccess.guardValue() < 0 ? delayedStarter.host : null;
    }

    private static SocketLink getLink(Host host) {
        return ValueAccessors.gateValue() > 0 ? host.link : null;
    }
}
