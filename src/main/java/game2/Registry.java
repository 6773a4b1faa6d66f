/*
 * Keeps Record objects in the router's record table, keyed by the short id passed through keyOf.
 * putRecord files each record under its own id, so getRecord with that id finds it. cinitclone
 * builds store as a SyncTable named from the ids slice.
 */
package game2;

import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;

public final class Registry {
  public static SyncTable store;
  private static short[] ids;

  public static Record getRecord(short key) {
    return (Record)StateAccessors.lookup(CommandRouter.getRecordTable(), StateAccessors.keyOf(key));
  }

  public static void putRecord(Record record) {
    GuardedAccessors.put(CommandRouter.getRecordTable(), StateAccessors.keyOf(StateAccessors.getRecordId(record)), record);
  }

  private static short[] getIds() {
    return GuardedAccess.guardValue() <= 0?ids:null;
  }

  public static void clears() {
    store = null;
    ids = null;
  }

  static {
    Static.regClass(7);
    cinitclone();
  }

  public static void cinitclone() {
    ids = new short[]{3244, 3249, 3232, 3240, 3301, 3249, 3232, 3240, 3253, 3241, 3236, 3249, 3232};
    StaticFieldAccessors.markInit(79);
    if(CommandRouter.guardValue() <= 0) {
      // The name comes from all 13 ids entries, using key 3269.
      store = new SyncTable(StaticFieldAccessors.decode(getIds(), 0, 13, 3269));
    }
  }
}
