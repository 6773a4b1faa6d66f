/*
 * A menu screen that draws a splash image and a loading display, counting calls to exit() as
 * frames; at frame 30 it runs a one-time handover to MenuScreen. All its text comes from
 * lookupTable through getTableData. The offset and count pairs passed to the decodeChars calls (0
 * and 13, 13 and 8, and so on up to 71 and 11) tile all 82 entries back to back. loadResources
 * copies the selected entry's name, data, display option and sound into shared statics. clears()
 * wipes every static, and cinitclone rebuilds the table and the splash image.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.FieldAccessors;
import main.GameMidlet;
import main.GameScreen;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public final class PauseScreen 
    extends GameMenu
{
    /**
     * Set by each constructor call to the newest instance; cleared by clears().
     */
    public static PauseScreen instance;
    public static Image image;
    /**
     * Counts calls to exit(). draw() shows the splash while the count is below 30, and exit() runs
     * its setup when the count equals 30.
     */
    private static int frameCount;
    /**
     * Together with offsetB, holds the progress that draw() shows. An offsetA of -1 hides the
     * loading display; otherwise, under a negative flag, the percentage is offsetA * 100 /
     * offsetB.
     */
    private static int offsetA;
    private static int offsetB;
    private static short[] lookupTable;

    /**
     * Guards the frame-30 setup so it runs once per instance, even if resetFrameCount() lets the
     * counter reach 30 again.
     */
    private boolean finished;

    static {
        Static.regClass(28);
        cinitclone();
    }

    public static void cinitclone() {
        
        // Must be filled before the getTableData call further down this method, which reads the
        // image path from it.
        lookupTable = new short[] { 
            2359, 2431, 2425, 2421, 2429, 2420, 2423, 2431, 2423, 2358, 
            2408, 2422, 2431, 268, 265, 268, 282, 275, 282, 284, 
            267, 2344, 2349, 2344, 2366, 2359, 2366, 2360, 2351, 3116, 
            3113, 3116, 3130, 3123, 3130, 3132, 3115, 880, 885, 880, 
            870, 879, 870, 864, 887, 1463, 1454, 1453, 1467, 1458, 
            1467, 1469, 1450, 1534, 1507, 1534, 1218, 1230, 1218, 1927, 
            2089, 2099, 2064, 2092, 2081, 2105, 2067, 2095, 2101, 2094, 
            2084, 1812, 1806, 1837, 1809, 1820, 1796, 1838, 1810, 1800, 
            1811, 1817 };
        
        SafeAccess.initClass(88);
        // Only when the flag is not positive are the offsets set to -1, which makes draw() skip
        // the loading display, and the splash image loaded. Otherwise image is left unchanged.
        if (GameAccessors2.getFlag() <= 0) {
            offsetA = offsetB = -1;
            String text = GuardedAccess.decodeChars(getTableData(), 0, 13, 2328);
            image = (Accessors.guardHash() <= 0) 
                ?  AssetManager.tryLoadImage(text) 
                :  null
            ;
        }
    }

                                                  
    /**
     * Reads as 0 when Platform.getStatus() is negative. draw() treats that as a visible loading
     * display, since only -1 hides it.
     */
    private static int getOffsetA() {
        return  Platform.getStatus() >= 0 
            ?  offsetA 
            :  0
        ;
    }

    /**
     * Returns null instead of the table unless GuardedAccess.getGuard() is positive. Every decode
     * in this class reads through here.
     */
    private static short[] getTableData() {
        return  (GuardedAccess.getGuard() > 0) 
            ?  lookupTable 
            :  null
        ;
    }

    /**
     * Reads as 0 when Platform.getStatus() is negative. In that case exit() writes 0 + 1 on every
     * call, so the count stays at 1.
     */
    private static int getFrameCount() {
        return  Platform.getStatus() >= 0 
            ?  frameCount 
            :  0
        ;
    }
    
    /**
     * Restarts the splash timing but leaves finished as it is, so the frame-30 setup does not
     * repeat on the same instance.
     */
    public static void resetFrameCount() {
        frameCount = 0;
    }
    
    
    
    
    
    ////////////////////////////////////////////
    // Constructors.
    ////////////////////////////////////////////
    public PauseScreen() {
        // Registers the new screen as the shared instance, replacing any earlier one.
        this.finished = false;
        instance = this;
    }

    
    
    
    
    /**
     * Chooses between two paths, depending on whether a lookup of the first decoded name returns
     * -1. Both paths copy the entry at FieldAccessors.getSelectedIndex() from four parallel arrays
     * and end with finishLoading().
     */
    public static void loadResources() {
        if (GameAccessors.lookupCode(FieldAccessors.decodeChars(getTableData(), 13, 8, 383)) == -1) {
            
            // Sums the sizes of all groups before the current group index. Sizes {4, 6, 5} with
            // index 2 give iv = 10, the start of that group.
            int iv = 0;
            for (int i = 0; i < FieldAccessors.getGroupIndex(); i++) {
                iv += FieldAccessors.getGroupSizes()[i];
            }
            
            // A stored uptime other than -1 takes precedence. Only -1 falls back to the group
            // start plus the mixBits result for the current group's size.
            MenuScreen.pendingEvent = 
                (GameAccessors2.getUptime() == -1) 
                    ?  iv + Accessors.mixBits(0, FieldAccessors.getGroupSizes()[FieldAccessors.getGroupIndex()]) 
                    :  GameAccessors2.getUptime()
            ; 
            
            Accessors.applyQ(GameAccessors2.decodeChars(getTableData(), 21, 8, 2395), FieldAccessors.getSelectedIndex());
            GameMidlet.selectedName  = GuardedAccessor.getNames()[FieldAccessors.getSelectedIndex()];
            GameMidlet.selectedData     = GuardedAccessor.getDataTable()[FieldAccessors.getSelectedIndex()];
            Display2.select(CommandHandler.getOptions()[FieldAccessors.getSelectedIndex()]);
            Sound.current   = GuardedAccess.getSounds()[FieldAccessors.getSelectedIndex()];
            
            GameAccessors2.finishLoading();
        }
        else {
            MenuScreen.pendingEvent = 
                GameAccessors.lookupCode(CommandHandler.decodeChars(getTableData(), 29, 8, 3167));
            
            // A looked-up value beyond the last sound index is replaced by
            // GameAccessors2.getUptime(), and applyQ is called again with the selected index.
            if (MenuScreen.pendingEvent > GuardedAccess.getSounds().length - 1) {
                MenuScreen.pendingEvent = GameAccessors2.getUptime();
                Accessors.applyQ(GuardedAccessor.decodeChars(getTableData(), 37, 8, 771), FieldAccessors.getSelectedIndex());
            }
            
            GameMidlet.selectedName     = GuardedAccessor.getNames()[FieldAccessors.getSelectedIndex()];
            GameMidlet.selectedData        = GuardedAccessor.getDataTable()[FieldAccessors.getSelectedIndex()];
            Display2.select(CommandHandler.getOptions()[FieldAccessors.getSelectedIndex()]);
            Sound.current      = GuardedAccess.getSounds()[FieldAccessors.getSelectedIndex()];
            
            // Prints one line built from a decoded prefix, the selected index, a three-entry
            // decoded separator and Accessors.getInfoString().
            GuardedAccess.printLine(
                CommandHandler.getOutput(), 
                SafeAccess.bufferToString(
                    GuardedAccessor.appendStringToBuffer(
                        GuardedAccessor.appendStringToBuffer(
                            FieldAccessors.appendIntBuf(
                                new StringBuffer(CommandHandler.decodeChars(getTableData(), 45, 11, 1502)), FieldAccessors.getSelectedIndex()), 
                                GuardedAccess.decodeChars(getTableData(), 56, 3, 1250)), 
                                Accessors.getInfoString()
                            )
                        )
                    );
            GameAccessors2.finishLoading();
        }
    }


    
    
    /**
     * Goes through drawImageAt, so x and y are logical units that Graphics2 scales. Nothing is
     * drawn while Platform.getStatus() is negative.
     */
    private static void drawImage(Graphics2 c, Object image, int x, int y, int anchor) {
        if (Platform.getStatus() >= 0) {
            c.drawImageAt((Image)image, x, y, anchor);
        }
    }


    
    
    
    ///////////////////////////////////////////////////////////
    // Instance methods.
    ///////////////////////////////////////////////////////////
    @Override
    public final void draw(Graphics2 c) {
        
        // 1. Clear the screen.
        SafeAccess.setColor(c, 0x000000);
        // Clearing first means each call draws over black before the splash and loading layers are
        // added.
        FieldAccessors.fillRect(c, 0, 0, Display2.getScreenWidth(), FieldAccessors.getScreenHeight());
        
        // 2. Draw the splash image during the first frames.
        if (SafeAccess.getSplashImage() != null && getFrameCount() < 30) {
            // Variants 3 and 5 put the splash on white instead of the black fill.
            if (Accessors.getVariant() == 3 || Accessors.getVariant() == 5)
            {
                SafeAccess.setColor(c, 0xFFFFFF);
                FieldAccessors.fillRect(c, 0, 0, Display2.getScreenWidth(), FieldAccessors.getScreenHeight());
            }
            
            // Anchor 3 is Graphics.HCENTER | Graphics.VCENTER, which centres the splash on the
            // screen midpoint.
            drawImage(c, SafeAccess.getSplashImage(), Display2.getScreenWidth() / 2, FieldAccessors.getScreenHeight() / 2, 3);
        }
        
        // 3. Draw loading logo.
        if (getOffsetA() != -1) {
            // The loading image sits 24 units above the centre and the label 24 below it, with the
            // percentage text drawn at the centre between them.
            drawImage(c, GameAccessors.getLoadingImage(), Display2.getScreenWidth() / 2, (FieldAccessors.getScreenHeight() / 2 - 24), GuardedAccess.getAnchor());
            
            Display2.drawTextAt(GameAccessors2.getLabelFont(), FieldAccessors.getScreenHeight() / 2 + 24, c);
            
            // 4. Draw load percentage.
            BitmapFont  font = GuardedAccessor.getFont();
            // Under a negative flag, offsetA 3 and offsetB 4 show 3 * 100 / 4 = 75, followed by a
            // one-entry decoded suffix. Multiplying before dividing keeps integer division from
            // dropping the percentage to 0.
            GameAccessors2.drawText(font, c, 
                SafeAccess.bufferToString(
                    GuardedAccessor.appendStringToBuffer(
                        FieldAccessors.appendIntBuf(
                            new StringBuffer(GameAccessors2.getText(Display2.getTextId())), getOffsetA() * 100 / (GameAccessors2.getFlag() < 0 ? offsetB : 0)), 
                            GameAccessors2.decodeChars(getTableData(), 59, 1, 1954))
                        ), 
                        Display2.getScreenWidth() / 2, 
                        FieldAccessors.getScreenHeight() / 2, 
                        2 
            ); 
        }
        
        // 5. After the splash frames: clear the screen and draw the text line.
        else if (getFrameCount() >= 30) {
            // Once the splash frames are over and no loading display is active, the screen is
            // cleared again and only the text line at SafeAccess.getTextY() is drawn.
            SafeAccess.setColor(c, 0x000000);
            FieldAccessors.fillRect(c, 0, 0, Display2.getScreenWidth(), FieldAccessors.getScreenHeight());
           
            Display2.drawTextAt(GameAccessors2.getLabelFont(), SafeAccess.getTextY(), c);
            
        }
        
    }
    

    
    
    
    /**
     * Advances the frame counter on each call. When the counter reads 30 on entry, which is the
     * 31st call counting from zero, it runs the handover once: it reads the optional setting if
     * present, steps GuardedAccess an extra time when that setting is enabled under a negative
     * flag, then steps, finishes and loads MenuScreen state.
     */
    @Override
    public final void exit() {

        // One-time setup at frame 30.
        if (getFrameCount() == 30) {       
            // finished is only consulted while GuardedAccess.getGuard() is not negative; otherwise
            // the test treats it as false.
            if (!(GuardedAccess.getGuard() >= 0 ? this.finished : false))
            {
                this.finished = true;  
                
                // optionEnabled is only overwritten when the first lookup finds a value. It then
                // becomes true exactly when the second lookup returns 1; otherwise it keeps its
                // earlier value.
                if (GameAccessors.lookupCode(GameAccessors2.decodeChars(getTableData(), 60, 11, 2112)) != -1)
                    GameScreen.optionEnabled 
                        =  (GameAccessors.lookupCode(CommandHandler.decodeChars(getTableData(), 71, 11, 1917)) == 1);
                
                if (GameAccessors2.getFlag() < 0 ? GameScreen.optionEnabled : false) {
                    GuardedAccess.step();   
                }
            
                
                GuardedAccess.step();   
                GuardedAccess.finish();
                if (Display2.hashKey() <= 0) {
                    MenuScreen.loadState();
                }
                
            }
        }
                    
        // Count frames.
        frameCount = getFrameCount() + 1;
        
        
        // MenuScreen.onLoad() runs on every call with a positive status, not only at frame 30.
        if (Platform.getStatus() > 0) {
            MenuScreen.onLoad();
        }
    }

    
    
    
    
    
    ///////////////////////////////////////////////////////////
    // Statics.
    ///////////////////////////////////////////////////////////
    public static void clears() {
        // Resets every static, including lookupTable and image. After this, getTableData has no
        // table to return until cinitclone runs again.
        PauseScreen.instance  = null;
                
        PauseScreen.frameCount         = 0;
        PauseScreen.offsetA = 0;
        PauseScreen.offsetB = 0;
        PauseScreen.lookupTable = null;
        PauseScreen.image = null;
    }
    
}
