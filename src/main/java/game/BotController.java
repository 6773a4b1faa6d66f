package game;

public final class BotController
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
		app.main.FieldAccessors.touch(12);
		if (app.main.GuardedAccess.guardState() >= 0)
		{
			paused = Dispatch.isFlagByte(GameHelper.decode(getTextTable(), 0, 11, 717));
			verbose = Dispatch.isFlagByte(Accessors.decodeShorts(getTextTable(), 11, 10, 2736));
			pollInterval = 20;
		}
	}

	private static long currentTick()
	{
		return (app.main.FieldAccessors.guardValue() > 0) ? ((long) (lastTickValue)) : (long) 0;
	}

	private static int distanceToTarget(Unit2 actor)
	{
		return (int) (Dispatch.sqrtOrZero(((double) (((((Geometry.getX(Display2.getPlayer())) - (Geometry.getX(actor))) * ((Geometry.getX(Display2.getPlayer())) - (Geometry.getX(actor)))) + (((Dispatch.getY(Display2.getPlayer())) - (Dispatch.getY(actor))) * ((Dispatch.getY(Display2.getPlayer())) - (Dispatch.getY(actor)))))))));
	}

	public static void runAutomationStep()
	{
		try
		{
			if (app.main.GameStateAccessors.getRemainingTurns(Geometry.getCurrent()) > 0)
			{
				GameScreen3 screen;
				(screen = Geometry.getCurrent()).remainingTurns = ((app.main.GameStateAccessors.getRemainingTurns(screen)) - 1);
			}
			if (Geometry.getTargetY() != (Accessors.getTargetY(Display2.getPlayer()) + 21))
			{
				if (app.main.FieldAccessors.getCursorState() != Geometry.getTargetY())
				{
					ActionTable.selectedIndex = Geometry.getTargetY();
				}
				if (app.main.FieldAccessors.getActiveTool() != app.main.FieldReaders.getDirection())
				{
					ActionTable.scrollOffset = app.main.FieldReaders.getDirection();
				}
			}
			lastTickValue = app.main.FieldReaders.getKeyCount(Display2.getPlayer());
			// Every two minutes: reset the cursor if the tick value has not moved since the last check.
			if ((Dispatch.currentTimeMillis()) - (Accessors.state() <= 0 ? lastCheckTime : (long) 0) > 120000L)
			{
				long tick = currentTick();
				long snapshot = app.main.Checks.status() >= 0 ? ((long) (lastSnapshot)) : (long) 0;
				if (tick == snapshot)
				{
					Geometry.resetCursor();
				}
				else
				{
					lastSnapshot = currentTick();
				}
				lastCheckTime = Dispatch.currentTimeMillis();
			}
			if (((Geometry.isDone()) || (Renderer.typeOf(Display2.getPlayer()) == 14)) || (Geometry.getHp(Display2.getPlayer()) <= 0))
			{
			}
			else if ((Renderer.typeOf(Display2.getPlayer()) != 5) && (!Geometry.isPaused(Display2.getPlayer())) && (!Dispatch.isAlive(Display2.getPlayer())) && (!Accessors.isBlocked(Display2.getPlayer())))
			{
				if (Dispatch.isStateFlag())
				{
					TargetSelector.ready = false;
				}
				if ((Geometry.guardLevel() < 0) && (verbose))
				{
					if (((Dispatch.currentTimeMillis()) - (Renderer.state() < 0 ? ((long) (lastWarnTime)) : (long) 0)) > 60000L)
					{
						Display2.sendItems(app.main.GuardedAccess.getConnection(), app.main.FieldReaders.getDirection());
						lastWarnTime = Dispatch.currentTimeMillis();
					}
				}
				if (((Geometry.getHp(Display2.getPlayer())) > ((app.main.FieldReaders.getMaxHealth(Display2.getPlayer())) * (Geometry.getHpPercent())) / 100) && ((Renderer.getHpOf(Display2.getPlayer())) > ((app.main.GuardedAccess.getMaxValue(Display2.getPlayer())) * (Geometry.getHpPercent())) / 100))
				{
				}
				else
				{
					Renderer.clearStateAt(Geometry.getCurrent());
				}
				int hasTarget = 0;
				for (int i = 0; i < StaticHelpers.countOf(app.main.FieldAccessors.getActorList()); i++)
				{
					Unit2 actor;
					if ((app.main.GuardedAccess.getAmount(actor = (Unit2) StaticHelpers.elementAt(app.main.FieldAccessors.getActorList(), i)) <= 0) || (app.main.GuardedAccess.getAttempts(actor) == 0) || (app.main.GuardedAccess.getAttempts(actor) == 1) || (app.main.GuardedAccess.isFlagged(actor)) || (Display2.getTextCount(app.main.GuardedAccess.getBotStatus()) > 0 && !app.main.FieldAccessors.stringEquals(Dispatch.getTypeCode(Geometry.getIndexOf(actor)), app.main.GuardedAccess.getBotStatus())))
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
					if ((app.main.FieldAccessors.getSlotAt(Display2.getPlayer()) == null) || ((app.main.FieldAccessors.getSlotAt(Display2.getPlayer()) != null) && (app.main.GuardedAccess.isFlagged(app.main.FieldAccessors.getSlotAt(Display2.getPlayer())))))
					{
						Display2.getPlayer().parent = null;
						if ((Display2.guardValue() < 0) ? TargetSelector.initialized : false)
						{
							Display2.getInstanceOrNull();
							if (app.main.GuardedAccess.isNotReady())
							{
								Display2.getInstanceOrNull();
								if (app.main.GuardedAccess.isNotReady())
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
						Unit2 nearest = null;
						for (int i = 0; i < StaticHelpers.countOf(app.main.FieldAccessors.getActorList()); i++)
						{
							Unit2 candidate;
							if ((app.main.GuardedAccess.getAmount(candidate = (Unit2) StaticHelpers.elementAt(app.main.FieldAccessors.getActorList(), i)) <= 0) || (app.main.GuardedAccess.getAttempts(candidate) == 0) || (app.main.GuardedAccess.getAttempts(candidate) == 1) || (app.main.GuardedAccess.isFlagged(candidate)) || (Display2.getRank(candidate) == 1) || (Display2.getTextCount(app.main.GuardedAccess.getBotStatus()) > 0 && !app.main.FieldAccessors.stringEquals(Dispatch.getTypeCode(Geometry.getIndexOf(candidate)), app.main.GuardedAccess.getBotStatus())))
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
							nearest.lockedX = Geometry.getX(nearest);
							nearest.lockedY = Dispatch.getY(nearest);
							app.main.GuardedAccess.setXY((Geometry.getX(nearest)), (Dispatch.getY(nearest)));
							Display2.getPlayer().selectedTarget = nearest;
						}
					}
					else if ((app.main.GuardedAccess.getAmount(app.main.FieldAccessors.getSlotAt(Display2.getPlayer())) <= 0) || (app.main.GuardedAccess.getAttempts(app.main.FieldAccessors.getSlotAt(Display2.getPlayer())) == 1) || (app.main.GuardedAccess.getAttempts(app.main.FieldAccessors.getSlotAt(Display2.getPlayer())) == 0) || (Display2.getRank(app.main.FieldAccessors.getSlotAt(Display2.getPlayer())) == 1) || (Display2.getTextCount(app.main.GuardedAccess.getBotStatus()) > 0 && !app.main.FieldAccessors.stringEquals(Dispatch.getTypeCode(Geometry.getIndexOf(app.main.FieldAccessors.getSlotAt(Display2.getPlayer()))), app.main.GuardedAccess.getBotStatus())))
					{
						Geometry.getCurrent().aiState = 0;
						Display2.getPlayer().selectedTarget = null;
					}
					if ((Accessors.state() <= 0) ? paused : false)
					{
						Accessors.sendStep(Geometry.getCurrent(), app.main.FieldAccessors.getSlotAt(Display2.getPlayer()));
					}
					else if ((app.main.FieldAccessors.getSlotAt(Display2.getPlayer()) != null) && (app.main.GameStateAccessors.getRemainingTurns(Geometry.getCurrent()) == 0) && ((app.main.GuardedAccess.getTextTable(Display2.getPlayer()) == null) || (app.main.GuardedAccess.getDepth(Display2.getPlayer()) >= (app.main.GuardedAccess.getTextTable(Display2.getPlayer()).length)) || (app.main.FieldAccessors.getSlotFor(Display2.getPlayer()) == null) || (app.main.FieldReaders.getAlternateSlot(Display2.getPlayer()) == null)))
					{
						// Use the affordable slot with the longest interval.
						if (Dispatch.isReadyFlag())
						{
							SpriteRecord best = null;
							for (int i = 0; i < app.main.GuardedAccess.getCalendarSlots().length; i++)
							{
								if ((app.main.GuardedAccess.getCalendarSlots()[i] != null) && (!StaticHelpers.isFlashing(app.main.GuardedAccess.getCalendarSlots()[i])) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.GuardedAccess.getCalendarSlots()[i])) != 10) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.GuardedAccess.getCalendarSlots()[i])) != 11) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.GuardedAccess.getCalendarSlots()[i])) != 14) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.GuardedAccess.getCalendarSlots()[i])) != 23) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.GuardedAccess.getCalendarSlots()[i])) != 7) && (app.main.GuardedAccess.getTextTable(Display2.getPlayer()) == null) && (Renderer.getHpOf(Display2.getPlayer()) >= ((app.main.FieldAccessors.getKindOf(app.main.GuardedAccess.getFieldOf(app.main.GuardedAccess.getCalendarSlots()[i])) == 2) ? 1 : (app.main.FieldAccessors.getKindOf(app.main.GuardedAccess.getFieldOf(app.main.GuardedAccess.getCalendarSlots()[i])) != 1) ? Accessors.getCost(app.main.GuardedAccess.getCalendarSlots()[i]) : (Accessors.getCost(app.main.GuardedAccess.getCalendarSlots()[i]) * app.main.GuardedAccess.getMaxValue(Display2.getPlayer())) / 100)))
								{
									if (best == null)
									{
										best = app.main.GuardedAccess.getCalendarSlots()[i];
									}
									else if ((app.main.GuardedAccess.getCalendarField(best)) < (app.main.GuardedAccess.getCalendarField(app.main.GuardedAccess.getCalendarSlots()[i])))
									{
										best = app.main.GuardedAccess.getCalendarSlots()[i];
									}
								}
							}
							if (best != null)
							{
								GameScreen3.openCurrent(Geometry.getCurrent(), best, true);
								Accessors.sendStep(Geometry.getCurrent(), app.main.FieldAccessors.getSlotAt(Display2.getPlayer()));
							}
							return;
						}
						SpriteRecord best = null;
						for (int i = 0; i < app.main.FieldAccessors.getEntities().length; i++)
						{
							if ((app.main.FieldAccessors.getEntities()[i] != null) && (!StaticHelpers.isFlashing(app.main.FieldAccessors.getEntities()[i])) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.FieldAccessors.getEntities()[i])) != 10) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.FieldAccessors.getEntities()[i])) != 11) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.FieldAccessors.getEntities()[i])) != 14) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.FieldAccessors.getEntities()[i])) != 23) && (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(app.main.FieldAccessors.getEntities()[i])) != 7) && (app.main.GuardedAccess.getTextTable(Display2.getPlayer()) == null) && (Renderer.getHpOf(Display2.getPlayer()) >= ((app.main.FieldAccessors.getKindOf(app.main.GuardedAccess.getFieldOf(app.main.FieldAccessors.getEntities()[i])) == 2) ? 1 : (app.main.FieldAccessors.getKindOf(app.main.GuardedAccess.getFieldOf(app.main.FieldAccessors.getEntities()[i])) != 1) ? Accessors.getCost(app.main.FieldAccessors.getEntities()[i]) : (Accessors.getCost(app.main.FieldAccessors.getEntities()[i]) * app.main.GuardedAccess.getMaxValue(Display2.getPlayer())) / 100)))
							{
								if (best == null)
								{
									best = app.main.FieldAccessors.getEntities()[i];
								}
								else if ((app.main.GuardedAccess.getCalendarField(best)) < (app.main.GuardedAccess.getCalendarField(app.main.FieldAccessors.getEntities()[i])))
								{
									best = app.main.FieldAccessors.getEntities()[i];
								}
							}
						}
						if (best != null)
						{
							GameScreen3.openCurrent(Geometry.getCurrent(), best, true);
							Accessors.sendStep(Geometry.getCurrent(), app.main.FieldAccessors.getSlotAt(Display2.getPlayer()));
						}
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	public static void sendCursorSequence(int x, int y)
	{
		Display2.getPlayer().posX = x;
		Display2.getPlayer().posY = y;
		EventRouter.finish(app.main.GuardedAccess.getConnection());
		Display2.getPlayer().posX = x;
		Display2.getPlayer().posY = (y + 1);
		EventRouter.finish(app.main.GuardedAccess.getConnection());
		Display2.getPlayer().posX = x;
		Display2.getPlayer().posY = y;
		EventRouter.finish(app.main.GuardedAccess.getConnection());
	}

	public static void moveCursorTo(int x, int y)
	{
		if (((Renderer.typeOf(Display2.getPlayer()) == 16) || ((x == Geometry.getX(Display2.getPlayer())) && (y == Dispatch.getY(Display2.getPlayer())))))
		{
			return;
		}
		Geometry.setPosition(Display2.getPlayer(), x, y);
		if ((app.main.GuardedAccess.absolute((x - (Geometry.getX(Display2.getPlayer())))) > 236))
		{
			app.main.GuardedAccess.getConnection();
			moveCursorSafely(x, y);
			app.main.GuardedAccess.getConnection();
			// Look for a free row below y first, then above it; fall back to y.
			int row = y;
			int targetRow;
			while (true)
			{
				if (row >= ((Dispatch.getHeight()) - 24))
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
						if (Accessors.isSolid(x, lowerRow, 2))
						{
							break;
						}
						lowerRow--;
					}
					break;
				}
				targetRow = row;
				if (Accessors.isSolid(x, row, 2))
				{
					break;
				}
				row++;
			}
			moveCursorSafely(x, (targetRow + 12));
			app.main.GuardedAccess.getConnection();
			moveCursorSafely(x, y);
		}
		else
		{
			app.main.GuardedAccess.getConnection();
			moveCursorSafely(x, y);
		}
		Display2.getPlayer().destX = x;
		Display2.getPlayer().posX = (Display2.getSpawnX(Display2.getPlayer()));
		Display2.getPlayer().destY = y;
		Display2.getPlayer().posY = (app.main.FieldReaders.getBase(Display2.getPlayer()));
	}

	private static void sendStepTo(int x, int y)
	{
		try
		{
			PacketBuffer streamPair = new PacketBuffer((byte) (-7));
			if (app.main.FieldReaders.tileAt(x / (Dispatch.tileSize()), y / (Dispatch.tileSize())) == 0)
			{
				GameHelper.write(Geometry.streamOf(streamPair), 1);
			}
			else
			{
				GameHelper.write(Geometry.streamOf(streamPair), 0);
			}
			app.main.FieldAccessors.writeShort(Geometry.streamOf(streamPair), x);
			if ((y != (Dispatch.getY(Display2.getPlayer()))))
			{
				app.main.FieldAccessors.writeShort(Geometry.streamOf(streamPair), y);
			}
			GameState command = app.main.GuardedAccess.getConnection();
			app.main.GameStateAccessors.send(Display2.guardValue() < 0 ? ((command).channel) : null, streamPair);
			GameScreen3.scrollOffset = 0;
			Geometry.release(streamPair);
		}
		catch (Exception e)
		{
		}
	}

	private static int safeDistance(Unit2 actor)
	{
		return Display2.guardValue() < 0 ? (distanceToTarget(actor)) : 0;
	}

	private static short[] getTextTable()
	{
		return Dispatch.check() > 0 ? (short[]) textTable : null;
	}

	private static void moveCursorSafely(int x, int y)
	{
		if (app.main.GuardedAccess.guardState() > 0)
		{
			sendStepTo(x, y);
			return;
		}
	}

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
