/*
 * Main menu screen. It builds a vertical column of buttons, sends each button press through
 * onEvent by its numeric action code, and saves and loads a per-entry catalog as a byte record.
 * The constructor and show, reopen, launch and restart all call initLayout, which rebuilds the
 * buttons through layoutButtons. Each frame, update advances the shared timer and countdown and
 * marks the selected button, handleInput moves the selection, and paint draws the result. Nearly
 * all state is static and shared by every instance: cinitclone seeds it from the static
 * initializer and clears resets it. Text comes from slices of the short table through xorToString
 * calls that take an offset, a length and a key.
 */
package game2;

import app.main2.FieldAccessor;
import game2.main.GameCanvas;
import app.main2.GameMidlet;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class MenuScreen3 extends BaseScreen implements EventHandler {

    /**
     * Rebuilt by layoutButtons. The length is extraRows + 3 when getIndexValue() exceeds 1 and
     * extraRows + 4 otherwise, so show, reopen and paint must stay within that bound when they
     * index it.
     */
    private Button buttons[];


    /**
     * Index of the highlighted button. It is read through getSelectedIndex and wraps at both ends
     * in handleInput. The constructor and restart set it to 0 in non-compact mode.
     */
    private static int selectedIndex;
    /**
     * Frame counter that update advances while StaticFieldAccessors.isReady() holds. It triggers
     * one-time work at exactly 50 and repeated work from 100 on.
     */
    private static int timer;
    /**
     * Frames left before update calls CommandRouter.resetGame. launch and the timer-50 step set it
     * to 30, and update lowers it by one per frame while it is positive.
     */
    private static int countdown;
    /**
     * Start or continue button. restart creates it with action 2, and the action 2 branch replaces
     * it with one carrying action 4. update sets it to null while busy or when getDelta() is 100.
     */
    private static Button dialog;

    public static String[] names;
    public static String[] labels;
    public static short[] codes;
    public static byte[] levels;
    public static boolean[] flags;
    public static byte version;
    public static int[] counts;
    /**
     * Written only by action 6, just before GuardedAccessors.startGame is called.
     */
    public static int pendingIndex;
    public static boolean menuOpen;
    public static boolean started;
    public static boolean pending;
    public static boolean loading;
    public static String nameText;
    public static String playerName;

    private Button titleBar;
    public static boolean active;
    public static int score;
    public static int highScore;
    public static int turns;
    public static boolean won;
    public static int blink;
    /**
     * Either 0 or 1. It is 1 when layoutButtons finds a saved game, which inserts an extra Play
     * button (action 10100) at index 1 and shifts the later buttons down by one.
     */
    private int extraRows;
    // encoded string table
    private static short[] table;

    /**
     * Registers the class with id 117, then fills the table, so the string slices exist before any
     * instance or static method reads them.
     */
    static
    {
        Static.regClass(117);
        cinitclone();
    }


    /**
     * Returns the stored selection only while computeKeyHash() is negative; otherwise it returns
     * 0.
     */
    private static int getSelectedIndex()
     {
        return GuardedAccess.computeKeyHash() < 0 ? selectedIndex : 0;
    }

    /**
     * Returns the shared dialog button only while computeMask() is negative; otherwise it returns
     * null, so callers null-check the result.
     */
    public static Button getDialog()
     {
        return CommandRouter.computeMask() < 0 ? dialog : null;
    }
    
    /**
     * Dispatches on the action code carried by the pressed button. The checks are separate ifs
     * rather than else-ifs, but each code matches only one branch, so the order matters only for
     * code 1000, which resets before anything else runs.
     */
    @Override
    public final void onEvent(int action, Object data) {
     	if(action == 1000)
			GuardedAccessors.reset();
        if (action == 1 || action == 4)
        	CommandRouter.enterScene(this);
        
        if (action == 2)
        {
            won = false;
            // Built with action 4, so pressing the new dialog takes the action 1/4 branch and
            // enters the scene, rather than building this dialog again.
            dialog = new Button(CommandRouter.getCodes(), this, 4, null);


            // Centres the dialog horizontally: with a width of 240 and getWidth() of 100, x = 120
            // - 50 = 70. It is placed 65 below getScreenHeight(), and then moved to the bottom
            // edge when not compact.
            dialog.x = ConfigAccess.getWidth() / 2 - StaticFieldAccessors.getWidth() / 2;
            getDialog().y = StaticFieldAccessors.getScreenHeight() + 65;
            pendingItem = null;

            if (!GameAccessors.isCompact())
            {
                getDialog().x = ConfigAccess.getWidth() / 2 - StaticFieldAccessors.getWidth() / 2;
                // In non-compact mode the dialog sits one pixel above the bottom label area, at
                // height - labelHeight - 1.
                getDialog().y = FieldAccessor.getHeight() - StateAccessors.getHeightLabel() - 1;
            }
            commandButton = new Button(GuardedAccess.getEmptyString(), this, 4, null);

            // When not editable, a default of 1 is applied only while the phase value is negative.
            // Outside compact mode the dialog is preselected and a fresh command button replaces
            // the first one. menuOpen is set in either case.
            if (!ValueAccessors.isEditable())
            {
                byte b = 1;
                ObserverDefault ed = ValueAccessors.newInstance();

                if (ConfigAccess.getPhaseValue() < 0)
                    ed.setDefault(b);
                if (GameAccessors.isCompact() != true)
                {
                    getDialog().selected = true;
                    commandButton = new Button(GuardedAccess.getEmptyString(), this, 4, null);
                }
                menuOpen = true;
            }

        }

        if (action == 3)
        {
            // A MenuScreen2 becomes currentMenu when there is no active item, before that item is
            // passed to attachScene. The actions 10100, 7 and 11 repeat this guard.
            if (FieldAccessor.getActiveItem() == null)
            {
                GameCanvas.currentMenu = new MenuScreen2();
            }

            StaticFieldAccessors.attachScene(FieldAccessor.getActiveItem());

            boolean isResume;
            // finished holds only when this global record exists and a second global record is not
            // empty text. Both keys come from table slices.
            String pauseTime = GuardedAccessors.readRecord(StaticFieldAccessors.xorToString(getTable(), 79, 3, 1475));
            boolean finished;
            if (pauseTime == null)
                finished = false;
            else if (!StaticFieldAccessors.equalsText(GuardedAccessors.readRecord(StateAccessors.xorToString(getTable(), 94, 3, 498)), GuardedAccess.getEmptyString()))
            {
                finished = true;
            }
            else
            {
                finished = false;
            }
            // The per-entry key is the slice text followed by the decimal current index (for index
            // 2 the text ends in 2), passed through encodeKey. isResume needs this record to exist
            // and a second per-entry record to be non-empty.
            String savedState = GuardedAccessors.readRecord(StaticFieldAccessors.encodeKey(FieldAccessor.appendInt(new StringBuffer(GameAccessors.xorToString(getTable(), 82, 6, 1684)), FieldAccessor.getCurrentIndex())));
            
            if (savedState == null)
            {
                isResume = false;
            }
            else
            {
                isResume = !StaticFieldAccessors.equalsText(GuardedAccessors.readRecord(StaticFieldAccessors.encodeKey(FieldAccessor.appendInt(new StringBuffer(ValueAccessors.xorToString(getTable(), 97, 6, 1777)), FieldAccessor.getCurrentIndex()))), GuardedAccess.getEmptyString());
            }


            // With neither a finished game nor a resume, a new session starts. State is reset, the
            // per-entry save is read, and an empty or missing save loads from empty text.
            // Otherwise the active item is marked loaded and configured from the saved text, and
            // all changes are committed.
            if (!finished && !isResume)
            {

                GuardedAccessors.reset();
                savedState = GuardedAccessors.readRecord(StaticFieldAccessors.encodeKey(FieldAccessor.appendInt(new StringBuffer(GuardedAccess.xorToString(getTable(), 88, 6, 1862)), FieldAccessor.getCurrentIndex())));


                if (savedState == null || StaticFieldAccessors.equalsText(savedState, GuardedAccess.getEmptyString()))
                {
                    FieldAccessor.readFully2(ValueAccessors.newInstance(), GuardedAccess.getEmptyString());
                }
                else
                {
                    FieldAccessor.getActiveItem().loaded = true;
                    GuardedAccessors.reset();
                    StaticFieldAccessors.release(ValueAccessors.newInstance());
                    StateAccessors.configure(ValueAccessors.newInstance(),
                    savedState, GuardedAccess.getEmptyString(), GuardedAccess.xorToString(getTable(), 103, 5, 1953), (byte) 1);


                }

                StaticFieldAccessors.commitAll();
            }
            else
            {
                // A finished or resumable game skips loading and just enters the active item's
                // scene.
                CommandRouter.enterScene(FieldAccessor.getActiveItem());
            }
            // Every path records the alias of the current entry as MenuScreen2.lastUrl.
            MenuScreen2.lastUrl = ValueAccessors.getAliases()[FieldAccessor.getCurrentIndex()];
        }

        // Extra Play button from layoutButtons. It always starts fresh from empty text, ignoring
        // any saved per-entry state.
        if (action == 10100)
        {
            if (FieldAccessor.getActiveItem() == null)
            {
                GameCanvas.currentMenu = new MenuScreen2();
            }

            StaticFieldAccessors.attachScene(FieldAccessor.getActiveItem());
            GuardedAccessors.reset();
            FieldAccessor.readFully2(ValueAccessors.newInstance(), GuardedAccess.getEmptyString());
            StaticFieldAccessors.commitAll();
            MenuScreen2.lastUrl = ValueAccessors.getAliases()[FieldAccessor.getCurrentIndex()];
        }

        if (action == 5)
        {
            // With exactly one alias there is nothing to choose, so no list is shown. Otherwise
            // each alias becomes a button with action 6, in alias order, so the selected option
            // equals the alias index.
            ValueAccessors.clearCache();
            if (ValueAccessors.getAliases().length == 1)
            {
                return;
            }

            ItemList commandMenu = new ItemList(GuardedAccess.getEmptyString());


            for (int i = 0; i < ValueAccessors.getAliases().length; i++)
            {
                ConfigAccess.addItem(commandMenu, new Button(ValueAccessors.getAliases()[i], this, 6, null));
            }

            ValueAccessors.addItem(GameAccessors.getOptionsMenu(), commandMenu);

            // Outside compact mode the list opens with the current entry preselected.
            if (GameAccessors.isCompact() != true)
            {
                GameAccessors.getOptionsMenu().selectedOption = FieldAccessor.getCurrentIndex();
            }
        }
        
        if (action == 6)
        {
        	int n = GameAccessors.getOptionsMenu().selectedOption;
            // pendingIndex takes the selected option of the options menu, which is the index of
            // the pressed button.
            pendingIndex = n;
            GuardedAccessors.startGame(this);
            

        }

        if (action == 7)
        {
            if (FieldAccessor.getActiveItem() == null)
            {
                GameCanvas.currentMenu = new MenuScreen2();
            }
            StaticFieldAccessors.attachScene(FieldAccessor.getActiveItem());
        }

        if (action == 8)
        {
            // parseFlag result 1 preselects the first button (action 9); any other value
            // preselects the second (action 10).
            int musicValue = GameAccessors.parseFlag(ValueAccessors.xorToString(getTable(), 108, 10, 1768));

            int musicState = musicValue == 1 ? 1 : 0;
            ItemList musicMenu = new ItemList(Platform.xorToString(getTable(), 118, 8, 2703));


            ConfigAccess.addItem(musicMenu, new Button(ConfigAccess.getCodes(), this, 9, null));
            ConfigAccess.addItem(musicMenu, new Button(ConfigAccess.getFm(), this, 10, null));
            ValueAccessors.addItem(GameAccessors.getOptionsMenu(), musicMenu);
            
            
            if (musicState != 0)
            {
                GameAccessors.getOptionsMenu().selectedOption = 0;
            }
            else
            {
                GameAccessors.getOptionsMenu().selectedOption = 1;
            }


        }
        
        if (action == 9)
        {
            // Actions 9 and 10 differ only in the slice shown and the flag passed to showMessage
            // (1 versus 0). Both then set the same timer value.
            GuardedAccess.showMessage(StaticFieldAccessors.xorToString(getTable(), 126, 10, 705), 1);
            ConfigAccess.setTimer(StaticFieldAccessors.getTimerTarget(), 8885);
        }
        if (action == 10)
        {
            GuardedAccess.showMessage(StaticFieldAccessors.xorToString(getTable(), 136, 10, 2918), 0);
            ConfigAccess.setTimer(StaticFieldAccessors.getTimerTarget(), 8885);
        }



        // Loads the per-entry save like the new-session path of action 3, but without first
        // calling reset and without commitAll. It then calls getLabel with the ad label.
        if (action == 11)
        {


            if (FieldAccessor.getActiveItem() == null)
            {
                GameCanvas.currentMenu = new MenuScreen2();
            }


                StaticFieldAccessors.attachScene(FieldAccessor.getActiveItem());

            String saveData = GuardedAccessors.readRecord(StaticFieldAccessors.encodeKey(FieldAccessor.appendInt(new StringBuffer(GuardedAccess.xorToString(getTable(), 146, 6, 2650)), FieldAccessor.getCurrentIndex())));


            if (saveData == null || StaticFieldAccessors.equalsText(saveData, GuardedAccess.getEmptyString()))
            {
                FieldAccessor.readFully2(ValueAccessors.newInstance(), GuardedAccess.getEmptyString());
            }
            else
            {
                FieldAccessor.getActiveItem().loaded = true;
                GuardedAccessors.reset();
                StaticFieldAccessors.release(ValueAccessors.newInstance());
                StateAccessors.configure(ValueAccessors.newInstance(),
                saveData, GuardedAccess.getEmptyString(), StaticFieldAccessors.xorToString(getTable(), 152, 5, 1794), (byte) 1);
            }
            StateAccessors.getLabel(CommandRouter.getAdLabel());
                
            }
        	
        if (action == 12)
        {
        	  GameAccessors.openLink(FieldAccessor.getLink());
        }
        
        if (action == 13)
        {
            // ConfigAccess.clear runs only when getMode() is 1 and either the screen is not
            // editable or a bonus round is active.
            if (!ValueAccessors.isEditable() || GameAccessors.isBonusRound())
            {
                switch (GuardedAccess.getMode())
                {
                    case 1:
                        ConfigAccess.clear();
                        break;
                    default:
                        break;
                }
            }
        }
        
        if (action == 14)
		{
		
        	// Both choice buttons target the current screen, so its onEvent receives 15 or 16. The
        	// message is R.dataErrorWarning only while computeMask() is negative; otherwise it is
        	// null.
        	Button button1 = new Button(GuardedAccess.getMiddleButton(), GameAccessors.getCurrentScreen(), 15, null);
            Button button2 = new Button(ValueAccessors.getBody(), GameAccessors.getCurrentScreen(), 16, null);
            String message;
            message = CommandRouter.computeMask() < 0 ? R.dataErrorWarning : null;

            GameAccessors.showChoice(message, button1, button2);
		}

        if (action == 15)
		{
			// Records are deleted only when the platform code is not negative. The timer is set
			// either way.
			if (Platform.getPlatformCode() >= 0)
				RecordStorage.deleteAll();
			ConfigAccess.setTimer(StaticFieldAccessors.getTimerTarget(), 8885);
			
		}
		if (action == 16)
		{
			FieldAccessor.resetAll();
			GameCanvas.activeScene = null;
		}
		 if (action == 17)
	        {
			 // The input handler is created lazily, and keys are flushed only when the phase is
			 // positive.
			 if (GuardedAccess.getCanvas() == null)
	            {
				 GameCanvas.inputHandler = new Input();
	            }

	            Input inputHandler = GuardedAccess.getCanvas();
	            if (GameAccessors.getPhase() > 0)
	            {
	                inputHandler.flushKeys();
	            }
	        }
		
	}




    /**
     * Builds the buttons and, outside compact mode, the command button for index 0. It sets
     * GameScreen anchorY to 200 and accelY to 100; show, reopen and restart set both back to 0.
     */
    public MenuScreen3()
     {

        initLayout(this);

        if (!GameAccessors.isCompact())
        {
            selectedIndex = 0;
            MenuScreen3.refreshMenu(this);
        }

        CommandRouter.playTone(-1, -1);

        GameScreen.anchorY = 200;
        GameScreen.accelY = 100;


        // The title bar is created once per instance with action 13, 75 pixels from the right
        // edge. It goes 20 pixels above the bottom in mode 1 when not compact, and at y = 8
        // otherwise.
        if (getTitleBar(this) == null)
        {
            titleBar = new Button(FieldAccessor.xorToString(getTable(), 0, 11, 948), this, 13, null);
            getTitleBar(this).x = ConfigAccess.getWidth() - 75;
                
                if (GuardedAccess.getMode() == 1 && !GameAccessors.isCompact())
                {
                	getTitleBar(this).y = FieldAccessor.getHeight() - 20;
                }
                else
                {

                	getTitleBar(this).y = 8;
                } 
         
        }
        


        GuardedAccess.getMode();
    
    }

    /**
     * Draws the image with anchor value 3 at (x, y), but only while computeMask() is negative.
     */
    private static void drawImage(Graphics2 g, Object img, int x, int y,
			int derp) {
    	
    	if(CommandRouter.computeMask() < 0)
    	{
    		((Graphics2) g).drawImage((Image) img, x, y, 3);
    	}
		
	}

    /**
     * Applies configuration from getEmptyText(). loadData takes the same fallback when no stored
     * bytes exist.
     */
    public static void loadDefaults()
    {
        ValueAccessors.applyConfig(CommandRouter.getEmptyText());
    }

    public static void showHelp()
    {
        String configData = CommandRouter.getEmptyText();
        counts = new int[3];
        String[] entries;
        ConfigAccess.setRByte(GameAccessors.parseByte((entries = GameAccessors.split(ConfigAccess.trimString(configData), ValueAccessors.xorToString(getTable(), 11, 1, 677), 0))[entries.length - 2]));

        // Allocated to hold one slot per catalog line, which is the entry count minus the two
        // trailing fields.
        names = new String[entries.length - 2];
        labels = new String[entries.length - 2];
        codes = new short[entries.length - 2];
        levels = new byte[entries.length - 2];
        flags = new boolean[2];


        // Each line splits by a second separator into four fields: alias, option, a short value,
        // and a level byte. The level byte indexes getLevelCounts(), so it must fall inside that
        // array.
        for (int i = 0; i < entries.length - 2; i++)
        {
            String trimmedLine = ConfigAccess.trimString(entries[i]);
            String[] split = GameAccessors.split(trimmedLine, ValueAccessors.xorToString(getTable(), 18, 1, 3219), 0);
            ValueAccessors.getAliases()[i] = split[0];
            StateAccessors.getOptions()[i] = split[1];


            StateAccessors.getShortTable()[i] = CommandRouter.parseShortValue(split[2]);
            CommandRouter.getBufferData()[i] = GameAccessors.parseByte(ConfigAccess.trimString(split[3]));
            FieldAccessor.getLevelCounts()[CommandRouter.getBufferData()[i]]++;
        }

        version = GameAccessors.parseByte(entries[entries.length - 1]);


        // Record layout: current level, entry count, then four fields per entry, then the version.
        // loadData reads the fields back in this order, taking the count as a byte.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        DataOutputStream dos = new DataOutputStream(baos);
        try
        {
            GuardedAccessors.write(dos, FieldAccessor.getCurrentLevel());
            GuardedAccessors.write(dos, ValueAccessors.getAliases().length);

            for (int j = 0; j < ValueAccessors.getAliases().length; j++)
            {
                GuardedAccessors.write(dos, ValueAccessors.getAliases()[j]);
                GuardedAccessors.write(dos, StateAccessors.getOptions()[j]);
                StaticFieldAccessors.writeFlag(dos, StateAccessors.getShortTable()[j]);
                GuardedAccessors.write(dos, CommandRouter.getBufferData()[j]);
            }

            GuardedAccessors.write(dos, GuardedAccessors.getCurrentVersion());

            ConfigAccess.writeFile(ValueAccessors.xorToString(getTable(), 12, 6, 367), CommandRouter.toByteArray3(baos));

            CommandRouter.closeStream(dos);

            CommandRouter.resetBuffers();
        }
        catch (Exception ex)
        {
        	// Any failure while writing is only printed. resetGame below still runs.
        	GuardedAccess.printTrace(ex);
            
        }
        CommandRouter.resetGame();

    }

    /**
     * Has no body.
     */
    public static void initialize()
    {
    }

    public static void loadData()
    {
        // The stored bytes are read under a key from a table slice. Without them the catalog falls
        // back to parsing empty configuration text.
        byte[] byteTable = ValueAccessors.encodeBytes(GuardedAccess.xorToString(getTable(), 19, 6, 2804));
        
        if (byteTable == null)
        {
            ValueAccessors.applyConfig(CommandRouter.getEmptyText());
            return;
        }

        DataInputStream input = new DataInputStream(new ByteArrayInputStream(byteTable));

        counts = new int[3];

        try
        {
            
            // The reads mirror the write order in showHelp. The first byte goes to setRByte, and
            // the count sizes the four catalog arrays.
            ConfigAccess.setRByte(CommandRouter.readByteValue(input));
            byte count = CommandRouter.readByteValue(input);

            names = new String[count];
            labels = new String[count];
            codes = new short[count];
            levels = new byte[count];

            for (int i = 0; i < count; i++)
            {
                
                ValueAccessors.getAliases()[i] = ConfigAccess.readUtf(input);
                StateAccessors.getOptions()[i] = ConfigAccess.readUtf(input);
                StateAccessors.getShortTable()[i] = StaticFieldAccessors.readShort(input);
                CommandRouter.getBufferData()[i] = CommandRouter.readByteValue(input);
                // Counts entries per level, as the text parser does. The level byte read here must
                // index inside getLevelCounts().
                FieldAccessor.getLevelCounts()[CommandRouter.getBufferData()[i]]++;
            }

              
            
             version = CommandRouter.readByteValue(input);
            ValueAccessors.closeStream(input);
            CommandRouter.resetBuffers();
        }
        catch (IOException e)
        {
            // An IOException is printed, and whatever was read before it stays in place.
            GuardedAccess.printTrace(e);
            
        }
    }



    private void layoutButtons() {

        // Reset first, so a rebuild with no saved game goes back to the shorter layout.
        extraRows = 0;

        int spacing = 30;

        String resumeData = GuardedAccessors.readRecord(ValueAccessors.xorToString(getTable(), 25, 3, 1033));


        // an extra row is added when there is a saved game to resume
        if (resumeData == null)
        {
            // With no global record, the extra row depends only on whether bytes exist under the
            // per-entry key.
            byte[] puzzleImageBytes = ValueAccessors.encodeBytes(StaticFieldAccessors.encodeKey(FieldAccessor.appendInt(new StringBuffer(CommandRouter.xorToString(getTable(), 28, 6, 2287)), FieldAccessor.getCurrentIndex())));

            if (puzzleImageBytes != null)
            {
                extraRows = 1;
            }
        }
        else
        {
            // A non-empty global record always adds the row. An empty one falls back to the
            // per-entry bytes check under a different slice.
            if (!StaticFieldAccessors.equalsText(resumeData, GuardedAccess.getEmptyString()))
            {
                extraRows = 1;
            }
            else
            {
                byte imageBytes[] = ValueAccessors.encodeBytes(StaticFieldAccessors.encodeKey(FieldAccessor.appendInt(new StringBuffer(FieldAccessor.xorToString(getTable(), 34, 6, 486)), FieldAccessor.getCurrentIndex())));

                if (imageBytes != null)
                {
                    extraRows = 1;
                }
            }
        }

        if (GuardedAccess.getIndexValue() > 1)
            buttons = new Button[getExtraRows(this) + 3];
        else
            buttons = new Button[getExtraRows(this) + 4];

        // Buttons are stacked 30 pixels apart. With a screen height of 200 and 5 buttons, the
        // first sits at 200 - 75 + 28 = 153, then 183, and so on.
        int buttonY = StaticFieldAccessors.getScreenHeight() - getButtons(this).length * 15 + 28;

        for (int i = 0; i < getButtons(this).length; i++)
        {
            
            // Action layout by index. With extraRows 1 it is 3, 10100, 7, 17, 8; with extraRows 0
            // it is 3, 7, 17, 8. In the shorter +3 layout the action 8 button is left out.
            switch (i)
            {
                case 0:

                	getButtons(this)[0] = new Button(GuardedAccess.getEmptyString(), this, 3, null);

                    // The first button reads Play, or Resume when saved bytes exist for the
                    // current entry.
                    if (resumeData == null)
                    {
                    	getButtons(this)[0].label = GuardedAccessors.getPlayLabel();

                        byte a[] = ValueAccessors.encodeBytes(StaticFieldAccessors.encodeKey(FieldAccessor.appendInt(new StringBuffer(GuardedAccess.xorToString(getTable(), 40, 6, 2909)), FieldAccessor.getCurrentIndex())));

                        if (a != null)
                        {
                        	getButtons(this)[0].label = GameAccessors.getResumeLabel();
                        }
                    }
                    else
                    {
                        if (StaticFieldAccessors.equalsText(resumeData, GuardedAccess.getEmptyString()))
                        {
                        	getButtons(this)[0].label = GuardedAccessors.getPlayLabel();

                            byte a[] = ValueAccessors.encodeBytes(StaticFieldAccessors.encodeKey(FieldAccessor.appendInt(new StringBuffer(Platform.xorToString(getTable(), 46, 6, 2534)), FieldAccessor.getCurrentIndex())));

                            if (a != null)
                            {
                            	getButtons(this)[0].label = GameAccessors.getResumeLabel();
                            }
                        }
                        else
                        {
                        	// A non-empty global record is shown as the weight text, a separator,
                        	// and the record itself.
                        	getButtons(this)[0].label = StaticFieldAccessors.encodeKey(StateAccessors.appendText(StateAccessors.appendText(new StringBuffer(GuardedAccessors.toText(GuardedAccess.getWeight())), FieldAccessor.xorToString(getTable(), 52, 2, 2575)), resumeData));

                            // Labels longer than 23 characters are cut to 23 and a suffix slice is
                            // appended. A 30-character label keeps its first 23 characters plus
                            // that suffix.
                            if (ConfigAccess.stringLength(GuardedAccess.getTitle(getButtons(this)[0])) > 23)
                            {
                            	getButtons(this)[0].label = FieldAccessor.substring(GuardedAccess.getTitle(getButtons(this)[0]), 0, 23);

                            	Button t = getButtons(this)[0];
                            	t.label = StaticFieldAccessors.encodeKey(StateAccessors.appendText(new StringBuffer(GuardedAccessors.toText(GuardedAccess.getTitle(t))), FieldAccessor.xorToString(getTable(), 54, 3, 625)));
                            }

                        }
                    }
                    break;
                case 1:
                    if (getExtraRows(this) == 1)
                    {
                    	getButtons(this)[1] = new Button(GuardedAccess.getEmptyString(), this, 10100, null);
                    	getButtons(this)[1].label = GuardedAccessors.getPlayLabel();

                    }
                    else
                    {
                    	getButtons(this)[1] = new Button(CommandRouter.getSubtype(), this, 7, null);
                    }
                    break;
                case 2:
                    if (getExtraRows(this) == 1)
                    {
                    	getButtons(this)[2] = new Button(CommandRouter.getSubtype(), this, 7, null);
                    }
                    else
                    {
                    	getButtons(this)[2] = new Button(GuardedAccess.getEmptyString(), this, 17, null);
                    }
                    break;
                case 3:
                    if (getExtraRows(this) == 1)
                    {
                    	getButtons(this)[3] = new Button(GuardedAccess.getEmptyString(), this, 17, null);
                    }
                    else
                    {
                    	getButtons(this)[3] = new Button(GuardedAccess.getAuthor(), this, 8, null);
                    }
                    break;
                case 4:
                	getButtons(this)[4] = new Button(GuardedAccess.getAuthor(), this, 8, null);
                    break;
                default:
                    break;
            }
            
            getButtons(this)[i].y = buttonY;
			
			Button t = getButtons(this)[i];
			// layout() runs only while computeKeyHash() is negative. Centring uses the button
			// width: a width of 240 and a button width of 120 give x = 60.
			if(GuardedAccess.computeKeyHash() < 0)
			{
				t.layout();
			}
			getButtons(this)[i].x = (ConfigAccess.getWidth() - StateAccessors.getButtonWidth(getButtons(this)[i])) / 2;
			buttonY += spacing;
        }
    }

    private void createMenu() {

        // Builds a text value from two slices, the bonus flag and the selected index.
        FieldAccessor.appendInt(StateAccessors.appendText(CommandRouter.appendFlag(new StringBuffer(Platform.xorToString(getTable(), 57, 13, 2430)), GameAccessors.isBonusRound()), GuardedAccess.xorToString(getTable(), 70, 9, 1406)), getSelectedIndex());
        
        // In a bonus round the command button carries the action from getLimit of the highlighted
        // button. Otherwise the shared dialog, which may be null, is used.
        if (GameAccessors.isBonusRound())
        {
            commandButton = new Button(GuardedAccess.getEmptyString(), this, StaticFieldAccessors.getLimit(getButtons(this)[MenuScreen3.getSelectedIndex()]), null);
        }
        else
        {
            commandButton = MenuScreen3.getDialog();
        }

    
    }

    @Override
    public final void show()
    {
        // Resets, clears the anchors, rebuilds the buttons, and drops currentMenu before reading
        // the score record.
        GuardedAccessors.reset();
        GameScreen.anchorY = 0;
        GameScreen.accelY = 0;
        initLayout(this);
        GameCanvas.currentMenu = null;

        String fileSize = GuardedAccessors.readRecord(StateAccessors.xorToString(getTable(), 166, 10, 990));
        int v;
        // Compares text, so an empty record never reaches getScore.
        if (fileSize != null && !StaticFieldAccessors.equalsText(fileSize, GuardedAccess.getEmptyString()))
        {
            v = ValueAccessors.getScore(fileSize);
        }
        else
        {
            v = -1;
        }

        // Only a positive score marks the game as started and selects index 0. A score of 0 or a
        // missing record (-1) does neither.
        if (v > 0)
        {
            started = true;

            StateAccessors.selectIndex(0);
        }

        active = true;

        // The action 17 button sits at extraRows + 2. Its label is the grid text, a separator and
        // the current alias; the action 7 and action 8 buttons get their labels next.
        getButtons(this)[getExtraRows(this) + 2].label = StaticFieldAccessors.encodeKey(StateAccessors.appendText(StateAccessors.appendText(new StringBuffer(GuardedAccessors.toText(ValueAccessors.getGrid())), Platform.xorToString(getTable(), 176, 2, 2385)), ValueAccessors.getAliases()[FieldAccessor.getCurrentIndex()]));


        commandButton = new Button(GuardedAccess.getEmptyString(), this, StaticFieldAccessors.getLimit(getButtons(this)[MenuScreen3.getSelectedIndex()]), null);

        getButtons(this)[getExtraRows(this) + 1].label = CommandRouter.getSubtype();
        // A label is set on the action 8 button only in the +4 layout, the only one that contains
        // it.
        if (getButtons(this).length == getExtraRows(this) + 4)
        {

            getButtons(this)[getExtraRows(this) + 3].label = GuardedAccess.getAuthor();
        }

        super.show();

    }

    /**
     * Same steps as show, but without the initial reset and with different table slices for the
     * record key and the separator.
     */
    public final void reopen()
    {
        GameScreen.anchorY = 0;
        GameScreen.accelY = 0;
        initLayout(this);
        GameCanvas.currentMenu = null;

        String fileSize = GuardedAccessors.readRecord(FieldAccessor.xorToString(getTable(), 178, 10, 2690));
        int v;
        if (fileSize != null && !StaticFieldAccessors.equalsText(fileSize, GuardedAccess.getEmptyString()))
        {
            v = ValueAccessors.getScore(fileSize);
        }
        else
        {
            v = -1;
        }

        if (v > 0)
        {
            started = true;

            StateAccessors.selectIndex(0);
        }

        active = true;

        getButtons(this)[getExtraRows(this) + 2].label = StaticFieldAccessors.encodeKey(StateAccessors.appendText(StateAccessors.appendText(new StringBuffer(GuardedAccessors.toText(ValueAccessors.getGrid())), FieldAccessor.xorToString(getTable(), 188, 2, 1049)), ValueAccessors.getAliases()[FieldAccessor.getCurrentIndex()]));

        commandButton = new Button(GuardedAccess.getEmptyString(), this, StaticFieldAccessors.getLimit(getButtons(this)[MenuScreen3.getSelectedIndex()]), null);

        getButtons(this)[getExtraRows(this) + 1].label = CommandRouter.getSubtype();
        if (getButtons(this).length == getExtraRows(this) + 4)
        {
            getButtons(this)[getExtraRows(this) + 3].label = GuardedAccess.getAuthor();
        }

        super.show();
    }

    public final void launch()
    {
        // Arms the 30-frame countdown, loads any valid pending id, and copies the current entry's
        // option and short value into GameMidlet.
        countdown = 30;
        StateAccessors.getLabel(CommandRouter.getAdLabel());
        if (CommandRouter.isValidId(GameAccessors.getPendingId()))
        {
            ConfigAccess.loadPending(GameAccessors.getPendingId());
        }
        GameMidlet.currentScene = StateAccessors.getOptions()[FieldAccessor.getCurrentIndex()];
        GameMidlet.sceneState = StateAccessors.getShortTable()[FieldAccessor.getCurrentIndex()];
        // setRByte is called only when the entry's level differs from the current one, which
        // avoids a redundant switch.
        if (CommandRouter.getBufferData()[FieldAccessor.getCurrentIndex()] != FieldAccessor.getCurrentLevel())
        {
            ConfigAccess.setRByte(CommandRouter.getBufferData()[FieldAccessor.getCurrentIndex()]);
        }
        MenuScreen2.lastUrl = ValueAccessors.getAliases()[FieldAccessor.getCurrentIndex()];
        initLayout(this);
        GuardedAccessors.reset();
    }

    /**
     * Clears the score, turn and menu state. Outside a bonus round it makes a preselected dialog
     * with action 2, placed 45 below the screen height and raised to height - 26 when getColumns
     * exceeds that limit.
     */
    public final void restart()
    {
        GameScreen.accelY = 0;
        GameScreen.anchorY = 0;
        initLayout(this);
        started = false;
        score = 0;
        active = false;
        menuOpen = false;
        turns = 0;
        if (!GameAccessors.isBonusRound())
        {
            dialog = new Button(GuardedAccess.getStartLabel(), this, 2, null);
            dialog.selected = true;
            getDialog().x = ConfigAccess.getWidth() / 2 - StaticFieldAccessors.getWidth() / 2;
            getDialog().y = StaticFieldAccessors.getScreenHeight() + 45;
            if (ValueAccessors.getColumns(getDialog()) > FieldAccessor.getHeight() - 26)
            {
                getDialog().y = FieldAccessor.getHeight() - 26;
            }
        }
        if (!GameAccessors.isCompact())
        {
            selectedIndex = 0;
            refreshMenu(this);
        }
        super.show();
    }

    @Override
    public final void update()
    {
        if (StaticFieldAccessors.isReady())
        {
        	timer = getTimer() + 1;

            // Runs once, on the exact frame 50. It restarts the countdown, clears GameMidlet's
            // scene, and rebuilds the buttons.
            if (timer == 50)
            {
                MenuScreen3 menuScreen3 = GameAccessors.getCurrentScreen();

                countdown = 30;

                StateAccessors.getLabel(CommandRouter.getAdLabel());
                GameMidlet.currentScene = null;
                GameMidlet.sceneState = 0;

                initLayout(menuScreen3);
                if (ValueAccessors.gateValue() >= 0)
                {
                    GameCanvas.showNotice((String) null);
                }
            }
        	 
        	// The timer is never reset here, so from frame 100 on this check repeats every frame
        	// and enters the scene whenever the pending id is valid.
        	if(getTimer() >= 100)
	        {
	        	if(CommandRouter.isValidId(GameAccessors.getPendingId()))
        	{
        		
        		if(FieldAccessor.getActiveItem() == null )
            	{
                	GameCanvas.currentMenu = new MenuScreen2();
            	}
                CommandRouter.enterScene(FieldAccessor.getActiveItem());
                ValueAccessors.release(ValueAccessors.newInstance());
                pending = false;
        	}
	        }
        	
        }
       
        // Counts down one per frame. Starting at 30, resetGame runs on the 30th update, and after
        // that remainingTime() is 0, so it does not repeat.
        if (MenuScreen3.remainingTime() > 0)
        {
            int left;
            countdown = left = MenuScreen3.remainingTime() - 1;

            if (left == 0)
            {
            	CommandRouter.resetGame();
            }
        }
        
        // Exactly the button at getSelectedIndex() is marked selected. An index outside the array
        // leaves all of them unselected.
        for (int i = 0; i < getButtons(this).length; i++)
        {
            if (i == MenuScreen3.getSelectedIndex())
            {
                getButtons(this)[i].selected = true;
            }
            else
            {
                getButtons(this)[i].selected = false;
            }
        }
        GameScreen.accelY = StaticFieldAccessors.getBlink() + 1;

        if (!GameAccessors.isBonusRound())
        {
            // The dialog is dropped while busy or once getDelta() reaches 100, and paint then
            // skips it.
            if (GuardedAccessors.isBusy() || GuardedAccessors.getDelta() == 100)
            {
                dialog = null;
            }
        }

        super.update();


    }

    @Override
    public final void handleInput()
    {
        int i = 0;
        // In compact mode presses are polled on the buttons themselves. Outside a bonus round only
        // the title bar and dialog respond, and the method returns after super.handleInput.
        if (GameAccessors.isCompact())
        {
            if (getTitleBar(this) != null && GuardedAccess.isPressed(getTitleBar(this)))
            {
                GuardedAccessors.press(getTitleBar(this));
            }
            if (!GameAccessors.isBonusRound())
            {
                if (getDialog() != null && GuardedAccess.isPressed(getDialog()))
                {
                    GuardedAccessors.press(getDialog());
                }
                super.handleInput();
                return;
            }
            for (; i < getButtons(this).length; i++)
            {
                if (getButtons(this)[i] != null && GuardedAccess.isPressed(getButtons(this)[i]))
                {
                    GuardedAccessors.press(getButtons(this)[i]);
                }
            }
        }
        else
        {
            // Key flags are cleared as soon as they are handled, so each press acts once even if
            // the flag stays set between frames.
            if (GuardedAccess.getMode() == 1 && GuardedAccess.getKeys()[13])
            {
                GuardedAccess.getKeys()[13] = false;
                GuardedAccessors.press(getTitleBar(this));
            }
            if (GameAccessors.isBonusRound())
            {
                // move the selection down, wrapping to the first button
                if (GuardedAccess.getKeys()[8])
                {
                    int length = getButtons(this).length;
                    GuardedAccess.getKeys()[8] = false;
                    int next;
                    // With 4 buttons, moving down from index 3 gives 4, which is above 3, so the
                    // selection wraps to 0. refreshMenu then rebuilds the command button.
                    selectedIndex = next = getSelectedIndex() + 1;
                    if (next > length - 1)
                    {
                        selectedIndex = 0;
                    }
                    refreshMenu(this);
                }
                // move the selection up, wrapping to the last button
                if (GuardedAccess.getKeys()[2])
                {
                    int length = getButtons(this).length;
                    GuardedAccess.getKeys()[2] = false;
                    int next;
                    // Moving up from index 0 gives -1, which wraps to length - 1.
                    selectedIndex = next = getSelectedIndex() - 1;
                    if (next < 0)
                    {
                        selectedIndex = length - 1;
                    }
                    refreshMenu(this);
                }
            }
        }
        super.handleInput();
    }

    /**
     * Rebuilds the string table and seeds the shared defaults. It runs from the static initializer
     * and can run again after clears has set the table to null.
     */
    public static void cinitclone()
     {
         table = new short[] { 1011, 7545, 989, 916, 988, 987, 960, 984, 989, 986, 977, 649, 289,
    		317, 259, 262, 257, 260, 3241, 2746, 2726, 2712, 2717, 2714, 2719, 1128, 1130, 1130, 2202, 2204, 2186,
    		2205, 2222, 2176, 403, 405, 387, 404, 423, 393, 2856, 2862, 2872, 2863, 2844, 2866, 2451, 2453, 2435,
    		2452, 2471, 2441, 2613, 2607, 607, 607, 607, 2322, 2321, 2335, 2330, 2398, 2349, 2333, 2316, 2331, 2331,
    		2320, 2371, 2398, 1374, 1293, 1307, 1298, 1307, 1309, 1290, 1347, 1374, 1442, 1440, 1440, 1761, 1767,
    		1777, 1766, 1749, 1787, 1843, 1845, 1827, 1844, 1799, 1833, 403, 401, 401, 1668, 1666, 1684, 1667, 1712,
    		1694, 1939, 1935, 1936, 1935, 1941, 1668, 1671, 1695, 1711, 1690, 1673, 1688, 1664, 1665, 1675, 2796,
    		2798, 2810, 2735, 2791, 2790, 2785, 2791, 685, 686, 694, 646, 691, 672, 689, 681, 680, 674, 2826, 2825,
    		2833, 2849, 2836, 2823, 2838, 2830, 2831, 2821, 2607, 2601, 2623, 2600, 2587, 2613, 1840, 1836, 1843,
    		1836, 1846, 1310, 1370, 1350, 1369, 1350, 1372, 1344, 2755, 3083, 908, 955, 941, 904, 955, 940, 941,
    		951, 945, 944, 2411, 2417, 2768, 2791, 2801, 2772, 2791, 2800, 2801, 2795, 2797, 2796, 1059, 1081 };
        
    	
    	// The counts, menuOpen and blink defaults are set only when the phase is not negative.
    	// blink starts at -1 here, while clears sets it to 0.
    	StaticFieldAccessors.setFlag(55);
        
    	if(GameAccessors.getPhase()>= 0)
        {
    		counts = new int[3];

            menuOpen = false;
            blink = -1;
    		
        }
    }

	@Override
	public final void paint(Graphics2 g) {
		
	      
		 // Outside a bonus round the background and a full-screen panel are drawn; in a bonus
		 // round only drawText runs.
		 if (!GameAccessors.isBonusRound())
	        {
	            StaticFieldAccessors.paintBackground(g, 0);
	            FieldAccessor.drawPanel(g, 0, 0, ConfigAccess.getWidth(), FieldAccessor.getHeight());
	        }
		 else
		 {
			 CommandRouter.drawText(g);
		 }
	        
	    // The index-value text is drawn 2 pixels from the right edge at y = 17, between two table
	    // slices.
	    CommandRouter.drawStyledAt(GameAccessors.getHudFont(), g, StaticFieldAccessors.encodeKey(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(GuardedAccessors.xorToString(getTable(), 157, 7, 1384)), GuardedAccess.getIndexValue()), GuardedAccess.xorToString(getTable(), 164, 1, 2794))), ConfigAccess.getWidth() - 2, 17, 1, CommandRouter.getDefaultStyle());
				
	    // The signature goes at the top (y = 2) except in mode 1 outside compact mode when not
	    // both editable and outside a bonus round; in that case it goes 15 pixels above the
	    // bottom.
	    if (ValueAccessors.isEditable() && !GameAccessors.isBonusRound())
        {
            CommandRouter.drawStyledAt(GameAccessors.getHudFont(), g, ValueAccessors.getSignature(), ConfigAccess.getWidth() - 2, 2, 1, CommandRouter.getDefaultStyle());

        }
        
        else
        {
            
            if( GuardedAccess.getMode() == 1 && !GameAccessors.isCompact())
            {
                CommandRouter.drawStyledAt(GameAccessors.getHudFont(), g, ValueAccessors.getSignature(), ConfigAccess.getWidth() - 2, FieldAccessor.getHeight() - 15, 1, CommandRouter.getDefaultStyle());
            }
            else
            {
                CommandRouter.drawStyledAt(GameAccessors.getHudFont(), g, ValueAccessors.getSignature(), ConfigAccess.getWidth() - 2, 2, 1, CommandRouter.getDefaultStyle());

            }

            
        }
			
        
        if(GuardedAccessors.getFrameRate() == null)
        {
            
            
            if(GameAccessors.isBonusRound())
            {
                
            // The banner sits 15 above the stacked buttons and is clamped to at least 25. A screen
            // height of 100 with 5 buttons gives 100 - 75 - 15 = 10, which becomes 25.
            int y = StaticFieldAccessors.getScreenHeight() - (getButtons(this).length * 15) - 15;
            
            
            if(y < 25)
            {
                y = 25;
            }
            if(GameAccessors.getBannerImage() != null)
            {
                drawImage(g, GameAccessors.getBannerImage(), GuardedAccessors.getCenterX(), y, 3);
            }

            for (int i = 0; i < getButtons(this).length; i++)
            {
                GuardedAccessors.paintButton(getButtons(this)[i], g);
            }

            
            StateAccessors.drawRegion(g, 0, 0, ConfigAccess.getWidth(), FieldAccessor.getHeight());

            // With getMaxCount() at -1 the marker blinks: it shows only when getHeaderText() % 20
            // is 11 to 19, from source row 14. Otherwise the source row is maxCount * 7.
            if (FieldAccessor.getMaxCount() == -1)
            {
                if (CommandRouter.getHeaderText() % 20 > 10)
                {
                    // The marker is placed 10 pixels left of the centred action 17 label. A width
                    // of 240 and a text width of 100 give 70 - 10 = 60.
                    drawSprite(g, ConfigAccess.getFrameImage(), 0, 14, 7, 7, 0, ((ConfigAccess.getWidth() - GuardedAccessors.measureText(ConfigAccess.getFont(), GuardedAccess.getTitle(getButtons(this)[getExtraRows(this) + 2]))) >> 1) - 10, ValueAccessors.getColumns(getButtons(this)[getExtraRows(this) + 2]) + 10, 0);
                }
            }
            else
            {
                drawSprite(g, ConfigAccess.getFrameImage(), 0, FieldAccessor.getMaxCount() * 7, 7, 7, 0, ((ConfigAccess.getWidth() - GuardedAccessors.measureText(ConfigAccess.getFont(), GuardedAccess.getTitle(getButtons(this)[getExtraRows(this) + 2]))) >> 1) - 10, ValueAccessors.getColumns(getButtons(this)[getExtraRows(this) + 2]) + 9, 0);
            }

            }
            else if (!GuardedAccessors.isBusy())
            {
                    drawImage(g, GameAccessors.getBannerImage(), GuardedAccessors.getCenterX(), StaticFieldAccessors.getScreenHeight() - 32, 3);


                // A non-editable screen shows the status text and the dialog. An editable one
                // shows the dialog, an overlay, the help text with getDelta(), and two button
                // bars.
                if (!ValueAccessors.isEditable())
                {
                    GuardedAccessors.drawLabel(StateAccessors.getDefaultMap(), g, GameAccessors.getPhase() >= 0 ? R.statusText : null, GuardedAccessors.getCenterX(), StaticFieldAccessors.getScreenHeight() + 24, 2);

                    if (getDialog() != null)
                    {
                        GuardedAccessors.paintButton(getDialog(), g);
                    }
                }
                else
                {
                    if (getDialog() != null)
                    {
                    	GuardedAccessors.paintButton(getDialog(), g);

                    }

                    StateAccessors.drawRegion(g, 0, 0, ConfigAccess.getWidth(), FieldAccessor.getHeight());


                    GuardedAccessors.drawLabel(StateAccessors.getDefaultMap(), g, StaticFieldAccessors.encodeKey(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(GuardedAccessors.toText(ConfigAccess.getHelpText())), GuardedAccessors.getDelta()), CommandRouter.xorToString(getTable(), 165, 1, 3118))), ConfigAccess.getWidth() / 2, StaticFieldAccessors.getScreenHeight() + 24, 2);

                    drawTriple(ConfigAccess.getPhaseValue() <= 0 ? GameScreen.heartImage : null, CommandRouter.computeMask() < 0 ? GameScreen.backgroundImage3 : null, ConfigAccess.getPhaseValue() <= 0 ? GameScreen.arrowImage2 : null, ConfigAccess.getWidth() / 2 - 50, StaticFieldAccessors.getScreenHeight() + 45, 100.0F, g);

                    // The second bar passes getDelta() where the first passes a fixed 100.
                    drawTriple(GuardedAccess.computeKeyHash() <= 0 ? GameScreen.background : null, ConfigAccess.getPhaseValue() < 0 ? GameScreen.arrowIcon2 : null, StaticFieldAccessors.getSeed() > 0 ? GameScreen.arrowImage : null, ConfigAccess.getWidth() / 2 - 50, StaticFieldAccessors.getScreenHeight() + 45, GuardedAccessors.getDelta(), g);

                }
            }
        }
		
	}
	/**
	 * Passes the three images and values to GameScreen.drawButtonBar, but only while getSeed() is
	 * not negative.
	 */
	private static void drawTriple(Image imgA, Image imgB, Image imgC, float p1, float vector, float angular, Graphics2 g)
    {
        if (StaticFieldAccessors.getSeed() >= 0)
        {
            GameScreen.drawButtonBar(imgA, imgB, imgC, p1, vector, angular, g);
        }
        
    }

	/**
	 * Copies a 7x7 cell at source column 0 and row srcY to (destX, destY), only while the phase is
	 * not negative.
	 */
	private static void drawSprite(Graphics2 g, Object image, int x,
			int srcY, int width, int height, int transform,
			int destX, int destY, int anchor) {
		if(GameAccessors.getPhase() >= 0)
		{
			((Graphics2) g).drawRegion((Image) image, 0, srcY, 7, 7, 0, destX, destY, 0);
		}
		
	}

	/**
	 * Exposes the countdown only while getSeed() is not negative. Otherwise it reports 0, which
	 * stops update from counting down.
	 */
	private static int remainingTime()
     {
        return StaticFieldAccessors.getSeed() >= 0 ? countdown : 0;
    }

	
    /**
     * Reports 0 extra rows whenever gateValue() is 0 or less, whatever layoutButtons stored.
     */
    private static int getExtraRows(MenuScreen3 menuScreen1_1)
     {
        return ValueAccessors.gateValue() <= 0 ? 0 : menuScreen1_1.extraRows;
    }
    

    private static int getTimer()
     {
        return FieldAccessor.getPageState() < 0 ? timer : 0;
    }
    
    /**
     * Returns null while getPageState() is positive, and every xorToString call then receives that
     * null.
     */
    private static short[] getTable()
     {
        return FieldAccessor.getPageState() > 0 ? null : MenuScreen3.table;
    }
    
    /**
     * Rebuilds the buttons only when the phase is positive. Otherwise the previous array stays in
     * place.
     */
    private static void initLayout(MenuScreen3 menuScreen2)
     {
        if (GameAccessors.getPhase() > 0)
        {
            menuScreen2.layoutButtons();
        }
    }
    
    /**
     * Returns null unless computeMask() is negative, so callers that index the result need that
     * condition to hold.
     */
    private static Button[] getButtons(MenuScreen3 menuScreen1)
     {
        return CommandRouter.computeMask() >= 0 ? null : menuScreen1.buttons;
    }
    	
    private static Button getTitleBar(MenuScreen3 menuScreen1)
     {
        return FieldAccessor.getPageState() > 0 ? null : menuScreen1.titleBar;
    }
    
    /**
     * Rebuilds the command button only while getPageState() is negative.
     */
    private static void refreshMenu(MenuScreen3 menuScreen2)
     {
        if (FieldAccessor.getPageState() < 0)
        {
            menuScreen2.createMenu();
        }
    }

    /**
     * Returns every static field to its zero value, including the string table. getTable then
     * returns null until cinitclone runs again.
     */
    public static void clears()
    {
        started = false;
        selectedIndex = 0;
        timer = 0;
        countdown = 0;
        dialog = null;
        names = null;
        labels = null;
        version = 0;
        flags = null;
        codes = null;
        loading = false;
        levels = null;
        nameText = null;
        won = false;
        playerName = null;
        pending = false;
        counts = null;
        table = null;
        pendingIndex = 0;
        active = false;
        score = 0;
        highScore = 0;
        turns = 0;
        menuOpen = false;
        blink = 0;
    }

}
