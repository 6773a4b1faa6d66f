/*
 * Holds one sprite record and offers static lookups over the shared list from
 * main.c_2.getRecords(), matching records through main.b_2.getKind. findByKind and existsKind scan
 * the list front to back. persistAndRemove sends a command carrying the record's kind, then takes
 * the record out of the list.
 */
package unnamed;

public final  class SpriteRecord {

  public int slotIndex;

  public String label;

  public short[] dataBytes;

  public int lastTick;

  public int count;

  public static Label fontPrimary;

  public static BoundedTable fontSecondary;

  private static short[] encodedData;

  static
  {
    Static.regClass(11);
    cinitclone();
  }

  public static void cinitclone()
  {
    // Two slices, 0+10 and 10+11, cover all 21 entries and are decoded into the constructor
    // arguments of fontPrimary and fontSecondary. Both stay null when the guard check fails.
    encodedData = new short[] {2038, 1987, 2028, 2017, 2030, 1993, 2029, 2017, 2023, 2021, 1112, 1040, 
1113, 1108, 1040, 1113, 1117, 1105, 1111, 1109, 1091};
    main.c_2.toStringSafe(39);
    if (main.c_2.guardValue() >= 0)
    {
      fontPrimary = new Label(main.c_2.xorToString(SpriteRecord.getEncodedData(), 0, 10, 1920));
      fontSecondary = new BoundedTable(CommandHandler.decodeChars(SpriteRecord.getEncodedData(), 10, 11, 1072));
    }
  }

  private static short[] getEncodedData()
  {
    return main.u.getStatus() >= 0 ? 
    encodedData : 
    null;
  }

  /**
   * Returns the first record of the given kind, or null when none matches or the list is empty.
   */
  public static SpriteRecord findByKind(byte kind)
  {
    int index = 0;
    while (index < CommandHandler.getSize(main.c_2.getRecords()))
    {
      SpriteRecord record = (SpriteRecord)Accessors2.getElementAt(main.c_2.getRecords(), index);
      if (main.b_2.getKind(record) == kind)
      {
        return record;
      }
      ++index;
    }
    return null;
  }

  /**
   * Builds command -62 carrying the kind and dispatches it. Send errors are printed, and the
   * command is always closed. The record is removed even if sending failed.
   */
  public static void persistAndRemove(SpriteRecord record)
  {
    Display2 display = main.u.getPlatformCommand();
    byte kind = (byte)main.b_2.getKind(record);
    Command2 command = null;
    try
    {
      command = new Command2((byte)-62);
      Renderer.sendByteInt(CommandHandler.wrap(command), kind);
      main.v.dispatchAQWithCb(main.u.getStatus() > 0 ? display.client : null, command);
    }
    catch (Exception e)
    {
      Accessors.printError(e);
    }
    finally
    {
      CommandHandler.closeQuietly(command);
    }
    Accessors2.removeItem(main.c_2.getRecords(), record);
  }

  /**
   * Same scan as findByKind, but it compares an int kind and only reports whether a match exists.
   */
  public static boolean existsKind(int kind)
  {
    boolean found = false;
    int index = 0;
    while (index < CommandHandler.getSize(main.c_2.getRecords()))
    {
      if (main.b_2.getKind((SpriteRecord)Accessors2.getElementAt(main.c_2.getRecords(), index)) == kind)
      {
        found = true;
        break;
      }
      ++index;
    }
    return found;
  }

  public static void clears()
  {
    fontPrimary = null;
    fontSecondary = null;
    encodedData = null;
  }

}
