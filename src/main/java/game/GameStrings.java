package game;

/**
 * Slot 95. Texts of the third language, which R.loadLanguage asks for with language code 2.
 */
public final class GameStrings {

	static {
		Static.regClass(95);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * No copy of the program holds the third language's texts: they are the empty texts that
	 * R.initStrings gives, in place of those of any language loaded before.
	 */
	public static void initStrings2() {
		R.initStrings();
	}

	public static void clears() {
	}
}
