package game;

/**
 * Plain save data with public fields and no checks.
 */
public final class SaveRecord {
	/** Read by GameHelper.getInfoLabel and GameHelper.getStamp; no copy fills them. */
	public String info;
	public long stamp;
	public short level;
	public int count;
	public short flags;
	public int id;
	public String title;
	public String label;
	public int score;
	public String note;

	public SaveRecord() {
	}
}
