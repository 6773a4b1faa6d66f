/*
 * Provides static gateway methods through which other game code reads fields of units, items,
 * windows, screens, resources and localized strings, and calls into drawing, storage, networking,
 * crypto and collection APIs. Most methods test the sign of a guard value, taken either from this
 * class or from one of several helper classes. When that test passes they do a single cast and
 * then a field read or call; when it fails they return null, zero or false, or do nothing. Four
 * methods build and send network packets. Once their guard passes, each one allocates a
 * PacketBuffer with a fixed type byte, writes its payload to the buffer's stream, hands the buffer
 * to the sender's channel, and calls Geometry.release on every exit path. The class holds no
 * fields of its own, and checked exceptions from the packet and stream helpers are rethrown
 * unchecked through rethrow.
 */
package game;

import app.main.FieldAccessors;
import app.main.GameMidlet;
import app.main.GameScreen;
import app.main.FieldReaders;
import app.main.GuardedAccess;
import app.main.AudioPlayer;
import app.main.GameStateAccessors;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.microedition.lcdui.Image;

public final class Display2
{
	/**
	 * Returns the shared units atlas held by GameScreen3 only when this class's own guard value is
	 * strictly negative, and null otherwise. The same sign test gates the one-line accessors near
	 * the end of the class.
	 */
	public static Atlas getUnits() { return guardValue() < 0 ? GameScreen3.units : null; }
	public static int getLimit() { return guardValue() < 0 ? Settings.maxRetries : 0; }
	public static BitmapFont titleFont() { return guardValue() < 0 ? BitmapFont.fontAccent : null; }
	/**
	 * The selection must be an Item3, or the cast throws ClassCastException. Its byte flags are
	 * sign-extended into the int result, so flags of 0x80 come back as -128.
	 */
	public static int getStatus(Object selection) { return guardValue() < 0 ? ((Item3) selection).flags : 0; }
	/**
	 * Uses the same guard as the Object overload, but takes a Unit and reads its state field
	 * without any cast.
	 */
	public static int getStatus(Unit unit) { return guardValue() < 0 ? unit.state : 0; }
	public static String getCaption()
	{
		String text;
		if (guardValue() < 0)
		{
			// R.caption is read again on every call, so the result follows whatever the field
			// holds at that moment rather than a copy taken earlier.
			text = R.caption;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static void sendMessage(Object o)
	{
		if (Renderer.guardValue() < 0)
		{
			// The argument is cast to String, so any other type throws ClassCastException before
			// GameScreen.showMessage runs. A null passes the cast unchanged.
			GameScreen.showMessage((String)o);
		}
	}

	public static void flushQueue()
	{
		// Events.flush runs only when FieldAccessors' guard value is strictly positive. The caller
		// gets no signal saying whether it ran.
		if (FieldAccessors.guardValue() > 0)
		{
			Events.flush();
		}
	}

	public static void dispatchEvent(GameState sound, byte b, int i)
	{
		// Forwards the byte and int unchanged to sendMinus80 on the given GameState. When the
		// guard fails nothing is sent and no error is raised.
		if (FieldAccessors.guardValue() > 0)
		{
			((GameState)sound).sendMinus80(b, i);
		}
	}

	public static String getLabel(ItemInfo itemInfo)
	{
		String label;
		if (GuardedAccess.guardValue() >= 0)
		{
			label = ((ItemInfo)itemInfo).label;
		}
		else
		{
			label = null;
		}
		return label;
	}

	public static byte getFlag(ItemSlot itemSlot)
	{
		byte b;
		if (FieldReaders.guardValue() <= 0)
		{
			byte index;
			// Narrowing to byte keeps only the low eight bits of the index, so an index of 300 is
			// returned as 44 and an index of 200 as -56.
			b = index = (byte)((ItemSlot)itemSlot).index;
		}
		else
		{
			b = 0;
		}
		return b;
	}

	public static byte[] computeDigest(Object o, Object o1)
	{
		byte[] bs;
		if (Geometry.guardValue() <= 0)
		{
			// MessageDigest.digest(byte[]) feeds the input, finishes the hash and resets the
			// digest object, so the same MessageDigest can serve the next call without leftover
			// data.
			bs = ((MessageDigest)o).digest((byte[])o1);
		}
		else
		{
			bs = null;
		}
		return bs;
	}

	public static boolean isReady(GameScreen3 camera)
	{
		boolean result;
		if (GuardedAccess.guardValue() >= 0)
		{
			GameScreen3 cast;
			boolean ready;
			// Returns GameScreen3's static readiness test applied to this instance, or false when the
			// guard check fails.
			if (GameScreen3.isReady(cast = (GameScreen3)camera))
			{
				ready = true;
			}
			else
			{
				ready = false;
			}
			result = ready;
		}
		else
		{
			result = false;
		}
		boolean copy = result;
		return result;
	}

	public static int sizeOf(Atlas bucket)
	{
		int size;
		if (FieldAccessors.guardValue() > 0)
		{
			size = ((Atlas)bucket).size();
		}
		else
		{
			size = 0;
		}
		return size;
	}

	public static int unboxInt(Object o)
	{
		int intValue;
		if (FieldReaders.guardValue() <= 0)
		{
			// A null argument throws NullPointerException and a non-Integer throws
			// ClassCastException. Neither case falls back to the default 0; only a failed guard
			// does.
			intValue = ((Integer)o).intValue();
		}
		else
		{
			intValue = 0;
		}
		return intValue;
	}

	public static int getIndex(Counter counter)
	{
		int i;
		if (Clock.guardValue() > 0)
		{
			i = ((Counter)counter).value;
		}
		else
		{
			i = 0;
		}
		return i;
	}

	// Sends packet 22 carrying three int values
	public static void sendRecord(GameState sound, int first, int second, int third)
	{
		try
		{
			// Nothing is built or sent unless FieldAccessors' guard value is strictly positive.
			// Otherwise the method returns silently.
			if (FieldAccessors.guardValue() > 0)
			{
				GameState cast = (GameState)sound;
				int last = third;
				int middle = second;
				int head = first;
				GameState sender = cast;
				PacketBuffer packet;
				PacketBuffer pending;
				Exception exception;
				Throwable throwable;
				// The labelled block routes both Exception paths, a failed construction and a
				// failed write or send, to the shared reporting code after it. Non-Exception
				// throwables are rethrown from inside the block.
				l1: {
					try
					{
						// Type byte 22 tags the packet. The three ints follow in argument order:
						// first, then second, then third.
						packet = new PacketBuffer((byte)22);
						pending = packet;
					}
					catch (Exception exception1)
					{
						exception = exception1;
						packet = null;
						break l1;
					}
					catch (Throwable throwable1)
					{
						// pending is null at this point because no buffer was created, so the
						// release call below receives null.
						throwable = throwable1;
						pending = null;
						Geometry.release(pending);
						throw throwable;
					}
					try
					{
						try
						{
							// All three values are written through Geometry.streamOf before
							// GameStateAccessors.send is called, so the payload is complete when
							// the packet is handed to the sender's channel.
							Renderer.write(Geometry.streamOf(packet), head);
							pending = packet;
							Renderer.write(Geometry.streamOf(packet), middle);
							pending = packet;
							Renderer.write(Geometry.streamOf(packet), last);
							pending = packet;
							GameStateAccessors.send(GameState.getChannel(sender), packet);
						}
						catch (Exception exception1)
						{
							exception = exception1;
							break l1;
						}
					}
					catch (Throwable throwable2)
					{
						throwable = throwable2;
						// Non-Exception throwables raised while writing or sending still release
						// the buffer before they propagate.
						Geometry.release(pending);
						throw throwable;
					}
					// On normal completion the buffer is released only after send has returned.
					Geometry.release(packet);
					return;
				}
				// Reached only after an Exception. packet is null when construction itself failed,
				// and in that case null is what gets released below.
				pending = packet;
				try
				{
					// The exception goes to Collision.report instead of being thrown, so callers
					// see a normal return even when the packet could not be built or sent.
					Collision.report(exception);
				}
				catch (Throwable throwable3)
				{
					throwable = throwable3;
					Geometry.release(pending);
					throw throwable;
				}
				Geometry.release(packet);
				return;
			}
		}
		catch (Throwable failure)
		{
			// rethrow lets throwables raised by the helpers escape without a throws clause. The
			// throw keyword only satisfies the compiler, because rethrow never returns normally.
			throw rethrow(failure);
		}
	}

	public static Unit2 getOwner(Item3 item)
	{
		Unit2 owner;
		if (Renderer.guardValue() <= 0)
		{
			owner = ((Item3)item).owner;
		}
		else
		{
			owner = null;
		}
		return owner;
	}

	public static int getCount(Entity entity)
	{
		int amount;
		if (FieldAccessors.guardValue() > 0)
		{
			amount = ((Entity)entity).amount;
		}
		else
		{
			amount = 0;
		}
		return amount;
	}

	public static String formatTime(long l)
	{
		String s;
		if (GuardedAccess.guardValue() >= 0)
		{
			s = TimeFormatter.formatDuration(l);
		}
		else
		{
			s = null;
		}
		return s;
	}

	public static void disconnectConnection(Object o)
	{
		// The object is cast to HttpURLConnection, so any other type throws ClassCastException.
		// disconnect signals that this connection will not be reused for further requests.
		if (GuardedAccess.guardValue() >= 0)
		{
			((HttpURLConnection)o).disconnect();
		}
	}

	public static boolean isActive()
	{
		boolean active;
		if (Clock.guardValue() > 0)
		{
			active = Settings.active;
		}
		else
		{
			active = false;
		}
		return active;
	}

	public static void setCalendarTime(Object o, Object o1)
	{
		// Calendar.setTime recomputes all calendar fields from the given Date. A null Date throws
		// NullPointerException.
		if (Clock.guardValue() >= 0)
		{
			((Calendar)o).setTime((Date)o1);
		}
	}

	public static String getHeading()
	{
		String text;
		if (FieldAccessors.guardValue() >= 0)
		{
			text = R.heading;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static void setItemAt(Atlas bucket, Item2 item, int i)
	{
		// The bucket must be a Vector at run time. setElementAt replaces the element at i rather
		// than inserting, and throws ArrayIndexOutOfBoundsException when i is not below the
		// current size. Note that the item comes first and the index second.
		if (Geometry.guardValue() < 0)
		{
			((Vector)bucket).setElementAt(item, i);
		}
	}

	public static String getNotice()
	{
		String text;
		if (Geometry.guardValue() < 0)
		{
			text = R.notice;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static void showMessage(Object o, int i)
	{
		if (AudioPlayer.guardValue() >= 0)
		{
			GameScreen.showMessage((String)o, i);
		}
	}

	public static boolean isAlive(Unit2 target)
	{
		boolean alive;
		if (GuardedAccess.guardValue() > 0)
		{
			alive = ((Unit2)target).alive;
		}
		else
		{
			alive = false;
		}
		return alive;
	}

	public static int getTotal(Resources resources)
	{
		int total;
		if (Clock.guardValue() > 0)
		{
			total = ((Resources)resources).total;
		}
		else
		{
			total = 0;
		}
		return total;
	}

	public static void sendCode(GameState sound, int i)
	{
		// Delegates to sendMinus76 only when FieldReaders' guard value is zero or negative.
		if (FieldReaders.guardValue() <= 0)
		{
			((GameState)sound).sendMinus76(i);
		}
	}

	public static void copyText(Object o, Object o1, int i)
	{
		if (Collision.guardValue() <= 0)
		{
			// Both objects are cast to String and passed to Storage.save with the int, in the
			// order first string, second string, number.
			Storage.save((String)o, (String)o1, i);
		}
	}

	public static boolean checkRange(int i, int i1)
	{
		boolean inRange;
		if (AudioPlayer.guardValue() >= 0)
		{
			inRange = GameScreen.isInRange(i, i1);
		}
		else
		{
			inRange = false;
		}
		return inRange;
	}

	public static int getPoints(Score score)
	{
		int points;
		if (Collision.guardValue() < 0)
		{
			points = ((Score)score).points;
		}
		else
		{
			points = 0;
		}
		return points;
	}

	public static int getCursorIndex(Cursor cursor)
	{
		int index;
		if (Geometry.guardValue() < 0)
		{
			index = ((Cursor)cursor).index;
		}
		else
		{
			index = 0;
		}
		return index;
	}

	public static void resetState()
	{
		if (Renderer.guardValue() < 0)
		{
			StateStore.reset();
		}
	}

	public static void setPath(Unit2 target, Object o)
	{
		if (Clock.guardValue() > 0)
		{
			((Unit2)target).setPath((int[])o);
		}
	}

	public static String getHint()
	{
		String text;
		if (Geometry.guardValue() <= 0)
		{
			text = R.hint;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static Object firstElementOf(Atlas bucket)
	{
		Object firstElement;
		if (guardValue() <= 0)
		{
			// Vector.firstElement throws NoSuchElementException on an empty bucket, so callers
			// must check the size first. Only a failed guard yields null.
			firstElement = ((Vector)bucket).firstElement();
		}
		else
		{
			firstElement = null;
		}
		return firstElement;
	}

	public static void resetCache()
	{
		if (Geometry.guardValue() <= 0)
		{
			Cache.reset();
		}
	}

	public static Image getBackground()
	{
		Image image;
		if (AudioPlayer.guardValue() > 0)
		{
			image = GameScreen3.background;
		}
		else
		{
			image = null;
		}
		return image;
	}

	public static BitmapFont getLargeStyle()
	{
		BitmapFont style;
		if (Clock.guardValue() >= 0)
		{
			style = BitmapFont.fontLarge;
		}
		else
		{
			style = null;
		}
		return style;
	}

	public static byte getMode()
	{
		byte b;
		if (GuardedAccess.guardValue() > 0)
		{
			byte mode;
			b = mode = (byte)GameScreen3.mode;
		}
		else
		{
			b = 0;
		}
		return b;
	}

	public static DataInputStream getInput(Archive archive)
	{
		DataInputStream input;
		if (FieldReaders.guardValue() < 0)
		{
			input = ((Archive)archive).input;
		}
		else
		{
			input = null;
		}
		return input;
	}

	public static String getNoteText(Note note)
	{
		String text;
		if (Geometry.guardValue() < 0)
		{
			text = ((Note)note).text;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static Entry getEntry(Archive archive)
	{
		Entry entry;
		if (Collision.guardValue() < 0)
		{
			entry = ((Archive)archive).entry;
		}
		else
		{
			entry = null;
		}
		return entry;
	}

	public static int nextRandom(Object random, int i)
	{
		int nextInt;
		if (Renderer.guardValue() < 0)
		{
			// Random.nextInt(i) returns a value from 0 up to i minus 1, so i = 6 yields 0 to 5. An
			// i of zero or below throws IllegalArgumentException.
			nextInt = ((Random)random).nextInt(i);
		}
		else
		{
			nextInt = 0;
		}
		return nextInt;
	}

	public static int getCounter()
	{
		int counter;
		if (FieldReaders.guardValue() < 0)
		{
			counter = GameScreen.counter;
		}
		else
		{
			counter = 0;
		}
		return counter;
	}

	public static void flush(GameState sound)
	{
		if (Clock.guardValue() > 0)
		{
			((GameState)sound).sendMinus23();
		}
	}

	public static void releaseResources(Resources resources)
	{
		if (Geometry.guardValue() < 0)
		{
			((Resources)resources).release();
		}
	}

	public static String getPrompt()
	{
		String text;
		if (Collision.guardValue() < 0)
		{
			text = R.prompt;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static short getPrecision(TimeFormatter formatter)
	{
		short s;
		if (GuardedAccess.guardValue() > 0)
		{
			short precision;
			s = precision = ((TimeFormatter)formatter).level;
		}
		else
		{
			s = 0;
		}
		return s;
	}

	public static int getAccountId()
	{
		int id;
		if (GuardedAccess.guardValue() > 0)
		{
			id = Account.id;
		}
		else
		{
			id = 0;
		}
		return id;
	}

	public static void drawOverlay(Graphics2 graphics)
	{
		if (GuardedAccess.guardValue() > 0)
		{
			Scene.drawOverlay((Graphics2)graphics);
		}
	}

	public static short[] getCells(Grid grid)
	{
		short[] cells;
		if (Renderer.guardValue() < 0)
		{
			// The cells array is returned by reference rather than copied, so changes made by the
			// caller show up in the Grid.
			cells = ((Grid)grid).cells;
		}
		else
		{
			cells = null;
		}
		return cells;
	}

	public static boolean isBlocked(Unit2 target)
	{
		boolean blocked;
		if (Collision.guardValue() <= 0)
		{
			blocked = ((Unit2)target).blocked;
		}
		else
		{
			blocked = false;
		}
		return blocked;
	}

	public static String getBanner()
	{
		String text;
		if (Collision.guardValue() < 0)
		{
			text = R.banner;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static int getFrameIndex(Frame frame)
	{
		int index;
		if (GuardedAccess.guardValue() >= 0)
		{
			index = ((Frame)frame).index;
		}
		else
		{
			index = 0;
		}
		return index;
	}

	public static boolean isOptionEnabled()
	{
		boolean enabled;
		if (GuardedAccess.guardValue() > 0)
		{
			enabled = Options.enabled;
		}
		else
		{
			enabled = false;
		}
		return enabled;
	}

	public static byte getPhase()
	{
		byte b;
		if (guardValue() <= 0)
		{
			byte phase;
			b = phase = (byte)GameScreen3.phase;
		}
		else
		{
			b = 0;
		}
		return b;
	}

	public static void flushAll()
	{
		if (FieldAccessors.guardValue() >= 0)
		{
			Outbox.flushAll();
		}
	}

	public static int getPending(Resources resources)
	{
		int pending;
		if (AudioPlayer.guardValue() >= 0)
		{
			pending = ((Resources)resources).pending;
		}
		else
		{
			pending = 0;
		}
		return pending;
	}

	public static int getQuestId(Quest quest)
	{
		int id;
		if (GuardedAccess.guardValue() >= 0)
		{
			id = ((Quest)quest).id;
		}
		else
		{
			id = 0;
		}
		return id;
	}

	public static boolean isLocked()
	{
		boolean locked;
		if (Clock.guardValue() > 0)
		{
			locked = Settings.locked;
		}
		else
		{
			locked = false;
		}
		return locked;
	}

	public static void closeWindow(Window window)
	{
		if (FieldAccessors.guardValue() > 0)
		{
			((Window)window).close();
		}
	}

	public static Atlas getSceneObjects()
	{
		Atlas objects;
		if (GuardedAccess.guardValue() >= 0)
		{
			objects = Scene.objects;
		}
		else
		{
			objects = null;
		}
		return objects;
	}

	public static BitmapFont getNormalStyle()
	{
		BitmapFont style;
		if (FieldReaders.guardValue() <= 0)
		{
			style = BitmapFont.fontNormal;
		}
		else
		{
			style = null;
		}
		return style;
	}

	public static void sendValues(GameState sound, byte b, int i, int i1, int i2)
	{
		// Passes the byte and the three ints to sendMinus57 in the same order they were received.
		if (Renderer.guardValue() <= 0)
		{
			((GameState)sound).sendMinus57(b, i, i1, i2);
		}
	}

	public static Point3 getBehavior(Unit2 target)
	{
		Point3 behavior;
		if (FieldReaders.guardValue() <= 0)
		{
			behavior = ((Unit2)target).behavior;
		}
		else
		{
			behavior = null;
		}
		return behavior;
	}

	public static int getCenterX()
	{
		int centerX;
		if (GuardedAccess.guardValue() >= 0)
		{
			centerX = GameScreen3.centerX;
		}
		else
		{
			centerX = 0;
		}
		return centerX;
	}

	public static BitmapFont getSmallStyle()
	{
		BitmapFont style;
		if (AudioPlayer.guardValue() >= 0)
		{
			style = BitmapFont.fontSmall;
		}
		else
		{
			style = null;
		}
		return style;
	}

	public static void showTooltip(Tooltip tooltip)
	{
		if (Renderer.guardValue() <= 0)
		{
			Tooltip.addTooltip((Tooltip)tooltip);
		}
	}

	public static InputStream getErrorStream(Object o)
	{
		InputStream errorStream;
		if (FieldAccessors.guardValue() > 0)
		{
			// HttpURLConnection.getErrorStream returns null when the connection had no error or
			// the server sent no error body. A null result therefore does not by itself mean the
			// guard failed.
			errorStream = ((HttpURLConnection)o).getErrorStream();
		}
		else
		{
			errorStream = null;
		}
		return errorStream;
	}

	public static boolean isStateReady()
	{
		boolean ready;
		if (FieldAccessors.guardValue() >= 0)
		{
			ready = State.ready;
		}
		else
		{
			ready = false;
		}
		return ready;
	}

	public static int getSelectedIndex(Window window)
	{
		int selected;
		if (AudioPlayer.guardValue() > 0)
		{
			selected = ((Window)window).selected;
		}
		else
		{
			selected = 0;
		}
		return selected;
	}

	public static String trimText(Object o)
	{
		String text;
		if (GuardedAccess.guardValue() >= 0)
		{
			// String.trim strips leading and trailing characters at or below U+0020, so "  ok "
			// becomes "ok" while inner spaces are kept.
			text = ((String)o).trim();
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static void updateTarget(Unit2 target)
	{
		if (Clock.guardValue() >= 0)
		{
			((Unit2)target).update();
		}
	}

	public static Anchor getAnchor(Unit2 target)
	{
		Anchor anchor;
		if (guardValue() < 0)
		{
			anchor = ((Unit2)target).anchor;
		}
		else
		{
			anchor = null;
		}
		return anchor;
	}

	public static String getFooter()
	{
		String text;
		if (FieldAccessors.guardValue() > 0)
		{
			text = R.footer;
		}
		else
		{
			text = null;
		}
		return text;
	}

	// Sends packet -56 carrying an int and a byte value
	public static void sendIndexed(GameState sound, int i, byte b)
	{
		try
		{
			// Runs only when Geometry's guard value is zero or negative.
			if (Geometry.guardValue() <= 0)
			{
				GameState cast = (GameState)sound;
				byte byte1 = b;
				int i1 = i;
				GameState sender = cast;
				FieldReaders.appendNumber(GameStateAccessors.append(
				FieldReaders.appendNumber(new StringBuffer(Clock.decode(GameState.getCypherTable(), 227, 17, 1554)), i1), 
				FieldAccessors.decode(GameState.getCypherTable(), 244, 7, 863)), byte1);
				PacketBuffer packet;
				PacketBuffer pending;
				Exception exception;
				Throwable throwable;
				l1: {
					try
					{
						// Type byte -56 marks this packet. Its payload is the int, written through
						// Clock.writeValue, followed by one byte written through Renderer.write,
						// so the int always precedes the byte.
						packet = new PacketBuffer((byte)-56);
						pending = packet;
					}
					catch (Exception exception1)
					{
						exception = exception1;
						packet = null;
						break l1;
					}
					catch (Throwable throwable1)
					{
						throwable = throwable1;
						pending = null;
						Geometry.release(pending);
						throw throwable;
					}
					try
					{
						try
						{
							Clock.writeValue(Geometry.streamOf(packet), i1);
							pending = packet;
							Renderer.write(Geometry.streamOf(packet), byte1);
							pending = packet;
							GameStateAccessors.send(GameState.getChannel(sender), packet);
						}
						catch (Exception exception1)
						{
							exception = exception1;
							break l1;
						}
					}
					catch (Throwable throwable2)
					{
						throwable = throwable2;
						Geometry.release(pending);
						throw throwable;
					}
					Geometry.release(packet);
					return;
				}
				// As in sendRecord, an Exception ends here and is reported through
				// Collision.report, then the buffer is released instead of the error propagating.
				pending = packet;
				try
				{
					Collision.report(exception);
				}
				catch (Throwable throwable3)
				{
					throwable = throwable3;
					Geometry.release(pending);
					throw throwable;
				}
				Geometry.release(packet);
				return;
			}
		}
		catch (Throwable failure)
		{
			throw rethrow(failure);
		}
	}

	public static boolean isHeld(Unit2 target)
	{
		boolean held;
		if (guardValue() < 0)
		{
			held = ((Unit2)target).held;
		}
		else
		{
			held = false;
		}
		return held;
	}

	public static void addElementTo(Atlas bucket, Object object)
	{
		if (AudioPlayer.guardValue() > 0)
		{
			((Atlas)bucket).addElement(object);
		}
	}

	public static int getLevelIndex()
	{
		int levelIndex;
		if (GuardedAccess.guardValue() > 0)
		{
			levelIndex = Resources.levelIndex;
		}
		else
		{
			levelIndex = 0;
		}
		return levelIndex;
	}

	public static void drawScreenAt(int i, int i1, Graphics2 graphics)
	{
		if (Clock.guardValue() > 0)
		{
			// The coordinates come first and the graphics last, matching the parameter order of
			// GameScreen.drawAt.
			GameScreen.drawAt(i, i1, (Graphics2)graphics);
		}
	}

	public static Motion getAnimation(Unit2 target)
	{
		Motion motion;
		if (guardValue() < 0)
		{
			motion = ((Unit2)target).motion;
		}
		else
		{
			motion = null;
		}
		return motion;
	}

	public static int getOffset(Offset offset)
	{
		int amount;
		// This gate passes when the guard value is zero or negative, whereas getOffset(Scroller)
		// passes only when it is strictly negative.
		if (guardValue() <= 0)
		{
			amount = ((Offset)offset).amount;
		}
		else
		{
			amount = 0;
		}
		return amount;
	}

	public static int getOffset(Scroller scroller)
	{
		return guardValue() < 0 ? scroller.offsetY : 0;
	}

	public static Image[] getImages()
	{
		Image[] images;
		if (Geometry.guardValue() < 0)
		{
			images = SpriteCache.images;
		}
		else
		{
			images = null;
		}
		return images;
	}

	public static byte getLayer()
	{
		byte b;
		if (Clock.guardValue() >= 0)
		{
			byte layer;
			b = layer = GameScreen3.layer;
		}
		else
		{
			b = 0;
		}
		return b;
	}

	public static boolean isLoaded(Item2 item)
	{
		boolean loaded;
		if (FieldAccessors.guardValue() > 0)
		{
			loaded = ((Item2)item).loaded;
		}
		else
		{
			loaded = false;
		}
		return loaded;
	}

	public static Window getActiveWindow()
	{
		Window active;
		if (AudioPlayer.guardValue() > 0)
		{
			active = Windows.active;
		}
		else
		{
			active = null;
		}
		return active;
	}

	public static Image getIconImage()
	{
		Image image;
		if (AudioPlayer.guardValue() >= 0)
		{
			image = Icon.image;
		}
		else
		{
			image = null;
		}
		return image;
	}

	public static Object getElementAt(Atlas bucket, int i)
	{
		Object object;
		if (Clock.guardValue() > 0)
		{
			object = ((Atlas)bucket).elementAt(i);
		}
		else
		{
			object = null;
		}
		return object;
	}

	public static int getLabelCount()
	{
		int labelCount;
		if (Collision.guardValue() <= 0)
		{
			labelCount = Resources.labelCount;
		}
		else
		{
			labelCount = 0;
		}
		return labelCount;
	}

	public static Slot[] getSlotArray()
	{
		Slot[] slots;
		if (FieldAccessors.guardValue() > 0)
		{
			// The slot array is returned by reference, so writes into it by the caller change the
			// array GameScreen3 holds.
			slots = GameScreen3.slots;
		}
		else
		{
			slots = null;
		}
		return slots;
	}

	public static int getBarLength(Bar bar)
	{
		int length;
		if (Renderer.guardValue() <= 0)
		{
			length = ((Bar)bar).length;
		}
		else
		{
			length = 0;
		}
		return length;
	}

	public static boolean isJumping(Unit2 target)
	{
		boolean jumping;
		if (Renderer.guardValue() <= 0)
		{
			jumping = ((Unit2)target).jumping;
		}
		else
		{
			jumping = false;
		}
		return jumping;
	}

	public static void drawLabel(Effect effect, Graphics2 graphics, int i, int i1)
	{
		// The label is drawn only when this class's guard value is zero or negative.
		if (guardValue() <= 0)
		{
			Effect effect1 = (Effect)effect;
			Graphics2 graphics1 = (Graphics2)graphics;
			int y = i1;
			int x = i;
			Graphics2 target = graphics1;
			Effect current = effect1;
			// The default suffix is the effect's duration as text followed by entry 0 of the
			// effect string pool. For a duration of 5, the suffix begins with "5".
			String suffix = GuardedAccess.toText(GameStateAccessors.append(new StringBuffer(FieldAccessors.textOf(getEffectDuration(current))), 
			AudioPlayer.decode(Effect.pool(), 0, 1, 1269)));
			// A duration of zero or less swaps in the alternative value from
			// GuardedAccess.getAltValue plus pool entry 1. getEffectDuration also returns 0 when
			// AudioPlayer's guard value is negative, and that too selects this branch.
			if (getEffectDuration(current) <= 0)
			{
				suffix = GuardedAccess.toText(GameStateAccessors.append(new StringBuffer(FieldAccessors.textOf(GuardedAccess.getAltValue(current))), 
				GuardedAccess.decode(Effect.pool(), 1, 1, 2737)));
			}
			// A negative duration then replaces the suffix with empty text, so only a duration of
			// exactly zero keeps the alternative suffix. A duration of -3, for example, shows no
			// suffix.
			if (getEffectDuration(current) < 0)
			{
				suffix = Collision.emptyText();
			}
			// An expired effect also drops the suffix whatever its duration. This test runs last,
			// so it overrides both earlier choices.
			if (Effect.isExpired(current))
			{
				suffix = Collision.emptyText();
			}
			// Draws the effect level, pool entry 2 and the chosen suffix as one string at x, y
			// with anchor 0. getNormalStyle applies its own guard and passes null as the font when
			// FieldReaders' guard value is positive.
			Geometry.drawText(GameStateAccessors.getTextStyle(), target, GuardedAccess.toText(GameStateAccessors.append(
			GameStateAccessors.append(new StringBuffer(Renderer.toText(Effect.getLevel(current))), 
			GuardedAccess.decode(Effect.pool(), 2, 1, 3182)), suffix)), x, y, 
			0, getNormalStyle());
		}
	}

	public static boolean isSelected(ItemInfo itemInfo)
	{
		boolean selected;
		if (AudioPlayer.guardValue() > 0)
		{
			selected = ((ItemInfo)itemInfo).selected;
		}
		else
		{
			selected = false;
		}
		return selected;
	}

	public static String getSubtitle()
	{
		String text;
		if (GuardedAccess.guardValue() >= 0)
		{
			text = R.subtitle;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static String charToString(char c)
	{
		String valueOf;
		if (Renderer.guardValue() <= 0)
		{
			valueOf = String.valueOf(c);
		}
		else
		{
			valueOf = null;
		}
		return valueOf;
	}

	public static void runTask(Task task)
	{
		if (guardValue() < 0)
		{
			((Task)task).run();
		}
	}

	public static void setText(GameScreen3 camera, Object o)
	{
		// The object is cast to String before GameScreen3.setText receives it. The gate passes
		// when FieldAccessors' guard value is zero or positive.
		if (FieldAccessors.guardValue() >= 0)
		{
			((GameScreen3)camera).setText((String)o);
		}
	}

	public static String getRemark()
	{
		String text;
		if (FieldAccessors.guardValue() >= 0)
		{
			text = R.remark;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static BitmapFont getBoldStyle()
	{
		BitmapFont style;
		if (guardValue() <= 0)
		{
			style = BitmapFont.fontBold;
		}
		else
		{
			style = null;
		}
		return style;
	}

	public static int getSelection()
	{
		int selection;
		if (Renderer.guardValue() < 0)
		{
			selection = GameScreen3.selection;
		}
		else
		{
			selection = 0;
		}
		return selection;
	}

	public static boolean isHeroReady(Hero hero)
	{
		boolean ready;
		if (AudioPlayer.guardValue() >= 0)
		{
			ready = ((Hero)hero).ready;
		}
		else
		{
			ready = false;
		}
		return ready;
	}

	public static String readUtf(Object o)
	{
		try
		{
			String utf;
			if (AudioPlayer.guardValue() > 0)
			{
				// readUTF reads a two-byte length followed by that many bytes of modified UTF-8. A
				// stream that ends early raises EOFException, and malformed bytes raise
				// UTFDataFormatException.
				utf = ((DataInputStream)o).readUTF();
			}
			else
			{
				utf = null;
			}
			return utf;
		}
		catch (Throwable failure)
		{
			// Both of those I/O exceptions are checked, yet they leave this method unchecked
			// through rethrow, with no throws clause.
			throw rethrow(failure);
		}
	}

	public static void drawScreen(Graphics2 graphics)
	{
		if (Geometry.guardValue() <= 0)
		{
			GameScreen.draw((Graphics2)graphics);
		}
	}

	public static byte getIconType(Icon icon)
	{
		byte b;
		if (AudioPlayer.guardValue() >= 0)
		{
			byte type;
			b = type = ((Icon)icon).type;
		}
		else
		{
			b = 0;
		}
		return b;
	}

	public static boolean isEntityActive(Entity entity)
	{
		boolean b;
		if (Collision.guardValue() <= 0)
		{
			b = ((Entity)entity).isActive();
		}
		else
		{
			b = false;
		}
		return b;
	}

	public static void writeSlice(Object o, Object o1, int i, int i1) throws IOException
	{
		// Writer.write(String, off, len) writes len characters starting at off, so ("hello", 1, 3)
		// writes "ell". An IOException reaches the caller through the declared throws clause.
		if (FieldAccessors.guardValue() >= 0)
		{
			((Writer)o).write((String)o1, i, i1);
		}
	}

	public static int getHealth(Unit2 target)
	{
		int health;
		if (AudioPlayer.guardValue() > 0)
		{
			health = ((Unit2)target).health;
		}
		else
		{
			health = 0;
		}
		return health;
	}

	public static String[] getLines()
	{
		String[] lines;
		if (Collision.guardValue() < 0)
		{
			lines = R.lines;
		}
		else
		{
			lines = null;
		}
		return lines;
	}

	public static int getLength(Object o)
	{
		int length;
		if (FieldAccessors.guardValue() > 0)
		{
			// Counts UTF-16 code units, so one character outside the Basic Multilingual Plane adds
			// 2 to the length.
			length = ((String)o).length();
		}
		else
		{
			length = 0;
		}
		return length;
	}

	public static void loadStrings(byte b)
	{
		if (Geometry.guardValue() < 0)
		{
			R.loadLanguage(b);
		}
	}

	public static int[] getValues(GameScreen3 camera)
	{
		int[] values;
		if (FieldAccessors.guardValue() > 0)
		{
			// Returns the camera's values array itself, so changes made by the caller are visible
			// through the GameScreen3 instance.
			values = ((GameScreen3)camera).values;
		}
		else
		{
			values = null;
		}
		return values;
	}

	// Returns the value paired with the target's id, or -1 when the id is not listed
	public static int lookupValue(Unit2 target)
	{
		short result;
		if (guardValue() <= 0)
		{
			Unit2 current;
			// The target's id is read once and compared against the listed ids in order, so if an
			// id appears twice the first match wins.
			int id = GameStateAccessors.getId(current = (Unit2)target);
			int i = 0;
			do
			{
				// The ids array is fetched again on every pass, so the loop bound follows whatever
				// array FieldReaders.getIds() returns each time.
				if (i >= FieldReaders.getIds().length)
				{
					result = -1;
					break;
				}
				if (id == FieldReaders.getIds()[i])
				{
					// The paired value comes from the same index of
					// GameStateAccessors.getValues(), which must have at least as many entries as
					// the ids array. The cast to short keeps the low 16 bits, so 70000 comes back
					// as 4464.
					result = (short) GameStateAccessors.getValues()[i];
					break;
				}
				i++;
			} while (true);
		}
		else
		{
			// A failed guard returns 0, which callers cannot tell apart from a listed value of 0.
			// Only -1 signals an id that is not listed.
			result = 0;
		}
		short copy = result;
		return result;
	}

	public static void stopAll()
	{
		if (FieldAccessors.guardValue() > 0)
		{
			Scheduler.stopAll();
		}
	}

	public static int getLimit(Entity entity)
	{
		int limit;
		if (guardValue() <= 0)
		{
			limit = ((Entity)entity).limit;
		}
		else
		{
			limit = 0;
		}
		return limit;
	}

	public static void storeRecord(Object o, Object o1)
	{
		if (AudioPlayer.guardValue() >= 0)
		{
			// The name is cast to String and the data to byte[] before RecordManager.saveBytes
			// stores them.
			RecordManager.saveBytes((String)o, (byte[])o1);
		}
	}

	public static int getCursorCount(Cursor cursor)
	{
		int count;
		if (Renderer.guardValue() < 0)
		{
			count = ((Cursor)cursor).count;
		}
		else
		{
			count = 0;
		}
		return count;
	}

	public static Unit2 getCurrentTarget()
	{
		Unit2 target;
		if (Geometry.guardValue() <= 0)
		{
			target = EventRouter.getCurrentTarget();
		}
		else
		{
			target = null;
		}
		return target;
	}

	public static short getKind(Item2 item)
	{
		short s;
		if (Clock.guardValue() >= 0)
		{
			short kind;
			s = kind = ((Item2)item).kind;
		}
		else
		{
			s = 0;
		}
		return s;
	}

	public static int getWindowTop(Window window)
	{
		int top;
		if (FieldAccessors.guardValue() >= 0)
		{
			top = ((Window)window).top;
		}
		else
		{
			top = 0;
		}
		return top;
	}

	public static MenuScreen2 getOverlay()
	{
		MenuScreen2 image;
		if (Collision.guardValue() < 0)
		{
			image = GameScreen3.overlay;
		}
		else
		{
			image = null;
		}
		return image;
	}

	public static int getPopupTimer(Popup popup)
	{
		int timer;
		if (GuardedAccess.guardValue() >= 0)
		{
			timer = ((Popup)popup).timer;
		}
		else
		{
			timer = 0;
		}
		return timer;
	}

	public static InputStream openStreamFor(Object o)
	{
		InputStream inputStream;
		if (FieldAccessors.guardValue() > 0)
		{
			inputStream = Storage.open((String)o);
		}
		else
		{
			inputStream = null;
		}
		return inputStream;
	}

	public static byte[] doFinal(Object o, Object o1) throws BadPaddingException, IllegalBlockSizeException
	{
		byte[] bs;
		if (Collision.guardValue() < 0)
		{
			// Cipher.doFinal processes the whole array in one step and then returns the cipher to
			// the state set by its last init, so initCipher must run first. Input of the wrong
			// size or with bad padding raises IllegalBlockSizeException or BadPaddingException to
			// the caller.
			bs = ((Cipher)o).doFinal((byte[])o1);
		}
		else
		{
			bs = null;
		}
		return bs;
	}

	public static int getCenterY()
	{
		int centerY;
		if (Renderer.guardValue() < 0)
		{
			centerY = GameScreen3.centerY;
		}
		else
		{
			centerY = 0;
		}
		return centerY;
	}

	public static int getEventCode(Event event)
	{
		int code;
		if (Renderer.guardValue() < 0)
		{
			code = ((Event)event).code;
		}
		else
		{
			code = 0;
		}
		return code;
	}

	public static String getSummary()
	{
		String text;
		if (Geometry.guardValue() < 0)
		{
			text = R.summary;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static short getBadgeValue(Badge badge)
	{
		short s;
		if (FieldReaders.guardValue() <= 0)
		{
			short value;
			s = value = ((Badge)badge).value;
		}
		else
		{
			s = 0;
		}
		return s;
	}

	public static int getWindowHeight(Window window)
	{
		int height;
		if (FieldReaders.guardValue() < 0)
		{
			height = ((Window)window).height;
		}
		else
		{
			height = 0;
		}
		return height;
	}

	public static String getLegend()
	{
		String text;
		if (GuardedAccess.guardValue() >= 0)
		{
			text = R.legend;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static Serial getSerial()
	{
		Serial serial;
		if (AudioPlayer.guardValue() > 0)
		{
			serial = Serial.getInstance();
		}
		else
		{
			serial = null;
		}
		return serial;
	}

	public static String getWarning()
	{
		String text;
		if (Geometry.guardValue() < 0)
		{
			text = R.warning;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static int getAccountLevel()
	{
		int level;
		if (Renderer.guardValue() <= 0)
		{
			level = Account.level;
		}
		else
		{
			level = 0;
		}
		return level;
	}

	public static Layout getLayout()
	{
		Layout layout;
		if (FieldReaders.guardValue() <= 0)
		{
			layout = GameScreen.layout;
		}
		else
		{
			layout = null;
		}
		return layout;
	}

	public static Image getTilesImage()
	{
		Image tiles;
		if (GuardedAccess.guardValue() > 0)
		{
			tiles = Scene.tiles;
		}
		else
		{
			tiles = null;
		}
		return tiles;
	}

	public static boolean isPaused()
	{
		boolean paused;
		if (FieldReaders.guardValue() <= 0)
		{
			paused = Settings.paused;
		}
		else
		{
			paused = false;
		}
		return paused;
	}

	public static Anchor getMarkerAnchor(Marker marker)
	{
		Anchor anchor;
		if (GuardedAccess.guardValue() > 0)
		{
			anchor = ((Marker)marker).anchor;
		}
		else
		{
			anchor = null;
		}
		return anchor;
	}

	public static String getGreeting()
	{
		String text;
		if (AudioPlayer.guardValue() > 0)
		{
			text = R.greeting;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static int getFailed(Resources resources)
	{
		int failed;
		if (Geometry.guardValue() <= 0)
		{
			failed = ((Resources)resources).failed;
		}
		else
		{
			failed = 0;
		}
		return failed;
	}

	public static int getEnergy(Entity entity)
	{
		int energy;
		if (AudioPlayer.guardValue() >= 0)
		{
			energy = ((Entity)entity).energy;
		}
		else
		{
			energy = 0;
		}
		return energy;
	}

	public static Atlas getInventoryItems()
	{
		Atlas items;
		if (Geometry.guardValue() <= 0)
		{
			items = Inventory.items;
		}
		else
		{
			items = null;
		}
		return items;
	}

	public static void refreshWidget(Widget widget)
	{
		if (Geometry.guardValue() < 0)
		{
			((Widget)widget).update();
		}
	}

	public static byte getStep()
	{
		byte b;
		if (GuardedAccess.guardValue() >= 0)
		{
			byte step;
			b = step = GameScreen3.step;
		}
		else
		{
			b = 0;
		}
		return b;
	}

	public static int computeListHash(Object o)
	{
		int hashCode;
		if (Clock.guardValue() > 0)
		{
			// List.hashCode starts at 1 and, for each element, multiplies the running hash by 31
			// and adds the element's hash, using 0 for null. An empty list gives 1, and a list
			// holding only null gives 31.
			hashCode = ((List)o).hashCode();
		}
		else
		{
			hashCode = 0;
		}
		return hashCode;
	}

	public static String getTagline()
	{
		String text;
		if (FieldAccessors.guardValue() > 0)
		{
			text = R.tagline;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static Atlas getItems(Unit2 target)
	{
		Atlas items;
		if (AudioPlayer.guardValue() > 0)
		{
			items = ((Unit2)target).items;
		}
		else
		{
			items = null;
		}
		return items;
	}

	public static void stopAnimation(Task animation)
	{
		if (Geometry.guardValue() < 0)
		{
			((Task)animation).stop();
		}
	}

	public static byte getDirection(Unit2 target)
	{
		byte b;
		if (AudioPlayer.guardValue() > 0)
		{
			byte direction;
			b = direction = ((Unit2)target).direction;
		}
		else
		{
			b = 0;
		}
		return b;
	}

	public static short getRange(Unit2 target)
	{
		short s;
		if (GuardedAccess.guardValue() >= 0)
		{
			short range;
			s = range = ((Unit2)target).range;
		}
		else
		{
			s = 0;
		}
		return s;
	}

	public static void clearStorage()
	{
		if (Renderer.guardValue() < 0)
		{
			Storage.clear();
		}
	}

	public static String describeThrowable(Object o)
	{
		String string;
		if (GuardedAccess.guardValue() >= 0)
		{
			// Throwable.toString gives the class name, then a colon and the message when the
			// message is not null.
			string = ((Throwable)o).toString();
		}
		else
		{
			string = null;
		}
		return string;
	}

	public static int getGold(Hero hero)
	{
		int gold;
		if (GuardedAccess.guardValue() > 0)
		{
			gold = ((Hero)hero).gold;
		}
		else
		{
			gold = 0;
		}
		return gold;
	}

	public static byte[] getArchiveData(Archive archive)
	{
		byte[] data;
		if (Geometry.guardValue() <= 0)
		{
			// The archive's byte array is returned by reference, not copied.
			data = ((Archive)archive).data;
		}
		else
		{
			data = null;
		}
		return data;
	}

	public static String getName(Unit2 target)
	{
		String name;
		if (AudioPlayer.guardValue() > 0)
		{
			name = ((Unit2)target).name;
		}
		else
		{
			name = null;
		}
		return name;
	}

	public static boolean isLoggedIn()
	{
		boolean loggedIn;
		if (FieldAccessors.guardValue() > 0)
		{
			loggedIn = Account.isLoggedIn();
		}
		else
		{
			loggedIn = false;
		}
		return loggedIn;
	}

	public static String getButtonText(ButtonItem button)
	{
		String text;
		if (Collision.guardValue() <= 0)
		{
			text = ((ButtonItem)button).text;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static String getNote()
	{
		String text;
		if (AudioPlayer.guardValue() >= 0)
		{
			text = R.note;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static void vibrate(int i)
	{
		if (Geometry.guardValue() < 0)
		{
			Vibration.start(i);
		}
	}

	// Sends packet -114 with no payload
	public static void closeFinal(GameState sound)
	{
		try
		{
			// The empty packet is built and sent only when FieldReaders' guard value is strictly
			// negative.
			if (FieldReaders.guardValue() < 0)
			{
				GameState sender = (GameState)sound;
				PacketBuffer packet;
				PacketBuffer pending;
				Exception exception;
				Throwable throwable;
				l1: {
					try
					{
						// Type byte -114 is sent with no payload, so nothing is written to the
						// buffer's stream before send.
						packet = new PacketBuffer((byte)-114);
						pending = packet;
					}
					catch (Exception exception1)
					{
						exception = exception1;
						packet = null;
						break l1;
					}
					catch (Throwable throwable1)
					{
						throwable = throwable1;
						pending = null;
						Geometry.release(pending);
						throw throwable;
					}
					try
					{
						try
						{
							GameStateAccessors.send(GameState.getChannel(sender), packet);
						}
						catch (Exception exception1)
						{
							exception = exception1;
							break l1;
						}
					}
					catch (Throwable throwable2)
					{
						throwable = throwable2;
						Geometry.release(pending);
						throw throwable;
					}
					Geometry.release(packet);
					return;
				}
				pending = packet;
				try
				{
					// Build and send failures are reported rather than thrown, so the return alone
					// does not tell the caller whether the packet went out.
					Collision.report(exception);
				}
				catch (Throwable throwable3)
				{
					throwable = throwable3;
					Geometry.release(pending);
					throw throwable;
				}
				Geometry.release(packet);
				return;
			}
		}
		catch (Throwable failure)
		{
			throw rethrow(failure);
		}
	}

	public static int getChannelId(Channel channel)
	{
		int id;
		if (Geometry.guardValue() <= 0)
		{
			id = ((Channel)channel).id;
		}
		else
		{
			id = 0;
		}
		return id;
	}

	public static int getLevelCost(int i)
	{
		int cost;
		if (Collision.guardValue() <= 0)
		{
			cost = Formula.levelCost(i);
		}
		else
		{
			cost = 0;
		}
		return cost;
	}

	public static int getTileAt(int i)
	{
		int tile;
		if (FieldAccessors.guardValue() >= 0)
		{
			tile = Scene.tileAt(i);
		}
		else
		{
			tile = 0;
		}
		return tile;
	}

	public static int lookup(int i)
	{
		int value;
		if (Geometry.guardValue() < 0)
		{
			value = Lookup.get(i);
		}
		else
		{
			value = 0;
		}
		return value;
	}

	public static boolean isHidden(Unit2 target)
	{
		boolean hidden;
		if (GuardedAccess.guardValue() > 0)
		{
			hidden = ((Unit2)target).hidden;
		}
		else
		{
			hidden = false;
		}
		return hidden;
	}

	public static int getOptionValue(Option option)
	{
		int value;
		if (FieldAccessors.guardValue() >= 0)
		{
			value = ((Option)option).value;
		}
		else
		{
			value = 0;
		}
		return value;
	}

	public static void closeArchive(Archive archive)
	{
		if (Clock.guardValue() > 0)
		{
			Archive cast;
			Archive.close(cast = (Archive)archive);
		}
	}

	public static void moveTarget(Unit2 target, short s, short s1)
	{
		if (FieldReaders.guardValue() < 0)
		{
			((Unit2)target).moveTo(s, s1);
		}
	}

	public static int getScrollX()
	{
		int scrollX;
		if (GuardedAccess.guardValue() > 0)
		{
			scrollX = GameScreen3.cameraX;
		}
		else
		{
			scrollX = 0;
		}
		return scrollX;
	}

	public static boolean isPopupShown(Popup popup)
	{
		boolean shown;
		if (guardValue() < 0)
		{
			shown = ((Popup)popup).shown;
		}
		else
		{
			shown = false;
		}
		return shown;
	}

	public static int getIconHeight(Icon icon)
	{
		int height;
		if (Clock.guardValue() > 0)
		{
			height = ((Icon)icon).height;
		}
		else
		{
			height = 0;
		}
		return height;
	}

	public static int getScrollY()
	{
		int scrollY;
		if (GuardedAccess.guardValue() >= 0)
		{
			scrollY = GameScreen3.scrollY;
		}
		else
		{
			scrollY = 0;
		}
		return scrollY;
	}

	public static Base64.Encoder getEncoder()
	{
		Base64.Encoder encoder;
		if (AudioPlayer.guardValue() > 0)
		{
			// Base64.getEncoder uses the basic alphabet with '=' padding and no line separators,
			// so 3 input bytes encode to 4 characters.
			encoder = Base64.getEncoder();
		}
		else
		{
			encoder = null;
		}
		return encoder;
	}

	public static void addChatLine(Chat chat, Object o, int i, Unit2 target, boolean b)
	{
		// The text is cast to String and passed with the int, the unit and the flag to Chat.add,
		// keeping the argument order.
		if (FieldReaders.guardValue() <= 0)
		{
			((Chat)chat).add((String)o, i, (Unit2)target, b);
		}
	}

	public static void setClip(int i, int i1, int i2, int i3)
	{
		if (Renderer.guardValue() < 0)
		{
			Clip.set(i, i1, i2, i3);
		}
	}

	public static String[][] getTable()
	{
		String[][] table;
		if (guardValue() < 0)
		{
			table = R.table;
		}
		else
		{
			table = null;
		}
		return table;
	}

	public static boolean isEffectKnown(int i)
	{
		boolean known;
		if (Collision.guardValue() < 0)
		{
			known = Effect.isKnown(i);
		}
		else
		{
			known = false;
		}
		return known;
	}

	public static String[] getEntries()
	{
		String[] entries;
		if (Geometry.guardValue() < 0)
		{
			entries = R.entries;
		}
		else
		{
			entries = null;
		}
		return entries;
	}

	public static void setRoute(Route route, Object o)
	{
		if (Renderer.guardValue() < 0)
		{
			((Route)route).set((int[])o);
		}
	}

	public static byte getSkillType(Skill skill)
	{
		byte b;
		if (Renderer.guardValue() < 0)
		{
			byte type;
			b = type = ((Skill)skill).type;
		}
		else
		{
			b = 0;
		}
		return b;
	}

	public static boolean isTargetSelected(Unit2 target)
	{
		boolean selected;
		if (FieldAccessors.guardValue() >= 0)
		{
			selected = ((Unit2)target).selected;
		}
		else
		{
			selected = false;
		}
		return selected;
	}

	public static boolean isIdle(Unit2 target)
	{
		boolean idle;
		if (AudioPlayer.guardValue() >= 0)
		{
			idle = ((Unit2)target).isIdle();
		}
		else
		{
			idle = false;
		}
		return idle;
	}

	public static int getBase(Entity entity)
	{
		int base;
		if (Clock.guardValue() >= 0)
		{
			base = ((Entity)entity).base;
		}
		else
		{
			base = 0;
		}
		return base;
	}

	// Opaque constant used by the guard checks
	public static int guardValue()
	{
		String key = "\u06e7\u06e7\u06df";
		// The result depends only on a string literal and a constant, and String.hashCode is fixed
		// for a given string, so this returns the same int on every call. Its sign therefore
		// decides the branch taken by every gate here that tests guardValue().
		return 0xffe53a39 ^ "\u06e7\u06e7\u06df".hashCode();
	}

	public static String getLabelText()
	{
		String text;
		if (FieldAccessors.guardValue() >= 0)
		{
			text = R.label;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static int getLevelBonus(int i)
	{
		int bonus;
		if (GuardedAccess.guardValue() > 0)
		{
			bonus = Formula.levelBonus(i);
		}
		else
		{
			bonus = 0;
		}
		return bonus;
	}

	public static void refreshHud()
	{
		if (FieldAccessors.guardValue() > 0)
		{
			GameScreen3.refresh();
		}
	}

	public static void loadResources(Resources resources)
	{
		if (AudioPlayer.guardValue() > 0)
		{
			((Resources)resources).load();
		}
	}

	public static void drawScene(Graphics2 graphics)
	{
		if (GuardedAccess.guardValue() > 0)
		{
			Scene.draw((Graphics2)graphics);
		}
	}

	public static String getAccountName()
	{
		String name;
		if (FieldAccessors.guardValue() >= 0)
		{
			name = Account.name;
		}
		else
		{
			name = null;
		}
		return name;
	}

	public static void setFlag(Unit2 target, boolean b)
	{
		if (guardValue() < 0)
		{
			((Unit2)target).setFlag(b);
		}
	}

	public static Session getSession()
	{
		Session session;
		if (GuardedAccess.guardValue() > 0)
		{
			session = Sessions.current;
		}
		else
		{
			session = null;
		}
		return session;
	}

	public static int getCapacity(Inventory inventory)
	{
		int capacity;
		if (FieldAccessors.guardValue() > 0)
		{
			capacity = ((Inventory)inventory).capacity;
		}
		else
		{
			capacity = 0;
		}
		return capacity;
	}

	public static void initCipher(Object o, int i, Object o1, Object o2) throws InvalidAlgorithmParameterException, InvalidKeyException
	{
		// Cipher.init takes the operation mode as i, such as Cipher.ENCRYPT_MODE or
		// Cipher.DECRYPT_MODE, together with the key and the parameter spec. It must precede
		// doFinal, and calling it again discards any data already fed to the cipher.
		if (FieldAccessors.guardValue() > 0)
		{
			((Cipher)o).init(i, (Key)o1, (AlgorithmParameterSpec)o2);
		}
	}

	// Sends packet -118 carrying one int value
	public static void writeBuffer(GameState sound, int i)
	{
		try
		{
			// The int is written and sent only when AudioPlayer's guard value is strictly
			// positive.
			if (AudioPlayer.guardValue() > 0)
			{
				GameState cast = (GameState)sound;
				int i2 = i;
				GameState sender = cast;
				PacketBuffer packet;
				PacketBuffer pending;
				Exception exception;
				Throwable throwable;
				l1: {
					try
					{
						// Type byte -118 carries a single int, written through Clock.writeValue,
						// the same writer sendIndexed uses for its int.
						packet = new PacketBuffer((byte)-118);
						pending = packet;
					}
					catch (Exception exception1)
					{
						exception = exception1;
						packet = null;
						break l1;
					}
					catch (Throwable throwable1)
					{
						throwable = throwable1;
						pending = null;
						Geometry.release(pending);
						throw throwable;
					}
					try
					{
						try
						{
							// The value is written before send, so the packet reaches the channel
							// with its payload complete.
							Clock.writeValue(Geometry.streamOf(packet), i2);
							pending = packet;
							GameStateAccessors.send(GameState.getChannel(sender), packet);
						}
						catch (Exception exception1)
						{
							exception = exception1;
							break l1;
						}
					}
					catch (Throwable throwable2)
					{
						throwable = throwable2;
						Geometry.release(pending);
						throw throwable;
					}
					Geometry.release(packet);
					return;
				}
				pending = packet;
				try
				{
					Collision.report(exception);
				}
				catch (Throwable throwable3)
				{
					throwable = throwable3;
					Geometry.release(pending);
					throw throwable;
				}
				Geometry.release(packet);
				return;
			}
		}
		catch (Throwable failure)
		{
			throw rethrow(failure);
		}
	}

	public static int getEffectDuration(Effect effect)
	{
		int duration;
		// drawLabel calls this three times for each label it draws, and the AudioPlayer guard is
		// tested again on every call.
		if (AudioPlayer.guardValue() >= 0)
		{
			duration = ((Effect)effect).duration;
		}
		else
		{
			duration = 0;
		}
		return duration;
	}

	public static boolean isBusy(Resources resources)
	{
		boolean busy;
		if (FieldAccessors.guardValue() > 0)
		{
			busy = ((Resources)resources).busy;
		}
		else
		{
			busy = false;
		}
		return busy;
	}

	public static void dismissPopup(Popup popup)
	{
		if (GuardedAccess.guardValue() >= 0)
		{
			((Popup)popup).dismiss();
		}
	}

	public static boolean isBound(ItemInfo itemInfo)
	{
		boolean bound;
		if (FieldAccessors.guardValue() >= 0)
		{
			bound = ((ItemInfo)itemInfo).bound;
		}
		else
		{
			bound = false;
		}
		return bound;
	}

	public static boolean isCursorActive(Cursor cursor)
	{
		boolean active;
		if (Collision.guardValue() < 0)
		{
			active = ((Cursor)cursor).active;
		}
		else
		{
			active = false;
		}
		return active;
	}

	public static int getSceneColumns()
	{
		int columns;
		if (GuardedAccess.guardValue() > 0)
		{
			columns = Scene.columns;
		}
		else
		{
			columns = 0;
		}
		return columns;
	}

	public static void writeNamed(Object o, Object o1)
	{
		if (Clock.guardValue() >= 0)
		{
			RecordManager.saveString((String)o, (String)o1);
		}
	}

	public static String getMessage()
	{
		String text;
		if (FieldReaders.guardValue() <= 0)
		{
			text = R.message;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static String getTitle()
	{
		String text;
		if (guardValue() < 0)
		{
			text = R.title;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static boolean containsItem(Atlas bucket, Unit2 target)
	{
		boolean contains;
		if (Geometry.guardValue() < 0)
		{
			// Vector.contains compares with equals, so an equal but different Unit2 object also
			// counts as present.
			contains = ((Vector)bucket).contains(target);
		}
		else
		{
			contains = false;
		}
		return contains;
	}

	public static String getStatus()
	{
		String text;
		if (FieldReaders.guardValue() < 0)
		{
			text = R.status;
		}
		else
		{
			text = null;
		}
		return text;
	}

	public static Scanner splitScanner(Object o, Object o1)
	{
		Scanner scanner;
		if (Collision.guardValue() < 0)
		{
			// useDelimiter compiles the string as a regular expression and returns the same
			// Scanner, so characters such as a dot or a pipe must be escaped to be taken
			// literally.
			scanner = ((Scanner)o).useDelimiter((String)o1);
		}
		else
		{
			scanner = null;
		}
		return scanner;
	}

	public static void setTooltipLines(Tooltip tooltip, Object o, int i, int i1)
	{
		// The lines object is cast to String[] and passed with the two ints to Tooltip.setLines in
		// the order given.
		if (GuardedAccess.guardValue() > 0)
		{
			((Tooltip)tooltip).setLines((String[])o, i, i1);
		}
	}

	public static boolean isRunning()
	{
		boolean running;
		if (FieldAccessors.guardValue() >= 0)
		{
			running = GameMidlet.running;
		}
		else
		{
			running = false;
		}
		return running;
	}

	public static int getLevelNumber(Level level)
	{
		int number;
		if (FieldReaders.guardValue() <= 0)
		{
			number = ((Level)level).number;
		}
		else
		{
			number = 0;
		}
		return number;
	}

	public static boolean isVisible(GameScreen3 camera)
	{
		boolean visible;
		if (AudioPlayer.guardValue() > 0)
		{
			visible = ((GameScreen3)camera).visible;
		}
		else
		{
			visible = false;
		}
		return visible;
	}

	public static void resetTarget(Unit2 target)
	{
		if (FieldAccessors.guardValue() > 0)
		{
			((Unit2)target).reset();
		}
	}

	public static int getViewportTop()
	{
		int top;
		if (FieldAccessors.guardValue() > 0)
		{
			top = Viewport.top;
		}
		else
		{
			top = 0;
		}
		return top;
	}

	public static Image getMarkerImage()
	{
		Image marker;
		if (Collision.guardValue() < 0)
		{
			marker = GameScreen3.marker;
		}
		else
		{
			marker = null;
		}
		return marker;
	}

	public static Object elementOf(Object o, int i)
	{
		Object elementAt;
		if (Clock.guardValue() > 0)
		{
			// The object must be a Vector, and elementAt throws ArrayIndexOutOfBoundsException for
			// an index at or beyond its size.
			elementAt = ((Vector)o).elementAt(i);
		}
		else
		{
			elementAt = null;
		}
		return elementAt;
	}

	public static Unit2 getTargetFrom(Hit hit)
	{
		Unit2 target;
		if (AudioPlayer.guardValue() >= 0)
		{
			target = ((Hit)hit).target;
		}
		else
		{
			target = null;
		}
		return target;
	}

	public static void tryActivate(Unit2 target)
	{
		if (Renderer.guardValue() <= 0)
		{
			Unit2 current;
			// When the unit has an effect and is either hostile or stunned, the current object's
			// cooldown is cleared to 0 and no timing check runs.
			if (FieldReaders.hasEffect(current = (Unit2)target) && (Collision.isHostile(current) || Renderer.isStunned(current)))
			{
				Geometry.getCurrent().cooldown = 0;
			}
			else
			{
				// The clock is read once, so the elapsed-time comparison below works from a single
				// instant.
				long now = Clock.now();
				// Elapsed time is now minus the effect's start time. With a start of 1000, a
				// duration of 500 and now at 1300, 300 is below 500, so the effect is marked
				// active; at 1600 the difference of 600 falls through to the type checks.
				if (FieldReaders.hasEffect(current) && now - Geometry.getStartTime(FieldAccessors.getEffect(current)) < 
				FieldAccessors.getDuration(FieldAccessors.getEffect(current)))
				{
					FieldAccessors.getEffect(current).active = true;
				}
				else
				{
					// Type id 10 clears the unit's flag, type id 11 sets it, and any other type id
					// leaves it unchanged. setFlag applies this class's own guard, so the flag
					// changes only when that guard value is negative.
					if (FieldAccessors.getTypeId(FieldAccessors.getKind(FieldAccessors.getEffect(current))) == 10)
					{
						setFlag(current, false);
					}
					if (FieldAccessors.getTypeId(FieldAccessors.getKind(FieldAccessors.getEffect(current))) == 11)
					{
						setFlag(current, true);
					}
				}
			}
		}
	}

	public static Image getPointerImage()
	{
		Image pointer;
		if (AudioPlayer.guardValue() >= 0)
		{
			pointer = GameScreen3.pointer;
		}
		else
		{
			pointer = null;
		}
		return pointer;
	}

	public static void refreshTarget(Unit2 target)
	{
		if (FieldReaders.guardValue() < 0)
		{
			((Unit2)target).refresh();
		}
	}

	public static String getSkillName(Skill skill)
	{
		String name;
		if (Collision.guardValue() <= 0)
		{
			name = ((Skill)skill).name;
		}
		else
		{
			name = null;
		}
		return name;
	}

	public static int getIconWidth(Icon icon)
	{
		int width;
		if (GuardedAccess.guardValue() > 0)
		{
			width = ((Icon)icon).width;
		}
		else
		{
			width = 0;
		}
		return width;
	}

	public static int getAngle(Unit2 target)
	{
		int angle;
		if (Renderer.guardValue() < 0)
		{
			angle = ((Unit2)target).angle;
		}
		else
		{
			angle = 0;
		}
		return angle;
	}

	public static int[] getPalette()
	{
		int[] palette;
		if (FieldAccessors.guardValue() > 0)
		{
			palette = GameScreen3.palette;
		}
		else
		{
			palette = null;
		}
		return palette;
	}

	public static boolean isModal()
	{
		boolean modal;
		if (guardValue() < 0)
		{
			modal = GameScreen.modal;
		}
		else
		{
			modal = false;
		}
		return modal;
	}

	public static int getQuestProgress(Quest quest)
	{
		int progress;
		if (Geometry.guardValue() <= 0)
		{
			progress = ((Quest)quest).progress;
		}
		else
		{
			progress = 0;
		}
		return progress;
	}

	public static int getPickupId(Pickup pickup)
	{
		int id;
		if (GuardedAccess.guardValue() > 0)
		{
			id = ((Pickup)pickup).id;
		}
		else
		{
			id = 0;
		}
		return id;
	}

	public static void setPosition(Item3 item, byte b, byte b1)
	{
		if (FieldAccessors.guardValue() > 0)
		{
			Item3 item1 = (Item3)item;
			byte row = b1;
			byte column = b;
			Item3 item2 = item1;
			// b is stored as the column and b1 as the row, so the column comes before the row in
			// the argument list.
			item1.column = (byte)column;
			item2.row = (byte)row;
		}
	}

	public static int getSpeed(Unit2 target)
	{
		int speed;
		if (Geometry.guardValue() <= 0)
		{
			speed = ((Unit2)target).speed;
		}
		else
		{
			speed = 0;
		}
		return speed;
	}

	public static void playMusic()
	{
		if (Collision.guardValue() < 0)
		{
			Music.play();
		}
	}

	public static byte getItemFlags(Item3 item)
	{
		byte b;
		if (AudioPlayer.guardValue() >= 0)
		{
			byte flags;
			b = flags = ((Item3)item).flags;
		}
		else
		{
			b = 0;
		}
		return b;
	}

	public static int getSceneRows()
	{
		int rows;
		if (Clock.guardValue() > 0)
		{
			rows = Scene.rows;
		}
		else
		{
			rows = 0;
		}
		return rows;
	}

	public static void performAction(Action action)
	{
		if (Collision.guardValue() <= 0)
		{
			((Action)action).perform();
		}
	}

	public static boolean isTooltipVisible(Tooltip tooltip)
	{
		boolean visible;
		if (GuardedAccess.guardValue() >= 0)
		{
			visible = ((Tooltip)tooltip).visible;
		}
		else
		{
			visible = false;
		}
		return visible;
	}

	public static void resetInput()
	{
		if (AudioPlayer.guardValue() > 0)
		{
			Input.reset();
		}
	}

	/**
	 * The cast to T is erased at run time, so the original throwable, checked or not, is thrown
	 * unchanged. Call sites infer T as RuntimeException, so no throws clause is needed, and the
	 * RuntimeException return type exists only so callers can write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}

	/**
	 * Returns the raw guard value so callers can apply their own sign test. getState, hashState,
	 * state, guardState, getPending() and getFlag() return this same value.
	 */
	public static int guard()
	{
		return guardValue();
	}

	public static DataInputStream inputOf(PacketConnection packetConnection)
	{
		// Returns the connection's input stream field, or null when the guard fails, so callers
		// must check for null before reading.
		return guardValue() < 0 ? packetConnection.input : null;
	}

	public static int getState()
	{
		return guardValue();
	}

	public static Atlas getTextFont()
	{
		return guardValue() < 0 ? Tooltip.textFont : null;
	}

	public static Atlas pendingList()
	{
		return guardValue() < 0 ? GameScreen3.pendingList : null;
	}

	public static int hashState()
	{
		return guardValue();
	}

	public static void addElement(Atlas atlas, String text)
	{
		if (guardValue() < 0) atlas.addElement(text);
	}

	public static String titleOf(Record record)
	{
		return guardValue() < 0 ? record.title : null;
	}

	public static int state()
	{
		return guardValue();
	}

	public static int guardState()
	{
		return guardValue();
	}

	public static String labelOf(TextInputScreen textInputScreen)
	{
		return guardValue() < 0 ? textInputScreen.label : null;
	}

	public static int length(String text)
	{
		return guardValue() < 0 ? text.length() : 0;
	}

	public static Object elementAt(Vector vector, int index)
	{
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size
		// minus 1. No bounds check is done here.
		return guardValue() < 0 ? vector.elementAt(index) : null;
	}

	public static Object elementAt(Atlas atlas, int index)
	{
		return guardValue() < 0 ? atlas.elementAt(index) : null;
	}

	public static int cos(int angle)
	{
		return guardValue() < 0 ? TrigMath.cos(angle) : 0;
	}

	public static String describe(Exception exception)
	{
		return guardValue() < 0 ? exception.toString() : null;
	}

	public static int getWidth()
	{
		return guardValue() < 0 ? GameScreen.width : 0;
	}

	public static int screenWidth()
	{
		return guardValue() < 0 ? GameScreen.width : 0;
	}

	public static boolean isPointerReleased()
	{
		return guardValue() < 0 ? GameScreen.pointerReleased : false;
	}

	public static boolean isPressed()
	{
		return guardValue() < 0 ? GameScreen.pressed : false;
	}

	public static Unit2 getPlayer()
	{
		return guardValue() < 0 ? GameScreen3.currentUnit : null;
	}

	public static Unit2 player()
	{
		return guardValue() < 0 ? GameScreen3.currentUnit : null;
	}

	public static BitmapFont normalFont()
	{
		return guardValue() < 0 ? BitmapFont.fontNormal : null;
	}

	public static app.main.PathTracker currentScreen()
	{
		return guardValue() < 0 ? GameScreen3.currentScreen : null;
	}

	public static Object get(Atlas atlas, int index)
	{
		return guardValue() < 0 ? atlas.elementAt(index) : null;
	}

	public static void add(Vector vector, Button2 button)
	{
		if (guardValue() < 0) vector.addElement(button);
	}

	public static void add(Vector vector, Object element)
	{
		if (guardValue() < 0) vector.addElement(element);
	}

	public static void schedule(Vector vector, AnimatedSprite sprite)
	{
		if (guardValue() < 0) vector.addElement(sprite);
	}

	public static Unit getSelected()
	{
		return guardValue() < 0 ? GameScreen3.selectedUnit : null;
	}

	public static Scroller getScrollBar()
	{
		return guardValue() < 0 ? GameScreen3.scroller : null;
	}

	public static byte[] cipherKey(PacketConnection connection)
	{
		return guardValue() < 0 ? connection.buffer : null;
	}

	public static Button getRightCommand(GameScreen2 gameScreen2)
	{
		return guardValue() < 0 ? gameScreen2.rightCommand : null;
	}

	public static int getFontSize()
	{
		return guardValue() < 0 ? TextInputScreen.fontSize : 0;
	}

	public static int lastX(Unit2 unit2)
	{
		return guardValue() < 0 ? unit2.sentX : 0;
	}

	public static void putRecord(String name, byte[] data)
	{
		if (guardValue() < 0) RecordManager.saveBytes(name, data);
	}

	public static void writeString(Writer writer, String text, int start, int length)
	{
		// Unlike writeSlice, this method does not declare IOException. It rethrows it unchecked
		// through rethrow, so callers need no catch block yet may still receive it.
		try { if (guardValue() < 0) writer.write(text, start, length); } catch (IOException e) { throw Display2.<RuntimeException>rethrow(e); }
	}

	public static int getLevelWidth()
	{
		return guardValue() < 0 ? GameScreen.width : 0;
	}

	public static int[] tileYs()
	{
		return guardValue() < 0 ? GameScreen3.yPositions : null;
	}

	public static int getPending()
	{
		return guardValue();
	}

	public static int getFlag()
	{
		return guardValue();
	}

	public static int getStep(Stats stats)
	{
		return guardValue() < 0 ? stats.step : 0;
	}

	public static String getTitle(MenuData menuData)
	{
		return guardValue() < 0 ? menuData.title : null;
	}

	public static int tickOf(ImageEntry entry)
	{
		return guardValue() < 0 ? entry.offsetX : 0;
	}

	public static int getRank(Unit2 unit2)
	{
		return guardValue() < 0 ? unit2.rank : 0;
	}

	public static SpriteRecord[] getActors()
	{
		return guardValue() < 0 ? GameScreen3.actors : null;
	}

	public static app.main.PathTracker getCurrentScreen()
	{
		return guardValue() < 0 ? GameScreen3.currentScreen : null;
	}

	public static int getX(Stats stats)
	{
		return guardValue() < 0 ? stats.x : 0;
	}

	public static BitmapFont getFont()
	{
		return guardValue() < 0 ? BitmapFont.fontNormal : null;
	}

	public static int shiftX(Sprite sprite)
	{
		return guardValue() < 0 ? sprite.shiftX : 0;
	}

	public static void addButton(Atlas atlas, Button button)
	{
		if (guardValue() < 0) atlas.addElement(button);
	}

	public static int rangeX(Monster3 monster3)
	{
		return guardValue() < 0 ? monster3.frameWidth : 0;
	}

	public static void showDialog(String text, int code)
	{
		if (guardValue() < 0) GameScreen.showMessage(text, code);
	}

	public static int widthOf(Unit2 unit)
	{
		return guardValue() < 0 ? unit.width : 0;
	}

	public static int widthOf(Actor2 actor)
	{
		return guardValue() < 0 ? actor.frameWidth : 0;
	}

	public static int widthOf(Frame2 frame)
	{
		return guardValue() < 0 ? frame.width : 0;
	}

	public static int unitId(Unit2 unit)
	{
		return guardValue() < 0 ? unit.id : 0;
	}

	public static Object getElement(Atlas atlas, int index)
	{
		return guardValue() < 0 ? atlas.elementAt(index) : null;
	}

	public static boolean isEnabled(Button button)
	{
		return guardValue() < 0 ? button.active : false;
	}

	public static int getSpawnX(Unit2 unit)
	{
		return guardValue() < 0 ? unit.posX : 0;
	}

	public static byte[] digest(MessageDigest digest, byte[] data)
	{
		// Makes the same MessageDigest call as computeDigest, but is gated on this class's guard
		// being strictly negative instead of Geometry's being zero or negative.
		return guardValue() < 0 ? digest.digest(data) : null;
	}

	public static boolean contains(Vector vector, Unit2 unit)
	{
		// Runs the same equals-based Vector.contains test as containsItem, gated only on this
		// class's guard value.
		return guardValue() < 0 ? vector.contains(unit) : false;
	}

	public static int getCoins(Unit2 unit)
	{
		return guardValue() < 0 ? unit.gold : 0;
	}

	public static int slotOf(Unit unit)
	{
		return guardValue() < 0 ? unit.slot : 0;
	}

	public static Object findChildAt(Atlas atlas, int index)
	{
		return guardValue() < 0 ? atlas.elementAt(index) : null;
	}

	public static void release(Atlas atlas)
	{
		if (guardValue() < 0) atlas.removeAllElements();
	}

	public static Record getUpgrade(Unit unit)
	{
		return guardValue() < 0 ? unit.upgrade : null;
	}

	public static String getDefaultLabel()
	{
		return guardValue() < 0 ? R.label : null;
	}

	public static String saveLabel()
	{
		return guardValue() < 0 ? R.save : null;
	}

	public static Session session()
	{
		return guardValue() < 0 ? Sessions.current : null;
	}

	public static java.util.Hashtable itemTable()
	{
		return guardValue() < 0 ? ItemStore.store : null;
	}

	public static int getVisibleStartRow()
	{
		return guardValue() < 0 ? Camera.cameraX : 0;
	}

	public static int getVisibleEndRow()
	{
		return guardValue() < 0 ? Camera.cameraY : 0;
	}

	public static int getOffsetX()
	{
		return guardValue() < 0 ? GameScreen3.offsetX : 0;
	}

	public static Base64.Encoder getCipherKey()
	{
		// Returns the standard Base64 encoder, the same kind getEncoder returns, which pads with
		// '=' and emits no line breaks.
		return guardValue() < 0 ? Base64.getEncoder() : null;
	}

	public static int stateOf(ItemDetails details)
	{
		return guardValue() < 0 ? details.stage : 0;
	}

	public static MenuScreen boxOf(ItemDetails details)
	{
		return guardValue() < 0 ? details.box : null;
	}

	public static void set(Atlas atlas, Object value, int index)
	{
		if (guardValue() < 0) atlas.setElementAt(value, index);
	}

	public static int roundNumber(String text)
	{
		// Returns the text's length in UTF-16 units, so "12.5" gives 4.
		return guardValue() < 0 ? text.length() : 0;
	}

	public static BitmapFont defaultFont()
	{
		return guardValue() < 0 ? BitmapFont.fontPrimary : null;
	}

	public static BitmapFont outlineFont()
	{
		return guardValue() < 0 ? BitmapFont.fontBold : null;
	}

	public static BitmapFont scoreFont()
	{
		return guardValue() < 0 ? BitmapFont.fontCaption : null;
	}

	public static void showNotice(String text)
	{
		if (guardValue() < 0) GameScreen.showMessage(text);
	}

	public static InputStream openResource(String path)
	{
		// Class.getResourceAsStream resolves a path without a leading slash relative to this
		// class's package, and a path with a leading slash from the classpath root. It returns
		// null when no resource is found.
		return guardValue() < 0 ? Display2.class.getResourceAsStream(path) : null;
	}

	public static int toPort(String text)
	{
		// Integer.parseInt accepts only an optional sign and decimal digits, so "8080" yields
		// 8080, while " 8080" or an empty string throws NumberFormatException.
		return guardValue() < 0 ? Integer.parseInt(text) : 0;
	}

	public static long lastActivity()
	{
		return guardValue() < 0 ? Ticker.lastActivity : 0L;
	}

	public static void drawSpinner(int x, int y, Graphics2 graphics)
	{
		// Draws through GameScreen.drawAt like drawScreenAt, but gated on this class's guard being
		// negative rather than Clock's being positive.
		if (guardValue() < 0) GameScreen.drawAt(x, y, graphics);
	}

	public static int hitTimer(Actor2 actor)
	{
		return guardValue() < 0 ? actor.hitStun : 0;
	}

	public static int sessionValue()
	{
		return guardValue() < 0 ? ImageLoader.loadState : 0;
	}

	public static void resetClip(Graphics2 graphics)
	{
		// Resets the clip to the full screen rectangle from 0, 0, using GameScreen's width and
		// height at the moment of the call.
		if (guardValue() < 0) graphics.setClip2(0, 0, GameScreen.width, GameScreen.height);
	}

	public static byte entryId(PlayerState state)
	{
		return guardValue() < 0 ? state.entryId : 0;
	}

	public static Image getAlertIcon()
	{
		return guardValue() < 0 ? GameScreen3.markerImage : null;
	}

	public static int mirrorAxis()
	{
		return guardValue() < 0 ? Camera.mapPixelWidth : 0;
	}

	public static Animation findChildren(Unit unit)
	{
		return guardValue() < 0 ? unit.effect : null;
	}

	public static boolean isOnScreen(int x, int y)
	{
		return guardValue() < 0 ? GameScreen.isInRange(x, y) : false;
	}

	public static boolean isVisible(int x, int y)
	{
		return guardValue() < 0 ? GameScreen.isInRange(x, y) : false;
	}

	public static String getCrystalName()
	{
		return guardValue() < 0 ? R.gemLabel : null;
	}

	public static Button secondItemOf(ContentFrame frame)
	{
		return guardValue() < 0 ? frame.secondItem : null;
	}

	public static void register(Tooltip tip)
	{
		if (guardValue() < 0) Tooltip.addTooltip(tip);
	}

	public static void showMessage(String text)
	{
		if (guardValue() < 0) GameScreen.showMessage(text);
	}

	public static void attach(Monster3 monster)
	{
		// Overwrites GameScreen3.meleeUnit with the given monster, replacing any earlier one. A
		// null argument is stored as is.
		if (guardValue() < 0) GameScreen3.meleeUnit = monster;
	}

	public static void cancelInput()
	{
		if (guardValue() < 0) GameScreen.cancelInput();
	}

	public static void drawIcon(int x, int y, Graphics2 g)
	{
		// The arguments arrive as x, y, graphics but are passed on as graphics, x, y to
		// GameScreen3.drawMessageIcon.
		if (guardValue() < 0) GameScreen3.drawMessageIcon(g, x, y);
	}

	public static Unit2 getContext()
	{
		return guardValue() < 0 ? GameScreen3.currentUnit : null;
	}

	public static Object lookup(Unit2 unit)
	{
		return guardValue() < 0 ? unit.target : null;
	}

	public static GameState getInstanceOrNull()
	{
		return guardValue() < 0 ? GameState.getConnection() : null;
	}

	public static int getTextCount(String text)
	{
		return guardValue() < 0 ? text.length() : 0;
	}

	public static int getTextCount(GameState state)
	{
		return guardValue() < 0 ? state.textCount : 0;
	}

	public static boolean hitConfirmed()
	{
		return guardValue() < 0 ? GameScreen3.hitConfirmed : false;
	}

	public static boolean isMenuOpen(MenuScreen menu)
	{
		// The menu object is never inspected; any non-null reference counts as open once the guard
		// passes.
		return guardValue() < 0 ? menu != null : false;
	}

	public static int keyOf(byte kind)
	{
		// The byte is sign-extended, so a kind of (byte) 0xFF returns -1 rather than 255.
		return guardValue() < 0 ? kind : 0;
	}

	public static String normalizeName(String name)
	{
		// A null name throws NullPointerException once the guard passes.
		return guardValue() < 0 ? name.trim() : null;
	}

	public static void reset(Object state)
	{
		// The state object must be a Vector. removeAllElements empties it in place and leaves its
		// capacity unchanged.
		if (guardValue() < 0) ((Vector) state).removeAllElements();
	}

	public static void resume()
	{
		if (guardValue() < 0) GameScreen3.resume();
	}

	public static void sendItems(GameState state, int value)
	{
		if (guardValue() < 0) state.sendMinus79(value);
	}

	public static Object specialIcon()
	{
		return guardValue() < 0 ? R.specialIcon : null;
	}

	public static String suffixText()
	{
		return guardValue() < 0 ? R.suffixText : null;
	}

	public static boolean trimmed(String text)
	{
		// Tests only for length zero without trimming first, so "" gives true and "  " gives
		// false.
		return guardValue() < 0 ? text.length() == 0 : false;
	}

	public static void applySettings(Object settings)
	{
		if (guardValue() < 0) Settings.apply();
	}

	public static int getOffsetOf(short[] frame)
	{
		// Returns the array's second entry, so the frame must hold at least two values or
		// ArrayIndexOutOfBoundsException is thrown.
		return guardValue() < 0 ? frame[1] : 0;
	}

	public static void play(Object text, int code)
	{
		if (guardValue() < 0) GameScreen.showMessage((String) text, code);
	}

	public static void showFor(Object title, Object text, int type)
	{
		// Casts both objects to String and forwards title, text and type, in that order, to
		// GameScreen.showAlert.
		if (guardValue() < 0) GameScreen.showAlert((String) title, (String) text, type);
	}
}
