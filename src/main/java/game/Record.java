/*
 * Holds one entry's code, kind, flags, title, description, count, level, cost and enabled state.
 */
package game;

public final class Record {
   public short code;
   public byte kind;
   public int count;
   public short cost;
   public String title;
   public short level;
   public String description;
   public boolean enabled;
   public byte flags;

   public Record(short code, byte kind, byte flags, String title, String description, int count, short level, short cost, boolean enabled) {
      this.code = (short)code;
      this.kind = (byte)kind;
      this.flags = (byte)flags;
      this.title = title;
      // The raw title is stored first because decodeStringA reads it back through titleOf, and the
      // decoded string then replaces it; the description goes through the same two steps.
      this.title = app.main.FieldAccessors.decodeStringA(Display2.titleOf(this));
      this.description = description;
      this.description = app.main.FieldAccessors.decodeStringA(app.main.FieldAccessors.descriptionOf(this));
      this.count = count;
      this.level = (short)level;
      this.cost = (short)cost;
      this.enabled = enabled;
   }
}
