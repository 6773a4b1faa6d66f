/*
 * Receives a packet-buffer model and active, visible and selectable switches.
 */
package game;

public interface Listener {

    void setModel(PacketBuffer newModel);

    void setActive(boolean active);

    void setVisible(boolean visible);

    void setSelectable(boolean selectable);
}
