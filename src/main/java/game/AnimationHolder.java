package game;

/**
 * Used by GameHelper.getAnimOf.
 * No copy holds this class; it has only the members those uses need.
 */
public class AnimationHolder {
    public AnimationFrame frame;
}
