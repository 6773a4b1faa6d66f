package game;

public final class CooldownNotifier extends Thread
{
	/** Read by FieldReaders.getSlotIndex(): the entity slot the cooldown thread fires (C main.FieldAccessors.getSlotIndex, no body). */
	public static int slotIndex;
	public static boolean running = false;
	public static int tickCounter = 0;

	public static void cinitclone()
	{
		textData = new short[1];
		textData[0] = 812;
		app.main.FieldAccessors.touch(11);
		if (Renderer.state() < 0)
		{
		}
	}

	// Draws the remaining wait time over every occupied slot.
	public static void drawQueueTimers(Graphics2 graphics)
	{
		if (((((Renderer.getPendingSlot() == null) && (app.main.GameStateAccessors.getTargetMode() == null)) && (!app.main.GameStateAccessors.isActive(Dispatch.getScreenKind()))) && (!Display2.trimmed(Accessors.getStatusText()))) && (Geometry.getCountOf(Dispatch.getEntryOf(Display2.getPlayer())) != 0) && (!Dispatch.isFull(Geometry.getAttackSlot())) && (Dispatch.getStepIndex() != Geometry.getMoveSlot()))
		{
			for (int index = 0; index < app.main.GuardedAccess.getCalendarSlots().length; index++)
			{
				SpriteRecord slot;
				if ((slot = app.main.GuardedAccess.getCalendarSlots()[index]) != null)
				{
					long remaining = app.main.GuardedAccess.getCalendarField(slot) - ((Dispatch.currentTimeMillis()) - EventRouter.getLastUsed(slot));
					String s = Accessors.emptyString();
					if (remaining > 0L)
					{
						StringBuilder builder = new StringBuilder(Display2.formatTime(remaining / 1000L));
						short[] shortsOfText;
						if (app.main.GuardedAccess.guardState() > 0)
						{
							shortsOfText = textData;
						}
						else
						{
							shortsOfText = null;
						}
						s = app.main.GameStateAccessors.asString(app.main.GuardedAccess.appendText(builder, GameHelper.decode(shortsOfText, 0, 1, 863)));
					}
					Geometry.drawString(Accessors.getCaption(), graphics, s, ((Display2.getOffsetX() + (Dispatch.getOffsetArray()[index])) + 13), ((Renderer.getBoardY()[index]) + 13), 2, Geometry.getFontIndex());
				}
			}
		}
	}

	// Triggers the current slot each time its interval has elapsed.
	@Override
	public final void run()
	{
		while (true)
		{
			try
			{
				if (Accessors.isFlagged())
				{
					SpriteRecord slot = app.main.FieldAccessors.getEntities()[app.main.FieldReaders.getSlotIndex()];
					try
					{
						if ((((Dispatch.currentTimeMillis()) - EventRouter.getLastUsed(slot)) > app.main.GuardedAccess.getCalendarField(slot)) && (!Geometry.isPaused(Display2.getPlayer())))
						{
							GameScreen3.openCurrent(Geometry.getCurrent(), slot, false);
							if (app.main.GuardedAccess.getCalendarField(slot) > 1500)
							{
								Geometry.getCurrent().aiState = 10;
							}
							if (app.main.GuardedAccess.getCategory(app.main.GuardedAccess.getFieldOf(slot)) == 8)
							{
								app.main.FieldReaders.sleep(1500L);
							}
						}
					}
					catch (Exception e)
					{
					}
				}
				else
				{
					return;
				}
			}
			catch (Exception e)
			{
				return;
			}
		}
	}

	public static void clears()
	{
		running = false;
		tickCounter = 0;
		textData = null;
	}

	static
	{
		Static.regClass(14);
		cinitclone();
	}

	private static short[] textData;
}
