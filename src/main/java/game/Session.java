package game;

import app.main.FieldAccessors;

public final class Session {
    /** Read by FieldAccessors.getSessionSequence(Session); no copy declares it. */
    public int sequence;
    /** Read by FieldAccessors.getSessionVersion(Session); no copy declares it. */
    public int version;
    /** Read by Dispatch.getHealthOf(Session); no copy declares it. */
    public int health;
    public String description;
    public byte index;
    public byte stateType;
    public int slot;
    public int count;
    public int priority;
    public String[] tags;
    public SpriteRecord[] children;
    public String name;

    /**
     * Reads the state through the accessor, which may differ from the raw field.
     */
    public boolean isStateTwo() {
        return FieldAccessors.getStateType(this) == (byte)2;
    }

    public boolean isStateThree() {
        return FieldAccessors.getStateType(this) == 3;
    }
}
