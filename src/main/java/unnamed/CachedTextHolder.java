package unnamed;

public final class CachedTextHolder
{
	public static String cachedText = null;

	/**
	 * Calls emptyString only for its effect; the result is discarded.
	 */
	public static void cinitclone()
	{
		Accessors.emptyString();
	}

	public static void clears()
	{
		cachedText = null;
	}

	static
	{
		Static.regClass(1);
		cinitclone();
	}
}
