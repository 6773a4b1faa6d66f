package game;

public final class CachedName
{
	public static String cachedText = null;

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
