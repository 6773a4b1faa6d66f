/*
 * Holds public player fields; title and description start as getEmptyString(), count and sold at
 * 0, maxCount at 50.
 */
package game2;

public final class PlayerData {
    public int level;
    public int experience;
    public String title = GuardedAccess.getEmptyString();
    public String description = GuardedAccess.getEmptyString();
    public int cost;
    public String icon;
    public int count = 0;
    public int maxCount = 50;
    public String label;
    public int price;
    public int sold = 0;
}
