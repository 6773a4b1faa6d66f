package game.main;

import game.Static;

/**
 * Slot 8. Keeps the profile object that MenuActions.refresh hands back to GuardedAccess and then
 * replaces with the current one.
 */
public final class Profile {

	/** The profile stored last, read through Collision.savedProfile; null until one is stored. */
	public static Object saved;

	static {
		Static.regClass(8);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/** Keeps profile as the saved one (Collision.store). */
	public static void store(Object profile) {
		saved = profile;
	}

	/** Drops the saved profile (GuardedAccess.resetProfile). */
	public static void reset() {
		saved = null;
	}

	public static void clears() {
		saved = null;
	}
}
