/*
 * Keeps sprite images in a CappedTable keyed by Renderer.cacheKey(name). getCached looks a name up
 * and, on a miss, falls back to readImage, whose bytes carry the kind first and the image data
 * after it; it stores a frame even when nothing was found. Such an image-less frame counts down on
 * each lookup and sends a request packet with command byte 66 when the count runs out. saveRecord
 * writes data in the same kind-then-bytes layout, cacheImage stores an image already in hand, and
 * evictStale drops entries whose last lookup is more than 600 seconds old.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class ImageCache {
   /** Read by FieldAccessors.getCachedImage(); no copy declares it. */
   public static Image image;
   /**
    * Built in cinitclone from the first decoded slice of table; clears sets it back to null.
    */
   public static CappedTable cache;
   /**
    * Packed character data read through getTable and decoded in four slices by start and length:
    * (0,11), (11,10), (21,12) and (33,10).
    */
   private static short[] table;

   static {
      Static.regClass(91);
      cinitclone();
   }

   /**
    * table is filled before anything is decoded from it; cache is created only when
    * Accessors.hashGuard() is negative.
    */
   public static void cinitclone() {
      table = new short[]{1875, 1819, 1906, 1878, 1884, 1913, 1858, 1909, 1882, 1878, 1886, 1221, 1249, 1259, 1230, 1269, 1218, 1261, 1249, 1257, 1235, 2747, 2736, 2749, 2747, 2739, 2716, 2749, 2740, 2704, 2745, 2731, 2736, 475, 511, 501, 464, 491, 476, 499, 511, 503, 461};
      FieldAccessors.touch(44);
      if(Accessors.hashGuard() < 0) {
         cache = new CappedTable(Accessors.decodeShorts(getTable(), 0, 11, 1851));
      }

   }

   /**
    * Returns null when no bytes come back. Any exception while building the frame, such as an
    * empty array failing at data[0] or Image.createImage rejecting the bytes, also gives null.
    */
   private static SpriteFrame readImage(String name) {
      byte[] data = GuardedAccess.encodeBytes(FieldAccessors.toStringBuffer(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(GuardedAccess.formatNumber(Accessors.getVariant())), Clock.decodeShorts(getTable(), 11, 10, 1164)), name)));

      if(data == null) {
         return null;
      } else {
         SpriteFrame f = null;

         try {
            f = new SpriteFrame();
            f.kind = data[0];
            int length = data.length;
            Image image = null;
            if(Clock.guardState() >= 0) {
               // the first byte holds the kind, the image data follows it
               image = Image.createImage((byte[])data, 1, length - 1);
            }

            f.image = image;
         } catch (Exception e) {
            f = null;
         }

         return f;
      }
   }

   /**
    * A miss stores a frame even if loading failed, so later lookups hit that entry and take the
    * retry countdown below instead of reading again.
    */
   public static SpriteFrame getCached(String name, CappedTable cache) {
      SpriteFrame frame = (SpriteFrame)GameStateAccessors.getCachedValue(cache, Renderer.cacheKey(name));
      if(frame == null) {
         frame = new SpriteFrame();
         SpriteFrame loaded = null;
         if(AudioPlayer.playerState() > 0) {
            loaded = readImage(name);
         }

         if(loaded != null) {
            frame.image = FieldAccessors.getImage(loaded);
            frame.kind = Renderer.kindOf(loaded);
         }

         Renderer.putCached(cache, Renderer.cacheKey(name), frame);
      }

      // Stamped on every lookup in whole seconds, the same unit evictStale compares against.
      frame.startTime = GuardedAccess.getTimeout() / 1000L;
      if(FieldAccessors.getImage(frame) == null) {
         // count down while the image is missing and request it again when the count runs out
         frame.index = GuardedAccess.getAge(frame) - 1;
         // The request fires when the value read back is 0 or less; index then restarts at 200, so
         // a still-missing image waits through another countdown.
         if(GuardedAccess.getAge(frame) <= 0) {
            GameState root = GuardedAccess.getRoot();
            PacketBuffer cmd = null;

            try {
               cmd = new PacketBuffer((byte)66);
               Renderer.putImage(Geometry.ofCommand(cmd), name);
               PacketConnection sender = null;
               if(Display2.hashState() < 0) {
                  sender = root.channel;
               }

               GameStateAccessors.launchCommand(sender, cmd);
            } catch (Exception e) {
               Accessors.printTrace(e);
            } finally {
               // Runs in finally, so the buffer is finished even when building or sending fails;
               // cmd is still null if the constructor threw.
               Geometry.finishCommand(cmd);
            }

            frame.index = 200;
         }
      }

      return frame;
   }

   /**
    * Expired keys are collected in a separate Atlas and removed only after the enumeration ends,
    * so the table is not changed while its keys are being walked.
    */
   public static void evictStale(CappedTable cache) {
      Atlas old = new Atlas(Accessors.decodeShorts(getTable(), 21, 12, 2776));
      Enumeration e;
      if(Geometry.hashState() < 0) {
         e = ((Hashtable)cache).keys();
      } else {
         e = null;
      }

      while(true) {
         boolean more;
         if(Accessors.hashGuard() <= 0) {
            more = e.hasMoreElements();
         } else {
            more = false;
         }

         if(!more) {
            for(int i = 0; i < Geometry.getCountOf(old); ++i) {
               Accessors.removeEntry(cache, (String)Display2.elementAt(old, i));
            }

            return;
         }

         String key = null;
         if(Geometry.hashState() <= 0) {
            key = (String)e.nextElement();
         }

         SpriteFrame frame = (SpriteFrame)GameStateAccessors.getCachedValue(cache, key);
         long now = GuardedAccess.getTimeout() / 1000L;
         long start;
         if(AudioPlayer.playerState() > 0) {
            start = frame.startTime;
         } else {
            start = 0L;
         }

         // entries unused for more than ten minutes are removed
         if(now - start > 600L) {
            // Example: now 1000 and start 350 give 650 seconds, so the key is queued; start 450
            // gives 550, and the entry stays.
            Display2.addElement(old, key);
         }
      }
   }

   /**
    * Writes the kind byte, then each data byte one call at a time, and stores the array under a
    * name built from the variant number, a decoded table slice and name. Errors are only printed.
    */
   public static void saveRecord(String name, byte kind, byte[] data) {
      String rname = FieldAccessors.toStringBuffer(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(GuardedAccess.formatNumber(Accessors.getVariant())), AudioPlayer.decodeShorts(getTable(), 33, 10, 402)), name));
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);

      try {
         Renderer.writeByte(dos, kind);

         for(int i = 0; i < data.length; ++i) {
            Renderer.writeByte(dos, data[i]);
         }

         Display2.putRecord(rname, Geometry.toByteArray(baos));
         Geometry.closeStream(dos);
      } catch (Exception e) {
         Accessors.printTrace(e);
      }

   }

   /**
    * Uses the same key scheme as getCached but always targets Renderer.cacheTable() rather than a
    * passed table.
    */
   public static void cacheImage(String name, Image image, byte kind) {
      CappedTable cmd = Renderer.cacheTable();
      String key = Renderer.cacheKey(name);
      SpriteFrame frame = new SpriteFrame(image, kind);
      Renderer.putCached(cmd, key, frame);
   }

   private static short[] getTable() {
      short[] result;
      if(Display2.hashState() <= 0) {
         result = table;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * After this, getTable yields null, so cinitclone must run again before anything is decoded.
    */
   public static void clears() {
      cache = null;
      table = null;
   }
}
