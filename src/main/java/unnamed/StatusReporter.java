/*
 * Builds menu and option text for MenuUI and switches a few global mode flags. Status messages are
 * decoded from slices of menuTable and passed to Accessors.applyQ with a flag of 0 or 1.
 * toggleMode and cycleMode then call GuardedAccess.refresh. buildMenuItems and buildLabels replace
 * MenuUI.menuLabels and MenuUI.optionNames with whole new arrays chosen from the current settings
 * and view.
 */
package unnamed;

import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public final class StatusReporter {
    private static StatusReporter instance;
    /**
     * 54 encoded entries, read as slices 0 and 10 (10 each), 20 and 31 (11 each), and 42 and 48 (6
     * each).
     */
    private static short[] menuTable;

    static {
        // cinitclone runs here so that menuTable is filled before any method decodes from it.
        Static.regClass(118);
        cinitclone();
    }

    public static void cinitclone() {
        menuTable = new short[]{2529, 2530, 2554, 2506,
                2559, 2540, 2557, 2533, 2532, 2542, 1345, 1346, 1370, 1386,
                1375, 1356, 1373, 1349, 1348, 1358, 1612, 1622, 1653, 1604,
                1612, 1611, 1617, 1636, 1616, 1623, 1604, 2582, 2572, 2607,
                2590, 2582, 2577, 2571, 2622, 2570, 2573, 2590, 1999, 1984,
                1999, 1986, 1985, 1993, 2146, 2157, 2146, 2159, 2156, 2148};
        SafeAccess.setupCode(57);
        if (!(GameAccessors2.getHashKey() > 0)) {
        }
    }

    private static StatusReporter instanceOrNull() {
        StatusReporter instance;
        if (GuardedAccess.guardFlag() >= 0) {
            instance = StatusReporter.instance;
        } else {
            instance = null;
        }
        return instance;
    }

    private static short[] getMenuTable() {
        short[] menuTable;
        if (Accessors.guardHash() < 0) {
            menuTable = StatusReporter.menuTable;
        } else {
            menuTable = null;
        }
        return menuTable;
    }

    /**
     * Creates the instance on first request, then returns it through the guarded reader.
     */
    public static StatusReporter getInstance() {
        if (StatusReporter.instanceOrNull() == null) {
            StatusReporter.instance = new StatusReporter();
        }
        return instanceOrNull();
    }

    /**
     * Both branches set the status flag with 8885. They differ only in which decoded slice goes to
     * applyQ and whether the flag is 0 or 1.
     */
    public static void showStatus() {
        if (GuardedAccess.isOptionOn()) {
            Accessors.applyQ(GameAccessors2.decodeChars(getMenuTable(), 0, 10, 2445), 0);
            Accessors2.setStatusFlag(SafeAccess.getStatusCode(), 8885);
            return;
        }
        Accessors.applyQ(CommandHandler.decodeChars(getMenuTable(), 10, 10, 1325), 1);
        Accessors2.setStatusFlag(SafeAccess.getStatusCode(), 8885);
    }

    public static void toggleMode() {
        // Each branch shows its own decoded message and sets Actor2.active2 to the opposite of the
        // enabled flag before the refresh.
        if (Accessors.isEnabledFlag()) {
            Accessors.applyQ(FieldAccessors.decodeChars(getMenuTable(), 20, 11, 1573), 0);
            Actor2.active2 = false;
        } else {
            Accessors.applyQ(GameAccessors.xorShortsToString(getMenuTable(), 31, 11, 2687), 1);
            Actor2.active2 = true;
        }
        GuardedAccess.refresh();
    }

    public static void buildMenuItems() {
        // With settings readable and a renderer that has at least 2 slots, the menu gets the extra
        // label at the end: 10 entries, or 11 with the extra view entry.
        if (GameAccessors.readAvailable(FieldAccessors.getSettings()) && GameAccessors.getRenderer(Accessors2.getCurrentView()) != null
                && CommandHandler.getSlotCount(GameAccessors.getRenderer(Accessors2.getCurrentView())) >= 2) {
            MenuUI.menuLabels = new String[]{CommandHandler.getHelpJ(), CommandHandler.getHelpO(), SafeAccess.getLabelE(),
                    SafeAccess.getLabelG(), Accessors2.getLabelS(), GuardedAccess.getMenuLabel(),
                    GameAccessors.getMenuLabel(), Accessors.getAuText(), CommandHandler.getHelpT(),
                    FieldAccessors.getExtraLabel()};
            // hasExtraEntry inserts label J right after label E, moving every later entry down by
            // one.
            if (GuardedAccess.hasExtraEntry(Accessors2.getCurrentView())) {
                MenuUI.menuLabels = new String[]{CommandHandler.getHelpJ(), CommandHandler.getHelpO(), SafeAccess.getLabelE(),
                        SafeAccess.getLabelJ(), SafeAccess.getLabelG(), Accessors2.getLabelS(),
                        GuardedAccess.getMenuLabel(), GameAccessors.getMenuLabel(), Accessors.getAuText(),
                        CommandHandler.getHelpT(), FieldAccessors.getExtraLabel()};
            }
        } else {
            // Without those conditions the list ends at help T: 9 entries, or 10 with label J
            // inserted.
            MenuUI.menuLabels = new String[]{CommandHandler.getHelpJ(), CommandHandler.getHelpO(), SafeAccess.getLabelE(),
                    SafeAccess.getLabelG(), Accessors2.getLabelS(), GuardedAccess.getMenuLabel(),
                    GameAccessors.getMenuLabel(), Accessors.getAuText(), CommandHandler.getHelpT()};
            if (GuardedAccess.hasExtraEntry(Accessors2.getCurrentView())) {
                MenuUI.menuLabels = new String[]{CommandHandler.getHelpJ(), CommandHandler.getHelpO(), SafeAccess.getLabelE(),
                        SafeAccess.getLabelJ(), SafeAccess.getLabelG(), Accessors2.getLabelS(),
                        GuardedAccess.getMenuLabel(), GameAccessors.getMenuLabel(), Accessors.getAuText(),
                        CommandHandler.getHelpT()};
                return;
            }
        }
    }

    public static void buildLabels() {
        // The long form builds five option names from fixed labels and the R constants. The short
        // form below picks three names, each from one of two labels depending on an option, the
        // enabled flag or the mode.
        if (!GameAccessors.useShortOptions()) {
            String labelA = SafeAccess.getLabelT();
            String labelB = GuardedAccess.getOptionLabel();
            String keyLabel;
            // The R labels are read only when their guard check passes, so labelC and labelD can
            // be null in the array.
            if (GameAccessors2.getHashKey() <= 0) {
                keyLabel = R.keyCodeLabel;
            } else {
                keyLabel = null;
            }
            String labelC = keyLabel;
            String connectLabel;
            if (Platform.getPlatformCode() >= 0) {
                connectLabel = R.connectTaskLabel;
            } else {
                connectLabel = null;
            }
            String labelD = connectLabel;
            String labelE;
            if (Accessors.isEnabledFlag()) {
                labelE = GameAccessors.getTitleText();
            } else {
                labelE = CommandHandler.getHelpF();
            }
            MenuUI.optionNames = new String[]{labelA, labelB, labelC, labelD, labelE};
            return;
        }
        String labelA;
        if (GuardedAccess.isOptionOn()) {
            labelA = SafeAccess.getLabelT();
        } else {
            labelA = GuardedAccess.getOptionLabel();
        }
        String labelB;
        if (Accessors.isEnabledFlag()) {
            labelB = GameAccessors.getTitleText();
        } else {
            labelB = CommandHandler.getHelpF();
        }
        String labelC;
        // A non-zero mode shows the mode label; mode 0 falls back to label K.
        if (GuardedAccessor.getMode() != 0) {
            labelC = GuardedAccess.getModeLabel();
        } else {
            labelC = SafeAccess.getLabelK();
        }
        MenuUI.optionNames = new String[]{labelA, labelB, labelC};
    }

    /**
     * Applies labels from the default connection, sets the primary root, then finishes and stores
     * the settings in that order.
     */
    public static void refreshSettings() {
        Accessors2.setLabels(GameAccessors.getDefaultConnection());
        GuardedAccess.setPrimary(Accessors.getRoot());
        Accessors.finishL(FieldAccessors.getSettings());
        SafeAccess.storeValue(FieldAccessors.getSettings());
    }

    public static void cycleMode() {
        // Mode 0 sets bonusValue to 1 and mode 1 sets it to 0, each with its own 6-entry decoded
        // message. Any other mode only triggers the refresh.
        if (GuardedAccessor.getMode() == 0) {
            GameScreen.bonusValue = 1;
            Accessors.applyQ(SafeAccess.xorToString(getMenuTable(),
                    42, 6, 1966), GuardedAccessor.getMode());
        } else if (GuardedAccessor.getMode() == 1) {
            GameScreen.bonusValue = 0;
            Accessors.applyQ(CommandHandler.decodeChars(getMenuTable(),
                    48, 6, 2051), GuardedAccessor.getMode());
        }
        GuardedAccess.refresh();
    }

    /**
     * Drops the singleton and the table. Decoding after this finds no menuTable until cinitclone
     * runs again.
     */
    public static void clears() {
        StatusReporter.instance = null;
        StatusReporter.menuTable = null;
    }
}
