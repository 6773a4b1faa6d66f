package game;

/**
 * Used by GameHelper.getAmmo.
 * No copy holds this class; it has only the members those uses need.
 */
public class Pocket {
    public int ammo;
}
