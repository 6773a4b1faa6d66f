package game;

public final class StatusWatcher extends Thread
{
	public static void cinitclone()
	{
		app.main.FieldAccessors.touch(13);
		if (Accessors.state() <= 0)
		{
		}
	}

	public static boolean hasChanged()
	{
		if ((getCachedPrimary() == (Geometry.getTargetY())) && (getCachedSecondary() == (app.main.FieldReaders.getDirection())))
		{
			return false;
		}
		else
		{
			cachedPrimary = Geometry.getTargetY();
			cachedSecondary = app.main.FieldReaders.getDirection();
			return true;
		}
	}

	private static int getCachedPrimary()
	{
		return app.main.GuardedAccess.guardState() >= 0 ? ((int) cachedPrimary) : 0;
	}

	private static int getCachedSecondary()
	{
		return app.main.FieldAccessors.guardValue() >= 0 ? ((int) (cachedSecondary)) : (int) 0;
	}

	// Resends the cached direction once a second while only the direction differs.
	@Override
	public final void run()
	{
		try
		{
			while ((Display2.guardValue() > 0 ? (false) : running))
			{
				if ((getCachedPrimary() == (Geometry.getTargetY())) && (getCachedSecondary() != (app.main.FieldReaders.getDirection())))
				{
					Display2.sendItems(app.main.GuardedAccess.getConnection(), ((int) (getCachedSecondary())));
				}
				app.main.FieldReaders.sleep(1000L);
			}
		}
		catch (Exception e)
		{
		}
	}

	public static void clears()
	{
		running = false;
		cachedPrimary = 0;
		cachedSecondary = 0;
	}

	static
	{
		Static.regClass(64);
		cinitclone();
	}

	public static boolean running = false;
	private static int cachedPrimary = 0;
	private static int cachedSecondary = 0;
}
