package game;

/**
 * Plain record of a label, small byte fields, a code and a sprite sheet payload.
 */
public final class Descriptor {
    /** Read by GameStateAccessors.readSpeed/invokeAFb3 (Actor2 ~1266/1333/1370, Monster2 ~500: step of the kind); no copy declares it. */
    public byte speed;
    /** Read by Dispatch.readRange(Descriptor); no copy declares it. */
    public int range;
    public String label;
    public byte flags;
    public byte mode;
    public byte kind;
    public SpriteSheet payload;
    public int code;
    public byte level;
}
