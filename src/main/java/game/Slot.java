/*
 * A slot pairs an index with a NamedCount taken from GameHelper.getEntries. describe joins the
 * entry's lower-cased label, a separator decoded from slotData and the index in decimal through
 * GuardedAccess.joinPath.
 */
package game;

public final class Slot {
    // Read only by app.main.GuardedAccess.getSlotCount, which nothing calls.
    public short count;
    private static short[] slotData;
    public int index;
    public byte type;
    public NamedCount entry;
    
    public Slot() {
    }
    
    public Slot(final int n, final int index) {
        this.index = index;
        // n must be a valid index into the entry array, otherwise the constructor throws.
        this.entry = GameHelper.getEntries(EventRouter.getEntrySource())[n];
    }
    
    public final String describe() {
        final String lowerCase = app.main.FieldReaders.lowerCase(GameHelper.getEntryLabel(this));
        short[] data;
        // slotData is read only while the audio volume is zero or more; otherwise null is passed
        // to the decoder.
        if (app.main.AudioPlayer.getVolume() >= 0) {
            data = Slot.slotData;
        }
        else {
            data = null;
        }
        return app.main.GuardedAccess.joinPath(lowerCase, app.main.GameStateAccessors.xorShortsToString(data, 0, 1, 2387), app.main.FieldAccessors.toStringBuffer(new StringBuffer(app.main.GuardedAccess.formatNumber(app.main.GuardedAccess.getIndex(this)))));
    }
    
    public static void cinitclone() {
        Slot.slotData = new short[] { 2416 };
    }
    
    static {
        Static.regClass(67);
        cinitclone();
    }
    
    public static void clears() {
        Slot.slotData = null;
    }
}
