/*
 * Interface for reporting readiness, or a failure with a message and a detail string.
 */
package game2;

public interface Callback {
    void onReady();
    void onError(final String errorMessage, final String detail);
}
