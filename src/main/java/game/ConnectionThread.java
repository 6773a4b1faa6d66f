/*
 * ConnectionThread opens a session for its PacketConnection owner. It builds a SocketLink to the
 * stored host and port and stores the link, its output stream and its input stream on the owner.
 * It then starts the queue worker and a PacketReader thread, records the start time, sends one
 * packet built with code -27, and reports the owner's active state to its listener. Most steps
 * pass through guard getters that yield the real value or null/0 depending on a helper's sign. Any
 * exception ends the attempt after a 500 ms pause.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class ConnectionThread implements Runnable {
   final PacketConnection owner;
   private final String host;
   private int port;

   ConnectionThread(PacketConnection owner, String host, int port) {
      this.owner = owner;
      this.host = host;
      this.port = port;
   }

   /**
    * This returns the link stored by setListener only when StaticHelpers.computeHash() <= 0, so
    * the stream openings below depend on that earlier store.
    */
   private static SocketLink openLink(PacketConnection connection) {
      return StaticHelpers.computeHash() <= 0 ? PacketConnection.getListener(connection) : null;
   }

   private static QueueWorker startWorker(PacketConnection connection) {
      return Dispatch.getQueueSize() > 0 ? PacketConnection.getQueue(connection) : null;
   }

   /**
    * Every owner access in run goes through this getter, which yields the owner only while
    * FieldReaders.getTimeout() is negative.
    */
   private static PacketConnection getSessionOwner(ConnectionThread thread) {
      return FieldReaders.getTimeout() < 0 ? thread.owner : null;
   }

   public final void run() {
      // enabled is cleared before anything else; the catch block reads it again.
      PacketConnection.enabled = false;
      Dispatch.startThread(new Thread(new DelayedSaveTask(this)));
      // ready and closing are both raised at the start, and ready drops back to false after the
      // first packet is sent.
      getSessionOwner(this).ready = true;
      getSessionOwner(this).closing = true;

      try {
         PacketConnection connection = getSessionOwner(this);
         SocketLink link = new SocketLink(FieldReaders.getTimeout() < 0 ? this.host : null, GuardedAccess.getRetryCount() > 0 ? this.port : 0);
         if (Accessors.getSentinel() < 0) {
            PacketConnection.setListener(connection, link);
         }

         PacketConnection outputOwner = getSessionOwner(this);
         SocketLink openedLink = openLink(getSessionOwner(this));
         DataOutputStream output = null;
         if (FieldAccessors.isEnabledA() > 0) {
            output = openedLink.openOutputStream();
         }

         if (FieldReaders.getTimeout() <= 0) {
            PacketConnection.setOutput(outputOwner, output);
         }

         PacketConnection inputOwner = getSessionOwner(this);
         openedLink = openLink(getSessionOwner(this));
         DataInputStream input = null;
         if (GameHelper.isActive() <= 0) {
            input = openedLink.openInputStream();
         }

         // The input stream is written straight to the field, while the link and the output stream
         // go through setters.
         inputOwner.input = input;
         Dispatch.startThread(new Thread(startWorker(getSessionOwner(this))));
         // The reader thread is kept on the owner before it is started, so the owner can reach it
         // later.
         getSessionOwner(this).readerThread = new Thread(new PacketReader(getSessionOwner(this)));
         PacketConnection readerOwner = getSessionOwner(this);
         Thread reader = null;
         if (GameHelper.isActive() <= 0) {
            reader = readerOwner.readerThread;
         }

         Dispatch.startThread(reader);
         getSessionOwner(this).lastActivity = Dispatch.getTime();
         PacketConnection packetOwner = getSessionOwner(this);
         PacketBuffer packet = new PacketBuffer((byte)-27);
         if (GameHelper.isActive() < 0) {
            PacketConnection.sendPacket(packetOwner, packet);
         }

         getSessionOwner(this).ready = false;
         Listener listener = StaticHelpers.getListenerOf(getSessionOwner(this));
         boolean active = Geometry.isActive(getSessionOwner(this));
         if (FieldReaders.getTimeout() <= 0) {
            listener.setActive(active);
         }
      } catch (Exception e) {
         try {
            // An interrupt during the pause is swallowed; the method ends after this block on
            // either path.
            FieldReaders.pause(500L);
         } catch (InterruptedException ignored) {
            ;
         }

         if (StaticHelpers.computeHash() < 0 ? PacketConnection.enabled : false) {
            return;
         }
      }

   }
}
