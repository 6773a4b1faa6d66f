/*
 * Mutable record for one entry: position, mode, speed, flags, effects and a private bucket of
 * further records. Mode and speed changes go through setters that make Renderer refresh the
 * record. The static helpers look records up by key and expose the bucket and code table under
 * state checks.
 */
package unnamed;

public final class EntryRecord {

    public int posX;
    public int posY;
    public Target handler;
    public Owner owner;
    public byte mode;
    public byte speed;
    int index;
    public String label;
    public byte flagA;
    public byte flagB;
    public byte flagC;
    public byte flagD;
    private ObjectList bucket;
    long deadline;
    public String title;
    int counts[];
    public EffectEntry[] items;
    public Listener listener;
    private static short[] codeTable;
    public int timer;

    public static short[] getCodeTable() {
        return ((Geometry.guardLevel() < 0) ? codeTable : null);
    }

    /**
     * Scans the bucket linearly and returns the first non-null record whose key equals targKey.
     * Null slots are skipped; a null bucket or no match gives null. Example: in a bucket holding
     * records with keys 3, 7, 7, a search for 7 returns the record at index 1.
     */
    public static EntryRecord findByKey(ObjectList bucket, int targKey) {
        EntryRecord result;
        if (bucket != null) {
            for (int i = 0; i < Geometry.sizeOf(bucket); i++) {
                EntryRecord bw;
                if ((bw = (EntryRecord)Display2.getAt(bucket, i)) != null) {
                    result = bw;
                    if (main.GuardedAccess.keyOf(bw) == targKey) {
                        return result;
                    }
                }
            }
        }

        result = null;
        return result;
    }

    public static ObjectList getBucket(EntryRecord this_out) {
        // Gives the record's bucket only while Geometry.guardLevel is not positive, and null
        // otherwise.
        return ((Geometry.guardLevel() <= 0) ? this_out.bucket : null);
    }

    /**
     * Every mode or speed change calls Renderer.refresh, so callers do not refresh after the
     * setter themselves.
     */
    public final void setMode(byte g) {
        this.mode = g;
        Renderer.refresh(this);
    }

    public EntryRecord() {
        // counts starts with ten slots: indexes 0 to 4 hold 0 and indexes 5 to 9 hold 1.
        int[]   _tmp = new int[10];
        _tmp[5] = 1;
        _tmp[6] = 1;
        _tmp[7] = 1;
        _tmp[8] = 1;
        _tmp[9] = 1;
        counts = _tmp;
        index = 0;
        bucket = new ObjectList(Collision.emptyString());
    }

    public static void cinitclone() {
        codeTable = (new short[] {
                2669, 2587, 2641, 2587, 2886, 2913, 2913, 3127, 3137, 3083,
                3137, 3087, 3137, 3088, 3088, 2252, 2252, 2681, 2575, 2629,
                2575, 2625, 2575, 2654, 2654, 1866, 1830, 1820, 1860,  548,
                 548, 1346,  979, 1380, 1298,  791,  858,  791, 3101, 2687
        });
    }

    static {
        // Registration runs before codeTable is filled. After clears(), getCodeTable returns null
        // until cinitclone runs again.
        Static.regClass(80);
        cinitclone();
    }

    public final void setSpeed(byte g) {
        speed = g;
        Renderer.refresh(this);
    }

    public static void clears() {
        codeTable = null;
    }

}
