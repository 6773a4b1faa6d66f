/*
 * Builds and runs a title menu: a column of MenuButton objects whose count depends on the edition
 * and a stored flag, an optional start or cancel popup, and a back button. Pressed buttons report
 * an action code to onValue, which starts or restores a game, opens profile, sound, reset or extra
 * screens, or changes settings. paint draws either the menu with logo and blinking arrow, or a
 * start/loading view with a two-layer progress bar. Most state is static and shared with other
 * screens, including item arrays parsed by loadItems or read back by loadState. The static
 * initializer must fill table before any decode call, and buildMenu must run before anything
 * indexes menuItems.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * Implements ValueListener so every MenuButton it creates calls back into onValue with that
 * button's action code.
 */
public final class MenuScreen extends GameMenu implements ValueListener {
    /**
     * Added to the starting y in buildMenu, not to an x coordinate.
     */
    private static final int ITEM_START_X_OFFSET = 28;
    /**
     * Vertical distance between the tops of consecutive menu items.
     */
    private static final int ITEM_HEIGHT = 30;
    /**
     * Per-item upward shift of the column's first y. With 4 items and centerY 160, buildMenu
     * starts at 160 - 4*15 + 28 = 128, so items sit at 128, 158, 188 and 218.
     */
    private static final int ITEM_STEP = 15;
    /**
     * Added to ANIM_WRAP to give the 50-frame trigger in exit, and used as a vertical offset below
     * centre for the wait text and progress bars.
     */
    private static final int POPUP_TIMER_FRAMES = 30;
    /**
     * Ticks are taken modulo 20 and the arrow shows only for remainders 11 to 19, so it is visible
     * 9 ticks out of every 20.
     */
    private static final int ANIM_WRAP = 20;
    private static final int ANIM_HALF = 10;
    /**
     * Once frameCounter reaches this and the temp file exists, exit switches to the game screen.
     */
    private static final int IDLE_FRAMES = 100;

    /**
     * Set true by enter or restart when the stored value parses above zero; cleared by resetMenu
     * and clears.
     */
    public static boolean continueAvailable;
    /**
     * Keyboard selection index; updateInput wraps it to stay within 0 .. menuItems.length - 1.
     */
    private static int selectedIndex4;
    /**
     * Advanced by exit only while main.Engine.pending() is true.
     */
    private static int frameCounter;
    /**
     * Counts down once per exit call; finishLoading runs on the call that brings it to zero.
     */
    private static int timer;
    /**
     * Either the start button (action 2) from resetMenu or the cancel button (action 4) from
     * onValue; exit may clear it.
     */
    private static MenuButton popup;
    /**
     * The four parallel item arrays are sized together in loadItems or loadState, one slot per
     * parsed or stored item.
     */
    public static String[] itemNames;
    public static String[] itemDescriptions;
    public static byte seed;
    public static boolean[] flags;
    public static short[] itemIds;
    public static boolean busy;
    public static byte[] itemKinds;
    public static String pendingName;
    public static boolean started;
    public static String currentName;
    public static boolean gameOver;
    public static int[] counters;
    /**
     * Filled by cinitclone and read only through getTable, which returns null once
     * main.Game.stage() is above zero.
     */
    private static short[] table;
    public static int pendingEvent;
    public static boolean active;
    public static int score;
    public static int elapsed;
    public static int stage;
    public static boolean loaded;
    public static int focus;
    /**
     * Rebuilt by buildMenu; its length is 3 to 5 depending on edition and showExtra.
     */
    private MenuButton[] menuItems;
    private MenuButton backButton;
    /**
     * 0 or 1; when 1 an extra new-game button is inserted at index 1 and every later item moves
     * down one slot.
     */
    private int showExtra;

    public MenuScreen() {
        // The menu must exist before refreshSelection, because initBackButton indexes menuItems
        // with the selected index.
        buildMenuIfReady(this);
        if (!Shared.isTouch()) {
            selectedIndex4 = 0;
            refreshSelection(this);
        }
        // Clears any stored pointer position so a stale touch does not hit a button on the new
        // screen.
        Utils.setPointer(-1, -1);
        GameScreen.cameraX2 = 100;
        GameScreen.agility = 200;
        // The back button reports action 13, which onValue only acts on for platform 1.
        if (getBackButton(this) == null) {
            backButton = new MenuButton(main.Game.decode(
                    getTable(),
                    0,
                    11,
                    948
            ), this, 13, null);
            // Placed 75 px in from the right edge.
            getBackButton(this).offsetX = Support.screenWidth() -
                    75;
            // On platform 1 without touch it sits 20 px above the bottom, where a key press
            // activates it; otherwise it goes near the top.
            if (Common.platform() == 1 && !Shared.isTouch()) {
                getBackButton(this).offsetY = main.Game.screenHeight() - 20;
            } else {
                getBackButton(this).offsetY = 8;
            }
        }
        Common.platform();
    }

    /**
     * Draws only when Utils.mode() is negative and always passes anchor 3 to the graphics call.
     */
    private static void drawImage(Graphics2 g, Object image, int x, int y, int anchor) {
        if (Utils.mode() < 0) {
            g.drawImage((Image) image, x, y, 3);
        }
    }
    /**
     * Each gated getter like this returns the field only while its condition holds and a neutral
     * value otherwise; here the selection reads as 0 unless Common.phase() is negative.
     */
    private static int getSelectedIndex() {
        return Common.phase() < 0 ? selectedIndex4 : 0;
    }

    private static int getTimer() {
        return main.Engine.status() >= 0 ? timer : 0;
    }

    private static MenuButton[] getMenuItems(MenuScreen menuScreen) {
        return Utils.mode() < 0 ? menuScreen.menuItems : null;
    }

    public static MenuButton getPopup() {
        return Utils.mode() < 0 ? popup : null;
    }

    /**
     * Loads the default data into profiles; loadState uses the same call as its fallback when no
     * record is stored.
     */
    public static void showMessage() {
        main.Profiles.load(Utils.defaultData());
    }

    /**
     * Splits the trimmed default data into parts. The last two parts hold the type and the seed,
     * and each earlier part is one item. For example, 5 parts give 3 items, with parts[3] as the
     * type and parts[4] as the seed. Fewer than two parts, or an item with fewer than four fields,
     * throws before the try block is reached, so finishLoading would not run.
     */
    public static void loadItems() {
        String s = Utils.defaultData();
        counters = new int[3];
        String[] parts = Shared.split(Support.trim(s), main.Profiles.decode(getTable(), 11, 1, 677), 0);
        Support.setType(Shared.parseByte(parts[parts.length - 2]));
        itemNames = new String[parts.length - 2];
        itemDescriptions = new String[parts.length - 2];
        itemIds = new short[parts.length - 2];
        itemKinds = new byte[parts.length - 2];
        flags = new boolean[2];
        for (int i = 0; i < parts.length - 2; i++) {
            // Each item splits into name, description, short id and kind byte, in that order.
            String[] split = Shared.split(Support.trim(parts[i]), main.Profiles.decode(getTable(), 18, 1, 3219),
                    0);
            main.Profiles.names()[i] = split[0];
            main.Screen.descriptions()[i] = split[1];
            main.Screen.ids()[i] = Utils.parseShort(split[2]);
            Utils.types()[i] = Shared.parseByte(Support.trim(split[3]));
            // Tallies items per kind, so each kind byte must be a valid index into typeCounts.
            main.Game.typeCounts()[Utils.types()[i]]++;
        }
        seed = Shared.parseByte(parts[parts.length - 1]);
        // The record written is: current type, item count, then name, description, short id and
        // kind for each item, followed by the checksum.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            Tools.write(dataOutputStream, main.Game.currentType());
            Tools.write(dataOutputStream, main.Profiles.names().length);
            for (int i3 = 0; i3 < main.Profiles.names().length; i3++) {
                Tools.write(dataOutputStream, main.Profiles.names()[i3]);
                Tools.write(dataOutputStream, main.Screen.descriptions()[i3]);
                main.Engine.writeShort(dataOutputStream, main.Screen.ids()[i3]);
                Tools.write(dataOutputStream, Utils.types()[i3]);
            }
            Tools.write(dataOutputStream, Tools.checksum());
            // Saved under the key produced by decode, then the stream is closed and the store
            // committed.
            Support.writeRecord(main.Profiles.decode(getTable(), 12, 6, 367), Utils.toBytes
                    (byteArrayOutputStream));
            Utils.close(dataOutputStream);
            Utils.commit();
        }
        catch (Exception e) {
            // Write failures are only logged; finishLoading below still runs afterwards.
            Common.log(e);
        }
        Utils.finishLoading();
    }

    public static void onLoad() {
    }

    /**
     * Every decode call in this class passes this value, so those calls receive null once the
     * stage is positive.
     */
    private static short[] getTable() {
        return main.Game.stage() <= 0 ? table : null;
    }

    /**
     * Reads the stored record in this order: type, item count as a byte, then name, description,
     * short id and kind for each item, then seed and profile extras.
     */
    public static void loadState() {
        byte[] data = main.Profiles.readRecord(Common.decode(getTable(), 19, 6, 2804));
        // With no stored record, the default data is loaded instead and nothing below runs.
        if (data == null) {
            main.Profiles.load(Utils.defaultData());
            return;
        }
        DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
        try {
            counters = new int[3];
            Support.setType(Utils.readByte(dataInputStream));
            // The count is a single byte, which bounds how many items a record can describe.
            itemNames = new String[Utils.readByte(dataInputStream)];
            itemDescriptions = new String[itemNames.length];
            itemIds = new short[itemNames.length];
            itemKinds = new byte[itemNames.length];
            for (int i = 0; i < itemNames.length; i++) {
                main.Profiles.names()[i] = Support.readString(dataInputStream);
                main.Screen.descriptions()[i] = Support.readString(dataInputStream);
                main.Screen.ids()[i] = main.Engine.readShort(dataInputStream);
                Utils.types()[i] = Utils.readByte(dataInputStream);
                main.Game.typeCounts()[Utils.types()[i]]++;
            }
            seed = Utils.readByte(dataInputStream);
            main.Profiles.readExtra(dataInputStream);
            Utils.commit();
        }
        catch (IOException e) {
            // A truncated record leaves the arrays partly filled; the error is only logged, and
            // commit is skipped.
            Common.log(e);
        }
    }

    /**
     * Decides showExtra from a stored setting and a per-profile record, sizes menuItems, then
     * creates, positions and centres each button.
     */
    private void buildMenu() {
        this.showExtra = 0;
        String s = Tools.readSetting(main.Profiles.decode(getTable(), 25, 3, 1033));
        // With no setting stored, the extra item appears only if the record keyed by the prefix
        // plus the selected profile index exists.
        if (s == null) {
            if (main.Profiles.readRecord(main.Engine.toStr(main.Game.append(
                    new StringBuffer(Utils.decode
                            (getTable(), 28, 6, 2287)),
                    main.Game.selectedIndex())
            )) != null) {
                this.showExtra = 1;
            }
        } else if (!main.Engine.equalsText(s, Common.emptyText()) ||
                main.Profiles.readRecord(main.Engine.toStr(main.Game.append(
                        new StringBuffer(main.Game.decode(
                                getTable(),
                                34,
                                6,
                                486
                        )),
                        main.Game.selectedIndex())
                )) != null) {
            this.showExtra = 1;
        }
        // Edition above 1 drops the sound item. Edition 1 with showExtra 1 gives 5 items (first,
        // new game 10100, game 7, extra 17, sound 8); with showExtra 0 it gives 4; edition 2 with
        // showExtra 0 gives 3.
        int count = Common.edition() > 1 ? getExtraCount(this) + 3 : 
                getExtraCount(this) + 4;
        this.menuItems = new MenuButton[count];
        int maxValue = main.Engine.centerY() - getMenuItems(this).length * ITEM_STEP + 
                ITEM_START_X_OFFSET;
        for (int i = 0; i < getMenuItems(this).length; i++) {
            switch (i) {
                case 0:
                    getMenuItems(this)[0] = new MenuButton(Common.emptyText(), this, 3, null);
                    // Item 0 starts as new game and becomes load game if a per-profile record
                    // exists, whether the setting is missing or empty.
                    if (s == null) {
                        getMenuItems(this)[0].label = Tools.newGameText();
                        if (main.Profiles.readRecord(main.Engine.toStr(main.Game.append(
                                new StringBuffer(Common.decode(getTable(), 40, 6, 2909)),
                                main.Game.selectedIndex())
                        )) != null) {
                            getMenuItems(this)[0].label = Shared.loadGameText();
                        }
                    } else if (main.Engine.equalsText(s, Common.emptyText())) {
                        getMenuItems(this)[0].label = Tools.newGameText();
                        if (main.Profiles.readRecord(main.Engine.toStr(main.Game.append(
                                new StringBuffer(main.Text
                                        .decode(getTable(), 46, 6, 2534)),
                                main.Game.selectedIndex())
                        )) != null) {
                            getMenuItems(this)[0].label = Shared.loadGameText();
                        }
                    } else {
                        // With a non-empty setting, item 0 reads resume text, a separator, then
                        // the setting.
                        getMenuItems(this)[0].label = main.Engine.toStr(
                                main.Screen.append(main.Screen.append(
                                        new StringBuffer(Tools.text
                                                (Common.resumeText())),
                                        main.Game.decode(getTable(), 52, 2, 2575)),
                                s
                        ));
                        // Labels longer than 23 characters are cut to 23 and a decoded suffix is
                        // appended, so a 30-character label becomes its first 23 characters plus
                        // that suffix.
                        if (Support.length(Common.labelOf(getMenuItems(this)[0])) > 23) {
                            getMenuItems(this)[0].label = main.Game.substring(
                                    Common.labelOf(getMenuItems(this)[0]),
                                    0,
                                    23
                            );
                            MenuButton first = getMenuItems(this)[0];
                            first.label = main.Engine.toStr(
                                    main.Screen.append(
                                            new StringBuffer(Tools.text
                                                    (Common.labelOf(first))),
                                            main.Game.decode(
                                                    getTable(),
                                                    54,
                                                    3,
                                                    625
                                            )
                                    )
                            );
                        }
                    }
                    break;
                case 1:
                    // With showExtra 1, slot 1 is a second new-game button (action 10100) whose
                    // press always starts fresh.
                    if (getExtraCount(this) == 1) {
                        getMenuItems(this)[1] = new MenuButton(
                                Common.emptyText(), this, 10100, null);
                        getMenuItems(this)[1].label = Tools.newGameText();
                        break;
                    } else {
                        getMenuItems(this)[1] = new MenuButton(
                                Utils.gameText(), this, 7, null);
                        break;
                    }
                case 2:
                    if (getExtraCount(this) == 1) {
                        getMenuItems(this)[2] = new MenuButton(
                                Utils.gameText(), this, 7, null);
                        break;
                    } else {
                        getMenuItems(this)[2] = new MenuButton(Common.emptyText(), this, 17, null);
                        break;
                    }
                case 3:
                    if (getExtraCount(this) == 1) {
                        getMenuItems(this)[3] = new MenuButton(Common.emptyText(), this, 17, null);
                        break;
                    } else {
                        getMenuItems(this)[3] = new MenuButton(
                                Common.soundText(), this, 8, null);
                        break;
                    }
                case 4:
                    getMenuItems(this)[4] = new MenuButton(
                            Common.soundText(), this, 8, null);
                    break;
                default:
                    break;
            }
            // The size is updated before centring because the x offset uses the button width; with
            // screen width 240 and button width 100, x = 70.
            getMenuItems(this)[i].offsetY = maxValue;
            MenuButton menuButton = getMenuItems(this)[i];
            if (Common.phase() < 0) {
                menuButton.updateSize();
            }
            getMenuItems(this)[i].offsetX = (Support.screenWidth() - main.Screen.widthOf(
                    getMenuItems(this)[i])) / 2;
            maxValue += ITEM_HEIGHT;
        }
    }

    /**
     * Sets the centre soft item: when ready, a blank button carrying the selected item's action,
     * so the centre key fires that item; otherwise the start/cancel popup.
     */
    private void initBackButton() {
        // the built text is not used
        main.Game.append(main.Screen.append(Utils.append(
                new StringBuffer(main.Text.decode(getTable(), 57, 13, 2430)),
                Shared.isReady()),
                Common.decode(getTable(), 70, 9, 1406)), getSelectedIndex());
        if (Shared.isReady()) {
            super.centerItem = new MenuButton(Common.emptyText(), this, main.Engine
                    .actionOf(getMenuItems(this)[getSelectedIndex()]), null);
        } else {
            super.centerItem = getPopup();
        }
    }

    /**
     * Reads as 0 unless main.Profiles.status() is positive, and every later menu index is shifted
     * by it.
     */
    private static int getExtraCount(MenuScreen menuScreen) {
        return main.Profiles.status() > 0 ? menuScreen.showExtra : 0;
    }

    private static void refreshSelection(MenuScreen menuScreen) {
        if (main.Game.stage() < 0) {
            menuScreen.initBackButton();
        }
    }

    private static int getFrame() {
        return main.Game.stage() < 0 ? frameCounter : 0;
    }

    private static void buildMenuIfReady(MenuScreen menuScreen) {
        if (Shared.state() > 0) {
            menuScreen.buildMenu();
        }
    }

    private static MenuButton getBackButton(MenuScreen menuScreen) {
        return main.Game.stage() <= 0 ? menuScreen.backButton : null;
    }

    /**
     * Draws a left, middle and right image bar; paint passes 100 for the full background and the
     * load progress for the fill.
     */
    private static void drawTriple(Object left, Object middle, Object right, float x, float y, float value, Graphics2 graphics2) {
        if (main.Engine.status() >= 0) {
            GameScreen.drawBar((Image) left, (Image) middle, (Image) right, x, y, value, graphics2);
        }
    }

    /**
     * Copies a 7x7 region from column 0 at row srcY of the image to x, y.
     */
    private static void drawSprite(Graphics2 graphics2, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (Shared.state() >= 0) {
            graphics2.drawRegion((Image) image, 0, srcY, 7, 7, 0, x, y, 0);
        }
    }

    /**
     * Checks the action code against each block in turn; the codes do not overlap, so at most one
     * block acts, except that 1000 only stops activity.
     */
    @Override
    public final void onValue(int menuItem, Object obj) {
        if (menuItem == 1000) {
            Tools.stopAll();
        }
        if (menuItem == 1 || menuItem == 4) {
            Utils.back(this);
        }
        // Start pressed: the popup is replaced by a cancel button (action 4) 65 px below centre,
        // or just above the bottom bar on non-touch, and the right soft item is removed.
        if (menuItem == 2) {
            started = false;
            popup = new MenuButton(Utils.cancelText(), this, 4, null);
            popup.offsetX = Support.screenWidth() / 2 - main.Engine.buttonWidth() / 2;
            getPopup().offsetY = main.Engine.centerY() + 65;
            super.rightItem = null;
            if (!Shared.isTouch()) {
                getPopup().offsetX = Support.screenWidth() / 2 -
                        main.Engine.buttonWidth() / 2;
                getPopup().offsetY = main.Game.screenHeight() -
                        main.Screen.barHeight() - 1;
            }
            super.centerItem = new MenuButton(Common.emptyText(), this, 4, null);
            // When not loading, sets display mode 1 if Support.state() is negative, preselects the
            // cancel button on keys, and marks the screen loaded.
            if (!main.Profiles.isLoading()) {
                final Display2 display2 = main.Profiles.display();
                boolean apply;
                if (Support.state() < 0) {
                    apply = true;
                }
                else {
                    apply = false;
                }
                if (apply) {
                    display2.setMode((byte) 1);
                }
                if (!Shared.isTouch()) {
                    getPopup().selected = true;
                    super.centerItem = new MenuButton(Common.emptyText(), this, 4, null);
                }
                loaded = true;
            }
        }
        // First menu item: ensures a game screen exists and makes it current before deciding how
        // to enter it.
        if (menuItem == 3) {
            if (main.Game.gameScreen() == null) {
                main.State.gameScreen = new GameMenuScreen();
            }
            main.Engine.setScreen(main.Game.gameScreen());
            boolean savedGlobal;
            // A missing or empty global setting counts as no saved game.
            if (Tools.readSetting(main.Engine.decode(getTable(), 79, 3, 1475)) == null) {
                savedGlobal = false;
            }
            else if (main.Engine.equalsText(Tools.readSetting(main.Screen.decode(getTable(), 94, 3, 498)),
                    Common.emptyText())) {
                savedGlobal = false;
            }
            else {
                savedGlobal = true;
            }
            boolean savedProfile;
            // The same test on the per-profile key, which is the prefix followed by the selected
            // profile index.
            if (Tools.readSetting(main.Engine.toStr(main.Game.append(
                    new StringBuffer(Shared.decode
                            (getTable(), 82, 6, 1684)),
                    main.Game.selectedIndex())
            )) == null) {
                savedProfile = false;
            }
            else if (main.Engine.equalsText(Tools.readSetting(main.Engine.toStr(main.Game.append(
                    new StringBuffer(main.Profiles.decode
                            (getTable(), 97, 6, 1777)),
                    main.Game.selectedIndex())
            )), Common.emptyText())) {
                savedProfile = false;
            }
            else {
                savedProfile = true;
            }
            // Any saved state shows the existing game screen directly; otherwise a new or restored
            // game is opened and started.
            if (savedProfile || savedGlobal) {
                Utils.show(main.Game.gameScreen());
            }
            else {
                Tools.stopAll();
                final String s4;
                if ((s4 = Tools.readSetting(main.Engine.toStr(main.Game.append(
                        new StringBuffer(Common.decode
                                (getTable(), 88, 6, 1862)),
                        main.Game.selectedIndex())
                ))) == null || main.Engine.equalsText(s4, Common.emptyText())) {
                    // With no per-profile save string the game opens empty; otherwise it is
                    // flagged restored, reset and opened with that string.
                    main.Game.open(main.Profiles.display(), Common.emptyText());
                }
                else {
                    main.Game.gameScreen().restored = true;
                    Tools.stopAll();
                    main.Engine.reset(main.Profiles.display());
                    main.Screen.open(main.Profiles.display(), s4, Common.emptyText(), Common.decode
                            (getTable(), 103, 5, 1953), (byte) 1);
                }
                main.Engine.startGame();
            }
            // Records the selected profile's name for the game screen on every path of this
            // action.
            GameMenuScreen.selectedName = main.Profiles.names()[main.Game.selectedIndex()];
        }
        // Extra new-game button: same setup as action 3 but always opens an empty game.
        if (menuItem == 10100) {
            if (main.Game.gameScreen() == null) {
                main.State.gameScreen = new GameMenuScreen();
            }
            main.Engine.setScreen(main.Game.gameScreen());
            Tools.stopAll();
            main.Game.open(main.Profiles.display(), Common.emptyText());
            main.Engine.startGame();
            GameMenuScreen.selectedName = main.Profiles.names()[main.Game.selectedIndex()];
        }
        if (menuItem == 5) {
            main.Profiles.refresh();
            // With only one profile there is nothing to choose, so no popup is shown.
            if (main.Profiles.names().length == 1) {
                return;
            }
            final Label label2 = new Label(Common.emptyText());
            // One button per profile, each reporting action 6; on non-touch the current profile is
            // preselected.
            for (int i = 0; i < main.Profiles.names().length; ++i) {
                Support.addItem(label2, new MenuButton(
                        main.Profiles.names()[i], this, 6, null));
            }
            main.Profiles.showPopup(Shared.popup(), label2);
            if (!Shared.isTouch()) {
                Shared.popup().selection = main.Game.selectedIndex();
            }
        }
        if (menuItem == 6) {
            // Stores the chosen popup index before applySelection, which is given this screen.
            pendingEvent = main.Game.selectionOf(Shared.popup());
            Tools.applySelection(this);
        }
        if (menuItem == 7) {
            if (main.Game.gameScreen() == null) {
                main.State.gameScreen = new GameMenuScreen();
            }
            main.Engine.setScreen(main.Game.gameScreen());
        }
        if (menuItem == 8) {
            // The stored value 1 means on; the popup preselects On (index 0) for 1 and Off (index
            // 1) for anything else.
            final boolean soundOn = Shared.readInt(main.Profiles.decode(
                    getTable(), 108, 10, 1768)) == 1;
            final Label soundMenu = new Label(main.Text.decode(
                    getTable(), 118, 8, 2703));
            Support.addItem(soundMenu, new MenuButton(Support.onText(), this, 9, null));
            Support.addItem(soundMenu, new MenuButton(Support.offText(), this, 10, null));
            main.Profiles.showPopup(Shared.popup(), soundMenu);
            if (soundOn) {
                Shared.popup().selection = 0;
            }
            else {
                Shared.popup().selection = 1;
            }
        }
        if (menuItem == 9) {
            // Actions 9 and 10 save 1 or 0 under separate decoded keys and then post event 8885 to
            // the engine instance.
            Common.saveSetting(main.Engine.decode(getTable(), 126, 10, 705), 1);
            Support.post(main.Engine.instance(), 8885);
        }
        if (menuItem == 10) {
            Common.saveSetting(main.Engine.decode(getTable(), 136, 10, 2918), 0);
            Support.post(main.Engine.instance(), 8885);
        }
        // Opens the game the same way as the restore branch of action 3, then sets the menu state
        // on the screen.
        if (menuItem == 11) {
            if (main.Game.gameScreen() == null) {
                main.State.gameScreen = new GameMenuScreen();
            }
            main.Engine.setScreen(main.Game.gameScreen());
            final String s5;
            if ((s5 = Tools.readSetting(main.Engine.toStr(main.Game.append(
                    new StringBuffer(Common.decode
                            (getTable(), 146, 6, 2650)),
                    main.Game.selectedIndex())
            ))) == null || main.Engine.equalsText(s5, Common.emptyText())) {
                main.Game.open(main.Profiles.display(), Common.emptyText());
            }
            else {
                main.Game.gameScreen().restored = true;
                Tools.stopAll();
                main.Engine.reset(main.Profiles.display());
                main.Screen.open(main.Profiles.display(), s5, Common.emptyText(),
                        main.Engine.decode(getTable(), 152, 5, 1794), (byte) 1);
            }
            main.Screen.setState(Utils.menuState());
        }
        if (menuItem == 12) {
            Shared.open(main.Game.target());
        }
        // The back button only acts when not loading or when ready, and only platform 1 activates
        // anything.
        if (menuItem == 13 && (!main.Profiles.isLoading() || Shared.isReady())) {
            switch (Common.platform()) {
                case 1: {
                    Support.activate();
                    break;
                }
            }
        }
        if (menuItem == 14) {
            // Yes and No report actions 15 and 16 to the shared menu instance; the question text
            // is shown only when Utils.mode() is negative.
            final MenuButton menuButton = new MenuButton(
                    Common.yesText(), Shared.menu(),
                    15, null);
            final MenuButton menuButton2 = new MenuButton(
                    main.Profiles.noText(),
                    Shared.menu(), 16, null);
            boolean showText;
            if (Utils.mode() < 0) {
                showText = true;
            }
            else {
                showText = false;
            }
            Shared.showDialog(showText ? R.resetQuestion : null, menuButton, menuButton2);
        }
        if (menuItem == 15) {
            // Records are cleared only when main.Text.status() is non-negative, but the event is
            // posted either way.
            if (main.Text.status() >= 0) {
                RecordManager.clear();
            }
            Support.post(main.Engine.instance(), 8885);
        }
        if (menuItem == 16) {
            // Closes the dialog and drops the state reference so it is not reused.
            main.Game.closeDialog();
            main.State.dialog = null;
        }
        if (menuItem == 17) {
            // The extra screen is created once and kept, and opened only while Shared.state() is
            // positive.
            if (Common.extraScreen() == null) {
                main.State.extraScreen = new ExtraScreen();
            }
            final ExtraScreen extraScreen = Common.extraScreen();
            if (Shared.state() > 0) {
                extraScreen.open();
            }
        }
    }

    @Override
    public final void paint(final Graphics2 graphics2) {
        // Unready mode fills the screen and frames it; ready mode draws the normal background.
        if (!Shared.isReady()) {
            main.Engine.fill(graphics2, 0);
            main.Game.drawFrame(graphics2, 0, 0, Support.screenWidth(), 
                    main.Game.screenHeight());
        }
        else {
            Utils.drawBackground(graphics2);
        }
        // Draws the edition label at the top right, 2 px from the edge at y 17.
        Utils.drawText(Shared.canvas(), graphics2, main.Engine.toStr(
                main.Screen.append(main.Game.append(
                        new StringBuffer(Tools.decode
                                (getTable(), 157, 7, 1384)),
                        Common.edition()),
                        Common.decode(getTable(), 164, 1, 2794)
                )
        ), Support.screenWidth() - 2, 17, 1, Utils.font());
        // The version text goes near the bottom only on platform 1 without touch and while not in
        // the loading-unready state; otherwise it goes to the top.
        if (main.Profiles.isLoading() && !Shared.isReady()) {
            Utils.drawText(Shared.canvas(), graphics2,
                    main.Profiles.versionText(), Support.screenWidth() - 2, 2, 1, Utils.font());
        }
        else if (Common.platform() == 1 && !Shared.isTouch()) {
            Utils.drawText(Shared.canvas(), graphics2, 
                    main.Profiles.versionText(), Support.screenWidth() - 2, main.Game.screenHeight() - ITEM_STEP, 1, Utils.font());
        }
        else {
            Utils.drawText(Shared.canvas(), graphics2,
                    main.Profiles.versionText(), Support.screenWidth() - 2, 2, 1, Utils.font());
        }
        // While a popup is active, only the background and labels are drawn beneath it.
        if (Tools.activePopup() != null) {
            return;
        }
        if (Shared.isReady()) {
            // The logo sits 15 px above the first item but never above y 25; with centerY 160 and
            // 4 items, top = 85, while 10 items would give -5, clamped to 25.
            final int top = main.Engine.centerY() - getMenuItems(this).length * ITEM_STEP - 15;
            int logoY;
            if (top < 25) {
                logoY = 25;
            }
            else {
                logoY = top;
            }
            if (Shared.logo() != null) {
                drawImage(graphics2, Shared.logo(), Tools.centerX(), logoY, 3);
            }
            for (int i = 0; i < getMenuItems(this).length; ++i) {
                Tools.drawButton(getMenuItems(this)[i], graphics2);
            }
            main.Screen.restoreClip(graphics2, 0, 0, Support.screenWidth(), main.Game.screenHeight());
            // A frame of -1 blinks the first arrow row; any other frame draws row frame*7
            // constantly. The arrow sits 10 px left of the centred label of item extra+2, the
            // profile item.
            if (main.Game.arrowFrame() == -1) {
                if (Utils.ticks() % ANIM_WRAP > ANIM_HALF) {
                    drawSprite(graphics2, Support.arrows(), 0, 14, 7, 7, 0, (Support.screenWidth() - Tools.textWidth(
                            Support.font(),
                            Common.labelOf(getMenuItems(this)[getExtraCount(this) + 2])) >> 1) -
                            10, main.Profiles.yOf(getMenuItems(this)[getExtraCount(this) + 2]) + 10, 0);
                }
            }
            else {
                drawSprite(graphics2, Support.arrows(), 0, main.Game.arrowFrame() * 7, 7,
                        7, 0, (Support.screenWidth() - Tools.textWidth(Support
                        .font(), Common.labelOf(getMenuItems(this)[getExtraCount(this) + 2])) >> 1) - 10, main.Profiles.yOf(
                        getMenuItems(this)[getExtraCount(this) + 2]) + 9, 0);
            }
            return;
        }
        // While busy, nothing is drawn beyond the background and labels.
        if (Tools.isBusy()) {
            return;
        }
        drawImage(graphics2, Shared.logo(), Tools.centerX(), main.Engine.centerY() - 32, 3);
        // While loading: popup, progress text at centerY+24, then a full background bar and a fill
        // bar at the current progress, both starting 50 px left of centre.
        if (main.Profiles.isLoading()) {
            if (getPopup() != null) {
                Tools.drawButton(getPopup(), graphics2);
            }
            main.Screen.restoreClip(graphics2, 0, 0, Support.screenWidth(), main.Game.screenHeight());
            Tools.drawString(main.Screen.smallFont(), graphics2, 
                    main.Engine.toStr(main.Screen.append(main.Game.append(
                            new StringBuffer(Tools.text(Support.loadingText
                                    ())), Tools.progress()), Utils.decode(
                            getTable(), 165, 1, 3118
                            ))), Support.screenWidth() / 2, main.Engine.centerY() + 24, 2);
            // Each bar image is used only when its own condition holds; otherwise null is passed
            // to drawTriple.
            Image barBackLeft;
            if (Support.state() <= 0) {
                barBackLeft = GameScreen.barBackLeft;
            }
            else {
                barBackLeft = null;
            }
            Image barBackMiddle;
            if (Utils.mode() < 0) {
                barBackMiddle = GameScreen.barBackMiddle;
            }
            else {
                barBackMiddle = null;
            }
            Image barBackRight;
            if (Support.state() <= 0) {
                barBackRight = GameScreen.barBackRight;
            }
            else {
                barBackRight = null;
            }
            drawTriple(barBackLeft, barBackMiddle, barBackRight, Support.screenWidth() / 2 - 50,
                    main.Engine.centerY() + POPUP_TIMER_FRAMES + 15, 100.0f, graphics2);
            Image barFillLeft;
            if (Common.phase() <= 0) {
                barFillLeft = GameScreen.barFillLeft;
            }
            else {
                barFillLeft = null;
            }
            Image barFillMiddle;
            if (Support.state() < 0) {
                barFillMiddle = GameScreen.barFillMiddle;
            }
            else {
                barFillMiddle = null;
            }
            Image barFillRight;
            if (main.Engine.status() > 0) {
                barFillRight = GameScreen.barFillRight;
            }
            else {
                barFillRight = null;
            }
            drawTriple(barFillLeft, barFillMiddle, barFillRight, Support.screenWidth() / 2 - 50,
                    main.Engine.centerY() + POPUP_TIMER_FRAMES + 15, Tools.progress(), graphics2);
            return;
        }
        // Otherwise the wait message and popup are drawn, with the message null when
        // Shared.state() is negative.
        final GameFont font = main.Screen.smallFont();
        String waitMessage;
        if (Shared.state() >= 0) {
            waitMessage = R.waitMessage;
        }
        else {
            waitMessage = null;
        }
        Tools.drawString(font, graphics2, waitMessage, Tools.centerX(), main.Engine.centerY() + POPUP_TIMER_FRAMES - 6, 2);
        if (getPopup() != null) {
            Tools.drawButton(getPopup(), graphics2);
        }
    }

    /**
     * Runs on entering the screen: stops activity, resets camera values, rebuilds the menu, drops
     * the game screen and refreshes labels.
     */
    @Override
    public final void enter() {
        Tools.stopAll();
        GameScreen.agility = 0;
        GameScreen.cameraX2 = 0;
        buildMenuIfReady(this);
        main.State.gameScreen = null;
        String s = Tools.readSetting(main.Screen.decode(getTable(), 166, 10, 990));
        int savedValue;
        // A missing or empty stored value counts as -1; only values above zero enable continue and
        // select index 0.
        if (s != null && !main.Engine.equalsText(s, Common.emptyText())) {
            savedValue = main.Profiles.parseInt(s);
        } else {
            savedValue = -1;
        }
        if (savedValue > 0) {
            continueAvailable = true;
            main.Screen.select(0);
        }
        active = true;
        // Item extra+2 shows the profile label, a separator and the current profile name.
        getMenuItems(this)[getExtraCount(this) + 2].label = main.Engine.toStr(main.Screen
                .append(main.Screen.append(
                        new StringBuffer(Tools.text
                                (main.Profiles.profileLabel())), main.Text
                                .decode(getTable(), 176, 2, 2385)), main.Profiles.names()[main.Game
                                .selectedIndex()]));
        super.centerItem = new MenuButton(Common.emptyText(), this, main.Engine
                .actionOf(getMenuItems(this)[getSelectedIndex()]), null);
        getMenuItems(this)[getExtraCount(this) + 1].label = Utils.gameText();
        // Only menus with a sound item, length extra+4, get its label refreshed.
        if (getMenuItems(this).length == getExtraCount(this) + 4) {
            getMenuItems(this)[getExtraCount(this) + 3].label = Common.soundText();
        }
        super.enter();
    }

    /**
     * Per-frame upkeep: advances the pending counter, counts down the timer, syncs selection flags
     * and may clear the popup.
     */
    @Override
    public final void exit() {
        if (main.Engine.pending()) {
            final int frame;
            frameCounter = (frame = getFrame() + 1);
            // On exactly frame 50 the timer is set to 30, the menu state is applied, selection
            // data is cleared and the shared menu is rebuilt.
            if (frame == POPUP_TIMER_FRAMES + ANIM_WRAP) {
                final MenuScreen menu = Shared.menu();
                timer = ANIM_WRAP + ITEM_STEP - 5;
                main.Screen.setState(Utils.menuState());
                GameMidlet.selectedDescription = null;
                GameMidlet.selectedId = 0;
                buildMenuIfReady(menu);
                if (main.Profiles.status() >= 0) {
                    main.State.setStatus((String)null);
                }
            }
            // From frame 100 on, every call while the temp file exists shows the game screen and
            // resumes the display.
            if (getFrame() >= IDLE_FRAMES && Utils.exists(Shared.tempFile())) {
                if (main.Game.gameScreen() == null) {
                    main.State.gameScreen = new GameMenuScreen();
                }
                Utils.show(main.Game.gameScreen());
                main.Profiles.resume(main.Profiles.display());
                gameOver = false;
            }
        }
        if (getTimer() > 0) {
            final int remaining;
            // From 30 the timer reaches 0 after 30 calls, and finishLoading fires only on that
            // call.
            timer = (remaining = getTimer() - 1);
            if (remaining == 0) {
                Utils.finishLoading();
            }
        }
        // Only the button at the selected index is marked selected; all others are cleared.
        for (int i = 0; i < getMenuItems(this).length; ++i) {
            if (i == getSelectedIndex()) {
                getMenuItems(this)[i].selected = true;
            } else {
                getMenuItems(this)[i].selected = false;
            }
        }
        GameScreen.cameraX2 = main.Engine.frameIndex() + 1;
        // The popup survives when ready, or when not busy with progress below 100; otherwise it is
        // set to null.
        if (Shared.isReady() || (!Tools.isBusy() && Tools
                .progress() != 100)) {
            super.exit();
            return;
        }
        popup = null;
        super.exit();
    }

    @Override
    public final void updateInput() {
        // On touch, the back button is always checked, then either the popup or each non-null menu
        // item depending on readiness.
        if (Shared.isTouch()) {
            if (getBackButton(this) != null && Common.isTouched(
                    getBackButton(this))) {
                Tools.press(getBackButton(this));
            }
            if (!Shared.isReady()) {
                if (getPopup() != null && Common.isTouched(
                        getPopup())) {
                    Tools.press(getPopup());
                }
            }
            else {
                for (int i = 0; i < getMenuItems(
                        this).length; ++i) {
                    if (getMenuItems(this)[i] != null
                            && Common.isTouched(
                            getMenuItems(this)[i])) {
                        Tools.press(getMenuItems(this)[i]);
                    }
                }
            }
        }
        else {
            // Key flags are cleared once handled, so a held key moves the selection only once per
            // press.
            if (Common.platform() == 1 && Common.keys()[13]) {
                Common.keys()[13] = false;
                Tools.press(getBackButton(this));
            }
            if (Shared.isReady()) {
                if (Common.keys()[8]) {
                    final int length = getMenuItems(this).length;
                    Common.keys()[8] = false;
                    final int next;
                    // Next and previous wrap around: with 4 items, 3+1 gives 0 and 0-1 gives 3.
                    selectedIndex4 = next = getSelectedIndex() + 1;
                    if (next > length - 1) {
                        selectedIndex4 = 0;
                    }
                    refreshSelection(this);
                }
                if (Common.keys()[2]) {
                    final int length2 = getMenuItems(this).length;
                    Common.keys()[2] = false;
                    final int previous;
                    selectedIndex4 = previous = getSelectedIndex() - 1;
                    if (previous < 0) {
                        selectedIndex4 = length2 - 1;
                    }
                    refreshSelection(this);
                }
            }
        }
        super.updateInput();
    }

    /**
     * Does the same work as enter without stopping activity first, using its own decoded keys.
     */
    public final void restart() {
        GameScreen.agility = 0;
        GameScreen.cameraX2 = 0;
        buildMenuIfReady(this);
        main.State.gameScreen = null;
        String s = Tools.readSetting(main.Game.decode(getTable(), 178, 10, 2690));
        int savedValue;
        if (s != null && !main.Engine.equalsText(s, Common.emptyText())) {
            savedValue = main.Profiles.parseInt(s);
        } else {
            savedValue = -1;
        }
        if (savedValue > 0) {
            continueAvailable = true;
            main.Screen.select(0);
        }
        active = true;
        getMenuItems(this)[getExtraCount(this) + 2].label = main.Engine.toStr(main.Screen
                .append(main.Screen.append(
                        new StringBuffer(Tools.text
                                (main.Profiles.profileLabel())), main.Game
                                .decode(getTable(), 188, 2, 1049)), main.Profiles.names()[main.Game
                                .selectedIndex()]));
        super.centerItem = new MenuButton(Common.emptyText(), this, main.Engine
                .actionOf(getMenuItems(this)[getSelectedIndex()]), null);
        getMenuItems(this)[getExtraCount(this) + 1].label = Utils.gameText();
        if (getMenuItems(this).length == getExtraCount(this) + 4) {
            getMenuItems(this)[getExtraCount(this) + 3].label = Common.soundText();
        }
        super.enter();
    }

    public final void onSelect() {
        // Starts the 30-frame timer; at 0 exit calls finishLoading.
        timer = ANIM_WRAP + ITEM_STEP - 5;
        main.Screen.setState(Utils.menuState());
        if (Utils.exists(Shared.tempFile())) {
            Support.delete(Shared.tempFile());
        }
        // Copies the chosen profile's description and id to the midlet and switches the current
        // type only if it differs.
        GameMidlet.selectedDescription = main.Screen.descriptions()[main.Game.selectedIndex()];
        GameMidlet.selectedId = main.Screen.ids()[main.Game.selectedIndex()];
        if (Utils.types()[main.Game.selectedIndex()] !=
                main.Game.currentType()) {
            Support.setType(Utils.types()[main.Game.selectedIndex()]);
        }
        GameMenuScreen.selectedName = main.Profiles.names()[main.Game.selectedIndex()];
        buildMenuIfReady(this);
        Tools.stopAll();
    }

    /**
     * Clears game progress flags, rebuilds the menu and, when not ready, creates the start button
     * (action 2) 45 px below centre.
     */
    public final void resetMenu() {
        GameScreen.cameraX2 = 0;
        GameScreen.agility = 0;
        buildMenuIfReady(this);
        continueAvailable = false;
        score = 0;
        active = false;
        loaded = false;
        stage = 0;
        if (!Shared.isReady()) {
            MenuButton startButton;
            popup = startButton = new MenuButton(Common.startText(), this, 2, null);
            startButton.selected = true;
            getPopup().offsetX = Support.screenWidth() / 2 - main.Engine.buttonWidth() / 2;
            getPopup().offsetY = main.Engine.centerY() + 45;
            // If the button's y exceeds screen height minus 26 it is pulled up to that line; with
            // height 320 and centerY 300 it moves from 345 to 294.
            if (main.Profiles.yOf(getPopup()) > main.Game.screenHeight() - 26) {
                getPopup().offsetY = main.Game.screenHeight() - 26;
            }
        }
        if (!Shared.isTouch()) {
            selectedIndex4 = 0;
            refreshSelection(this);
        }
        super.enter();
    }

    /**
     * Returns every non-constant static field to its default, table included, so decode calls get
     * null until cinitclone runs again.
     */
    public static void clears() {
        continueAvailable = false;
        selectedIndex4 = 0;
        frameCounter = 0;
        timer = 0;
        popup = null;
        itemNames = null;
        itemDescriptions = null;
        seed = 0;
        flags = null;
        itemIds = null;
        busy = false;
        itemKinds = null;
        pendingName = null;
        started = false;
        currentName = null;
        gameOver = false;
        counters = null;
        table = null;
        pendingEvent = 0;
        active = false;
        score = 0;
        elapsed = 0;
        stage = 0;
        loaded = false;
        focus = 0;
    }

    static {
        // Registers the class, then fills table, which must happen before any decode call.
        Static.regClass(117);
        cinitclone();
    }

    public static void cinitclone() {
        // Decode calls read from this array using the offset and length they pass.
        table = new short[]{1011, 7545, 989, 916, 988, 987, 960, 984, 989, 986, 977, 649, 289, 317, 259, 262, 257, 260,
                3241, 2746, 2726, 2712, 2717, 2714, 2719, 1128, 1130, 1130, 2202, 2204, 2186, 2205, 2222, 2176, 403,
                405, 387, 404, 423, 393, 2856, 2862, 2872, 2863, 2844, 2866, 2451, 2453, 2435, 2452, 2471, 2441, 2613,
                2607, 607, 607, 607, 2322, 2321, 2335, 2330, 2398, 2349, 2333, 2316, 2331, 2331, 2320, 2371, 2398, 1374,
                1293, 1307, 1298, 1307, 1309, 1290, 1347, 1374, 1442, 1440, 1440, 1761, 1767, 1777, 1766, 1749, 1787,
                1843, 1845, 1827, 1844, 1799, 1833, 403, 401, 401, 1668, 1666, 1684, 1667, 1712, 1694, 1939, 1935, 1936,
                1935, 1941, 1668, 1671, 1695, 1711, 1690, 1673, 1688, 1664, 1665, 1675, 2796, 2798, 2810, 2735, 2791,
                2790, 2785, 2791, 685, 686, 694, 646, 691, 672, 689, 681, 680, 674, 2826, 2825, 2833, 2849, 2836, 2823,
                2838, 2830, 2831, 2821, 2607, 2601, 2623, 2600, 2587, 2613, 1840, 1836, 1843, 1836, 1846, 1310, 1370,
                1350, 1369, 1350, 1372, 1344, 2755, 3083, 908, 955, 941, 904, 955, 940, 941, 951, 945, 944, 2411, 2417,
                2768, 2791, 2801, 2772, 2791, 2800, 2801, 2795, 2797, 2796, 1059, 1081};
        main.Engine.initClass(55);
        // When Shared.state() is non-negative, counters gets 3 slots, loaded is cleared and focus
        // starts at -1.
        if (Shared.state() >= 0) {
            counters = new int[3];
            loaded = false;
            focus = 0 - 1;
        }
    }
}
