/*
 * Plain holder for a menu's title, row strings, count and dimensions.
 */
package game2;

public final class MenuData {
    public int count;
    public int posX;
    public int height;
    public int width;
    public String title;
    public String[][] rows;
}
