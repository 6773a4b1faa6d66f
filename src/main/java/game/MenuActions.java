/*
 * Fills the static label arrays in Options and flips two settings. setupValues builds the main
 * menu: five entries outside the game, three inside it. setMenuItems builds the in-game menu with
 * optional trade and party entries. cycleMode and toggleMode change a setting, show a message cut
 * from the packed string table and save settings. cinitclone fills that table when the class is
 * initialized, and clears drops it along with the lazily created instance.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class MenuActions {

	public MenuActions() {

	}

	private static MenuActions instance = null;

	/**
	 * Read through substringOf(table, start, length, number) in six segments (0-10, 10-10, 20-11,
	 * 31-11, 42-6 and 48-6) that together cover all 54 entries.
	 */
	private static short stringTable[];

	public static void cinitclone() {
		stringTable = new short[] { 2529, 2530, 2554, 2506, 2559, 2540, 2557, 2533, 2532, 2542, 1345, 1346, 1370,
				1386, 1375, 1356, 1373, 1349, 1348, 1358, 1612, 1622, 1653, 1604, 1612, 1611, 1617, 1636, 1616, 1623,
				1604, 2582, 2572, 2607, 2590, 2582, 2577, 2571, 2622, 2570, 2573, 2590, 1999, 1984, 1999, 1986, 1985,
				1993, 2146, 2157, 2146, 2159, 2156, 2148 };
		FieldAccessors.onClassInit(57);
		if (Renderer.guard() <= 0) {
		}
	}

	private static MenuActions currentInstance() {
		return GuardedAccess.guard() >= 0 ? instance : null;
	}

	private static short[] getStringTable() {
		return Collision.guard() < 0 ? stringTable : null;
	}

	/**
	 * Builds the instance on first use; after clears, the next call builds a fresh one.
	 */
	public static MenuActions getInstance() {
		if (MenuActions.currentInstance() == null)
			instance = new MenuActions();
		return MenuActions.currentInstance();
	}

	public static void setupValues() {
		if (!Clock.isInGame()) {
			String s = FieldAccessors.playLabel();

			String s1 = GuardedAccess.continueLabel();

			String s2 = Renderer.guard() > 0 ? null : R.settingsText;
			String s3 = AudioPlayer.guard() >= 0 ? R.helpText : null;

			// The label offered is the opposite state: with music on, the music-off label is
			// shown.
			String s4 = Collision.isMusicOn() ? Clock.musicOffLabel() : Geometry.musicOnLabel();
			Options.mainMenuItems = new String[] { s, s1, s2, s3, s4 };
		} else {

			// In game, the first entry is the play label when sound is on, otherwise the continue
			// label. The third shows the alternate mode label for any mode other than 0.
			String s5 = GuardedAccess.isSoundOn() ? FieldAccessors.playLabel() : GuardedAccess.continueLabel();

			String s6 = Collision.isMusicOn() ? Clock.musicOffLabel() : Geometry.musicOnLabel();

			String s7 = GameStateAccessors.currentMode() != 0 ? GuardedAccess.altModeLabel() : FieldAccessors.defaultModeLabel();

			Options.mainMenuItems = new String[] { s5, s6, s7 };
		}
	}

	public static void refresh() {
		Display2.applySettings(Clock.savedSettings());

		GuardedAccess.applyProfile(Collision.savedProfile());
		Collision.store(FieldReaders.game());
		FieldAccessors.store(FieldReaders.game());
	}

	/**
	 * Sound on picks segment 0 with code 0, sound off picks segment 10 with code 1; sound 8885
	 * plays in both cases.
	 */
	public static void showMenu() {
		if (GuardedAccess.isSoundOn()) {
			Collision.showMessage(Renderer.substringOf(getStringTable(), 0, 10, 2445), 0);
			Display2.play(FieldAccessors.soundPlayer(), 8885);
		} else {
			Collision.showMessage(Geometry.substringOf(getStringTable(), 10, 10, 1325), 1);
			Display2.play(FieldAccessors.soundPlayer(), 8885);
		}
	}

	/**
	 * Swaps mode 0 and 1; any other mode is left unchanged, and settings are still saved.
	 */
	public static void cycleMode() {
		if (GameStateAccessors.currentMode() == 0) {
			GameScreen3.mode = 1;
			Collision.showMessage(FieldAccessors.substringOf(getStringTable(), 42, 6, 1966), GameStateAccessors.currentMode());
		} else if (GameStateAccessors.currentMode() == 1) {
			GameScreen3.mode = 0;
			Collision.showMessage(Geometry.substringOf(getStringTable(), 48, 6, 2051), GameStateAccessors.currentMode());
		}
		GuardedAccess.saveSettings();
	}

	/**
	 * Music on gives segment 20 and clears paused3; music off gives segment 31 and sets it.
	 */
	public static void toggleMode() {
		if (Collision.isMusicOn()) {
			Collision.showMessage(FieldReaders.substringOf(getStringTable(), 20, 11, 1573), 0);
			Unit2.paused3 = false;
		} else {
			Collision.showMessage(Clock.substringOf(getStringTable(), 31, 11, 2687), 1);
			Unit2.paused3 = true;
		}
		GuardedAccess.saveSettings();
	}

	public static void setMenuItems() {
		// The party entry is appended only when online with a party of two or more. The trade
		// entry, inserted after items, needs canTrade. That yields 9, 10 or 11 labels.
		if (Clock.isOnline(FieldReaders.game()) && Clock.partyOf(Display2.player()) != null
				&& Geometry.sizeOf(Clock.partyOf(Display2.player())) >= 2) {
			Options.gameMenuItems = new String[] { Geometry.resumeLabel(), Geometry.mapLabel(), FieldAccessors.itemsLabel(), FieldAccessors.statusLabel(),
					Display2.saveLabel(), GuardedAccess.loadLabel(), Clock.optionsLabel(), Collision.helpLabel(), Geometry.quitLabel(), FieldReaders.partyLabel() };
			if (GuardedAccess.canTrade(Display2.player())) {
				Options.gameMenuItems = new String[] { Geometry.resumeLabel(), Geometry.mapLabel(), FieldAccessors.itemsLabel(), FieldAccessors.tradeLabel(),
						FieldAccessors.statusLabel(), Display2.saveLabel(), GuardedAccess.loadLabel(), Clock.optionsLabel(), Collision.helpLabel(), Geometry.quitLabel(),
						FieldReaders.partyLabel() };
			}
		} else {
			Options.gameMenuItems = new String[] { Geometry.resumeLabel(), Geometry.mapLabel(), FieldAccessors.itemsLabel(), FieldAccessors.statusLabel(),
					Display2.saveLabel(), GuardedAccess.loadLabel(), Clock.optionsLabel(), Collision.helpLabel(), Geometry.quitLabel() };
			if (GuardedAccess.canTrade(Display2.player())) {
				Options.gameMenuItems = new String[] { Geometry.resumeLabel(), Geometry.mapLabel(), FieldAccessors.itemsLabel(), FieldAccessors.tradeLabel(),
						FieldAccessors.statusLabel(), Display2.saveLabel(), GuardedAccess.loadLabel(), Clock.optionsLabel(), Collision.helpLabel(), Geometry.quitLabel() };
				return;
			}
		}
	}

	public static void clears() {
		MenuActions.instance = null;
		MenuActions.stringTable = null;
	}

	static {
		Static.regClass(118);
		cinitclone();
	}
}
