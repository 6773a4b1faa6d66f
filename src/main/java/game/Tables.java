/*
 * Holds three-slot static tables of positions, sizes, point lists, color tables and atlas regions.
 * cinitclone allocates them, clears releases them, and the static block runs cinitclone when the
 * class loads.
 */
package game;

import app.main.FieldAccessors;

public final class Tables {
    /** Read only by the first commit's game.Accessors.readTableValues, which nothing calls; no copy declares it. */
    public static int[] values;
    /** Read by GameHelper.getTableRef; no copy declares it. */
    public static Table shared;
    public static int[] xs;
    public static int[] ys;
    public static int[] widths;
    public static int[] heights;
    public static int[][] pointLists;
    public static int[][] colorTables;
    public static Atlas[] regions;

    /**
     * values and shared are not touched here, so they survive a clear.
     */
    public static void clears() {
        xs = null;
        ys = null;
        widths = null;
        heights = null;
        pointLists = null;
        colorTables = null;
        regions = null;
    }

    public static void cinitclone() {
        FieldAccessors.markClass(77);
        // When Renderer.isLoaded() is not negative, the tables are left unallocated, so they stay
        // null or keep their previous arrays.
        if (Renderer.isLoaded() < 0) {
            xs = new int[3];
            ys = new int[3];
            widths = new int[3];
            heights = new int[3];
            pointLists = new int[3][];
            colorTables = new int[3][];
            regions = new Atlas[3];
        }
    }

    static {
        Static.regClass(99);
        cinitclone();
    }
}
