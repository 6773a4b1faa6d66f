/*
 * Holds one record's kind, sprite, frame, position, timing, score and label values as public
 * mutable fields, with no behavior of its own.
 */
package game;

public final class SpriteRecord {
    /** Read by Accessors.getKind(SpriteRecord) and GameHelper.getAmmo(SpriteRecord); no copy declares them. */
    public byte kind;
    public int ammo;
    public Session sprite;

    public short frameNo;
    public int width;

    public int x;

    public long timestamp;
    public long deadline;
    public short flags;
    public int level;
    public boolean visible = false;
    public int score;
    public int lives;
    public String label;
    public byte codeByte;
}
