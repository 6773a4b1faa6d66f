package game2;

import app.main2.FieldAccessor;
import app.main2.GameCanvas;
import app.main2.GameMidlet;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

public final class ResourceLoader
{
	public static int loadState;

	public static byte frameStep;

	public static byte mode;

	public static String lastPath;

	private static Image cachedImage;

	// Encoded string table
	private static short[] encodedStrings;

	static
	{
		Static.regClass(86);
		cinitclone();
	}

	public static void cinitclone() {
		encodedStrings = new short[]{500, 438, 442, 434, 437, 402, 438, 442, 444, 446, 500, 441, 439, 442, 440, 432, 501, 427, 437,
				444, 804, 1360, 1700, 1030, 2894, 650, 2155, 1145, 1070, 2882, 1537, 1566, 1671, 1666, 1671, 1681, 1688,
				1681, 1687, 1664, 1892, 1889, 1892, 1906, 1915, 1906, 1908, 1891, 2883, 2919, 2923, 2925, 2927, 2905,
				2917, 2943, 2936, 2921, 2927, 1889, 1861, 1865, 1871, 1869, 1915, 1863, 1885, 1882, 1867, 1869, 2544,
				2471};
		StaticFieldAccessors.register(94);
		if(GuardedAccess.checkValue() < 0)
		{
			String path = GuardedAccessors.decodeString(getEncodedStrings(), 0, 20, 475);
			cachedImage = GuardedAccessors.checkLevel() <= 0? loadImageSafe(path): null;
			loadState = 1;
		}
	}

	private static short[] getEncodedStrings() {
		return GuardedAccessors.checkLevel() <= 0? encodedStrings: null;
	}

	private static Image loadImageObject(Object input) {
		return Geometry.checkCount() < 0? ImageLoader.loadEncryptedImage((String) input): null;
	}

	private static int measureImage(Object img) {
		return GuardedAccessors.checkLevel() <= 0? Graphics2.measure((Image) img): 0;
	}

	public static String formatCount(long time) {
		String unit;
		int unitpos;

		String ret = ValueAccessors.formatLong(time);
		boolean flag = false;
		try
		{
			// A negative input is made positive and remembered, so the unit logic below only ever
			// sees non-negative values and the sign is restored at the end.
			if(time < 0L)
			{
				flag = true;
				time = -time;
				ret = ValueAccessors.formatLong(time);
			}
			// Thresholds run from largest to smallest, so each value takes the biggest unit it
			// reaches. For example, 2500000 is at least 1000000 but below 1000000000, so it uses
			// the second unit with unitpos 1.
			if(time >= 1000000000L)
			{
				unit = GuardedAccessors.decodeString(getEncodedStrings(), 20, 1, 838);
				// unitpos is the number of integer digits left once the value is scaled to this
				// unit. It is used as the split point in the digit string.
				unitpos = ConfigAccess.length(ValueAccessors.formatLong(time / 1000000000L));
			}
			else if(time >= 1000000L)
			{
				unit = Geometry.decodeXorChars(getEncodedStrings(), 22, 1, 1737);
				unitpos = ConfigAccess.length(ValueAccessors.formatLong(time / 1000000L));
			}
			else if(time >= 1000L)
			{
				unit = Geometry.decodeXorChars(getEncodedStrings(), 23, 1, 1133);
				unitpos = ConfigAccess.length(ValueAccessors.formatLong(time / 1000L));
			}
			else
			{
				// Values under 1000 get no unit. A negative one gets its sign prefix here and
				// returns early, so the sign is not added twice.
				if(flag)
				{
					return ValueAccessors.concat(GameAccessors.decodeXor(getEncodedStrings(), 24, 1, 2915), GuardedAccessors.toText(ret));
				}
				return ret;
			}
			// The two digits just after the integer part become the fraction. For 2500000 the
			// digits are "2500000", unitpos is 1, and the slice is "50", so dec is 50.
			int dec = ValueAccessors.parseCount(FieldAccessor.slice(ret, unitpos, 2));
			// A zero fraction drops the separator, a fraction ending in 0 keeps one digit, and any
			// other fraction keeps two. So 2500000 gives "2", the separator, "5", then the unit.
			if(dec == 0)
			{
				ret = StaticFieldAccessors.normalize(StateAccessors.append(new StringBuffer(GuardedAccessors.toText(FieldAccessor.slice(ret, 0, unitpos))), unit));
			}
			else if(dec%10 == 0)
			{
				ret = StaticFieldAccessors.normalize(StateAccessors.append(StateAccessors.append(StateAccessors.append(new StringBuffer(GuardedAccessors.toText(FieldAccessor.slice(ret, 0, unitpos))), ValueAccessors.decode(getEncodedStrings(), 25, 1, 678)), FieldAccessor.slice(ret, unitpos, 1)), unit));
			}
			else
			{
				ret = StaticFieldAccessors.normalize(StateAccessors.append(StateAccessors.append(StateAccessors.append(new StringBuffer(GuardedAccessors.toText(FieldAccessor.slice(ret, 0, unitpos))), GameAccessors.decodeXor(getEncodedStrings(), 26, 1, 2119)), FieldAccessor.slice(ret, unitpos, 2)), unit));
			}
		}
		catch(Exception e)
		{
		}
		if(flag)
		{
			ret = ValueAccessors.concat(StateAccessors.decode(getEncodedStrings(), 21, 1, 1405), GuardedAccessors.toText(ret));
		}
		return ret;
	}

	public static Image loadImage(String str) {
		String path = StaticFieldAccessors.normalize(StateAccessors.append(FieldAccessor.appendValue(new StringBuffer(Platform.decode(getEncodedStrings(), 27, 2, 1110)), GuardedAccess.resourcePrefix()), str));
		// The first load attempt is given the bare name, not the prefixed path built above.
		Image image = loadImageObject(str);
		if(image == null)
		{
			// The path is cut at the first separator and then at the last occurrence of the second
			// separator. The final segment is then read as raw bytes under a different prefix.
			String[] parts = GameAccessors.split(GameAccessors.split(path, ValueAccessors.decode(getEncodedStrings(), 29, 1, 2924), 0)[0], GuardedAccess.decode(getEncodedStrings(), 30, 1, 1582), 0);
			byte[] bb = ValueAccessors.readResource(StaticFieldAccessors.normalize(StateAccessors.append(FieldAccessor.appendValue(new StringBuffer(GameAccessors.decodeXor(getEncodedStrings(), 31, 1, 1638)), GuardedAccess.resourcePrefix()), parts[parts.length - 1])));
			if(bb != null)
			{
				// A resource that is missing leaves image null. createImage is only reached when
				// bytes were read.
				image = Platform.checkToken() >= 0? Image.createImage(bb, 0, bb.length): null;
			}
		}
		return image;
	}

	public static void openPlatformUrl() {
		try
		{
			GameMidlet go = FieldAccessor.midlet();
			String url = ValueAccessors.linkUrl();
			if(ValueAccessors.checkMode() > 0)
			{
				go.platformRequest(url);
			}
		}
		catch(ConnectionNotFoundException e)
		{
			GuardedAccess.printTrace(e);
			return;
		}
	}

	public static void handleSelect(Graphics2 g) {
		// Five slots are checked. A slot id of -1 marks an empty slot, which is skipped. Visible
		// slots are drawn by type, and type values not listed here draw nothing.
		for(int i = 0; i < 5; i++)
			if((ValueAccessors.slotIds()[i] != -1))
				if((ConfigAccess.isVisible(Geometry.positionsX()[i], ConfigAccess.positionsY()[i])))
				{
					if((0 == FieldAccessor.slotTypes()[i]))
					{
						StaticFieldAccessors.draw(ConfigAccess.frameImage(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i]);
					}
					else if((1 == FieldAccessor.slotTypes()[i]))
					{
						StaticFieldAccessors.draw(StaticFieldAccessors.panelImage(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i]);
					}
					else if((2 == FieldAccessor.slotTypes()[i]))
					{
						StaticFieldAccessors.draw(ValueAccessors.borderImage(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i]);
					}
					else if((3 == FieldAccessor.slotTypes()[i]))
					{
						Geometry.drawWith(StaticFieldAccessors.panelImage(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i], ValueAccessors.borderImage());
					}
					else if((8 == FieldAccessor.slotTypes()[i]))
					{
						Geometry.drawWith(StateAccessors.barImage(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i], ConfigAccess.barBackground());
					}
					else if((4 == FieldAccessor.slotTypes()[i]))
					{
						Geometry.drawWith(GameAccessors.iconSource(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i], Geometry.cornerImage());
					}
					else if((5 == FieldAccessor.slotTypes()[i]))
					{
						Icon icon = StaticFieldAccessors.checkIndex() >= 0? Icon.defaultIcon: null;
						StaticFieldAccessors.draw(icon, g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i]);
					}
					else if((6 == FieldAccessor.slotTypes()[i]))
					{
						Geometry.drawWith(StaticFieldAccessors.panelImage(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i], ConfigAccess.frameImage());
					}
					else if((7 == FieldAccessor.slotTypes()[i]))
					{
						Geometry.drawWith(StateAccessors.arrowImage(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i], ConfigAccess.barBackground());
					}
					else if((9 == FieldAccessor.slotTypes()[i]))
					{
						Geometry.drawWith(ValueAccessors.markerImage(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i], ConfigAccess.barBackground());
					}
					else if((10 == FieldAccessor.slotTypes()[i]))
					{
						Geometry.drawWith(ConfigAccess.extraImage(), g, StateAccessors.frames()[i], Geometry.positionsX()[i], ConfigAccess.positionsY()[i], ConfigAccess.barBackground());
					}
				}
	}

	public static void drawTiled(Graphics2 g, int x, int y, int tiles) {
		// tiles arrives as a pixel span and becomes a tile count. One extra tile is drawn so a
		// partial tile at the end is covered. For example, a span of 100 with a tile width of 30
		// gives 3, so 4 tiles are drawn.
		tiles = tiles / measureImage(getCachedImage());
		for(int i = 0; i < tiles + 1; i++)
		{
			Image image = getCachedImage();
			int px = measureImage(getCachedImage()) * i + x;
			if(GuardedAccess.checkValue() < 0)
			{
				g.drawImage(image, px, y, 0);
			}
		}
	}

	public static void resetGame(boolean load) {
		if(GuardedAccess.matches(GameAccessors.currentState(), GameAccessors.loginState()))
		{
			// With no toggles, the screen chosen depends on whether the resource can be read.
			if(GuardedAccess.getToggles() == null)
			{
				if(ValueAccessors.readResource(Geometry.decodeXorChars(getEncodedStrings(), 59, 11, 1832)) == null)
				{
					ConfigAccess.show(GuardedAccess.mainScreen(), 8885);
					return;
				}
				ConfigAccess.show(ValueAccessors.nextScreen(), 9000);
				return;
			}
			// Toggle 0 marks the first submit (step 0), and toggle 2 marks the second (step 2).
			// Each is set before submitting, so a repeated call moves on instead of resubmitting.
			if(GuardedAccess.getToggles()[0])
			{
				if(!GuardedAccess.getToggles()[2])
				{
					GuardedAccess.getToggles()[2] = true;
					GameState.step = 2;
					GameMidlet.activeEntry = StateAccessors.entries()[FieldAccessor.selectedIndex()];
					GuardedAccess.submit(GameAccessors.decodeXor(getEncodedStrings(), 40, 8, 1815), FieldAccessor.selectedIndex());
					GuardedAccessors.refresh();
					return;
				}
				if(ValueAccessors.readResource(GuardedAccess.decode(getEncodedStrings(), 48, 11, 2826)) == null)
				{
					ConfigAccess.show(GuardedAccess.mainScreen(), 8885);
					return;
				}
				ConfigAccess.show(ValueAccessors.nextScreen(), 9000);
				return;
			}
			GuardedAccess.getToggles()[0] = true;
			GameState.step = 0;
			GameMidlet.activeEntry = StateAccessors.entries()[FieldAccessor.selectedIndex()];
			GuardedAccess.submit(Platform.decode(getEncodedStrings(), 32, 8, 1780), FieldAccessor.selectedIndex());
			GuardedAccessors.refresh();
		}
		else
		{
			// Both streams are closed and waiting is cleared before the closed check, so every
			// path below starts from a released session.
			ValueAccessors.close(GameAccessors.input());
			ValueAccessors.close(GameAccessors.output());
			GameState.waiting = false;
			if(GuardedAccess.isClosed())
			{
				ConfigAccess.show(GuardedAccess.mainScreen(), 8885);
				return;
			}
			MidletProgress.shown = false;
			if(null != FieldAccessor.activeScreen())
			{
				StateAccessors.showCanvas(StateAccessors.canvas());
			}
			else
			{
				GameCanvas.progress = new MidletProgress();
			}
			MidletProgress.title = ValueAccessors.titles()[FieldAccessor.selectedIndex()];
			if(GameAccessors.currentState() != GameAccessors.readyState())
			{
				ConfigAccess.show(StaticFieldAccessors.normalize(StateAccessors.append(new StringBuffer(GuardedAccessors.toText(StateAccessors.baseText())), GuardedAccess.suffix())), 888395);
			}
			else
			{
				Geometry.resume();
			}
			Actor2.locked = false;
			// Only a load resets the selection to 0.
			if(load)
			{
				GameState.selection = 0;
			}
		}
	}

	/**
	 * Any exception while loading becomes null, so callers only ever see null or an image.
	 */
	public static Image loadImageSafe(String s) {
		try
		{
			return loadImageObject(s);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public static void waitWhileRunning() {
		// Polls once per second until not busy. An interrupt is logged and the loop carries on.
		while(GameAccessors.isBusy())
		{
			try
			{
				FieldAccessor.sleep(1000L);
			}
			catch(InterruptedException e)
			{
				GuardedAccess.printTrace(e);
			}
		}
	}

	public static void closeSession(boolean load) {
		ValueAccessors.close(GameAccessors.input());
		ValueAccessors.close(GameAccessors.output());
		// A closed session returns to the main screen after showing the canvas, and skips the
		// unlock and selection reset below.
		if(GuardedAccess.isClosed())
		{
			StateAccessors.showCanvas(StateAccessors.canvas());
			ConfigAccess.show(GuardedAccess.mainScreen(), 8885);
			return;
		}
		if(GameAccessors.currentState() != GameAccessors.readyState())
		{
			String text = GameAccessors.checkFlag() > 0? Texts.notice: null;
			ConfigAccess.showMessage(text);
		}
		else
		{
			Geometry.resume();
		}
		Actor2.locked = false;
		if(load)
		{
			GameState.selection = 0;
		}
		StateAccessors.showCanvas(StateAccessors.canvas());
	}

	public static long getTimestamp() {
		return GameAccessors.timestamp();
	}

	public static Image loadImageFromFile(String path) {
		path = StaticFieldAccessors.normalize(StateAccessors.append(FieldAccessor.appendValue(new StringBuffer(GameAccessors.decodeXor(getEncodedStrings(), 70, 2, 2527)), GuardedAccess.resourcePrefix()), path));
		Image result = null;
		try
		{
			result = ConfigAccess.checkState() < 0? Image.createImage(path): null;
		}
		catch(Exception e)
		{
		}
		return result;
	}

	public static Building createSprite(String path) {
		SyncTable table = GuardedAccessors.spriteTable();
		SpriteData data = Geometry.checkCount() <= 0? SpriteFactory.create(path, table): null;
		Building sprite = null;
		if(StaticFieldAccessors.imageOf(data) != null)
		{
			Image image = StaticFieldAccessors.imageOf(data);
			int h = FieldAccessor.checkOffset() <= 0? image.getHeight(): 0;
			// The image height is split into frame rows. A zero result is raised to 1, so the
			// sprite always has at least one row.
			int rows = h / GuardedAccessors.frameCount(data);
			if(rows <= 0)
			{
				rows = 1;
			}

			sprite = new Building(StaticFieldAccessors.imageOf(data), measureImageWidth(StaticFieldAccessors.imageOf(data)), rows);
		}
		return sprite;
	}

	private static int measureImageWidth(Object input) {
		return GuardedAccess.checkValue() <= 0? ((Image) input).getWidth(): 0;
	}

	private static Image getCachedImage() {
		return Geometry.checkCount() < 0? cachedImage: null;
	}

	/**
	 * Nulls the string table, so any decoding after this needs cinitclone to run again.
	 */
	public static void clears() {
		loadState = 0;
		frameStep = 0;
		mode = 0;
		lastPath = null;
		cachedImage = null;
		encodedStrings = null;
	}
}
