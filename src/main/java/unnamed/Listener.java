/*
 * Callback with one method that receives a StreamPair per event.
 */
package unnamed;

public interface Listener {
    void onEvent(StreamPair v);
}
