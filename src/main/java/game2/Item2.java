/*
 * Keeps a global list of items keyed by a type byte. Lookups scan that list linearly, and saving
 * an item writes its type byte to a record store and then removes the item from the list. Class
 * loading builds the shared record set and sync table from decoded key data, and clears releases
 * them.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class Item2 {

    /**
     * Returns the first matching item in list order, or null when nothing matches or the list is
     * empty.
     */
    public static Item2 findByType(byte byte0) {
        for (int i = 0; i < CommandRouter.sizeOf(StaticFieldAccessors.getItems()); i++) {
            Item2 item = (Item2) Display2.elementOf(StaticFieldAccessors.getItems(), i);
            if (FieldAccessor.toLowerCase2(item) == byte0) {
                return item;
            }
        }

        return null;
    }

    public static void save(Item2 item) {
        Command3 given = ValueAccessors.newInstance();
        // The cast keeps only the low 8 bits, so a type of 200 is written as -56.
        byte byte0 = (byte) FieldAccessor.toLowerCase2(item);
        BinaryBuffer abutemp = null;
        try {
            abutemp = new BinaryBuffer((byte) -62);
            Renderer.writeByte(CommandRouter.getRank(abutemp), byte0);
            // Any failure is only printed, and the finally block still closes the buffer.
            StateAccessors.writeRecord(ValueAccessors.gateValue() > 0 ? ((Command3) (given)).store : null, abutemp);
        } catch (Exception _ex) {
            GuardedAccess.printTrace(_ex);
        } finally {
            CommandRouter.closeQuietly(abutemp);
        }
        // This runs after the try, so the item leaves the list even when writing failed.
        Display2.removeElement(StaticFieldAccessors.getItems(), item);
    }

    private static short[] getKeyData() {
        return ValueAccessors.gateValue() < 0 ? null : keyData;
    }

    /**
     * Runs the same scan as findByType but only reports whether a match exists.
     */
    public static boolean hasType(int i) {
        boolean flag = false;
        for (int j = 0; j < CommandRouter.sizeOf(StaticFieldAccessors.getItems()); j++) {
            Item2 item = (Item2) Display2.elementOf(StaticFieldAccessors.getItems(), j);
            if (FieldAccessor.toLowerCase2(item) == i) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    public static void clears() {
        recordSet = null;
        saveFile = null;
        keyData = null;
    }

    public int id;
    public String name;
    public short data[];
    public int amount;
    public int value;
    public static ItemList recordSet;
    public static SyncTable saveFile;
    private static short keyData[];

    static {
        Static.regClass(11);
        cinitclone();
    }

    public static void cinitclone() {
        Item2.keyData = (new short[]{2038, 1987, 2028, 2017, 2030, 1993, 2029, 2017, 2023, 2021, 1112, 1040, 1113, 1108, 1040, 1113, 1117, 1105, 1111, 1109, 1091});
        StaticFieldAccessors.loadTable(39);
        if (StaticFieldAccessors.getStatus() >= 0) {
            // The statics are set only when the status check passes; otherwise they keep their
            // earlier values.
            recordSet = new ItemList(StaticFieldAccessors.decode(getKeyData(), 0, 10, 1920));
            saveFile = new SyncTable(CommandRouter.decodeXorChars(getKeyData(), 10, 11, 1072));
        }
    }
}
