/*
 * Each instance holds three levels; when the base hash is positive, static setup builds pattern,
 * offset and count tables.
 */
package game;

import app.main.FieldAccessors;

public final class ParseTables {
    public int[] levels;

    public ParseTables() {
        // Every instance starts with three zeroed levels.
        this.levels = new int[3];
    }

    static {
        Static.regClass(106);
        cinitclone();
    }

    public static void cinitclone() {
        FieldAccessors.doNothingWithInt(68);
        // The tables are built only when computeHashBase() is positive.
        if(FieldAccessors.computeHashBase() > 0) {
            // Unset entries stay zero, so the 25 bytes repeat the run 0, 1, 2, 1 and end with 0 at
            // index 24.
            byte[] pattern = new byte[25];
            pattern[1] = 1;
            pattern[2] = 2;
            pattern[3] = 1;
            pattern[5] = 1;
            pattern[6] = 2;
            pattern[7] = 1;
            pattern[9] = 1;
            pattern[10] = 2;
            pattern[11] = 1;
            pattern[13] = 1;
            pattern[14] = 2;
            pattern[15] = 1;
            pattern[17] = 1;
            pattern[18] = 2;
            pattern[19] = 1;
            pattern[21] = 1;
            pattern[22] = 2;
            pattern[23] = 1;
            // Offsets rise strictly, from 0 at index 0 to 370 at index 17.
            int[] offsets = new int[18];
            offsets[1] = 15;
            offsets[2] = 37;
            offsets[3] = 52;
            offsets[4] = 75;
            offsets[5] = 105;
            offsets[6] = 127;
            offsets[7] = 142;
            offsets[8] = 165;
            offsets[9] = 195;
            offsets[10] = 217;
            offsets[11] = 232;
            offsets[12] = 255;
            offsets[13] = 285;
            offsets[14] = 307;
            offsets[15] = 322;
            offsets[16] = 345;
            offsets[17] = 370;
            // Indices 0 to 2 stay zero; the chained assignments give several neighbouring entries
            // the same count.
            int[] counts = new int[16];
            counts[3] = 7;
            counts[4] = counts[5] = counts[6] = 6;
            counts[7] = counts[8] = 2;
            counts[9] = counts[10] = 3;
            counts[11] = 4;
            counts[12] = counts[13] = counts[14] = 5;
            counts[15] = 1;
        }
    }

    /**
     * Nothing to reset, because the class holds no static fields.
     */
    public static void clears() {
        ;
    }
}
