/*
 * Wraps a MIDP Graphics from javax.microedition.lcdui. Logical coordinates are multiplied by
 * Accessors.getScale() before each device call, and device translations and image sizes are
 * divided back into logical units. Most device calls go through static helpers that make the call
 * only when a status or hash check passes; otherwise they skip it or return 0. darkenColor is a
 * pure colour helper, and the static initializer registers the class and sets state.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Graphics2 {
	/** Read only by the first commit's game.Accessors.readColorValue, which nothing calls; no copy declares it. */
	public static int colorValue;
    /**
     * Returns the image's device width with no scaling and no check.
     */
    public static int measure(Image image) { return image.getWidth(); }
	/** Called by FieldAccessors.setViewMode (PacketHandler.refreshView ~132, before drawView); no copy holds a body. */
	public final void setViewMode(int mode) {
	}
	/** Called by FieldAccessors.paintScrolled(Graphics2, int); no copy holds a body. */
	public final void paintScrolled(int offset) {
	}
	/** Called by FieldAccessors.drawRect(Graphics2, int, int, int, int); no copy holds a body. */
	public final void drawRect(int x, int y, int width, int height) {
		// Scales all four values, so at scale 2 a 10 by 5 rectangle at (3, 4) is drawn 20 by 10 at
		// (6, 8).
		graphics.drawRect(Accessors.getScale() * x, Accessors.getScale() * y, Accessors.getScale() * width, Accessors.getScale() * height);
	}

	/**
	 * Device context held by this wrapper.
	 */
	public Graphics graphics;
	/**
	 * Set to 1 at class load when StaticHelpers.computeHash() is at most zero, and back to 0 by
	 * clears.
	 */
	public static int state;
	
	static {
		// Registration with id 47 runs before cinitclone sets state.
		Static.regClass(47);
		cinitclone();
	}
	
	public static void cinitclone() {
		FieldAccessors.doNothingWithInt(89);
		if (StaticHelpers.computeHash() <= 0) {
			state = 1;
		}
	}
	
	/**
	 * Returns the image height when the check passes and 0 otherwise; obj must be an Image or the
	 * cast throws ClassCastException.
	 */
	private static int getImageHeight(Object obj) {
		int result = 0;
		if (StaticHelpers.computeHash() < 0) {
			result = ((Image) obj).getHeight();
		}
		return result;
	}
	
	private static int getImageWidth(Object obj) {
		int result = 0;
		if (Dispatch.status() > 0) {
			result = ((Image) obj).getWidth();
		}
		return result;
	}
	
	private static void drawRegionSafe(Object target, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
		if (StaticHelpers.computeHash() <= 0) {
			((Graphics) target).drawRegion((Image)image, srcX, srcY, width, height, transform, destX, destY, anchor);
		}
	}
	
	/**
	 * Casts to Graphics, so any other object throws ClassCastException when the check passes.
	 */
	public static void setColor2(Object graphics, int color) {
		if (FieldAccessors.computeHashBase() >= 0) {
			((Graphics) graphics).setColor(color);
		}
	}
	
	// srcX is ignored: the drawn region always starts at source x = 0
	private static void drawRegionOn(Graphics2 target, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
		if (FieldAccessors.computeHashBase() >= 0) {
			((Graphics2) target).drawRegion((Image)image, 0, srcY, width, height, transform, destX, destY, anchor);
		}
	}
	
	/**
	 * Keeps 40 percent of each channel and forces alpha to 255. For example, 0xFF8040 gives 102,
	 * 51 and 25 (fractions truncated), or 0xFF663319. Only the low 24 bits are read, so any input
	 * alpha is dropped.
	 */
	public static int darkenColor(int color) {
		float r = (float)((color >> 16) & 255);
		float g = (float)((color >> 8) & 255);
		float b = (float)(color & 255);
		r *= 0.4F;
		g *= 0.4F;
		b *= 0.4F;
		if (r > 255F) {
			r = 255F;
		}
		if (r < 0.0F) {
			r = 0.0F;
		}
		if (g > 255F) {
			g = 255F;
		}
		if (g < 0.0F) {
			g = 0.0F;
		}

		if (b < 0.0F) {
			b = 0.0F;
		}
		if (b > 255F) {
			b = 255F;
		}
		return 255 << 24 | (0xff & (int)r) << 16 | (0xff & (int)g) << 8  |  (0xff & ((int) b));
	}
	
	public static void clears() {
		state = 0;
	}
	
	/**
	 * Integer division truncates: a 241-pixel image at scale 2 reports 120.
	 */
	public static int getScaledWidth(Image img) {
		return getImageWidth(img)/Accessors.getScale();
	}
	
	public static int getScaledHeight(Image img) {
		return getImageHeight(img)/Accessors.getScale();
	}

	public static int getRawWidth(Image img) {
		return getImageWidth(img);
	}

	public static int getRawHeight(Image img) {
		return getImageHeight(img);
	}
	
	/**
	 * Applies to the Graphics that EventRouter.getGraphics returns for this wrapper.
	 */
	public final void setDrawColor(int color) {
		setColor2(EventRouter.getGraphics(this), color);
	}

	public final void drawSprite(int x, int y, int width, int height) {
		FieldReaders.drawQuad(this, x, y, width, height);
	}

	/**
	 * Scales the rectangle and fills it through fillRectSafe in the current colour.
	 */
	public final void setClipScaled(int x, int y, int width, int height){
		fillRectSafe(EventRouter.getGraphics(this), Accessors.getScale() * x, Accessors.getScale() * y, Accessors.getScale() * width, Accessors.getScale() * height);
	}

	/**
	 * Delegates to drawRegionOn, which forwards to the nine-argument overload on this wrapper.
	 */
	public final void drawRegion(Image img, int src_y, int src_width, int src_height, int transform, int x, int y, int anchor){
		drawRegionOn(this, img, 0, src_y, src_width, src_height, transform, x, y, anchor);
	}

	// logical coordinates are multiplied by the screen scale before drawing
	public final void drawRegion(Image img, int srcX, int srcY, int regionW, int regionH, int destX, int destY, int width, int height) {
		drawRegionSafe(EventRouter.getGraphics(this), img, Accessors.getScale() * srcX, Accessors.getScale() * srcY, Accessors.getScale() * regionW, Accessors.getScale() * regionH, destX, Accessors.getScale() * destY, Accessors.getScale() * width, height);
	}

	/**
	 * The clip is set only when Accessors.hashGuard() is negative; otherwise the device clip stays
	 * unchanged.
	 */
	public final void setClip2(int x, int y, int width, int height){
		int scaledX = Accessors.getScale() * x;
		int scaledY = Accessors.getScale() * y;
		int scaledWidth = Accessors.getScale() * width;
		int scaledHeight = Accessors.getScale() * height;
		Graphics target = EventRouter.getGraphics(this);
		if (Accessors.hashGuard() < 0) {
			target.setClip(scaledX, scaledY, scaledWidth, scaledHeight);
		}
	}

	/**
	 * Float coordinates are scaled, then truncated toward zero, so 2.7 at scale 2 becomes 5.
	 */
	public final void drawImage(Image image, float x, float y, int anchor){
		drawImageSafe(EventRouter.getGraphics(this), image, (int) (Accessors.getScale()*x), (int) (Accessors.getScale()*y), anchor);
	}

	public final void drawLine4(int x1, int y1, int x2, int y2) {
		int scaledX1 = Accessors.getScale() * x1;
		int scaledY1 = Accessors.getScale() * y1;
		int scaledX2 = Accessors.getScale() * x2;
		int scaledY2 = Accessors.getScale() * y2;
		Graphics target = EventRouter.getGraphics(this);
		if (Dispatch.status() > 0) {
			target.drawLine(scaledX1, scaledY1, scaledX2, scaledY2);
		}
	}
	
	public final void drawImage(Image image, int x, int y, int anchor){
		drawImageSafe(EventRouter.getGraphics(this), image, Accessors.getScale()*x, Accessors.getScale()*y, anchor);
	}

	/**
	 * Divides by the scale, truncating toward zero: a device translation of -31 at scale 2 gives
	 * -15. When the check fails it returns 0.
	 */
	public final int getTranslateX2() {
		Graphics target = EventRouter.getGraphics(this);
		int translateX = 0;
		if (FieldReaders.guardValue() <= 0) {
			translateX = target.getTranslateX();
		}
		return translateX/Accessors.getScale();
	}

	public final int getTranslateY2(){
		Graphics target = EventRouter.getGraphics(this);
		int translateY = 0;
		if (FieldReaders.guardValue() < 0) {
			translateY = target.getTranslateY();
		}
		return translateY/Accessors.getScale();
	}

	/**
	 * Translation is applied in device pixels, so a logical (5, 0) moves the origin by 10 at scale
	 * 2.
	 */
	public final void translate2(int x, int y){
		int scaledX = Accessors.getScale() * x;
		int scaledY = Accessors.getScale() * y;
		Graphics target = EventRouter.getGraphics(this);
		if (FieldAccessors.computeHashBase() > 0) {
			target.translate(scaledX, scaledY);
		}
	}
	
	private static void drawImageSafe(Object target, Object image, int x, int y, int anchor) {
		if (Dispatch.status() > 0) {
			((Graphics) target).drawImage((Image)image, x, y, anchor);
		}
	}
	
	/**
	 * Fills with raw device coordinates, unscaled, so callers scale first.
	 */
	public static void fillRectSafe(Object graphics, int a, int b, int w, int h) {
		if (AudioPlayer.volume() >= 0) {
			((Graphics) graphics).fillRect(a, b, w, h);
		}
	}

}
