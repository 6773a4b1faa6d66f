/*
 * Keeps a shared registry of numeric class ids and maps each id to a pair of static hooks.
 * cinitclones(id) rebuilds a class's static tables and clears(id) drops them. Classes add their id
 * through regClass from their own static initializers, as SocketLink does with 37, so the vector
 * fills in class-load order. The same vector is handed to the lib.Stack superclass constructor.
 * Both switches must keep the same id-to-class mapping, and ids outside 0–134 match no case and do
 * nothing.
 */
package game;

import game.main.Achievements;
import game.main.Badges;
import game.main.Credits;
import app.main.GameMidlet;
import game.main.Hints;
import game.main.Leaderboard;
import game.main.Lobby;
import game.main.Profile;
import game.main.Replay;
import game.main.Tutorial;

import java.util.Vector;

import lib.Stack;

public final class Static extends Stack {

    public Static() {
        // Hands the superclass the same Vector object that regClass appends to, not a new one.
        super(Static.staticvector);
    }   

	/**
	 * Runs the set-up hook of the class whose id is given. The ids match the numbers those classes
	 * pass to regClass; for example, 37 calls SocketLink.cinitclone, which rebuilds its codes
	 * array. Most hooks are named cinitclone, but some classes use init, initStaticArrays,
	 * initValues, initTable or initStatics, so each case must call that class's own name. There is
	 * no default branch, so an unknown id is ignored.
	 */
	public final void cinitclones(int index) {
		switch(index) {
            case 0:
				// Id 0 uses the init/clear pair rather than cinitclone/clears; the matching case
				// in clears calls GameConstants.clear.
				GameConstants.init();
				break;
            case 1:
				CachedName.cinitclone();
				break;
            case 2:
				MenuScreen.cinitclone();
				break;
            case 3:
				Atlas.cinitclone();
				break;
            case 4:
				GameScreen4.cinitclone();
				break;
            case 5:
				PollingThread.cinitclone();
				break;
            case 6:
				SpriteCache.cinitclone();
				break;
            case 7:
				Registry.cinitclone();
				break;
            case 8:
				Profile.cinitclone();
				break;
            case 9:
				StatusPanel.cinitclone();
				break;
            case 10:
				CappedTable.cinitclone();
				break;
            case 11:
				ItemRegistry.cinitclone();
				break;
            case 12:
				MenuScreen7.cinitclone();
				break;
            case 13:
				R.cinitclone();
				break;
            case 14:
				CooldownNotifier.cinitclone();
				break;
            case 15:
				Widget.cinitclone();
				break;
            case 16:
				FrameRenderer.cinitclone();
				break;
            case 17:
				SyncThread.cinitclone();
				break;
            case 18:
				Enemy2.cinitclone();
				break;
            case 19:
				Enemy3.cinitclone();
				break;
            case 20:
				Leaderboard.cinitclone();
				break;
            case 21:
				Ticker2.cinitclone();
				break;
            case 22:
				SettingsForm.cinitclone();
				break;
            case 23:
				GameMidlet.cinitclone();
				break;
            case 24:
				Movement.cinitclone();
				break;
            case 25:
				MenuScreen3.cinitclone();
				break;
            case 26:
				MonitorThread.cinitclone();
				break;
            case 27:
				BotThread.cinitclone();
				break;
            case 28:
				// LevelScreen pairs init here with clear in the other switch.
				LevelScreen.init();
				break;
            case 29:
				TextConstants.cinitclone();
				break;
            case 30:
				PacketReader.cinitclone();
				break;
            case 31:
				PacketConnection.cinitclone();
				break;
            case 32:
				HudPainter.cinitclone();
				break;
            case 33:
				Badges.cinitclone();
				break;
            case 34:
				TargetSeeker.cinitclone();
				break;
            case 35:
				Button.cinitclone();
				break;
            case 36:
				Backdrop.cinitclone();
				break;
            case 37:
				// SocketLink registers 37 from its static block, which also calls cinitclone
				// directly, so running this case again just rebuilds the same ten-entry codes
				// array.
				SocketLink.cinitclone();
				break;
            case 38:
				Actor4.cinitclone();
				break;
            case 39:
				ScheduledItem.cinitclone();
				break;
            case 40:
				BotController.cinitclone();
				break;
            case 41:
				RecordManager.cinitclone();
				break;
            case 42:
				ReportService.cinitclone();
				break;
            case 43:
				GcmCipher.cinitclone();
				break;
            case 44:
				CommandHandler.cinitclone();
				break;
            case 45:
				PollThread.cinitclone();
				break;
            case 46:
				Targeting.cinitclone();
				break;
            case 47:
				Graphics2.cinitclone();
				break;
            case 48:
				Monster2.cinitclone();
				break;
            case 49:
				Sound2.cinitclone();
				break;
            case 50:
				EffectsManager.cinitclone();
				break;
            case 51:
				Hints.cinitclone();
				break;
            case 52:
				Achievements.cinitclone();
				break;
            case 53:
				// Resolves to game.GameScreen in this package; id 124 is app.main.GameScreen, a
				// different class with the same simple name.
				GameScreen.cinitclone();
				break;
            case 54:
				GameState.cinitclone();
				break;
            case 55:
				PacketSender.cinitclone();
				break;
            case 56:
				ContactEntry.cinitclone();
				break;
            case 57:
				EncryptedImageLoader.cinitclone();
				break;
            case 58:
				Worker.cinitclone();
				break;
            case 59:
				Actor2.cinitclone();
				break;
            case 60:
				// NotificationThread pairs initStaticArrays with clearStatics, as do DialogScreen
				// (115) and EntityRenderer (128).
				NotificationThread.initStaticArrays();
				break;
            case 61:
				GameCanvas.cinitclone();
				break;
            case 62:
				InventoryScreen.cinitclone();
				break;
            case 63:
				SpriteSheet.cinitclone();
				break;
            case 64:
				StatusWatcher.cinitclone();
				break;
            case 65:
				Tooltip.cinitclone();
				break;
            case 66:
				// BitmapFont mixes names: initTable here and clears in the other switch.
				BitmapFont.initTable();
				break;
            case 67:
				Slot.cinitclone();
				break;
            case 68:
				MenuState2.cinitclone();
				break;
            case 69:
				// TextScroller pairs initValues with clearStatics, as do MenuItem (101) and Item2
				// (116).
				TextScroller.initValues();
				break;
            case 70:
				Unit2.cinitclone();
				break;
            case 71:
				ExitWatcher.cinitclone();
				break;
            case 72:
				Sprite.cinitclone();
				break;
            case 73:
				Layout.cinitclone();
				break;
            case 74:
				Monster.cinitclone();
				break;
            case 75:
				Actor.cinitclone();
				break;
            case 76:
				AesCipher.cinitclone();
				break;
            case 77:
				RandomTokens.cinitclone();
				break;
            case 78:
				ScrollMenu.cinitclone();
				break;
            case 79:
				UpdateChecker.cinitclone();
				break;
            case 80:
				Item3.cinitclone();
				break;
            case 81:
				MenuScreen4.cinitclone();
				break;
            case 82:
				ItemGridScreen.cinitclone();
				break;
            case 83:
				ItemSource.cinitclone();
				break;
            case 84:
				LoadingScreen.cinitclone();
				break;
            case 85:
				MenuState.cinitclone();
				break;
            case 86:
				ImageLoader.cinitclone();
				break;
            case 87:
				Tutorial.cinitclone();
				break;
            case 88:
				GameScreen2.cinitclone();
				break;
            case 89:
				TextFormatter.cinitclone();
				break;
            case 90:
				// BossActor pairs initStatics with clears.
				BossActor.initStatics();
				break;
            case 91:
				ImageCache.cinitclone();
				break;
            case 92:
				InfoHolder.cinitclone();
				break;
            case 93:
				TrigMath.cinitclone();
				break;
            case 94:
				// StringTable uses init/clear, like GameConstants (0) and LevelScreen (28).
				StringTable.init();
				break;
            case 95:
				GameStrings.cinitclone();
				break;
            case 96:
				TextMenu.cinitclone();
				break;
            case 97:
				AesGcmEncryptor.cinitclone();
				break;
            case 98:
				Ticker.cinitclone();
				break;
            case 99:
				Tables.cinitclone();
				break;
            case 100:
				Lobby.cinitclone();
				break;
            case 101:
				MenuItem.initValues();
				break;
            case 102:
				GameScreen3.cinitclone();
				break;
            case 103:
				Enemy.cinitclone();
				break;
            case 104:
				BotThread2.cinitclone();
				break;
            case 105:
				TargetSelector.cinitclone();
				break;
            case 106:
				ParseTables.cinitclone();
				break;
            case 107:
				Replay.cinitclone();
				break;
            case 108:
				RemoteFetcher.cinitclone();
				break;
            case 109:
				StatusReport.cinitclone();
				break;
            case 110:
				Actor3.cinitclone();
				break;
            case 111:
				Camera.cinitclone();
				break;
            case 112:
				Hud.cinitclone();
				break;
            case 113:
				Flusher.cinitclone();
				break;
            case 114:
				MenuScreen2.cinitclone();
				break;
            case 115:
				DialogScreen.initStaticArrays();
				break;
            case 116:
				Item2.initValues();
				break;
            case 117:
				MenuScreen5.cinitclone();
				break;
            case 118:
				MenuActions.cinitclone();
				break;
            case 119:
				PacketHandler.cinitclone();
				break;
            case 120:
				SpriteLayout.cinitclone();
				break;
            case 121:
				Sweeper.cinitclone();
				break;
            case 122:
				TextInputScreen.cinitclone();
				break;
            case 123:
				HeartbeatThread.cinitclone();
				break;
            case 124:
				// Fully qualified because the simple name GameScreen in this file already means
				// game.GameScreen (id 53).
				app.main.GameScreen.cinitclone();
				break;
            case 125:
				Options.cinitclone();
				break;
            case 126:
				Monster3.cinitclone();
				break;
            case 127:
				ItemStore.cinitclone();
				break;
            case 128:
				EntityRenderer.initStaticArrays();
				break;
            case 129:
				ListCleaner.cinitclone();
				break;
            case 130:
				TimeFormatter.cinitclone();
				break;
            case 131:
				Unit.cinitclone();
				break;
            case 132:
				Credits.cinitclone();
				break;
            case 133:
				Settings.cinitclone();
				break;
            case 134:
				// Highest id is 134. Adding a class means a new case here, a matching case in
				// clears, and the same number passed to regClass from that class.
				ReportTask.cinitclone();
				break;
		}
	}

	/**
	 * Mirrors cinitclones: the same id selects the same class but calls its teardown hook. For
	 * SocketLink (37) that sets codes to null, so getCodes can only return null until cinitclone
	 * runs again. An unknown id is ignored.
	 */
	public final void clears(int index) {
		switch(index) {
            case 0:
				// Teardown for id 0, paired with GameConstants.init in cinitclones.
				GameConstants.clear();
				break;
            case 1:
				CachedName.clears();
				break;
            case 2:
				MenuScreen.clears();
				break;
            case 3:
				Atlas.clears();
				break;
            case 4:
				GameScreen4.clears();
				break;
            case 5:
				PollingThread.clears();
				break;
            case 6:
				SpriteCache.clears();
				break;
            case 7:
				Registry.clears();
				break;
            case 8:
				Profile.clears();
				break;
            case 9:
				StatusPanel.clears();
				break;
            case 10:
				CappedTable.clears();
				break;
            case 11:
				ItemRegistry.clears();
				break;
            case 12:
				MenuScreen7.clears();
				break;
            case 13:
				R.clears();
				break;
            case 14:
				CooldownNotifier.clears();
				break;
            case 15:
				Widget.clears();
				break;
            case 16:
				FrameRenderer.clears();
				break;
            case 17:
				SyncThread.clears();
				break;
            case 18:
				Enemy2.clears();
				break;
            case 19:
				Enemy3.clears();
				break;
            case 20:
				Leaderboard.clears();
				break;
            case 21:
				Ticker2.clears();
				break;
            case 22:
				SettingsForm.clears();
				break;
            case 23:
				GameMidlet.clears();
				break;
            case 24:
				Movement.clears();
				break;
            case 25:
				MenuScreen3.clears();
				break;
            case 26:
				MonitorThread.clears();
				break;
            case 27:
				BotThread.clears();
				break;
            case 28:
				LevelScreen.clear();
				break;
            case 29:
				TextConstants.clears();
				break;
            case 30:
				PacketReader.clears();
				break;
            case 31:
				PacketConnection.clears();
				break;
            case 32:
				HudPainter.clears();
				break;
            case 33:
				Badges.clears();
				break;
            case 34:
				TargetSeeker.clears();
				break;
            case 35:
				Button.clears();
				break;
            case 36:
				Backdrop.clears();
				break;
            case 37:
				// Any SocketLink built after this reads no codes table until case 37 of
				// cinitclones restores it.
				SocketLink.clears();
				break;
            case 38:
				Actor4.clears();
				break;
            case 39:
				ScheduledItem.clears();
				break;
            case 40:
				BotController.clears();
				break;
            case 41:
				RecordManager.clears();
				break;
            case 42:
				ReportService.clears();
				break;
            case 43:
				GcmCipher.clears();
				break;
            case 44:
				CommandHandler.clears();
				break;
            case 45:
				PollThread.clears();
				break;
            case 46:
				Targeting.clears();
				break;
            case 47:
				Graphics2.clears();
				break;
            case 48:
				Monster2.clears();
				break;
            case 49:
				Sound2.clears();
				break;
            case 50:
				EffectsManager.clears();
				break;
            case 51:
				Hints.clears();
				break;
            case 52:
				Achievements.clears();
				break;
            case 53:
				GameScreen.clears();
				break;
            case 54:
				GameState.clears();
				break;
            case 55:
				PacketSender.clears();
				break;
            case 56:
				ContactEntry.clears();
				break;
            case 57:
				EncryptedImageLoader.clears();
				break;
            case 58:
				Worker.clears();
				break;
            case 59:
				Actor2.clears();
				break;
            case 60:
				NotificationThread.clearStatics();
				break;
            case 61:
				GameCanvas.clears();
				break;
            case 62:
				InventoryScreen.clears();
				break;
            case 63:
				SpriteSheet.clears();
				break;
            case 64:
				StatusWatcher.clears();
				break;
            case 65:
				Tooltip.clears();
				break;
            case 66:
				BitmapFont.clears();
				break;
            case 67:
				Slot.clears();
				break;
            case 68:
				MenuState2.clears();
				break;
            case 69:
				TextScroller.clearStatics();
				break;
            case 70:
				Unit2.clears();
				break;
            case 71:
				ExitWatcher.clears();
				break;
            case 72:
				Sprite.clears();
				break;
            case 73:
				Layout.clears();
				break;
            case 74:
				Monster.clears();
				break;
            case 75:
				Actor.clears();
				break;
            case 76:
				AesCipher.clears();
				break;
            case 77:
				RandomTokens.clears();
				break;
            case 78:
				ScrollMenu.clears();
				break;
            case 79:
				UpdateChecker.clears();
				break;
            case 80:
				Item3.clears();
				break;
            case 81:
				MenuScreen4.clears();
				break;
            case 82:
				ItemGridScreen.clears();
				break;
            case 83:
				ItemSource.clears();
				break;
            case 84:
				LoadingScreen.clears();
				break;
            case 85:
				MenuState.clears();
				break;
            case 86:
				ImageLoader.clears();
				break;
            case 87:
				Tutorial.clears();
				break;
            case 88:
				GameScreen2.clears();
				break;
            case 89:
				TextFormatter.clears();
				break;
            case 90:
				BossActor.clears();
				break;
            case 91:
				ImageCache.clears();
				break;
            case 92:
				InfoHolder.clears();
				break;
            case 93:
				TrigMath.clears();
				break;
            case 94:
				StringTable.clear();
				break;
            case 95:
				GameStrings.clears();
				break;
            case 96:
				TextMenu.clears();
				break;
            case 97:
				AesGcmEncryptor.clears();
				break;
            case 98:
				Ticker.clears();
				break;
            case 99:
				Tables.clears();
				break;
            case 100:
				Lobby.clears();
				break;
            case 101:
				MenuItem.clearStatics();
				break;
            case 102:
				GameScreen3.clears();
				break;
            case 103:
				Enemy.clears();
				break;
            case 104:
				BotThread2.clears();
				break;
            case 105:
				TargetSelector.clears();
				break;
            case 106:
				ParseTables.clears();
				break;
            case 107:
				Replay.clears();
				break;
            case 108:
				RemoteFetcher.clears();
				break;
            case 109:
				StatusReport.clears();
				break;
            case 110:
				Actor3.clears();
				break;
            case 111:
				Camera.clears();
				break;
            case 112:
				Hud.clears();
				break;
            case 113:
				Flusher.clears();
				break;
            case 114:
				MenuScreen2.clears();
				break;
            case 115:
				DialogScreen.clearStatics();
				break;
            case 116:
				Item2.clearStatics();
				break;
            case 117:
				MenuScreen5.clears();
				break;
            case 118:
				MenuActions.clears();
				break;
            case 119:
				PacketHandler.clears();
				break;
            case 120:
				SpriteLayout.clears();
				break;
            case 121:
				Sweeper.clears();
				break;
            case 122:
				TextInputScreen.clears();
				break;
            case 123:
				HeartbeatThread.clears();
				break;
            case 124:
				// Same qualification as in cinitclones, to keep app.main.GameScreen apart from
				// game.GameScreen at id 53.
				app.main.GameScreen.clears();
				break;
            case 125:
				Options.clears();
				break;
            case 126:
				Monster3.clears();
				break;
            case 127:
				ItemStore.clears();
				break;
            case 128:
				EntityRenderer.clearStatics();
				break;
            case 129:
				ListCleaner.clears();
				break;
            case 130:
				TimeFormatter.clears();
				break;
            case 131:
				Unit.clears();
				break;
            case 132:
				Credits.clears();
				break;
            case 133:
				Settings.clears();
				break;
            case 134:
				// Last case, which keeps the id range 0–134 in step with cinitclones.
				ReportTask.clears();
				break;
		}
	}

	/**
	 * SocketLink calls this from its static initializer. Because the call touches Static, Static
	 * is initialized first, so staticvector already exists before addElement runs. Nothing checks
	 * for duplicates, so every call appends another entry even for an id already present.
	 */
	public static void regClass(int classId) {
		// The id is boxed as an Integer because a Vector holds objects, not int values.
		Static.staticvector.addElement(new Integer(classId));
	}

	/**
	 * One vector shared by every Static instance and every regClass call; element order is
	 * registration order.
	 */
	private static Vector staticvector = new Vector<>();
}
