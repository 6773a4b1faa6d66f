/*
 * Keeps a queue of text messages on the DialogScreen that GuardedAccess.getSink returns, and
 * drives a bubble that shows them beside the hero. applyText and applyTextWithTag append to that
 * queue and clear done. update runs once per tick: it eases the drawn position toward a target
 * that is recomputed from the hero's screen position every third tick, steps a two-frame icon
 * animation, and expires the head message after either a tick count or a once-per-second level
 * countdown. render then draws the bubble and icon in screen coordinates at the eased position.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class Canvas2 {
    /** Read by GameHelper.isBlocking (GameScreen3 hides listed units while it holds); no copy declares it. */
    public boolean blocking;
    /** Written by GameScreen3 (command 10); no copy declares it. */
    public int command;

	/**
	 * Whole part of the first eased coordinate. It is set to -40 when the empty-queue countdown
	 * ends and to 0 when the first message arrives.
	 */
	public int attackTimer;
	/**
	 * Whole part of the second eased coordinate; applyText starts it 20 pixels beside the hero.
	 */
	public int moveTimer;
	/**
	 * Set one below the StaticHelpers.getPosX read on each unblocked tick.
	 */
	public int cooldown;
	/**
	 * Set to null when a last, level-counted message expires.
	 */
	public Button target;
	public DialogScreen frameInfo;
	public boolean active;
	/**
	 * Target for the second coordinate, recomputed every third tick.
	 */
	int posX;
	int posY;
	/**
	 * Target for the first coordinate; the value -40 sends the bubble above the screen.
	 */
	private int dirX;
	/**
	 * Sixteenths left over from easing the first coordinate, from 0 to 15.
	 */
	private int dirY;
	private int stepX;
	private int stepY;
	/**
	 * Taken from the icon's duration in applyTextWithTag.
	 */
	public int speed;
	/**
	 * True once the last queued message has run its time; applyText and applyTextWithTag clear it.
	 */
	public boolean done;
	public int[][] slotTable;
	/**
	 * Bubble side, -1 or 1, chosen on each unblocked tick.
	 */
	private int offsetX;
	private int offsetY;
	/**
	 * Counter from 0 to 4 that drives the offsetY toggle.
	 */
	private int frameIndex;
	
	
	/**
	 * Builds the three-row icon table, three ints per row, which render indexes by the hero's
	 * state and the current animation frame. frameInfo gets its own DialogScreen.
	 */
	public Canvas2(){
		active = true;
		slotTable =  new int[3][];
		this.frameInfo = new DialogScreen();
		for (int i = 0; i < GameStateAccessors.getSlotTable(this).length;i++) {
			GameStateAccessors.getSlotTable(this)[i] = new int[3];
		}
	}

	public final void update() {
		if (GuardedAccess.getSink(this) != null) {
			if(Accessors.getQueue(GuardedAccess.getSink(this)) != null){
				// While the queue is empty, a counter read through GuardedAccess.getColumn drops
				// by one each tick. When it reaches zero, the coordinate is parked at -40, which
				// this check skips; the queue, lines and timer are reset, and padding goes back to
				// 200.
				if (EventRouter.sizeOf(Accessors.getQueue(GuardedAccess.getSink(this))) == 0 && FieldReaders.positionXOf(this) != -40) {
					DialogScreen sink = GuardedAccess.getSink(this);
					sink.padding = GuardedAccess.getColumn(sink) - 1;
					if (GuardedAccess.getColumn(GuardedAccess.getSink(this)) <= 0) {
						attackTimer = -40;
						GuardedAccess.getSink(this).timer = 0;
						GameStateAccessors.removeAll(Accessors.getQueue(GuardedAccess.getSink(this)));
						GuardedAccess.getSink(this).lines = null;
						GuardedAccess.getSink(this).padding = 200;
					}
				}
			}
		}
		// Movement and message expiry run only while the bubble is active and either this is not
		// the map's entry or the main screen has no actor.
		if ((Accessors.equalsAny(this, StaticHelpers.getMap()) == false
				|| FieldReaders.getActorOf(EventRouter.getMainScreen()) == null) && StaticHelpers.isActive(this) == true) {
			// ease toward the target with a 4-bit fractional remainder
			if (FieldReaders.positionXOf(this) != readDirX(this)) {
				// Example, taking the guarded reads to return the stored fields: current 0, target
				// 40 and remainder 0 give a step of 160 and a remainder of 160, so the new
				// coordinate is 0 + (160 >> 4) = 10 with remainder 0. Each tick therefore covers a
				// quarter of the remaining gap.
				this.stepX = readDirX(this) - FieldReaders.positionXOf(this) << 2;
				dirY = readDirY(this) + (AudioPlayer.volume() > 0 ? this.stepX : 0);
				attackTimer = FieldReaders.positionXOf(this) + (readDirY(this) >> 4);
				dirY = readDirY(this) & 15;
			}
			if (StaticHelpers.getPosY(this) != readPosX(this)) {
				// Same quarter-gap easing for the second coordinate; posY holds the remainder and
				// moveTimer receives the whole part.
				this.stepY = readPosX(this) - StaticHelpers.getPosY(this) << 2;
				posY = readPosY(this) + (Accessors.hashGuard() < 0 ? stepY: 0);
				moveTimer = StaticHelpers.getPosY(this) + (readPosY(this) >> 4);
				posY = readPosY(this) & 15;
			}
			// frameIndex counts from 1 to 5 and wraps to 0, so offsetY toggles between 0 and 1
			// every five ticks and selects the icon column in render.
			this.frameIndex = readFrameIndex(this) + 1;
			if (readFrameIndex(this) == 5) {
				this.frameIndex = 0;
				offsetY = readOffsetY(this) == 0 ? 1: 0;
			}
			if (GuardedAccess.getSink(this) != null) {
				if (GuardedAccess.getSink(this) == null || EventRouter.getCurrentRecord(GuardedAccess.getSink(this)) != null) {
					if (GuardedAccess.isBlocked(this) == false) {
						// Once the StaticHelpers.getPosX read gives 0, the layout's cooldown-end
						// callbacks run.
						if (StaticHelpers.getPosX(this) > 0) {
							this.cooldown = StaticHelpers.getPosX(this) - 1;
							if (StaticHelpers.getPosX(this) == 0) {
								GameStateAccessors.onCooldownEnd(Accessors.getLayout());
								FieldAccessors.finishCooldown(Accessors.getLayout());
							}
						}
						// The target sits 20 pixels behind the hero's facing (left when facing 1,
						// right when facing -1), in screen space after subtracting the scroll.
						if (EventRouter.getTick() % 3 == 0) {
							if (GameHelper.directionOf(StaticHelpers.getHeroPos()) == 1) {
								posX = EventRouter.getY2(StaticHelpers.getHeroPos()) - 20
										- FieldAccessors.getScrollX();
							}
							if (GameHelper.directionOf(StaticHelpers.getHeroPos())== -1) {
								posX = EventRouter.getY2(StaticHelpers.getHeroPos()) + 20
										- FieldAccessors.getScrollX();
							}
							// Within 24 pixels of either screen edge, the target moves inward by
							// half the sink's width so the bubble stays on screen.
							if (readPosX(this) <= 24) {
								posX = readPosX(this) + GameStateAccessors.widthOf(GuardedAccess.getSink(this)) / 2;
							}
							if (readPosX(this) >= StaticHelpers.getScreenWidth() - 24) {
								posX = readPosX(this) - GameStateAccessors.widthOf(GuardedAccess.getSink(this)) / 2;
							}
							// The other target sits 40 above the hero, less the direction
							// adjustment, but never below (lines + 1) * 12 + 10. With three text
							// lines that floor is 58.
							dirX = Dispatch.screenYOf(StaticHelpers.getHeroPos()) - 40 - GameHelper.getDirectionAdjust();
							if (EventRouter.getTextLines(GuardedAccess.getSink(this)) != null) {
								if (readDirX(this) < (EventRouter.getTextLines(GuardedAccess.getSink(this)).length + 1) * 12 + 10) {
									dirX = (EventRouter.getTextLines(GuardedAccess.getSink(this)).length + 1) * 12 + 10;
								}
							}
							// Messages with an image are pinned near the right edge. With a
							// 480-wide screen and a measured width of 100, 430 > 255 holds, so the
							// target becomes 480 - 60 - 50 = 370 and the other becomes height +
							// 10. Narrower screens use a 20-pixel margin and height + 45, dropping
							// back to height + 10 when the width exceeds getBottom or is under
							// 220.
							if (GameHelper.getImageOf(EventRouter.getCurrentRecord(GuardedAccess.getSink(this))) != null) {
								if (StaticHelpers.getScreenWidth() - 50 > FieldReaders.measureWidth(GuardedAccess.getSink(this)) + 155) {
									posX = StaticHelpers.getScreenWidth() - 60 - FieldReaders.measureWidth(GuardedAccess.getSink(this))
											/ 2;
									dirX = GameStateAccessors.heightOf(GuardedAccess.getSink(this)) + 10;
								} else {
									posX = StaticHelpers.getScreenWidth() - 20 - FieldReaders.measureWidth(GuardedAccess.getSink(this))
											/ 2;
									dirX = GameStateAccessors.heightOf(GuardedAccess.getSink(this)) + 45;
									if (StaticHelpers.getScreenWidth() > FieldReaders.getBottom()
											|| StaticHelpers.getScreenWidth() < 220) {
										posX = StaticHelpers.getScreenWidth() - 20 - FieldReaders.measureWidth(GuardedAccess.getSink(this))
												/ 2;
										dirX = GameStateAccessors.heightOf(GuardedAccess.getSink(this)) + 10;
									}
								}
							}
						}
						// offsetX is -1 when the drawn position lies past the hero's screen
						// coordinate and 1 otherwise. render passes it to drawBubble and uses it
						// to pick the icon's x offset.
						if (StaticHelpers.getPosY(this) > EventRouter.getY2(StaticHelpers.getHeroPos()) - FieldAccessors.getScrollX()) {
							this.offsetX = -1;
						} else {
							this.offsetX = 1;
						}
					}
					if (EventRouter.getCurrentRecord(GuardedAccess.getSink(this)) != null) {
						// While more messages wait, a level-0 head is shown for getRangeOf ticks.
						// It is then dropped, the next message becomes currentMessage, and the
						// sink refreshes.
						if (EventRouter.sizeOf(Accessors.getQueue(GuardedAccess.getSink(this))) > 1) {
							if (FieldAccessors.getLevel(EventRouter.getCurrentRecord(GuardedAccess.getSink(this))) == 0) {
								DialogScreen sink = GuardedAccess.getSink(this);
								sink.timer = GuardedAccess.getTimer(sink) + 1;
								if (GuardedAccess.getTimer(GuardedAccess.getSink(this)) >= GameHelper
										.getRangeOf(EventRouter.getCurrentRecord(GuardedAccess.getSink(this)))) {
									GuardedAccess.getSink(this).timer = 0;
									FieldAccessors.removeElementAtIndex(Accessors.getQueue(GuardedAccess.getSink(this)), 0);
									GuardedAccess.getSink(this).currentMessage = ((
											ConfigRecord) StaticHelpers.getIndex(Accessors.getQueue(GuardedAccess.getSink(this))));
									EventRouter.refresh(GuardedAccess.getSink(this));
								}
							} else {
								// A head with a nonzero level loses one level each time at least
								// 1000 ms separate its stored start and end times, so the level
								// counts seconds. At 0 the head is dropped and the next message,
								// if any, is shown.
								EventRouter.getCurrentRecord(GuardedAccess.getSink(this)).endTime = Dispatch.currentTime();
								if (GameStateAccessors.getTimestampOf(EventRouter.getCurrentRecord(GuardedAccess.getSink(this)))
										- EventRouter.getStartTime(EventRouter.getCurrentRecord(GuardedAccess.getSink(this))) >= 1000L) {
									EventRouter.getCurrentRecord(GuardedAccess.getSink(this)).startTime = Dispatch.currentTime();
									ConfigRecord current = EventRouter.getCurrentRecord(GuardedAccess.getSink(this));
									current.level = FieldAccessors.getLevel(current) - 1;
								}
								if (FieldAccessors.getLevel(EventRouter.getCurrentRecord(GuardedAccess.getSink(this))) == 0) {
									FieldAccessors.removeElementAtIndex(Accessors.getQueue(GuardedAccess.getSink(this)), 0);
									if (EventRouter.sizeOf(Accessors.getQueue(GuardedAccess.getSink(this))) != 0) {
										GuardedAccess.getSink(this).currentMessage = ((
												ConfigRecord) StaticHelpers.getIndex(Accessors.getQueue(GuardedAccess.getSink(this))));
										EventRouter.refresh(GuardedAccess.getSink(this));
									}
								}
							}
						} else if (EventRouter.sizeOf(Accessors.getQueue(GuardedAccess.getSink(this))) == 1) {
							if (FieldAccessors.getLevel(EventRouter.getCurrentRecord(GuardedAccess.getSink(this))) == 0) {
								DialogScreen sink = GuardedAccess.getSink(this);
								sink.timer = GuardedAccess.getTimer(sink) + 1;
								if (GuardedAccess.getTimer(GuardedAccess.getSink(this)) >= GameHelper
										.getRangeOf(EventRouter.getCurrentRecord(GuardedAccess.getSink(this)))) {
									this.done = true;
								}
								if (GuardedAccess.getTimer(GuardedAccess.getSink(this)) == GameHelper.getRangeOf(EventRouter.getCurrentRecord(GuardedAccess.getSink(this)))) {
									dirX = -40;
									posX = EventRouter.getY2(StaticHelpers.getHeroPos()) - FieldAccessors.getScrollX()
											+ (GameHelper.directionOf(StaticHelpers.getHeroPos()) == 1 ? -20: 20);
								}
								if (GuardedAccess.getTimer(GuardedAccess.getSink(this)) >= GameHelper
										.getRangeOf(EventRouter.getCurrentRecord(GuardedAccess.getSink(this))) + 20) {
									GuardedAccess.getSink(this).timer = 0;
									GameStateAccessors.removeAll(Accessors.getQueue(GuardedAccess.getSink(this)));
									GuardedAccess.getSink(this).lines = null;
								}
							} else {
								// A last message with a level is cleared as soon as its level
								// reaches 0. In that same tick done is set, the targets move off
								// and target becomes null.
								EventRouter.getCurrentRecord(GuardedAccess.getSink(this)).endTime = Dispatch.currentTime();
								if (GameStateAccessors.getTimestampOf(EventRouter.getCurrentRecord(GuardedAccess.getSink(this)))
										- EventRouter.getStartTime(EventRouter.getCurrentRecord(GuardedAccess.getSink(this))) >= 1000L) {
									EventRouter.getCurrentRecord(GuardedAccess.getSink(this)).startTime = Dispatch.currentTime();
									ConfigRecord current = EventRouter.getCurrentRecord(GuardedAccess.getSink(this));
									current.level = FieldAccessors.getLevel(current) - 1;
								}
								if (FieldAccessors.getLevel(EventRouter.getCurrentRecord(GuardedAccess.getSink(this))) == 0) {
									this.done = true;
									dirX = -40;
									posX = EventRouter.getY2(StaticHelpers.getHeroPos()) - FieldAccessors.getScrollX()
											+ (GameHelper.directionOf(StaticHelpers.getHeroPos()) == 1 ? -20: 20);
									GuardedAccess.getSink(this).timer = 0;
									GameStateAccessors.removeAll(Accessors.getQueue(GuardedAccess.getSink(this)));
									GuardedAccess.getSink(this).lines = null;
									target = null;
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns offsetY only when StaticHelpers.computeHash() is at most zero, and 0 otherwise. The
	 * other readers below follow the same pattern with their own checks, so a failing check makes
	 * callers see 0.
	 */
	private static int readOffsetY(Canvas2 graphics) {
		int result = 0;
		if (StaticHelpers.computeHash() <= 0) {
			result = graphics.offsetY;
		}
		return result;
	}
	
	private static int readDirY(Canvas2 graphics) {
		int result = 0;
		if (StaticHelpers.computeHash() < 0) {
			result = graphics.dirY;
		}
		return result;
	}
	
	private static int readFrameIndex(Canvas2 graphics) {
		int result = 0;
		if (Dispatch.status() >= 0) {
			result = graphics.frameIndex;
		}
		return result;
	}
	
	private static int readPosY(Canvas2 graphics) {
		int result = 0;
		if (GameHelper.isAlive() <= 0) {
			result = graphics.posY;
		}
		return result;
	}
	
	private static int readOffsetX(Canvas2 graphics) {
		int result = 0;
		if (GuardedAccess.getCalendarFieldGuard() >= 0) {
			result = graphics.offsetX;
		}
		return result;
	}
	
	private static int readPosX(Canvas2 graphics) {
		int result = 0;
		if (Dispatch.status() > 0) {
			result = graphics.posX;
		}
		return result;
	}
	
	private static int readDirX(Canvas2 graphics) {
		int result = 0;
		if (Accessors.hashGuard() <= 0) {
			result = graphics.dirX;
		}
		return result;
	}
	
	/**
	 * Passes the text through processText and stopCd, then decodes it. The decoded text is
	 * enqueued with the given kind unless it matches the name of the record that
	 * GuardedAccess.getRecord picks from the queue.
	 */
	public final void applyText(String text, int kind) {
		FieldAccessors.processText(text);
		Accessors.stopCd(text);
		text = FieldAccessors.decodeString(text);
		// skip a message identical to the queued one
		if (EventRouter.sizeOf(Accessors.getQueue(GuardedAccess.getSink(this))) > 0
				&& FieldAccessors.equalsStrings(text, Accessors.readNameOf((ConfigRecord) GuardedAccess.getRecord(Accessors.getQueue(GuardedAccess.getSink(this)))))) {
			return;
		}
		// Over ten entries, the five oldest are dropped first: eleven queued become six, then
		// seven after this append.
		if (EventRouter.sizeOf(Accessors.getQueue(GuardedAccess.getSink(this))) > 10) {
			for (int i = 0; i < 5; i++) {
				FieldAccessors.removeElementAtIndex(Accessors.getQueue(GuardedAccess.getSink(this)), 0);
			}
		}
		StaticHelpers.appendMessage(GuardedAccess.getSink(this), text, kind, null, false);
		// A size of one means the queue was empty, so the bubble restarts at 0 and 20 pixels
		// beside the hero instead of easing from its old spot.
		if (EventRouter.sizeOf(Accessors.getQueue(GuardedAccess.getSink(this))) == 1) {
			attackTimer = 0;
			moveTimer = EventRouter.getY2(StaticHelpers.getHeroPos()) - FieldAccessors.getScrollX()
					+ (GameHelper.directionOf(StaticHelpers.getHeroPos()) == 1 ? -20: 20);
		}
		this.done = false;
	}

	/**
	 * Sets speed from the icon's duration, then appends the text as kind 3 with the given icon and
	 * bold flag.
	 */
	public final void applyTextWithTag(String text, Unit2 icon, boolean bold) {
		this.speed = StaticHelpers.getDurationOf(icon);
		StaticHelpers.appendMessage(GuardedAccess.getSink(this), text, 3, icon, bold);

		this.done = false;
	}

	/**
	 * Skips drawing while any of the listed screen, popup, pending, readiness or activity
	 * conditions holds.
	 */
	public final void render(Graphics2 graphics) {
		if (Accessors.equalsAny(this, StaticHelpers.getMap()) && Dispatch.hasFlag(EventRouter.getMainScreen())
				|| Accessors.equalsAny(this, StaticHelpers.getMap())
						&& FieldReaders.getActorOf(EventRouter.getMainScreen()) != null
						|| FieldReaders.isEnabledFlag() == false
						|| Dispatch.defaultTarget() != EventRouter.getMainScreen()
						&& Dispatch.defaultTarget() != FieldAccessors.getOtherScreen()
						|| Accessors.getPopup() != null
						|| StaticHelpers.isActive(this) == false
						|| GameHelper.isPending()
						|| StaticHelpers.isReady(Accessors.getLayout())
								&& Accessors.equalsAny(this, StaticHelpers.getMap())) {
			return;
		}
		// The current translation is saved and undone so the bubble is drawn in screen
		// coordinates. It is restored after drawing so later painting keeps its offset.
		int savedX = GuardedAccess.translateX(graphics);
		int savedY = GuardedAccess.translateY(graphics);
		FieldReaders.applyRange(graphics, -savedX, -savedY);
		// Draws a rectangle spanning the full screen width down to getBottom before the bubble.
		GameStateAccessors.drawRectOn(graphics, 0, 0, StaticHelpers.getScreenWidth(),
				FieldReaders.getBottom());
		if (GuardedAccess.getSink(this) != null) {
			FieldAccessors.drawBubble(GuardedAccess.getSink(this), graphics,
					StaticHelpers.getPosY(this), FieldReaders.positionXOf(this),
					readOffsetX(this));
		}
		if (EventRouter.getCurrentRecord(GuardedAccess.getSink(this)) != null) {
			if (GameHelper.getImageOf(EventRouter.getCurrentRecord(GuardedAccess.getSink(this))) == null) {
				// The icon is used only when the current record has no image. Its x offset is 0
				// when offsetX is 1 and 2 otherwise, and the bob adds 1 on ticks 6 to 9 of every
				// ten.
				if (GameStateAccessors.getSlotTable(this) != null) {
					// the icon bobs by one pixel every few ticks
					EventRouter.drawIcon(graphics,
							GameStateAccessors.getSlotTable(this)[Accessors.stateIndexOf(StaticHelpers.getHeroPos())][readOffsetY(this)],
							StaticHelpers.getPosY(this), FieldReaders.positionXOf(this) + 3
									+ (EventRouter.getTick() % 10 > 5 ? 1: 0), readOffsetX(this) == 1 ? 0: 2,
							FieldReaders.getTiles());
				}
			}
		}

		FieldReaders.applyRange(graphics, savedX, savedY);
	}
}
