package game;

/**
 * Used by GameHelper.isLinked, GameHelper.refreshView, GameHelper.drawScene and GameHelper.getItemOfView.
 * No copy holds this class; it has only the members those uses need.
 */
public class View {
    public Button item;

    public static boolean isLinked(Button button) {
        return false;
    }

    public void refresh() {
    }

    public void draw() {
    }
}
