package game;

/**
 * Used by GameHelper.getOffsetOf and GameHelper.getLabelText.
 * No copy holds this class; it has only the members those uses need.
 */
public class TextLabel {
    public int offset;
    public String text;
}
