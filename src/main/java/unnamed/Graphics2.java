/*
 * Wraps an lcdui Graphics so callers can work in logical units. Most instance methods multiply
 * coordinates and sizes by the factor from Accessors.getReserved(), then draw through the Graphics
 * that CommandHandler.getGraphics(this) returns. The translate getters and the scaled image sizes
 * divide by the same factor. The private static helpers make the actual lcdui call, and each runs
 * it only when a condition read from another class holds; otherwise it does nothing or returns 0.
 * The static initializer registers the class and sets the initialized flag, which clears() resets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.FieldAccessors;
import main.Platform;
import main.SafeAccess;

public final class Graphics2
{
    public Graphics graphics;

    static {
        Static.regClass(47);
        cinitclone();
    }
    
    
    /**
     * Runs from the static initializer after registration. Calling it again after clears() sets
     * initialized back to 1, provided Display2.hashKey() is not positive.
     */
    public static void cinitclone() {
        SafeAccess.initClass(89);
        
        if (Display2.hashKey() <= 0)
        {
            initialized = 1;
        }
        
    }

    




    /**
     * Reports 0 instead of the real height unless Display2.hashKey() is negative, so
     * getScaledHeight and getHeight3 also report 0 in that case.
     */
    private static int getImageHeight(Object image) {
        return  Display2.hashKey() < 0 
            ?  ((Image)image).getHeight() 
            :  0
        ;
    }
   
    
    /**
     * Reports 0 instead of the real width unless GameAccessors.getSaltCode() is positive, so both
     * width getters below inherit that 0.
     */
    private static int getImageWidth(Object image) {
        return  (GameAccessors.getSaltCode() > 0) 
            ?  ((Image)image).getWidth() 
            :  0
        ;
    }

        
    
    /**
     * Receives a source rectangle and destination that are already scaled; the public wrappers do
     * the scaling.
     */
    private static void drawRegion2(Object graphics, Object srcImage, int aX, int aY, int w, int h, int transform, int axDest, int ayDest, int anchor) {
        if (Display2.hashKey() <= 0)
        {
            ((Graphics)graphics).drawRegion(((Image)srcImage), aX, aY, w, h, transform, axDest, ayDest, anchor);
        }
    }
    

    
    public static void setColor4(Object graphics, int rgbColor) {
        if (SafeAccess.getCheck() >= 0)
        {
            ((Graphics)graphics).setColor(rgbColor);
        }
    }

    

        
    

    
    /**
     * Ignores its srcX argument and forwards to drawRegionScaledAt, which applies the scale factor
     * to every value.
     */
    private static void drawRegionScaled(Graphics2 c, Object image, int srcX, int srcY, int w, int h, int transform, int axDest, int ayDest, int anchor) {
        if (SafeAccess.getCheck() >= 0)
        {
            // The source x is always 0 here.
            c.drawRegionScaledAt((Image)image, 0, srcY, w, h, transform, axDest, ayDest, anchor);
        }
    }


    /**
     * Converts the device translation back to logical units with integer division. A translation
     * of 5 at a factor of 2 reads back as 2. If FieldAccessors.getGuardValue() is positive, the
     * result is 0.
     */
    public final int getTranslateX3() {           
        final Graphics g = CommandHandler.getGraphics(this);
        final int translateX = FieldAccessors.getGuardValue() <= 0 
            ?  g.getTranslateX() 
            :  0
        ;
        return translateX / Accessors.getReserved();
    }

    public final void translate4(int aX, int y) {
        // Scaling before translate keeps the device origin in step with the other scaled draw
        // calls, so the translate getters read logical values back.
        aX = Accessors.getReserved() * aX;
        y  = Accessors.getReserved() * y;
        final Graphics g = CommandHandler.getGraphics(this);
        
        if (SafeAccess.getCheck() > 0)
        {
            g.translate(aX, y);
        }
    }

    public final void drawLine6(int axFrom, int ayFrom, int axTo, int ayTo) {
        // With a factor of 2, drawLine6(1, 2, 3, 4) draws from (2, 4) to (6, 8) on the device.
        axFrom = Accessors.getReserved() * axFrom;
        ayFrom = Accessors.getReserved() * ayFrom;
        axTo   = Accessors.getReserved() * axTo;
        ayTo   = Accessors.getReserved() * ayTo;
        final Graphics g = CommandHandler.getGraphics(this);
        
        
        if (GameAccessors.getSaltCode() > 0)
        {
            g.drawLine(axFrom, ayFrom, axTo, ayTo);
        }
    }

    

    
    
    // Scaled wrappers.
    public final void drawImageScaled(Image image, float axDest, float ayDest, int anchor) {
        // The float product is truncated by the int cast below, so 1.5 at a factor of 3 becomes
        // 4.5 and lands on pixel 4. Unlike drawImageAt, this lets fractional logical positions
        // reach the device.
        axDest = (float)(axDest * Accessors.getReserved());
        ayDest = (float)(ayDest * Accessors.getReserved());
        drawImage4(CommandHandler.getGraphics(this), image, (int)(axDest), (int)(ayDest), anchor);
    }

    public final void drawImageAt(Image image, int axDest, int ayDest, int anchor) {
        axDest = Accessors.getReserved() * axDest;
        ayDest = Accessors.getReserved() * ayDest;
        drawImage4(CommandHandler.getGraphics(this), image, axDest, ayDest, anchor);
    }

    public final void drawRegionAt(Image image, int srcY, int w, int h, int transform, int axDest, int ayDest, int anchor) {
        drawRegionScaled(this, image, 0, srcY, w, h, transform, axDest, ayDest, anchor);
    }

    /**
     * All six values are scaled, source rectangle included, so the source is given in logical
     * units of an image stored at the same factor. At factor 2, a 16 by 16 frame at (0, 16) reads
     * 32 by 32 pixels from (0, 32).
     */
    public final void drawRegionScaledAt(Image image, int srcX, int srcY, int w, int h, int transform, int axDest, int ayDest, int anchor) {
        axDest = Accessors.getReserved() * axDest;
        ayDest = Accessors.getReserved() * ayDest;
        srcX = Accessors.getReserved() * srcX;
        srcY = Accessors.getReserved() * srcY;
        w = Accessors.getReserved() * w;
        h = Accessors.getReserved() * h;
        drawRegion2(CommandHandler.getGraphics(this), image, srcX, srcY, w, h, transform, axDest, ayDest, anchor);
    }

    public final int getTranslateY3() {           
        final Graphics g = CommandHandler.getGraphics(this);
        // Returns 0 unless FieldAccessors.getGuardValue() is negative; otherwise it uses the same
        // truncating division as getTranslateX3.
        final int translateY = FieldAccessors.getGuardValue() < 0 
            ?  g.getTranslateY() 
            :  0
        ;
        return translateY / Accessors.getReserved();
    }
    
    public final void setGraphicsColor(int rgbColor) {
        setColor4(CommandHandler.getGraphics(this), rgbColor);
    }

    /**
     * Passes unscaled values to FieldAccessors.fillRect, so any scaling is up to that method.
     */
    public final void fillRectAt(int axDest, int ayDest, int w, int h) {
        FieldAccessors.fillRect(this, axDest, ayDest, w, h);
    }

    /**
     * Scales the rectangle and hands it to fillRect3, so the area is filled rather than outlined.
     */
    public final void drawRectAt(int axDest, int ayDest, int w, int h) {
        axDest = Accessors.getReserved() * axDest;
        ayDest = Accessors.getReserved() * ayDest;
        w = Accessors.getReserved() * w;
        h = Accessors.getReserved() * h;
        fillRect3(CommandHandler.getGraphics(this), axDest, ayDest, w, h);
    }

    public final void setClip4(int axClip, int ayClip, int wClip, int hClip) {
        axClip = Accessors.getReserved() * axClip;
        ayClip = Accessors.getReserved() * ayClip;
        wClip  = Accessors.getReserved() * wClip;
        hClip  = Accessors.getReserved() * hClip;
        final Graphics g = CommandHandler.getGraphics(this);
    
        // The clip is only applied when Accessors.guardHash() is negative; otherwise the clip
        // already set on the Graphics stays in force.
        if (Accessors.guardHash() < 0)
        {
            g.setClip(axClip, ayClip, wClip, hClip);
        }
    }
    
    /**
     * Keeps 40 percent of each RGB channel by truncation and forces full alpha. For 0x808080, each
     * channel is 128 * 0.4 = 51.2, which becomes 51 (0x33), giving 0xFF333333. Input bits above
     * the red channel are ignored.
     */
    public static int darken(int rgbColor) {
        float a = (float)(rgbColor >> 16 & 255);
        float b = (float)(rgbColor >> 8 & 255);
        float c = (float)(rgbColor     & 255);
        
        a *= 0.4f;
        b *= 0.4f;
        c *= 0.4f;

        // Clamps each channel to 0..255 before packing, so a channel cannot spill into its
        // neighbour's bits.
        a = 255 < a ? 255 : a;
        a = a < 0   ? 0   : a;
        b = 255 < b ? 255 : b;
        b = b < 0   ? 0   : b;
        c = c < 0   ? 0   : c;
        c = c > 255 ? 255 : c;
        
        return (0xff000000 | ((int)a << 16) | ((int)b << 8) | ((int)c & 255));
    }
    
    
    
    
    /**
     * Gives the logical width of an image. At a factor of 2, 100 pixels give 50, and so do 101
     * because the division truncates.
     */
    public static int getScaledWidth(Image image) {
        return getImageWidth(image) / Accessors.getReserved();
    }
    
    public static int getScaledHeight(Image image) {
        return getImageHeight(image) / Accessors.getReserved();
    }
    
    /**
     * Returns the raw pixel width, unscaled, for callers working in device units.
     */
    public static int getWidth2(Image image) {
        return getImageWidth(image);
    }
    
    public static int getHeight3(Image image) {
        return getImageHeight(image);
    }

    
    /**
     * Draws at the device coordinates given; scaling happens in the public wrappers.
     */
    private static void drawImage4(Object graphics, Object image, int axDest, int ayDest, int anchor) {
        if (GameAccessors.getSaltCode() > 0)
        {
            ((Graphics)graphics).drawImage(((Image)image), axDest, ayDest, anchor);
        }
    }


    /**
     * Fills in device coordinates, only while Platform.getStatus() is not negative.
     */
    public static void fillRect3(Object graphics, int aX, int y, int w, int h) {
        if (Platform.getStatus() >= 0)
        {
            ((Graphics)graphics).fillRect(aX, y, w, h);
        }
    }
    
    


    
    /**
     * Clears the flag; cinitclone sets it again.
     */
    public static void clears() {
        	       
        Graphics2.initialized = 0;
        
    }

    
    /**
     * Set to 1 by cinitclone when Display2.hashKey() is not positive, and back to 0 by clears().
     */
    public static int initialized;
    
}
