package game;

/**
 * Used by GameHelper.getSafeText.
 * No copy holds this class; it has only the members those uses need.
 */
public class TextFilter {
    public static String filter(String text) {
        return text;
    }
}
