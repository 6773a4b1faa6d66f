package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class MessagePoller extends Thread
{
	public static boolean running;

	// Encoded string table
	private static short[] pollCodes;

	static
	{
		Static.regClass(5);
		cinitclone();
	}

	public static void cinitclone() {
		pollCodes = new short[]{1631, 1639, 1652, 1634, 1652, 1639, 1650, 1817, 1825, 1842, 1828, 1842, 1825, 1844};
		StaticFieldAccessors.register(5);
		if(Platform.checkToken() >= 0)
		{
		}
	}

	private static short[] getPollCodes() {
		return Geometry.checkCount() <= 0? pollCodes: null;
	}

	private static int findConnectedIndex() {
		int i = 0;
		// Returns the index of the session whose name matches. It returns -1 when none matches,
		// and 0 when the check is not positive.
		if(StaticFieldAccessors.checkIndex() > 0)
		{
			for(i = 0; i < StateAccessors.entriesOf(ConfigAccess.getSessions()).length; i++)
			{
				if(ValueAccessors.sameText(ConfigAccess.normalizeName(ValueAccessors.addressOf(StateAccessors.entriesOf(ConfigAccess.getSessions())[i])), Geometry.decodeXorChars(getPollCodes(), 0, 7, 1542)))
				{
					return i;
				}
			}
			i = -1;
		}
		else
		{
			i = 0;
		}
		return i;
	}

	@Override
	public final void run() {
		int device;
		try
		{
			// If reading the device id fails, the thread ends before polling starts.
			device = ConfigAccess.parseId(GameAccessors.firstEntry(ConfigAccess.getSessions()));
		}
		catch(Exception e)
		{
			return;
		}
		while(true)
		{
			Actor2 msg;
			try
			{
				if(!GuardedAccessors.isRunning())
				{
					return;
				}
				msg = GuardedAccess.lookup(device);
			}
			catch(Exception e)
			{
				break;
			}
			if(msg == null)
			{
				try
				{
					// When no message is found, slot 5 decides the action. A matching name
					// attaches straight away, an empty slot first sends command 4, and any other
					// occupant gets command 4 both before and after attaching.
					if(ValueAccessors.sameText(ConfigAccess.normalizeName(ValueAccessors.addressOf(StateAccessors.slotsOf(ConfigAccess.getSessions())[5])), GameAccessors.decodeXor(getPollCodes(), 7, 7, 1856)) && StateAccessors.slotsOf(ConfigAccess.getSessions())[5] != null)
					{
						FieldAccessor.attach(ValueAccessors.connection(), device);
					}
					else if(StateAccessors.slotsOf(ConfigAccess.getSessions())[5] == null)
					{
						StaticFieldAccessors.sendCommand(ValueAccessors.connection(), (byte) 4, (byte) findConnectedIndex());
						// The 100 ms pauses space the command and the attach apart.
						FieldAccessor.sleep(100L);
						FieldAccessor.attach(ValueAccessors.connection(), device);
					}
					else
					{
						byte connectedIndex = (byte) findConnectedIndex();
						StaticFieldAccessors.sendCommand(ValueAccessors.connection(), (byte) 4, connectedIndex);
						FieldAccessor.sleep(100L);
						FieldAccessor.attach(ValueAccessors.connection(), device);
						FieldAccessor.sleep(100L);
						StaticFieldAccessors.sendCommand(ValueAccessors.connection(), (byte) 4, connectedIndex);
					}
				}
				catch(Exception e)
				{
				}
			}
			try
			{
				// Polling runs once per second. An interrupt or a failed lookup ends the loop.
				FieldAccessor.sleep(1000L);
			}
			catch(Exception e)
			{
				break;
			}
		}
	}

	public static void clears() {
		running = false;
		pollCodes = null;
	}
}
