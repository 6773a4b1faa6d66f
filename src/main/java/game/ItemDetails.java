package game;

/**
 * Used by GameHelper.setupDetails, GameHelper.getStageOf and app.main.FieldAccessors.partsOf.
 * No copy holds this class; it has only the members those uses need.
 */
public class ItemDetails {
    private static short[] encodedStrings;
    public MenuScreen box;
    public byte stage;
    public ScheduledItem[] parts;

    public static short[] encodedStrings() {
        return encodedStrings;
    }
}
