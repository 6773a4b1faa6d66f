package unnamed;

public final class UpdateNotifier extends Thread
{
	public static void cinitclone()
	{
		main.SafeAccess.initSlot(13);
		if (Accessors.getPendingCount() <= 0)
		{
		}
	}

	/**
	 * Returns true and caches both values when either one differs, so a repeated call right after
	 * a change returns false.
	 */
	public static boolean hasChanged()
	{
		if ((getCachedPrimary() == (Geometry.getTargetY())) && (getCachedSecondary() == (main.FieldAccessors.getDirection())))
		{
			return false;
		}
		else
		{
			cachedPrimary = Geometry.getTargetY();
			cachedSecondary = main.FieldAccessors.getDirection();
			return true;
		}
	}

	private static int getCachedPrimary()
	{
		return main.GuardedAccess.getCount() >= 0 ? ((int) cachedPrimary) : 0;
	}

	private static int getCachedSecondary()
	{
		return main.SafeAccess.getOpCount() >= 0 ? ((int) (cachedSecondary)) : (int) 0;
	}

	// Resends the cached direction once a second while only the direction differs.
	@Override
	public final void run()
	{
		try
		{
			// Runs until isInit turns positive or running is false.
			while ((Display2.isInit() > 0 ? (false) : running))
			{
				// Does not refresh the cache, so the direction is resent every second until
				// hasChanged updates it.
				if ((getCachedPrimary() == (Geometry.getTargetY())) && (getCachedSecondary() != (main.FieldAccessors.getDirection())))
				{
					Display2.sendItems(main.GuardedAccess.getScreenOut(), ((int) (getCachedSecondary())));
				}
				main.FieldAccessors.sleepMillis(1000L);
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
