/*
 * Pairs a setting name with a flag byte and compares a saved list of them against the current list
 * from GameAccessors2.getFirst(). load() reads a short count followed by a UTF name and flag byte
 * per entry. It then collects entries that are new, whose flag changed, or that no longer exist,
 * and passes that list to saveList. save() writes the current list in the same format. Both depend
 * on the Labels created in the static initializer.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public final class SettingsStore
{

    public SettingsStore(String s, byte byte0)
    {
        name = s;
        flag = (byte) byte0;
    }

    public static void load()
    {
        // Collects current entries not found in the stored list and stored entries whose flag
        // differs; it is saved even when empty.
        Label changed = new Label(Accessors.getStringDefault());
        byte abyte0[];
        // With no saved resource, an empty change list is saved and secondaryStore keeps its
        // previous contents.
        if((abyte0 = GuardedAccess.readResource(GameAccessors.xorShortsToString(getCodes(), 0, 11, 2519))) == null)
        {
            GuardedAccess.saveList(GuardedAccess.getStoreName(), changed);
            return;
        }
        // A new list is created on each load so that entries from an earlier load do not pile up.
        secondaryStore = new Label(Accessors.getStringDefault());
        DataInputStream datainputstream = new DataInputStream(new ByteArrayInputStream(abyte0));
        try
        {
            // The count is a signed short, so at most 32767 entries.
            short word0 = SafeAccess.readShortSafe(datainputstream);
            String as1[] = new String[word0];
            byte abyte1[] = new byte[word0];
            for(int i = 0; i < word0; i++)
            {
                as1[i] = Accessors2.readUtf(datainputstream);
                abyte1[i] = CommandHandler.readByte(datainputstream);
                Accessors2.addEntry(getSecondaryStore(), new SettingsStore(as1[i], abyte1[i]));
            }

            // On an IOException the stream is not closed here. Entries read before the failure
            // stay in the list, and the comparison still runs on them.
            GuardedAccess.closeStream(datainputstream);
        }
        catch(IOException ioexception)
        {
            Accessors.printError(ioexception);
        }
        // Formats the sizes of the current and stored lists.
        FieldAccessors.appendIntBuf(GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(new StringBuffer(Accessors.xorToString(getCodes(), 11, 9, 1852)), CommandHandler.getSize(GameAccessors2.getFirst())), CommandHandler.decodeChars(getCodes(), 20, 12, 334)), CommandHandler.getSize(getSecondaryStore()));
        // entries that are missing from the stored list
        for(int j = 0; j < CommandHandler.getSize(GameAccessors2.getFirst()); j++)
        {
            SettingsStore settingsstore = (SettingsStore) Accessors2.getQueueOf(GameAccessors2.getFirst(), j);
            String s = GuardedAccess.getKey(settingsstore);
            boolean found;
            // When getHashKey() is not negative, found stays false, so every current entry counts
            // as new.
            if(GameAccessors2.getHashKey() < 0)
            {
                found = false;
                for(int i1 = 0; i1 < CommandHandler.getSize(getSecondaryStore()); i1++)
                {
                    if(!SafeAccess.stringEquals(s, GuardedAccess.getKey((SettingsStore) Accessors2.getQueueOf(getSecondaryStore(), i1))))
                        continue;
                    found = true;
                    break;
                }

            } else
            {
                found = false;
            }
            if(!found)
                Accessors2.addEntry(changed, settingsstore);
        }

        // stored entries whose flag differs from the current one
        for(int k = 0; k < CommandHandler.getSize(getSecondaryStore()); k++)
        {
            SettingsStore settingsstore1 = (SettingsStore) Accessors2.getQueueOf(getSecondaryStore(), k);
            String s1 = GuardedAccess.getKey(settingsstore1);
            byte storedFlag;
            // The lookup takes the first stored entry with this name, so among duplicate names the
            // first flag wins. storedFlag is 0 when Platform.state() is not positive.
            if(Platform.state() > 0)
            {
                storedFlag = -1;
                for(int i1 = 0; i1 < CommandHandler.getSize(getSecondaryStore()); i1++)
                {
                    if(!SafeAccess.stringEquals(s1, GuardedAccess.getKey((SettingsStore) Accessors2.getQueueOf(getSecondaryStore(), i1))))
                        continue;
                    storedFlag = getFlag((SettingsStore) Accessors2.getQueueOf(getSecondaryStore(), i1));
                    break;
                }

            } else
            {
                storedFlag = 0;
            }
            String s2 = GuardedAccess.getKey(settingsstore1);
            byte currentFlag;
            if(GuardedAccess.getStatus() > 0)
            {
                // An unknown name gives -1, so stored names missing from the current list count as
                // changed unless their flag is -1.
                currentFlag = -1;
                for(int j1 = 0; j1 < CommandHandler.getSize(GameAccessors2.getFirst()); j1++)
                {
                    if(!SafeAccess.stringEquals(s2, GuardedAccess.getKey((SettingsStore) Accessors2.getQueueOf(GameAccessors2.getFirst(), j1))))
                        continue;
                    currentFlag = getFlag((SettingsStore) Accessors2.getQueueOf(GameAccessors2.getFirst(), j1));
                    break;
                }

            } else
            {
                currentFlag = 0;
            }
            // For example, current {a:1, b:2} against stored {a:1, b:3, c:0} adds stored b (3 vs
            // 2) and c (0 vs -1).
            if(storedFlag != currentFlag)
                Accessors2.addEntry(changed, settingsstore1);
        }

        GuardedAccess.saveList(GuardedAccess.getStoreName(), changed);
    }

    /**
     * Writes the count as a short, then each name and flag, in the order load reads them. Any
     * failure is printed and nothing is written.
     */
    public static void save()
    {
        byte abyte0[] = null;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            SafeAccess.writeShortSafe(dataoutputstream, CommandHandler.getSize(GameAccessors2.getFirst()));
            for(int i = 0; i < CommandHandler.getSize(GameAccessors2.getFirst()); i++)
            {
                GameAccessors2.writeUtf(dataoutputstream, GuardedAccess.getKey((SettingsStore) Accessors2.getQueueOf(GameAccessors2.getFirst(), i)));
                GameAccessors2.writeByte(dataoutputstream, getFlag((SettingsStore) Accessors2.getQueueOf(GameAccessors2.getFirst(), i)));
            }

            // The bytes are taken before the stream is closed; DataOutputStream writes straight
            // into the array stream, so nothing is left buffered.
            abyte0 = CommandHandler.toByteArray(bytearrayoutputstream);
            Accessors2.writeText(Accessors.xorToString(getCodes(), 32, 11, 2345), abyte0);
            CommandHandler.closeStream(dataoutputstream);
        }
        catch(Exception exception)
        {
            Accessors.printError(exception);
        }
    }

    public String name;
    /**
     * Read through getFlag, which returns 0 unless getDefaultString() is negative.
     */
    private byte flag;
    public static Label primaryStore;
    private static Label secondaryStore;
    private static short codes[];

    static 
    {
        Static.regClass(56);
        cinitclone();
    }


    public static void cinitclone()
    {
        codes = (new short[] {
            2462, 2490, 2486, 2480, 2482, 2436, 2488, 2466, 2469, 2484, 2482, 1866, 
            1903, 1820, 1871, 1877, 1862, 1881, 1793, 1820, 366, 312, 284, 259, 
            285, 366, 317, 295, 308, 299, 371, 366, 2400, 2372, 2376, 2382, 
            2380, 2426, 2374, 2396, 2395, 2378, 2380
        });
        SafeAccess.register(99);
        // Both lists are created only when readyState() is non-negative; otherwise they stay null
        // until load replaces secondaryStore.
        if(GameAccessors.readyState() >= 0)
        {
            primaryStore = new Label(Accessors.getStringDefault());
            secondaryStore = new Label(Accessors.getStringDefault());
        }
    }

    private static short[] getCodes()
    {
        return Accessors2.getHashKey() <= 0 ? codes : null;
    }

    private static byte getFlag(SettingsStore s)
    {
        return Accessors.getDefaultString() < 0 ? s.flag : 0;
    }

    /**
     * Returns the stored list only while getHashKey() is negative, otherwise null.
     */
    private static Label getSecondaryStore()
    {
        return Accessors2.getHashKey() < 0 ? secondaryStore : null;
    }

    /**
     * Drops both lists and the message table; a later load or save then runs with them null.
     */
    public static void clears()
    {
        primaryStore = null;
        secondaryStore = null;
        codes = null;
    }
}
