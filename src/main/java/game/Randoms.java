package game;

import java.util.Random;

/**
 * Used by GameHelper.getRandom.
 * No copy holds this class; it has only the members those uses need.
 */
public class Randoms {
    public static Random random;
}
