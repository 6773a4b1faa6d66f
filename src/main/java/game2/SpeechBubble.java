/*
 * Builds, updates and draws speech bubbles: each instance holds its wrapped text lines, a position
 * and a size rounded up to 10-pixel frame tiles, and the static methods walk the shared list
 * returned by FieldAccessor.getBubbles(). A bubble is set up by the constructor or setText, added
 * with registerBubble, advanced by updateAll and painted by drawAll. drawFrame separately draws a
 * framed box, either from filled rectangles with corner pieces or from 10-pixel image tiles. The
 * images are shared statics that loadImages fills lazily and clears releases, while cinitclone
 * fills the lookup table and fontData.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import javax.microedition.lcdui.Image;

/**
 * This class displays speech bubbles.
 */
public final class SpeechBubble
{
	private static Image frameImage;
	private static Image frameAltImage;
	private static Image markerImage;
	private static Image arrowImage;
	/**
	 * Packed values that cinitclone and loadImages slice by offset and length to build fontData
	 * and the image resource names.
	 */
	private static short[] lookupTable;
	
	/**
	 * Built from the first 7 entries of lookupTable only when guardCode is positive; clears sets
	 * it back to null.
	 */
	public static ItemList fontData;
	
	static{
		Static.regClass(65);
		cinitclone();
	}

	/**
	 * Fills lookupTable and fontData; because it is public it can run again after clears has
	 * nulled them.
	 */
	public static void cinitclone() {
		lookupTable = new short[]{772, 802, 797, 770, 775, 770, 769, 794, 856, 852, 860, 859, 892, 856, 852, 850, 848, 794, 856,
				844, 865, 848, 845, 833, 832, 839, 848, 775, 849, 855, 849, 774, 795, 837, 859, 850, 3041, 2979, 2991,
				2983, 2976, 2951, 2979, 2991, 2985, 2987, 3041, 2979, 2999, 2970, 2987, 2998, 3002, 3003, 3004, 2987,
				3068, 2986, 2983, 2979, 2985, 2974, 2977, 3006, 3003, 3006, 3040, 3006, 2976, 2985, 577, 515, 527, 519,
				512, 551, 515, 527, 521, 523, 577, 515, 535, 570, 523, 534, 538, 539, 540, 523, 604, 522, 519, 515, 521,
				574, 513, 542, 539, 542, 604, 576, 542, 512, 521, 2037, 1975, 1979, 1971, 1972, 1939, 1975, 1979, 1981,
				1983, 2037, 1962, 1973, 1960, 1966, 1979, 1974, 2036, 1962, 1973, 1981};
		StaticFieldAccessors.markLoaded(52);
		if(GameAccessors.guardCode()>0)
			fontData=new ItemList(GuardedAccess.decode(getLookupTable(),0,7,882));
	}
	/**
	 * Each private static reader in this class returns its field only when its guard call lands on
	 * one side of zero, and null or 0 otherwise, so callers must cope with null images and tables.
	 */
	private static short[] getLookupTable() {
		return GuardedAccessors.guardValue()<0?lookupTable:null;
	}
	/**
	 * Notified through GuardedAccessors.notifyOwner when updateAll runs the countdown down to
	 * zero; may be null.
	 */
	public Button owner;
	public int posX, posY;
	public int width, height;
	public int bubbleWidth;
	/**
	 * updateAll recomputes offscreen on every pass and toggles visible for highlighted bubbles;
	 * drawAll skips a bubble when either flag rules it out.
	 */
	public boolean visible,offscreen;
	public String[] lines;
	/**
	 * Only highlighted bubbles have their visibility driven by the hero attachment's animation
	 * state or by the 50-tick reappear delay.
	 */
	public boolean highlighted=false;
	/**
	 * timer counts ticks of the reappear delay; countdown, set to 10 by resetCountdown, selects
	 * the black fill and the other font in drawAll while it is non-zero.
	 */
	private int padding, timer=0, countdown;
	
	/**
	 * Wraps str to bubbleWidth-10 pixels and places the bubble centred on x and above y; for
	 * example, a 2-line bubble with padding 7 gets posY = y-15+7-24-10 = y-42 and a starting
	 * height of (2+1)*12+1 = 37 before rounding.
	 */
	public SpeechBubble(String str, int x, int y)
	{
		visible=true;
		offscreen=false;
		bubbleWidth=100;
		// Text shorter than 10 characters gets a 60-pixel bubble, otherwise 100; a counter of
		// exactly 128 overrides both with 128.
		if(ConfigAccess.stringLength(str)<10)
			bubbleWidth=60;
		if(ConfigAccess.getCounter()==128) bubbleWidth=128;
		
		lines = StateAccessors.splitWith(ConfigAccess.getNAppearance(), str, FieldAccessor.getBubbleWidth(this)-10);
		padding = 5+2;
		posX = x-FieldAccessor.getBubbleWidth(this)/2-1;
		posY = y-15+getPadding(this)-ValueAccessors.getTokens(this).length*12-10;
		width = FieldAccessor.getBubbleWidth(this)+2;
		height = (ValueAccessors.getTokens(this).length+1)*12+1;
		// round the size up to whole 10-pixel frame tiles
		while(StaticFieldAccessors.getWidth(this)%10!=0) width=StaticFieldAccessors.getWidth(this)+1;
		while(FieldAccessor.getHeight(this)%10!=0) height=FieldAccessor.getHeight(this)+1;
		// An x in the first 24-pixel column moves posX right by half the width plus 30, and an x
		// in the last column of the getMapColumns()*24 map moves it left by half the width plus 6.
		if(x>=0 && x<=24)
			posX=ValueAccessors.getTimeout(this)+(StaticFieldAccessors.getWidth(this)/2+30);
		if(x<=FieldAccessor.getMapColumns()*24 && x>=(FieldAccessor.getMapColumns()*24)-24)
			posX=ValueAccessors.getTimeout(this)-(StaticFieldAccessors.getWidth(this)/2+6);
		// Afterwards posX is nudged in steps of 2 until the value read through getTimeout is above
		// 30 and the right edge lies more than 30 pixels inside the map width.
		while(ValueAccessors.getTimeout(this)<=30)
			posX=ValueAccessors.getTimeout(this)+2;
		while(ValueAccessors.getTimeout(this)+StaticFieldAccessors.getWidth(this)>=((FieldAccessor.getMapColumns()*24)-30))
			posX=ValueAccessors.getTimeout(this)-2;
	}
	
	/**
	 * Casts the sliced name to String and loads it, or yields null when guardCode is negative.
	 */
	private static Image loadImage(Object str)  {
		return GameAccessors.guardCode()<0?null:ResourceLoader.loadImageSafe((String)str);
	}

	/**
	 * Loads each image only while its slot is still null, so repeated calls do not reload; the
	 * names come from lookupTable slices at offsets 7, 36, 70 and 105, and the arrow image is
	 * loaded only when getIdle is 1, the same condition under which drawAll draws arrows.
	 */
	public static void loadImages()  {
		if(getFrameImage()==null) frameImage=loadImage(StateAccessors.decodeShorts(getLookupTable(),7,29,821));
		if(getFrameAltImage()==null) frameAltImage=loadImage(ValueAccessors.xorToString(getLookupTable(),36,34,3022));
		if(getMarkerImage()==null) markerImage=loadImage(StaticFieldAccessors.decodeString(getLookupTable(),70,35,622));
		if(getArrowImage()==null && GuardedAccess.getIdle()==1)
			arrowImage=loadImage(ValueAccessors.xorToString(getLookupTable(),105,21,2010));
	}
	private static Image getMarkerImage() {
		return GuardedAccessors.guardValue()<=0?markerImage:null;
	}
	public static void registerBubble(SpeechBubble bubble)
	{
		// Appends to the shared list that drawAll and updateAll iterate.
		ConfigAccess.addItem(FieldAccessor.getBubbles(), bubble);
	}
	
	/**
	 * Draws only bubbles that are visible, have lines and are not offscreen, and only while
	 * getDefaultA is null; the background is image-based when getIdle is 1 and a plain filled quad
	 * otherwise.
	 */
	public static void drawAll(Graphics2 g)
	{
		for(int i=0; i<CommandRouter.sizeOf(FieldAccessor.getBubbles()); i++)
		{
			SpeechBubble bubble;
			if(ConfigAccess.isVisible(bubble=(SpeechBubble)ConfigAccess.elementOf(FieldAccessor.getBubbles(), i)) && ValueAccessors.getTokens(bubble)!=null &&
					StateAccessors.getDefaultA()==null && !FieldAccessor.isOffscreen(bubble))
			{
				if(GuardedAccess.getIdle()==1)
				{
					int x=ValueAccessors.getTimeout(bubble);
					int y=GuardedAccessors.getPosY(bubble)-StateAccessors.getGravity();
					// The bubble rectangle goes to drawRegion before the arrows, and drawRegion is
					// called again with the whole view rectangle once they are drawn.
					StateAccessors.drawRegion(g,x,y,
							StaticFieldAccessors.getWidth(bubble),FieldAccessor.getHeight(bubble));
					//draw up to four arrows
					drawImage(g, getArrowImage(), x, y, 0);
					// Arrows sit at offsets (0,0), (70,0), (0,30) and (70,30); the right ones need
					// a width over 70 and the lower ones a height over 30, so a 110x40 bubble gets
					// all four and a 60x30 bubble only one.
					if(StaticFieldAccessors.getWidth(bubble)>70)
						drawImage(g, getArrowImage(), x+70, y, 0);
					if(FieldAccessor.getHeight(bubble)>30)
					{
						drawImage(g, getArrowImage(), x, y+30, 0);
						if(StaticFieldAccessors.getWidth(bubble)>70)
							drawImage(g, getArrowImage(), x+70, y+30, 0);
					}
					
					StateAccessors.drawRegion(g,StaticFieldAccessors.getViewX(),GuardedAccessors.getViewY(),ConfigAccess.getCounter(),FieldAccessor.getScreenHeight());
				}
				else
				{
					int x=ValueAccessors.getTimeout(bubble);
					int y=GuardedAccessors.getPosY(bubble)-StateAccessors.getGravity();
					int w=StaticFieldAccessors.getWidth(bubble);
					int h=FieldAccessor.getHeight(bubble);
					
					// A zero countdown gives a white fill and a running countdown a black one; the
					// font chosen for the text switches on the same test.
					boolean bT=getCountdown(bubble)==0;
					if(bT) CommandRouter.fillQuad(g,x,y,w,h,0xFFFFFF);
					else CommandRouter.fillQuad(g,x,y,w,h,0);
				}
				
				for(int j=0; j<ValueAccessors.getTokens(bubble).length; j++)
				{
					GlyphFont font = (getCountdown(bubble)==0) ? StateAccessors.getDefaultMap() : ValueAccessors.getCenterAlign();
					String str = ValueAccessors.getTokens(bubble)[j];
					int strWidth = StaticFieldAccessors.getWidth(bubble);
					int x=ValueAccessors.getTimeout(bubble);
					// Lines are centred vertically: for h=40 and 2 lines the first sits at
					// posY+20-12 = posY+8 and the second at posY+20, both shifted up by
					// getGravity, and each is drawn at the horizontal middle x+strWidth/2 with
					// anchor 2.
					int y=GuardedAccessors.getPosY(bubble)+(FieldAccessor.getHeight(bubble)/2-(ValueAccessors.getTokens(bubble).length*12)/2)+j*12-StateAccessors.getGravity();
					GuardedAccessors.drawString(font, g, str, x+strWidth/2, y, 2);
				}
			}
		}
	}

	/**
	 * Untiled, two black rectangles form a cross-shaped outline, the frameType value is used as a
	 * colour to fill a cross inset by one pixel, and four 7x6 pieces of frameImage cover the cut
	 * corners; tiled, frameType 1 picks markerImage with a green fill and any other value
	 * frameAltImage with a beige fill.
	 */
	public static void drawFrame(Graphics2 g, int x, int y, int w, int h, int frameType, boolean tiled)
	{
		if(!tiled) {
			StaticFieldAccessors.setColor(g,0x000000);
			FieldAccessor.fillRect(g,x+6,y,w-14+1,h);
			FieldAccessor.fillRect(g,x,y+6,w,h-12+1);
			StaticFieldAccessors.setColor(g,frameType);
			FieldAccessor.fillRect(g,x+6,y+1,w-12,h-2);
			FieldAccessor.fillRect(g,x+1,y+6,w-2,h-12);
			drawImageRegion(g, getFrameImage(), 0,0,7,6, 0, x, y, 0);
			drawImageRegion(g, getFrameImage(), 0,0,7,6, 2, x+w-7, y, 0);
			drawImageRegion(g, getFrameImage(), 0,0,7,6, 6, x, y+h-7, 0);
			drawImageRegion(g, getFrameImage(), 0,0,7,6, 3, x+w-7, y+h-6, 0);
		} else {
			Image imgSrc;
			if(frameType == 1)
				imgSrc=getMarkerImage();
			else
				imgSrc=getFrameAltImage();
		
			//corners
			int borderSize=10;
			// The source image is a 10-pixel-wide column of tiles: rows 0, 20, 50 and 70 hold the
			// corners, and rows 10, 30, 40 and 60 the top, left, right and bottom edges.
			drawImageRegion(g, imgSrc, 0,0,borderSize,borderSize, 0, x, y, 0);
			drawImageRegion(g, imgSrc, 0,20,borderSize,borderSize, 0, x+w-borderSize, y, 0);
			drawImageRegion(g, imgSrc, 0,50,borderSize,borderSize, 0, x, y+h-borderSize, 0);
			drawImageRegion(g, imgSrc, 0,70,borderSize,borderSize, 0, x+w-borderSize, y+h-borderSize, 0);
			
			int nTop;
			int nBottom;
			int nLeft;
			int nRight;
			// Edge tile counts round up: w=110 gives (110-20)/10 = 9 top tiles, while w=115 gives
			// 95/10 = 9 remainder 5, so 10 tiles and the last one overlaps the right corner tile.
			if((w-borderSize*2)%borderSize == 0)
				nTop = nBottom = (w-borderSize*2)/borderSize;
			else
				nTop = nBottom = ((w-borderSize*2)/borderSize) + 1;
			if((h-borderSize*2)%borderSize == 0)
				nLeft = nRight = (h-borderSize*2)/borderSize;
			else
				nLeft = nRight = ((h-borderSize*2)/borderSize) + 1;
			
			//the four edges
			for(int i=0; i<nTop; i++) //top
				drawImageRegion(g, imgSrc, 0,10,borderSize,borderSize, 0, x+borderSize+(i*borderSize), y, 0);
			for(int i=0; i<nLeft; i++) //left
				drawImageRegion(g, imgSrc, 0,30,borderSize,borderSize, 0, x, y+borderSize+(i*borderSize), 0);
			for(int i=0; i<nBottom; i++) //bottom
				drawImageRegion(g, imgSrc, 0,60,borderSize,borderSize, 0, x+borderSize+(i*borderSize), y+h-borderSize, 0);
			for(int i=0; i<nRight; i++) //right
				drawImageRegion(g, imgSrc, 0,40,borderSize,borderSize, 0, x+w-borderSize, y+borderSize+(i*borderSize), 0);

			int c;
			if(frameType == 1)
				c = 0xB7E8B0;
			else
				c = 0xFFE5C7;
			StaticFieldAccessors.setColor(g,c);
			// The fill covers only the area inside the 10-pixel border, so the edge tiles stay
			// visible.
			FieldAccessor.fillRect(g,x+borderSize,y+borderSize,w-(borderSize*2),h-(borderSize*2));


		}
	}
	/**
	 * For each bubble, recomputes offscreen, runs down the countdown and, for highlighted bubbles,
	 * updates visibility; which offscreen test applies depends on whether the hero has an
	 * attachment whose getLabels is 0.
	 */
	public static void updateAll()
	{
		for(int i=0; i<CommandRouter.sizeOf(FieldAccessor.getBubbles()); i++) 
		{
			SpeechBubble b = (SpeechBubble)ConfigAccess.elementOf(FieldAccessor.getBubbles(), i);
			
			//offscreen test against the visible screen area
			if(GameAccessors.getAttachment( ConfigAccess.getHero() )!=null)
			{
				if(CommandRouter.getLabels(GameAccessors.getAttachment( ConfigAccess.getHero() ))==0){
					if(ValueAccessors.getTimeout(b)+StaticFieldAccessors.getWidth(b)>=StaticFieldAccessors.getViewX() && ValueAccessors.getTimeout(b)<=ConfigAccess.getCounter()+StaticFieldAccessors.getViewX() &&
							(GuardedAccessors.getPosY(b)+FieldAccessor.getHeight(b)>=GuardedAccessors.getViewY() && GuardedAccessors.getPosY(b)<=FieldAccessor.getScreenHeight()+GuardedAccessors.getViewY()))
						b.offscreen=false;
					else
						b.offscreen=true;
				}
			}
			// Otherwise the bubble counts as onscreen when its horizontal centre is within 100
			// pixels of the hero's getHeightHint and it overlaps the view vertically; with a hint
			// of 500 the centre must lie in 400..600.
			if(GameAccessors.getAttachment( ConfigAccess.getHero() )==null || (GameAccessors.getAttachment( ConfigAccess.getHero() )!=null && CommandRouter.getLabels(GameAccessors.getAttachment( ConfigAccess.getHero() ))!=0))
			{
				//offscreen test against the hero's horizontal range
				if(ValueAccessors.getTimeout(b)+StaticFieldAccessors.getWidth(b)/2>=CommandRouter.getHeightHint( ConfigAccess.getHero() )-100 && ValueAccessors.getTimeout(b)+StaticFieldAccessors.getWidth(b)/2<=CommandRouter.getHeightHint( ConfigAccess.getHero() )+100 && (GuardedAccessors.getPosY(b)+FieldAccessor.getHeight(b)>=GuardedAccessors.getViewY() && GuardedAccessors.getPosY(b)<=FieldAccessor.getScreenHeight()+GuardedAccessors.getViewY()))
					b.offscreen=false;
				else
					b.offscreen=true;
			}
			
			// The owner is notified on the tick the countdown drops to 0; once it is 0 this block
			// is skipped, so the notice does not repeat.
			if(getCountdown(b)>0)
			{
				b.countdown=getCountdown(b)-1;
				if(getCountdown(b)==0 && GameAccessors.getOwner(b)!=null) {
					GuardedAccessors.notifyOwner(GameAccessors.getOwner(b));
				}
			}
			
			// Visibility changes only for highlighted bubbles, and only when guardLevel is
			// positive.
			if(StaticFieldAccessors.guardLevel() > 0 ? b.highlighted : false)
			{
				if(GameAccessors.getAttachment( ConfigAccess.getHero() )!=null)
				{
					if(CommandRouter.getLabels(GameAccessors.getAttachment( ConfigAccess.getHero() ))==0)
					{
						// Animation state 0 or 2 to 5 hides the bubble and 1 shows it; any other
						// state leaves visible unchanged.
						if(FieldAccessor.getAnimationState(GameAccessors.getAttachment( ConfigAccess.getHero() ))==0)
							b.visible=false;
						if(FieldAccessor.getAnimationState(GameAccessors.getAttachment( ConfigAccess.getHero() ))==1)
							b.visible=true;
						
						if(FieldAccessor.getAnimationState(GameAccessors.getAttachment( ConfigAccess.getHero() ))>1 && FieldAccessor.getAnimationState(GameAccessors.getAttachment( ConfigAccess.getHero() ))<6)
							b.visible=false;
					}
					else
					{
						//delay before showing a hidden bubble
						if(!ConfigAccess.isVisible(b))
						{
							// A hidden bubble reappears after 50 ticks. The timer is reset
							// then, so the delay applies each time it is hidden.
							b.timer = getTimer(b) + 1;
							if(getTimer(b)==50)
							{
								b.visible=true;
								b.timer=0;
							}
						}
					}
				}
				else
				{
					//delay before showing a hidden bubble
					if(!ConfigAccess.isVisible(b))
					{
						// The shared ViewState.bubbleDelayDone flag is cleared on each waiting
						// tick and set on the tick the bubble reappears; with several bubbles
						// waiting, the last one processed decides its value.
						ViewState.bubbleDelayDone = false;
						b.timer = getTimer(b) + 1;
						if(getTimer(b)==50)
						{
							b.visible=true;
							ViewState.bubbleDelayDone = true;
							b.timer=0;
						}
					}
				}
			}
		}
	}
	/**
	 * Every line is measured. The widest
	 * one plus 20 becomes bubbleWidth. The rest of the layout matches the constructor.
	 */
	public final void setText(String[] lines, int x, int y) {
		// Starting from 0 means an empty array ends with a bubbleWidth of 20.
		bubbleWidth=0;
		for(int i=0; i<lines.length; i++)
		{
			if(FieldAccessor.getBubbleWidth(this)<GuardedAccessors.stringWidth(ConfigAccess.getNAppearance(), lines[i]))
				bubbleWidth=GuardedAccessors.stringWidth(ConfigAccess.getNAppearance(), lines[i]);
		}
		
		bubbleWidth = FieldAccessor.getBubbleWidth(this) + 5*4;
		// lines must be assigned before the posY and height steps, because they read the line
		// count back through getTokens.
		this.lines = lines;
		padding = 5+2;
		posX = x-FieldAccessor.getBubbleWidth(this)/2-1;
		posY = y-15+getPadding(this)-ValueAccessors.getTokens(this).length*12-10;
		width = FieldAccessor.getBubbleWidth(this)+2;
		height = (ValueAccessors.getTokens(this).length+1)*12+1;
		// round the size up to whole 10-pixel frame tiles
		while(StaticFieldAccessors.getWidth(this)%10!=0) width=StaticFieldAccessors.getWidth(this)+1;
		while(FieldAccessor.getHeight(this)%10!=0) height=FieldAccessor.getHeight(this)+1;
		if(x>=0 && x<=24)
			posX=ValueAccessors.getTimeout(this)+(StaticFieldAccessors.getWidth(this)/2+30);
		if(x<=FieldAccessor.getMapColumns()*24 && x>=(FieldAccessor.getMapColumns()*24)-24)
			posX=ValueAccessors.getTimeout(this)-(StaticFieldAccessors.getWidth(this)/2+6);
		while(ValueAccessors.getTimeout(this)<=30)
			posX=ValueAccessors.getTimeout(this)+2;
		while(ValueAccessors.getTimeout(this)+StaticFieldAccessors.getWidth(this)>=((FieldAccessor.getMapColumns()*24)-30))
			posX=ValueAccessors.getTimeout(this)-2;
	}
	/**
	 * Starts the 10-tick countdown that drawAll shows with the black fill and the other font, and
	 * after which updateAll notifies the owner.
	 */
	public final void resetCountdown() {
		countdown = 10;
	}

	/**
	 * Yields 0 instead of the padding unless checkLevel is positive, which moves posY up by 7
	 * pixels.
	 */
	private static int getPadding(SpeechBubble bubbl) {
		return Platform.checkLevel()>0?bubbl.padding:0;
	}

	private static Image getFrameImage() {
		return GuardedAccess.computeKeyHash()<0?frameImage:null;
	}

	private static int getTimer(SpeechBubble bubbl) {
		return GameAccessors.guardCode()>0?bubbl.timer:0;
	}

	/**
	 * Draws only when guardCode is positive, always passing anchor 0.
	 */
	private static void drawImageRegion(Graphics2 g, Image img, int x, int y, int w, int h,int transform, int posX, int posY, int anchor) {
		if(GameAccessors.guardCode()>0)
			g.drawRegion(img, 0, y, w, h, transform, posX, posY, 0);
		
	}

	private static int getCountdown(SpeechBubble b) {
		return StaticFieldAccessors.guardLevel()>=0?b.countdown:0;
	}

	private static Image getFrameAltImage() {
		return GameAccessors.guardCode()>0?frameAltImage:null;
	}

	private static Image getArrowImage() {
		return ConfigAccess.guardValue()<0?arrowImage:null;
	}

	/**
	 * Draws only when guardLevel is not negative, always passing anchor 0.
	 */
	private static void drawImage(Graphics2 g, Object img, int x, int y, int anchor) {
		if(StaticFieldAccessors.guardLevel()>=0)
			g.drawImage((Image)img,x,y,0);
		
	}
	/**
	 * Releases every static image, fontData and lookupTable; cinitclone refills the table and
	 * fontData afterwards.
	 */
	public static void clears()
	{
		fontData = null;
		frameImage = null;
		arrowImage = null;
		frameAltImage = null;
		markerImage = null;
		lookupTable = null;
	}
}
