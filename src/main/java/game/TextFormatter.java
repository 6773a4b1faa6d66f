/*
 * Turns strings into other text forms. localize hands the string's bytes and a key from
 * Display2.getCipherKey to GuardedAccess.encodeBase64. formatChars runs each character through
 * String.format with a pattern that Clock-style decoding builds from encodedLabels and the key
 * 2895.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class TextFormatter {
    public static String localize(String s) {
        return GuardedAccess.encodeBase64(Display2.getCipherKey(), FieldReaders.bytesOf(s));
    }

    /**
     * Formats each character with a decoded format pattern.
     */
    public static String formatChars(String text) {
        StringBuilder formatted = new StringBuilder();

        char[] chars;
        int length = (chars = Clock.toCharArray(text)).length;

        for (int i = 0; i < length; ++i) {
            char ch = chars[i];

            // Uses entries 4 to 7 of encodedLabels. The pattern does not depend on ch, so each
            // pass decodes the same text.
            String replacement = AudioPlayer.decode(Display2.guardValue() <= 0 ? encodedLabels : null, 4, 4, 2895);

            // The char is boxed as an integer, so the pattern formats its numeric code rather than
            // the glyph.
            Object[] args = new Object[]{GuardedAccess.boxInteger(ch)};
            String formattedText = Renderer.guardState() < 0 ? String.format(replacement, args) : null;
            GuardedAccess.appendText(formatted, formattedText);
        }

        return GameStateAccessors.stringOf(formatted);
    }

    private static short[] encodedLabels;

    static {
        Static.regClass(89);
        cinitclone();
    }

    public static void cinitclone() {
        encodedLabels = new short[]{2052, 2065, 2067, 2137, 2922, 2943, 2941, 2871};
    }

    /**
     * Releases cached data.
     */
    public static void clears() {
        encodedLabels = null;
    }
}
