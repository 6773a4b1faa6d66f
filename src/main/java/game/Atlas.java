/*
 * Atlas is a labelled Vector whose add, insert and remove operations each run inside a block
 * synchronized on the list itself. Before adding or inserting, if Geometry.getSize reports more
 * than 1000 elements, it prints a message to Geometry.getOutput(). The message is built from two
 * decoded spans of the shared short table, the label and the current size. The element is stored
 * either way. cinitclone fills the static table during class initialization, and clears drops it.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import java.util.Vector;

public final class Atlas extends Vector {
   /**
    * This table has 100 entries. addElement decodes slots 0–43 and 44–49, and insertElementAt
    * decodes slots 50–93 and 94–99, each span with its own key.
    */
   private static short[] encodedData;
   private String label;

   static {
      Static.regClass(3);
      cinitclone();
   }

   public static void cinitclone() {
      // Once clears has run, the table stays null until this method is called again.
      encodedData = new short[]{678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 678, 2220, 2274, 2297, 2273, 2225, 2220, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 289, 1909, 1851, 1824, 1848, 1896, 1909};
   }

   /**
    * The label is left null here.
    */
   private Atlas() {
   }

   public Atlas(String label) {
      this.label = label;
   }

   private static String getLabel(Atlas atlas) {
      // The label goes into the message only while GameHelper.isActive() is negative; otherwise
      // null is appended.
      return GameHelper.isActive() < 0 ? atlas.label : null;
   }

   private static short[] getEncodedData() {
      return FieldAccessors.isEnabledA() >= 0 ? encodedData : null;
   }

   public final void addElement(Object element) {
      synchronized(this) {
         // logs a warning once the list holds more than 1000 elements
         if (Geometry.getSize(this) > 1000) {
            GuardedAccess.printLine(Geometry.getOutput(), FieldAccessors.getDisplayText(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(GameHelper.decodeString(getEncodedData(), 0, 44, 730)), getLabel(this)), GuardedAccess.decodeChars(getEncodedData(), 44, 6, 2188)), Geometry.getSize(this))));
         }

         // The store stays inside the same monitor as the size check, so other Atlas mutators
         // cannot interleave between them.
         super.addElement(element);
      }
   }

   /**
    * This mirrors addElement but uses the second half of the table and a different decoder; index
    * is passed to Vector unchanged.
    */
   public final void insertElementAt(Object element, int index) {
      synchronized(this) {
         if (Geometry.getSize(this) > 1000) {
            GuardedAccess.printLine(Geometry.getOutput(), FieldAccessors.getDisplayText(FieldReaders.appendInt(GameStateAccessors.appendStringToBuffer(GameStateAccessors.appendStringToBuffer(new StringBuffer(Accessors.decodeShorts(getEncodedData(), 50, 44, 349)), getLabel(this)), GameHelper.decodeString(getEncodedData(), 94, 6, 1877)), Geometry.getSize(this))));
         }

         super.insertElementAt(element, index);
      }
   }

   /**
    * The removal methods add only locking on this, the same monitor used by the add methods.
    */
   public final void removeAllElements() {
      synchronized(this) {
         super.removeAllElements();
      }
   }

   public final boolean removeElement(Object element) {
      synchronized(this) {
         return super.removeElement(element);
      }
   }

   public final void removeElementAt(int index) {
      synchronized(this) {
         super.removeElementAt(index);
      }
   }

   public static void clears() {
      encodedData = null;
   }
}
