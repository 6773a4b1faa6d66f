/*
 * Callback receiving a value of any type with an integer priority.
 */
package unnamed;

// Interface: unnamed/ValueListener
public interface ValueListener {
    void onValue(int priority, Object value);
}
