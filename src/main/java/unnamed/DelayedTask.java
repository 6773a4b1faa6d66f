/*
 * Waits 20 seconds and then, if the ConnectTask's client needs a reset, resets its session through
 * Clock.resetSession. It then clears the client's closing and connected flags and writes its
 * output keyed by its id. getTarget and getSession read the stored fields only when their state
 * checks pass; otherwise they return null.
 */
package unnamed;

public final class DelayedTask implements Runnable {

    private ConnectTask target;

    DelayedTask(ConnectTask target) {
        this.target = target;
    }

    private static ConnectTask getTarget(DelayedTask task) {
        return ((Collision.loadState() < 0) ? task.target : null);
    }

    @Override
    public final void run() {
        try {
            // An interrupted sleep is swallowed, so the reset check below still runs after a
            // wake-up earlier than 20 seconds.
            main.FieldAccessors.sleepMillis(20000L);
        } catch (InterruptedException interruptedexception) { }
        if(main.GuardedAccessor.needsReset(getSession(getTarget(this)))) {
            try {
                Client client = getSession(getTarget(this));
                Session session;
                if (!(Clock.getPhase() <= 0)) {
                    session = Client.getSession(client);
                } else {
                    session = null;
                }
                // Any exception from the session reset is ignored, so the flag clearing and output
                // write that follow always run once the reset check passed.
                Clock.resetSession(session);
            }
            catch(Exception exception) {
            }
            Client.initialized = true;
            getSession(getTarget(this)).closing = false;
            getSession(getTarget(this)).connected = false;
            main.GuardedAccess.writeOutput(Display2.getOutput(getSession(getTarget(this))), Geometry.getId(getSession(getTarget(this))));
        }
    }

    private static Client getSession(ConnectTask connecttask) {
        return (main.GuardedAccess.checkState() > 0) ? connecttask.client : null;
    }

 }
