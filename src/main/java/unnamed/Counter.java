/*
 * Keeps a queue of text messages on the shared ListItemView and places them on screen next to the
 * hero. moveTo and startAction add messages. update runs once per frame: it eases the current
 * screen position (stepCount, delay) toward a target beside the hero, advances a two-frame
 * animation and ages or retires the head message. render draws the message view and a sprite at
 * that position, so it sees what the last update produced. The private guarded readers return
 * either a field or zero, depending on outside state checks, and most of the arithmetic reads
 * through them.
 */
package unnamed;

import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.SafeAccess;
import main.StateGuard;

public final class Counter {
	/**
	 * Facing sign set by update: -1 when the position lies right of the hero on screen, 1
	 * otherwise. render uses it to choose the sprite's orientation argument.
	 */
	private int direction;
	/**
	 * Sub-pixel remainder of the vertical easing, kept in sixteenths; it is masked to 0..15 after
	 * each step.
	 */
	private int offsetY;
	/**
	 * Scratch step of the vertical easing: four times the remaining gap.
	 */
	private int offsetX;
	/**
	 * Horizontal counterpart of offsetX.
	 */
	private int speedOffset;
	/**
	 * Horizontal counterpart of offsetY.
	 */
	private int targetOffset;
	/**
	 * Counts updates from 0 to 4; reaching 5 resets it and toggles frame.
	 */
	private int phase;
	/**
	 * Screen x that stepCount eases toward, recomputed on every third tick from the hero's
	 * position.
	 */
	private int targetX;
	/**
	 * Screen y that delay eases toward; -40 sends the view above the top edge.
	 */
	private int targetY;
	public int damage;
	public boolean active = true;
	/**
	 * Set when the last queued message has expired; moveTo and startAction clear it.
	 */
	public boolean done;
	/**
	 * Sprite image ids indexed first by hero skin and then by frame, three by three.
	 */
	public int[][] cells = new int[3][];
	public ListItemView state = new ListItemView();
	/**
	 * Counts down by one per update; the update on which it reaches zero hides and resets the
	 * indicator.
	 */
	public int cooldown;
	/**
	 * Animation column, either 0 or 1.
	 */
	private int frame;
	/**
	 * Current screen x, eased toward targetX and passed to paint and drawFrame.
	 */
	public int stepCount;
	/**
	 * Current screen y, eased toward targetY; -40 marks the view as parked off the top after an
	 * idle spell.
	 */
	public int delay;
	public MenuButton sprite;

	public Counter() {
		// Gives each of the three rows an int[3], so cells is a full 3x3 table before any image id
		// is read.
		for (int row = 0; row < GuardedAccessor.getCells(this).length; row++) {
			GuardedAccessor.getCells(this)[row] = new int[3];
		}
	}

	// Each accessor below hands out its field only while the matching state check allows it.
	private static int getFrame(Counter counter) {
		int frame;
		if (Accessors2.checkState() <= 0) {
			frame = counter.frame;
		} else {
			frame = 0;
		}
		return frame;
	}

	private static int getOffsetY(Counter counter) {
		int offsetY;
		if (Accessors2.checkState() < 0) {
			offsetY = counter.offsetY;
		} else {
			offsetY = 0;
		}
		return offsetY;
	}

	private static int getPhase(Counter counter) {
		int phase;
		if (GameAccessors.checkState() >= 0) {
			phase = counter.phase;
		} else {
			phase = 0;
		}
		return phase;
	}

	private static int getTargetOffset(Counter counter) {
		int targetOffset;
		if (GameAccessors2.checkState() <= 0) {
			targetOffset = counter.targetOffset;
		} else {
			targetOffset = 0;
		}
		return targetOffset;
	}

	private static int getDirection(Counter counter) {
		int direction;
		if (GuardedAccess.checkState() >= 0) {
			direction = counter.direction;
		} else {
			direction = 0;
		}
		return direction;
	}

	private static int getTargetX(Counter counter) {
		int targetX;
		if (GameAccessors.checkState() > 0) {
			targetX = counter.targetX;
		} else {
			targetX = 0;
		}
		return targetX;
	}

	private static int getTargetY(Counter counter) {
		int targetY;
		if (Accessors.checkState() <= 0) {
			targetY = counter.targetY;
		} else {
			targetY = 0;
		}
		return targetY;
	}

	public final void update() {
		// -20 puts the target left of the hero; it becomes 20 below when the hero's facing is not
		// 1.
		int facingOffset = -20;
		// With no queued messages, cellWidth acts as an idle countdown. A delay of -40 means the
		// view is already parked, so the countdown stops.
		if (GuardedAccess.getState(this) != null && Accessors.getMessages(GuardedAccess.getState(this)) != null
				&& Geometry.sizeOf(Accessors.getMessages(GuardedAccess.getState(this))) == 0
				&& FieldAccessors.getDelay(this) != -40) {
			ListItemView view = GuardedAccess.getState(this);
			view.cellWidth = GuardedAccess.getCellWidth(view) - 1;
			// When the countdown runs out, the view is parked at y -40, the queue and lines are
			// cleared, and 200 is reloaded so the next idle spell lasts 200 updates.
			if (GuardedAccess.getCellWidth(GuardedAccess.getState(this)) <= 0) {
				delay = -40;
				GuardedAccess.getState(this).timer = 0;
				GuardedAccessor.removeAll(Accessors.getMessages(GuardedAccess.getState(this)));
				GuardedAccess.getState(this).lines = null;
				GuardedAccess.getState(this).cellWidth = 200;
			}
		}

		// Movement and queue handling run only while visible. For the local player's own instance
		// they also need the current screen to have no dialog.
		if ((!Accessors.isOwnedBy(this, Accessors2.getLocalPlayer())
				|| FieldAccessors.getDialog(Geometry.getCurrentScreen()) == null) && Accessors2.isVisible(this)) {
			// Ease the vertical position toward its target, keeping the fractional remainder.
			if (FieldAccessors.getDelay(this) != getTargetY(this)) {
				// Example: targetY 100, delay 60. The step is 160, the remainder becomes 0+160,
				// delay grows by 160>>4 = 10 to 70, and the remainder becomes 160&15 = 0. Each
				// frame closes about a quarter of the gap and carries the sixteenths forward.
				this.offsetX = getTargetY(this) - FieldAccessors.getDelay(this) << 2;
				int remainder = getOffsetY(this);
				Counter counter = this;
				int speed;
				if (StateGuard.checkState() > 0) {
					speed = counter.offsetX;
				} else {
					speed = 0;
				}
				offsetY = remainder + speed;
				delay = FieldAccessors.getDelay(this) + (getOffsetY(this) >> 4);
				offsetY = getOffsetY(this) & 0xf;
			}

			// Same easing for the horizontal position.
			if (Accessors2.getStepCount(this) != getTargetX(this)) {
				// Same arithmetic on stepCount: targetX 50 and stepCount 90 give -160, which moves
				// it 10 left to 80.
				this.speedOffset = getTargetX(this) - Accessors2.getStepCount(this) << 2;
				int remainder = getTargetOffset(this);
				Counter counter = this;
				int speed;
				if (Accessors.checkState() < 0) {
					speed = counter.speedOffset;
				} else {
					speed = 0;
				}
				targetOffset = remainder + speed;
				this.stepCount = Accessors2.getStepCount(this) + (getTargetOffset(this) >> 4);
				targetOffset = getTargetOffset(this) & 0xf;
			}

			// frame flips between 0 and 1 every five updates; render uses it to pick the sprite
			// column.
			phase = getPhase(this) + 1;
			if (getPhase(this) == 5) {
				phase = 0;
				if (getFrame(this) == 0) {
					frame = 1;
				} else {
					frame = 0;
				}
			}

			if (GuardedAccess.getState(this) != null && (GuardedAccess.getState(this) == null
					|| Geometry.getCurrentItem(GuardedAccess.getState(this)) != null)) {
				if (!GuardedAccess.isPaused(this)) {
					if (Accessors2.getCooldown(this) > 0) {
						cooldown = Accessors2.getCooldown(this) - 1;
						if (Accessors2.getCooldown(this) == 0) {
							GuardedAccessor.hide(Accessors.getIndicator());
							SafeAccess.reset(Accessors.getIndicator());
						}
					}

					// The target is recomputed only on every third tick, so the position eases
					// between retargets.
					if (Geometry.getTick() % 3 == 0) {
						if (GameAccessors2.getFacing(Accessors2.getHero()) == 1) {
							// Facing 1 puts the target 20 pixels left of the hero's screen x and
							// facing -1 puts it 20 pixels right. Any other facing keeps the
							// previous target.
							targetX = Geometry.getX(Accessors2.getHero()) - 20 - SafeAccess.getCameraX();
						}

						if (GameAccessors2.getFacing(Accessors2.getHero()) == -1) {
							targetX = Geometry.getX(Accessors2.getHero()) + 20 - SafeAccess.getCameraX();
						}

						// Near either edge the target is pushed inward by half the bubble width: x
						// 10 with width 80 becomes 50.
						if (getTargetX(this) <= 24) {
							targetX = getTargetX(this) + GuardedAccessor.getBubbleWidth(GuardedAccess.getState(this)) / 2;
						}

						if (getTargetX(this) >= Accessors2.getScreenWidth() - 24) {
							targetX = getTargetX(this) - GuardedAccessor.getBubbleWidth(GuardedAccess.getState(this)) / 2;
						}

						// The target sits 40 above the hero, but is never so high that the text
						// lines pass the top: three lines need at least (3+1)*12+10 = 58.
						targetY = GameAccessors.getY(Accessors2.getHero()) - 40 - GameAccessors2.getCameraY();
						if (Geometry.getTextLines(GuardedAccess.getState(this)) != null
								&& getTargetY(this) < (Geometry.getTextLines(GuardedAccess.getState(this)).length + 1) * 12 + 10) {
							targetY = (Geometry.getTextLines(GuardedAccess.getState(this)).length + 1) * 12 + 10;
						}

						// An item with a backdrop pins the view near the top right instead of
						// following the hero. Wide screens use a 60 margin and bubble height plus
						// 10. Narrower ones use 20 and plus 45, falling back to plus 10 when the
						// width exceeds the height or is under 220.
						if (GameAccessors2.getBackdrop(Geometry.getCurrentItem(GuardedAccess.getState(this))) != null) {
							if (Accessors2.getScreenWidth() - 50 > FieldAccessors.getTextWidth(GuardedAccess.getState(this)) + 155) {
								targetX = Accessors2.getScreenWidth() - 60 - FieldAccessors.getTextWidth(GuardedAccess.getState(this)) / 2;
								targetY = GuardedAccessor.getBubbleHeight(GuardedAccess.getState(this)) + 10;
							} else {
								targetX = Accessors2.getScreenWidth() - 20 - FieldAccessors.getTextWidth(GuardedAccess.getState(this)) / 2;
								targetY = GuardedAccessor.getBubbleHeight(GuardedAccess.getState(this)) + 45;
								if (Accessors2.getScreenWidth() > FieldAccessors.getScreenHeight() || Accessors2.getScreenWidth() < 220) {
									targetX = Accessors2.getScreenWidth() - 20 - FieldAccessors.getTextWidth(GuardedAccess.getState(this)) / 2;
									targetY = GuardedAccessor.getBubbleHeight(GuardedAccess.getState(this)) + 10;
								}
							}
						}
					}

					if (Accessors2.getStepCount(this) > Geometry.getX(Accessors2.getHero()) - SafeAccess.getCameraX()) {
						direction = -1;
					} else {
						direction = 1;
					}
				}

				// With more than one message, the head is shown until its count or timer runs out,
				// then the next one replaces it.
				if (Geometry.getCurrentItem(GuardedAccess.getState(this)) != null) {
					if (Geometry.sizeOf(Accessors.getMessages(GuardedAccess.getState(this))) > 1) {
						// A count of zero means the head is timed in updates: the timer grows each
						// update until it reaches the item's duration.
						if (SafeAccess.getCount(Geometry.getCurrentItem(GuardedAccess.getState(this))) == 0) {
							ListItemView view = GuardedAccess.getState(this);
							view.timer = GuardedAccess.getTimer(view) + 1;
							if (GuardedAccess.getTimer(GuardedAccess.getState(this)) >= GameAccessors2
									.getDuration(Geometry.getCurrentItem(GuardedAccess.getState(this)))) {
								// Drops the head, makes the new first element current and returns,
								// so the new item starts on the next update.
								GuardedAccess.getState(this).timer = 0;
								SafeAccess.removeAt(Accessors.getMessages(GuardedAccess.getState(this)), 0);
								SlotData next = (SlotData) Accessors2.firstElement(Accessors.getMessages(GuardedAccess.getState(this)));
								GuardedAccess.getState(this).currentItem = next;
								Geometry.releaseSlot(GuardedAccess.getState(this));
								return;
							}
						} else {
							// Otherwise the count drops by one at most once per 1000 units of
							// currentTime, measured between startTime and endTime.
							Geometry.getCurrentItem(GuardedAccess.getState(this)).endTime = GameAccessors.currentTime();
							if (GuardedAccessor.getEndTime(Geometry.getCurrentItem(GuardedAccess.getState(this)))
									- Geometry.getStartTime(Geometry.getCurrentItem(GuardedAccess.getState(this))) >= 1000L) {
								Geometry.getCurrentItem(GuardedAccess.getState(this)).startTime = GameAccessors.currentTime();
								SlotData item = Geometry.getCurrentItem(GuardedAccess.getState(this));
								item.count = SafeAccess.getCount(item) - 1;
							}

							// Once the count reaches zero the head is dropped; the early return
							// happens only when another message remains.
							if (SafeAccess.getCount(Geometry.getCurrentItem(GuardedAccess.getState(this))) == 0) {
								SafeAccess.removeAt(Accessors.getMessages(GuardedAccess.getState(this)), 0);
								if (Geometry.sizeOf(Accessors.getMessages(GuardedAccess.getState(this))) != 0) {
									SlotData next = (SlotData) Accessors2.firstElement(Accessors.getMessages(GuardedAccess.getState(this)));
									GuardedAccess.getState(this).currentItem = next;
									Geometry.releaseSlot(GuardedAccess.getState(this));
									return;
								}
							}
						}
					} else if (Geometry.sizeOf(Accessors.getMessages(GuardedAccess.getState(this))) == 1) {
						if (SafeAccess.getCount(Geometry.getCurrentItem(GuardedAccess.getState(this))) == 0) {
							ListItemView view = GuardedAccess.getState(this);
							view.timer = GuardedAccess.getTimer(view) + 1;
							if (GuardedAccess.getTimer(GuardedAccess.getState(this)) >= GameAccessors2
									.getDuration(Geometry.getCurrentItem(GuardedAccess.getState(this)))) {
								done = true;
							}

							if (GuardedAccess.getTimer(GuardedAccess.getState(this)) == GameAccessors2
									.getDuration(Geometry.getCurrentItem(GuardedAccess.getState(this)))) {
								targetY = -40;
								int heroX = Geometry.getX(Accessors2.getHero());
								int cameraX = SafeAccess.getCameraX();
								if (GameAccessors2.getFacing(Accessors2.getHero()) != 1) {
									facingOffset = 20;
								}
								targetX = facingOffset + (heroX - cameraX);
							}

							if (GuardedAccess.getTimer(GuardedAccess.getState(this)) >= GameAccessors2
									.getDuration(Geometry.getCurrentItem(GuardedAccess.getState(this))) + 20) {
								GuardedAccess.getState(this).timer = 0;
								GuardedAccessor.removeAll(Accessors.getMessages(GuardedAccess.getState(this)));
								GuardedAccess.getState(this).lines = null;
								return;
							}
						} else {
							Geometry.getCurrentItem(GuardedAccess.getState(this)).endTime = GameAccessors.currentTime();
							if (GuardedAccessor.getEndTime(Geometry.getCurrentItem(GuardedAccess.getState(this)))
									- Geometry.getStartTime(Geometry.getCurrentItem(GuardedAccess.getState(this))) >= 1000L) {
								Geometry.getCurrentItem(GuardedAccess.getState(this)).startTime = GameAccessors.currentTime();
								SlotData item = Geometry.getCurrentItem(GuardedAccess.getState(this));
								item.count = SafeAccess.getCount(item) - 1;
							}

							// A counted last message ends at once: done, exit target, cleared
							// queue and dropped sprite all in the same update.
							if (SafeAccess.getCount(Geometry.getCurrentItem(GuardedAccess.getState(this))) == 0) {
								done = true;
								targetY = -40;
								int heroX = Geometry.getX(Accessors2.getHero());
								int cameraX = SafeAccess.getCameraX();
								if (GameAccessors2.getFacing(Accessors2.getHero()) != 1) {
									facingOffset = 20;
								}
								targetX = facingOffset + (heroX - cameraX);
								GuardedAccess.getState(this).timer = 0;
								GuardedAccessor.removeAll(Accessors.getMessages(GuardedAccess.getState(this)));
								GuardedAccess.getState(this).lines = null;
								sprite = null;
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Draws nothing while any listed condition holds, for example a popup, loading, the game not
	 * running, or another screen being active.
	 */
	public final void render(GraphicsContext c) {
		if (Accessors.isOwnedBy(this, Accessors2.getLocalPlayer()) && GameAccessors.isMenuOpen(Geometry.getCurrentScreen())
			|| Accessors.isOwnedBy(this, Accessors2.getLocalPlayer()) && FieldAccessors.getDialog(Geometry.getCurrentScreen()) != null
			|| !FieldAccessors.isRunning()
			|| GameAccessors.getActiveScreen() != Geometry.getCurrentScreen() && GameAccessors.getActiveScreen() != SafeAccess.getGameScreen()
			|| Accessors.getPopup() != null
			|| !Accessors2.isVisible(this)
			|| GameAccessors2.isLoading()
			|| Accessors2.isActive(Accessors.getIndicator()) && Accessors.isOwnedBy(this, Accessors2.getLocalPlayer())) {
			return;
		}

		// Undoes the current translation so drawing uses screen coordinates, and restores it at
		// the end; the clip is set to the whole screen.
		int savedX = GuardedAccess.getTranslateX(c);
		int savedY = GuardedAccess.getTranslateY(c);
		FieldAccessors.translate(c, -savedX, -savedY);
		GuardedAccessor.setClip(c, 0, 0, Accessors2.getScreenWidth(), FieldAccessors.getScreenHeight());
		if (GuardedAccess.getState(this) != null) {
			SafeAccess.paint(GuardedAccess.getState(this), c, Accessors2.getStepCount(this), FieldAccessors.getDelay(this), getDirection(this));
		}

		// The sprite is drawn only for items without a backdrop. Its image comes from the hero's
		// skin row and the frame column.
		if (Geometry.getCurrentItem(GuardedAccess.getState(this)) != null
				&& GameAccessors2.getBackdrop(Geometry.getCurrentItem(GuardedAccess.getState(this))) == null
				&& GuardedAccessor.getCells(this) != null) {
			int image = GuardedAccessor.getCells(this)[Accessors.getSkin(Accessors2.getHero())][getFrame(this)];
			int a1 = Accessors2.getStepCount(this);
			int a2 = FieldAccessors.getDelay(this);
			int i2;
			// Lowers the sprite one pixel during ticks 6 to 9 of every 10.
			if (Geometry.getTick() % 10 > 5) {
				i2 = 1;
			} else {
				i2 = 0;
			}

			int i3;
			// drawFrame's fifth argument is 2 for direction -1 and 0 for direction 1.
			if (getDirection(this) == 1) {
				i3 = 0;
			} else {
				i3 = 2;
			}

			Geometry.drawFrame(c, image, a1, a2 + 3 + i2, i3, FieldAccessors.getAnchor());
		}

		FieldAccessors.translate(c, savedX, savedY);
	}

	/**
	 * Queues text in the given lane after registering, checking and normalizing it.
	 */
	public final void moveTo(String text, int lane) {
		SafeAccess.registerText(text);
		Accessors.checkText(text);
		String normalized = SafeAccess.normalizeText(text);
		// Skip a message that repeats the last queued one.
		if (Geometry.sizeOf(Accessors.getMessages(GuardedAccess.getState(this))) > 0 && SafeAccess.stringEquals(normalized,
				Accessors.getText((SlotData) GuardedAccess.getLastItem(Accessors.getMessages(GuardedAccess.getState(this)))))) {
			return;
		}

		// Past 10 queued messages the five oldest are dropped, so 11 becomes 6 before the add.
		if (Geometry.sizeOf(Accessors.getMessages(GuardedAccess.getState(this))) > 10) {
			for (int removed = 0; removed < 5; removed++) {
				SafeAccess.removeAt(Accessors.getMessages(GuardedAccess.getState(this)), 0);
			}
		}

		Accessors2.addMessage(GuardedAccess.getState(this), normalized, lane, null, false);
		// A message that is now the only one starts at y 0 beside the hero: 20 left when the hero
		// faces 1, 20 right otherwise.
		if (Geometry.sizeOf(Accessors.getMessages(GuardedAccess.getState(this))) == 1) {
			delay = 0;
			int heroX = Geometry.getX(Accessors2.getHero());
			int cameraX = SafeAccess.getCameraX();
			int offset;
			if (GameAccessors2.getFacing(Accessors2.getHero()) == 1) {
				offset = -20;
			} else {
				offset = 20;
			}
			stepCount = offset + (heroX - cameraX);
		}

		// done is cleared whenever a message is queued, so it only reports an expired last message
		// until the next one arrives.
		done = false;
	}

	/**
	 * Stores the actor's points in damage and queues the text in lane 3 with the actor and flag
	 * attached.
	 */
	public final void startAction(String text, Actor2 actor, boolean flag) {
		this.damage = Accessors2.getPoints(actor);
		Accessors2.addMessage(GuardedAccess.getState(this), text, 3, actor, flag);
		done = false;
	}
}
