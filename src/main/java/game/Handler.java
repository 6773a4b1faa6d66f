/*
 * Declares a single callback method that takes a PacketBuffer.
 */
package game;

public interface Handler {
   void onEvent(PacketBuffer packet);
}
