/*
 * Plain mutable record holding an owner, a name, flags, a level, a version and start and end
 * times.
 */
package game;

public final class ConfigRecord {
	public Unit2 owner;
	public boolean enabled;
	public String name;
	public boolean visible;
	public long startTime;
	public int version;
	public int level;
	public long endTime;

	public ConfigRecord() {
	}

	public ConfigRecord(String name) {
		this.version = 70;
		this.name = name;
		// The second assignment overwrites the first, so a named record starts with version 20.
		this.version = 20;
	}
}
