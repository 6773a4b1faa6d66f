package game;

import java.util.Vector;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (findGroup, getAllEnemies,
 * getChannelQueue, getConfigEntries, getLevelObjects, getMatchHistory, getRegistryItems,
 * lastElement, sendAll, setListItems) read and call, and nothing else. No copy of the program
 * holds this class.
 */
public class ObjectList extends Vector {
}
