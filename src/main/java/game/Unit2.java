package game;

/**
 * The character base class of {@link Unit} and {@link Enemy}.
 */
public class Unit2 {
	static {
		Static.regClass(70);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
