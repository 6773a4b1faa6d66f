/*
 * Holds three-entry static tables of level, hp, attack and defense values, layout and sheet
 * arrays, and sprite buckets. cinitclone allocates them when the Scene guard is negative, and
 * clears sets them all to null.
 */
package unnamed;

public final class GameTables {
	public static  int[] levels;
	public static  int[] hpValues;
	public static  int[] attackValues;
	public static  int[] defenseValues;
	public static  int[][] layouts;
	public static  int[][] sheets;
	public static  Bucket[] sprites;
	
	static {
		Static.regClass(99);
		cinitclone();
	}
	
	public static void cinitclone() {
		main.Engine.reportProgress(77);
		if (Scene.guardValue() < 0) {
			GameTables.levels = new int[3];
			GameTables.hpValues = new int[3];
			GameTables.attackValues = new int[3];
			GameTables.defenseValues = new int[3];
			// Inner rows start null; only the outer three slots exist.
			GameTables.layouts = new int[3][];
			GameTables.sheets = new int[3][];
			GameTables.sprites = new Bucket[3];
		}
	}
	
	public static void clears() {
		GameTables.levels = null;
		GameTables.hpValues = null;
		GameTables.attackValues = null;
		GameTables.defenseValues = null;
		GameTables.layouts = null;
		GameTables.sheets = null;
		GameTables.sprites = null;
	}
}
