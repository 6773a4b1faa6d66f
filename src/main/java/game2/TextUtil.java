/*
 * Offers two text helpers. lookup turns a string into bytes and passes them with the configured
 * key to encodeBase64. formatChars builds a new string by formatting each character of the input
 * with a pattern decoded from the stored array. On empty input the loop body never runs.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.ValueAccessors;

public final class TextUtil {
    private static short[] encodedChars;

    public static String lookup(String str) {
        return ValueAccessors.encodeBase64(ConfigAccess.getEncodeKey(), FieldAccessor.toBytes(str));
    }

    public static String formatChars(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = GameAccessors.toChars(str);
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            // The pattern is decoded again for every character, from 4 entries starting at offset
            // 4. When guardCheck is not negative, the piece passed to append is null.
            short[] format = ConfigAccess.configCheck() <= 0 ? encodedChars : null;
            String pattern = Platform.decodeString(format, 4, 4, 2895);
            Object[] args = {ValueAccessors.boxChar(c)};
            String piece = GuardedAccessors.guardCheck() < 0 ? String.format(pattern, args) : null;
            ValueAccessors.append(sb, piece);
        }
        return StateAccessors.toText(sb);
    }

    static {
        Static.regClass(89);
        cinitclone();
    }

    public static void cinitclone() {
        encodedChars = new short[]{2052, 2065, 2067, 2137, 2922, 2943, 2941, 2871};
    }

    public static void clears() {
        encodedChars = null;
    }
}
