/*
 * Runs an item collection screen that is drawn over a back screen. Five slots per page show items
 * from either the full collection list or the owned list. The selected item gets an animated
 * preview with its name, value, progress bar, grade and a scrollable description, and the screen
 * also has page arrows and three buttons. The constructor loads the images and lays everything out
 * around a centred panel. show resets the page and selection and fills the slots. update resolves
 * the selected item and sizes the bounce, bar and header fill, paint draws it all, and handleInput
 * turns touch and keys into slot, page, scroll and button actions. Layout, images and slot ids are
 * static, shared by the one instance that getInstance keeps, and clears resets them.
 */
package game;

import game.main.Clipping;
import game.main.Core;
import game.main.Resources;
import game.main.Sprites;
import game.main.Strings;
import javax.microedition.lcdui.Image;

public final class ItemScreen extends BattleScreen {
	private static Image rightButtonImage;
	private static Image leftButtonImage;
	private static Image barFrameImage;
	private static Image barFillImage;
	private static Image headerFrameImage;
	private static Image headerFillImage;
	private static Image[] gradeImages;
	/**
	 * Top-left corner and size of the panel; the constructor derives almost every other position
	 * from these four values.
	 */
	private static int panelX;
	private static int panelY;
	private static int panelWidth;
	private static int panelHeight;
	private static int previewX;
	private static int previewY;
	/**
	 * Pixel offset into the selected item's description. Key scrolling moves it 12 per step, touch
	 * dragging moves it by the pointer distance, and both clamp it to between 0 and the
	 * description's maxScroll.
	 */
	private static int scrollOffset;
	private static int buttonY;
	/**
	 * X positions of the three bottom buttons, spaced 80 pixels apart around the panel centre.
	 * Index 0 is the left button, 1 the middle toggle button and 2 the right button.
	 */
	private static int[] buttonXs;
	/**
	 * One entry per button. handleInput sets an entry to 1 while the button is pressed, and paint
	 * adds it to the y so the image sinks by one pixel.
	 */
	private static int[] buttonPressOffsets;
	/**
	 * Index 0 is the left page arrow, 1 a centred point sized from the selection image, and 2 the
	 * right page arrow. paint and handleInput read only entries 0 and 2.
	 */
	private static int[][] arrowPositions;
	/**
	 * Top-left corners of the five slots. The middle slot sits highest and the outer ones step
	 * down, so the slots form an arc.
	 */
	private static int[][] slotPositions;
	// Item ids shown on the current page; -1 marks an empty slot.
	private static int[] slotIds;
	/**
	 * Number of collected items. update divides it by the collection size to get the width of the
	 * header fill.
	 */
	private static int collectedCount;
	public static Building smallIconSheet;
	public static int closeButtonX;
	public static int closeButtonY;
	public static int textBoxWidth;
	public static int textBoxHeight;
	public static ItemList collection;
	/**
	 * Replaced with a fresh empty list each time mergeNewItems runs.
	 */
	public static ItemList pendingItems;
	private static ItemScreen instance;
	/**
	 * True shows Input.collectionItems() and false shows Core.ownedItems(). refreshPage, paint,
	 * update and the page counting all choose their list from this flag.
	 */
	private static boolean showingAll;
	private static Building slotSheet;
	private static Building emptySlotSheet;
	private static Image backgroundImage;
	// Encoded resource strings, decoded by offset, length and key.
	private static short[] encodedStrings;
	private static Image textFrameImage;
	private static Image leftArrowImage;
	private static Image rightArrowImage;
	private static Image selectionImage;
	private static Image lockedImage;
	private static Image middleButtonImage;
	private static Image toggleIconImage;
	/**
	 * Zero or negative. update lowers it every other tick, and paint adds it to the selected
	 * slot's y to make that slot bob.
	 */
	private int bounceOffset;
	/**
	 * Press offsets of the page arrows: [0] for the left arrow and [1] for the right arrow.
	 */
	private int[] arrowPressOffsets;
	/**
	 * Page number counted from 1. Slots on page p show list indices (p - 1) * 5 to (p - 1) * 5 +
	 * 4.
	 */
	private int page;
	private int pageCount;
	private int selectedSlot = 0;
	private Quest selectedItem;
	private int dragDelta = 0;
	private int dragStartY = 0;
	/**
	 * Pixel width of the header fill that is revealed through a clip, set by update from
	 * collectedCount.
	 */
	private int headerFillWidth;
	/**
	 * Bottom edge of the vertical progress bar. The fill is clipped upward from here by
	 * barFillHeight.
	 */
	private int barBottomY;
	private int barFillHeight;

	static {
		Static.regClass(62);
		cinitclone();
	}

	/**
	 * Rebuilds the static defaults. It fills the encoded string table and prepares resource group
	 * 42, and when the state check passes it installs empty button arrays and a five-entry slotIds
	 * array.
	 */
	public static void cinitclone() {
		encodedStrings = new short[] { 2709, 2760, 2779, 2782, 2779, 2760, 2709, 2699, 2701, 2708, 2762, 2772, 2781, 958,
				995, 1008, 1013, 1008, 995, 958, 930, 959, 993, 1023,
				1014, 2603, 2678, 2661, 2656, 2661, 2678, 2603, 2614, 2615, 2602,
				2676, 2666, 2659, 860, 769, 786, 791, 786, 769, 860,
				835, 861, 771, 797, 788, 1799, 1882, 1865, 1868, 1865, 1882,
				1799, 1817, 1798, 1880, 1862, 1871, 1887, 1794, 1809, 1812,
				1809, 1794, 1887, 1858, 1886, 1792, 1822, 1815, 3082, 3159,
				3140, 3137, 3140, 3159, 3082, 3092, 3090, 3083, 3157,
				3147, 3138, 2239, 2274, 2289, 2292, 2289, 2274, 2239, 2212,
				2238, 2272, 2302, 2295, 872, 821, 806, 803, 806, 821,
				872, 882, 873, 823, 809, 800, 2203, 2246, 2261,
				2256, 2261, 2246, 2203, 2178, 2202, 2244, 2266, 2259, 2812,
				2721, 2738, 2743, 2738, 2721, 2812, 2786, 2791, 2813,
				2723, 2749, 2740, 1556, 1609, 1626, 1631, 1626, 1609, 1556,
				1546, 1550, 1557, 1611, 1621, 1628, 1200, 1261, 1278,
				1275, 1278, 1261, 1200, 1198, 1193, 1201, 1263, 1265, 1272,
				2196, 2249, 2266, 2271, 2266, 2249, 2196, 2186, 2179,
				2197, 2251, 2261, 2268, 1497, 1412, 1431, 1426, 1431, 1412,
				1497, 1479, 1487, 1496, 1414, 1432, 1425, 1604, 1561,
				1546, 1551, 1546, 1561, 1604, 1625, 1627, 1605, 1563, 1541,
				1548, 2450, 2511, 2524, 2521, 2524, 2511, 2450, 2447,
				2444, 2451, 2509, 2515, 2522, 2107, 2150, 2165, 2160, 2165,
				2150, 2107, 2086, 2086, 2106, 2148, 2170, 2163, 3082,
				3159, 3140, 3137, 3140, 3159, 3082, 2740, 2794, 2804, 2813,
				561, 523, 595, 1618, 689, 688, 753, 826, 871, 886,
				894, 889, 867, 826, 869, 886, 883, 886, 836, 884,
				869, 826, 889, 866, 891, 891, 813, 823, 3198, 3110,
				3107, 3127, 3198, 3105, 3122, 3127, 3122, 3072, 3120, 3105,
				3198, 3133, 3110, 3135, 3135, 3177, 3187 };
		Resources.prepare(42);
		if (Sprites.state() <= 0) {
			buttonXs = new int[0];
			buttonPressOffsets = new int[0];
			// Five entries, one for each slot on a page; entry 2 keeps Java's default of 0.
			int[] ids = new int[5];
			ids[0] = -2;
			ids[1] = -1;
			ids[3] = 1;
			ids[4] = 2;
			slotIds = ids;
		}
	}

	/**
	 * Loads every image and computes the layout. With panelWidth 200, panelX is the screen centre
	 * minus 120: a centre of 120 gives panelX 0, buttons at x 12, 92 and 172, and the middle slot
	 * at x 86, so its 28-pixel sprite is centred at x 100.
	 */
	public ItemScreen() {
		showingAll = true;
		Image slotImage = loadImage(Core.decode(getStrings(), 0, 13, 2746));
		Image emptySlotImage = loadImage(Resources.decode(getStrings(), 13, 12, 913));
		Image iconImage = loadImage(Core.decode(getStrings(), 25, 13, 2564));
		// Slot sprites are 28 by 28 frames. paint picks the frame by item grade, and it uses frame
		// 7 for the selection overlay and frame 8 for items with status 1.
		slotSheet = new Building(slotImage, 28, 28);
		// Empty-slot sprites are 30 by 30 frames, drawn one pixel up and left so they frame the
		// same 28-pixel slot area. Frame 1 is for the selected slot and frame 0 for the rest.
		emptySlotSheet = new Building(emptySlotImage, 30, 30);
		smallIconSheet = new Building(iconImage, 11, 11);
		backgroundImage = loadImage(Strings.decode(getStrings(), 38, 12, 883));
		leftArrowImage = loadImage(Engine.decode(getStrings(), 50, 12, 1832));
		rightArrowImage = loadImage(Core.decode(getStrings(), 62, 12, 1904));
		textFrameImage = loadImage(Engine.decode(getStrings(), 74, 13, 3109));
		selectionImage = loadImage(Strings.decode(getStrings(), 87, 12, 2192));
		lockedImage = loadImage(Layout.decode(getStrings(), 99, 12, 839));
		middleButtonImage = loadImage(Core.decode(getStrings(), 111, 12, 2228));
		// Seven grade images, indexed by Core.gradeOf in paint.
		gradeImages = new Image[7];
		for (int index = 0; index < 7; index++) {
			// Each file name is a decoded prefix, then the number index + 7, then a decoded
			// suffix, so the numbers run from 7 to 13.
			getGradeImages()[index] = loadImage(Resources.asString(Clipping.append(Sprites.appendInt(
					new StringBuffer(Strings.decode(getStrings(), 227, 7, 3109)), index + 7),
					Input.decode(getStrings(), 234, 4, 2714))));
		}

		toggleIconImage = loadImage(Engine.decode(getStrings(), 123, 13, 2771));
		rightButtonImage = loadImage(Resources.decode(getStrings(), 136, 13, 1595));
		leftButtonImage = loadImage(Engine.decode(getStrings(), 149, 13, 1183));
		textFrameImage = loadImage(Engine.decode(getStrings(), 162, 13, 2235));
		barFillImage = loadImage(Sprites.decode(getStrings(), 175, 13, 1526));
		headerFrameImage = loadImage(Engine.decode(getStrings(), 188, 13, 1643));
		headerFillImage = loadImage(Resources.decode(getStrings(), 201, 13, 2493));
		barFrameImage = loadImage(Engine.decode(getStrings(), 214, 13, 2068));
		panelWidth = 200;
		panelHeight = 219;
		// The extra 40 pixels shift the panel left of the exact centre by 20.
		panelX = Drawing.centerX() - (getPanelWidth() + 40) / 2;
		panelY = Resources.centerY() - getPanelHeight() / 2;
		closeButtonX = getPanelX() + getPanelWidth() - 81;
		closeButtonY = getPanelY() + 29;
		textBoxWidth = 120;
		textBoxHeight = 80;
		// The side arrows sit 42 pixels above the panel bottom, at 34 pixels from the left edge
		// and 41 pixels from the right edge.
		arrowPositions = new int[][] {
				{ getPanelX() + 34, getPanelY() + getPanelHeight() - 42 },
				{ getPanelX() + getPanelWidth() / 2 - widthOf(getSelectionImage()) / 2,
						getPanelY() + getPanelHeight() / 2 + 33 },
				{ getPanelX() + getPanelWidth() - 41, getPanelY() + getPanelHeight() - 42 } };
		// Slot y values step from panel bottom minus 102 for the middle slot, to minus 82 for the
		// outer pair, to minus 62 for the inner pair. With panelHeight 219 these are 117, 137 and
		// 157.
		slotPositions = new int[][] {
				{ getPanelX() + 25, getPanelY() + getPanelHeight() - 82 },
				{ getPanelX() + 57, getPanelY() + getPanelHeight() - 62 },
				{ getPanelX() + getPanelWidth() / 2 - 14, getPanelY() + getPanelHeight() - 102 },
				{ getPanelX() + getPanelWidth() - 57 - 28, getPanelY() + getPanelHeight() - 62 },
				{ getPanelX() + getPanelWidth() - 25 - 28, getPanelY() + getPanelHeight() - 82 } };
		this.arrowPressOffsets = new int[2];
		this.bounceOffset = 0;
		previewX = getPanelX() + 73;
		previewY = getPanelY() + getPanelHeight() / 2 + 5;
		buttonY = getPanelY() + getPanelHeight() - 22;
		buttonXs = new int[] { getPanelX() + getPanelWidth() / 2 - 8 - 80,
				getPanelX() + getPanelWidth() / 2 - 8,
				getPanelX() + getPanelWidth() / 2 - 8 + 80 };
		buttonPressOffsets = new int[3];
		// The bar frame is drawn at infoTop + 10, so its bottom lies 70 pixels below that.
		this.barBottomY = Layout.infoTop() + 10 + 70;
		this.barFillHeight = 0;
		collection = new ItemList(Layout.emptyText());
		pendingItems = new ItemList(Layout.emptyText());
		this.page = 1;
		this.pageCount = 2;
	}

	/**
	 * Returns the image width when the state check passes, else 0. The layout that uses the result
	 * then collapses to the left edge.
	 */
	private static int widthOf(Object image) {
		int width;
		if (Strings.state() >= 0) {
			width = ((Image) image).getWidth();
		} else {
			width = 0;
		}
		return width;
	}

	private static int getDragDelta(ItemScreen screen) {
		int delta;
		if (Sprites.state() < 0) {
			delta = screen.dragDelta;
		} else {
			delta = 0;
		}
		return delta;
	}

	/**
	 * Copies five item ids of the current page from the active list into slotIds. Indices past the
	 * list end become -1. For a list of 7 on page 2, indices 5 and 6 fill slots 0 and 1 and slots
	 * 2 to 4 get -1. A null element leaves that slot's previous id in place.
	 */
	private static void refreshPage(ItemScreen screen) {
		if (Drawing.state() < 0) {
			ItemList list = Core.ownedItems();
			if (isShowingAll()) {
				list = Input.collectionItems();
			}
			int first = (getPage(screen) - 1) * 5;
			for (int index = first; index < first + 5; index++) {
				if (index >= Engine.sizeOf(list)) {
					getSlotIds()[index - first] = -1;
				} else {
					Quest item;
					if ((item = (Quest) Items.elementAt(list, index)) != null) {
						getSlotIds()[index - first] = Core.idOf(item);
					}
				}
			}
			Core.repaint();
		}
	}

	private static Quest getSelectedItem(ItemScreen screen) {
		Quest item;
		if (Strings.state() > 0) {
			item = screen.selectedItem;
		} else {
			item = null;
		}
		return item;
	}

	/**
	 * Recounts pageCount as the list size divided by 5 and rounded up, so 12 items give 3 pages
	 * and 10 give 2. It then steps back for direction 0 or forward otherwise, and stays put at
	 * either end. A changed page refreshes the slots.
	 */
	private static void changePage(ItemScreen screen, int direction) {
		if (Drawing.state() <= 0) {
			int extra = 0;
			if (isShowingAll()) {
				int fullPages = Engine.sizeOf(Input.collectionItems()) / 5;
				if (Engine.sizeOf(Input.collectionItems()) % 5 > 0) {
					extra = 1;
				}
				screen.pageCount = extra + fullPages;
			} else {
				int fullPages = Engine.sizeOf(Core.ownedItems()) / 5;
				int partial = 0;
				if (Engine.sizeOf(Core.ownedItems()) % 5 > 0) {
					partial = 1;
				}
				screen.pageCount = partial + fullPages;
			}
			int current = getPage(screen);
			int target;
			if (direction == 0) {
				if (getPage(screen) == 1) {
					return;
				}
				target = current - 1;
				// Clamping keeps the page at 1 or more. With an empty list pageCount is 0, so a
				// forward step first clamps to 0 and then back to 1, leaving the page unchanged.
				if (target <= 0) {
					target = 1;
				}
			} else {
				if (getPage(screen) == getPageCount(screen)) {
					return;
				}
				target = current + 1;
				if (target > getPageCount(screen)) {
					target = getPageCount(screen);
				}
				if (target <= 0) {
					target = 1;
				}
			}
			if (target != getPage(screen)) {
				screen.page = target;
				refreshPage(screen);
			}
		}
	}

	private static boolean isShowingAll() {
		boolean all;
		if (Core.state() >= 0) {
			all = showingAll;
		} else {
			all = false;
		}
		return all;
	}

	private static int getPanelX() {
		int x;
		if (Items.state() < 0) {
			x = panelX;
		} else {
			x = 0;
		}
		return x;
	}

	private static Building getSlotSheet() {
		Building sheet;
		if (Strings.state() > 0) {
			sheet = slotSheet;
		} else {
			sheet = null;
		}
		return sheet;
	}

	private static int[][] getArrowPositions() {
		int[][] positions;
		if (Core.state() > 0) {
			positions = arrowPositions;
		} else {
			positions = null;
		}
		return positions;
	}

	private static int getBounce(ItemScreen screen) {
		int bounce;
		if (Drawing.state() < 0) {
			bounce = screen.bounceOffset;
		} else {
			bounce = 0;
		}
		return bounce;
	}

	private static int getPage(ItemScreen screen) {
		int current;
		if (Resources.state() > 0) {
			current = screen.page;
		} else {
			current = 0;
		}
		return current;
	}

	private static int[] getButtonPressOffsets() {
		int[] offsets;
		if (Strings.state() > 0) {
			offsets = buttonPressOffsets;
		} else {
			offsets = null;
		}
		return offsets;
	}

	private static Image getHeaderFillImage() {
		Image image;
		if (Items.state() < 0) {
			image = headerFillImage;
		} else {
			image = null;
		}
		return image;
	}

	private static int[] getArrowPressOffsets(ItemScreen screen) {
		int[] offsets;
		if (Resources.state() >= 0) {
			offsets = screen.arrowPressOffsets;
		} else {
			offsets = null;
		}
		return offsets;
	}

	/**
	 * Draws the 17 by 17 region at the image origin with the given transform at (x, y), using
	 * anchor 0.
	 */
	private static void drawRegion(GameGraphics g, Object image, int srcX, int srcY, int width, int height,
			int transform, int x, int y, int anchor) {
		if (Resources.state() > 0) {
			g.drawRegion((Image) image, 0, 0, 17, 17, transform, x, y, 0);
		}
	}

	private static int[][] getSlotPositions() {
		int[][] positions;
		if (Layout.state() <= 0) {
			positions = slotPositions;
		} else {
			positions = null;
		}
		return positions;
	}

	private static Image getToggleIconImage() {
		Image image;
		if (Strings.state() >= 0) {
			image = toggleIconImage;
		} else {
			image = null;
		}
		return image;
	}

	/**
	 * Creates the screen lazily on first use. After clears nulls the instance, the next call
	 * builds a new one and reloads every image.
	 */
	public static ItemScreen getInstance() {
		if (currentInstance() == null) {
			instance = new ItemScreen();
		}
		return currentInstance();
	}

	public static void setCollectedCount(int collectedCount) {
		ItemScreen.collectedCount = collectedCount;
	}

	/**
	 * Adds each collection item whose status is 1 to the owned list, skipping null elements.
	 */
	public static void mergeNewItems() {
		pendingItems = new ItemList(Layout.emptyText());
		for (int index = 0; index < Engine.sizeOf(Input.collectionItems()); index++) {
			Quest item;
			if ((item = (Quest) Items.elementAt(Input.collectionItems(), index)) != null && Items.statusOf(item) == 1) {
				Items.add(Core.ownedItems(), item);
			}
		}
	}

	private static Image getBarFillImage() {
		Image image;
		if (Items.state() <= 0) {
			image = barFillImage;
		} else {
			image = null;
		}
		return image;
	}

	private static ItemScreen currentInstance() {
		ItemScreen screen;
		if (Items.state() < 0) {
			screen = instance;
		} else {
			screen = null;
		}
		return screen;
	}

	private static int getFrame(Quest item) {
		int frame;
		if (Core.state() >= 0) {
			frame = item.frame;
		} else {
			frame = 0;
		}
		return frame;
	}

	private static int getDragStart(ItemScreen screen) {
		int start;
		if (Drawing.state() < 0) {
			start = screen.dragStartY;
		} else {
			start = 0;
		}
		return start;
	}

	private static void drawImage(GameGraphics g, Object image, int x, int y, int anchor) {
		if (Core.state() >= 0) {
			g.drawImage((Image) image, x, y, 0);
		}
	}

	private static int getPanelHeight() {
		int height;
		if (Items.state() < 0) {
			height = panelHeight;
		} else {
			height = 0;
		}
		return height;
	}

	private static int getBarFillHeight(ItemScreen screen) {
		int height;
		if (Resources.state() >= 0) {
			height = screen.barFillHeight;
		} else {
			height = 0;
		}
		return height;
	}

	/**
	 * Direction 0 moves one slot right and any other value one slot left, moving across pages at
	 * the ends. From slot 4 on page 1 of 3, a right move goes to slot 0 on page 2. On the last
	 * page the selection stays on slot 4, and moving left from slot 0 of page 1 stays on slot 0.
	 */
	private static void moveSelection(ItemScreen screen, int direction) {
		if (Resources.state() > 0) {
			int slot = getSelectedSlot(screen);
			int currentPage = getPage(screen);
			int next;
			if (direction == 0) {
				next = slot + 1;
			} else {
				next = slot - 1;
			}
			int newPage;
			int newSlot;
			if (next >= getSlotIds().length) {
				if (getPage(screen) < getPageCount(screen)) {
					newPage = currentPage + 1;
					newSlot = 0;
				} else {
					newPage = currentPage;
					newSlot = getSlotIds().length - 1;
				}
			} else {
				newPage = currentPage;
				newSlot = next;
			}
			// A move left from slot 0 on a later page wraps to slot 4 on the previous page.
			if (newSlot < 0) {
				if (getPage(screen) > 1) {
					newSlot = getSlotIds().length - 1;
					newPage = newPage - 1;
				} else {
					newSlot = 0;
				}
			}
			// A new slot starts its description from the top and resets textBoxHeight, which
			// update then recomputes.
			if (newSlot != getSelectedSlot(screen)) {
				screen.selectedSlot = newSlot;
				scrollOffset = 0;
				textBoxHeight = 0;
			}
			if (newPage != getPage(screen)) {
				screen.page = newPage;
				refreshPage(screen);
			}
		}
	}

	/**
	 * Each line is 12 pixels. From offset 0, scroll(-1) gives -12, which is clamped back to 0.
	 */
	private static void scroll(ItemScreen screen, int lines) {
		if (Resources.state() >= 0) {
			int offset;
			scrollOffset = offset = getScrollOffset() + lines * 12;
			if (offset < 0) {
				scrollOffset = 0;
			}
			if (getScrollOffset() > Engine.maxScroll(Items.descriptionOf(getSelectedItem(screen)))) {
				scrollOffset = Engine.maxScroll(Items.descriptionOf(getSelectedItem(screen)));
			}
		}
	}

	private static Image[] getGradeImages() {
		Image[] images;
		if (Layout.state() < 0) {
			images = gradeImages;
		} else {
			images = null;
		}
		return images;
	}

	private static Image loadImage(Object path) {
		Image image;
		if (Core.state() > 0) {
			image = ImageLoader.load((String) path);
		} else {
			image = null;
		}
		return image;
	}

	private static int getButtonY() {
		int y;
		if (Engine.state() < 0) {
			y = buttonY;
		} else {
			y = 0;
		}
		return y;
	}

	private static Image getSelectionImage() {
		Image image;
		if (Items.state() < 0) {
			image = selectionImage;
		} else {
			image = null;
		}
		return image;
	}

	private static int getSelectedSlot(ItemScreen screen) {
		int slot;
		if (Items.state() < 0) {
			slot = screen.selectedSlot;
		} else {
			slot = 0;
		}
		return slot;
	}

	private static int getScrollOffset() {
		int offset;
		if (Core.state() >= 0) {
			offset = scrollOffset;
		} else {
			offset = 0;
		}
		return offset;
	}

	private static int[] getSlotIds() {
		int[] ids;
		if (Input.state() >= 0) {
			ids = slotIds;
		} else {
			ids = null;
		}
		return ids;
	}

	private static short[] getStrings() {
		short[] strings;
		if (Layout.state() < 0) {
			strings = encodedStrings;
		} else {
			strings = null;
		}
		return strings;
	}

	/**
	 * Button 0 switches between the full and owned lists and restarts on page 1 at slot 0 with a
	 * fresh page count. Button 1 dispatches the selected item's id with code 1 to Core.handler(),
	 * and only when an item is selected. Button 2 shows the back screen. Every press ends with a
	 * repaint.
	 */
	private static void pressButton(ItemScreen screen, int button) {
		if (Drawing.state() <= 0) {
			if (button == 0) {
				boolean toggled;
				if (isShowingAll()) {
					toggled = false;
				} else {
					toggled = true;
				}
				showingAll = toggled;
				screen.page = 1;
				screen.selectedSlot = 0;
				if (isShowingAll()) {
					int fullPages = Engine.sizeOf(Input.collectionItems()) / 5;
					int partial;
					if (Engine.sizeOf(Input.collectionItems()) % 5 > 0) {
						partial = 1;
					} else {
						partial = 0;
					}
					screen.pageCount = fullPages + partial;
				} else {
					int fullPages = Engine.sizeOf(Core.ownedItems()) / 5;
					int partial;
					if (Engine.sizeOf(Core.ownedItems()) % 5 > 0) {
						partial = 1;
					} else {
						partial = 0;
					}
					screen.pageCount = fullPages + partial;
				}
				refreshPage(screen);
				textBoxHeight = 0;
			} else if (button == 1) {
				if (getSelectedItem(screen) != null) {
					Clipping.dispatch(Core.handler(), 1, Core.idOf(getSelectedItem(screen)));
				}
			} else if (button == 2) {
				Sprites.showScreen(Engine.backScreen());
			}
			Core.repaint();
		}
	}

	private static int heightOf(Object image) {
		int height;
		if (Items.state() <= 0) {
			height = ((Image) image).getHeight();
		} else {
			height = 0;
		}
		return height;
	}

	private static int getPanelY() {
		int y;
		if (Resources.state() > 0) {
			y = panelY;
		} else {
			y = 0;
		}
		return y;
	}

	private static int[] getButtonXs() {
		int[] xs;
		if (Resources.state() > 0) {
			xs = buttonXs;
		} else {
			xs = null;
		}
		return xs;
	}

	private static Image getHeaderFrameImage() {
		Image image;
		if (Core.state() > 0) {
			image = headerFrameImage;
		} else {
			image = null;
		}
		return image;
	}

	private static int[] getFrames(Quest item) {
		int[] frames;
		if (Strings.state() > 0) {
			frames = item.frames;
		} else {
			frames = null;
		}
		return frames;
	}

	private static int getPageCount(ItemScreen screen) {
		int count;
		if (Strings.state() > 0) {
			count = screen.pageCount;
		} else {
			count = 0;
		}
		return count;
	}

	private static int getPanelWidth() {
		int width;
		if (Engine.state() < 0) {
			width = panelWidth;
		} else {
			width = 0;
		}
		return width;
	}

	/**
	 * Selection starts on the middle of the five slots. showingAll is set before refreshPage runs,
	 * so the slots are filled from the list that the lookups use.
	 */
	public final void show(ItemList collection, int collectedCount) {
		// The page count below is taken from the passed collection, while changePage and
		// pressButton later recount from Input.collectionItems().
		ItemScreen.collection = collection;
		ItemScreen.collectedCount = collectedCount;
		page = 1;
		selectedSlot = 2;
		showingAll = true;
		refreshPage(this);
		Items.reset();
		if (isShowingAll()) {
			int fullPages = Engine.sizeOf(collection) / 5;
			int partial;
			if (Engine.sizeOf(collection) % 5 > 0) {
				partial = 1;
			} else {
				partial = 0;
			}
			// Because showingAll was just set to true, this branch always runs and returns, so the
			// owned-list count below is not reached from here.
			pageCount = partial + fullPages;
			return;
		}
		int fullPages = Engine.sizeOf(Core.ownedItems()) / 5;
		int partial;
		if (Engine.sizeOf(Core.ownedItems()) % 5 > 0) {
			partial = 1;
		} else {
			partial = 0;
		}
		pageCount = partial + fullPages;
	}

	@Override
	public final void paint(GameGraphics g) {
		try {
			Engine.drawScreen(Engine.backScreen(), g);
			// Translates the graphics so all later coordinates are relative to the screen offsets.
			Sprites.translate(g, -Resources.offsetX(), -Drawing.offsetY());
			Sprites.translate(g, 0, Clipping.offsetY());
			Clipping.resetClip(g);
			Image background;
			if (Resources.state() > 0) {
				background = backgroundImage;
			} else {
				background = null;
			}
			drawImage(g, background, getPanelX(), getPanelY(), 0);
			drawImage(g, getHeaderFrameImage(), getPanelX() + getPanelWidth() / 2 - widthOf(getHeaderFrameImage()) / 2,
					getPanelY() - heightOf(getHeaderFrameImage()) / 2 - 2, 0);
			int fillX = getPanelX() + getPanelWidth() / 2 - widthOf(getHeaderFrameImage()) / 2 + 13;
			int fillY = getPanelY() - heightOf(getHeaderFrameImage()) / 2 + 3;
			int fillWidth;
			if (Engine.state() < 0) {
				fillWidth = this.headerFillWidth;
			} else {
				fillWidth = 0;
			}
			// Clips to headerFillWidth so the fill image shows only that share of its width, as a
			// progress strip inside the header frame.
			Clipping.setClip(g, fillX, fillY, fillWidth, heightOf(getHeaderFrameImage()));
			drawImage(g, getHeaderFillImage(), getPanelX() + getPanelWidth() / 2 - widthOf(getHeaderFrameImage()) / 2 + 13,
					getPanelY() - heightOf(getHeaderFrameImage()) / 2 + 3, 0);
			Clipping.resetClip(g);
			Image leftButton;
			if (Resources.state() >= 0) {
				leftButton = leftButtonImage;
			} else {
				leftButton = null;
			}
			drawImage(g, leftButton, getButtonXs()[0], getButtonY() + getButtonPressOffsets()[0], 0);
			Image middleButton;
			if (Input.state() > 0) {
				middleButton = middleButtonImage;
			} else {
				middleButton = null;
			}
			drawImage(g, middleButton, getButtonXs()[1], getButtonY() + getButtonPressOffsets()[1], 0);
			Image rightButton;
			if (Layout.state() < 0) {
				rightButton = rightButtonImage;
			} else {
				rightButton = null;
			}
			drawImage(g, rightButton, getButtonXs()[2], getButtonY() + getButtonPressOffsets()[2], 0);
			// The toggle icon is drawn untransformed in all-items mode and with transform 1 in
			// owned mode, which shows the current mode on the middle button.
			if (isShowingAll()) {
				drawRegion(g, getToggleIconImage(), 0, 0, 17, 17, 0, getButtonXs()[1],
						getButtonPressOffsets()[1] + getButtonY(), 0);
			} else {
				drawRegion(g, getToggleIconImage(), 0, 0, 17, 17, 1, getButtonXs()[1],
						getButtonPressOffsets()[1] + getButtonY(), 0);
			}
			if (getSelectedItem(this) != null) {
				Clipping.setClip(g, getPanelX() + 30, getPanelY() + 13, getPanelWidth() - 60, getPanelHeight() / 2);
				Quest item = getSelectedItem(this);
				int x;
				if (Sprites.state() < 0) {
					x = previewX;
				} else {
					x = 0;
				}
				int y;
				if (Items.state() <= 0) {
					y = previewY;
				} else {
					y = 0;
				}
				// Advances the preview animation one step per paint and wraps it to 0 after the
				// last entry of frames.
				item.frame = getFrame(item) + 1;
				if (getFrame(item) > getFrames(item).length - 1) {
					item.frame = 0;
				}
				byte kind;
				if (Engine.state() < 0) {
					kind = item.kind;
				} else {
					kind = 0;
				}
				// Kind 0 draws an animated character sprite when it is loaded. Any other kind
				// draws a portrait when one exists.
				if (kind == 0) {
					if (Sprites.characters()[Resources.indexOf(Sprites.spriteIdOf(item))] != null) {
						if (Sprites.animationOf(Sprites.characters()[Resources.indexOf(Sprites.spriteIdOf(item))]) != null) {
							Sprites.drawFrame(Sprites.animationOf(Sprites.characters()[Resources.indexOf(Sprites.spriteIdOf(item))]), g,
									getFrames(item)[getFrame(item)], x, y, 0, 0);
						} else {
							long nextLoadTime;
							if (Engine.state() < 0) {
								nextLoadTime = item.nextLoadTime;
							} else {
								nextLoadTime = 0L;
							}
							// Retry loading a missing sprite at most every 1.5 seconds.
							if (nextLoadTime - Core.currentTime() < 0L) {
								item.nextLoadTime = Core.currentTime() + 1500L;
								Resources.requestSprite(Sprites.spriteIdOf(item));
							}
						}
					}
				} else if (Resources.portraitOf(item) != null) {
					Input.drawPortrait(Resources.portraitOf(item), g, x, y, 1, getFrames(item)[getFrame(item)], true);
				}
				Clipping.resetClip(g);
				GameFont titleFont = Layout.titleFont();
				String prefix;
				// A positive quantity puts a decoded prefix, the number and a decoded suffix
				// before the item name. Otherwise the name stands alone.
				if (Drawing.quantityOf(getSelectedItem(this)) > 0) {
					prefix = Resources.asString(Clipping.append(Sprites.appendInt(new StringBuffer(Sprites.decode(getStrings(), 238, 3, 637)),
							Drawing.quantityOf(getSelectedItem(this))), Layout.decode(getStrings(), 241, 1, 1650)));
				} else {
					prefix = Layout.emptyText();
				}
				StringBuffer buffer = new StringBuffer(Drawing.format(prefix));
				Quest selected = getSelectedItem(this);
				String name;
				if (Resources.state() > 0) {
					name = selected.name;
				} else {
					name = null;
				}
				String title = Resources.asString(Clipping.append(buffer, name));
				int left = getPanelX();
				Drawing.drawString(titleFont, g, title, getPanelWidth() / 2 + left, getPanelY() + 15, 2);
				GameFont smallFont = Input.smallFont();
				StringBuffer valueBuffer = new StringBuffer(Layout.decode(getStrings(), 242, 3, 735));
				Quest valued = getSelectedItem(this);
				int value;
				if (Core.state() > 0) {
					value = valued.value;
				} else {
					value = 0;
				}
				Drawing.drawString(smallFont, g, Resources.asString(Sprites.appendInt(valueBuffer, value)), getPanelX() + 30,
						Layout.infoTop() - 2, 0);
				Image barFrame;
				if (Input.state() >= 0) {
					barFrame = barFrameImage;
				} else {
					barFrame = null;
				}
				drawImage(g, barFrame, getPanelX() + 36, Layout.infoTop() + 10, 0);
				int barX = getPanelX() + 36;
				int barBottom;
				if (Drawing.state() <= 0) {
					barBottom = this.barBottomY;
				} else {
					barBottom = 0;
				}
				// The clip is 7 pixels wide and runs from barBottomY - barFillHeight down to
				// barBottomY, so the bar fills from the bottom up.
				Clipping.setClip(g, barX, barBottom - getBarFillHeight(this), 7, getBarFillHeight(this));
				drawImage(g, getBarFillImage(), getPanelX() + 36, Layout.infoTop() + 10, 0);
				Clipping.resetClip(g);
				// The grade image is picked by the item's grade and must be in the range 0 to 6.
				// An out-of-range grade throws, which the catch below logs.
				drawImage(g, getGradeImages()[Core.gradeOf(getSelectedItem(this))], getPanelX() + 39 - 5 + 14,
						Layout.infoTop() + 12, 0);
			}
			Clipping.setClip(g, Core.textX(), Layout.infoTop(), Layout.textWidth() + 5, Resources.textHeight() + 8);
			if (getSelectedItem(this) != null) {
				Image textFrame;
				if (Strings.state() >= 0) {
					textFrame = textFrameImage;
				} else {
					textFrame = null;
				}
				drawImage(g, textFrame, Core.textX(), Layout.infoTop(), 0);
			}
			Clipping.resetClip(g);
			Clipping.setClip(g, Core.textX(), Layout.infoTop() + 1, Layout.textWidth(), Resources.textHeight() + 5);
			if (getSelectedItem(this) != null && Items.descriptionOf(getSelectedItem(this)) != null) {
				// Returning here also skips the page arrows and slots for this frame, and leaves
				// the description clip set.
				if (Clipping.layoutOf(Items.descriptionOf(getSelectedItem(this))) == null) {
					return;
				}
				TextBlock description = Items.descriptionOf(getSelectedItem(this));
				int offset = getScrollOffset();
				if (Strings.state() >= 0) {
					description.draw(g, offset);
				}
			}
			Clipping.resetClip(g);
			// Equivalent to showing all OR owning more than five items. Arrows always appear in
			// all-items mode, and in owned mode only when there is more than one page's worth of
			// items.
			if (!isShowingAll() && Engine.sizeOf(Core.ownedItems()) > 5 || isShowingAll()) {
				if (getPage(this) > 1) {
					Image leftArrow;
					if (Layout.state() <= 0) {
						leftArrow = leftArrowImage;
					} else {
						leftArrow = null;
					}
					drawImage(g, leftArrow, getArrowPositions()[0][0], getArrowPositions()[0][1] + getArrowPressOffsets(this)[0], 0);
				}
				if (getPage(this) < getPageCount(this)) {
					Image rightArrow;
					if (Items.state() < 0) {
						rightArrow = rightArrowImage;
					} else {
						rightArrow = null;
					}
					drawImage(g, rightArrow, getArrowPositions()[2][0], getArrowPositions()[2][1] + getArrowPressOffsets(this)[1], 0);
				}
			}
			// Draws each of the five slots. The selected slot gets the selection marker, a lift of
			// 10 pixels and the bounce.
			for (int slot = 0; slot < getSlotIds().length; slot++) {
				int bounce;
				int lift;
				int emptyFrame;
				if (slot == getSelectedSlot(this)) {
					bounce = getBounce(this);
					drawImage(g, getSelectionImage(), getSlotPositions()[slot][0] + 10,
							getSlotPositions()[slot][1] + getBounce(this) + 29 - 10, 0);
					lift = -10;
					emptyFrame = 1;
				} else {
					emptyFrame = 0;
					lift = 0;
					bounce = 0;
				}
				// Looks up the owned list first and replaces the result with a collection-list
				// lookup when showing all. The -1 of an empty slot goes through the same lookup.
				Quest item = Core.findById(Core.ownedItems(), getSlotIds()[slot]);
				if (isShowingAll()) {
					item = Core.findById(Input.collectionItems(), getSlotIds()[slot]);
				}
				if (item != null) {
					Resources.drawFrame(getSlotSheet(), Core.gradeOf(item), getSlotPositions()[slot][0],
							getSlotPositions()[slot][1] + bounce + lift, 0, 0, g);
					int level;
					if (Layout.state() < 0) {
						level = item.level;
					} else {
						level = 0;
					}
					Engine.drawNumber(g, level, getSlotPositions()[slot][0] + 14,
							getSlotPositions()[slot][1] + 14 + bounce + lift, 0, Sprites.numberFont());
					Engine.drawBadge(item, g, getSlotPositions()[slot][0], getSlotPositions()[slot][1] + bounce + lift);
					// A quantity of 0 draws the locked overlay on top of the item.
					if (Drawing.quantityOf(item) == 0) {
						Image locked;
						if (Engine.state() <= 0) {
							locked = lockedImage;
						} else {
							locked = null;
						}
						drawImage(g, locked, getSlotPositions()[slot][0], getSlotPositions()[slot][1] + bounce + lift, 0);
					}
					if (slot == getSelectedSlot(this)) {
						Resources.drawFrame(getSlotSheet(), 7, getSlotPositions()[slot][0],
								getSlotPositions()[slot][1] + bounce + lift, 0, 0, g);
					}
					if (Items.statusOf(item) == 1) {
						Resources.drawFrame(getSlotSheet(), 8, getSlotPositions()[slot][0],
								getSlotPositions()[slot][1] + bounce + lift, 0, 0, g);
					}
				} else {
					// A slot with no item shows the empty-slot sprite, using frame 1 when it is
					// the selected slot.
					Building emptySlot;
					if (Drawing.state() <= 0) {
						emptySlot = emptySlotSheet;
					} else {
						emptySlot = null;
					}
					Resources.drawFrame(emptySlot, emptyFrame, getSlotPositions()[slot][0] - 1,
							getSlotPositions()[slot][1] - 1 + bounce + lift, 0, 0, g);
				}
			}
			return;
		} catch (Exception e) {
			Core.log(Engine.logTag(),
					Resources.asString(Clipping.append(new StringBuffer(Sprites.decode(getStrings(), 245, 21, 791)), Items.describe(e))));
			return;
		}
	}

	@Override
	public final void close() {
		ScreenFlags.redraw = true;
		super.close();
	}

	@Override
	public final void update() {
		try {
			// Only a text height below 80 resizes the box, to the height plus 4 and capped at 80.
			// A height of 50 gives 54 and 78 gives 80.
			if (Resources.textHeight() < 80) {
				int height;
				textBoxHeight = height = Resources.textHeight() + 4;
				if (height > 80) {
					textBoxHeight = 80;
				}
			}
			// Resolved again every tick, so a page change or list switch updates the preview
			// without an explicit notification.
			selectedItem = Core.findById(Core.ownedItems(), getSlotIds()[getSelectedSlot(this)]);
			if (isShowingAll()) {
				selectedItem = Core.findById(Input.collectionItems(), getSlotIds()[getSelectedSlot(this)]);
			}
			Drawing.updateScreen(Engine.backScreen());
			// Lowers the bounce by one on ticks 0, 2 and 4 of every ten and holds it at 0 on ticks
			// 6 to 9. This gives a cycle of -1, -2, -3 and back to 0.
			if (Engine.tickCount() % 10 < 6) {
				if (Engine.tickCount() % 2 == 0) {
					bounceOffset = getBounce(this) - 1;
				}
			} else {
				bounceOffset = 0;
			}
			if (getSelectedItem(this) != null) {
				// The percentage is truncated before scaling. Progress 3 of goal 8 gives 37, and
				// with a 70-pixel fill image that is 37 * 70 / 100 = 25 pixels. A goal of 0 throws
				// and is logged.
				barFillHeight = Resources.progressOf(getSelectedItem(this)) * 100 / Engine.goalOf(getSelectedItem(this))
						* heightOf(getBarFillImage()) / 100;
				int count;
				if (Core.state() >= 0) {
					count = collectedCount;
				} else {
					count = 0;
				}
				// The same percentage scaling applies: 12 collected of 40 gives 30, and with a
				// 150-pixel header fill that is 45 pixels. An empty collection list throws here.
				headerFillWidth = count * 100 / Engine.sizeOf(Input.collectionItems()) * widthOf(getHeaderFillImage()) / 100;
			}
			return;
		} catch (Exception e) {
			Core.log(Engine.logTag(),
					Resources.asString(Clipping.append(new StringBuffer(Drawing.decode(getStrings(), 266, 19, 3155)), Items.describe(e))));
			return;
		}
	}

	@Override
	public final void handleInput() {
		if (Sprites.isBusy()) {
			return;
		}
		if (Input.isTouch() && !Input.isBlocked(Engine.overlay()) && !Clipping.isActive(Input.dialog())) {
			if (Items.pointerActive()) {
				// A tap is taken on release inside a slot's 30 by 30 box. Re-tapping the selected
				// slot changes nothing.
				for (int slot = 0; slot < 5; slot++) {
					if (Engine.hitTest(getSlotPositions()[slot][0], getSlotPositions()[slot][1], 30, 30) && Items.pointerActive()
							&& Input.pointerReleased() && slot != getSelectedSlot(this)) {
						selectedSlot = slot;
						textBoxHeight = 0;
					}
				}
				// The arrow hit box is 20 by 20, starting 5 pixels above and left of the arrow. A
				// press sinks the arrow, and a release pages and lifts it back.
				if (Engine.hitTest(getArrowPositions()[0][0] - 5, getArrowPositions()[0][1] - 5, 20, 20)) {
					if (Clipping.pointerPressed()) {
						getArrowPressOffsets(this)[0] = 1;
					}
					if (Items.pointerActive() && Input.pointerReleased()) {
						changePage(this, 0);
						getArrowPressOffsets(this)[0] = 0;
					}
				}
				if (Engine.hitTest(getArrowPositions()[2][0] - 5, getArrowPositions()[2][1] - 5, 20, 20)) {
					if (Clipping.pointerPressed()) {
						getArrowPressOffsets(this)[1] = 1;
					}
					if (Items.pointerActive() && Input.pointerReleased()) {
						changePage(this, 1);
						getArrowPressOffsets(this)[1] = 0;
					}
				}
				for (int button = 0; button < getButtonXs().length; button++) {
					if (Engine.hitTest(getButtonXs()[button] - 5, getButtonY() - 5, 20, 20)) {
						if (Clipping.pointerPressed()) {
							getButtonPressOffsets()[button] = 1;
						}
						if (Items.pointerActive() && Input.pointerReleased()) {
							pressButton(this, button);
							getButtonPressOffsets()[button] = 0;
						}
					}
				}
			} else {
				// With no active pointer, every press offset goes back to 0 so no button or arrow
				// stays drawn sunk.
				getButtonPressOffsets()[0] = 0;
				getButtonPressOffsets()[1] = 0;
				getButtonPressOffsets()[2] = 0;
				getArrowPressOffsets(this)[0] = 0;
				getArrowPressOffsets(this)[1] = 0;
			}
			if (Engine.hitTest(Core.textX(), 0, Layout.textWidth(), Layout.infoTop() + Resources.textHeight())) {
				// The drag delta is the start y minus the current y, so moving the pointer up
				// scrolls the text down. Resetting the start after each move adds only the new
				// distance, and the result is clamped like scroll. A start of 0 stands for no drag
				// in progress.
				if (Sprites.isDragging()) {
					if (getDragStart(this) == 0) {
						dragStartY = Input.pointerY();
					}
					dragDelta = getDragStart(this) - Input.pointerY();
					if (getDragDelta(this) != 0) {
						scrollOffset = getScrollOffset() + getDragDelta(this);
						dragStartY = Input.pointerY();
					}
					if (getScrollOffset() < 0) {
						scrollOffset = 0;
					}
					if (getScrollOffset() > Engine.maxScroll(Items.descriptionOf(getSelectedItem(this)))) {
						scrollOffset = Engine.maxScroll(Items.descriptionOf(getSelectedItem(this)));
					}
				} else {
					dragStartY = 0;
					dragStartY = 0;
				}
			}
		}
		// Each flag is cleared before its action so one key press acts only once.
		if (Layout.keys()[8]) {
			Layout.keys()[8] = false;
			scroll(this, 1);
		}
		if (Layout.keys()[2]) {
			Layout.keys()[2] = false;
			scroll(this, -1);
		}
		if (Layout.keys()[4]) {
			Layout.keys()[4] = false;
			moveSelection(this, 1);
		}
		if (Layout.keys()[6]) {
			Layout.keys()[6] = false;
			moveSelection(this, 0);
		}
		if (Layout.keys()[12]) {
			Layout.keys()[12] = false;
			pressButton(this, 0);
		}
		if (Layout.keys()[5]) {
			Layout.keys()[5] = false;
			pressButton(this, 1);
		}
		if (Layout.keys()[13]) {
			pressButton(this, 2);
		}
		Drawing.clearKeys();
	}

	/**
	 * Returns every static field to its default and drops the images and the instance. The next
	 * getInstance then rebuilds the screen from scratch.
	 */
	public static void clears() {
		rightButtonImage = null;
		leftButtonImage = null;
		barFrameImage = null;
		barFillImage = null;
		headerFrameImage = null;
		headerFillImage = null;
		gradeImages = null;
		panelX = 0;
		panelY = 0;
		panelWidth = 0;
		panelHeight = 0;
		previewX = 0;
		previewY = 0;
		scrollOffset = 0;
		buttonY = 0;
		buttonXs = null;
		buttonPressOffsets = null;
		arrowPositions = null;
		slotPositions = null;
		slotIds = null;
		collectedCount = 0;
		smallIconSheet = null;
		closeButtonX = 0;
		closeButtonY = 0;
		textBoxWidth = 0;
		textBoxHeight = 0;
		collection = null;
		pendingItems = null;
		instance = null;
		showingAll = false;
		slotSheet = null;
		emptySlotSheet = null;
		backgroundImage = null;
		encodedStrings = null;
		textFrameImage = null;
		leftArrowImage = null;
		rightArrowImage = null;
		selectionImage = null;
		lockedImage = null;
		middleButtonImage = null;
		toggleIconImage = null;
	}
}
