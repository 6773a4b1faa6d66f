package game;

/**
 * Slot 24. Holds the one flag that FieldAccessors.isMovementActive reads.
 */
public final class Movement {

	/** Read through FieldAccessors.isMovementActive; nothing in the program sets it yet. */
	public static boolean active;

	static {
		Static.regClass(24);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		active = false;
	}
}
