package game;

/**
 * Holds what the accessor members of {@link app.main.FieldAccessors} (getZoneType) read, and
 * nothing else: the area a unit stands in (GuardedAccess.getArea(Unit2)), whose type 2 Settings
 * tests before acting on the target. No copy of the program holds this class.
 */
public class Zone {
    /** Read by FieldAccessors.getZoneType(Object) (Settings ~433/445). */
    public int type;
}
