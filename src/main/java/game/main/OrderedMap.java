package game.main;

import java.util.ArrayList;
import java.util.List;

/**
 * Used by game.GameHelper.addEntry (keys and values kept in insertion order, with a key index).
 * No copy holds this class; it has only the members those uses need.
 */
public class OrderedMap {
    private static short[] encodedStrings;
    public final KeyIndex index = new KeyIndex();
    public final List<String> keys = new ArrayList<String>();
    public final List<MapValue> values = new ArrayList<MapValue>();

    public static short[] encodedStrings() {
        return encodedStrings;
    }

    public static KeyIndex indexOf(OrderedMap map) {
        return map.index;
    }

    public static List<String> keysOf(OrderedMap map) {
        return map.keys;
    }

    public static List<MapValue> valuesOf(OrderedMap map) {
        return map.values;
    }

    public static void putIndex(KeyIndex index, String key, int order) {
        index.orders.put(key, new Integer(order));
    }
}
