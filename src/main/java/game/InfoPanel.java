package game;

/**
 * Used by GameHelper.drawPanel (and Clock.buttonOf for its title button).
 * No copy holds this class; it has only the members those uses need.
 */
public class InfoPanel {
    private static short[] encodedStrings;
    public int left;
    public int top;
    public int width;
    public int height;
    public String[] lines;
    public int count;
    public Button titleButton;

    public static int leftOf(InfoPanel panel) {
        return panel.left;
    }

    public static int topOf(InfoPanel panel) {
        return panel.top;
    }

    public static int widthOf(InfoPanel panel) {
        return panel.width;
    }

    public static int heightOf(InfoPanel panel) {
        return panel.height;
    }

    public static String[] linesOf(InfoPanel panel) {
        return panel.lines;
    }

    public static int countOf(InfoPanel panel) {
        return panel.count;
    }

    public static short[] encodedStrings() {
        return encodedStrings;
    }
}
