package game;

/**
 * Used by app.main.FieldAccessors.isNoticeValid, getNoticeText and getNoticeTimestamp.
 * No copy holds this class; it has only the members those uses need.
 */
public class Notice {
    public boolean valid;
    public String text;
    public long timestamp;
}
