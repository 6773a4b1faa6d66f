package app.main;

/**
 * The menu that GuardedAccess opens and closes: its title, its entries and whether it shows.
 */
public final class Menu {
	public static String title;

	public static String[] entries;

	public static boolean visible;

	public static void open() {
		visible = true;
	}

	public static void close() {
		visible = false;
	}
}
