/*
 * Builds and runs the new-profile menu, where the player types a name, picks one of three levels
 * and one of three characters, and a live preview of the chosen level is drawn behind the
 * controls. The constructor loads every level's decoration layers, images and tile grids into
 * shared tables, and applySelectedLevel copies the selected level's data into Level so the scene
 * renders it. update moves the selection from keys and pointer, hide advances the blink animation,
 * and paint draws the preview and the controls. handleEvent validates the name and sends a
 * creation packet through the client connection. The static tables are filled by cinitclone, which
 * must run again after clears before the screen is used.
 */
package game2;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Acts both as the screen and as the listener for its own OK, back and confirmation commands, so
 * every MenuCommand it creates passes this as the handler.
 */
public final class MenuScreen extends BaseScreen implements EventHandler {

	/**
	 * Set when getInstance builds a screen; clears resets it to null.
	 */
	public static MenuScreen instance;
	public static boolean loaded;

	/**
	 * Per-level base values: applySelectedLevel sets Level.zone to cursorOffsets[row] + 1 and
	 * passes cursorOffsets[row] to applyZone, so row 2 gives zone 9 and applyZone(8).
	 */
	private int[] cursorOffsets; 
	/**
	 * Counts calls to hide, wrapping from 31 back to 0; it drives blinkPhase.
	 */
	private int frameCounter;
	/**
	 * Either 0 or 1, used as the first index into Tools.spriteLayout(), so the preview sprites
	 * alternate between two layouts.
	 */
	private int blinkPhase;
	/**
	 * Horizontal anchor of the preview sprites, and the x that applySelectedLevel centres the
	 * camera on.
	 */
	private int panelX; 
	/**
	 * Vertical anchor of the preview; paint adds panelWidth to it, so by default the sprites' base
	 * y is 350 + 45 = 395.
	 */
	private int panelY; 
	/**
	 * Added to panelY wherever the preview is drawn; small screens raise panelY by 15 and lower
	 * this by 15, so their sum stays 395.
	 */
	private int panelWidth; 
	
	/**
	 * The name input field, created by the constructor and read through getPanel.
	 */
	private static ButtonItem panel;
	
	/**
	 * Index of the selected level, kept within 0..levelNames().length - 1; it indexes levelLayers,
	 * the level tables, rowIcons, rowLabels and rowImageIds.
	 */
	private static int selectedRow;
	/**
	 * Index of the selected character within the level's row, wrapped over
	 * characterNames()[0].length.
	 */
	private static int selectedColumn;
	/**
	 * Which control holds the cursor: 0 the name field, 1 the level row, 2 the character row;
	 * wraps over menuLabels().length.
	 */
	private static int selectedIndex;
	
	/**
	 * Sprite ids indexed [level][character]; paint draws Engine.sprites()[rowImageIds[row][col]],
	 * and handleEvent sends the same id as the character choice.
	 */
	private static int[][] rowImageIds;
	
	/**
	 * One sprite id per level, drawn with the character in the preview.
	 */
	private static int[] rowIcons;
	
	/**
	 * One more sprite id per level, drawn last in the preview trio.
	 */
	private static int[] rowLabels;
	
	/**
	 * Passed to the decode helpers, whose results form the level resource paths, image paths and
	 * short text fragments used throughout the class.
	 */
	private static short[] levelCodes;

	/**
	 * Loading runs in two passes, layers first and tile grids second; any exception escaping them
	 * is logged, so the screen still builds its name field and commands.
	 */
	public MenuScreen() {

		// Three entries, one per level row, read by applySelectedLevel.
		this.cursorOffsets = new int[] { 0, 4, 8 };
		this.panelX = 168;
		this.panelY = 350;
		this.panelWidth = 45;

		// Load level data
		try {
			// The layer pass runs only when layers are enabled; paint checks the same flag before
			// drawing any layer.
			if (!(game2.main.Support.layersDisabled() || game2.main.Support.layersDisabled())) {
				// Resource numbers of the three levels, appended to a decoded path prefix; entry i
				// belongs to level i everywhere else.
				byte[] levelIds = new byte[] { 39, 40, 41 };
				for (int level = 0; level < 3; level++) {
					// A per-level try: a failure is logged and breaks the loop, so later levels
					// get no layer list while earlier ones keep theirs.
					try {
						InputStream stream = Core.openResource(game2.main.Helpers.toText(game2.main.Tools
								.appendInt(new StringBuffer(Ui.decode(getLevelCodes(), 2, 15, 2884)), levelIds[level])));
						DataInputStream dataStream = new DataInputStream(stream);
						// The layer file holds a short count, then three shorts per layer:
						// template id, x and y.
						short layerCount = game2.main.Helpers.readShort(dataStream);
						game2.main.Common.levelLayers()[level] = new LayerList(Engine.decode(getLevelCodes(), 17, 25, 2189));
						for (int index = 0; index < layerCount; index++) {
							// Read layer data
							short layerId = game2.main.Helpers.readShort(dataStream);
							short offsetX = game2.main.Helpers.readShort(dataStream);
							short offsetY = game2.main.Helpers.readShort(dataStream);
							// Layers whose template id is unknown are still read, so the stream
							// stays aligned for the next entry.
							if (Assets.getTemplate(layerId) != null) {

								// Create new layer
								LayerObject layerInfo = Assets.getTemplate(layerId);
								LayerObject layer = new LayerObject();
								layer.id = layerId;
								layer.imageId = game2.main.Helpers.getImageId(layerInfo);
								layer.width = Core.getWidth(layerInfo);
								layer.height = game2.main.Support.getHeight(layerInfo);
								// File coordinates are multiplied by Engine.scale(); for example x
								// 40 at scale 2 becomes 80.
								layer.x = offsetX * Engine.scale();
								layer.y = offsetY * Engine.scale();
								// paint draws only layers of order 1 (behind the sprites) and
								// order 3 (in front of them).
								layer.layer = Shared.getLayer(layerInfo);

								// Add layer
								Core.addLayer(game2.main.Common.levelLayers()[level], layer);
								// Images are cached by key in Shared.imageTable(), so several
								// layers sharing an image load it once.
								if (!game2.main.Helpers.hasKey(Shared.imageTable(), game2.main.Helpers
										.toText(new StringBuffer(game2.main.Support.imageKey(game2.main.Helpers.getImageId(layer)))))) {
									// The first attempt uses the primary path; any exception,
									// including one from putImage, falls through to the
									// alternative path.
									try {
										// Try loading image
										String imagePath = game2.main.Helpers
												.toText(game2.main.Common.appendText(game2.main.Tools.appendInt(
														new StringBuffer(game2.main.Tools.decode(getLevelCodes(), 42, 15, 2247)),
														game2.main.Helpers.getImageId(layer)), Assets.decode(getLevelCodes(), 57, 4, 778)));
										Image image = null;
										if (game2.main.Checks.guard() >= 0) {
											image = ImageLoader.load(imagePath);
										}
										Assets.putImage(Shared.imageTable(),
												game2.main.Helpers.toText(
														new StringBuffer(game2.main.Support.imageKey(game2.main.Helpers.getImageId(layer)))),
												image);
									} catch (Exception ex) {

										// Fall back to the second image path
										String altPath = game2.main.Helpers.toText(
												game2.main.Common.appendText(
														game2.main.Tools.appendInt(new StringBuffer(Engine.decode(getLevelCodes(), 61, 15, 438)),
																game2.main.Helpers.getImageId(layer)),
														Shared.decode(getLevelCodes(), 76, 4, 1155)));
										Image image = null;
										// tryLoad is expected to return null on failure rather
										// than throw, which the null check below relies on.
										if (Ui.guard() <= 0) {
											image = ImageLoader.tryLoad(altPath);
										}
										// When neither path yields an image, a 1x1 image stands in
										// so drawing has something to use, and the client is asked
										// for the real image by id.
										if (image == null) {
											// Use a translucent 1x1 placeholder instead
											int[] pixels = new int[] { -2013265920 };
											if (game2.main.Support.guard() >= 0) {
												image = Image.createRGBImage(pixels, 1, 1, true);
											}
											game2.main.Tools.requestImage(game2.main.Support.client(), game2.main.Helpers.getImageId(layer));
										}
										Assets.putImage(Shared.imageTable(),
												game2.main.Helpers.toText(
														new StringBuffer(game2.main.Support.imageKey(game2.main.Helpers.getImageId(layer)))),
												image);
									}

									// Records the key as used, whether the image loaded or fell
									// back.
									Core.addKey(Core.usedKeys(), game2.main.Helpers
											.toText(new StringBuffer(game2.main.Support.imageKey(game2.main.Helpers.getImageId(layer)))));
								}
								// This check runs even when the image was already cached; any key
								// not yet known is queued in pendingKeys.
								if (!game2.main.Tools
										.isKnownKey(game2.main.Helpers.toText(new StringBuffer(
												game2.main.Support.imageKey(game2.main.Helpers.getImageId(layer)))))) {
									Core.addKey(game2.main.Common.pendingKeys(), game2.main.Helpers
											.toText(new StringBuffer(game2.main.Support.imageKey(game2.main.Helpers.getImageId(layer)))));
								}
							}
						}
					} catch (Exception ex) {
						Shared.logError(ex);
						break;
					}
				}
			}
			// The second pass reads tile grids for the same three resource numbers, using a
			// different decoded prefix.
			byte[] levelIds = new byte[] { 39, 40, 41 };
			if (game2.main.Helpers.guard() >= 0) {
				byte[] elements = levelIds;
				for (int level = 0; level < 3; level++) {
					InputStream stream = Core.openResource(game2.main.Helpers.toText(
							game2.main.Tools.appendInt(new StringBuffer(Shared.decode(getLevelCodes(), 80, 7, 2625)), elements[level])));
					DataInputStream dataStream = new DataInputStream(stream);
					// Width and height are read as ints and cast to char, which keeps their low 16
					// bits as an unsigned value (70000 becomes 4464).
					game2.main.Common.levelWidths()[level] = (char) game2.main.Support.readInt(dataStream);
					Shared.levelHeights()[level] = (char) game2.main.Support.readInt(dataStream);
					// The array length comes from its own count, but the loop writes width*height
					// entries, so the count must be at least that product; otherwise the
					// out-of-range write reaches the outer handler and the later levels stay
					// unloaded.
					Assets.levelTiles()[level] = new int[Engine.readCount(dataStream)];
					for (int index = 0; index < game2.main.Common.levelWidths()[level] * Shared.levelHeights()[level]; index++) {
						Assets.levelTiles()[level][index] = game2.main.Support.readInt(dataStream);
					}
					// The state array matches the tile count and starts all zero;
					// applySelectedLevel hands this same array to Level, so state changes persist
					// per level.
					game2.main.Helpers.levelStates()[level] = new int[Assets.levelTiles()[level].length];
				}
			}
		} catch (Exception ex) {

			// Handle loading errors
			Shared.logError(ex);
		}

		// Adjust the layout for small screens
		if (Core.screenWidth() <= 200) {
			if (game2.main.Helpers.guard() > 0) {
				PanelBox.setSize(128, 100);
			}
			// Centres the 128-wide panel, so a 176-pixel screen gives offsetX (176 - 128) / 2 =
			// 24.
			PanelBox.offsetX = (Core.screenWidth() - 128) / 2;
			PanelBox.offsetY = 10;
			// Moves the preview anchor down 15 and cuts panelWidth by 15; the main preview's base
			// y is unchanged, while the small-screen copy uses the reduced panelWidth.
			this.panelY = getPanelY(this) + 15;
			this.panelWidth = getPanelWidth(this) - 15;
		}

		// Initialize main panel
		selectedRow = 1;
		{
			// The field starts as wide as the profile field from profileSource, and small screens
			// force a width of 60.
			panel = new ButtonItem();
			panel.width = Assets.getWidth(Assets.fieldOf(game2.main.Tools.profileSource()));
			if (Core.screenWidth() < 200) {
				getPanel().width = 60;
			}
			getPanel().height = 26;
			if (Core.screenWidth() < 200) {
				getPanel().x = Ui.panelLeft() + 45;
				getPanel().y = Ui.panelTop() + 12;
			} else {
				// Centred horizontally: a 240 screen and a width of 100 give x = 120 - 50 = 70.
				getPanel().x = Core.screenWidth() / 2 - Assets.getWidth(getPanel()) / 2;
				getPanel().y = 35;
			}
			// Without a pointer the field takes key focus at once; with a pointer it waits for a
			// tap in update.
			if (!Engine.hasPointer()) {
				getPanel().focused = true;
			}
			Engine.setCaret(getPanel(), 0);
			getPanel().style = game2.main.Support.inputStyle();
			// When the field text equals one decoded fragment, the field is prefilled with the
			// profile field's text up to the first occurrence of another decoded fragment.
			if (game2.main.Helpers.textEquals(game2.main.Helpers.getText(getPanel()),
					game2.main.Common.decode(getLevelCodes(), 0, 1, 2237))) {
				Engine.setText(getPanel(),
						game2.main.Tools.substring(game2.main.Helpers.getText(Assets.fieldOf(game2.main.Tools.profileSource())), 0,
								Shared.indexOf(game2.main.Helpers.getText(Assets.fieldOf(game2.main.Tools.profileSource())),
										Assets.decode(getLevelCodes(), 1, 1, 1617))));
			}
		}
		// The selection is reset before the commands are built; show later replaces the row and
		// column with random values.
		selectedRow = 1;
		selectedColumn = 0;
		// Command id 8000 triggers validation and sending in handleEvent, and 8001 the back path.
		super.primaryCommand = new MenuCommand(Core.okLabel(), this, 8000, null);
		secondaryCommand = new MenuCommand(game2.main.Tools.backLabel(), this, 8001, null);
		// On key-only devices, input goes to the name field through focusTarget; update clears it
		// while row 1 or 2 is selected.
		if (!Engine.hasPointer()) {
			focusTarget = Assets.focusTargetOf(getPanel());
		}
	}

	/**
	 * Each private accessor below returns its field only when its guard call meets the comparison
	 * shown, and 0 or null otherwise, so every read of these fields in this class depends on those
	 * guards.
	 */
	private static ButtonItem getPanel() {
		ButtonItem result;
		if (Engine.guard() > 0) {
			result = panel;
		} else {
			result = null;
		}
		return result;
	}

	private static int getSelectedColumnOffset() {
		int result;
		if (Core.guard() <= 0) {
			result = selectedColumn;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getSelectedIndex() {
		int result;
		if (Assets.guard() < 0) {
			result = selectedIndex;
		} else {
			result = 0;
		}
		return result;
	}

	private static int[][] getRowImageIds() {
		int[][] result;
		if (game2.main.Checks.guard() >= 0) {
			result = rowImageIds;
		} else {
			result = null;
		}
		return result;
	}

	private static int getSelectedRow() {
		int result;
		if (game2.main.Checks.guard() > 0) {
			result = selectedRow;
		} else {
			result = 0;
		}
		return result;
	}

	private static int[] getCursorOffsets(MenuScreen screen) {
		int[] result;
		if (Assets.guard() <= 0) {
			result = screen.cursorOffsets;
		} else {
			result = null;
		}
		return result;
	}

	private static short[] getLevelCodes() {
		short[] result;
		if (Engine.guard() > 0) {
			result = levelCodes;
		} else {
			result = null;
		}
		return result;
	}

	private static int getFrameCounter(MenuScreen screen) {
		int result;
		if (game2.main.Checks.guard() > 0) {
			result = screen.frameCounter;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getPanelY(MenuScreen screen) {
		int result;
		if (Shared.guard() < 0) {
			result = screen.panelY;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getPanelX(MenuScreen screen) {
		int result;
		if (Shared.guard() < 0) {
			result = screen.panelX;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getPanelWidth(MenuScreen screen) {
		int result;
		if (Core.guard() < 0) {
			result = screen.panelWidth;
		} else {
			result = 0;
		}
		return result;
	}

	private static int getBlinkPhase(MenuScreen screen) {
		int result;
		if (Ui.guard() < 0) {
			result = screen.blinkPhase;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Retrieves or creates an instance of the MenuScreen class.
	 * 
	 * @return The MenuScreen instance.
	 */
	public static MenuScreen getInstance() {
		// Builds a screen into instance when Common.menuInstance() is null, then returns whatever
		// Common.menuInstance() holds.
		if (game2.main.Common.menuInstance() == null) {
			instance = new MenuScreen();
		}
		return game2.main.Common.menuInstance();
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
	private static void drawIconAt(GraphicsContext graphics, Object image, int srcX, int srcY,
		int width, int height, int transform, int x, int y, int anchor) {
		if (game2.main.Helpers.guard() >= 0) {
			// The source region is fixed at (0, 0, 13, 16), so the srcX, srcY, width and height
			// arguments have no effect.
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
	private static void drawIcon(GraphicsContext graphics, Object image, int x, int y,
		int anchor) {
		if (game2.main.Support.guard() >= 0) {
			// Anchor 3 combines horizontal and vertical centring in the MIDP Graphics constants,
			// so x and y give the image centre.
			graphics.drawImage((Image) image, x, y, 3);
		}
	}

	/**
	 * Passes a key to the name field.
	 * 
	 * @param key The key code.
	 */
	@Override
	public final void onKeyInput(int key) {
		// Every key is forwarded to the name field, whatever selectedIndex is.
		Assets.keyInput(getPanel(), key);
	}

	/**
	 * Callback method for handling menu commands.
	 * 
	 * @param id  The ID of the selected command.
	 * @param arg The argument passed with the command.
	 */
	@Override
	public final void handleEvent(int id, Object arg) {
		// The ids are 8000 for OK, 8001 for back, and 10019 and 10020 for the yes and no answers
		// to the back confirmation; other ids are ignored.
		switch (id) {
		case 8000:
			// Reject the name if it equals the default name
			if (game2.main.Helpers.textEquals(game2.main.Helpers.getText(getPanel()),
					Shared.defaultName())) {
				String errorMessage;
				if (game2.main.Checks.guard() > 0) {
					errorMessage = R.nameInvalid;
				} else {
					errorMessage = null;
				}
				Core.showMessage(errorMessage); // Display the error message
			} else if (Core.length(game2.main.Helpers.getText(getPanel())) < 5) {
				// Profile name is too short
				String errorMessage;
				if (game2.main.Helpers.guard() >= 0) {
					errorMessage = R.nameTooShort;
				} else {
					errorMessage = null;
				}
				Core.showMessage(errorMessage); // Display the error message
			} else if (Core.length(game2.main.Helpers.getText(getPanel())) > 15) {
				// Profile name is too long
				String errorMessage;
				if (game2.main.Tools.guard() <= 0) {
					errorMessage = R.nameTooLong;
				} else {
					errorMessage = null;
				}
				Core.showMessage(errorMessage); // Display the error message
			} else {
				// Send the new profile
				Core.beginRequest();
				Client client = game2.main.Support.client();
				String profileName = game2.main.Helpers.getText(getPanel());
				int row = getSelectedRow();
				// The character choice sent is the sprite id, not the column: row 0, column 1
				// sends 30.
				int col = getRowImageIds()[getSelectedRow()][getSelectedColumnOffset()];
				// Packet type -28 carries, in order, the int 2, the name, the level row and the
				// character sprite id; a write failure is logged and the packet is still sent.
				Packet packet = new Packet((byte) -28);
				try {
					Assets.writeInt(Ui.output(packet), 2);
					Assets.writeString(Ui.output(packet), profileName);
					Assets.writeInt(Ui.output(packet), row);
					Assets.writeInt(Ui.output(packet), col);
					game2.main.Tools.appendInt(
							game2.main.Common.appendText(
									game2.main.Tools.appendInt(
											game2.main.Common.appendText(
													game2.main.Common.appendText(
															new StringBuffer(Shared.decode(getLevelCodes(), 87, 6, 2034)),
															profileName), Shared.decode(getLevelCodes(), 93, 9, 887)),
											row),
									game2.main.Helpers.decode(getLevelCodes(), 102, 6, 1824)),
							col);
				} catch (Exception ex) {
					Shared.logError(ex); // Handle exception
				}
				NetLink link;
				if (game2.main.Helpers.guard() >= 0) {
					link = client.connection;
				} else {
					link = null;
				}
				game2.main.Common.send(link, packet); // Send the packet
			}
			break;
		case 8001:
			// If a profile already exists, leaving needs confirmation; otherwise the screen
			// switches back at once.
			if (Engine.hasProfile(game2.main.Tools.profileSource())) {
				// Ask for confirmation
				Engine.showConfirm(game2.main.Support.confirmText(),
						new MenuCommand(Shared.yesLabel(), this, 10019, null),
						new MenuCommand(game2.main.Support.noLabel(), this, 10020, null));
			} else {
				Core.switchTo(Engine.returnTarget());
				Assets.show(Engine.returnScreen());
			}
			break;
		case 10019:
			// Confirmed
			Core.switchTo(Engine.returnTarget());
			Ui.closeDialog();
			Assets.show(Engine.returnScreen());
			break;
		case 10020:
			// Declined
			Ui.closeDialog();
			break;
		}
	}

	/**
	 * Draws back to front: order-1 layers, the scene, the three preview sprites and order-3 layers
	 * in camera space, then the controls, the name field, the status line and finally the base
	 * class in screen space.
	 */
	@Override
	public final void paint(GraphicsContext graphics) {
		// Nothing to draw while a transition runs
		if (Shared.isTransitioning()) {
			return;
		}

		// Clear the screen
		Ui.clear(graphics);

		// Translate to the camera position
		game2.main.Tools.translate(graphics, -game2.main.Helpers.cameraX(), -Assets.cameraY());

		// Layer lists exist only if the constructor's layer pass ran, and that pass uses the same
		// layersDisabled check.
		if (!game2.main.Support.layersDisabled()) {
			for (int layerIndex = 0; layerIndex < Ui.size(game2.main.Common.levelLayers()[getSelectedRow()]); layerIndex++) {
				// Get the current layer object
				LayerObject layer = (LayerObject) Core.elementAt(game2.main.Common.levelLayers()[getSelectedRow()], layerIndex);
				// Image id -1 marks a layer with nothing to draw.
				if (game2.main.Helpers.getImageId(layer) != -1) {
					// Objects of order 1 are drawn behind the characters
					if (Shared.getLayer(layer) == 1) {
						Assets.drawLayer(layer, graphics);
					}
				}
			}
		}
		Core.drawScene(graphics);
		int spacing; // Spacing between menu items
		// 128-wide screens space the rows 20 pixels apart, other screens 30.
		if (Core.screenWidth() == 128) {
			spacing = 20;
		} else {
			spacing = 30;
		}

		// Pick the sprites for the current selection
		int characterIndex = getRowImageIds()[getSelectedRow()][getSelectedColumnOffset()];
		int[] icons;
		if (Core.guard() < 0) {
			icons = rowIcons;
		} else {
			icons = null;
		}
		int iconIndex = icons[getSelectedRow()];
		int[] labels;
		if (Core.guard() < 0) {
			labels = rowLabels;
		} else {
			labels = null;
		}
		int labelIndex = labels[getSelectedRow()];
		// The background is centred at (panelX, panelY + panelWidth), the same base point as the
		// sprites.
		drawIcon(graphics, game2.main.Tools.backgroundImage(), getPanelX(this),
				getPanelY(this) + getPanelWidth(this), 3);
		// Each sprite is drawn from the part chosen by spriteLayout[blinkPhase][k][0], with k = 0,
		// 1 and 2 for character, icon and label. The part is shifted right by [k][1] and up by
		// [k][2] from the base point, plus its own offsets.
		SpriteDef characterSprite = Engine.sprites()[characterIndex];
		SpriteDef iconSprite = Engine.sprites()[iconIndex];
		SpriteDef labelSprite = Engine.sprites()[labelIndex];

		// Draw character area
		Ui.drawImage(graphics, game2.main.Tools.imageIdOf(Engine.partsOf(characterSprite)[game2.main.Tools.spriteLayout()[getBlinkPhase(this)][0][0]]),
				Ui.offsetXOf(Engine.partsOf(characterSprite)[game2.main.Tools.spriteLayout()[getBlinkPhase(this)][0][0]])
						+ (getPanelX(this) + game2.main.Tools.spriteLayout()[getBlinkPhase(this)][0][1]),
				getPanelWidth(this) + (getPanelY(this) - game2.main.Tools.spriteLayout()[getBlinkPhase(this)][0][2]
						+ game2.main.Common.offsetYOf(Engine.partsOf(characterSprite)[game2.main.Tools.spriteLayout()[getBlinkPhase(this)][0][0]])),
				0, 0);
		Ui.drawImage(graphics, game2.main.Tools.imageIdOf(Engine.partsOf(iconSprite)[game2.main.Tools.spriteLayout()[getBlinkPhase(this)][1][0]]),
				Ui.offsetXOf(Engine.partsOf(iconSprite)[game2.main.Tools.spriteLayout()[getBlinkPhase(this)][1][0]])
						+ (getPanelX(this) + game2.main.Tools.spriteLayout()[getBlinkPhase(this)][1][1]),
				getPanelWidth(this) + (getPanelY(this) - game2.main.Tools.spriteLayout()[getBlinkPhase(this)][1][2]
						+ game2.main.Common.offsetYOf(Engine.partsOf(iconSprite)[game2.main.Tools.spriteLayout()[getBlinkPhase(this)][1][0]])),
				0, 0);
		Ui.drawImage(graphics, game2.main.Tools.imageIdOf(Engine.partsOf(labelSprite)[game2.main.Tools.spriteLayout()[getBlinkPhase(this)][2][0]]),
				Ui.offsetXOf(Engine.partsOf(labelSprite)[game2.main.Tools.spriteLayout()[getBlinkPhase(this)][2][0]])
						+ (getPanelX(this) + game2.main.Tools.spriteLayout()[getBlinkPhase(this)][2][1]),
				getPanelWidth(this) + (getPanelY(this) - game2.main.Tools.spriteLayout()[getBlinkPhase(this)][2][2]
						+ game2.main.Common.offsetYOf(Engine.partsOf(labelSprite)[game2.main.Tools.spriteLayout()[getBlinkPhase(this)][2][0]])),
				0, 0);
		if (!game2.main.Support.layersDisabled()) {
			for (int layerIndex = 0; layerIndex < Ui.size(game2.main.Common.levelLayers()[getSelectedRow()]); layerIndex++) {
				// Get the current layer object
				LayerObject layer = (LayerObject) Core.elementAt(game2.main.Common.levelLayers()[getSelectedRow()], layerIndex);
				if (game2.main.Helpers.getImageId(layer) != -1) {

					// Objects of order 3 are drawn in front of the characters
					if (Shared.getLayer(layer) == 3) {
						Assets.drawLayer(layer, graphics);
					}
				}
			}
		}

		// Undo the translation
		game2.main.Tools.translate(graphics, -game2.main.Support.getTranslateX(graphics),
				-game2.main.Support.getTranslateY(graphics));
		// Screens under 200 pixels wide draw the controls as a vertical list inside PanelBox;
		// wider screens get two rows of boxes.
		if (Core.screenWidth() < 200) {
			int bgX = Ui.panelLeft();
			int bgY = Ui.panelTop();
			int clipWidth = Assets.panelWidth();
			int clipHeight;
			if (game2.main.Checks.guard() >= 0) {
				clipHeight = PanelBox.height;
			} else {
				clipHeight = 0;
			}
			if (Assets.guard() < 0) {
				PanelRenderer.drawPanel(bgX, bgY, clipWidth, clipHeight, graphics);
			}

			// Draw character information
			Ui.drawImage(graphics, game2.main.Tools.imageIdOf(Engine.partsOf(characterSprite)[game2.main.Tools.spriteLayout()[0][0][0]]),
					Ui.offsetXOf(Engine.partsOf(characterSprite)[game2.main.Tools.spriteLayout()[0][0][0]])
							+ (Core.screenWidth() / 2 + game2.main.Tools.spriteLayout()[0][0][1]),
					getPanelWidth(this) + (Ui.panelTop() + 30 + spacing * 3 - game2.main.Tools.spriteLayout()[0][0][2]
							+ game2.main.Common.offsetYOf(Engine.partsOf(characterSprite)[game2.main.Tools.spriteLayout()[0][0][0]])),
					0, 0);
			// This small-screen copy of the trio always uses spriteLayout[0], so it does not
			// blink. It sits at the screen centre, spacing * 3 below the first label row plus
			// panelWidth.
			Ui.drawImage(graphics, game2.main.Tools.imageIdOf(Engine.partsOf(iconSprite)[game2.main.Tools.spriteLayout()[0][1][0]]),
					Ui.offsetXOf(Engine.partsOf(iconSprite)[game2.main.Tools.spriteLayout()[0][1][0]])
							+ (Core.screenWidth() / 2 + game2.main.Tools.spriteLayout()[0][1][1]),
					getPanelWidth(this) + (Ui.panelTop() + 30 + spacing * 3 - game2.main.Tools.spriteLayout()[0][1][2]
							+ game2.main.Common.offsetYOf(Engine.partsOf(iconSprite)[game2.main.Tools.spriteLayout()[0][1][0]])),
					0, 0);
			Ui.drawImage(graphics, game2.main.Tools.imageIdOf(Engine.partsOf(labelSprite)[game2.main.Tools.spriteLayout()[0][2][0]]),
					Ui.offsetXOf(Engine.partsOf(labelSprite)[game2.main.Tools.spriteLayout()[0][2][0]])
							+ (Core.screenWidth() / 2 + game2.main.Tools.spriteLayout()[0][2][1]),
					getPanelWidth(this) + (Ui.panelTop() + 30 + spacing * 3 - game2.main.Tools.spriteLayout()[0][2][2]
							+ game2.main.Common.offsetYOf(Engine.partsOf(labelSprite)[game2.main.Tools.spriteLayout()[0][2][0]])),
					0, 0);

			// Draw menu items
			for (int i = 0; i < Core.menuLabels().length; i++) {
				// The arrows bob by one pixel: ticks % 7 > 3 adds 1 on ticks 4, 5 and 6 of every
				// 7, moving the left arrow right and the right arrow left.
				if (getSelectedIndex() == i) {
					// Draw the selection arrows on both sides
					drawIconAt(graphics, Assets.arrowImage(), 0, 0, 13, 16, 2,
							Ui.panelLeft() + 10 + (Ui.ticks() % 7 > 3 ? 1 : 0),
							i * spacing + (Ui.panelTop() + 35), game2.main.Tools.cursorAnchor());
					// The same image as the left arrow, with transform 0 instead of 2, so one
					// image serves both sides.
					drawIconAt(graphics, Assets.arrowImage(), 0, 0, 13, 16, 0,
							Ui.panelLeft() + Assets.panelWidth() - 10 - (Ui.ticks() % 7 > 3 ? 1 : 0),
							i * spacing + (Ui.panelTop() + 35), game2.main.Tools.cursorAnchor());
				}
				// Labels sit 5 pixels above the arrows' y (panelTop + 30 against panelTop + 35).
				Assets.drawText(Core.mainFont(), graphics, Core.menuLabels()[i],
						Ui.panelLeft() + 20,
						i * spacing + (Ui.panelTop() + 30), 0);
			}

			// Draw the selected level and character names
			Assets.drawText(Core.mainFont(), graphics, game2.main.Tools.levelNames()[getSelectedRow()],
					Ui.panelLeft() + 70,
					Ui.panelTop() + 30 + spacing, 0);
			// The level name goes on label row 1 and the character name on row 2 (spacing << 1 is
			// spacing * 2), beside their labels.
			Assets.drawText(Core.mainFont(), graphics, Core.characterNames()[getSelectedRow()][getSelectedColumnOffset()],
					Ui.panelLeft() + 55,
					(spacing << 1) + (Ui.panelTop() + 30), 0);
		} else {
			int buttonHeight; // Vertical distance between the two rows
			int baseY; // Base y-coordinate for button placement
			// Landscape screens use a 45-pixel row gap at y 100, portrait screens 60 at y 110;
			// update uses the same base y values for its hit areas.
			if (Core.screenWidth() > game2.main.Tools.screenHeight()) {
				buttonHeight = 45;
				baseY = 100;
			} else {
				buttonHeight = 60;
				baseY = 110;
			}

			// Draw level boxes with selection indicators
			for (int i = 0; i < 3; i++) {
				// Boxes are centred at screenWidth / 2 - 78 + i * 78, which puts them at 42, 120
				// and 198 on a 240 screen.
				if (i != getSelectedRow()) {
					drawIcon(graphics, Core.boxImage(), Core.screenWidth() / 2 - 78 + i * 78,
							baseY, 3);
				} else {
					// The arrow appears over the selected box only while the level row holds the
					// cursor.
					if (getSelectedIndex() == 1) {
						drawIconAt(graphics, Assets.arrowImage(), 0, 0, 13, 16, 4,
								i * 78 + (Core.screenWidth() / 2 - 78),
								baseY - 20 + (Ui.ticks() % 7 > 3 ? 1 : 0),
								game2.main.Tools.cursorAnchor());
					}
					drawIcon(graphics, Ui.selectedBoxImage(), Core.screenWidth() / 2 - 78 + i * 78,
							baseY, 3);
				}
				Assets.drawText(Core.mainFont(), graphics, game2.main.Tools.levelNames()[i],
						i * 78 + (Core.screenWidth() / 2 - 78),
						baseY - 5, 2);
			}

			// Draw character boxes with selection indicators
			for (int i = 0; i < 3; i++) {
				if (i != getSelectedColumnOffset()) {
					drawIcon(graphics, Core.boxImage(), Core.screenWidth() / 2 - 78 + i * 78,
							baseY + buttonHeight, 3);
				} else {
					if (getSelectedIndex() == 2) {
						drawIconAt(graphics, Assets.arrowImage(), 0, 0, 13, 16, 4,
								i * 78 + (Core.screenWidth() / 2 - 78),
								baseY + buttonHeight - 20 + (Ui.ticks() % 7 > 3 ? 1 : 0),
								game2.main.Tools.cursorAnchor());
					}
					drawIcon(graphics, Ui.selectedBoxImage(), Core.screenWidth() / 2 - 78 + i * 78,
							baseY + buttonHeight, 3);
				}
				// Character names come from the selected level's row, so each level offers its own
				// three names.
				Assets.drawText(Core.mainFont(), graphics, Core.characterNames()[getSelectedRow()][i],
						i * 78 + (Core.screenWidth() / 2 - 78),
						baseY + buttonHeight - 5, 2);
			}

			// Draw the arrow above the name field
			if (getSelectedIndex() == 0) {
				// This arrow points at the name field near the top centre and bobs like the
				// others.
				drawIconAt(graphics, Assets.arrowImage(), 0, 0, 13, 16, 4, Core.screenWidth() / 2,
						(Ui.ticks() % 7 > 3 ? 1 : 0) + 20, game2.main.Tools.cursorAnchor());
			}
		}

		// Draw the name field
		Shared.drawField(getPanel(), graphics);
		// The clip is set to the full screen so the status line can be drawn anywhere on it.
		game2.main.Common.setClip(graphics, 0, 0, Core.screenWidth(), game2.main.Tools.screenHeight());

		// Draw the status line
		Ui.drawOutlinedText(game2.main.Common.smallFont(), graphics,
				game2.main.Helpers.toText(game2.main.Common.appendText(
						game2.main.Common.appendText(
								new StringBuffer(
										Assets.formatValue(game2.main.Support.statusValue())),
								game2.main.Tools.decode(getLevelCodes(), 108, 1, 3165)),
						Shared.statusSuffix())),
				5, 5, 0, Core.mainFont());

		// The base class draws last, on top of everything above.
		super.paint(graphics);
	}

	/**
	 * Updates the menu screen.
	 */
	@Override
	public final void update() {
		// Check for vertical movement
		if (Shared.keyStates()[2]) {
			// keyStates[2] decrements and keyStates[8] increments selectedIndex with wrap-around:
			// with three labels, 0 - 1 becomes 2 and 2 + 1 becomes 0.
			int index;
			selectedIndex = index = getSelectedIndex() - 1;
			if (index < 0) {
				selectedIndex = Core.menuLabels().length - 1;
			}
		}
		if (Shared.keyStates()[8]) {
			int index;
			selectedIndex = index = getSelectedIndex() + 1;
			if (index >= Core.menuLabels().length) {
				selectedIndex = 0;
			}
		}

		// Update menu based on selected option
		if (getSelectedIndex() == 0) {
			// The name field gets focusTarget and a tick only while it is selected.
			if (!Engine.hasPointer()) {
				focusTarget = Assets.focusTargetOf(getPanel());
			}
			game2.main.Tools.tick(getPanel());
		}
		if (getSelectedIndex() == 1) {
			// In the level row, keyStates[4] and keyStates[6] step the level with wrap over
			// levelNames and reload it through applySelectedLevel on each step.
			if (Shared.keyStates()[4]) {
				int row;
				selectedRow = row = getSelectedRow() - 1;
				if (row < 0) {
					selectedRow = game2.main.Tools.levelNames().length - 1;
				}
				applySelectedLevel(this);
			}
			if (Shared.keyStates()[6]) {
				int row;
				selectedRow = row = getSelectedRow() + 1;
				if (row > game2.main.Tools.levelNames().length - 1) {
					selectedRow = 0;
				}
				applySelectedLevel(this);
			}
			// Clearing focusTarget keeps key input away from the name field while a row is
			// selected.
			focusTarget = null;
		}
		if (getSelectedIndex() == 2) {
			// Character steps wrap over characterNames()[0].length, and the level is not reloaded;
			// only paint's sprite choice changes.
			if (Shared.keyStates()[4]) {
				int column;
				selectedColumn = column = getSelectedColumnOffset() - 1;
				if (column < 0) {
					selectedColumn = Core.characterNames()[0].length - 1;
				}
			}
			if (Shared.keyStates()[6]) {
				int column;
				selectedColumn = column = getSelectedColumnOffset() + 1;
				if (column > Core.characterNames()[0].length - 1) {
					selectedColumn = 0;
				}
			}
			focusTarget = null;
		}

		// Check for selection based on pointer input
		if (Engine.pointerPressed()) {
			// Hit areas are 234 wide (three 78-pixel columns) and start at screenWidth / 2 - 117,
			// matching the boxes drawn 78 apart around the centre.
			int levelRowY;
			int levelRowHeight;
			if (Core.screenWidth() > game2.main.Tools.screenHeight()) {
				levelRowY = 100;
				levelRowHeight = 40;
			} else {
				levelRowY = 110;
				levelRowHeight = 60;
			}

			// Check if player selects Player Name option
			if (Ui.pointerIn(
					Core.screenWidth() / 2 - 117,
					15, 234, 80)) {
				// A tap in the top band, y 15 to 95, selects and focuses the name field.
				selectedIndex = 0; // Player Name
				getPanel().focused = true;
			}

			// Check if player selects a level
			if (Ui.pointerIn(Core.screenWidth() / 2 - 117, levelRowY - 30, 234, levelRowHeight + 5)) {
				selectedIndex = 1; // Level selection
				int previousRow = getSelectedRow();
				// The column comes from pointer x: on a 240 screen the left edge is 3, so x 200
				// gives (200 - 3) / 78 = 2. The result is then clamped to the valid level range.
				selectedRow = (game2.main.Common.pointerX() - (Core.screenWidth() / 2 - 117))
						/ 78;

				// Clamp the row
				if (selectedRow < 0) {
					selectedRow = 0;
				}
				if (getSelectedRow() > game2.main.Tools.levelNames().length - 1) {
					selectedRow = game2.main.Tools.levelNames().length - 1;
				}
				// The level is reloaded only when the tap changes it.
				if (previousRow != getSelectedRow()) {
					applySelectedLevel(this);
				}
			}

			// Check if player selects a character
			if (Ui.pointerIn(Core.screenWidth() / 2 - 117, levelRowY - 30 + levelRowHeight + 5, 234, 65)) {
				// The character band starts right below the level band, at levelRowY - 30 +
				// levelRowHeight + 5, and is 65 tall.
				selectedIndex = 2; // Character selection
				int previousColumn = getSelectedColumnOffset();
				selectedColumn = (game2.main.Common.pointerX()
						- (Core.screenWidth() / 2 - 117)) / 78;

				// Clamp the column
				if (selectedColumn < 0) {
					selectedColumn = 0;
				}
				if (getSelectedColumnOffset() > Core.characterNames()[0].length
						- 1) {
					selectedColumn = Core.characterNames()[0].length - 1;
				}
				if (previousColumn != getSelectedIndex()) {
					applySelectedLevel(this);
				}
			}
		}
		// The base update, input flush and frame end run after the selection logic has read this
		// frame's key states.
		super.update();
		Assets.flushInput();
		Assets.endFrame();
	}

	/**
	 * Called when the menu screen is shown.
	 */
	@Override
	public final void show() {
		// Hides the overlays and dialogs, then picks a random level and character and loads that
		// level, so each visit starts with a random preview.
		Overlay.visible = false;
		Engine.indicator().active = false;
		Ui.closeDialog();
		super.show();
		selectedRow = Shared.randomInt(0, 3);
		selectedColumn = Shared.randomInt(0, 3);
		applySelectedLevel(this);
		Popup.open = false;
		// The input style is re-applied only when getPanel returns a field.
		if (getPanel() != null) {
			getPanel().style = game2.main.Support.inputStyle();
		}
	}

	/**
	 * Advances the blink animation and ticks the name field.
	 */
	@Override
	public final void hide() {
		// Update frame counter and blink phase
		frameCounter = getFrameCounter(this) + 1;
		// frameCounter runs from 0 to 30, resetting when it reaches 31. blinkPhase is 0 when
		// counter % 15 is 0..4 and 1 otherwise, so phase 0 covers 0–4, 15–19 and 30.
		if (getFrameCounter(this) > 30) {
			frameCounter = 0;
		}
		if (getFrameCounter(this) % 15 < 5) {
			blinkPhase = 0;
		} else {
			blinkPhase = 1;
		}

		game2.main.Tools.tick(getPanel());
		// The field loses focus once another control holds the cursor.
		if (getSelectedIndex() != 0) {
			getPanel().focused = false;
		}
	}

	/**
	 * Loads the selected level into the shared Level state and re-centres the camera; update calls
	 * it when the selection changes, and show calls it after picking random values.
	 */
	private static void applySelectedLevel(MenuScreen screen) {
		if (Assets.guard() <= 0) {
			// Copy the tiles of the selected level
			Level.tiles = new int[Assets.levelTiles()[getSelectedRow()].length];
			for (int i = 0; i < Assets.levelTiles()[getSelectedRow()].length; i++) {
				Shared.tileBuffer()[i] = Assets.levelTiles()[getSelectedRow()][i];
			}
			// States are shared by reference, not copied, so whatever state a visit leaves stays
			// in place when the level is chosen again.
			Level.states = game2.main.Helpers.levelStates()[getSelectedRow()];
			Level.theme = (game2.main.Helpers.guard() >= 0 ? LevelThemes.ids
					: null)[getSelectedRow()];
			Level.baseZone = Assets.levelZones()[getSelectedRow()];
			Level.zone = Assets.levelZones()[getSelectedRow()];
			Level.width = game2.main.Common.levelWidths()[getSelectedRow()];
			Level.height = Shared.levelHeights()[getSelectedRow()];
			// The final zone is cursorOffsets[row] + 1, so row 1 gives 5 and applyZone receives 4.
			Level.zone = getCursorOffsets(screen)[getSelectedRow()] + 1;
			// resetLevel runs after every Level field is set; applyZone and the camera move follow
			// it.
			Engine.resetLevel();

			game2.main.Common.applyZone(getCursorOffsets(screen)[getSelectedRow()]);
			// The camera centres on the preview anchor (panelX, panelY).
			Ui.focusOn(getPanelX(screen),
					getPanelY(screen));
		}
	}

	/**
	 * Resets the static state.
	 */
	public static void clears() {
		// Leaves every static table null, so cinitclone must run again before paint or handleEvent
		// read rowImageIds, rowIcons or rowLabels.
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
		// Registers the class under number 25, then fills the static tables.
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
		game2.main.Helpers.prepare(69);

		// The sprite tables are filled only when this guard is negative; otherwise they keep their
		// previous values.
		if (game2.main.Tools.guard() < 0) {
			loaded = false;

			// Sprite indices per level and character
			int[] row2 = new int[] { 9, 29, 32 };
			// rowImageIds[1] is row2, so level 1 offers the character sprites 9, 29 and 32.
			rowImageIds = new int[][] { { 64, 30, 31 }, row2, { 6, 27, 28 } };

			rowIcons = new int[] { 2, 13, 8 };

			rowLabels = new int[] { 1, 12, 7 };
		}
	}

}
