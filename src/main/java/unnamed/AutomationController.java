package unnamed;

/**
 * Holds the automation state as class-wide statics. clears() puts every field back to its initial
 * value at once.
 */
public final class AutomationController
{
	public static boolean enabled = false;
	public static String lastStatus = null;
	public static int pollInterval = 0;
	public static boolean verbose = false;
	public static boolean paused = false;
	private static long lastWarnTime = 0L;
	private static long lastCheckTime = 0L;
	private static long lastTickValue = 0L;
	private static long lastSnapshot = 0L;

	/**
	 * Builds the 21-entry textTable and reads paused and verbose from two slices of it: entries 0
	 * to 10 and 11 to 20. pollInterval becomes 20 only when the guarded count is non-negative.
	 */
	public static void cinitclone()
	{
		textTable = new short[21];
		textTable[0] = 670;
		textTable[1] = 680;
		textTable[2] = 673;
		textTable[3] = 680;
		textTable[4] = 686;
		textTable[5] = 697;
		textTable[6] = 670;
		textTable[7] = 678;
		textTable[8] = 676;
		textTable[9] = 673;
		textTable[10] = 673;
		textTable[11] = 2803;
		textTable[12] = 2776;
		textTable[13] = 2769;
		textTable[14] = 2782;
		textTable[15] = 2775;
		textTable[16] = 2773;
		textTable[17] = 2794;
		textTable[18] = 2783;
		textTable[19] = 2782;
		textTable[20] = 2773;
		main.SafeAccess.initSlot(12);
		if (main.GuardedAccess.getCount() >= 0)
		{
			// The slices (start 0, length 11) and (start 11, length 10) cover the whole table, so
			// a change to its size must change both offsets.
			paused = GameAccessors.isFlagByte(main.GuardedAccessor.splitString(getTextTable(), 0, 11, 717));
			verbose = GameAccessors.isFlagByte(GameAccessors.combine(getTextTable(), 11, 10, 2736));
			pollInterval = 20;
		}
	}

	/**
	 * Gives 0 instead of lastTickValue when the op count is not positive. The idle check then
	 * compares against a tick of 0.
	 */
	private static long currentTick()
	{
		return (main.SafeAccess.getOpCount() > 0) ? ((long) (lastTickValue)) : (long) 0;
	}

	/**
	 * Straight-line distance from the player's target point to the actor, truncated to int; for
	 * example dx 3 and dy 4 give 5. The squares are summed in int arithmetic, so the sum must fit
	 * in an int.
	 */
	private static int distanceToTarget(Actor2 actor)
	{
		return (int) (GameAccessors.sqrtOrZero(((double) (((((Geometry.getTargetXOf(Display2.getPlayer())) - (Geometry.getX(actor))) * ((Geometry.getTargetXOf(Display2.getPlayer())) - (Geometry.getX(actor)))) + (((GameAccessors.getTargetY(Display2.getPlayer())) - (main.GuardedAccessor.getY(actor))) * ((GameAccessors.getTargetY(Display2.getPlayer())) - (main.GuardedAccessor.getY(actor)))))))));
	}

	/**
	 * One automation pass. Any exception ends the pass silently, and the next call starts again
	 * from the top.
	 */
	public static void runAutomationStep()
	{
		try
		{
			// remainingTurns drops by one per pass and stops at zero.
			if (main.GuardedAccessor.getRemainingTurns(Geometry.getScreen()) > 0)
			{
				GameScreen screen;
				(screen = Geometry.getScreen()).remainingTurns = ((main.GuardedAccessor.getRemainingTurns(screen)) - 1);
			}
			if (Geometry.getTargetY() != (Accessors.getTargetY(Display2.getPlayer()) + 21))
			{
				if (main.SafeAccess.getCursorState() != Geometry.getTargetY())
				{
					ActionTable.selectedIndex = Geometry.getTargetY();
				}
				if (main.SafeAccess.getActiveTool() != main.FieldAccessors.getDirection())
				{
					ActionTable.scrollOffset = main.FieldAccessors.getDirection();
				}
			}
			// Refreshed on every pass before the idle check, so currentTick sees the latest key
			// count.
			lastTickValue = main.FieldAccessors.getKeyCount(Display2.getPlayer());
			// Every two minutes: reset the cursor if the tick value has not moved since the last check.
			if ((GameAccessors.currentTimeMillis()) - (Accessors.getPendingCount() <= 0 ? lastCheckTime : (long) 0) > 120000L)
			{
				// When the pending count is positive, elapsed time is measured from 0 rather than
				// lastCheckTime, so this block runs on every pass.
				long tick = currentTick();
				long snapshot = main.Platform.getState() >= 0 ? ((long) (lastSnapshot)) : (long) 0;
				if (tick == snapshot)
				{
					Geometry.resetCursor();
				}
				else
				{
					lastSnapshot = currentTick();
				}
				// Set in both branches, so the next comparison happens 120000 ms later.
				lastCheckTime = GameAccessors.currentTimeMillis();
			}
			// No action while done, on tile type 14, or with hp at or below zero.
			if (((Geometry.isDone()) || (Renderer.getTileType(Display2.getPlayer()) == 14)) || (Geometry.getHp(Display2.getPlayer()) <= 0))
			{
			}
			else if ((Renderer.getTileType(Display2.getPlayer()) != 5) && (!Geometry.isPaused(Display2.getPlayer())) && (!GameAccessors.isAlive(Display2.getPlayer())) && (!GameAccessors.isBlocked(Display2.getPlayer())))
			{
				if (GameAccessors.isStateFlag())
				{
					Targeting.ready = false;
				}
				if ((Geometry.getLevel() < 0) && (verbose))
				{
					// Limits the warning to one per 60000 ms. If isBadState is not negative,
					// elapsed time is measured from 0 and the warning can fire on every pass.
					if (((GameAccessors.currentTimeMillis()) - (Renderer.isBadState() < 0 ? ((long) (lastWarnTime)) : (long) 0)) > 60000L)
					{
						Display2.sendItems(main.GuardedAccess.getScreenOut(), main.FieldAccessors.getDirection());
						lastWarnTime = GameAccessors.currentTimeMillis();
					}
				}
				// Both values must stay above getHpPercent percent of their maxima, or
				// clearStateAt runs. Example: max 200 at 30 percent gives a threshold of 60, and
				// hp 60 already triggers it. Division truncates, so 150 at 33 percent gives 49.
				if (((Geometry.getHp(Display2.getPlayer())) > ((main.FieldAccessors.getMaxHp(Display2.getPlayer())) * (Geometry.getHpPercent())) / 100) && ((Renderer.getHpOf(Display2.getPlayer())) > ((main.GuardedAccess.getMaxValue(Display2.getPlayer())) * (Geometry.getHpPercent())) / 100))
				{
				}
				else
				{
					Renderer.clearStateAt(Geometry.getScreen());
				}
				// Set to 1 if any actor passes the rules: amount above 0, attempts neither 0 nor
				// 1, not flagged, and a type code equal to the root text when that text is
				// non-empty. The scan does not stop early.
				int hasTarget = 0;
				for (int i = 0; i < Display2.getLength(main.SafeAccess.getActorList()); i++)
				{
					Actor2 actor;
					if ((main.GuardedAccess.getAmount(actor = (Actor2) Display2.get(main.SafeAccess.getActorList(), i)) <= 0) || (main.GuardedAccess.getAttempts(actor) == 0) || (main.GuardedAccess.getAttempts(actor) == 1) || (main.GuardedAccess.isFlagged(actor)) || (Display2.getTextCount(main.GuardedAccess.getRoot()) > 0 && !main.SafeAccess.stringEquals(GameAccessors.getTypeCode(Geometry.getIndexOf(actor)), main.GuardedAccess.getRoot())))
					{
					}
					else
					{
						hasTarget = 1;
					}
				}
				if (hasTarget == 0)
				{
				}
				else
				{
					// Taken when the player has no slot or the slot is flagged.
					if ((main.SafeAccess.getSlotAt(Display2.getPlayer()) == null) || ((main.SafeAccess.getSlotAt(Display2.getPlayer()) != null) && (main.GuardedAccess.isFlagged(main.SafeAccess.getSlotAt(Display2.getPlayer())))))
					{
						Display2.getPlayer().parent = null;
						// Tries twice. If still not ready, the whole pass returns without choosing
						// a target.
						if ((Display2.isInit() < 0) ? Targeting.initialized : false)
						{
							Display2.getInstanceOrNull();
							if (main.GuardedAccess.isNotReady())
							{
								Display2.getInstanceOrNull();
								if (main.GuardedAccess.isNotReady())
								{
									return;
								}
							}
						}
						else
						{
							Display2.getPlayer().animation = null;
						}
						// Pick the nearest eligible actor.
						int bestDistance = 10000;
						// This scan also drops rank-1 actors, so nearest can stay null even when
						// hasTarget is 1. Only distances below 10000 count, and the strict
						// comparison keeps the earlier actor on a tie.
						Actor2 nearest = null;
						for (int i = 0; i < Display2.getLength(main.SafeAccess.getActorList()); i++)
						{
							Actor2 candidate;
							if ((main.GuardedAccess.getAmount(candidate = (Actor2) Display2.get(main.SafeAccess.getActorList(), i)) <= 0) || (main.GuardedAccess.getAttempts(candidate) == 0) || (main.GuardedAccess.getAttempts(candidate) == 1) || (main.GuardedAccess.isFlagged(candidate)) || (Display2.getRank(candidate) == 1) || (Display2.getTextCount(main.GuardedAccess.getRoot()) > 0 && !main.SafeAccess.stringEquals(GameAccessors.getTypeCode(Geometry.getIndexOf(candidate)), main.GuardedAccess.getRoot())))
							{
							}
							else if (safeDistance(candidate) < (bestDistance))
							{
								bestDistance = (safeDistance(candidate));
								nearest = candidate;
							}
						}
						if (nearest != null)
						{
							// The actor's position is locked and passed to setXY before it becomes
							// the selected target.
							nearest.lockedX = Geometry.getX(nearest);
							nearest.lockedY = main.GuardedAccessor.getY(nearest);
							main.GuardedAccess.setXY((Geometry.getX(nearest)), (main.GuardedAccessor.getY(nearest)));
							Display2.getPlayer().selectedTarget = nearest;
						}
					}
					else if ((main.GuardedAccess.getAmount(main.SafeAccess.getSlotAt(Display2.getPlayer())) <= 0) || (main.GuardedAccess.getAttempts(main.SafeAccess.getSlotAt(Display2.getPlayer())) == 1) || (main.GuardedAccess.getAttempts(main.SafeAccess.getSlotAt(Display2.getPlayer())) == 0) || (Display2.getRank(main.SafeAccess.getSlotAt(Display2.getPlayer())) == 1) || (Display2.getTextCount(main.GuardedAccess.getRoot()) > 0 && !main.SafeAccess.stringEquals(GameAccessors.getTypeCode(Geometry.getIndexOf(main.SafeAccess.getSlotAt(Display2.getPlayer()))), main.GuardedAccess.getRoot())))
					{
						// The current slot fails the same rules, so the selection and the action
						// state are cleared.
						Geometry.getScreen().actionState = 0;
						Display2.getPlayer().selectedTarget = null;
					}
					// paused is honoured only while the pending count is 0 or less.
					if ((Accessors.getPendingCount() <= 0) ? paused : false)
					{
						Accessors.sendStep(Geometry.getScreen(), main.SafeAccess.getSlotAt(Display2.getPlayer()));
					}
					else if ((main.SafeAccess.getSlotAt(Display2.getPlayer()) != null) && (main.GuardedAccessor.getRemainingTurns(Geometry.getScreen()) == 0) && ((main.GuardedAccess.getTextTable(Display2.getPlayer()) == null) || (main.GuardedAccess.getDepth(Display2.getPlayer()) >= (main.GuardedAccess.getTextTable(Display2.getPlayer()).length)) || (main.SafeAccess.getSlotFor(Display2.getPlayer()) == null) || (main.FieldAccessors.getAlternateSlot(Display2.getPlayer()) == null)))
					{
						// Use the affordable slot with the longest interval.
						if (GameAccessors.isReadyFlag())
						{
							// Excludes active slots and categories 7, 10, 11, 14 and 23. Kind 2
							// needs hp of at least 1. Kind 1 cost is a percentage of the max
							// value, so cost 25 with max 400 needs 100. Any other kind compares
							// the cost directly. On equal intervals the strict comparison keeps
							// the earlier slot.
							PlayerData best = null;
							for (int i = 0; i < main.GuardedAccess.getCalendarSlots().length; i++)
							{
								if ((main.GuardedAccess.getCalendarSlots()[i] != null) && (!Display2.isActive(main.GuardedAccess.getCalendarSlots()[i])) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.GuardedAccess.getCalendarSlots()[i])) != 10) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.GuardedAccess.getCalendarSlots()[i])) != 11) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.GuardedAccess.getCalendarSlots()[i])) != 14) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.GuardedAccess.getCalendarSlots()[i])) != 23) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.GuardedAccess.getCalendarSlots()[i])) != 7) && (main.GuardedAccess.getTextTable(Display2.getPlayer()) == null) && (Renderer.getHpOf(Display2.getPlayer()) >= ((main.SafeAccess.getKindOf(main.GuardedAccess.getFieldOf(main.GuardedAccess.getCalendarSlots()[i])) == 2) ? 1 : (main.SafeAccess.getKindOf(main.GuardedAccess.getFieldOf(main.GuardedAccess.getCalendarSlots()[i])) != 1) ? Accessors.getCost(main.GuardedAccess.getCalendarSlots()[i]) : (Accessors.getCost(main.GuardedAccess.getCalendarSlots()[i]) * main.GuardedAccess.getMaxValue(Display2.getPlayer())) / 100)))
								{
									if (best == null)
									{
										best = main.GuardedAccess.getCalendarSlots()[i];
									}
									else if ((main.GuardedAccess.getCalendarField(best)) < (main.GuardedAccess.getCalendarField(main.GuardedAccess.getCalendarSlots()[i])))
									{
										best = main.GuardedAccess.getCalendarSlots()[i];
									}
								}
							}
							if (best != null)
							{
								main.FieldAccessors.closeStream(Geometry.getScreen(), best, true);
								Accessors.sendStep(Geometry.getScreen(), main.SafeAccess.getSlotAt(Display2.getPlayer()));
							}
							// Returns even when no calendar slot qualified, so the slots array is
							// not consulted in this pass.
							return;
						}
						// Same selection rule, applied to the slots array.
						PlayerData best = null;
						for (int i = 0; i < main.SafeAccess.getSlotsArray().length; i++)
						{
							if ((main.SafeAccess.getSlotsArray()[i] != null) && (!Display2.isActive(main.SafeAccess.getSlotsArray()[i])) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.SafeAccess.getSlotsArray()[i])) != 10) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.SafeAccess.getSlotsArray()[i])) != 11) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.SafeAccess.getSlotsArray()[i])) != 14) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.SafeAccess.getSlotsArray()[i])) != 23) && (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(main.SafeAccess.getSlotsArray()[i])) != 7) && (main.GuardedAccess.getTextTable(Display2.getPlayer()) == null) && (Renderer.getHpOf(Display2.getPlayer()) >= ((main.SafeAccess.getKindOf(main.GuardedAccess.getFieldOf(main.SafeAccess.getSlotsArray()[i])) == 2) ? 1 : (main.SafeAccess.getKindOf(main.GuardedAccess.getFieldOf(main.SafeAccess.getSlotsArray()[i])) != 1) ? Accessors.getCost(main.SafeAccess.getSlotsArray()[i]) : (Accessors.getCost(main.SafeAccess.getSlotsArray()[i]) * main.GuardedAccess.getMaxValue(Display2.getPlayer())) / 100)))
							{
								if (best == null)
								{
									best = main.SafeAccess.getSlotsArray()[i];
								}
								else if ((main.GuardedAccess.getCalendarField(best)) < (main.GuardedAccess.getCalendarField(main.SafeAccess.getSlotsArray()[i])))
								{
									best = main.SafeAccess.getSlotsArray()[i];
								}
							}
						}
						if (best != null)
						{
							main.FieldAccessors.closeStream(Geometry.getScreen(), best, true);
							Accessors.sendStep(Geometry.getScreen(), main.SafeAccess.getSlotAt(Display2.getPlayer()));
						}
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Sends three moves, to y, then y + 1, then back to y. The spawn fields are set before each
	 * moveTo call.
	 */
	public static void sendCursorSequence(int x, int y)
	{
		Display2.getPlayer().spawnX = x;
		Display2.getPlayer().spawnY = y;
		Geometry.moveTo(main.GuardedAccess.getScreenOut());
		Display2.getPlayer().spawnX = x;
		Display2.getPlayer().spawnY = (y + 1);
		Geometry.moveTo(main.GuardedAccess.getScreenOut());
		Display2.getPlayer().spawnX = x;
		Display2.getPlayer().spawnY = y;
		Geometry.moveTo(main.GuardedAccess.getScreenOut());
	}

	/**
	 * Does nothing on tile type 16 or when already at the target. Horizontal jumps larger than 236
	 * go through a detour row first.
	 */
	public static void moveCursorTo(int x, int y)
	{
		if (((Renderer.getTileType(Display2.getPlayer()) == 16) || ((x == Geometry.getTargetXOf(Display2.getPlayer())) && (y == GameAccessors.getTargetY(Display2.getPlayer())))))
		{
			return;
		}
		Geometry.setPosition(Display2.getPlayer(), x, y);
		if ((main.GuardedAccess.absOf((x - (Geometry.getTargetXOf(Display2.getPlayer())))) > 236))
		{
			main.GuardedAccess.getScreenOut();
			moveCursorSafely(x, y);
			main.GuardedAccess.getScreenOut();
			// Look for a free row below y first, then above it; fall back to y.
			int row = y;
			// Scans rows from y up to height minus 24, then from y down to just above 24. For
			// example, a height of 600 gives rows y to 575, then y to 25. The detour is sent 12
			// below the row found.
			int targetRow;
			while (true)
			{
				if (row >= ((GameAccessors.getHeight()) - 24))
				{
					int lowerRow = y;
					while (true)
					{
						if (lowerRow <= 24)
						{
							targetRow = y;
							break;
						}
						targetRow = lowerRow;
						if (Accessors.isInRange(x, lowerRow, 2))
						{
							break;
						}
						lowerRow--;
					}
					break;
				}
				targetRow = row;
				if (Accessors.isInRange(x, row, 2))
				{
					break;
				}
				row++;
			}
			moveCursorSafely(x, (targetRow + 12));
			main.GuardedAccess.getScreenOut();
			moveCursorSafely(x, y);
		}
		else
		{
			main.GuardedAccess.getScreenOut();
			moveCursorSafely(x, y);
		}
		// The destination is the requested point, while the spawn fields are reset from the
		// player's own values.
		Display2.getPlayer().destX = x;
		Display2.getPlayer().spawnX = (Display2.getSpawnX(Display2.getPlayer()));
		Display2.getPlayer().destY = y;
		Display2.getPlayer().spawnY = (main.FieldAccessors.getBase(Display2.getPlayer()));
	}

	/**
	 * Builds one step record. The flag is 1 when the cell code at (x, y) divided by the cell size
	 * is 0, otherwise 0. x is always written, but y only when it differs from the player's target
	 * y. Errors, including a zero cell size, are dropped.
	 */
	private static void sendStepTo(int x, int y)
	{
		try
		{
			StreamPair streamPair = new StreamPair((byte) (-7));
			if (main.FieldAccessors.getCellCode(x / (main.FieldAccessors.getCellSize()), y / (main.FieldAccessors.getCellSize())) == 0)
			{
				Renderer.setFlag(Geometry.getRecord(streamPair), 1);
			}
			else
			{
				Renderer.setFlag(Geometry.getRecord(streamPair), 0);
			}
			main.SafeAccess.writeShortSafe(Geometry.getRecord(streamPair), x);
			if ((y != (GameAccessors.getTargetY(Display2.getPlayer()))))
			{
				main.SafeAccess.writeShortSafe(Geometry.getRecord(streamPair), y);
			}
			Command3 command = main.GuardedAccess.getScreenOut();
			main.GuardedAccessor.sendOn(Display2.isInit() < 0 ? ((command).host) : null, streamPair);
			GameScreen.scrollOffset = 0;
			Geometry.setBuffer(streamPair);
		}
		catch (Exception e)
		{
		}
	}

	private static int safeDistance(Actor2 actor)
	{
		// Every candidate scores 0 when isInit is not negative, so the first eligible actor wins.
		return Display2.isInit() < 0 ? (distanceToTarget(actor)) : 0;
	}

	private static short[] getTextTable()
	{
		// Returns null unless the size is positive.
		return GameAccessors.getSize() > 0 ? (short[]) textTable : null;
	}

	private static void moveCursorSafely(int x, int y)
	{
		// Sends nothing unless the guarded count is positive.
		if (main.GuardedAccess.getCount() > 0)
		{
			sendStepTo(x, y);
			return;
		}
	}

	/**
	 * Also nulls textTable, so cinitclone must run again before getTextTable is used.
	 */
	public static void clears()
	{
		enabled = false;
		lastStatus = null;
		pollInterval = 0;
		verbose = false;
		paused = false;
		lastWarnTime = 0L;
		lastCheckTime = 0L;
		lastTickValue = 0L;
		lastSnapshot = 0L;
		textTable = null;
	}

	static
	{
		Static.regClass(40);
		cinitclone();
	}

	private static short[] textTable;
}
