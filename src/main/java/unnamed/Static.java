/*
 * Keeps a shared vector of class registration indexes and maps each index from 0 to 134 to one
 * class's static cinitclone or clears method. Classes register themselves from their own static
 * initializers; for example, SocketWrapper calls regClass(37) before filling its code table.
 * Later, cinitclones(i) re-runs that class's static setup and clears(i) empties it, so each index
 * stands for the same class in both methods. Each new Static passes the shared vector to the Stack
 * superclass constructor. Both dispatch methods ignore indexes outside 0 to 134.
 */
package unnamed;

import java.util.Vector;

import lib.Stack;

import main.GameMidlet;

/**
 * Re-runs or resets the static state of registered classes, selected by
 * their registration index.
 */
public final class Static extends Stack {
    /**
     * The vector has no initializer here; the static block at the end of the class assigns it. Any
     * static call such as regClass first triggers class initialization, so the vector exists
     * before the first element is added. It holds Integer objects, one for each regClass call, in
     * call order.
     */
    private static Vector staticvector;

    /**
     * The same static vector reference is handed to each instance's superclass constructor, so
     * every Static instance is built over the registrations made so far and any made later through
     * that same object.
     */
    public Static() {
        super(staticvector);
    }

    /**
     * Appends the index boxed as an Integer and does not check for duplicates, so registering 37
     * twice leaves two entries of 37. The value is only recorded here; the index is expected to
     * match the case number that names the same class in cinitclones and clears, as
     * SocketWrapper's 37 does.
     */
    public static void regClass(int i) {
        staticvector.addElement(new Integer(i));
    }

    /**
     * Re-runs the static setup of the class registered under index i. This is an instance method,
     * but it reads no instance state, so any Static object gives the same result. Example:
     * cinitclones(37) calls SocketWrapper.cinitclone, which rebuilds its ten-entry code table
     * after SocketWrapper.clears has set it to null.
     */
    public final void cinitclones(int i) {
        // The arrow-form switch never falls through, and it has no default, so an index below 0 or
        // above 134 does nothing and raises no error.
        switch (i) {
            // Indexes begin at 0 and run without gaps to 134, giving 135 cases in all; the list in
            // clears uses the same numbering.
            case 0 -> StaticSlot0.cinitclone();
            case 1 -> StaticSlot1.cinitclone();
            case 2 -> MessagePopup.cinitclone();
            case 3 -> Label.cinitclone();
            case 4 -> GameMenuScreen.cinitclone();
            case 5 -> ReconnectThread.cinitclone();
            case 6 -> SpriteLoader.cinitclone();
            case 7 -> Registry.cinitclone();
            // This is a qualified name, so main.StaticSlot8 resolves to the class in the main
            // package rather than one in this package. The other StaticSlot entries without a
            // prefix belong to the unnamed package.
            case 8 -> main.StaticSlot8.cinitclone();
            case 9 -> StaticSlot9.cinitclone();
            case 10 -> BoundedTable.cinitclone();
            case 11 -> SpriteRecord.cinitclone();
            case 12 -> StaticSlot12.cinitclone();
            case 13 -> StaticSlot13.cinitclone();
            case 14 -> StaticSlot14.cinitclone();
            case 15 -> Panel.cinitclone();
            case 16 -> StaticSlot16.cinitclone();
            case 17 -> StaticSlot17.cinitclone();
            case 18 -> Enemy4.cinitclone();
            case 19 -> Enemy5.cinitclone();
            // Indexes 20, 52 and 100 reach JSON writer classes in the main package by their
            // qualified names, so they need no import.
            case 20 -> main.JsonWriterFactory.cinitclone();
            case 21 -> MonitorThread2.cinitclone();
            case 22 -> SettingsForm.cinitclone();
            // GameMidlet is reached through the import of main.GameMidlet, so index 23 resets a
            // class from another package without a prefix.
            case 23 -> GameMidlet.cinitclone();
            case 24 -> AttackHelper.cinitclone();
            case 25 -> MainMenuScreen.cinitclone();
            case 26 -> PollingThread.cinitclone();
            case 27 -> GameLoop.cinitclone();
            case 28 -> StaticSlot28.cinitclone();
            case 29 -> StaticSlot29.cinitclone();
            case 30 -> PacketReader.cinitclone();
            case 31 -> Connection2.cinitclone();
            case 32 -> StaticSlot32.cinitclone();
            case 33 -> main.StaticSlot33.cinitclone();
            case 34 -> PathWorker.cinitclone();
            case 35 -> MenuButton.cinitclone();
            case 36 -> StarField.cinitclone();
            // Index 37 is the value SocketWrapper passes to regClass from its own static
            // initializer, so this case and case 37 in clears act on the table that class
            // registered.
            case 37 -> SocketWrapper.cinitclone();
            case 38 -> LevelObjects.cinitclone();
            case 39 -> StaticSlot39.cinitclone();
            case 40 -> StaticSlot40.cinitclone();
            case 41 -> RecordManager.cinitclone();
            case 42 -> Reporter.cinitclone();
            case 43 -> AesCipher.cinitclone();
            case 44 -> SettingsStore2.cinitclone();
            case 45 -> PollTask.cinitclone();
            case 46 -> Level.cinitclone();
            case 47 -> Graphics2.cinitclone();
            case 48 -> Enemy2.cinitclone();
            case 49 -> ServerHost.cinitclone();
            case 50 -> ParticleSystem.cinitclone();
            case 51 -> main.StaticSlot51.cinitclone();
            case 52 -> main.JsonWriter.cinitclone();
            case 53 -> StaticSlot53.cinitclone();
            case 54 -> Display2.cinitclone();
            case 55 -> StaticSlot55.cinitclone();
            case 56 -> SettingsStore.cinitclone();
            case 57 -> SecureImageLoader.cinitclone();
            case 58 -> WorkerThread.cinitclone();
            case 59 -> Enemy6.cinitclone();
            case 60 -> StaticSlot60.cinitclone();
            case 61 -> GameCanvas.cinitclone();
            case 62 -> ItemMenu.cinitclone();
            case 63 -> TileMap.cinitclone();
            case 64 -> StaticSlot64.cinitclone();
            case 65 -> MessageBubble.cinitclone();
            case 66 -> BitmapFont.cinitclone();
            case 67 -> ItemDescriptor.cinitclone();
            case 68 -> GameState.cinitclone();
            case 69 -> LoaderThread.cinitclone();
            case 70 -> Actor2.cinitclone();
            case 71 -> RetryThread.cinitclone();
            case 72 -> Sprite2.cinitclone();
            case 73 -> MainMenuScreen2.cinitclone();
            case 74 -> Enemy.cinitclone();
            case 75 -> Enemy3.cinitclone();
            case 76 -> AesCipher2.cinitclone();
            case 77 -> RandomStringGenerator.cinitclone();
            case 78 -> ScrollMenu.cinitclone();
            case 79 -> UrlChecker.cinitclone();
            case 80 -> UnitState.cinitclone();
            case 81 -> OptionMenu.cinitclone();
            case 82 -> StaticSlot82.cinitclone();
            case 83 -> ItemMenu2.cinitclone();
            case 84 -> LoadingScreen.cinitclone();
            case 85 -> StaticSlot85.cinitclone();
            case 86 -> AssetManager.cinitclone();
            case 87 -> main.StaticSlot87.cinitclone();
            case 88 -> GameMenu.cinitclone();
            case 89 -> CharFormatter.cinitclone();
            case 90 -> StaticSlot90.cinitclone();
            case 91 -> StaticSlot91.cinitclone();
            case 92 -> Banner.cinitclone();
            case 93 -> GeoMath.cinitclone();
            case 94 -> StaticSlot94.cinitclone();
            case 95 -> StringTable.cinitclone();
            case 96 -> CombatUnit.cinitclone();
            case 97 -> StaticSlot97.cinitclone();
            case 98 -> MonitorThread.cinitclone();
            case 99 -> GameTables.cinitclone();
            case 100 -> main.IndentingJsonWriterFactory.cinitclone();
            case 101 -> TextEntry.cinitclone();
            // This is the unqualified GameScreen in this package; index 124 below names
            // main.GameScreen, a different class with the same simple name. Swapping the prefixes
            // would reset the wrong class.
            case 102 -> GameScreen.cinitclone();
            case 103 -> PatrolSprite.cinitclone();
            case 104 -> AutoPlayer.cinitclone();
            case 105 -> Targeting.cinitclone();
            case 106 -> LayoutData.cinitclone();
            case 107 -> main.StaticSlot107.cinitclone();
            case 108 -> TextFetcher.cinitclone();
            case 109 -> ReportBuilder.cinitclone();
            case 110 -> MapEntity.cinitclone();
            case 111 -> StaticSlot111.cinitclone();
            case 112 -> StaticSlot112.cinitclone();
            case 113 -> ThrottledNotifier.cinitclone();
            case 114 -> StaticSlot114.cinitclone();
            case 115 -> StaticSlot115.cinitclone();
            case 116 -> StaticSlot116.cinitclone();
            case 117 -> MenuScreen.cinitclone();
            case 118 -> StatusReporter.cinitclone();
            case 119 -> Unit.cinitclone();
            case 120 -> ObjectMover.cinitclone();
            case 121 -> CleanupThread.cinitclone();
            case 122 -> InputField.cinitclone();
            case 123 -> PollThread.cinitclone();
            // The main prefix is required here because an unqualified GameScreen would resolve to
            // the one in this package, which index 102 already covers.
            case 124 -> main.GameScreen.cinitclone();
            case 125 -> Config.cinitclone();
            case 126 -> Tank.cinitclone();
            case 127 -> ItemRegistry.cinitclone();
            case 128 -> StaticSlot128.cinitclone();
            case 129 -> CacheCleaner.cinitclone();
            case 130 -> StaticSlot130.cinitclone();
            case 131 -> Unit2.cinitclone();
            case 132 -> main.StaticSlot132.cinitclone();
            case 133 -> StaticSlot133.cinitclone();
            // This is the last index. A newly registered class would take 135 and need a matching
            // case here and in clears, or both calls for it would silently do nothing.
            case 134 -> ReportTask.cinitclone();
        }
    }

    /**
     * Empties the static state of the class registered under i by calling its clears method. For
     * SocketWrapper, index 37 sets the code table to null, so until cinitclones(37) runs, the
     * constructor reads a null table. As with cinitclones, an index outside 0 to 134 is a no-op.
     */
    public final void clears(final int i) {
        // This colon-form switch relies on the break after each call to stop fall-through; without
        // one, a single index would also clear the classes of every case after it.
        switch (i) {
            case 0:
                StaticSlot0.clears();
                break;
            case 1:
                StaticSlot1.clears();
                break;
            case 2:
                MessagePopup.clears();
                break;
            case 3:
                Label.clears();
                break;
            case 4:
                GameMenuScreen.clears();
                break;
            case 5:
                ReconnectThread.clears();
                break;
            case 6:
                SpriteLoader.clears();
                break;
            case 7:
                Registry.clears();
                break;
            case 8:
                main.StaticSlot8.clears();
                break;
            case 9:
                StaticSlot9.clears();
                break;
            case 10:
                BoundedTable.clears();
                break;
            case 11:
                SpriteRecord.clears();
                break;
            case 12:
                StaticSlot12.clears();
                break;
            case 13:
                StaticSlot13.clears();
                break;
            case 14:
                StaticSlot14.clears();
                break;
            case 15:
                Panel.clears();
                break;
            case 16:
                StaticSlot16.clears();
                break;
            case 17:
                StaticSlot17.clears();
                break;
            case 18:
                Enemy4.clears();
                break;
            case 19:
                Enemy5.clears();
                break;
            case 20:
                main.JsonWriterFactory.clears();
                break;
            case 21:
                MonitorThread2.clears();
                break;
            case 22:
                SettingsForm.clears();
                break;
            case 23:
                // Case 23 empties GameMidlet through the same import that cinitclones uses, so
                // both methods act on one class for this index.
                GameMidlet.clears();
                break;
            case 24:
                AttackHelper.clears();
                break;
            case 25:
                MainMenuScreen.clears();
                break;
            case 26:
                PollingThread.clears();
                break;
            case 27:
                GameLoop.clears();
                break;
            case 28:
                StaticSlot28.clears();
                break;
            case 29:
                StaticSlot29.clears();
                break;
            case 30:
                PacketReader.clears();
                break;
            case 31:
                Connection2.clears();
                break;
            case 32:
                StaticSlot32.clears();
                break;
            case 33:
                main.StaticSlot33.clears();
                break;
            case 34:
                PathWorker.clears();
                break;
            case 35:
                MenuButton.clears();
                break;
            case 36:
                StarField.clears();
                break;
            case 37:
                // This is the counterpart of case 37 in cinitclones; calling clears(37) and then
                // cinitclones(37) leaves SocketWrapper with a freshly built code table.
                SocketWrapper.clears();
                break;
            case 38:
                LevelObjects.clears();
                break;
            case 39:
                StaticSlot39.clears();
                break;
            case 40:
                StaticSlot40.clears();
                break;
            case 41:
                RecordManager.clears();
                break;
            case 42:
                Reporter.clears();
                break;
            case 43:
                AesCipher.clears();
                break;
            case 44:
                SettingsStore2.clears();
                break;
            case 45:
                PollTask.clears();
                break;
            case 46:
                Level.clears();
                break;
            case 47:
                Graphics2.clears();
                break;
            case 48:
                Enemy2.clears();
                break;
            case 49:
                ServerHost.clears();
                break;
            case 50:
                ParticleSystem.clears();
                break;
            case 51:
                main.StaticSlot51.clears();
                break;
            case 52:
                main.JsonWriter.clears();
                break;
            case 53:
                StaticSlot53.clears();
                break;
            case 54:
                Display2.clears();
                break;
            case 55:
                StaticSlot55.clears();
                break;
            case 56:
                SettingsStore.clears();
                break;
            case 57:
                SecureImageLoader.clears();
                break;
            case 58:
                WorkerThread.clears();
                break;
            case 59:
                Enemy6.clears();
                break;
            case 60:
                StaticSlot60.clears();
                break;
            case 61:
                GameCanvas.clears();
                break;
            case 62:
                ItemMenu.clears();
                break;
            case 63:
                TileMap.clears();
                break;
            case 64:
                StaticSlot64.clears();
                break;
            case 65:
                MessageBubble.clears();
                break;
            case 66:
                BitmapFont.clears();
                break;
            case 67:
                ItemDescriptor.clears();
                break;
            case 68:
                GameState.clears();
                break;
            case 69:
                LoaderThread.clears();
                break;
            case 70:
                Actor2.clears();
                break;
            case 71:
                RetryThread.clears();
                break;
            case 72:
                Sprite2.clears();
                break;
            case 73:
                MainMenuScreen2.clears();
                break;
            case 74:
                Enemy.clears();
                break;
            case 75:
                Enemy3.clears();
                break;
            case 76:
                AesCipher2.clears();
                break;
            case 77:
                RandomStringGenerator.clears();
                break;
            case 78:
                ScrollMenu.clears();
                break;
            case 79:
                UrlChecker.clears();
                break;
            case 80:
                UnitState.clears();
                break;
            case 81:
                OptionMenu.clears();
                break;
            case 82:
                StaticSlot82.clears();
                break;
            case 83:
                ItemMenu2.clears();
                break;
            case 84:
                LoadingScreen.clears();
                break;
            case 85:
                StaticSlot85.clears();
                break;
            case 86:
                AssetManager.clears();
                break;
            case 87:
                main.StaticSlot87.clears();
                break;
            case 88:
                GameMenu.clears();
                break;
            case 89:
                CharFormatter.clears();
                break;
            case 90:
                StaticSlot90.clears();
                break;
            case 91:
                StaticSlot91.clears();
                break;
            case 92:
                Banner.clears();
                break;
            case 93:
                GeoMath.clears();
                break;
            case 94:
                StaticSlot94.clears();
                break;
            case 95:
                StringTable.clears();
                break;
            case 96:
                CombatUnit.clears();
                break;
            case 97:
                StaticSlot97.clears();
                break;
            case 98:
                MonitorThread.clears();
                break;
            case 99:
                GameTables.clears();
                break;
            case 100:
                main.IndentingJsonWriterFactory.clears();
                break;
            case 101:
                TextEntry.clears();
                break;
            case 102:
                // This case clears this package's GameScreen, while case 124 clears
                // main.GameScreen, matching the split in cinitclones.
                GameScreen.clears();
                break;
            case 103:
                PatrolSprite.clears();
                break;
            case 104:
                AutoPlayer.clears();
                break;
            case 105:
                Targeting.clears();
                break;
            case 106:
                LayoutData.clears();
                break;
            case 107:
                main.StaticSlot107.clears();
                break;
            case 108:
                TextFetcher.clears();
                break;
            case 109:
                ReportBuilder.clears();
                break;
            case 110:
                MapEntity.clears();
                break;
            case 111:
                StaticSlot111.clears();
                break;
            case 112:
                StaticSlot112.clears();
                break;
            case 113:
                ThrottledNotifier.clears();
                break;
            case 114:
                StaticSlot114.clears();
                break;
            case 115:
                StaticSlot115.clears();
                break;
            case 116:
                StaticSlot116.clears();
                break;
            case 117:
                MenuScreen.clears();
                break;
            case 118:
                StatusReporter.clears();
                break;
            case 119:
                Unit.clears();
                break;
            case 120:
                ObjectMover.clears();
                break;
            case 121:
                CleanupThread.clears();
                break;
            case 122:
                InputField.clears();
                break;
            case 123:
                PollThread.clears();
                break;
            case 124:
                // The qualified name keeps this reset apart from the unqualified GameScreen at
                // index 102.
                main.GameScreen.clears();
                break;
            case 125:
                Config.clears();
                break;
            case 126:
                Tank.clears();
                break;
            case 127:
                ItemRegistry.clears();
                break;
            case 128:
                StaticSlot128.clears();
                break;
            case 129:
                CacheCleaner.clears();
                break;
            case 130:
                StaticSlot130.clears();
                break;
            case 131:
                Unit2.clears();
                break;
            case 132:
                main.StaticSlot132.clears();
                break;
            case 133:
                StaticSlot133.clears();
                break;
            case 134:
                // The final case needs no break because no case follows it; a case added after it
                // would need a break here to avoid running both.
                ReportTask.clears();
        }
    }

    static {
        // Static initialization runs this block, so the vector exists before the first regClass
        // call appends to it.
        Static.staticvector = new Vector();
    }
}
