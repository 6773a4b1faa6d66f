package unnamed;

public final class QueueTimerThread extends Thread
{
	public static boolean running = false;
	public static int tickCounter = 0;

	public static void cinitclone()
	{
		textData = new short[1];
		textData[0] = 812;
		main.SafeAccess.initSlot(11);
		if (Renderer.isBadState() < 0)
		{
		}
	}

	// Draws the remaining wait time over every occupied slot.
	public static void drawQueueTimers(Graphics2 graphics)
	{
		// Draws only when nothing is pending and every listed screen condition holds. Slots with
		// no time left draw an empty string.
		if (((((Renderer.getPendingSlot() == null) && (main.GuardedAccessor.getPendingValue() == null)) && (!main.GuardedAccessor.isMarked(GameAccessors.getDefaultValue()))) && (!Display2.trimmed(Accessors.getStatusText()))) && (Geometry.getCountOf(GameAccessors.getEntryOf(Display2.getPlayer())) != 0) && (!GameAccessors.isFull(Geometry.getAttackSlot())) && (GameAccessors.getStepIndex() != Geometry.getMoveSlot()))
		{
			for (int index = 0; index < main.GuardedAccess.getCalendarSlots().length; index++)
			{
				PlayerData slot;
				if ((slot = main.GuardedAccess.getCalendarSlots()[index]) != null)
				{
					// Interval minus elapsed time. For example, 5000 ms started 3200 ms ago leaves
					// 1800, shown as 1 second.
					long remaining = main.GuardedAccess.getCalendarField(slot) - ((GameAccessors.currentTimeMillis()) - Geometry.getStartTime(slot));
					String s = Accessors.emptyString();
					if (remaining > 0L)
					{
						StringBuilder builder = new StringBuilder(main.GuardedAccess.formatTime(remaining / 1000L));
						short[] shortsOfText;
						// With a count of 0 or less, null is handed to decodeChars.
						if (main.GuardedAccess.getCount() > 0)
						{
							shortsOfText = textData;
						}
						else
						{
							shortsOfText = null;
						}
						s = main.GuardedAccessor.getStringFromBuilder(main.GuardedAccess.appendText(builder, Geometry.decodeChars(shortsOfText, 0, 1, 863)));
					}
					Geometry.drawString(Accessors.getCaption(), graphics, s, ((Display2.getOffsetX() + (GameAccessors.getOffsetArray()[index])) + 13), ((Renderer.getBoardY()[index]) + 13), 2, Geometry.getFontIndex());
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
				// Stops when the flag clears or the outer try catches. Inner errors are ignored
				// and the loop keeps polling.
				if (Accessors.isFlagged())
				{
					PlayerData slot = main.SafeAccess.getSlotsArray()[main.FieldAccessors.getSlotIndex()];
					try
					{
						if ((((GameAccessors.currentTimeMillis()) - Geometry.getStartTime(slot)) > main.GuardedAccess.getCalendarField(slot)) && (!Geometry.isPaused(Display2.getPlayer())))
						{
							main.FieldAccessors.closeStream(Geometry.getScreen(), slot, false);
							// Intervals over 1500 set action state 10. Category 8 waits 1500 ms
							// after firing.
							if (main.GuardedAccess.getCalendarField(slot) > 1500)
							{
								Geometry.getScreen().actionState = 10;
							}
							if (main.GuardedAccess.getCategory(main.GuardedAccess.getFieldOf(slot)) == 8)
							{
								main.FieldAccessors.sleepMillis(1500L);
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
