/*
 * A data record of position, level, score, texts and children, with status checks comparing
 * main.core.getStatus(this) to 3 and 2.
 */
package unnamed;

public final class ItemType {
	public int y;
	public int level;
	public int score;
	public String caption;
	public String name;
	public byte kind;
	public int x;
	public PlayerData[] children;
	public String[] options;

    public final boolean isFinished() {
        return main.core.getStatus(this) == 3;
    }

    public final boolean isActive() {
        return main.core.getStatus(this) == 2;
    }
}
