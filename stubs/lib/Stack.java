/*
 * Stand-in for lib.Stack, a runtime class from outside that can't be had. It holds only what
 * game.Static calls: the constructor that takes the Vector of registered slots.
 */
package lib;

import java.util.Vector;

public class Stack {

    /** The registered slots, the very Vector the caller passes, so later registrations show. */
    protected final Vector slots;

    public Stack(Vector slots) {
        this.slots = slots;
    }
}
