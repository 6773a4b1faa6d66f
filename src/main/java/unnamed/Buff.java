/*
 * Plain data holder whose lookupValue reads the owner's values entry for this buff and maps it
 * through main.Core.mapValue.
 */
package unnamed;

public final class Buff {
    public int index;
    public Enemy6 view;
    public Actor2 detail;
    public TileGroup source;
    public boolean visible;

    public final int lookupValue() {
        return main.Core.mapValue(Accessors.getValues(Geometry.getOwner(this))[Geometry.getIndex(this)]);
    }
}
