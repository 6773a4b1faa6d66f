/*
 * Draws one line of text clipped to a box, centred when it fits and scrolled as a marquee when it
 * is wider. All state is static, so every label drawn through drawLabel shares one scroll
 * position. A new text or width restarts the scroll; reset restarts it as well, and clears also
 * forgets the text.
 */
package game2;

import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class ScrollingLabel
{
	static
	{
		Static.regClass(85);
		cinitclone();
	}
	
	/**
	 * Text and width of the last label drawn, compared on each call to detect a change.
	 */
	private static String currentText;
	private static int scrollOffset;
	private static int frameCount;
	private static int labelWidth;
	private static boolean scrolling;
	
	public static void cinitclone()
	{
		app.main2.StaticFieldAccessors.init(37);

		if(ValueAccessors.readGuard() > 0) currentText = TextAccess.getText();
	}
	
	private static int getFrameCount()
	{
		return CounterAccess.readLevel() < 0 ? ScrollingLabel.frameCount : 0;
	}
	
	public static void reset()
	{
		scrollOffset = 0;
		frameCount = 0;
		scrolling = false;
	}

	public static void drawLabel(DrawContext g, String text, int x, int y, int maxWidth, int height, GlyphFont font)
	{
		if(getLabelWidth() != GuardedAccessors.stringWidth(font, text) || !StaticFieldAccessors.equalsStrings(GuardedAccessors.readCounter() < 0 ? ScrollingLabel.currentText : null, text))
		{
			ScrollingLabel.currentText = text;
			ScrollingLabel.scrollOffset = 0;
			ScrollingLabel.labelWidth = GuardedAccessors.stringWidth(font, text);
			ScrollingLabel.scrolling = false;
			ScrollingLabel.frameCount = 0;
		}
		
		StateAccessors.drawRegion(g, x, y, maxWidth, height);
		
		if(getLabelWidth() > maxWidth)
		{
			GuardedAccessors.drawString(font, g, text, x - getScrollOffset(), y, 0);
		}
		else
		{
			GuardedAccessors.drawString(font, g, text, x + (maxWidth / 2), y, 2);
		}
		
		ConfigAccess.restoreClip(g);

		if(getLabelWidth() > maxWidth)
		{
			// Scrolling true is the return phase, in which a negative offset halves its distance
			// to the box width on each call. For example, with maxWidth 100 an offset of -70
			// becomes -55, then -33, then 0, after which 50 frames pass before the next scroll.
			if(StaticFieldAccessors.readToggle() > 0 ? ScrollingLabel.scrolling : false)
			{
				if(getScrollOffset() < 0)
				{
					ScrollingLabel.scrollOffset = (getScrollOffset() + maxWidth >> 1) + getScrollOffset();
				}
				if(getScrollOffset() > 0)
				{
					ScrollingLabel.scrollOffset = 0;
				}
				if(getScrollOffset() == 0)
				{
					int frames = getFrameCount() + 1;
					ScrollingLabel.frameCount = frames;
					if(frames == 50)
					{
						ScrollingLabel.frameCount = 0;
						ScrollingLabel.scrolling = false;
						return;
					}
				}
			}
			else
			{
				// The text waits past 50 frames and then moves one pixel per call. Once the whole
				// width has passed, it restarts at x plus maxWidth less 30.
				int frames = getFrameCount() + 1;
				ScrollingLabel.frameCount = frames;
				if(frames > 50)
				{
					int offset = getScrollOffset() + 1;
					ScrollingLabel.scrollOffset = offset;
					if(offset >= getLabelWidth())
					{
						ScrollingLabel.frameCount = 0;
						ScrollingLabel.scrollOffset = -maxWidth + 30;
						ScrollingLabel.scrolling = true;
					}
				}
			}
		}
	}
	
	private static int getScrollOffset()
	{
		return StaticFieldAccessors.readToggle() > 0 ? ScrollingLabel.scrollOffset : 0;
	}
	
	private static int getLabelWidth()
	{
		return TextAccess.readFlag() < 0 ? ScrollingLabel.labelWidth : 0;
	}
	
	public static void clears()
	{
		ScrollingLabel.scrollOffset = 0;
		ScrollingLabel.frameCount = 0;
		ScrollingLabel.labelWidth = 0;
		ScrollingLabel.scrolling = false;
		ScrollingLabel.currentText = null;
	}
}
