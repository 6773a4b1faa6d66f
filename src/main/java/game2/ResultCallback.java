/*
 * Callback that receives an integer event id and an untyped payload.
 */
package game2;

public interface ResultCallback {
    void onEvent(int eventId, Object eventData);
}
