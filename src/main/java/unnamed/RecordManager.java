/*
 * Saves and loads named values in record stores, keeping the data for each name in record 1 of a
 * store whose name is decoded prefix text followed by that name. writeByte and writeString turn
 * their value into bytes and pass them to Core.writeBytes. writeBytes overwrites record 1 when the
 * store already has records and adds a record otherwise. readString and readByte read through
 * main.guardedAccess.readRaw and then decode or unpack the bytes. Store prefixes, the text
 * encoding name and the log text are all decoded from keyTable, and only while getTable returns
 * it. deleteAllStores and deleteNamedStore remove stores by name.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class RecordManager {

    /**
     * Sized by the int constructor; it stays null for the no-argument constructor and for any num
     * outside 0 to 3.
     */
    public Slot2[] slots;
    // Encoded store names, encodings and log text
    private static short[] keyTable;
    static {
        Static.regClass(41);
        cinitclone();
    }

    public static void cinitclone() {
        keyTable = new short[]{666, 661, 665, 657, 724, 713, 724, 2390, 2391, 2373, 2350, 2363, 3165, 3151, 3160, 3147, 3086, 3164, 3139, 3165, 3086, 1544, 1604, 1613, 1606, 1628, 1557, 1544, 2033, 2029, 3302, 3322, 970, 969, 967, 962, 902, 980, 971, 981, 902, 2823, 2891, 2882, 2889, 2899, 2842, 2823, 622, 623, 637, 534, 515};
    }

    public RecordManager() {
    }

    /**
     * For example, num 1 gives 17 empty slots and num 3 gives 2.
     */
    public RecordManager(int num) {
        if (num == 0) {
            slots = new Slot2[3];
        }
        if (num == 1) {
            slots = new Slot2[17];
        }
        if (num == 2) {
            slots = new Slot2[14];
        }
        if (num == 3) {
            slots = new Slot2[2];
        }
    }


    /**
     * Accepts Object and casts it, so a non-RecordStore argument throws ClassCastException.
     */
    private static void closeStore(Object obj) throws RecordStoreException {
        if (main.guardedAccess.isActive() > 0) {
            ((RecordStore) obj).closeRecordStore();
        }
    }

    /**
     * Takes the store's name, not the store itself; the name is cast to String.
     */
    private static void deleteStore(Object obj) throws RecordStoreException {
        if (main.fieldAccessors.getFlagG() < 0) {
            lib.RecordStore.deleteRecordStore((String) obj);
        }
    }

    /**
     * The flag is forwarded unchanged: writeBytes passes true and readBytes passes false.
     */
    private static RecordStore openStore(Object name, boolean flag) throws RecordStoreException {
        return (main.guardedAccess.isActive() > 0) ? lib.RecordStore.openRecordStore((String) name, flag) : null;
    }

    /**
     * Returns null when hashKey() is positive, so callers must handle a null list.
     */
    private static String[] listStores() {
        if (GameContext.hashKey() <= 0) {
            return lib.RecordStore.listRecordStores();
        }
        return null;
    }

    /**
     * Null names are skipped. Any exception ends the loop early and is printed, so stores after a
     * failing one are left in place.
     */
    public static void deleteAllStores() {
        try {
            String[] record = listStores();
            if (record != null) {
                for (int counter = 0; counter < record.length; counter++) {
                    if (record[counter] != null) {
                        main.guardedAccessor.appendStringToBuffer(new StringBuffer(GameContext.decodeChars(getTable(), 0, 7, 756)), record[counter]);
                        deleteStore(record[counter]);
                    }
                }
            }
            return;
        }
        catch (Exception e) {
            Common.printError(e);
            return;
        }
    }

    /**
     * listStores() is called again for the loop bound and for the test on each pass; only record
     * store exceptions from the delete are caught.
     */
    public static void deleteNamedStore(String name) {
        for (int counter = 0; counter < listStores().length; counter++) {
            if (Common.equalsValue(listStores(), name)) {
                try {
                    deleteStore(name);
                }
                catch (RecordStoreNotFoundException e) {
                    Common.printError(e);
                }
                catch (RecordStoreException rse) {
                    Common.printError(rse);
                }
            }
        }
    }

    /**
     * Returns null unless hashKey() is negative, and it also returns null after clears.
     */
    private static short[] getTable() {
        if (GameContext.hashKey() < 0) {
            return keyTable;
        }
        return null;
    }

    /**
     * Only the low 8 bits are kept, so 300 is stored as 44; every failure is ignored.
     */
    public static void writeByte(String name, int value) {
        byte[] data = new byte[1];
        data[0] = (byte) value;
        try {
            Core.writeBytes(name, data);
        }
        catch (Exception e) {
        }
    }

    public static void writeString(String name, String value) {
        byte[] RMSData = null;
        try {
            // The encoding name is decoded from entries 7 to 11 with key 2307.
            String enc = Render.decodeChars(getTable(), 7, 5, 2307);
            if (Render.getEncodingFlag() <= 0) {
                // When getEncodingFlag() is positive, RMSData stays null and Core.writeBytes
                // receives null.
                RMSData = value.getBytes(enc);
            }
            Core.writeBytes(name, RMSData);
            return;
        }
        catch (Exception e) {
            Common.printError(e);
            return;
        }

    }
    
    public static void writeBytes(String name, byte[] data) {
        
        try {
            // Builds log text from a prefix, the name, a suffix and the data length.
            StringBuffer sb = new StringBuffer(Common.xorToString(getTable(), 12, 9, 3118));
            sb = main.guardedAccessor.appendStringToBuffer(sb, name);
            sb = main.guardedAccessor.appendStringToBuffer(sb, Render.decodeChars(getTable(), 21, 7, 1576));
            main.fieldAccessors.appendIntBuf(sb, data.length);
            // The store name is a two-entry decoded prefix followed by the name's string form; the
            // store is opened with flag true.
            RecordStore store = openStore(main.guardedAccess.concatText(main.guardedAccessor.decodeChars(getTable(), 28, 2, 1927), GameContext.valueOfString(name)), true);
            int numRecords = 0;
            if (GameContext.hashKey() < 0) {
                numRecords = store.getNumRecords();
            }
            // A store that already has records gets record 1 replaced; a store with no records
            // gets the data added as a new record.
            if (numRecords > 0) {
                // The data always lives in the first record
                int recID = 1;
                if (Render.getEncodingFlag() <= 0) {
                    store.setRecord(recID, data, 0, data.length);
                }
            }
            else {
                if (main.guardedAccess.isActive() > 0) {
                    store.addRecord(data, 0, data.length);
                }
            }
            RecordManager.closeStore(store);
            return;
        }
        catch (Exception e) {
            return;
        }
    }

    /**
     * Returns null on any exception, for example when the store is missing or when getSaltCode()
     * is not positive, which leaves record null so that record.length throws.
     */
    public static byte[] readBytes(String name) {
        StringBuffer sb;
        byte[] strData;
        
        try {
            // Opened with flag false, and the prefix is decoded from entries 30 and 31 with key
            // 3216.
            RecordStore store = openStore(main.guardedAccess.concatText(main.guardedAccess.decodeChars(getTable(), 30, 2, 3216), GameContext.valueOfString(name)), false);
            int recID = 1;
            byte[] record = null;
            if (ActorOps.getSaltCode() > 0) {
                record = store.getRecord(recID);
            }
            
            RecordManager.closeStore(store);
            
            sb = new StringBuffer(Common.xorToString(getTable(), 32, 9, 934));
            sb = main.guardedAccessor.appendStringToBuffer(sb, name);
            sb = main.guardedAccessor.appendStringToBuffer(sb, Common.xorToString(getTable(), 41, 7, 2855));
            main.fieldAccessors.appendIntBuf(sb, record.length);
            strData = record;
        }
        catch (Exception e) {
            strData = null;
        }
        
        return strData;
    }
    
    /**
     * Decodes the bytes with the encoding named by entries 48 to 52; if that fails, it falls back
     * to the platform default charset.
     */
    public static String readString(String name) {
        byte[] record = main.guardedAccess.readRaw(name);
        
        String read;
        if (record == null) {
            read = null;
        }
        else {
            try {
                read = new String(record, main.fieldAccessors.decodeChars(getTable(), 48, 5, 571));
            }
            catch (Exception ex) {
                read = new String(record);
            }
        }
        
        return read;
    }

    /**
     * Returns -1 when there is no data; otherwise the byte is sign-extended, so a stored 200 reads
     * back as -56, and an empty array throws.
     */
    public static int readByte(String name) {
        byte[] record = main.guardedAccess.readRaw(name);
        return (record == null) ? -1 : record[0];
    }

    /**
     * getTable then returns null until cinitclone runs again.
     */
    public static void clears() {
        RecordManager.keyTable = null;
    }
}
