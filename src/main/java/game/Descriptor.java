package game;

/**
 * Plain record of a label, small byte fields, a code and a sprite sheet payload.
 */
public final class Descriptor {
    public String label;
    public byte flags;
    public byte mode;
    public byte kind;
    public SpriteSheet payload;
    public int code;
    public byte level;
}
