/*
 * Plain holder for a slot's title, level limit, count, visibility flags, view and time range.
 */
package unnamed;

public final class SlotData {
    public String title;
    public int maxLevel;

    public int count;
    public boolean enabled;
    public boolean visible;
    public Actor2 view;

    public long startTime;
    public long endTime;

    public SlotData() {
    }

    /**
     * The second assignment wins, so a slot made with a title has maxLevel 20, and one made with
     * the no-argument constructor has 0.
     */
    public SlotData(String title) {
        this.maxLevel = 70;
        this.title = title;
        this.maxLevel = 20;
    }
}
