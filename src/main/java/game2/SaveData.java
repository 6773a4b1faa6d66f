/*
 * Keeps a saved list of named records, each a name with a one-byte flag, and compares it with the
 * current records from GuardedAccessors.getRecords(). saveRecords writes the current list as a
 * count followed by name and flag pairs, and loadRecords reads that layout back into the secondary
 * store. loadRecords then collects two kinds of record: current ones whose name is missing from
 * the saved list, and saved ones whose flag differs. It hands that collection to the shared
 * session.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.main2.FieldAccessor;
import game2.main.GameUtil;
import app.main2.Platform;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class SaveData {
    /**
     * Public bucket created by cinitclone and cleared by clears.
     */
    public static Bucket primaryStore;
    /**
     * Holds the records read by the last load that found saved data; each such load replaces it
     * with a new bucket, so loads never pile up records.
     */
    private static Bucket secondaryStore;
    private static short[] nameTable;
    public String name;
    /**
     * Read only through getFlag.
     */
    private byte flag;

    public SaveData(String name, byte flag) {
        this.name = name;
        this.flag = flag;
    }

    /**
     * When no saved data exists, the empty bucket goes to the shared session and no comparison is
     * made.
     */
    public static void loadRecords() {
        Bucket changed = new Bucket(Collision.createBucket());
        byte[] data;
        if ((data = GameUtil.encodeBytes(GameAccessors.decodeText(getNameTable(), 0, 11, 2519))) == null) {
            GameUtil.storeInto(GameUtil.getSharedSession(), changed);
            return;
        }

        secondaryStore = new Bucket(Collision.createBucket());
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));

        try {
            short count;
            // The count is read first as a signed short; the records follow as pairs, in the order
            // saveRecords wrote them.
            String[] names = new String[count = StaticFieldAccessors.readCount(stream)];
            byte[] flags = new byte[count];

            for (int k = 0; k < count; ++k) {
                names[k] = ConfigAccess.readUtf(stream);
                flags[k] = CommandRouter.readByteValue(stream);
                // If reading stops with an IOException, the records read so far stay in the store
                // and the comparisons below still run on them.
                ConfigAccess.addItem(getStore(), new SaveData(names[k], flags[k]));
            }
            GameUtil.closeStream(stream);
        } catch (IOException e) {
            Collision.printTrace(e);
        }

        // Builds a log text holding the current and the stored record counts.
        FieldAccessor.appendInt(ValueAccessors.appendText(FieldAccessor.appendInt(
                new StringBuffer(Collision.decodeText(getNameTable(), 11, 9, 1852)),
                CommandRouter.countOf(GuardedAccessors.getRecords())),
                CommandRouter.decodeXorChars(getNameTable(), 20, 12, 334)), CommandRouter.countOf(getStore()));

        // current records that are missing from the stored list
        for (int k = 0; k < CommandRouter.countOf(GuardedAccessors.getRecords()); ++k) {
            SaveData record;
            String recordName = GameUtil.nameOf(record = (SaveData) ConfigAccess.elementOf(GuardedAccessors.getRecords(), k));
            boolean found = false;
            if (GuardedAccessors.guardLevel() < 0) {
                for (int m = 0; m < CommandRouter.countOf(getStore()); ++m) {
                    // Names are matched with StaticFieldAccessors.containsText, and the first hit
                    // ends the search.
                    if (StaticFieldAccessors.containsText(recordName, GameUtil.nameOf((SaveData) ConfigAccess.elementOf(getStore(), m)))) {
                        found = true;
                        break;
                    }
                }
            }

            if (!found) {
                ConfigAccess.addItem(changed, record);
            }
        }

        // stored records whose flag differs from the current one
        for (int k = 0; k < CommandRouter.countOf(getStore()); ++k) {
            SaveData record;
            String recordName = GameUtil.nameOf(record = (SaveData) ConfigAccess.elementOf(getStore(), k));
            byte storedFlag;
            if (Platform.level() > 0) {
                // A value of -1 means no stored record matched the name.
                storedFlag = -1;
                for (int m = 0; m < CommandRouter.countOf(getStore()); ++m) {
                    if (StaticFieldAccessors.containsText(recordName, GameUtil.nameOf((SaveData) ConfigAccess.elementOf(getStore(), m)))) {
                        storedFlag = getFlag((SaveData) ConfigAccess.elementOf(getStore(), m));
                        break;
                    }
                }
            } else {
                storedFlag = 0;
            }

            String currentName = GameUtil.nameOf(record);
            byte currentFlag;
            if (GameUtil.getCount() > 0) {
                currentFlag = -1;
                for (int m = 0; m < CommandRouter.countOf(GuardedAccessors.getRecords()); ++m) {
                    if (StaticFieldAccessors.containsText(currentName, GameUtil.nameOf((SaveData) ConfigAccess.elementOf(GuardedAccessors.getRecords(), m)))) {
                        currentFlag = getFlag((SaveData) ConfigAccess.elementOf(GuardedAccessors.getRecords(), m));
                        break;
                    }
                }
            } else {
                currentFlag = 0;
            }

            // Example: a stored flag of 2 with no current record of that name gives a current flag
            // of -1, so the stored record is added; flags of 2 and 2 add nothing.
            if (storedFlag != currentFlag) {
                ConfigAccess.addItem(changed, record);
            }
        }

        // The bucket can hold current and stored record objects together, in the order the two
        // passes found them.
        GameUtil.storeInto(GameUtil.getSharedSession(), changed);
    }

    /**
     * Writes the current records; the layout must stay in step with loadRecords, which reads a
     * count, then a UTF name and a flag byte for each record.
     */
    public static void saveRecords() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);

        try {
            StaticFieldAccessors.writeCount(out, CommandRouter.countOf(GuardedAccessors.getRecords()));

            for (int k = 0; k < CommandRouter.countOf(GuardedAccessors.getRecords()); ++k) {
                GuardedAccessors.writeText(out, GameUtil.nameOf((SaveData) ConfigAccess.elementOf(GuardedAccessors.getRecords(), k)));
                GuardedAccessors.writeByte(out, getFlag((SaveData) ConfigAccess.elementOf(GuardedAccessors.getRecords(), k)));
            }

            // The bytes are taken from the in-memory buffer and written under a name read from the
            // table; any failure is printed, not rethrown.
            ConfigAccess.writeFile(Collision.decodeText(getNameTable(), 32, 11, 2345), CommandRouter.bytesOf(bytes));
            CommandRouter.closeStream(out);
        } catch (Exception e) {
            Collision.printTrace(e);
        }
    }

    /**
     * Returns the record's flag while Collision.isLocked() is negative, 0 otherwise.
     */
    private static byte getFlag(SaveData record) {
        return Collision.isLocked() < 0 ? record.flag : 0;
    }

    private static short[] getNameTable() {
        return ConfigAccess.guardLevel() <= 0 ? nameTable : null;
    }

    /**
     * Returns the secondary store only while guardLevel is negative; loadRecords fills it and
     * reads it through here.
     */
    private static Bucket getStore() {
        return ConfigAccess.guardLevel() < 0 ? secondaryStore : null;
    }

    public static void cinitclone() {
        nameTable = new short[]{2462, 2490, 2486, 2480, 2482, 2436, 2488, 2466, 2469, 2484, 2482, 1866, 1903, 1820, 1871, 1877, 1862, 1881, 1793, 1820, 366, 312, 284, 259, 285, 366, 317, 295, 308, 299, 371, 366, 2400, 2372, 2376, 2382, 2380, 2426, 2374, 2396, 2395, 2378, 2380};
        // Both buckets are made only when GameAccessors.getElapsed() is non-negative.
        StaticFieldAccessors.configure(99);
        if (GameAccessors.getElapsed() >= 0) {
            primaryStore = new Bucket(Collision.createBucket());
            secondaryStore = new Bucket(Collision.createBucket());
        }
    }

    /**
     * Afterwards the name table is null until cinitclone runs again.
     */
    public static void clears() {
        primaryStore = null;
        secondaryStore = null;
        nameTable = null;
    }

    static {
        Static.regClass(56);
        cinitclone();
    }
}
