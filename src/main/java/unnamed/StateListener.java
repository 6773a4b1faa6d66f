/*
 * Callback for state changes: a StreamPair change plus enabled, visible and focus flags.
 */
package unnamed;

// Interface: unnamed/StateListener
public interface StateListener {
    void onChange(StreamPair extra);

    void onEnabled(boolean enabled);

    void onVisible(boolean visible);

    void onFocus(boolean focused);
}
