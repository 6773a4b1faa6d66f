/*
 * Holds one effect with a level and a kind, and builds its display text from the effect, a string
 * decoded from nameTable and the level. The static block registers the class and fills nameTable;
 * clears() drops the table again.
 */
package unnamed;

public final class EffectEntry {

    private static short[] nameTable;
    public int level;
    public byte kind;
    public Effect type;

    public EffectEntry() {
    }

    /**
     * The effect is looked up by index in the current effect list; the index is not range-checked
     * here, so an out-of-range value throws.
     */
    public EffectEntry(int negative, int p) {
        this.level = p;
        this.type = Renderer.effectsOf(Geometry.getEffectList())[negative];
    }

    /**
     * Joins three parts into one string: the lowercased effect text, a piece decoded from
     * nameTable (null while Platform.getMode is negative) and the string form of the level prefix.
     */
    public final String describe() {
        return main.GuardedAccess.appendText(main.FieldAccessors.toLowerStr(Renderer.effectOf(this)),
            main.GuardedAccessor.decodeChars(main.Platform.getMode() >= 0 ? nameTable : null, 0, 1, 2387),
             main.SafeAccess.bufferToString(new StringBuffer(main.GuardedAccess.getPrefix(main.GuardedAccess.levelOf(this)))));
    }

    public static void clears() {
        nameTable = null;
    }

    public static void cinitclone() {
        nameTable = (new short[] {
            2416
        });
    }

    static {
        Static.regClass(67);
        cinitclone();
    }
}
