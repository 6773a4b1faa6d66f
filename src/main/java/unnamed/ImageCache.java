/*
 * Keeps a table of Frame entries, each an image plus a layer byte, keyed by string. Entries are
 * filled from stored records, and when a frame has no image a request is sent over the game
 * connection. getOrLoad looks the key up, loads a stored record on a miss, stamps the entry with
 * the current time in seconds, and spaces out requests with the frame's index. purgeStale later
 * removes entries whose stamp is more than ten minutes old. saveRecord writes records in the
 * one-leading-byte layout that loadEntry parses, and storeImage puts a ready frame straight into
 * the table from GameAccessors2.getInstance().
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    /**
     * Shared table built by cinitclone from the first 11 key entries; clears sets it back to null.
     */
    public static BoundedTable instance;
    /**
     * Read through getKeyData, which takes slices of it by offset and length to build paths and
     * labels; clears sets it to null.
     */
    private static short[] keyData;

    /**
     * Fills keyData before building the table, because the table's label is made from that data;
     * the static block calls this so both exist before other methods run.
     */
    public static void cinitclone() {
        keyData = new short[]{1875, 1819, 1906, 1878, 1884, 1913, 1858, 1909, 1882, 1878, 1886, 1221, 1249, 1259, 1230, 1269, 1218, 1261, 1249, 1257, 1235, 2747, 2736, 2749, 2747, 2739, 2716, 2749, 2740, 2704, 2745, 2731, 2736, 475, 511, 501, 464, 491, 476, 499, 511, 503, 461};
        main.SafeAccess.getWidth(44);
        if (Accessors.guardHash() < 0) {
            instance = new BoundedTable(Accessors.xorToString(ImageCache.getKeyData(), 0, 11, 1851));
        }
    }

    // The first stored byte is the layer, the remaining bytes are the encoded image.
    private static Frame loadEntry(String actorKey) {
        // The record path is the directory string, then a 10-entry segment of keyData, then
        // actorKey; loadBytes yields the stored bytes or null.
        byte[] imageData = main.GuardedAccess.loadBytes(main.SafeAccess.bufferToString(main.GuardedAccessor.appendStringToBuffer(main.GuardedAccessor.appendStringToBuffer(new StringBuffer(main.GuardedAccess.getDirectory(Accessors.getReserved())), GameAccessors.xorShortsToString(ImageCache.getKeyData(), 11, 10, 1164)), actorKey)));
        // A missing record gives null, so getOrLoad keeps an empty frame for the key.
        if (imageData == null) {
            return null;
        }
        try {
            Frame result = new Frame();
            result.layer = imageData[0];
            int length = imageData.length - 1;
            byte[] bytes = imageData;
            // Decoding starts at offset 1 with length minus one bytes, skipping the layer byte;
            // for example, a 501-byte record gives a 500-byte image.
            Image image = GameAccessors.getSaltCode() >= 0 ? Image.createImage(bytes, 1, length) : null;
            result.image = image;
            return result;
        }
        catch (Exception e) {
            // A record that fails to decode is treated the same as a missing one.
            return null;
        }
    }

    /**
     * Returns the frame for key, creating and caching one on a miss even when no record exists, so
     * later lookups of that key do not read storage again.
     */
    public static Frame getOrLoad(String key, BoundedTable cache) {
        Frame frame;
        Command3 command3;
        frame = (Frame)main.GuardedAccessor.getFromHashtable(cache, GameAccessors2.valueOfString(key));
        if (frame == null) {
            frame = new Frame();
            Frame file = main.Platform.getLevel() > 0 ? ImageCache.loadEntry(key) : null;
            if (file != null) {
                frame.image = main.SafeAccess.imageOf(file);
                frame.layer = GameAccessors2.layerOf(file);
            }
            GameAccessors2.putMap(cache, GameAccessors2.valueOfString(key), frame);
        }
        // Stamping on every lookup keeps entries in use from being dropped by purgeStale.
        frame.timestamp = main.GuardedAccess.currentTimeMillis() / 1000L;
        if (main.SafeAccess.imageOf(frame) == null) {
            // While the frame has no image, index is set one below the value read for the frame;
            // once that value is zero or less, a type 66 request naming key is sent and index
            // restarts at 200, so requests are spread over later calls.
            frame.index = main.GuardedAccess.getCalendarField(frame) - 1;
            if (main.GuardedAccess.getCalendarField(frame) <= 0) {
                command3 = main.GuardedAccess.getCommand3();
                DataStream data1 = null;
                try {
                    data1 = new DataStream((byte) 66);
                    GameAccessors2.setName(CommandHandler.getOutput(data1), key);
                    Connection connection = Accessors2.hashKey() < 0 ? command3.connection : null;
                    main.GuardedAccessor.send(connection, data1);
                }
                catch (Exception e) {
                    Accessors.printError(e);
                }
                finally {
                    // The stream is closed whether or not the send threw.
                    CommandHandler.closeQuietly(data1);
                }
                frame.index = 200;
            }
        }
        return frame;
    }

    /**
     * Stale keys are gathered first and removed in a second pass, so the table is not changed
     * while its keys are being enumerated.
     */
    public static void purgeStale(BoundedTable cache) {
        Label staleKeys = new Label(Accessors.xorToString(ImageCache.getKeyData(), 21, 12, 2776));
        Enumeration keys = CommandHandler.getState() < 0 ? ((Hashtable)cache).keys() : null;
        while (Accessors.guardHash() <= 0 && keys.hasMoreElements()) {
            Object object = CommandHandler.getState() <= 0 ? keys.nextElement() : null;
            String key = (String)object;
            Frame file = (Frame)main.GuardedAccessor.getFromHashtable(cache, key);
            long now = main.GuardedAccess.currentTimeMillis() / 1000L;
            // Both times are in seconds: an entry stamped at 1000 is kept until now reaches 1600
            // and is listed from 1601.
            long lastUsed = main.Platform.getLevel() > 0 ? file.timestamp : 0L;
            // entries untouched for more than ten minutes are dropped
            if (now - lastUsed <= 600L) continue;
            Accessors2.addElement(staleKeys, key);
        }
        int i2 = 0;
        while (i2 < CommandHandler.countLabel(staleKeys)) {
            String key = (String)Accessors2.getLabelAt(staleKeys, i2);
            Accessors.removeEntry(cache, key);
            ++i2;
        }
    }

    /**
     * Writes slotIndex, then every byte of charData, under a key built from the directory, another
     * keyData segment and actorKey.
     */
    public static void saveRecord(String actorKey, byte slotIndex, byte[] charData) {
        String recordKey = main.SafeAccess.bufferToString(main.GuardedAccessor.appendStringToBuffer(main.GuardedAccessor.appendStringToBuffer(new StringBuffer(main.GuardedAccess.getDirectory(Accessors.getReserved())), main.Platform.xorToString(ImageCache.getKeyData(), 33, 10, 402)), actorKey));
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(byteStream);
        try {
            GameAccessors2.writeByteTo(dos, slotIndex);
            int i2 = 0;
            while (i2 < charData.length) {
                GameAccessors2.writeByteTo(dos, charData[i2]);
                ++i2;
            }
            Accessors2.writeRecord(recordKey, CommandHandler.getBytes(byteStream));
            CommandHandler.closeStream(dos);
        }
        catch (Exception e) {
            // Errors are printed and not rethrown, so the caller gets no signal that the save did
            // not happen.
            Accessors.printError(e);
        }
    }

    /**
     * Replaces any frame already stored under key with a new one holding image and layer.
     */
    public static void storeImage(String key, Image image, byte layer) {
        GameAccessors2.putMap(GameAccessors2.getInstance(), GameAccessors2.valueOfString(key), new Frame(image, layer));
    }

    private static short[] getKeyData() {
        return Accessors2.hashKey() <= 0 ? keyData : null;
    }

    /**
     * Releases both static references; they stay null until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        keyData = null;
    }

    static {
        // Registers the class under id 91, then runs cinitclone.
        Static.regClass(91);
        ImageCache.cinitclone();
    }
}
