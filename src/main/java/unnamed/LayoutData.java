package unnamed;

public final class LayoutData {
    public int[] counts;

    static {
        Static.regClass(106);
        cinitclone();
    }

    public static void cinitclone() {
        main.Core.mapValue(68);
        if (main.Core.guardValue() > 0) {
            byte[] flags;
            (flags = new byte[25])[1] = 1;
            flags[2] = 2;
            flags[3] = 1;
            flags[5] = 1;
            flags[6] = 2;
            flags[7] = 1;
            flags[9] = 1;
            flags[10] = 2;
            flags[11] = 1;
            flags[13] = 1;
            flags[14] = 2;
            flags[15] = 1;
            flags[17] = 1;
            flags[18] = 2;
            flags[19] = 1;
            flags[21] = 1;
            flags[22] = 2;
            flags[23] = 1;
            int[] offsets;
            (offsets = new int[18])[1] = '\u000f';
            offsets[2] = '%';
            offsets[3] = '4';
            offsets[4] = 'K';
            offsets[5] = 'i';
            offsets[6] = '\u007f';
            offsets[7] = '\u008e';
            offsets[8] = '¥';
            offsets[9] = 'Ã';
            offsets['\n'] = 'Ù';
            offsets['\u000b'] = 'è';
            offsets['\f'] = 'ÿ';
            offsets['\r'] = 285;
            offsets['\u000e'] = 307;
            offsets['\u000f'] = 322;
            offsets['\u0010'] = 345;
            offsets['\u0011'] = 370;
            int[] sizes;
            (sizes = new int[16])[3] = 7;
            sizes[4] = 6;
            sizes[5] = 6;
            sizes[6] = 6;
            sizes[7] = 2;
            sizes[8] = 2;
            sizes[9] = 3;
            sizes['\n'] = 3;
            sizes['\u000b'] = 4;
            sizes['\f'] = 5;
            sizes['\r'] = 5;
            sizes['\u000e'] = 5;
            sizes['\u000f'] = 1;
        }
    }

    public LayoutData() {
        this.counts = new int[3];
    }

    public static void clears() {}
}
