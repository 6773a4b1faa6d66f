package game.main;

import java.util.Hashtable;

/**
 * Used by game.GameHelper.addEntry (the index of an OrderedMap: each key with its order).
 * No copy holds this class; it has only the members those uses need.
 */
public class KeyIndex {
    public final Hashtable orders = new Hashtable();
}
