/*
 * Maps a numeric class id to that class's static setup and teardown. Classes call regClass from
 * their static initializers, which records the id in a shared Vector, and every Static instance
 * passes that same Vector to its Stack superclass. The id is also the index for cinitclones and
 * clears. These two switches use one shared numbering, so the same number reaches cinitclone and
 * clears of the same class, across both game2 and app.main2.
 */
package game2;

import app.main2.BufferText;
import app.main2.Engine;
import app.main2.FrameCounter;
import app.main2.GameMidlet;
import app.main2.KeyHandler;
import game2.Layout;
import app.main2.Loader;
import app.main2.MainData;
import app.main2.MenuBar;
import app.main2.Navigator;
import app.main2.Painter;
import app.main2.Storage;

import java.util.Vector;

import lib.Stack;

/**
 * Holds no state of its own beyond what Stack keeps from the shared Vector given in the
 * constructor.
 */
public final class Static extends Stack {

	/**
	 * Static and shared by all instances, so ids registered before or after an instance is built
	 * all land in the one list that instance was given.
	 */
	private static Vector staticvector;

	static {
		// Built in the static initializer so the Vector exists before any class's static block
		// calls regClass, which would otherwise fail with a null list.
		staticvector = new Vector();
	}

	/**
	 * Reruns the static setup of the class whose id is i. Ids run from 0 to 134, and an id outside
	 * that range matches no case and does nothing. Each case calls one cinitclone and returns at
	 * once, so no case falls through into the next.
	 */
	public final void cinitclones(int i) {
		switch (i) {
		// The default branch sits first yet is still chosen only when no case label matches, for
		// example i = 135 or i = -1.
		default:
			break;
			// Each number must stay equal to the id that class passes to regClass, and to the same
			// case number in clears.
			case 0:
			Scene.cinitclone();
			return;
			case 1:
			TokenHolder.cinitclone();
			return;
			case 2:
			Anim.cinitclone();
			return;
			case 3:
			ItemList.cinitclone();
			return;
			case 4:
			Sound.cinitclone();
			return;
			case 5:
			MessagePoller.cinitclone();
			return;
			case 6:
			TileCache.cinitclone();
			return;
			case 7:
			Registry.cinitclone();
			return;
			case 8:
			MainData.cinitclone();
			return;
			case 9:
			TitleBar.cinitclone();
			return;
			case 10:
			SyncTable.cinitclone();
			return;
			case 11:
			Item2.cinitclone();
			return;
			case 12:
			ChoiceDialog.cinitclone();
			return;
			case 13:
			ResourceTable.cinitclone();
			return;
			case 14:
			QueueMonitor.cinitclone();
			return;
			case 15:
			Actor.cinitclone();
			return;
			case 16:
			Constants.cinitclone();
			return;
			case 17:
			RequestLoop.cinitclone();
			return;
			case 18:
			Creature2.cinitclone();
			return;
			case 19:
			Enemy3.cinitclone();
			return;
			case 20:
			Painter.cinitclone();
			return;
			case 21:
			SoundMonitor.cinitclone();
			return;
			case 22:
			SettingsForm.cinitclone();
			return;
			case 23:
			GameMidlet.cinitclone();
			return;
			case 24:
			TargetingLogic.cinitclone();
			return;
			case 25:
			MenuScreen.cinitclone();
			return;
			case 26:
			MonitorThread.cinitclone();
			return;
			case 27:
			GameController.cinitclone();
			return;
			case 28:
			Buffer.cinitclone();
			return;
			case 29:
			Messages.cinitclone();
			return;
			case 30:
			PacketReader.cinitclone();
			return;
			case 31:
			SocketLink.cinitclone();
			return;
			case 32:
			Cursor.cinitclone();
			return;
			case 33:
			Layout.cinitclone();
			return;
			case 34:
			TargetSeeker.cinitclone();
			return;
			case 35:
			Button.cinitclone();
			return;
			case 36:
			StarField.cinitclone();
			return;
			// Session registers id 37 in its static block, so id 37 reaches Session.cinitclone,
			// which rebuilds its encoded table.
			case 37:
			Session.cinitclone();
			return;
			case 38:
			GameObject.cinitclone();
			return;
			case 39:
			Slot.cinitclone();
			return;
			case 40:
			TickUpdater.cinitclone();
			return;
			case 41:
			RecordStorage.cinitclone();
			return;
			case 42:
			StatsReporter.cinitclone();
			return;
			case 43:
			CryptoUtil.cinitclone();
			return;
			case 44:
			Config.cinitclone();
			return;
			case 45:
			StatusPoller.cinitclone();
			return;
			case 46:
			Targeting.cinitclone();
			return;
			case 47:
			Graphics2.cinitclone();
			return;
			case 48:
			SpriteUnit.cinitclone();
			return;
			case 49:
			Sound2.cinitclone();
			return;
			case 50:
			ParticleSystem.cinitclone();
			return;
			// From this id on, several targets come from the app.main2 package, as the imports
			// show, for example Engine at 51 and MenuBar at 52.
			case 51:
			Engine.cinitclone();
			return;
			case 52:
			MenuBar.cinitclone();
			return;
			case 53:
			PuzzleScreen.cinitclone();
			return;
			case 54:
			Dialog2.cinitclone();
			return;
			case 55:
			StatusSender.cinitclone();
			return;
			case 56:
			SaveData.cinitclone();
			return;
			case 57:
			ImageLoader.cinitclone();
			return;
			case 58:
			Network.cinitclone();
			return;
			case 59:
			Actor4.cinitclone();
			return;
			case 60:
			AlertThread.cinitclone();
			return;
			case 61:
			GameCanvas.cinitclone();
			return;
			case 62:
			KeyMap.cinitclone();
			return;
			case 63:
			TileMap.cinitclone();
			return;
			case 64:
			StateWatcher.cinitclone();
			return;
			case 65:
			SpeechBubble.cinitclone();
			return;
			case 66:
			GlyphFont.cinitclone();
			return;
			case 67:
			ItemEntry.cinitclone();
			return;
			case 68:
			ViewState.cinitclone();
			return;
			case 69:
			MessageSender.cinitclone();
			return;
			case 70:
			Actor2.cinitclone();
			return;
			case 71:
			AlertTask.cinitclone();
			return;
			case 72:
			MapObject.cinitclone();
			return;
			case 73:
			Effects.cinitclone();
			return;
			case 74:
			Creature.cinitclone();
			return;
			case 75:
			Enemy2.cinitclone();
			return;
			case 76:
			AesGcmCipher.cinitclone();
			return;
			case 77:
			RandomId.cinitclone();
			return;
			case 78:
			MenuList.cinitclone();
			return;
			case 79:
			Updater.cinitclone();
			return;
			case 80:
			Quest.cinitclone();
			return;
			case 81:
			AutoMenu.cinitclone();
			return;
			case 82:
			Input.cinitclone();
			return;
			case 83:
			ItemMenu.cinitclone();
			return;
			case 84:
			Banner.cinitclone();
			return;
			case 85:
			Board.cinitclone();
			return;
			case 86:
			ResourceLoader.cinitclone();
			return;
			case 87:
			FrameCounter.cinitclone();
			return;
			case 88:
			BattleScreen.cinitclone();
			return;
			case 89:
			TextUtil.cinitclone();
			return;
			case 90:
			Enemy.cinitclone();
			return;
			case 91:
			MapView.cinitclone();
			return;
			case 92:
			Config2.cinitclone();
			return;
			case 93:
			Trig.cinitclone();
			return;
			case 94:
			TextInputField.cinitclone();
			return;
			case 95:
			StringTable.cinitclone();
			return;
			case 96:
			TouchState.cinitclone();
			return;
			case 97:
			CryptoUtil2.cinitclone();
			return;
			case 98:
			Palette.cinitclone();
			return;
			case 99:
			Buffers.cinitclone();
			return;
			case 100:
			Navigator.cinitclone();
			return;
			case 101:
			Animator.cinitclone();
			return;
			case 102:
			GameScreen.cinitclone();
			return;
			case 103:
			GameState.cinitclone();
			return;
			case 104:
			BotThread.cinitclone();
			return;
			case 105:
			TargetTracker.cinitclone();
			return;
			case 106:
			MonsterSlot.cinitclone();
			return;
			case 107:
			Loader.cinitclone();
			return;
			case 108:
			HttpTextFetcher.cinitclone();
			return;
			case 109:
			StatusReport.cinitclone();
			return;
			case 110:
			Creature3.cinitclone();
			return;
			case 111:
			TileMap2.cinitclone();
			return;
			case 112:
			Timer.cinitclone();
			return;
			case 113:
			StatusNotifier.cinitclone();
			return;
			case 114:
			Overlay.cinitclone();
			return;
			case 115:
			ItemPanel.cinitclone();
			return;
			case 116:
			Item3.cinitclone();
			return;
			case 117:
			MenuScreen3.cinitclone();
			return;
			case 118:
			StatusReporter.cinitclone();
			return;
			case 119:
			EventQueue.cinitclone();
			return;
			case 120:
			Marker.cinitclone();
			return;
			case 121:
			PollThread.cinitclone();
			return;
			case 122:
			TextInputField2.cinitclone();
			return;
			case 123:
			Poller.cinitclone();
			return;
			case 124:
			Storage.cinitclone();
			return;
			case 125:
			Assets.cinitclone();
			return;
			case 126:
			Enemy4.cinitclone();
			return;
			case 127:
			DataStore.cinitclone();
			return;
			case 128:
			SpriteList.cinitclone();
			return;
			case 129:
			EntryPurger.cinitclone();
			return;
			case 130:
			TimeFormat.cinitclone();
			return;
			case 131:
			Bot.cinitclone();
			return;
			case 132:
			KeyHandler.cinitclone();
			return;
			case 133:
			Flags.cinitclone();
			return;
			case 134:
			ReportTask.cinitclone();
			return;
		}
	}

	/**
	 * Undoes cinitclones for the class whose id is i by calling that class's clears. For Session,
	 * id 37, clears sets its table to null until cinitclones(37) runs again. As in cinitclones,
	 * only ids 0 to 134 do anything.
	 */
	public final void clears(int i) {
		switch (i) {
		// Reached only for ids with no case label, so an unknown id is ignored silently instead of
		// raising an error.
		default:
			break;
			case 0:
			Scene.clears();
			return;
			case 1:
			TokenHolder.clears();
			return;
			case 2:
			Anim.clears();
			return;
			case 3:
			ItemList.clears();
			return;
			case 4:
			Sound.clears();
			return;
			case 5:
			MessagePoller.clears();
			return;
			case 6:
			TileCache.clears();
			return;
			case 7:
			Registry.clears();
			return;
			case 8:
			MainData.clears();
			return;
			case 9:
			TitleBar.clears();
			return;
			case 10:
			SyncTable.clears();
			return;
			case 11:
			Item2.clears();
			return;
			case 12:
			ChoiceDialog.clears();
			return;
			case 13:
			ResourceTable.clears();
			return;
			case 14:
			QueueMonitor.clears();
			return;
			case 15:
			Actor.clears();
			return;
			case 16:
			Constants.clears();
			return;
			case 17:
			RequestLoop.clears();
			return;
			case 18:
			Creature2.clears();
			return;
			case 19:
			Enemy3.clears();
			return;
			case 20:
			Painter.clears();
			return;
			case 21:
			SoundMonitor.clears();
			return;
			case 22:
			SettingsForm.clears();
			return;
			case 23:
			GameMidlet.clears();
			return;
			case 24:
			TargetingLogic.clears();
			return;
			case 25:
			MenuScreen.clears();
			return;
			case 26:
			MonitorThread.clears();
			return;
			case 27:
			GameController.clears();
			return;
			case 28:
			Buffer.clears();
			return;
			case 29:
			Messages.clears();
			return;
			case 30:
			PacketReader.clears();
			return;
			case 31:
			SocketLink.clears();
			return;
			case 32:
			Cursor.clears();
			return;
			case 33:
			Layout.clears();
			return;
			case 34:
			TargetSeeker.clears();
			return;
			case 35:
			Button.clears();
			return;
			case 36:
			StarField.clears();
			return;
			// Same id 37 as in cinitclones; when a class is added, its number must appear with the
			// same value in both switches, or setup and teardown would reach different classes.
			case 37:
			Session.clears();
			return;
			case 38:
			GameObject.clears();
			return;
			case 39:
			Slot.clears();
			return;
			case 40:
			TickUpdater.clears();
			return;
			case 41:
			RecordStorage.clears();
			return;
			case 42:
			StatsReporter.clears();
			return;
			case 43:
			CryptoUtil.clears();
			return;
			case 44:
			Config.clears();
			return;
			case 45:
			StatusPoller.clears();
			return;
			case 46:
			Targeting.clears();
			return;
			case 47:
			Graphics2.clears();
			return;
			case 48:
			SpriteUnit.clears();
			return;
			case 49:
			Sound2.clears();
			return;
			case 50:
			ParticleSystem.clears();
			return;
			case 51:
			Engine.clears();
			return;
			case 52:
			MenuBar.clears();
			return;
			case 53:
			PuzzleScreen.clears();
			return;
			case 54:
			Dialog2.clears();
			return;
			case 55:
			StatusSender.clears();
			return;
			case 56:
			SaveData.clears();
			return;
			case 57:
			ImageLoader.clears();
			return;
			case 58:
			Network.clears();
			return;
			case 59:
			Actor4.clears();
			return;
			case 60:
			AlertThread.clears();
			return;
			case 61:
			GameCanvas.clears();
			return;
			case 62:
			KeyMap.clears();
			return;
			case 63:
			TileMap.clears();
			return;
			case 64:
			StateWatcher.clears();
			return;
			case 65:
			SpeechBubble.clears();
			return;
			case 66:
			GlyphFont.clears();
			return;
			case 67:
			ItemEntry.clears();
			return;
			case 68:
			ViewState.clears();
			return;
			case 69:
			MessageSender.clears();
			return;
			case 70:
			Actor2.clears();
			return;
			case 71:
			AlertTask.clears();
			return;
			case 72:
			MapObject.clears();
			return;
			case 73:
			Effects.clears();
			return;
			case 74:
			Creature.clears();
			return;
			case 75:
			Enemy2.clears();
			return;
			case 76:
			AesGcmCipher.clears();
			return;
			case 77:
			RandomId.clears();
			return;
			case 78:
			MenuList.clears();
			return;
			case 79:
			Updater.clears();
			return;
			case 80:
			Quest.clears();
			return;
			case 81:
			AutoMenu.clears();
			return;
			case 82:
			Input.clears();
			return;
			case 83:
			ItemMenu.clears();
			return;
			case 84:
			Banner.clears();
			return;
			case 85:
			Board.clears();
			return;
			case 86:
			ResourceLoader.clears();
			return;
			case 87:
			FrameCounter.clears();
			return;
			case 88:
			BattleScreen.clears();
			return;
			case 89:
			TextUtil.clears();
			return;
			case 90:
			Enemy.clears();
			return;
			case 91:
			MapView.clears();
			return;
			case 92:
			Config2.clears();
			return;
			case 93:
			Trig.clears();
			return;
			case 94:
			TextInputField.clears();
			return;
			case 95:
			StringTable.clears();
			return;
			case 96:
			TouchState.clears();
			return;
			case 97:
			CryptoUtil2.clears();
			return;
			case 98:
			Palette.clears();
			return;
			case 99:
			Buffers.clears();
			return;
			case 100:
			Navigator.clears();
			return;
			case 101:
			Animator.clears();
			return;
			case 102:
			GameScreen.clears();
			return;
			case 103:
			GameState.clears();
			return;
			case 104:
			BotThread.clears();
			return;
			case 105:
			TargetTracker.clears();
			return;
			case 106:
			MonsterSlot.clears();
			return;
			case 107:
			Loader.clears();
			return;
			case 108:
			HttpTextFetcher.clears();
			return;
			case 109:
			StatusReport.clears();
			return;
			case 110:
			Creature3.clears();
			return;
			case 111:
			TileMap2.clears();
			return;
			case 112:
			Timer.clears();
			return;
			case 113:
			StatusNotifier.clears();
			return;
			case 114:
			Overlay.clears();
			return;
			case 115:
			ItemPanel.clears();
			return;
			case 116:
			Item3.clears();
			return;
			case 117:
			MenuScreen3.clears();
			return;
			case 118:
			StatusReporter.clears();
			return;
			case 119:
			EventQueue.clears();
			return;
			case 120:
			Marker.clears();
			return;
			case 121:
			PollThread.clears();
			return;
			case 122:
			TextInputField2.clears();
			return;
			case 123:
			Poller.clears();
			return;
			case 124:
			Storage.clears();
			return;
			case 125:
			Assets.clears();
			return;
			case 126:
			Enemy4.clears();
			return;
			case 127:
			DataStore.clears();
			return;
			case 128:
			SpriteList.clears();
			return;
			case 129:
			EntryPurger.clears();
			return;
			case 130:
			TimeFormat.clears();
			return;
			case 131:
			Bot.clears();
			return;
			case 132:
			KeyHandler.clears();
			return;
			case 133:
			Flags.clears();
			return;
			// Id 134 is the highest one handled; a new class needs the next free number, 135, in
			// both switches.
			case 134:
			ReportTask.clears();
			return;
		}
	}

	/**
	 * Passes the shared static Vector, not a copy made here, so ids registered later also reach
	 * this instance's Stack.
	 */
	public Static() {
		super(staticvector);
	}

	/**
	 * Wraps the id in an Integer because a Vector holds only objects. Nothing here checks for
	 * duplicates, so registering the same id twice stores it twice.
	 */
	public static void regClass(int i) {
		staticvector.addElement(new Integer(i));
	}
}
