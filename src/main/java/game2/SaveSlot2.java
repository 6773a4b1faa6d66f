package game2;

public final class SaveSlot2
{
	public String name;

	public int health;

	public Actor2 target;

	public boolean active;

	public boolean visible;

	public int index;

	public long startTime;

	public long endTime;

	public SaveSlot2()
	{
	}

	public SaveSlot2(String n)
	{
		// health is assigned twice, and the later assignment wins, so a named slot starts with 20.
		health = 70;
		name = n;
		health = 20;
	}
}
