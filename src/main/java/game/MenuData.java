/*
 * Plain holder for a menu's id, title, size, depth, kind and table.
 */
package game;

public final class MenuData
{
    public int id;
    public String title;
    public int width;
    public int height;
    public int depth;
    public int kind;
    public String[][] table;
}
