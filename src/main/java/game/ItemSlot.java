/*
 * Links an owner, an index, a source and a target; getCode reads the owner's code at the slot's
 * index and maps it.
 */
package game;

import app.main.FieldAccessors;

public final class ItemSlot {
    public Unit2 owner;
    public int index;
    public Actor2 source;
    public Inventory target;
    public boolean enabled;

    public final int getCode() {
        return FieldAccessors.mapValue(Accessors.getCodes(EventRouter.getOwner(this))[EventRouter.getIndex(this)]);
    }
}
