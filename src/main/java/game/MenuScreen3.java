package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Menu screen for creating a profile: a name field, a choice of one of three levels (rows) and one
 * of three characters (columns), a live preview of the chosen level and character, and OK/Back
 * commands. Most state is static, so every instance shares the current selection, and clears()
 * resets all of it.
 */
public final class MenuScreen3 extends GameScreen2 implements Callback {
	/** Cleared by GameScreen3; no copy declares it. */
	public static boolean paused;
	/** Per-level tile states, allocated beside GameHelper.levelTiles() and read into Camera.tileHits (FieldAccessors.levelStates(); B Helpers.levelStates(), no body). */
	public static int[][] levelStates;

	public static MenuScreen3 instance;
	public static boolean loaded;

	/**
	 * Indexed by the selected row. applySelectedLevel sets Level.zone to the entry plus one and
	 * passes the raw entry to applyZone, so row 1 gives zone 5 and applyZone(4).
	 */
	private int[] cursorOffsets; 
	private int frameCounter;
	private int blinkPhase;
	/**
	 * panelX and panelY are the preview anchor: the backdrop and the three preview sprites are
	 * drawn relative to them, and applySelectedLevel centres the view on this point. panelWidth is
	 * added to every preview y, so it works as an extra vertical offset, not as a width.
	 */
	private int panelX; 
	private int panelY; 
	private int panelWidth; 
	
	private static TextInputScreen panel;
	
	private static int selectedRow;
	private static int selectedColumn;
	private static int selectedIndex;
	
	private static int[][] rowImageIds;
	
	private static int[] rowIcons;
	
	private static int[] rowLabels;
	
	private static short[] levelCodes;

	public MenuScreen3() {

		// One entry for each of the three level rows; changing the number of levels means
		// extending this array too.
		this.cursorOffsets = new int[] { 0, 4, 8 };
		this.panelX = 168;
		this.panelY = 350;
		this.panelWidth = 45;

		// Load level data
		try {
			if (!(GuardedAccess.layersDisabled() || GuardedAccess.layersDisabled())) {
				// Resource ids for levels 0 to 2; the second load pass below repeats the same list
				// and the two must stay in step.
				byte[] levelIds = new byte[] { 39, 40, 41 };
				// A layer list is built only for levels whose resource opens and parses. If one
				// level throws, the break leaves the remaining levels without a LayerList, and
				// paint would then index a missing entry for those rows.
				for (int level = 0; level < 3; level++) {
					try {
						InputStream stream = StaticHelpers.openResource(FieldAccessors.toText(FieldReaders
								.appendInt(new StringBuffer(GuardedAccess.decode(getLevelCodes(), 2, 15, 2884)), levelIds[level])));
						DataInputStream dataStream = new DataInputStream(stream);
						// Record layout: a short count, then count triples of (template id, x, y)
						// shorts, with x and y in unscaled units.
						short layerCount = FieldAccessors.readShort(dataStream);
						GameStateAccessors.levelLayers()[level] = new Atlas(GuardedAccess.decode(getLevelCodes(), 17, 25, 2189));
						for (int index = 0; index < layerCount; index++) {
							// Read layer data
							short layerId = FieldAccessors.readShort(dataStream);
							short offsetX = FieldAccessors.readShort(dataStream);
							short offsetY = FieldAccessors.readShort(dataStream);
							// Ids with no template are skipped after their three shorts have been
							// read, so the stream stays aligned for the next record.
							if (GameHelper.getTemplate(layerId) != null) {

								// Create new layer
								Sprite layerInfo = GameHelper.getTemplate(layerId);
								Sprite layer = new Sprite();
								layer.frame = layerId;
								layer.kind = FieldAccessors.getImageId(layerInfo);
								layer.width = StaticHelpers.getWidth(layerInfo);
								layer.height = GuardedAccess.getHeight(layerInfo);
								// Stored offsets are multiplied by Dispatch.scale(); with a scale of
								// 2, an x of 10 becomes 20.
								layer.x = offsetX * Dispatch.scale();
								layer.y = offsetY * Dispatch.scale();
								layer.mode = Collision.getLayer(layerInfo);

								// Add layer
								StaticHelpers.addLayer(GameStateAccessors.levelLayers()[level], layer);
								// Each image key is loaded once and shared by every layer that
								// uses it; the table check stops a second load of the same key.
								if (!FieldAccessors.hasKey(Collision.imageTable(), FieldAccessors
										.toText(new StringBuffer(GuardedAccess.imageKey(FieldAccessors.getImageId(layer)))))) {
									try {
										// Try loading image
										String imagePath = FieldAccessors
												.toText(GameStateAccessors.appendText(FieldReaders.appendInt(
														new StringBuffer(GuardedAccess.decode(getLevelCodes(), 42, 15, 2247)),
														FieldAccessors.getImageId(layer)), GuardedAccess.decode(getLevelCodes(), 57, 4, 778)));
										Image image = null;
										if (Clock.guardValue() >= 0) {
											// If the first path throws, the catch tries a second
											// path. If that also gives nothing, a 1x1 translucent
											// pixel is stored and the image is requested from the
											// client, so the table always ends up holding an entry
											// under this key.
											image = EncryptedImageLoader.loadImage(imagePath);
										}
										GameHelper.putImage(Collision.imageTable(),
												FieldAccessors.toText(
														new StringBuffer(GuardedAccess.imageKey(FieldAccessors.getImageId(layer)))),
												image);
									} catch (Exception ex) {

										// Fall back to the second image path
										String altPath = FieldAccessors.toText(
												GameStateAccessors.appendText(
														FieldReaders.appendInt(new StringBuffer(GuardedAccess.decode(getLevelCodes(), 61, 15, 438)),
																FieldAccessors.getImageId(layer)),
														GuardedAccess.decode(getLevelCodes(), 76, 4, 1155)));
										Image image = null;
										if (Geometry.hashState() <= 0) {
											image = EncryptedImageLoader.loadImage(altPath);
										}
										if (image == null) {
											// Use a translucent 1x1 placeholder instead
											int[] pixels = new int[] { -2013265920 };
											if (GuardedAccess.guardState() >= 0) {
												image = Image.createRGBImage(pixels, 1, 1, true);
											}
											FieldReaders.requestImage(EventRouter.getClient(), FieldAccessors.getImageId(layer));
										}
										GameHelper.putImage(Collision.imageTable(),
												FieldAccessors.toText(
														new StringBuffer(GuardedAccess.imageKey(FieldAccessors.getImageId(layer)))),
												image);
									}

									// Records the key as used whichever branch filled the table.
									StaticHelpers.addKey(StaticHelpers.usedKeys(), FieldAccessors
											.toText(new StringBuffer(GuardedAccess.imageKey(FieldAccessors.getImageId(layer)))));
								}
								// Keys that are not yet known are added to the pending list, even
								// when the image is already in the table.
								if (!FieldReaders
										.isKnownKey(FieldAccessors.toText(new StringBuffer(
												GuardedAccess.imageKey(FieldAccessors.getImageId(layer)))))) {
									StaticHelpers.addKey(GameStateAccessors.pendingKeys(), FieldAccessors
											.toText(new StringBuffer(GuardedAccess.imageKey(FieldAccessors.getImageId(layer)))));
								}
							}
						}
					} catch (Exception ex) {
						Collision.logError(ex);
						break;
					}
				}
			}
			byte[] levelIds = new byte[] { 39, 40, 41 };
			if (FieldAccessors.computeHashBase() >= 0) {
				byte[] elements = levelIds;
				for (int level = 0; level < 3; level++) {
					// Tile file layout: width int, height int, a count read by readCount, then
					// width*height tile ints.
					InputStream stream = StaticHelpers.openResource(FieldAccessors.toText(
							FieldReaders.appendInt(new StringBuffer(GuardedAccess.decode(getLevelCodes(), 80, 7, 2625)), elements[level])));
					DataInputStream dataStream = new DataInputStream(stream);
					// Width and height are cut to char, so only the low 16 bits are kept.
					GameStateAccessors.levelWidths()[level] = (char) GuardedAccess.readInt(dataStream);
					Collision.levelHeights()[level] = (char) GuardedAccess.readInt(dataStream);
					GameHelper.levelTiles()[level] = new int[Dispatch.readCount(dataStream)];
					// The loop runs width*height times and writes into an array of the read count.
					// If the count is smaller than width*height this throws; the outer catch only
					// logs it, and the levels after it stay unloaded.
					for (int index = 0; index < GameStateAccessors.levelWidths()[level] * Collision.levelHeights()[level]; index++) {
						GameHelper.levelTiles()[level][index] = GuardedAccess.readInt(dataStream);
					}
					// State array matched to the tile count, one slot for each tile;
					// applySelectedLevel hands it to Level.states.
					FieldAccessors.levelStates()[level] = new int[GameHelper.levelTiles()[level].length];
				}
			}
		} catch (Exception ex) {

			// Handle loading errors
			Collision.logError(ex);
		}

		// Adjust the layout for small screens
		if (StaticHelpers.screenWidth() <= 200) {
			if (FieldAccessors.computeHashBase() > 0) {
				GameScreen3.layoutPanel(128, 100);
			}
			GameScreen3.panelPosX = (StaticHelpers.screenWidth() - 128) / 2;
			GameScreen3.cursorX2 = 10;
			this.panelY = getPanelY(this) + 15;
			this.panelWidth = getPanelWidth(this) - 15;
		}

		// Initialize main panel
		selectedRow = 1;
		{
			panel = new TextInputScreen();
			panel.width = GameHelper.getWidth(GameHelper.fieldOf(FieldReaders.profileSource()));
			// Below 200 wide the field is a fixed 60 pixels wide and sits inside the panel box
			// instead of being centred at y 35.
			if (StaticHelpers.screenWidth() < 200) {
				getPanel().width = 60;
			}
			getPanel().height = 26;
			if (StaticHelpers.screenWidth() < 200) {
				getPanel().offsetX = Geometry.panelLeft() + 45;
				getPanel().offsetY = Geometry.panelTop() + 12;
			} else {
				getPanel().offsetX = StaticHelpers.screenWidth() / 2 - GameHelper.getWidth(getPanel()) / 2;
				getPanel().offsetY = 35;
			}
			// Without a pointer the name field gets focus at once, so key input reaches it.
			if (!Dispatch.hasPointer()) {
				getPanel().focused = true;
			}
			Dispatch.setCaret(getPanel(), 0);
			getPanel().inputMode = GuardedAccess.inputStyle();
			// If the field text equals this value, it is replaced with the profile source text up
			// to the first occurrence of a separator. With no separator present the result depends
			// on substring and indexOf receiving -1.
			if (FieldAccessors.textEquals(FieldAccessors.getText(getPanel()),
					GuardedAccess.decode(getLevelCodes(), 0, 1, 2237))) {
				Dispatch.setText(getPanel(),
						FieldReaders.substring(FieldAccessors.getText(GameHelper.fieldOf(FieldReaders.profileSource())), 0,
								Collision.indexOf(FieldAccessors.getText(GameHelper.fieldOf(FieldReaders.profileSource())),
										GuardedAccess.decode(getLevelCodes(), 1, 1, 1617))));
			}
		}
		selectedRow = 1;
		selectedColumn = 0;
		// Command ids 8000 (OK) and 8001 (Back) are routed to handleEvent.
		super.middleCommand = new Button(StaticHelpers.okLabel(), this, 8000, null);
		leftCommand = new Button(FieldReaders.backLabel(), this, 8001, null);
		if (!Dispatch.hasPointer()) {
			rightCommand = GameHelper.focusTargetOf(getPanel());
		}
	}

	/**
	 * Each private getter below returns its field only when its guard test passes, and otherwise 0
	 * or null. Every read in this class goes through these getters, so the guard results decide
	 * what each caller sees.
	 */
	private static TextInputScreen getPanel() {
		TextInputScreen result;
		if (Dispatch.guard() > 0) {
			result = panel;
		} else {
			result = null;
		}
		return result;
	}

	private static int getSelectedColumnOffset() {
		int result;
		if (StaticHelpers.computeHash() <= 0) {
			result = selectedColumn;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getSelectedIndex() {
		int result;
		if (GameHelper.computeHashCheck() < 0) {
			result = selectedIndex;
		} else {
			result = 0;
		}
		return result;
	}

	private static int[][] getRowImageIds() {
		int[][] result;
		if (Clock.guardValue() >= 0) {
			result = rowImageIds;
		} else {
			result = null;
		}
		return result;
	}

	private static int getSelectedRow() {
		int result;
		if (Clock.guardValue() > 0) {
			result = selectedRow;
		} else {
			result = 0;
		}
		return result;
	}

	private static int[] getCursorOffsets(MenuScreen3 screen) {
		int[] result;
		if (GameHelper.computeHashCheck() <= 0) {
			result = screen.cursorOffsets;
		} else {
			result = null;
		}
		return result;
	}

	private static short[] getLevelCodes() {
		short[] result;
		if (Dispatch.guard() > 0) {
			result = levelCodes;
		} else {
			result = null;
		}
		return result;
	}

	private static int getFrameCounter(MenuScreen3 screen) {
		int result;
		if (Clock.guardValue() > 0) {
			result = screen.frameCounter;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getPanelY(MenuScreen3 screen) {
		int result;
		if (Collision.hashGuard() < 0) {
			result = screen.panelY;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getPanelX(MenuScreen3 screen) {
		int result;
		if (Collision.hashGuard() < 0) {
			result = screen.panelX;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getPanelWidth(MenuScreen3 screen) {
		int result;
		if (StaticHelpers.computeHash() < 0) {
			result = screen.panelWidth;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getBlinkPhase(MenuScreen3 screen) {
		int result;
		if (Geometry.hashState() < 0) {
			result = screen.blinkPhase;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Retrieves or creates an instance of the MenuScreen3 class.
	 * 
	 * @return The MenuScreen3 instance.
	 */
	public static MenuScreen3 getInstance() {
		// Assigns the static instance but returns the value of menuInstance(); the two agree only
		// if menuInstance() reads the same static.
		if (GameStateAccessors.menuInstance() == null) {
			instance = new MenuScreen3();
		}
		return GameStateAccessors.menuInstance();
	}

	/**
	 * Draws the 13x16 cursor frame of the given image.
	 * 
	 * @param graphics  The graphics context for drawing.
	 * @param image     The image to be drawn.
	 * @param srcX      The x-coordinate of the source region (not used).
	 * @param srcY      The y-coordinate of the source region (not used).
	 * @param width     The width of the source region (not used).
	 * @param height    The height of the source region (not used).
	 * @param transform The transform applied to the region.
	 * @param x         The x-coordinate of the icon.
	 * @param y         The y-coordinate of the icon.
	 * @param anchor    The anchor point for the icon.
	 */
	private static void drawIconAt(Graphics2 graphics, Object image, int srcX, int srcY,
		int width, int height, int transform, int x, int y, int anchor) {
		if (FieldAccessors.computeHashBase() >= 0) {
			graphics.drawRegion((Image) image, 0, 0, 13, 16, transform, x, y, anchor);
		}
	}

	/**
	 * Draws the specified icon on the graphics context.
	 * 
	 * @param graphics The graphics context for drawing.
	 * @param image    The image to be drawn.
	 * @param x        The x-coordinate of the icon.
	 * @param y        The y-coordinate of the icon.
	 * @param anchor   Not used; the icon is always centered.
	 */
	private static void drawIcon(Graphics2 graphics, Object image, int x, int y,
		int anchor) {
		if (GuardedAccess.guardState() >= 0) {
			// Anchor 3 is HCENTER|VCENTER in the Graphics anchor constants.
			graphics.drawImage((Image) image, x, y, 3);
		}
	}

	/**
	 * Passes a key to the name field.
	 * 
	 * @param key The key code.
	 */
	@Override
	public final void onKeyEvent(int key) {
		GameHelper.keyInput(getPanel(), key);
	}

	/**
	 * Callback method for handling menu commands.
	 * 
	 * @param id  The ID of the selected command.
	 * @param arg The argument passed with the command.
	 */
	@Override
	public final void onEvent(int id, Object arg) {
		switch (id) {
		case 8000:
			// Reject the name if it equals the default name
			if (FieldAccessors.textEquals(FieldAccessors.getText(getPanel()),
					Collision.defaultName())) {
				String errorMessage;
				if (Clock.guardValue() > 0) {
					errorMessage = R.characterNameMissingMessage;
				} else {
					errorMessage = null;
				}
				StaticHelpers.showMessage(errorMessage); // Display the error message
			} else if (StaticHelpers.length(FieldAccessors.getText(getPanel())) < 5) {
				// Profile name is too short
				String errorMessage;
				if (FieldAccessors.computeHashBase() >= 0) {
					errorMessage = R.characterNameShortMessage;
				} else {
					errorMessage = null;
				}
				StaticHelpers.showMessage(errorMessage); // Display the error message
			} else if (StaticHelpers.length(FieldAccessors.getText(getPanel())) > 15) {
				// Profile name is too long
				String errorMessage;
				if (FieldReaders.guard() <= 0) {
					errorMessage = R.characterNameLongMessage;
				} else {
					errorMessage = null;
				}
				StaticHelpers.showMessage(errorMessage); // Display the error message
			} else {
				// Send the new profile
				StaticHelpers.beginRequest();
				GameState client = EventRouter.getClient();
				String profileName = FieldAccessors.getText(getPanel());
				int row = getSelectedRow();
				// The value sent as the column is the sprite id from rowImageIds, not the column
				// index itself.
				int col = getRowImageIds()[getSelectedRow()][getSelectedColumnOffset()];
				// PacketBuffer body: int 2, name string, row int, sprite id int, in that order. The
				// StringBuffer built after it is discarded.
				PacketBuffer packet = new PacketBuffer((byte) -28);
				try {
					GameHelper.writeInt(Geometry.output(packet), 2);
					GameHelper.writeString(Geometry.output(packet), profileName);
					GameHelper.writeInt(Geometry.output(packet), row);
					GameHelper.writeInt(Geometry.output(packet), col);
					FieldReaders.appendInt(
							GameStateAccessors.appendText(
									FieldReaders.appendInt(
											GameStateAccessors.appendText(
													GameStateAccessors.appendText(
															new StringBuffer(GuardedAccess.decode(getLevelCodes(), 87, 6, 2034)),
															profileName), GuardedAccess.decode(getLevelCodes(), 93, 9, 887)),
											row),
									GuardedAccess.decode(getLevelCodes(), 102, 6, 1824)),
							col);
				} catch (Exception ex) {
					Collision.logError(ex); // Handle exception
				}
				PacketConnection link;
				if (FieldAccessors.computeHashBase() >= 0) {
					link = client.channel;
				} else {
					link = null;
				}
				// The packet is sent even when a write above threw and was only logged.
				GameStateAccessors.send(link, packet); // Send the packet
			}
			break;
		// If a profile exists the user is asked first; otherwise the screen leaves at once.
		case 8001:
			if (Dispatch.hasProfile(FieldReaders.profileSource())) {
				// Ask for confirmation
				Dispatch.showConfirm(GuardedAccess.confirmText(),
						new Button(Collision.yesLabel(), this, 10019, null),
						new Button(GuardedAccess.noLabel(), this, 10020, null));
			} else {
				StaticHelpers.switchTo(Dispatch.returnTarget());
				GameHelper.show(Dispatch.returnScreen());
			}
			break;
		case 10019:
			// Confirmed
			StaticHelpers.switchTo(Dispatch.returnTarget());
			Geometry.closeDialog();
			GameHelper.show(Dispatch.returnScreen());
			break;
		case 10020:
			// Declined
			Geometry.closeDialog();
			break;
		}
	}

	@Override
	public final void paint(Graphics2 graphics) {
		// Nothing to draw while a transition runs
		if (Collision.isTransitioning()) {
			return;
		}

		// Clear the screen
		Geometry.clear(graphics);

		// Translate to the camera position
		FieldReaders.translate(graphics, -FieldAccessors.cameraX(), -GameHelper.cameraY());

		if (!GuardedAccess.layersDisabled()) {
			// The selected level's layers with order 1 are drawn before the scene and the preview,
			// and those with order 3 after them. An image id of -1 means no image and is never
			// drawn.
			for (int layerIndex = 0; layerIndex < Geometry.size(GameStateAccessors.levelLayers()[getSelectedRow()]); layerIndex++) {
				// Get the current layer object
				Sprite layer = (Sprite) StaticHelpers.elementAt(GameStateAccessors.levelLayers()[getSelectedRow()], layerIndex);
				if (FieldAccessors.getImageId(layer) != -1) {
					// Objects of order 1 are drawn behind the characters
					if (Collision.getLayer(layer) == 1) {
						GameHelper.drawLayer(layer, graphics);
					}
				}
			}
		}
		StaticHelpers.drawScene(graphics);
		int spacing; // Spacing between menu items
		// A 128-wide screen uses 20-pixel spacing between menu rows, any other width uses 30.
		if (StaticHelpers.screenWidth() == 128) {
			spacing = 20;
		} else {
			spacing = 30;
		}

		// Pick the sprites for the current selection
		int characterIndex = getRowImageIds()[getSelectedRow()][getSelectedColumnOffset()];
		int[] icons;
		if (StaticHelpers.computeHash() < 0) {
			icons = rowIcons;
		} else {
			icons = null;
		}
		int iconIndex = icons[getSelectedRow()];
		int[] labels;
		if (StaticHelpers.computeHash() < 0) {
			labels = rowLabels;
		} else {
			labels = null;
		}
		int labelIndex = labels[getSelectedRow()];
		drawIcon(graphics, FieldReaders.backgroundImage(), getPanelX(this),
				getPanelY(this) + getPanelWidth(this), 3);
		RecordManager characterSprite = Dispatch.sprites()[characterIndex];
		RecordManager iconSprite = Dispatch.sprites()[iconIndex];
		RecordManager labelSprite = Dispatch.sprites()[labelIndex];

		// Draw character area
		Geometry.drawImage(graphics, FieldReaders.imageIdOf(Dispatch.partsOf(characterSprite)[FieldReaders.spriteLayout()[getBlinkPhase(this)][0][0]]),
				Geometry.offsetXOf(Dispatch.partsOf(characterSprite)[FieldReaders.spriteLayout()[getBlinkPhase(this)][0][0]])
						+ (getPanelX(this) + FieldReaders.spriteLayout()[getBlinkPhase(this)][0][1]),
				getPanelWidth(this) + (getPanelY(this) - FieldReaders.spriteLayout()[getBlinkPhase(this)][0][2]
						+ GameStateAccessors.offsetYOf(Dispatch.partsOf(characterSprite)[FieldReaders.spriteLayout()[getBlinkPhase(this)][0][0]])),
				0, 0);
		Geometry.drawImage(graphics, FieldReaders.imageIdOf(Dispatch.partsOf(iconSprite)[FieldReaders.spriteLayout()[getBlinkPhase(this)][1][0]]),
				Geometry.offsetXOf(Dispatch.partsOf(iconSprite)[FieldReaders.spriteLayout()[getBlinkPhase(this)][1][0]])
						+ (getPanelX(this) + FieldReaders.spriteLayout()[getBlinkPhase(this)][1][1]),
				getPanelWidth(this) + (getPanelY(this) - FieldReaders.spriteLayout()[getBlinkPhase(this)][1][2]
						+ GameStateAccessors.offsetYOf(Dispatch.partsOf(iconSprite)[FieldReaders.spriteLayout()[getBlinkPhase(this)][1][0]])),
				0, 0);
		Geometry.drawImage(graphics, FieldReaders.imageIdOf(Dispatch.partsOf(labelSprite)[FieldReaders.spriteLayout()[getBlinkPhase(this)][2][0]]),
				Geometry.offsetXOf(Dispatch.partsOf(labelSprite)[FieldReaders.spriteLayout()[getBlinkPhase(this)][2][0]])
						+ (getPanelX(this) + FieldReaders.spriteLayout()[getBlinkPhase(this)][2][1]),
				getPanelWidth(this) + (getPanelY(this) - FieldReaders.spriteLayout()[getBlinkPhase(this)][2][2]
						+ GameStateAccessors.offsetYOf(Dispatch.partsOf(labelSprite)[FieldReaders.spriteLayout()[getBlinkPhase(this)][2][0]])),
				0, 0);
		if (!GuardedAccess.layersDisabled()) {
			for (int layerIndex = 0; layerIndex < Geometry.size(GameStateAccessors.levelLayers()[getSelectedRow()]); layerIndex++) {
				// Get the current layer object
				Sprite layer = (Sprite) StaticHelpers.elementAt(GameStateAccessors.levelLayers()[getSelectedRow()], layerIndex);
				if (FieldAccessors.getImageId(layer) != -1) {

					// Objects of order 3 are drawn in front of the characters
					if (Collision.getLayer(layer) == 3) {
						GameHelper.drawLayer(layer, graphics);
					}
				}
			}
		}

		// Undo the translation
		FieldReaders.translate(graphics, -GuardedAccess.getTranslateX(graphics),
				-GuardedAccess.getTranslateY(graphics));
		// Below 200 wide a list layout inside the panel box is used. Otherwise there are two rows
		// of three boxes, 78 pixels apart and centred.
		if (StaticHelpers.screenWidth() < 200) {
			int bgX = Geometry.panelLeft();
			int bgY = Geometry.panelTop();
			int clipWidth = GameHelper.panelWidth();
			int clipHeight;
			if (Clock.guardValue() >= 0) {
				clipHeight = GameScreen3.panelHeight;
			} else {
				clipHeight = 0;
			}
			if (GameHelper.computeHashCheck() < 0) {
				FrameRenderer.drawOverlay(bgX, bgY, clipWidth, clipHeight, graphics);
			}

			// Draw character information
			Geometry.drawImage(graphics, FieldReaders.imageIdOf(Dispatch.partsOf(characterSprite)[FieldReaders.spriteLayout()[0][0][0]]),
					Geometry.offsetXOf(Dispatch.partsOf(characterSprite)[FieldReaders.spriteLayout()[0][0][0]])
							+ (StaticHelpers.screenWidth() / 2 + FieldReaders.spriteLayout()[0][0][1]),
					getPanelWidth(this) + (Geometry.panelTop() + 30 + spacing * 3 - FieldReaders.spriteLayout()[0][0][2]
							+ GameStateAccessors.offsetYOf(Dispatch.partsOf(characterSprite)[FieldReaders.spriteLayout()[0][0][0]])),
					0, 0);
			Geometry.drawImage(graphics, FieldReaders.imageIdOf(Dispatch.partsOf(iconSprite)[FieldReaders.spriteLayout()[0][1][0]]),
					Geometry.offsetXOf(Dispatch.partsOf(iconSprite)[FieldReaders.spriteLayout()[0][1][0]])
							+ (StaticHelpers.screenWidth() / 2 + FieldReaders.spriteLayout()[0][1][1]),
					getPanelWidth(this) + (Geometry.panelTop() + 30 + spacing * 3 - FieldReaders.spriteLayout()[0][1][2]
							+ GameStateAccessors.offsetYOf(Dispatch.partsOf(iconSprite)[FieldReaders.spriteLayout()[0][1][0]])),
					0, 0);
			Geometry.drawImage(graphics, FieldReaders.imageIdOf(Dispatch.partsOf(labelSprite)[FieldReaders.spriteLayout()[0][2][0]]),
					Geometry.offsetXOf(Dispatch.partsOf(labelSprite)[FieldReaders.spriteLayout()[0][2][0]])
							+ (StaticHelpers.screenWidth() / 2 + FieldReaders.spriteLayout()[0][2][1]),
					getPanelWidth(this) + (Geometry.panelTop() + 30 + spacing * 3 - FieldReaders.spriteLayout()[0][2][2]
							+ GameStateAccessors.offsetYOf(Dispatch.partsOf(labelSprite)[FieldReaders.spriteLayout()[0][2][0]])),
					0, 0);

			// Draw menu items
			for (int i = 0; i < StaticHelpers.menuLabels().length; i++) {
				if (getSelectedIndex() == i) {
					// Draw the selection arrows on both sides
					drawIconAt(graphics, GameHelper.arrowImage(), 0, 0, 13, 16, 2,
							Geometry.panelLeft() + 10 + (Geometry.ticks() % 7 > 3 ? 1 : 0),
							i * spacing + (Geometry.panelTop() + 35), FieldReaders.cursorAnchor());
					drawIconAt(graphics, GameHelper.arrowImage(), 0, 0, 13, 16, 0,
							Geometry.panelLeft() + GameHelper.panelWidth() - 10 - (Geometry.ticks() % 7 > 3 ? 1 : 0),
							i * spacing + (Geometry.panelTop() + 35), FieldReaders.cursorAnchor());
				}
				GameHelper.drawText(StaticHelpers.mainFont(), graphics, StaticHelpers.menuLabels()[i],
						Geometry.panelLeft() + 20,
						i * spacing + (Geometry.panelTop() + 30), 0);
			}

			// Draw the selected level and character names
			GameHelper.drawText(StaticHelpers.mainFont(), graphics, FieldReaders.levelNames()[getSelectedRow()],
					Geometry.panelLeft() + 70,
					Geometry.panelTop() + 30 + spacing, 0);
			GameHelper.drawText(StaticHelpers.mainFont(), graphics, StaticHelpers.characterNames()[getSelectedRow()][getSelectedColumnOffset()],
					Geometry.panelLeft() + 55,
					(spacing << 1) + (Geometry.panelTop() + 30), 0);
		} else {
			int buttonHeight; // Vertical distance between the two rows
			int baseY; // Base y-coordinate for button placement
			// Landscape screens use the tighter spacing: boxes start at y 100 with 45 between
			// rows, against 110 and 60 in portrait.
			if (StaticHelpers.screenWidth() > FieldReaders.screenHeight()) {
				buttonHeight = 45;
				baseY = 100;
			} else {
				buttonHeight = 60;
				baseY = 110;
			}

			// Draw level boxes with selection indicators
			for (int i = 0; i < 3; i++) {
				if (i != getSelectedRow()) {
					drawIcon(graphics, StaticHelpers.boxImage(), StaticHelpers.screenWidth() / 2 - 78 + i * 78,
							baseY, 3);
				} else {
					// Selection index 1 is the level row, 2 the character row and 0 the name
					// field.
					if (getSelectedIndex() == 1) {
						drawIconAt(graphics, GameHelper.arrowImage(), 0, 0, 13, 16, 4,
								i * 78 + (StaticHelpers.screenWidth() / 2 - 78),
								baseY - 20 + (Geometry.ticks() % 7 > 3 ? 1 : 0),
								FieldReaders.cursorAnchor());
					}
					drawIcon(graphics, Geometry.selectedBoxImage(), StaticHelpers.screenWidth() / 2 - 78 + i * 78,
							baseY, 3);
				}
				GameHelper.drawText(StaticHelpers.mainFont(), graphics, FieldReaders.levelNames()[i],
						i * 78 + (StaticHelpers.screenWidth() / 2 - 78),
						baseY - 5, 2);
			}

			// Draw character boxes with selection indicators
			for (int i = 0; i < 3; i++) {
				if (i != getSelectedColumnOffset()) {
					drawIcon(graphics, StaticHelpers.boxImage(), StaticHelpers.screenWidth() / 2 - 78 + i * 78,
							baseY + buttonHeight, 3);
				} else {
					if (getSelectedIndex() == 2) {
						drawIconAt(graphics, GameHelper.arrowImage(), 0, 0, 13, 16, 4,
								i * 78 + (StaticHelpers.screenWidth() / 2 - 78),
								baseY + buttonHeight - 20 + (Geometry.ticks() % 7 > 3 ? 1 : 0),
								FieldReaders.cursorAnchor());
					}
					drawIcon(graphics, Geometry.selectedBoxImage(), StaticHelpers.screenWidth() / 2 - 78 + i * 78,
							baseY + buttonHeight, 3);
				}
				GameHelper.drawText(StaticHelpers.mainFont(), graphics, StaticHelpers.characterNames()[getSelectedRow()][i],
						i * 78 + (StaticHelpers.screenWidth() / 2 - 78),
						baseY + buttonHeight - 5, 2);
			}

			// Draw the arrow above the name field
			if (getSelectedIndex() == 0) {
				drawIconAt(graphics, GameHelper.arrowImage(), 0, 0, 13, 16, 4, StaticHelpers.screenWidth() / 2,
						(Geometry.ticks() % 7 > 3 ? 1 : 0) + 20, FieldReaders.cursorAnchor());
			}
		}

		// Draw the name field
		Collision.drawField(getPanel(), graphics);
		// Resets the clip to the full screen before the status line is drawn.
		GameStateAccessors.setClip(graphics, 0, 0, StaticHelpers.screenWidth(), FieldReaders.screenHeight());

		// Draw the status line
		Geometry.drawOutlinedText(GameStateAccessors.smallFont(), graphics,
				FieldAccessors.toText(GameStateAccessors.appendText(
						GameStateAccessors.appendText(
								new StringBuffer(
										GameHelper.formatValue(GuardedAccess.statusValue())),
								GuardedAccess.decode(getLevelCodes(), 108, 1, 3165)),
						Collision.statusSuffix())),
				5, 5, 0, StaticHelpers.mainFont());

		super.paint(graphics);
	}

	/**
	 * Updates the menu screen.
	 */
	@Override
	public final void handleInput() {
		// Check for vertical movement
		if (Collision.keyStates()[2]) {
			int index;
			selectedIndex = index = getSelectedIndex() - 1;
			if (index < 0) {
				selectedIndex = StaticHelpers.menuLabels().length - 1;
			}
		}
		if (Collision.keyStates()[8]) {
			int index;
			selectedIndex = index = getSelectedIndex() + 1;
			if (index >= StaticHelpers.menuLabels().length) {
				selectedIndex = 0;
			}
		}

		// Update menu based on selected option
		if (getSelectedIndex() == 0) {
			if (!Dispatch.hasPointer()) {
				rightCommand = GameHelper.focusTargetOf(getPanel());
			}
			FieldReaders.tick(getPanel());
		}
		if (getSelectedIndex() == 1) {
			if (Collision.keyStates()[4]) {
				int row;
				selectedRow = row = getSelectedRow() - 1;
				if (row < 0) {
					selectedRow = FieldReaders.levelNames().length - 1;
				}
				// Changing the row reloads the level behind the preview. Changing the column does
				// not, because the column affects only the sprites.
				applySelectedLevel(this);
			}
			if (Collision.keyStates()[6]) {
				int row;
				selectedRow = row = getSelectedRow() + 1;
				if (row > FieldReaders.levelNames().length - 1) {
					selectedRow = 0;
				}
				applySelectedLevel(this);
			}
			// While a selector row is active, the name field loses its focus target.
			rightCommand = null;
		}
		if (getSelectedIndex() == 2) {
			if (Collision.keyStates()[4]) {
				int column;
				selectedColumn = column = getSelectedColumnOffset() - 1;
				if (column < 0) {
					// Wrapping uses the column count of row 0, so all rows are assumed to have the
					// same number of characters.
					selectedColumn = StaticHelpers.characterNames()[0].length - 1;
				}
			}
			if (Collision.keyStates()[6]) {
				int column;
				selectedColumn = column = getSelectedColumnOffset() + 1;
				if (column > StaticHelpers.characterNames()[0].length - 1) {
					selectedColumn = 0;
				}
			}
			rightCommand = null;
		}

		// Check for selection based on pointer input
		if (Dispatch.pointerPressed()) {
			int levelRowY;
			int levelRowHeight;
			// Must match the baseY and row spacing used in paint, or taps would miss the drawn
			// boxes; here the landscape row height is 40, while paint uses 45.
			if (StaticHelpers.screenWidth() > FieldReaders.screenHeight()) {
				levelRowY = 100;
				levelRowHeight = 40;
			} else {
				levelRowY = 110;
				levelRowHeight = 60;
			}

			// Check if player selects Player Name option
			if (Geometry.pointerIn(
					StaticHelpers.screenWidth() / 2 - 117,
					15, 234, 80)) {
				selectedIndex = 0; // Player Name
				getPanel().focused = true;
			}

			// Check if player selects a level
			if (Geometry.pointerIn(StaticHelpers.screenWidth() / 2 - 117, levelRowY - 30, 234, levelRowHeight + 5)) {
				selectedIndex = 1; // Level selection
				int previousRow = getSelectedRow();
				// A tap maps to a box as (x - left edge) / 78 over a 234-wide strip. A tap 100
				// pixels in selects index 1.
				selectedRow = (GameStateAccessors.pointerX() - (StaticHelpers.screenWidth() / 2 - 117))
						/ 78;

				// Clamp the row
				if (selectedRow < 0) {
					selectedRow = 0;
				}
				if (getSelectedRow() > FieldReaders.levelNames().length - 1) {
					selectedRow = FieldReaders.levelNames().length - 1;
				}
				if (previousRow != getSelectedRow()) {
					applySelectedLevel(this);
				}
			}

			// Check if player selects a character
			if (Geometry.pointerIn(StaticHelpers.screenWidth() / 2 - 117, levelRowY - 30 + levelRowHeight + 5, 234, 65)) {
				selectedIndex = 2; // Character selection
				int previousColumn = getSelectedColumnOffset();
				selectedColumn = (GameStateAccessors.pointerX()
						- (StaticHelpers.screenWidth() / 2 - 117)) / 78;

				// Clamp the column
				if (selectedColumn < 0) {
					selectedColumn = 0;
				}
				if (getSelectedColumnOffset() > StaticHelpers.characterNames()[0].length
						- 1) {
					selectedColumn = StaticHelpers.characterNames()[0].length - 1;
				}
				// previousColumn is compared with the selected index, which is set to 2 just
				// above, so for columns 0 and 1 the level is reloaded.
				if (previousColumn != getSelectedIndex()) {
					applySelectedLevel(this);
				}
			}
		}
		// The base update runs before input is flushed, so it still sees this frame's keys.
		super.handleInput();
		GameHelper.flushInput();
		GameHelper.endFrame();
	}

	/**
	 * Called when the menu screen is shown.
	 */
	@Override
	public final void show() {
		Actor4.paused = false;
		Dispatch.indicator().active = false;
		Geometry.closeDialog();
		super.show();
		// A fresh random level and character are chosen on every show, assuming randomInt's upper
		// bound is exclusive.
		selectedRow = Collision.randomInt(0, 3);
		selectedColumn = Collision.randomInt(0, 3);
		applySelectedLevel(this);
		Unit2.active = false;
		if (getPanel() != null) {
			getPanel().inputMode = GuardedAccess.inputStyle();
		}
	}

	/**
	 * Advances the blink animation and ticks the name field.
	 */
	@Override
	public final void onPause() {
		// Update frame counter and blink phase
		frameCounter = getFrameCounter(this) + 1;
		if (getFrameCounter(this) > 30) {
			frameCounter = 0;
		}
		if (getFrameCounter(this) % 15 < 5) {
			blinkPhase = 0;
		} else {
			blinkPhase = 1;
		}

		FieldReaders.tick(getPanel());
		// Leaving the name-field row drops the field's focus.
		if (getSelectedIndex() != 0) {
			getPanel().focused = false;
		}
	}

	private static void applySelectedLevel(MenuScreen3 screen) {
		if (GameHelper.computeHashCheck() <= 0) {
			// Copy the tiles of the selected level
			Camera.mapRecords = new int[GameHelper.levelTiles()[getSelectedRow()].length];
			for (int i = 0; i < GameHelper.levelTiles()[getSelectedRow()].length; i++) {
				Collision.tileBuffer()[i] = GameHelper.levelTiles()[getSelectedRow()][i];
			}
			// The states array is shared with the level's entry, not copied, so changes made
			// during play persist for that level.
			Camera.tileHits = FieldAccessors.levelStates()[getSelectedRow()];
			Level.theme = (FieldAccessors.computeHashBase() >= 0 ? Tables.xs
					: null)[getSelectedRow()];
			Level.baseZone = GameHelper.levelZones()[getSelectedRow()];
			// The zone assigned here is overwritten below by cursorOffsets[row] + 1.
			Level.zone = GameHelper.levelZones()[getSelectedRow()];
			Camera.mapWidth = GameStateAccessors.levelWidths()[getSelectedRow()];
			Camera.mapHeight = Collision.levelHeights()[getSelectedRow()];
			Level.zone = getCursorOffsets(screen)[getSelectedRow()] + 1;
			// Reset runs after every Level field is set and before applyZone.
			Dispatch.resetLevel();

			GameStateAccessors.applyZone(getCursorOffsets(screen)[getSelectedRow()]);
			Geometry.focusOn(getPanelX(screen),
					getPanelY(screen));
		}
	}

	/**
	 * Resets the static state.
	 */
	public static void clears() {
		instance = null;
		loaded = false;
		panel = null;
	    selectedRow = 0;
		selectedColumn = 0;
		selectedIndex = 0;
		rowImageIds = null;
		rowIcons = null;
		rowLabels = null;
	    levelCodes = null;
	}

	static {
		Static.regClass(25);
		cinitclone();
	}

	public static void cinitclone() {
		levelCodes = new short[] { 2301, 1553, 2923, 2857, 2877, 2857, 2853, 2868, 2923, 2857, 2853, 2868, 2832,
				2853, 2854, 2856, 2849, 2240, 2284, 2301, 2265, 2280, 2272, 2301, 2273, 2284, 2297, 2280, 2211, 2299,
				2254, 2296, 2303, 2303, 2244, 2297, 2280, 2272, 2262, 2284, 2256, 2221, 2280, 2218, 2214, 2231, 2181,
				2214, 2212, 2220, 2176, 2229, 2216, 2226, 2217, 2211, 2280, 804, 890, 868, 877, 409, 475, 471, 454, 500,
				471, 469, 477, 497, 452, 473, 451, 472, 466, 409, 1197, 1267, 1261, 1252, 2670, 2604, 2616, 2604, 2592,
				2609, 2670, 1948, 1939, 1951, 1943, 1999, 2002, 855, 784, 786, 793, 787, 786, 773, 842, 855, 1792,
				1864, 1857, 1865, 1874, 1821, 3197 };
		// rowImageIds, rowIcons and rowLabels are set only when the guard test is negative.
		// Otherwise they stay null, and the first paint or OK event that reads them throws.
		FieldAccessors.prepare(69);

		if (FieldReaders.guard() < 0) {
			loaded = false;

			// Sprite indices per level and character
			int[] row2 = new int[] { 9, 29, 32 };
			rowImageIds = new int[][] { { 64, 30, 31 }, row2, { 6, 27, 28 } };

			rowIcons = new int[] { 2, 13, 8 };

			rowLabels = new int[] { 1, 12, 7 };
		}
	}

}
