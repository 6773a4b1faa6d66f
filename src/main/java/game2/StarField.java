/*
 * Keeps two separate kinds of state: static banner state drawn by drawBanner, and per-instance
 * particle data. show sets the banner, tick counts it down and calls FieldAccessor.onTimerExpired
 * when the count reaches zero, and reset or clears wipe it; drawBanner reads title, subtitle and
 * the count through guarded getters. startLoad shows an alert and sets ready. An instance built
 * with a position fills a Vector with 72 Particle objects that get random values and colours.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public final class StarField
{
	private static String title, subtitle;
	private static int countdownValue;
	/**
	 * ready is set by startLoad and cleared by reset and clears; active is set by show and picks
	 * which layout drawBanner uses.
	 */
	public static boolean ready, active;

	/**
	 * Opens a resource stream by name.
	 */
	public static InputStream openResource(String url)
	{
		return ValueAccessors.openResource(GuardedAccessors.getResourceBase(GuardedAccess.getEmptyString()), url);
	}
	/**
	 * Shows the start-up alert and marks loading as ready.
	 */
	public static void startLoad()
	{
		// The alert is shown before ready is set, with a null second argument.
		ConfigAccess.showAlert(CommandRouter.getAdLabel(), null, 1000);
		ready = true;
	}
	/**
	 * Draws the banner with the current title and subtitle.
	 * @param g   The graphics instance to draw the text to the screen with.
	 */
	public static void drawBanner(Graphics2 g)
	{
		if(!GuardedAccessors.isBannerEnabled())
			return;
		// While active, the banner stays hidden until the count drops to 4990, so a show time of
		// 5000 keeps it hidden for the first 10 ticks.
		if(FieldAccessor.isActive() && getTimeLeft()>4990)
			return;
		
		// A 150x55 box around getCenterX backs both layouts.
		CommandRouter.fillRect(GuardedAccessors.getCenterX()-75, 10, 150, 55, g);
		if(FieldAccessor.isActive())
		{
			// In the active layout an extra graphic is drawn 10 pixels left of the title's left
			// edge, and the title is centred 5 pixels right of the middle.
			ConfigAccess.drawAt(GuardedAccessors.getCenterX()-GuardedAccessors.stringWidth(ValueAccessors.getRightAlign(), getTitle())/2-10, 38, g);
			GuardedAccessors.drawString(ValueAccessors.getRightAlign(), g, getTitle(), GuardedAccessors.getCenterX()+5, 31, 2);
		}
		else
		{
			// With a subtitle, title and subtitle are stacked at heights 23 and 40; without one,
			// the title alone sits at 31.
			if(getSubtitle()!=null)
			{
				GuardedAccessors.drawString(ValueAccessors.getRightAlign(), g, getTitle(), GuardedAccessors.getCenterX(), 23, 2);
				GuardedAccessors.drawString(GuardedAccess.getDefaultBorder(), g, getSubtitle(), GuardedAccessors.getCenterX(), 40, 2);
			}
			else
				GuardedAccessors.drawString(ValueAccessors.getRightAlign(), g, getTitle(), GuardedAccessors.getCenterX(), 31, 2);
		}
	}
	/**
	 * Shows the banner with the given title and subtitle for the given number of ticks.
	 * Does nothing when the title is null.
	 */
	public static void show(String title, String subtitle, int time)
	{
		if(title==null)
			return;
		active = true;
		StarField.title = title;
		StarField.subtitle = subtitle;
		countdownValue = time;
	}
	/**
	 * Counts the banner timer down.
	 */
	public static void tick()
	{
		// The block is skipped at 0, so onTimerExpired fires only on the tick the count reaches 0
		// and not again after that.
		if(getTimeLeft()>0)
		{
			int left;
			countdownValue=left=getTimeLeft()-1;
			if(left==0)
				FieldAccessor.onTimerExpired();
		}
	}
	/**
	 * Resets the banner state.
	 */
	public static void reset()
	{
		// Unlike clears, reset sets title to the value of getEmptyString instead of null.
		title = GuardedAccess.getEmptyString();
		subtitle = null;
		ready = false;
		countdownValue = 0;
		active = false;
	}
	
	/**
	 * Get the timer counter.
	 */
	private static int getTimeLeft() {
		return CommandRouter.computeMask()<=0?countdownValue:0;
	}
	private static String getTitle() {
		return FieldAccessor.guardState()<=0?title:null;
	}
	private static String getSubtitle() {
		return ConfigAccess.guardValue()<0?subtitle:null;
	}
	/**
	 * Filled only by the two-argument constructor; the no-argument constructor leaves particles,
	 * random and palette null.
	 */
	Vector particles;
	private Random random;
	private int[] palette;

	public StarField(){}

	public StarField(int x, int y){random = new Random();
	this.particles = new Vector();
	palette = new int[]{0xFF0000,0xFFFF00,0x00FF00,0xFFFFFF,0x0000FF,0x00FFFF,0xF0F0F0,0xC0C0C0};

	// Each of the 72 particles gets abs(nextInt % 8) + 3 as its third argument, in 3..10, i*5 as
	// its fourth, from 0 to 355, and a palette colour whose index abs(nextInt % 8) stays in 0..7.
	for(int i=0; i<72; i++)
		StateAccessors.addElement(
				GuardedAccessors.guardValue()<=0 ? this.particles : null,
				new Particle(x, y, ValueAccessors.absValue(FieldAccessor.nextInt(getRandom(this)) % 8)+3, i*5, getPalette(this)[ValueAccessors.absValue(FieldAccessor.nextInt(getRandom(this)) % getPalette(this).length)]));
	}

	static{
		Static.regClass(36);
		cinitclone();
	}
	public static void cinitclone() {
		StaticFieldAccessors.markLoaded(53);
		if(CommandRouter.computeMask()<0) {}
	}

	private static Random getRandom(StarField db) {
		return Platform.checkLevel()>0?db.random:null;
	}
	private static int[] getPalette(StarField db) {
		return GuardedAccessors.guardValue()<0?db.palette:null;
	}
	
	/**
	 * Resets the banner like reset, except that title becomes null.
	 */
	public static void clears()
	{
		active = false;
		ready = false;
		title = null;
		subtitle = null;
		countdownValue = 0;
	}

}
