/*
 * Receiver for commands delivered as a BinaryBuffer, plus pause, visibility and enable toggles.
 */
package game2;

public interface InputListener {
    void onCommand(BinaryBuffer command);
    void setPaused(boolean paused);
    void setVisible(boolean visible);
    void setEnabled(boolean enabled);
}
