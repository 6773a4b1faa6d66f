package game;

/**
 * Used by GameHelper.getGold, GameHelper.getTargetOf, GameHelper.setupDetails and GameHelper.checkName.
 * No copy holds this class; it has only the members those uses need.
 */
public class InfoBox {
    public int color;
    public Button target;
    public int left;
    public int top;
    public String[] lines;
    public int duration;
    public Object icons;
    public int contentHeight;
    public int padding;
    public int scrollLimit;

    public static void show(String name) {
    }
}
