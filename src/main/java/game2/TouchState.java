/*
 * A map unit built on Bot. drawUnit paints its tile, an optional marker and label, a run of
 * background images at per-index offsets, and a frame animation. updateAi steps a countdown about
 * once per 1000 clock units and, after 20 ready ticks, writes a state record through a
 * BinaryBuffer. It also fills a SpeechBubble panel with progress-against-position text. The static
 * initializer loads the shared table and background image, and clears() drops them. The panel's
 * owner button has id 1 and routes to onEvent, which opens a dialog.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class TouchState extends Bot implements EventHandler {
	/**
	 * Counts updateAi calls while ready. At 20 it resets to 0 and the state record is written.
	 */
	private int frame = 0;
    private SpeechBubble panel;
    public static boolean loaded;
    private static Image backgroundImage;
    /**
     * Set when progress is below position with a zero anchor, or when complete with a zero anchor.
     * It is cleared once the 20-tick write happens.
     */
    private boolean ready;
    public int targetIndex;
    /**
     * Set to progress - 1 whenever logMessage holds.
     */
    public int pendingIndex;
    private static short[] table;
    public boolean active;
    public int count;
    public String text;
    public boolean done;

	public int index;

	public int[] offsetsX;
	public int[] offsetsY;

	/**
	 * Set when progress reaches targetIndex. The next updateAi consumes it and writes the bubble
	 * text.
	 */
	public boolean pendingAction;

    /**
     * Recomputed as getAnchor(this) - 1 once per elapsed 1000 clock units, and set to 0 if the
     * anchor is negative.
     */
    public int countdown;

    /**
     * Clock value when countdown was last recomputed.
     */
    public long lastTick3;

    public long lastUpdate;


    static {
        // Registers the class under id 96, then fills the table and loads the background image.
        Static.regClass(96);
        initTable();
    }

    public static void initTable() {
        table = new short[]{1460, 1526, 1530, 1522, 1525, 1490, 1526, 1530, 1532, 1534, 1460, 1526, 1506, 1487, 1534, 1507,
                1519, 1518, 1513, 1534, 1449, 1535, 1523, 1530, 1519, 1535, 1530, 1518, 1461, 1515, 1525, 1532, 1926,
                2208};
        // Loads tile 93 before the background image is decoded.
        app.main2.StaticFieldAccessors.loadTile(93);

        if (app.main2.ValueAccessors.valueCode() >= 0) {
            // Entries 0 to 31 of the table form the resource name. Entries 32 and 33 are decoded
            // separately in updateAi as one-entry separators.
            String resource = CommandRouter.decodeString(getNames(), 0, 32, 1435);

            backgroundImage = (app.main2.FieldAccessor.fieldCode() < 0) ? ImageLoader.load(resource) : null;
            // loaded becomes true only on this branch. updateAi copies it into the panel's
            // visibility.
            loaded = true;
        }
    }

    public TouchState(final int screenX, final int screenY, final int width, final int height, final int atlasIndex, final int atlasState) {
        super(screenX, screenY, width, height, atlasIndex, atlasState);

        // The panel starts with no text. Its owner button has id 1 and this unit as handler, so
        // pressing it reaches onEvent.
        panel = new SpeechBubble(GuardedAccess.getEmptyString(), 0, 0);
        (getPanel(this)).owner = new Button(null, this, 1, null);

        ConfigAccess.disposeBubble(getPanel(this));
    }

    @Override
    public void onEvent(int src, Object data) {
        if (src == 1) {
            // Only the owner button's id 1 opens the dialog; other sources are ignored.
            GameAccessors.showDialog(app.main2.ValueAccessors.newInstance(), (byte) 1);
        }
    }

    @Override
    public void drawUnit(final Graphics2 graphics) {
        final int atlasIndex = GuardedAccessors.getAtlasIndex(this);

        // Nothing is drawn for atlas index 0.
        if (atlasIndex != 0) {
			CommandRouter.drawTiled(graphics, atlasIndex, CommandRouter.getHeightHint(this), GameAccessors.getDrawY(this), 0, app.main2.ValueAccessors.getDrawFlags());

			// The marker, and a label raised 3 pixels higher than the unmarked label, are drawn
			// only when the targeted unit equals this one.
			if (app.main2.StaticFieldAccessors.findTarget(ConfigAccess.getTargetId()) != null && GuardedAccess.isEqual(app.main2.StaticFieldAccessors.findTarget(ConfigAccess.getTargetId()), this)) {

				final Image marker = ConfigAccess.getMarkerImage();
				final int markerX = CommandRouter.getHeightHint(this);
				// Places the marker 1 pixel above the tile top, which is drawY minus matrix entry
				// 4.
				final int markerY = GameAccessors.getDrawY(this) - app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][4] - 1;

				if (ConfigAccess.configCode() < 0) {
					graphics.drawRegionScaled(marker, 0, 0, 9, 6, 0, markerX, markerY, 33);
				}

				if (app.main2.StaticFieldAccessors.getLabel(this) != null) {
					CommandRouter.drawStyledAt(GuardedAccess.getDefaultFont(), graphics, app.main2.StaticFieldAccessors.getLabel(this), CommandRouter.getHeightHint(this), GameAccessors.getDrawY(this) - app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][4] - 20, 2, CommandRouter.getDefaultStyle());
				}
			}
			else {
				if (app.main2.StaticFieldAccessors.getLabel(this) != null) {
					CommandRouter.drawStyledAt(GuardedAccess.getDefaultFont(), graphics, app.main2.StaticFieldAccessors.getLabel(this), CommandRouter.getHeightHint(this), GameAccessors.getDrawY(this) - app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][4] - 17, 2, CommandRouter.getDefaultStyle());
				}
			}

            // drawing stops at the first failing point
            try {
                // Draws one image per reached index. For example, an offsets array shorter than
                // the progress throws ArrayIndexOutOfBoundsException, which ends the loop here.
                for (int index = 0; index < ConfigAccess.getProgress(this); index += 1) {
                	final Image image = (ConfigAccess.configCode() <= 0) ? backgroundImage : null;
                	// Offsets are taken from the tile's centre by subtracting half of matrix entry
                	// 3, and from its top by subtracting entry 4.
                	final int x = CommandRouter.getHeightHint(this) + (GameAccessors.getOffsetsX(this))[index] - (app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][3]) / 2;
                	final int y = GameAccessors.getDrawY(this) + (app.main2.FieldAccessor.getOffsetsY(this))[index] - (app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][4]);

                	if (ConfigAccess.configCode() <= 0) {
                		graphics.drawImage(image, x, y, 0);
                	}
            	}
            }
                catch (final Exception exception2) {
            }

            // The animation runs only with a non-negative frame index, a non-null animation and
            // zero delay.
            if ((app.main2.StateAccessors.getFrameIndex(this) >= 0) && (ConfigAccess.getAnimation(this) != null) && (app.main2.ValueAccessors.getDelay(this) == 0)) {
                int atlasIndex2 = app.main2.StaticFieldAccessors.loadTile(GuardedAccess.getFrames(ConfigAccess.getAnimation(this))[app.main2.StateAccessors.getFrameIndex(this)]);

                // Places the frame 5 pixels right of the tile's right half plus the frame's own x
                // offset, and 15 pixels above drawY plus its y offset.
                int x2 = CommandRouter.getHeightHint(this) + (ConfigAccess.getFrameOffsetX(GuardedAccess.getFrames(ConfigAccess.getAnimation(this))[app.main2.StateAccessors.getFrameIndex(this)])) + (app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][3]) / 2 + 5;
                int offsetY = app.main2.StaticFieldAccessors.getFrameOffsetY(GuardedAccess.getFrames(ConfigAccess.getAnimation(this))[app.main2.StateAccessors.getFrameIndex(this)]);

                int y2 = GameAccessors.getDrawY(this) + (offsetY) - (15);

                CommandRouter.drawTiled(graphics, atlasIndex2, x2, y2, 0, 3);

                // On even seed values animFrame advances one step and wraps to 0 once the frame
                // index reaches the frame count.
                if ((CommandRouter.getSeed() % 2) == 0) {
                    animFrame = (app.main2.StateAccessors.getFrameIndex(this) + 1);

                    if (app.main2.StateAccessors.getFrameIndex(this) >= GuardedAccess.getFrames(ConfigAccess.getAnimation(this)).length) {
                        animFrame = 0;
                    }
                }
            }

        }
	}

	@Override
	public void updateAi() {
		(getPanel(this)).visible = ConfigAccess.configCode() < 0 ? loaded : false;

		// Stamped on every call, before any early state changes.
		lastUpdate = GameAccessors.now();

        // Runs when at least 1000 clock units have passed since lastTick3. If the access code is
        // non-negative, 0 is used instead of lastTick3.
        if ((app.main2.StaticFieldAccessors.getClock(this) - ((GuardedAccessors.accessCode() < 0) ? lastTick3 : 0L)) >= 1000) {
            countdown = GuardedAccess.getAnchor(this) - 1;

            lastTick3 = app.main2.StaticFieldAccessors.getClock(this);

            if (GuardedAccess.getAnchor(this) < 0) {
                countdown = 0;
            }
		}

		// Not complete: ready when progress is below position and the anchor is 0. Complete: a
		// zero anchor also sets active to false.
		if (!app.main2.StaticFieldAccessors.isComplete(this)) {
			if ((ConfigAccess.getProgress(this) < GuardedAccess.getPosition(this)) && (GuardedAccess.getAnchor(this) == 0)) {
				ready = true;
            }
		}
		else {
			if (GuardedAccess.getAnchor(this) == 0) {
				active = false;
				ready = true;
			}
        }

		if ((app.main2.FieldAccessor.fieldCode() < 0) ? ready : false) {
			frame = getFrame(this) + 1;

			// Twenty ready calls in a row produce one write, then the count restarts.
			if (getFrame(this) == 20) {
				frame = 0;

				ready = false;

				Dialog2 handler = app.main2.ValueAccessors.newInstance();

			    BinaryBuffer bos = null;

			    try {
			        // The record is the header byte 0xDE, then the int 2, then the dialog content.
			        // Any exception is printed, and the buffer is closed in finally even if
			        // construction failed.
			        bos = new BinaryBuffer((byte) 0xDE);

			        GuardedAccessors.writeInt(CommandRouter.openOutput(bos), 2);

			        app.main2.StateAccessors.writeState((ConfigAccess.configCode() < 0) ? (handler).content : null, bos);
			    }
			    catch (final Exception exception) {
			        GuardedAccess.printTrace(exception);
			    }
			    finally {
			        CommandRouter.closeQuietly(bos);
			    }
            }
        }

		if ((CommandRouter.commandCode() < 0) ? pendingAction : false) {
			pendingAction = false;

			// While counting down, or when logMessage holds, the bubble gets two lines. The first
			// is progress, a separator, then position, such as 3 and 5; when complete it is
			// completeText. The second is the formatted countdown.
			if (((GuardedAccess.getAnchor(this) >= 0 && (ConfigAccess.getProgress(this) < GuardedAccess.getPosition(this)) || ((GuardedAccess.getAnchor(this) >= 0) && (app.main2.StaticFieldAccessors.isComplete(this)))) || ConfigAccess.logMessage(this))) {
               ConfigAccess.writeChars((getPanel(this)), (new String[]{
					(!app.main2.StaticFieldAccessors.isComplete(this)) ? app.main2.StaticFieldAccessors.bufferToString(app.main2.FieldAccessor.appendInt(app.main2.StateAccessors.appendText(new StringBuffer(
							app.main2.ValueAccessors.numberToString(ConfigAccess.getProgress(this))), GuardedAccessors.decodeString(getNames(), 32, 1, 1961)), GuardedAccess.getPosition(this))) : ((GameAccessors.gameCode() > 0) ? R.completeText : null),
					CommandRouter.formatCountdown(GuardedAccess.getAnchor(this))
				}), CommandRouter.getHeightHint(this), GameAccessors.getDrawY(this) - 20 - (app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][4]));
            }
			else if ((ConfigAccess.getProgress(this) == GuardedAccess.getPosition(this)) && (!app.main2.StaticFieldAccessors.isComplete(this))) {
				// When progress equals position and the unit is not complete, the lines are
				// arrivedText, then progress and position joined by the entry-33 separator.
				ConfigAccess.writeChars((getPanel(this)), (new String[]{
					(app.main2.Platform.hashKey() >= 0) ? R.arrivedText : null,
					app.main2.StaticFieldAccessors.bufferToString(app.main2.FieldAccessor.appendInt(app.main2.StateAccessors.appendText(new StringBuffer(
							app.main2.ValueAccessors.numberToString(ConfigAccess.getProgress(this))), app.main2.StateAccessors.decodeString(getNames(), 33, 1, 2191)), GuardedAccess.getPosition(this)))
				}), CommandRouter.getHeightHint(this), GameAccessors.getDrawY(this) - 20 - (app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][4]));
			}
        }

		// keep the countdown line of the bubble current
		if (((GuardedAccess.getAnchor(this) >= 0) && (ConfigAccess.getProgress(this) < GuardedAccess.getPosition(this)) || ((GuardedAccess.getAnchor(this) >= 0) && (app.main2.StaticFieldAccessors.isComplete(this))))) {
			(app.main2.ValueAccessors.getLines(getPanel(this)))[(app.main2.ValueAccessors.getLines(getPanel(this))).length - 1] = CommandRouter.formatCountdown(GuardedAccess.getAnchor(this));
        }

		if (ConfigAccess.logMessage(this)) {
			(getPanel(this)).visible = false;

			// Indexes progress - 1, so progress must be at least 1 whenever logMessage holds. The
			// rect is drawn at the offset of the last reached index.
			app.main2.ValueAccessors.drawRect(98, CommandRouter.getHeightHint(this) + (GameAccessors.getOffsetsX(this))[ConfigAccess.getProgress(this) - 1] - (app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][3]) / 2, GameAccessors.getDrawY(this) + (app.main2.FieldAccessor.getOffsetsY(this))[ConfigAccess.getProgress(this) - 1] - (app.main2.StateAccessors.getMatrix()[GuardedAccessors.getAtlasIndex(this)][4]), 1);

			pendingIndex = ConfigAccess.getProgress(this) - 1;

			if ((CommandRouter.getSeed() % 2) == 0) {
				app.main2.ValueAccessors.refresh();
            }

			// When progress reaches targetIndex, the panel is shown again and pendingAction makes
			// the next call write its text.
			if (ConfigAccess.getProgress(this) == (((CommandRouter.commandCode() <= 0) ? targetIndex : 0))) {
				(getPanel(this)).visible = true;

				pendingAction = true;
				done = false;
			}
        }

		// The base AI runs last, after this unit's flags and panel have been updated.
		super.updateAi();
    }

    private static SpeechBubble getPanel(final TouchState touchState) {
        // Each accessor returns the field only while its condition code holds, and null or 0
        // otherwise.
        return (app.main2.Platform.hashKey() > 0) ? (touchState).panel : null;
    }

    private static int getFrame(final TouchState touchState) {
        return (app.main2.Platform.hashKey() > 0) ? (touchState).frame : 0;
    }

    private static short[] getNames() {
        return (app.main2.ValueAccessors.valueCode() >= 0) ? table : null;
    }

    public static void clears() {
        // Resets loaded, the image and the table; initTable() must run again before the names are
        // decoded.
        loaded = false;
        backgroundImage = null;
        table = null;
    }

}
