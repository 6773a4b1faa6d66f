/*
 * Plain data record describing one level: number, title, grid size and entry strings.
 */
package unnamed;

public final class LevelInfo {
    public int level;
    public String title;
    public int width;
    public int height;
    public int count;
    public String entries[][];
}
