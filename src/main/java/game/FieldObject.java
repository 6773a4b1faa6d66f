package game;

/**
 * An object on the field that Settings.processFieldObjects walks (B Flags: CommandRouter.getObjects).
 * No copy holds this type; these are the values its readers name.
 */
public class FieldObject {
    /** Read through GameHelper.getOwnerId. */
    public int ownerId;
    /** Read through GameHelper.getOwnerName. */
    public String ownerName;
    /** Read through FieldReaders.getId. */
    public int id;
    /** Read through GameStateAccessors.getTargetId. */
    public int targetId;
}
