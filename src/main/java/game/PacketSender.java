package game;

public final class PacketSender extends Thread
{
	public static boolean active = false;
	public static int mode = 0;
	public static int level = 0;

	public static void cinitclone()
	{
		textData = new short[24];
		textData[0] = 3115;
		textData[1] = 3103;
		textData[2] = 3102;
		textData[3] = 3077;
		textData[4] = 3146;
		textData[5] = 3080;
		textData[6] = 4809;
		textData[7] = 3076;
		textData[8] = 3146;
		textData[9] = 3451;
		textData[10] = 4793;
		textData[11] = 3146;
		textData[12] = 3073;
		textData[13] = 3074;
		textData[14] = 3077;
		textData[15] = 3146;
		textData[16] = 3080;
		textData[17] = 3211;
		textData[18] = 3103;
		textData[19] = 3152;
		textData[20] = 3146;
		textData[21] = 3134;
		textData[22] = 4805;
		textData[23] = 3102;
		app.main.FieldAccessors.touch(14);
		if (Geometry.guardLevel() <= 0)
		{
			mode = -1;
		}
	}

	// Sends the level record every 500 ms; stops with a message once the state leaves 5.
	@Override
	public final void run()
	{
		while (true)
		{
			try
			{
				if (Dispatch.isPlayingFlag())
				{
					if (Geometry.getTargetY() != 5)
					{
						active = false;
						app.main.GameScreen graphicsBox;
						Renderer.drawAt((graphicsBox = app.main.FieldReaders.getStatusBox()), GameHelper.decode(((app.main.FieldAccessors.guardValue() > 0) ? (short[]) textData : null), 0, 24, 3178), 0);
						return;
					}
					Dispatch.sendRecord(app.main.GuardedAccess.getConnection(), (short) (Geometry.getLevelCode()), (byte) (Display2.guardValue() <= 0 ? ((int) (level)) : 0));
					app.main.FieldReaders.sleep(500L);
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
		active = false;
		mode = 0;
		level = 0;
		textData = null;
	}

	static
	{
		Static.regClass(55);
		cinitclone();
	}

	private static short[] textData;
}
