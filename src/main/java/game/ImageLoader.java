/*
 * Static helpers for images, size text, tile drawing and starting or restarting play. They load
 * images from paths, resources or bytes, format byte counts with a unit suffix, draw up to five
 * text tiles and a repeated image row, and build frame strips from cached sprites. The text they
 * need is decoded from slices of dataTable by offset and count, so cinitclone must fill the table
 * before any of these methods run. Class init also loads cachedImage, which drawRow tiles. clears
 * drops all of this state.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameMidlet;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

public final class ImageLoader {
	/** Unlock steps of the final stage; read through Collision.unlockFlags (startGame tests [0] and [2]). */
	public static boolean[] unlockFlags;
	/** Called by FieldAccessors.flushLog(); no copy holds a body. */
	public static void flushLog() {
	}
	/**
	 * Set to 1 once class init has tried to load cachedImage; otherwise stays 0.
	 */
	public static int loadState;
	/**
	 * Encoded text: each decode call passes an offset and entry count into this array.
	 */
	private static short[] dataTable;
	/**
	 * Image repeated by drawRow; stays null when the load at class init fails or is skipped.
	 */
	static Image cachedImage;
	public static byte pendingFlag;
	public static byte mode;
	public static String lastUrl;

	/**
	 * Resets every static to its default; until cinitclone runs again, getDataTable yields null
	 * for every decode.
	 */
	public static void clears() {
		loadState = 0;
		pendingFlag = 0;
		mode = 0;
		lastUrl = null;
		cachedImage = null;
		dataTable = null;
	}

	static {
		// The class is registered before cinitclone, so registration happens even if the image
		// load fails.
		Static.regClass(86);
		cinitclone();
	}

	/**
	 * Fills dataTable, then may decode entries 0 to 19 as a location and load cachedImage from it.
	 */
	public static void cinitclone() {
		dataTable = new short[] {
			500, 438, 442, 434, 437, 402, 438, 442,
			444, 446, 500, 441, 439, 442, 440, 432,
			501, 427, 437, 444, 804, 1360, 1700, 1030,
			2894, 650, 2155, 1145, 1070, 2882, 1537, 1566,
			1671, 1666, 1671, 1681, 1688, 1681, 1687, 1664,
			1892, 1889, 1892, 1906, 1915, 1906, 1908, 1891,
			2883, 2919, 2923, 2925, 2927, 2905, 2917, 2943,
			2936, 2921, 2927, 1889, 1861, 1865, 1871, 1869,
			1915, 1863, 1885, 1882, 1867, 1869, 2544, 2471
		};
FieldAccessors.doNothingWithInt(94);
		if (Collision.hashGuard() < 0) {
			String url = Renderer.decodeString(getDataTable(), 0, 20, 475);
			// loadImageSafe turns a failed load into null, so a missing image cannot abort class
			// initialization.
			cachedImage = (Renderer.guard() > 0) ? null : ImageLoader.loadImageSafe(url);
			loadState = 1;
		}
	}

	private static short[] getDataTable() {
		return (Renderer.guard() > 0) ? null : dataTable;
	}

	private static Image loadImage(Object url) {
		return (Geometry.guard() < 0) ? EncryptedImageLoader.loadImage((String)url) : null;
	}

	/**
	 * Width comes from Graphics2.getScaledWidth rather than the raw image width; the other branch
	 * yields 0.
	 */
	private static int getTileWidth(Object img) {
		return (Renderer.guard() > 0) ? 0 : Graphics2.getScaledWidth((Image)img);
	}

	/**
	 * The sign is stripped first and restored at the end, so the thresholds compare magnitudes.
	 * For example, 2500000 is below 1000000000 and at least 1000000, so the divisor is 1000000,
	 * the suffix comes from entry 22 and the quotient is 2. The digits after the integer part
	 * decide the form: no fraction when they parse to 0, one digit after separator entry 25 when
	 * they end in 0, else both digits after entry 26. Any exception leaves base with the last text
	 * assigned to it.
	 */
	public static String formatSize(long bytes) {
		String base = GuardedAccess.formatLong(bytes);
		boolean negative = false;
		String result;
		try {
			if (bytes < 0) {
				negative = true;
				bytes = -bytes;
				base = GuardedAccess.formatLong(bytes);
			}
			long divisor;
			String suffix;
			if (bytes >= 1000000000L) {
				divisor = 1000000000L;
				suffix = Renderer.decodeString(getDataTable(), 20, 1, 838);
			} else if (bytes >= 1000000L) {
				divisor = 1000000L;
				suffix = Geometry.decodeString(getDataTable(), 22, 1, 1737);
			} else if (bytes >= 1000L) {
				divisor = 1000L;
				suffix = Geometry.decodeString(getDataTable(), 23, 1, 1133);
			} else {
				// Values under 1000 return here with their own sign prefix from entry 24, so the
				// prefix added at the end is not applied twice.
				result = negative ? GuardedAccess.concatText(Clock.decodeString(getDataTable(), 24, 1, 2915), Renderer.textOf(base)) : base;
				return result;
			}
			// The length of the quotient's decimal text is the split point between integer digits
			// and the digits after them in base.
			int len = Display2.roundNumber(GuardedAccess.formatLong(bytes / divisor));
			String intPart = FieldReaders.substring(base, 0, len);
			String decPart = FieldReaders.substring(base, len, 2);
			int dec = GuardedAccess.parseIntValue(decPart);
			if (dec == 0) {
				base = FieldAccessors.bufferToString(GameStateAccessors.append(new StringBuffer(Renderer.textOf(intPart)), suffix));
			} else {
				if (dec % 10 == 0) {
					base = FieldAccessors.bufferToString(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(Renderer.textOf(intPart)), GuardedAccess.decodeString(getDataTable(), 25, 1, 678)), FieldReaders.substring(base, len, 1)), suffix));
				} else {
					base = FieldAccessors.bufferToString(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(Renderer.textOf(intPart)), Clock.decodeString(getDataTable(), 26, 1, 2119)), decPart), suffix));
				}
			}
		} catch (Exception exception) {
		}
		String resultz = base;
		if (negative) {
			resultz = GuardedAccess.concatText(GameStateAccessors.decodeString(getDataTable(), 21, 1, 1405), Renderer.textOf(base));
		}
		return resultz;
	}

	/**
	 * The raw path is tried first. Only if that yields null is a second location built: the
	 * decoded prefix, segment and path are cut at separator entry 29, then at entry 30, and the
	 * last piece is joined to prefix entry 31 and the segment. That location's bytes are then
	 * decoded as an image. createImage throws IllegalArgumentException on bytes it cannot decode,
	 * and nothing here catches it.
	 */
	public static Image loadImageFromPath(String path) {
		StringBuffer baseUrl = GameStateAccessors.append(FieldReaders.append(new StringBuffer(AudioPlayer.decodeString(getDataTable(), 27, 2, 1110)), Collision.pathSegment()), path);
		String encodedUrl = FieldAccessors.bufferToString(baseUrl);
		Image img = loadImage((Object)path);
		if (img == null) {
			String[] splitArray = Clock.split(encodedUrl, GuardedAccess.decodeString(getDataTable(), 29, 1, 2924), 0);
			String fileName = splitArray[0];
			String[] splitFileName = Clock.split(fileName, Collision.decodeString(getDataTable(), 30, 1, 1582), 0);
			String resourceUrl = FieldAccessors.bufferToString(GameStateAccessors.append(FieldReaders.append(new StringBuffer(Clock.decodeString(getDataTable(), 31, 1, 1638)), Collision.pathSegment()), splitFileName[splitFileName.length - 1]));
			byte[] resourceUrlBytes = GuardedAccess.encodeBytes(resourceUrl);
			if (resourceUrlBytes != null) {
				int imageLength = resourceUrlBytes.length;
				byte[] imageBytes = resourceUrlBytes;
				int idx = 0;
				return (AudioPlayer.guard() >= 0) ? Image.createImage(imageBytes, idx, imageLength) : null;
			}
		} else {
			return img;
		}
		return null;
	}

	/**
	 * Hands the location from GuardedAccess.getBaseUrl to MIDlet.platformRequest;
	 * ConnectionNotFoundException is logged and the method returns.
	 */
	public static void openPlatformUrl() {
		boolean result = false;
		try {
			GameMidlet midlet = FieldReaders.getMidlet();
			String url = GuardedAccess.getBaseUrl();
			result = false;
			if (GuardedAccess.guard() > 0) {
				result = midlet.platformRequest(url);
			}
		} catch (ConnectionNotFoundException e) {
			Collision.logError(e);
			return;
		}
		boolean req = result;
	}

	/**
	 * Slots 0 to 4 are parallel entries across tileIds, tileXs, tileYs, tileKinds and tileValues.
	 * Slots with id -1 or positions off screen are skipped. Kinds 0, 1, 2 and 5 draw plain text.
	 * Kinds 3, 4 and 6 to 10 draw outlined text with a second font; kind 8, for example, uses
	 * highlightFont outlined with outlineFont. Any other kind draws nothing.
	 */
	public static void drawTiles(Graphics2 g) {
		for (int i = 0; i < 5; i++) {
			if (GuardedAccess.tileIds()[i] != -1 && Display2.isOnScreen(Geometry.tileXs()[i], Display2.tileYs()[i])) {
				if (FieldReaders.tileKinds()[i] == 0) {
					FieldAccessors.drawText(Display2.defaultFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i]);
				} else if (FieldReaders.tileKinds()[i] == 1) {
					FieldAccessors.drawText(FieldAccessors.titleFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i]);
				} else if (FieldReaders.tileKinds()[i] == 2) {
					FieldAccessors.drawText(GuardedAccess.shadowFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i]);
				} else if (FieldReaders.tileKinds()[i] == 3) {
					Geometry.drawOutlinedText(FieldAccessors.titleFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i], GuardedAccess.shadowFont());
				} else if (FieldReaders.tileKinds()[i] == 8) {
					Geometry.drawOutlinedText(GameStateAccessors.highlightFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i], Display2.outlineFont());
				} else if (FieldReaders.tileKinds()[i] == 4) {
					Geometry.drawOutlinedText(Clock.timerFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i], Geometry.accentFont());
				} else if (FieldReaders.tileKinds()[i] == 5) {
					FieldAccessors.drawText((FieldAccessors.guard() >= 0) ? BitmapFont.fontBannerAlt : null, g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i]);
				} else if (FieldReaders.tileKinds()[i] == 6) {
					Geometry.drawOutlinedText(FieldAccessors.titleFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i], Display2.defaultFont());
				} else if (FieldReaders.tileKinds()[i] == 7) {
					Geometry.drawOutlinedText(GameStateAccessors.menuFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i], Display2.outlineFont());
				} else if (FieldReaders.tileKinds()[i] == 9) {
					Geometry.drawOutlinedText(GuardedAccess.warningFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i], Display2.outlineFont());
				} else if (FieldReaders.tileKinds()[i] == 10) {
					Geometry.drawOutlinedText(Display2.scoreFont(), g, GameStateAccessors.tileValues()[i], Geometry.tileXs()[i], Display2.tileYs()[i], Display2.outlineFont());
				}
			}
		}
	}

	/**
	 * One extra tile is drawn past the integer count so a partial remainder is covered: totalWidth
	 * 100 and tile width 30 give 3, so copies land at x, x+30, x+60 and x+90.
	 */
	public static void drawRow(Graphics2 g, int x, int y, int totalWidth) {
		int tileWidth = getTileWidth(getCachedImage());
		// A zero tile width here throws ArithmeticException.
		int tileCount = totalWidth / tileWidth;
		int i = 0;
		while (i < tileCount + 1) {
			Image image = getCachedImage();
			int tileX = getTileWidth(getCachedImage()) * i + x;
			if (Collision.hashGuard() < 0) {
				g.drawImage(image, tileX, y, 0);
			}
			i++;
		}
	}

	/**
	 * At the final stage, unlockFlags act as steps, and flag 1 is never read or set here. The
	 * first call sets flag 0 and starts the scene named by entries 32 to 39 with menuMode 0. The
	 * next call sets flag 2 and starts the scene from entries 40 to 47 with menuMode 2. Later
	 * calls, or calls with no flag array, show the completion dialog (9000) when encodeBytes
	 * returns data and the failure dialog (8885) when it returns null. Outside the final stage,
	 * both timers are disposed and play resumes unless the game is over.
	 */
	public static void startGame(boolean resetRetries) {
		if (Collision.isFinalStage(Clock.currentStage(), Clock.finalStage())) {
			if (Collision.unlockFlags() == null) {
				if (GuardedAccess.encodeBytes(Geometry.decodeString(getDataTable(), 59, 11, 1832)) == null) {
					Display2.showDialog(Collision.failureMessage(), 8885);
				} else {
					Display2.showDialog(GuardedAccess.completionMessage(), 9000);
				}
			} else if (Collision.unlockFlags()[0]) {
				if (!Collision.unlockFlags()[2]) {
					Collision.unlockFlags()[2] = true;
					MenuScreen5.menuMode = 2;
					GameMidlet.selectedUrl = GameStateAccessors.settingTable()[FieldReaders.selectedIndex()];
					Collision.startScene(Clock.decodeString(getDataTable(), 40, 8, 1815), FieldReaders.selectedIndex());
					Renderer.resetView();
				} else if (GuardedAccess.encodeBytes(Collision.decodeString(getDataTable(), 48, 11, 2826)) == null) {
					Display2.showDialog(Collision.failureMessage(), 8885);
				} else {
					Display2.showDialog(GuardedAccess.completionMessage(), 9000);
				}
			} else {
				Collision.unlockFlags()[0] = true;
				MenuScreen5.menuMode = 0;
				GameMidlet.selectedUrl = GameStateAccessors.settingTable()[FieldReaders.selectedIndex()];
				Collision.startScene(AudioPlayer.decodeString(getDataTable(), 32, 8, 1780), FieldReaders.selectedIndex());
				Renderer.resetView();
			}
		} else {
			GuardedAccess.dispose(Clock.primaryTimer());
			GuardedAccess.dispose(Clock.secondaryTimer());
			MenuScreen5.needsRedraw = false;
			if (Collision.isGameOver()) {
				Display2.showDialog(Collision.failureMessage(), 8885);
			} else {
				GameScreen4.ready = false;
				if (FieldReaders.currentScreen() != null) {
					// An existing current screen is replaced by the game screen; with none, a new
					// GameScreen4 is only stored in GameScreen.gameScreen.
					GameStateAccessors.setCurrent(GameStateAccessors.getGameScreen());
				} else {
					GameScreen.gameScreen = new GameScreen4();
				}
				GameScreen4.pendingText = GuardedAccess.settingList()[FieldReaders.selectedIndex()];
				// A stage that differs from the saved one shows the stage number plus suffix in
				// dialog 888395 instead of starting play at once.
				if (Clock.currentStage() != Clock.savedStage()) {
					String levelName = Renderer.textOf(GameStateAccessors.stageNumber());
					Display2.showDialog(FieldAccessors.bufferToString(GameStateAccessors.append(new StringBuffer(levelName), Collision.stageSuffix())), 888395);
				} else {
					Geometry.startPlay();
				}
				Unit2.busy = false;
				if (resetRetries) {
					MenuScreen5.retries = 0;
				}
			}
		}
	}

	/**
	 * Every exception from loadImage becomes a null result.
	 */
	public static Image loadImageSafe(String url) {
		Image result = null;
		try {
			result = ImageLoader.loadImage((Object)url);
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	/**
	 * Blocks the calling thread, checking Clock.isBusy once per second; an interrupt is only
	 * logged, so the method returns only once isBusy is false.
	 */
	public static void waitWhileRunning() {
		while (Clock.isBusy()) {
			try {
				FieldReaders.sleep(1000L);
			} catch (InterruptedException e) {
				Collision.logError(e);
			}
		}
	}

	/**
	 * Like the non-final path of startGame, but on game over the game screen is made current
	 * before the failure dialog. A changed stage shows R.restartNotice. Every other path ends with
	 * the game screen current.
	 */
	public static void restartGame(boolean resetRetries) {
		GuardedAccess.dispose(Clock.primaryTimer());
		GuardedAccess.dispose(Clock.secondaryTimer());
		if (Collision.isGameOver()) {
			GameStateAccessors.setCurrent(GameStateAccessors.getGameScreen());
			Display2.showDialog(Collision.failureMessage(), 8885);
		} else {
			if (Clock.currentStage() != Clock.savedStage()) {
				String notif = (Clock.guard() > 0) ? R.restartNotice : null;
				Display2.showNotice(notif);
			} else {
				Geometry.startPlay();
			}
			Unit2.busy = false;
			if (resetRetries) {
				MenuScreen5.retries = 0;
			}
			GameStateAccessors.setCurrent(GameStateAccessors.getGameScreen());
		}
	}

	public static long getTime() {
		long now = Clock.now();
		return now;
	}

	/**
	 * The path is joined to prefix entries 70 and 71 and the segment, then loaded as a resource;
	 * any exception, such as a missing resource, yields null.
	 */
	public static Image loadImageFromResource(String path) {
		StringBuffer fullPath = GameStateAccessors.append(FieldReaders.append(new StringBuffer(Clock.decodeString(getDataTable(), 70, 2, 2527)), Collision.pathSegment()), path);
		String resolvedPath = FieldAccessors.bufferToString(fullPath);
		Image img = null;
		try {
			img = ((Display2.guard() < 0) ? Image.createImage(resolvedPath) : null);
		} catch (Exception e) {
		}
		return img;
	}

	/**
	 * Frames are stacked vertically: a 96-pixel-high sheet with 32-pixel frames gives 3. A result
	 * of 0 is raised to 1, so a sheet shorter than one frame still makes a one-frame strip.
	 * Returns null when the cache has no image for the path.
	 */
	public static Strip buildSprite(String resourcePath) {
		CappedTable cache = Renderer.spriteCache();
		SpriteFrame frame = null;
		frame = ((Geometry.guard() <= 0) ? ImageCache.getCached(resourcePath, cache) : null);
		Strip result = null;
		Image sheet;
		if (FieldAccessors.imageOf(frame) != null) {
			sheet = FieldAccessors.imageOf(frame);
			int imagesH = (FieldReaders.guard() <= 0) ? sheet.getHeight() : 0;
			int height = imagesH;
			int frameCount = height / Renderer.frameHeight(frame);
			if (frameCount <= 0) {
				frameCount = 1;
			}
			result = new Strip(FieldAccessors.imageOf(frame), getImageWidth(FieldAccessors.imageOf(frame)), frameCount);
		}
		return result;
	}

	private static int getImageWidth(Object img) {
		return (Collision.hashGuard() <= 0) ? ((Image)img).getWidth() : 0;
	}

	private static Image getCachedImage() {
		return (Geometry.guard() < 0) ? cachedImage : null;
	}
}
