package game;

import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class RecordManager
{
    public Slot2[] parts;

    private static short[] keys;

    public static void cinitclone(){
	keys = new short[] {666,661,665,657,724,713,724,2390,2391,2373,2350,2363,3165,3151,3160,3147,3086,3164,3139,3165,3086,1544,1604,1613,1606,1628,1557,1544,2033,2029,3302,3322,970,969,967,962,902,980,971,981,902,2823,2891,2882,2889,2899,2842,2823,622,623,637,534,515};
    }

    public RecordManager(){
    }

    public RecordManager(final int n){
	// Only n of 0 to 3 allocate an array, with 3, 17, 14 or 2 slots. Any other value leaves
	// parts null.
	if(n == 0) parts = new Slot2[3];
	if(n == 1) parts = new Slot2[17];
	if(n == 2) parts = new Slot2[14];
	if(n == 3) parts = new Slot2[2];
    }

    private static void closeStore(Object store) throws RecordStoreException {
	if(GuardedAccess.guardState() > 0) ((RecordStore)store).closeRecordStore();
    }

    private static String[] listStores(){
	return GameHelper.computeHashCheck() <= 0 ? RecordStore.listRecordStores() : null;
    }

    private static void deleteStore(Object name) throws RecordStoreException {
	if(FieldReaders.guard() < 0) RecordStore.deleteRecordStore((String)name);
    }

    /**
     * Deletes each listed store in order. A null list does nothing and null names are skipped. The
     * first exception ends the whole pass, so later stores remain.
     */
    public static void deleteAllStores(){
        String[] recordStores_;
        int i_;
        try{
            recordStores_ = listStores();
        } catch (Exception ex_){
            Accessors.printTrace(ex_);
            return;
        }

        i_ = 0;
        if(recordStores_ != null){
            while(true){
                if(i_ >= recordStores_.length) return;

                if(recordStores_[i_] != null){
                    try{
                        GameStateAccessors.appendString(new StringBuffer(GuardedAccess.decode(getKeys(), 0, 7, 756)), recordStores_[i_]);
                        deleteStore(recordStores_[i_]);
                    } catch (Exception ex_){
                        Accessors.printTrace(ex_);
                        return;
                    }
                }

                ++i_;
            }
        }
    }

    public static void deleteRecords(final String s){
	// The store list is fetched again on every iteration and the comparison does not use the
	// index. A matching name may therefore be deleted once per listed store.
	for(int i = 0; listStores() != null && i < listStores().length; ++i) if(Accessors.equalsAny(listStores(), s)) try{
	    deleteStore(s);
	} catch(RecordStoreNotFoundException ex) {
	    Accessors.printTrace(ex);
	} catch(RecordStoreException ex2) {
	    Accessors.printTrace(ex2);
	}
    }

    /**
     * Only the low 8 bits of n are kept. For example, 300 is stored as 44. Write failures are
     * ignored without any trace.
     */
    public static void writeByte(final String s, final int n){
	try{
	    Display2.storeRecord(s, new byte[] {(byte)n});
	} catch(Exception ex){

	}
    }

    /**
     * The string is encoded with a named charset before writing. Failures are only traced, and
     * nothing is written.
     */
    public static void saveString(final String s, final String s2){
        String temp_;
	try{
	    byte[] bytes;
            temp_ = GuardedAccess.decode(getKeys(), 7, 5, 2307);
            bytes = EventRouter.getHashValue() <= 0 ? s2.getBytes(temp_) : null;
            Display2.storeRecord(s, bytes);
	} catch(Exception ex){
	    Accessors.printTrace(ex);
	}
    }

    /**
     * Overwrites record 1 when the store already holds records, otherwise adds a new record. Every
     * exception is swallowed, and a failure before closeStore leaves the store open.
     */
    public static void saveBytes(final String s, final byte[] array){
        RecordStore store = null;

	try{
            FieldReaders.appendInt(GameStateAccessors.appendString(GameStateAccessors.appendString(new StringBuffer(GuardedAccess.decode(getKeys(), 12, 9, 3118)), s), GuardedAccess.decode(getKeys(), 21, 7, 1576)),array.length);
            store = openStore(GuardedAccess.concat(GuardedAccess.decode(getKeys(), 28, 2, 1927), GameHelper.toName(s)),true);

            if((GameHelper.computeHashCheck() < 0? store.getNumRecords() : 0) > 0){
                if(EventRouter.getHashValue() <= 0) store.setRecord(1,array,0,array.length);
            } else {
                final int n = array.length;
                int addedId = 0;
                if(GuardedAccess.guardState() > 0)
                addedId = store.addRecord(array,0,n);
            }

	    closeStore(store);
	} catch(Exception ex){}

    }

    public static byte[] loadBytes(final String s){
	try{
            // Opens without creating, so a missing store reaches the catch and the method returns
            // null rather than throwing.
            RecordStore store = openStore(GuardedAccess.concat(GuardedAccess.decode(getKeys(), 30, 2, 3216),GameHelper.toName(s)),false);
            // Only record 1 is read; any other records in the store are ignored.
            final byte[] recordBytes = Dispatch.guard() > 0 ? store.getRecord(1) : null;
	    closeStore(store);
            FieldReaders.appendInt(GameStateAccessors.appendString(GameStateAccessors.appendString(new StringBuffer(GuardedAccess.decode(getKeys(), 32, 9, 934)), s), GuardedAccess.decode(getKeys(), 41, 7, 2855)),recordBytes.length);
	    return recordBytes;
	} catch(Exception ex2){
	    return null;
	}
    }

    /**
     * Falls back to the platform default charset if decoding with the named charset throws.
     * Missing data returns null.
     */
    public static String loadString(final String s){
        final byte[] encodeBytes;
	String s2;
	if((encodeBytes = GuardedAccess.encodeBytes(s)) == null){
            s2 = null;
	} else {
            try{
		s2 = new String(encodeBytes, GuardedAccess.decode(getKeys(), 48, 5, 571));
            } catch(Exception ex){
		s2 = new String(encodeBytes);
            }
	}

	return s2;
    }

    /**
     * Returns -1 when there is no data. The byte is signed, so a value saved as 200 reads back as
     * -56, and a stored 255 is indistinguishable from the missing case.
     */
    public static int loadByte(final String s){
	final byte[] bytes;
	int n;
	if((bytes = GuardedAccess.encodeBytes(s)) == null){
	    n = -1;
	} else {
            n = bytes[0];
	}

	return n;
    }

    private static RecordStore openStore(Object name, boolean create) throws RecordStoreException {
	return GuardedAccess.guardState() > 0 ? RecordStore.openRecordStore((String)name, create) : null;
    }

    private static short[] getKeys(){
	return GameHelper.computeHashCheck() < 0 ? keys : null;
    }

    public static void clears(){
	keys = null;
    }

    static{
	Static.regClass(41);
	cinitclone();
    }

}
