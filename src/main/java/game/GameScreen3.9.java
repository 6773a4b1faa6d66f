package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

public final class GameScreen3 extends BaseScreen implements Listener2
{
	public static Animation[] animations;
	public static Layer[] layers;
	public static int soundTimer;
	public static TextStyle mainStyle;
	public static TextStyle altStyle;
	public static int frameCount2;
	public static Unit2 selectedUnit;
	public static boolean overlayVisible;
	public static LevelData levelData;
	public static SpriteRecord[] spriteRecords;
	public static int[] counters;
	public static Image backgroundImage;
	public static Image frameImage;
	public static Image iconImage;
	public static byte mode;
	public static byte subMode;
	public static Image arrowImage;
	public static Image panelImage;
	public static Image barImage;
	public static Image cursorImage;
	public static int menuOffset;
	public static int[] xPositions;
	public static int[] yPositions;
	public static int statusIndex;
	public static int statusCount;
	public static boolean statusShown;
	public static byte statusType;
	public static boolean soundEnabled;
	public static boolean vibrationEnabled;
	public static int delayTimer;
	public static boolean hintsEnabled;
	public static int flashTimer;
	private static Image buttonImage;
	private static Image borderImage;
	private static Image shadowImage;
	private static int cameraFracX;
	private static int cameraFracY;
	private static int cameraVelX;
	private static int cameraVelY;
	private static Scheduler scheduler;
	private static int shakeOffset;
	private static int shakeFraction;
	private static int shakeVelocity;
	private static long startTime;
	private static long endTime;
	private static int hintStep;
	private static int scrollSpeed;
	private static int scrollPosition;
	public static int cameraX;
	public static int cameraY;
	public static int firstIndex;
	public static int bulletCount;
	public static int coinCount;
	public static int gemCount;
	public int[] slotValues;
	public long lastFrameTime;
	boolean landingPending;
	public int energyDisplay;
	public int directionChange;
	public boolean energyFlashing;
	public int healthDisplay;
	public int healthFlash;
	public boolean healthFlashing;
	public boolean scrolling;
	public Button[] buttons;
	public int anim_frame;
	private int cycleIndex;
	private int selectionIndex;
	private long lastUpdate;
	private int buffTimer = 0;
	private int lastSpawnTime;
	private int bulletIndex;
	private int blinkPhase;
	private long messageTime;
	/**
	 * Frame timer and scrolling message state; the rolling-digit animation is driven by getCombo,
	 * getLastSpawnTime and the digit arrays read through accessors.
	 */
	private int combo;
	private int barLeft;
	private int messageIndex;
	private boolean scrollActive;
	private String hint_text;
	private int pulseTimer;

	@Override
	public final void tickActions()
	{
		FieldAccessors.beginFrame();
		Accessors.poll();

		if (FieldAccessors.getDelayTimer() > 0)
		{
			delayTimer = FieldAccessors.getDelayTimer() - 1;
		}
		if (Geometry.getFrame() % 100 == 0 && Geometry.getLevelId() == 137)
		{
			flashTimer = 30;
		}

		if (GuardedAccess.isMuted() && Geometry.getFrame() % 20 == 0)
		{
			if (GameStateAccessors.getCooldown(this) > 0)
			{
				anim_frame = GameStateAccessors.getCooldown(this) - 1;
			}

			// item ability, only while the active unit is free to act
			if (Dispatch.isReady() && !Geometry.isPaused() &&
				GameHelper.getUnitState(StaticHelpers.getActiveUnit()) != 14 &&
				GameHelper.getUnitState(StaticHelpers.getActiveUnit()) != 5 &&
				!Geometry.isStunned(StaticHelpers.getActiveUnit()) &&
				!StaticHelpers.isDisabled(StaticHelpers.getActiveUnit()) &&
				!Dispatch.isLocked(StaticHelpers.getActiveUnit()))
			{
				// Set when at least one sprite has an ordinal other than 0 or 1; with an empty
				// sprite list it stays false and the whole auto-play step is skipped.
				boolean stuff = false;
				for (int i = 0; i < Geometry.sizeOf(FieldAccessors.getSpriteList()); i++)
				{
					Sprite3 sprite = (Sprite3) StaticHelpers.getListItem(FieldAccessors.getSpriteList(), i);
					if (GuardedAccess.getOrdinal(sprite) != 0 && GuardedAccess.getOrdinal(sprite) != 1)
					{
						stuff = true;
					}
				}

				if (stuff)
				{
					boolean isSpecialState = false;
					for (int i = 0; i < GameStateAccessors.getInventory(StaticHelpers.getActiveUnit()).length; i++)
					{
						PlayerState item = GameStateAccessors.getInventory(StaticHelpers.getActiveUnit())[i];
						if (item != null && StaticHelpers.getCount(GuardedAccess.getStyleSheet(item)) == 6)
						{
							isSpecialState = true;
							break;
						}
					}
					// Requests an item once every 150 frames, but only if no inventory entry has a
					// style sheet count of 6. Null inventory entries are skipped.
					if (!isSpecialState && Geometry.getFrame() % 150 == 0)
					{
						StaticHelpers.requestItem(GuardedAccess.getRoot());
					}

					// health or energy at or below 20 percent
					if (Geometry.getHealth(StaticHelpers.getActiveUnit()) <= FieldReaders.getMaxHealth(StaticHelpers.getActiveUnit()) * 20 / 100 || GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit()) <= GuardedAccess.getDepthValue(StaticHelpers.getActiveUnit()) * 20 / 100)
					{
						onLowResources(this);
					}

					// no target or dead target: pick the first living one
					if (FieldAccessors.getTarget(StaticHelpers.getActiveUnit()) == null || FieldAccessors.getTarget(StaticHelpers.getActiveUnit()) != null && GuardedAccess.isDead(FieldAccessors.getTarget(StaticHelpers.getActiveUnit())))
					{
						for (int i = 0; i < Geometry.sizeOf(FieldAccessors.getSpriteList()); i++)
						{
							Sprite3 sprite = (Sprite3) StaticHelpers.getListItem(FieldAccessors.getSpriteList(), i);
							if (GuardedAccess.getOrdinal(sprite) != 0 && GuardedAccess.getOrdinal(sprite) != 1 &&
								GuardedAccess.getSecondIndex(sprite) > 0 && !GuardedAccess.isDead(sprite))
							{
								StaticHelpers.getActiveUnit().targetX = FieldReaders.getSpriteX(sprite);
								StaticHelpers.getActiveUnit().targetY = FieldReaders.getSpriteY(sprite);
								StaticHelpers.getActiveUnit().target = sprite;
								Geometry.playAttack(GuardedAccess.getRoot());
								break;
							}
						}
					}
					else if (GuardedAccess.getSecondIndex(FieldAccessors.getTarget(StaticHelpers.getActiveUnit())) <= 0 ||
						GuardedAccess.getOrdinal(FieldAccessors.getTarget(StaticHelpers.getActiveUnit())) == 1 ||
						GuardedAccess.getOrdinal(FieldAccessors.getTarget(StaticHelpers.getActiveUnit())) == 0)
					{
						StaticHelpers.getActiveUnit().target = null;
					}

					// pick the highest ranked skill the unit can afford
					if (FieldAccessors.getTarget(StaticHelpers.getActiveUnit()) != null && GameStateAccessors.getCooldown(this) == 0 &&
						(GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()) == null ||
						GuardedAccess.getRowCount(StaticHelpers.getActiveUnit()) >= GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()).length ||
						FieldAccessors.getPath(StaticHelpers.getActiveUnit()) == null ||
						FieldReaders.getWaypoint(StaticHelpers.getActiveUnit()) == null))
					{
						// Best slot so far. Ties on rank keep the earlier slot, because the
						// comparison is a strict less-than.
						SpriteRecord p = null;
						if (Dispatch.isActivePhase())
						{
							for (int i = 0; i < GuardedAccess.getAllSlots().length; i++)
							{
								if (GuardedAccess.getAllSlots()[i] != null
									&&
									!StaticHelpers.isSkipped(GuardedAccess.getAllSlots()[i]))
								{
									// Owners with type code 7, 10, 11, 14 or 23 are never chosen
									// automatically.
									if (GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 10 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 11 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 14 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 23 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 7)
									{
										if (GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()) == null)
										{
											// The cost depends on the cost type. Type 2 costs 1.
											// Type 1 is a percentage of the depth value, so cost
											// 30 with depth 250 gives 30 * 250 / 100 = 75. Any
											// other type costs the raw value.
											int e;
											if (FieldAccessors.getCostType(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) == 2)
											{
												e = 1;
											}
											else if (FieldAccessors.getCostType(GuardedAccess.getOwner(GuardedAccess.getAllSlots()[i])) != 1)
											{
												e = Accessors.getCost(GuardedAccess.getAllSlots()[i]);
											}
											else
											{
												e = Accessors.getCost(GuardedAccess.getAllSlots()[i]) * GuardedAccess.getDepthValue(StaticHelpers.getActiveUnit()) / 100;
											}
											if (GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit()) >= e)
											{
												if (p == null)
												{
													p = GuardedAccess.getAllSlots()[i];
												}
												else if (GuardedAccess.getRank(p) < GuardedAccess.getRank(GuardedAccess.getAllSlots()[i]))
												{
													p = GuardedAccess.getAllSlots()[i];
												}
											}
										}
									}
								}
							}
							if (p != null)
							{
								setCurrentPage(this, p);
								selectItem(this, FieldAccessors.getTarget(StaticHelpers.getActiveUnit()));
							}
						}
						else
						{
							// Same selection as above, but over the base slots when the phase is
							// not active. Keep both branches in step.
							for (int i = 0; i < FieldAccessors.getBaseSlots().length; i++)
							{
								if (FieldAccessors.getBaseSlots()[i] != null &&
								    !StaticHelpers.isSkipped(FieldAccessors.getBaseSlots()[i]))
								{
									if (GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 10 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 11 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 14 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 23 && GuardedAccess.getTypeCode(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 7)
									{
										if (GuardedAccess.getSlotArray(StaticHelpers.getActiveUnit()) == null)
										{
											// Same cost rule as the active-phase branch.
											int e;
											if (FieldAccessors.getCostType(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) == 2)
											{
												e = 1;
											}
											else if (FieldAccessors.getCostType(GuardedAccess.getOwner(FieldAccessors.getBaseSlots()[i])) != 1)
											{
												e = Accessors.getCost(FieldAccessors.getBaseSlots()[i]);
											}
											else
											{
												e = Accessors.getCost(FieldAccessors.getBaseSlots()[i]) * GuardedAccess.getDepthValue(StaticHelpers.getActiveUnit()) / 100;
											}
											if (GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit()) >= e)
											{
												if (p == null)
												{
													p = FieldAccessors.getBaseSlots()[i];
												}
												else if (GuardedAccess.getRank(p) < GuardedAccess.getRank(FieldAccessors.getBaseSlots()[i]))
												{
													p = FieldAccessors.getBaseSlots()[i];
												}
											}
										}
									}
								}
							}
							if (p != null)
							{
								setCurrentPage(this, p);
								selectItem(this, FieldAccessors.getTarget(StaticHelpers.getActiveUnit()));
							}
						}
					}
				}
			}
		}

		// rolling digits of the hint display
		if (getCombo(this) != 0)
		{
			// The hint step advances at most once per call, and only when more than 1000 ms have
			// passed since the dialog timer.
			if (Dispatch.currentTime() - getDialogTimer() > 1000L)
			{
				endTime = Dispatch.currentTime();
				hintStep = getHintStep() + 1;
			}

			// After 20 steps every digit snaps to its target value and the combo counts down. When
			// the combo reaches 0, the next hint and the score digits are loaded and the step
			// resets.
			if (getHintStep() > 20)
			{
				for (int i = 0; i < getTargetDigits(this).length; i++)
				{
					getGridRows(this)[i] = getTargetDigits(this)[i];
				}
				combo = getCombo(this) - 1;
				if (getCombo(this) == 0)
				{
					hint_text = Accessors.nextHint();
					GameHelper.formatNumber(FieldReaders.getDigits(), getScoreDigits(this), 0);
					hintStep = 0;
				}
			}
			else if (getLastSpawnTime(this) > getTargetDigits(this).length - 1)
			{
				combo = getCombo(this) - 1;
				if (getCombo(this) == 0)
				{
					hint_text = Accessors.nextHint();
					GameHelper.formatNumber(FieldReaders.getDigits(), getScoreDigits(this), 0);
				}
			}
			else
			{
				// The bound check keeps the index inside the row array before it is used on the
				// delay, row and column arrays.
				if (getLastSpawnTime(this) < getGridRows(this).length)
				{
					if (getDigitDelays(this)[getLastSpawnTime(this)] == 15)
					{
						// One value short of the target, the extra column delay is set to 10 so
						// the final roll slows down.
						if (getGridRows(this)[getLastSpawnTime(this)] == getTargetDigits(this)[getLastSpawnTime(this)] - 1)
						{
							getGridCols(this)[getLastSpawnTime(this)] = 10;
						}

						// digit reached its target, move on to the next one
						if (getGridRows(this)[getLastSpawnTime(this)] == getTargetDigits(this)[getLastSpawnTime(this)])
						{
							// A delay of -1 marks the digit as finished; the loop below skips it.
							getDigitDelays(this)[getLastSpawnTime(this)] = -1;
							lastSpawnTime = getLastSpawnTime(this) + 1;
						}
					}
					else if (Geometry.getFrame() % 5 == 0)
					{
						getDigitDelays(this)[getLastSpawnTime(this)]++;
					}
				}

				for (int i = 0; i < getTargetDigits(this).length; i++)
				{
					if (getDigitDelays(this)[i] != -1)
					{
						getTimers(this)[i]++;

						// A digit rolls forward once its timer exceeds its delay plus its column
						// offset. It wraps from 9 to 0, so it may pass its target and roll round
						// again.
						if (getTimers(this)[i] > getDigitDelays(this)[i] + getGridCols(this)[i])
						{
							getTimers(this)[i] = 0;
							getGridRows(this)[i]++;
							if (getGridRows(this)[i] >= 10)
							{
								getGridRows(this)[i] = 0;
							}
						}
					}
				}
			}
		}
		GameHelper.animate();

		// Cycles 0 to 100, then wraps back to 0.
		cycleIndex = getTickValue(this) + 1;
		if (getTickValue(this) == 100)
		{
			cycleIndex = 0;
		}

		try
		{
			Dispatch.tick();
			if (Dispatch.getState() == 1)
			{
				startTime = Dispatch.currentTime();
			}
			if (Dispatch.getState() == 100)
			{
				frameCount2 = 0;
				int t;
				t = (int) (Dispatch.currentTime() - getStartTime()) / 1000;
				GameState record = GuardedAccess.getRoot();
				// The packet is sent with the elapsed whole seconds since state 1 was entered. Any
				// exception during the send or close is swallowed, so a failure leaves no trace.
				PacketBuffer os = new PacketBuffer((byte) -78);
				try
				{
					Dispatch.send(Geometry.getStream(os), t);
					GameStateAccessors.sendRecord(getRecordId(record), os);
					Geometry.closePacket(os);
				} catch (Exception e)
				{
					// a failed send is ignored
				}
			}

			if (FieldAccessors.getSoundTimer() > 0)
			{
				soundTimer = FieldAccessors.getSoundTimer() - 1;
				// Playback is marked stopped on the tick where the countdown reaches exactly 0.
				if (soundTimer == 0)
				{
					Sound2.playing = false;
				}
			}

			// camera
			if (!Accessors.isCameraLocked())
			{
				// ease towards the target in 1/16 steps
				if (FieldAccessors.getCameraX() != GameStateAccessors.getTargetX() || GameHelper.getCameraY() != StaticHelpers.getTargetY())
				{
					// Velocity is four times the remaining distance, and position carries a 4-bit
					// fraction. Adding the velocity and then shifting right by 4 moves the camera
					// about a quarter of the gap each tick; the low 4 bits are kept for the next
					// tick.
					cameraVelX = GameStateAccessors.getTargetX() - FieldAccessors.getCameraX() << 2;
					cameraVelY = StaticHelpers.getTargetY() - GameHelper.getCameraY() << 2;
					cameraFracX = getStage() + getCursorX();
					cameraX = FieldAccessors.getCameraX() + (getStage() >> 4);
					cameraFracX = getStage() & 0xf;
					cameraFracY = getBonus() + getRemainingSeconds();
					cameraY = GameHelper.getCameraY() + (getBonus() >> 4);
					cameraFracY = getBonus() & 0xf;

					// The clamps test the values read back from the accessors, so they rely on
					// those reads reflecting the cameraX and cameraY just written.
					if (FieldAccessors.getCameraX() < 24)
					{
						cameraX = 24;
					}
					if (FieldAccessors.getCameraX() > Dispatch.getMaxCol())
					{
						cameraX = Dispatch.getMaxCol();
					}
					if (GameHelper.getCameraY() < 0)
					{
						cameraY = 0;
					}
					if (GameHelper.getCameraY() > getSelectedRow())
					{
						cameraY = getSelectedRow();
					}
				}
				// Starts one cell left of the camera so a partly visible column is still drawn,
				// clamped at 0.
				firstIndex = FieldAccessors.getCameraX() / Dispatch.getCellSize() - 1;
				if (firstIndex < 0)
				{
					firstIndex = 0;
				}

				bulletCount = GameHelper.getCameraY() / Dispatch.getCellSize();
				coinCount = GuardedAccess.getMaxPoints() + getOffsetX();
				gemCount = StaticHelpers.getFocusX() + getOffsetY();
				if (StaticHelpers.getFocusX() < 0)
				{
					bulletCount = 0;
				}
				if (StaticHelpers.getFocusMax() > Dispatch.getRows() - 1)
				{
					gemCount = Dispatch.getRows() - 1;
				}

				// update map and char areas from camera
				MapRenderer.animTick = (Geometry.getPixelX(StaticHelpers.getActiveUnit()) -
				(FieldReaders.getMarginX() << 1)) / Dispatch.getCellSize();
				if (MapRenderer.animTick < 0)
				{
					MapRenderer.animTick = 0;
				}
				MapRenderer.scrollX = GameHelper.getScrollBase() + StaticHelpers.getViewColumns();
				if (MapRenderer.scrollX > FieldReaders.getMapColumns())
				{
					MapRenderer.scrollX = FieldReaders.getMapColumns();
					MapRenderer.animTick = MapRenderer.scrollX - StaticHelpers.getViewColumns();
				}
				MapRenderer.cameraX = (Dispatch.getWidthOf(StaticHelpers.getActiveUnit()) -
				(Dispatch.getMargin() << 1)) /
				Dispatch.getCellSize();
				if (MapRenderer.cameraX < 0)
				{
					MapRenderer.cameraX = 0;
				}
				MapRenderer.cameraY = FieldAccessors.getMapTop() + Dispatch.getBaseY();
				// Same clamp at the bottom edge, with the rows capped at the map's row count.
				if (MapRenderer.cameraY > Dispatch.getRows())
				{
					MapRenderer.cameraY = Dispatch.getRows();
					MapRenderer.cameraX = MapRenderer.cameraY - Dispatch.getBaseY();
				}
				StaticHelpers.layoutPanel(getUpperPanel());
				StaticHelpers.layoutPanel(getLowerPanel());
			}
			GameStateAccessors.refresh(Geometry.getViewport());

			// Units and orders are updated before the active unit, so the active unit sees this
			// tick's state of the others.
			for (int i = 0; i < Geometry.sizeOf(GameStateAccessors.getUnitList()); i++)
			{
				Unit2 c = (Unit2) StaticHelpers.getListItem(GameStateAccessors.getUnitList(), i);
				Accessors.updateUnit(c);
			}

			for (int i = 0; i < Geometry.sizeOf(GuardedAccess.getOrderList()); i++)
			{
				Actor itm = (Actor) StaticHelpers.getListItem(GuardedAccess.getOrderList(), i);
				Accessors.updateOrder(itm);
			}
			Accessors.updateUnit(StaticHelpers.getActiveUnit());

			// Forces a collection every 100 frames, but only while the active unit is in state 1.
			if (GameHelper.getUnitState(StaticHelpers.getActiveUnit()) == 1 && Geometry.getFrame() % 100 == 0)
			{
				FieldAccessors.runGarbageCollection();
			}

			if (FieldReaders.getPendingText(this) != null)
			{
				FieldAccessors.apply(FieldReaders.getPendingText(this));
			}

			Accessors.resetArrows();

			for (int i = 0; i < Geometry.sizeOf(FieldAccessors.getSpriteList()); i++)
			{
				Sprite3 sprite = (Sprite3) StaticHelpers.getListItem(FieldAccessors.getSpriteList(), i);
				Geometry.updateSprite(sprite);
			}

			for (int i = 0; i < Geometry.sizeOf(GameStateAccessors.getEffectEntries()); i++)
			{
				Effect effect = (Effect) StaticHelpers.getListItem(GameStateAccessors.getEffectEntries(), i);
				Geometry.updateEffect(effect);
			}

			// one past the last used slot
			bulletIndex = GuardedAccess.getAllSlots().length;
			int lastIndex = GuardedAccess.getAllSlots().length - 1;
			for (int i = lastIndex; i >= 0; i--)
			{
				if (GuardedAccess.getAllSlots()[i] != null)
				{
					bulletIndex = i + 1;
					break;
				}
				bulletIndex = getDelayValue(this) - 1;
			}

			if (getDelayValue(this) == 1 && Dispatch.isActivePhase())
			{
				menuOffset = -200;
			}
			else if (StaticHelpers.getPendingCount() < 0)
			{
				Dispatch.rewind();
			}

			FieldAccessors.apply(FieldReaders.getStatusText());

			// Five fixed entries; -1 marks a free entry. An entry advances each tick until its
			// index passes its size, then holds for 25 ticks and is cleared.
			for (int i = 0; i < 5; i++)
			{
				if (GuardedAccess.getIndexTable()[i] != -1)
				{
					if (GuardedAccess.getIndexTable()[i] > getSizeTable()[i])
					{
						// hold for 25 ticks, then clear the entry
						getHealthLevels()[i]++;
						if (getHealthLevels()[i] == 25)
						{
							getHealthLevels()[i] = 0;
							GuardedAccess.getIndexTable()[i] = -1;
							getSizeTable()[i] = 0;
							getXOffsets()[i] = 0;
							Geometry.getOffsetTable()[i] = 0;
						}
					}
					else
					{
						GuardedAccess.getIndexTable()[i] += GuardedAccess.getFactor(getTimerSet()[i]);
						Geometry.getOffsetTable()[i] += getXOffsets()[i];
						StaticHelpers.getOwnerList()[i] += getTimerSet()[i];
					}
				}
			}
			FieldReaders.finishEffects();

			// Two short-lived popups. Each lives 6 ticks, drifts 4 pixels per tick in its
			// direction and rises 1 pixel per tick. The frame index runs 0,0,1,1,2 over the ticks
			// before it expires.
			for (int i = 0; i < 2; i++)
			{
				if (getHighScores()[i] != -1)
				{
					getHighScores()[i]++;
					getPositionsX()[i] += getDirections()[i] << 2;
					getPositionsY()[i]--;
					if (getHighScores()[i] >= 6)
					{
						getHighScores()[i] = -1;
					}
					else
					{
						getWidthTable()[i] = (getHighScores()[i] >> 1) % 3;
					}
				}
			}

			// spring the shake offset back to zero
			if (getShakeOffset() != 0)
			{
				// Same 4-bit fixed-point spring as the camera, with 0 as the target, so the offset
				// shrinks by about a quarter of itself each tick.
				shakeVelocity = 0 - getShakeOffset() << 2;
				shakeFraction = getShakeFraction() + getShakeVelocity();
				shakeOffset = getShakeOffset() + (getShakeFraction() >> 4);
				shakeFraction = getShakeFraction() & 0xf;
			}
			if (GuardedAccess.abs(0 - getShakeOffset()) < 15)
			{
				getShakeOffset();
			}
			if (GuardedAccess.abs(0 - getShakeOffset()) < 15)
			{
				getShakeOffset();
			}

			if (getPulseTimer(this) > 0)
			{
				pulseTimer = getPulseTimer(this) - 1;
			}

			if (isLandingPending(this))
			{
				landingPending = false;
				MapObject object = getObjectAt(getPosX(this), getPosY(this));
				// Because && binds tighter than ||, the effect spawns whenever there is no object
				// at the landing point, regardless of level. With an object there, it spawns only
				// if the object matches the unit's current object and the level is 51.
				if (object == null || object != null && Accessors.equalsAny(object, FieldAccessors.getCurrentObject(StaticHelpers.getActiveUnit()))
					&& Geometry.getLevelId() == 51)
				{
					GuardedAccess.spawnEffect(134, getPosX(this), getPosY(this) + GameStateAccessors.getTileSize() / 2, 3);
				}
			}

			for (int i = 0; i < Geometry.sizeOf(Geometry.getItems()); i++)
			{
				Accessors.updateItem((Item2) StaticHelpers.getListItem(Geometry.getItems(), i));
			}
			// move removed entries over to the layer list
			for (int i = Geometry.sizeOf(Geometry.getRemovedList()) - 1; i >= 0; i--)
			{
				FieldAccessors.addElement(Dispatch.getLayerList(), StaticHelpers.getListItem(Geometry.getRemovedList(), i));
				FieldAccessors.removeElementAt(Geometry.getRemovedList(), i);
			}

			for (int i = 0; i < Geometry.sizeOf(Dispatch.getLayerList()); i++)
			{
				StaticHelpers.updateParticle((Particle) StaticHelpers.getListItem(Dispatch.getLayerList(), i));
			}
			for (int i = 0; i < Geometry.sizeOf(Accessors.getDebrisList()); i++)
			{
				StaticHelpers.updateParticle((Particle) StaticHelpers.getListItem(Accessors.getDebrisList(), i));
			}
			for (int i = 0; i < Geometry.sizeOf(GameHelper.getEntityList()); i++)
			{
				StaticHelpers.updateParticle((Particle) StaticHelpers.getListItem(GameHelper.getEntityList(), i));
			}
			for (int i = 0; i < Geometry.sizeOf(FieldAccessors.getEffectList()); i++)
			{
				StaticHelpers.updateParticle((Particle) StaticHelpers.getListItem(FieldAccessors.getEffectList(), i));
			}
			for (int i = 0; i < Geometry.sizeOf(FieldReaders.getSparkList()); i++)
			{
				StaticHelpers.updateParticle((Particle) StaticHelpers.getListItem(FieldReaders.getSparkList(), i));
			}

			GameStateAccessors.updateAll();
			GameStateAccessors.refresh(FieldReaders.getDigits());
			GameStateAccessors.refresh(StaticHelpers.getNames());

			if (FieldAccessors.getFocusedUnit() != null && !Accessors.equalsAny(FieldAccessors.getFocusedUnit(), StaticHelpers.getActiveUnit()))
			{
				Accessors.updateUnit(FieldAccessors.getFocusedUnit());
			}
			blinkPhase = getBlinkPhase(this) + 1;
			if (getBlinkPhase(this) > 3)
			{
				blinkPhase = 0;
			}

			// health bar
			if (Geometry.isHealthFlashing(this))
			{
				healthFlash = GameHelper.getHealthFlash(this) + 1;
				if (GameHelper.getHealthFlash(this) == 20)
				{
					healthFlash = 0;
					healthFlashing = false;
				}
			}
			else
			{
				if (FieldReaders.getHealthDisplay(this) > Geometry.getHealth(StaticHelpers.getActiveUnit()))
				{
					// The bar closes half the gap each tick, with at least 1 so it always ends on
					// the target. A gap of 9 gives steps of 4, 2, 1, 1, 1. Increases jump straight
					// to the target.
					int spd = (FieldReaders.getHealthDisplay(this) - Geometry.getHealth(StaticHelpers.getActiveUnit())) >> 1;
					if (spd <= 0)
					{
						spd = 1;
					}

					healthDisplay = FieldReaders.getHealthDisplay(this) - spd;
				}
				else
				{
					// on target, no vel at all
					healthDisplay = Geometry.getHealth(StaticHelpers.getActiveUnit());
				}
			}

			// energy bar
			if (FieldReaders.isEnergyFlashing(this))
			{
				directionChange = Dispatch.getHintCount(this) + 1;
				if (Dispatch.getHintCount(this) == 20)
				{
					directionChange = 0;
					energyFlashing = false;
				}
			}
			else
			{
				if (GameStateAccessors.getEnergyDisplay(this) > GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit()))
				{
					// Same half-gap easing as the health bar.
					int spd = (GameStateAccessors.getEnergyDisplay(this) - GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit())) >> 1;
					if (spd <= 0)
					{
						spd = 1;
					}
					energyDisplay = GameStateAccessors.getEnergyDisplay(this) - spd;
				}
				else
				{
					// on target, no vel at all
					energyDisplay = GameHelper.getUnitEnergy(StaticHelpers.getActiveUnit());
				}
			}
			if (getBuffTimer(this) > 0)
			{
				buffTimer = getBuffTimer(this) - 1;
			}

			// follow unit's map pos
			if (StaticHelpers.canScroll(this))
			{
				// Steps the camera up one pixel at a time until it is less than 100 above the
				// scroll limit.
				while (GameHelper.getScrollLimit(this) - 100 < GameHelper.getCameraY())
				{
					cameraY = GameHelper.getCameraY() - 1;
				}
			}
			for (int i = 0; i < Geometry.sizeOf(GameHelper.getOverlayList()); i++)
			{
				ScheduledItem au = (ScheduledItem) StaticHelpers.getListItem(GameHelper.getOverlayList(), i);
				Dispatch.cleanupItem(au);
			}
			for (int i = 0; i < Geometry.sizeOf(Dispatch.getActiveList()); i++)
			{
				ScheduledItem au = (ScheduledItem) StaticHelpers.getListItem(Dispatch.getActiveList(), i);
				Dispatch.cleanupItem(au);
			}

			if (isMessageShown(this))
			{
				// scroll message
				barLeft = getBarLeft(this) - 2;
				if (getBarLeft(this) < -getMessageWidth(this))
				{
					// message scrolled out: drop it and start the next one
					barLeft = StaticHelpers.getLastIndex();
					FieldAccessors.removeElementAt(getItemList(), 0);
					if (Geometry.sizeOf(getItemList()) == 0)
					{
						scrolling = false;
						scrollActive = false;
					}
					else
					{
						messageIndex = GameHelper.getRelatedIndex(GameStateAccessors.getMessages(), (String) StaticHelpers.getListItem(getItemList(), 0));
					}
				}
			}
		} catch (Exception err)
		{
			Accessors.printTrace(err);
		}
		// Reports statistics once every 4000 frames, at frames 1000, 5000, 9000 and so on. This
		// runs outside the try, so it still happens after a failed frame.
		if (Geometry.getFrame() % 4000 == 1000)
		{
			Accessors.report(GameHelper.getStats());
		}
	}
}
